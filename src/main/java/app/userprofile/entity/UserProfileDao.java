/*
 * Storage contract for the user profile: a one-time read, an observed stream and an insert.
 */
package app.userprofile.entity;

import io.reactivex.Flowable;

public abstract class UserProfileDao {
   public abstract UserProfileEntity getUserProfile();

   public abstract Flowable<UserProfileEntity> observe();

   public abstract void insertUserProfile(UserProfileEntity userProfile);
}
