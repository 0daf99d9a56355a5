/*
 * Profile source: a stream of profiles and a Completable update.
 */
package user.profile;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ProfileRepository {
    Observable<UserProfile> observeProfile();
    Completable updateProfile(UserProfileUpdate update);
}
