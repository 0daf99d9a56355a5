/*
 * Converts the user record between its database form (UserEntity), the remote JSON forms, the sync
 * UserProfile message and the domain User, and applies user and player edits to an entity. In the
 * entity, genders are the one-letter codes "M", "F" and "O" and birth dates are ISO date strings,
 * parsed to LocalDate on the way out and formatted back on the way in. toAccount requires five
 * nullable fields and throws on a missing one, while toAccountOrNull checks them first with
 * isComplete and returns null instead. Entities built from remote or proto data carry id 0.
 */
package app.data.user;

import app.user.remote.UserJson;
import app.user.remote.UserPatchJson;
import app.cache.timed.TimestampedData;
import app.cache.store.DateConversionsKt;
import app.domain.account.user.User;
import app.domain.account.user.UserUpdate;
import app.round.player.PlayerUpdate;
import app.sync2.Gender;
import app.sync2.IntTriple;
import app.sync2.UserProfile;
import app.util.time.DateTimeKt;

import com.welratix.golf.data.common.remote.DateFormatsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.time.LocalDate;

public final class UserMappersKt {

    /**
     * Email, uuid and country code may be null without making the entity incomplete. These five
     * are exactly the fields toAccount checks.
     */
    public static final boolean isComplete(UserEntity userEntity) {
        Intrinsics.checkNotNullParameter(userEntity, "<this>");

        return userEntity.getFirstName() != null &&
               userEntity.getLastName() != null &&
               userEntity.getHasNewsletterSubscription() != null &&
               userEntity.getBirthDate() != null &&
               userEntity.getGender() != null;
    }

    public static final UserEntity fromRemote(UserJson raw) {
        Intrinsics.checkNotNullParameter(raw, "<this>");

        String birthDate = null;
        String uuid = raw.getId();
        String email = raw.getEmail();
        String firstName = raw.getFirstName();
        String lastName = raw.getLastName();
        String gender = raw.getGender();
        String countryCode = raw.getCountryCode();

        String raw_birthDate = raw.getBirthDate();
        LocalDate localDate;
        // Normalizes the birth date by parsing it in the remote format and rewriting it as ISO. A
        // null value, or one parseLocalDate returns null for, leaves the birth date null.
        if (raw_birthDate != null && (localDate = DateFormatsKt.parseLocalDate(raw_birthDate)) != null) {
            birthDate = DateConversionsKt.toIsoString(localDate);
        }

        Boolean hasNewsletterSubscription = raw.getHasNewsletterSubscription();

        // The remote edition date string becomes the entity's millisecond timestamp.
        long epochMillis = DateTimeKt.toEpochMillis(DateConversionsKt.parseZonedDateTime(raw.getLastEditionDate()));
        // mask 1: the id keeps its default value
        return new UserEntity(0L, uuid, email, firstName, lastName, gender, birthDate, countryCode, hasNewsletterSubscription, epochMillis);
    }

    public static final UserEntity fromProto(UserProfile proto) {
        Intrinsics.checkNotNullParameter(proto, "<this>");

        String uuid = proto.getCountry();
        String email = proto.getEmail();
        String firstName = proto.getFirstName();
        String lastName = proto.getLastName();
        String gender = protoGenderToCode(proto.getGender());
        String countryCode = proto.getPhone();
        // The birth date stays null when the date field is unset, which reads as zeros. LocalDate.of
        // throws DateTimeException for out-of-range values such as month 13 or day 32.
        IntTriple avatar = proto.getAvatar();
        String birthDate = avatar.getSecondValue() == 0 ? null : DateConversionsKt.toIsoString(toLocalDate(avatar));

        // Taken as-is from updatedAt, the same field toProto fills with a value of at least 0.
        long lastEditionTimestampInMillis = proto.getUpdatedAt();
        Boolean hasNewsletterSubscription = proto.isActive();

        // mask 1: the id keeps its default value
        return new UserEntity(0L, uuid, email, firstName, lastName, gender, birthDate, countryCode, hasNewsletterSubscription, lastEditionTimestampInMillis);
    }

    /**
     * Private alias of genderToCode, used by applyUserUpdate.
     */
    private static final String genderToString(User.Gender gender) {
        return genderToCode(gender);
    }

    /**
     * Every value other than male or female collapses to "O", so the round trip is lossy: a stored
     * "X" goes out through toProto as UNRECOGNIZED and comes back as "O".
     */
    private static final String protoGenderToCode(Gender gender) {
        String str;
        switch (gender) {
            case MALE:
                str = "M";
                break;
            case FEMALE:
                str = "F";
                break;
            case UNSPECIFIED:
            case INVALID_GENDER:
            case UNRECOGNIZED:
                str = "O";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }

    /**
     * Any code other than "M" or "F" maps to OTHER, so both "O" and "X" do.
     */
    private static final User.Gender parseGender(String code) {
        switch (code) {
            case "M":
                return User.Gender.MALE;
            case "F":
                return User.Gender.FEMALE;
            default:
                return User.Gender.OTHER;
        }
    }

    public static final UserPatchJson toRemote(UserEntity userEntity) {
        Intrinsics.checkNotNullParameter(userEntity, "<this>");

        String firstName =  userEntity.getFirstName();
        String lastName = userEntity.getLastName();
        String gender = userEntity.getGender();
        String countryCode = userEntity.getCountryCode();
        Boolean hasNewsletterSubscription = userEntity.getHasNewsletterSubscription();
        String birthDate = userEntity.getBirthDate();
        // Formats the millisecond timestamp as the remote date string; fromRemote parses the same
        // field back.
        String lastEditionDate = DateFormatsKt.formatEpochMillis(userEntity.getLastEditionTimestampInMillis());
        // Email and uuid are left out of the patch. Names, birth date, gender, country code,
        // newsletter flag and edition date come from the entity, and the remaining arguments are
        // passed as literals.
        UserPatchJson userJson = new UserPatchJson(null,
                firstName,
                lastName,
                birthDate,
                gender,
                null,
                countryCode,
                hasNewsletterSubscription,
                lastEditionDate, null, null, 1537, null);

        return userJson;
    }

    public static final TimestampedData<UserPatchJson> toResult(UserEntity userEntity) {
        Intrinsics.checkNotNullParameter(userEntity, "<this>");

        // Pairs the patch with the entity's own edition timestamp, not the current time.
        return new TimestampedData<>(toRemote(userEntity), userEntity.getLastEditionTimestampInMillis());
    }

    public static final String genderToCode(User.Gender gender) {
        Intrinsics.checkNotNullParameter(gender, "<this>");

        String str;
        switch (gender) {
            case MALE:
                str = "M";
                break;
            case FEMALE:
                str = "F";
                break;
            case OTHER:
                str = "O";
                break;
            default:
                // Reached only for an enum constant not listed above.
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }

    private static final LocalDate toLocalDate(IntTriple intTriple) {
        // LocalDate.of takes year, month and day, so first is the year, second the month and third
        // the day, matching toProtoDate.
        return LocalDate.of(intTriple.getFirstValue(), intTriple.getSecondValue(), intTriple.getThirdValue());
    }

    public static final UserProfile toProto(UserEntity userEntity) {
        Intrinsics.checkNotNullParameter(userEntity, "<this>");

        // coerceAtLeast clamps a negative timestamp to 0, so -5 becomes 0.
        UserProfile.UserProfileBuilder updatedAt = UserProfile.newBuilder().
                setUpdatedAt(RangesKt.coerceAtLeast(userEntity.getLastEditionTimestampInMillis(), 0L));
        String email = userEntity.getEmail();
        updatedAt.setEmail(email);
        // The uuid travels in "country", where fromProto reads it back.
        updatedAt.setCountry(userEntity.getUuid());

        String firstName = userEntity.getFirstName();
        // A null field is not set at all, which leaves the builder's default for that field.
        if (firstName != null) {
            updatedAt.setFirstName(firstName);
        }

        String lastName = userEntity.getLastName();
        if (lastName != null) {
            updatedAt.setLastName(lastName);
        }

        String gender = userEntity.getGender();
        if (gender != null) {
            updatedAt.setGender(toProtoGender(gender));
        }

        String birthDate = userEntity.getBirthDate();
        if (birthDate != null) {
            // Parses the ISO string back to a LocalDate and splits it into year, month and day, so
            // "1990-07-14" becomes (1990, 7, 14).
            updatedAt.setAvatar(toProtoDate(DateConversionsKt.parseLocalDate(birthDate)));
        }

        String countryCode = userEntity.getCountryCode();
        if (countryCode != null) {
            updatedAt.setPhone(countryCode);
        }

        // The newsletter flag travels in "active", where fromProto reads it back.
        Boolean hasNewsletterSubscription = userEntity.getHasNewsletterSubscription();
        if (hasNewsletterSubscription != null) {
            updatedAt.setActive(hasNewsletterSubscription);
        }

        return updatedAt.build();
    }

    private static final IntTriple toProtoDate(LocalDate localDate) {
        return IntTriple.newBuilder()
                .setThirdValue(localDate.getDayOfMonth())
                .setFirstValue(localDate.getYear())
                .setSecondValue(localDate.getMonthValue())
                .build();
    }

    /**
     * Inverse of protoGenderToCode for the three known codes; any other string becomes
     * UNRECOGNIZED.
     */
    private static final Gender toProtoGender(String str) {
        Gender gender;
        switch (str) {
            case "M":
                gender = Gender.MALE;
                break;
            case "F":
                gender = Gender.FEMALE;
                break;
            case "O":
                gender = Gender.UNSPECIFIED;
                break;
            default:
                gender = Gender.UNRECOGNIZED;
                break;
        }
        return gender;
    }

    public static final User toAccount(UserEntity userEntity) {
        Intrinsics.checkNotNullParameter(userEntity, "<this>");

        String email = userEntity.getEmail();
        String firstName = userEntity.getFirstName();
        // checkNotNull throws NullPointerException when the field is null. Callers that cannot
        // guarantee completeness should use toAccountOrNull.
        Intrinsics.checkNotNull(firstName);
        String lastName = userEntity.getLastName();
        Intrinsics.checkNotNull(lastName);
        String genderCode = userEntity.getGender();
        Intrinsics.checkNotNull(genderCode);
        User.Gender gender = parseGender(genderCode);

        String countrycode = userEntity.getCountryCode();
        Boolean hasNewsletterSubscription = userEntity.getHasNewsletterSubscription();
        Intrinsics.checkNotNull(hasNewsletterSubscription);
        boolean subscribedToNewsletter = hasNewsletterSubscription;

        String birthDate = userEntity.getBirthDate();
        Intrinsics.checkNotNull(birthDate);
        LocalDate localDate = DateConversionsKt.parseLocalDate(birthDate);

        // The account id is the fixed string "me", not the entity's id or uuid.
        User account = new User("me", email, firstName, lastName, gender, countrycode, localDate, subscribedToNewsletter);
        return account;
    }

    public static final User toAccountOrNull(UserEntity userEntity) {
        Intrinsics.checkNotNullParameter(userEntity, "<this>");

        // Checks the same five fields that toAccount requires, so the checks inside toAccount
        // cannot fail on this path.
        if (!isComplete(userEntity)) {
            return null;
        }
        return toAccount(userEntity);
    }

    /**
     * Converts the update's gender and birth date to the entity's code and ISO string forms. The
     * given epochMillis becomes the new edition timestamp.
     */
    public static final UserEntity applyUserUpdate(UserEntity userEntity, UserUpdate userUpdate, long epochMillis) {
        Intrinsics.checkNotNullParameter(userEntity, "<this>");
        Intrinsics.checkNotNullParameter(userUpdate, "userUpdate");

        // mask 263: id, uuid, email and newsletter subscription are kept
        return userEntity.copy(userEntity.getId(), userEntity.getUuid(), userEntity.getEmail(),
                userUpdate.getFirstName(),
                userUpdate.getLastName(),
                genderToString(userUpdate.getGender()),
                DateConversionsKt.toIsoString(userUpdate.getBirthDate()),
                userUpdate.getCountryCode(),
                userEntity.getHasNewsletterSubscription(), epochMillis);
    }

    /**
     * The caller supplies the timestamp, so applying the same update twice with the same
     * epochMillis gives equal entities.
     */
    public static final UserEntity applyPlayerUpdate(UserEntity userEntity, PlayerUpdate playerUpdate, long epochMillis) {
        Intrinsics.checkNotNullParameter(userEntity, "<this>");
        Intrinsics.checkNotNullParameter(playerUpdate, "playerUpdate");

        // mask 487: only the names and the timestamp change
        return userEntity.copy(userEntity.getId(), userEntity.getUuid(), userEntity.getEmail(),
                playerUpdate.getFirstName(), playerUpdate.getLastName(),
                userEntity.getGender(), userEntity.getBirthDate(), userEntity.getCountryCode(), userEntity.getHasNewsletterSubscription(), epochMillis);
    }

}
