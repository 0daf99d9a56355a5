/*
 * Converts between the legal JSON types and the app.legal models. Configuration JSON becomes a
 * LegalConfiguration of a privacy policy item and a terms item. A LegalJson, together with its
 * configuration item, becomes a Legals with per-language texts. An accepted item becomes the JSON
 * list placed in a user patch. All methods are static and keep no state.
 */
package com.welratix.golf.data.legals.k;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.legal.LegalConfiguration;
import app.legal.LegalConfigurationAcceptedItem;
import app.legal.LegalConfigurationItem;
import app.legal.LegalText;
import app.legal.Legals;

import com.welratix.golf.data.legals.LegalConfigurationAcceptedItemJson;
import com.welratix.golf.data.legals.LegalConfigurationItemJson;
import com.welratix.golf.data.legals.LegalConfigurationJson;
import com.welratix.golf.data.legals.LegalJson;
import com.welratix.golf.data.legals.LegalTextJson;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class LegalsMapper {

    //region Legal configuration to model
    @NonNull
    public static LegalConfiguration toConfigurationModel(@NonNull final LegalConfigurationJson configurationJson) {
        // Argument order matters: the privacy policy item goes first and the terms and conditions
        // item second.
        return new LegalConfiguration(
                toItemModel(configurationJson.getPrivacyPolicy()),
                toItemModel(configurationJson.getTermsAndConditions())
        );
    }
    //endregion

    //region Item configuration to Model
    @NonNull
    public static LegalConfigurationItem toItemModel(@NonNull final LegalConfigurationItemJson configurationItemJson) {
        // Copies id, languages and versions field for field, with no filtering.
        return new LegalConfigurationItem(
                configurationItemJson.getId(),
                configurationItemJson.getLanguages(),
                configurationItemJson.getVersions()
        );
    }
    //endregion

    //region Legal to model
    @NonNull
    public static Legals toLegalModel(@NonNull final LegalJson legalJson, @NonNull final LegalConfigurationItem configuration) {
        String title = legalJson.getTitle();
        Iterable<LegalTextJson> texts = legalJson.getTexts();
        // collectionSizeOrDefault uses the size when texts is a Collection and 10 otherwise; the
        // value only sizes the list up front.
        ArrayList<LegalText> legalTexts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(texts, 10));
        // Keeps the source order; an empty texts list gives a Legals with no texts.
        for (LegalTextJson text : texts) {
            legalTexts.add(new LegalText(text.getLanguage(), text.getBody()));
        }
        // The configuration item is attached as passed in, not read from the JSON.
        return new Legals(configuration, title, legalTexts);
    }
    //endregion

    //region Accepted items to json
    @NonNull
    public static List<LegalConfigurationAcceptedItemJson> toAcceptedItemsJson(@Nullable final LegalConfigurationAcceptedItem acceptedItem) {
        List<LegalConfigurationAcceptedItemJson> list;
        // A null item yields an empty list and a non-null item a one-element list, so callers
        // always receive a list and never null.
        if (acceptedItem != null) {
            list = CollectionsKt.listOf(toAcceptedItemJson(acceptedItem));
        } else {
            list = null;
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public static LegalConfigurationAcceptedItemJson toAcceptedItemJson(@NonNull final LegalConfigurationAcceptedItem acceptedItem) {
        // Throws if acceptedItem is null.
        Intrinsics.checkNotNullParameter(acceptedItem, "<this>");

        // The product is fixed to golf, matching the product query in LegalsService; only the
        // language and version come from the item.
        return new LegalConfigurationAcceptedItemJson("golf", acceptedItem.getLanguage(), acceptedItem.getVersion());
    }
    //endregion
}
