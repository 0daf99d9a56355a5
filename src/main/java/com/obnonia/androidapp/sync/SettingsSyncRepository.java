/*
 * Entry point for settings changes. Most methods wrap a single repository call in a Completable,
 * so the call runs only when that Completable is subscribed. updateUserProfile instead returns the
 * profile repository's own Completable. The three repositories are fetched from their providers
 * once, when the class is first initialized, and every method shares them.
 */
package com.obnonia.androidapp.sync;

import com.obnonia.androidapp.application.Analytics;

import app.account.user.RegistrationDependencies;
import com.app.golf.data.account.user.UserRepository;
import app.data.preferences.DataUserPreferencesRepository;
import app.data.preferences.PreferencesRepositoryHolder;
import app.golf.core.data.account.user.profile.UserProfileRepository;
import app.golf.core.data.account.user.profile.UserProfileRepositoryProvider;
import app.domain.account.user.UserUpdate;
import user.preferences.UserPreferences;
import user.profile.UserProfileUpdate;
import app.round.player.PlayerUpdate;

import io.reactivex.Completable;

import kotlin.Unit;

public final class SettingsSyncRepository {
    public static final SettingsSyncRepository INSTANCE = new SettingsSyncRepository();

    /**
     * The static fields are resolved in declaration order during class initialization. A failure
     * in any provider at that point prevents the class from loading.
     */
    private static final UserRepository userRepository = RegistrationDependencies.INSTANCE.getRegistrationConfig();
    private static final UserProfileRepository userProfileRepository = UserProfileRepositoryProvider.INSTANCE.getRepository();
    private static final DataUserPreferencesRepository preferencesRepository = PreferencesRepositoryHolder.INSTANCE.getRepository();

    private SettingsSyncRepository() {}

    public final Completable updateNewsletterSubscription(boolean isNewsletterSubscriber) {
        return Completable.fromCallable(() -> {
            // Tracking happens before the local flag is set, so the analytics event is still sent
            // if setNewsletterSubscribedLocally throws.
            Analytics.INSTANCE.trackNewsletterPrivacyModified(isNewsletterSubscriber);
            userRepository.setNewsletterSubscribedLocally(isNewsletterSubscriber);
            return Unit.INSTANCE;
        });
    }

    public final Completable updatePreferences(UserPreferences preferences) {
        return Completable.fromCallable(() -> {
            // The Callable returns Unit only because Completable.fromCallable needs a value;
            // subscribers see only completion or an error.
            preferencesRepository.savePreferences(preferences);
            return Unit.INSTANCE;
        });
    }

    public final Completable updateUser(UserUpdate userUpdate) {
        return Completable.fromCallable(() -> {
            userRepository.scheduleUserUpdate(userUpdate);
            return Unit.INSTANCE;
        });
    }

    public final Completable updatePlayerUpdate(PlayerUpdate playerUpdate) {
        return Completable.fromCallable(() -> {
            userRepository.schedulePlayerUpdate(playerUpdate);
            return Unit.INSTANCE;
        });
    }

    public final Completable updateUserProfile(UserProfileUpdate userProfile) {
        // updateHandicapAndPicture is called as soon as this method runs, not at subscription. Any
        // later work belongs to the Completable the repository returns.
        return userProfileRepository.updateHandicapAndPicture(userProfile);
    }
}
