package user.profile;

import g.a.b;
import g.a.o;

public interface ProfileRepository {
    o<UserProfile> observeProfile();
    /**
     * UserProfileUpdate carries only handicapIndex and pictureUuid, and both may be null.
     */
    b updateProfile(UserProfileUpdate update);
}
