/*
 * Implements LegalRepository on top of three sources: the remote legals source for configuration
 * and document texts, a user repository that receives patches recording accepted legal items, and
 * a local required-action store. The read methods pass the remote Singles through, with getLegals
 * yielding the privacy policy and getUpdatedLegals the terms and conditions. Both write methods
 * send a user patch stamped with the current time. They then hand the returned user to
 * saveRequiredActions, which stores its required actions locally before the Completable finishes.
 */
package com.welratix.golf.data.legals;

import androidx.annotation.NonNull;

import app.legal.LegalConfiguration;
import app.legal.LegalConfigurationAcceptedItem;
import app.legal.LegalRepository;
import app.legal.Legals;
import app.requiredaction.RequiredActionDataSource;
import app.user.remote.UserJson;
import app.user.remote.UserPatchJson;
import app.user.remote.UserRepository;

import com.welratix.golf.data.common.remote.DateFormatsKt;
import com.welratix.golf.data.legals.k.LegalsMapper;
import com.welratix.golf.data.legals.k.LegalsRemoteDataSource;

import io.reactivex.Completable;
import io.reactivex.Single;

import kotlin.Unit;

import java.util.Collections;
import java.util.Date;

public final class LegalsRepository implements LegalRepository {
    private final LegalsRemoteDataSource legalsDataSource;
    private final UserRepository userRemoteDataSource;
    private final RequiredActionDataSource localRequiredActionDataSource;

    public LegalsRepository(final LegalsRemoteDataSource legalsDataSource,
                            final UserRepository userRemoteDataSource,
                            final RequiredActionDataSource localRequiredActionDataSource) {
        this.legalsDataSource = legalsDataSource;
        this.userRemoteDataSource = userRemoteDataSource;
        this.localRequiredActionDataSource = localRequiredActionDataSource;
    }

    @Override
    @NonNull
    public Single<Legals> getLegals() {
        // Yields the privacy policy document, not the terms; getUpdatedLegals returns those.
        return legalsDataSource.getPrivacyPolicy().map(it -> it);
    }

    @NonNull
    @Override
    public Single<LegalConfiguration> getLegalConfiguration() {
        // Returns only the configuration; no document text is fetched.
        return legalsDataSource.getLegalConfiguration();
    }

    /**
     * The timestamp is read from the device clock when this method is called, not when the
     * returned Completable is subscribed.
     */
    @NonNull
    @Override
    public Completable saveAcceptedItem(@NonNull final LegalConfigurationAcceptedItem acceptedItem) {
        // Only the current timestamp and the accepted terms item are set; the privacy list is empty.
        // An item is always sent as a one-element list.
        return saveRequiredActions(userRemoteDataSource.updateUser(
                new UserPatchJson(null, null, null,
                        null, null, null, null,
                        null, DateFormatsKt.formatEpochMillis(new Date().getTime()), LegalsMapper.toAcceptedItemsJson(acceptedItem),
                        Collections.emptyList()
                )
        ));
    }

    /**
     * Same patch as saveAcceptedItem, but the item goes in the privacy policy slot: it accepts a
     * privacy policy.
     */
    @NonNull
    @Override
    public Completable removeAcceptedItem(@NonNull final LegalConfigurationAcceptedItem acceptedItem) {
        return saveRequiredActions(userRemoteDataSource.updateUser(
                new UserPatchJson(null, null, null,
                        null, null, null, null,
                        null, DateFormatsKt.formatEpochMillis(new Date().getTime()), Collections.emptyList(),
                        LegalsMapper.toAcceptedItemsJson(acceptedItem)
                )
        ));
    }

    @NonNull
    @Override
    public Single<Legals> getUpdatedLegals() {
        // Yields the terms and conditions document.
        return legalsDataSource.getTermsAndConditions().map(it -> it);
    }

    /**
     * The local save runs inside map, so it happens only after the remote update succeeds, and an
     * exception from it fails the Completable. ignoreElement then drops the user and keeps only
     * completion or error.
     */
    @NonNull
    private Completable saveRequiredActions(@NonNull Single<UserJson> userSingle) {
        return userSingle.map(user -> {
            localRequiredActionDataSource.saveRequiredActions(user.getRequiredActions());
            return Unit.INSTANCE;
        }).ignoreElement();
    }
}
