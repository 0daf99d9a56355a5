/*
 * Carries a user's profile as an immutable protobuf-lite message of nine fields, numbered 1
 * through 9 in write order: update time, first and last name, email, gender, an avatar message,
 * phone, country and an active flag. Strings start empty, and every setter that takes an object
 * refuses null, so the isEmpty calls in sizing, writing and VISIT always get a non-null value.
 * Values are set through UserProfileBuilder, which copies the instance before each write, or read
 * by MERGE_FROM_STREAM. getSerializedSize and writeTo apply identical presence rules field by
 * field, and the first size computed is cached.
 */
package app.sync2;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Objects;

/**
 * Empty strings, 0, false, INVALID_GENDER and a null avatar count as unset and are not encoded.
 * country_ is set through the builder's setCountry (the watch user sync puts the user's uuid there), by parsing or by VISIT.
 */
public final class UserProfile extends GeneratedMessageLite<UserProfile, UserProfile.UserProfileBuilder> implements MessageLiteOrBuilder {
    private static final UserProfile DEFAULT_INSTANCE;
    private String firstName_;
    private String lastName_;
    private String email_;
    /**
     * Stored as the enum's wire number, so numbers Gender does not list still survive parsing and
     * re-encoding unchanged.
     */
    private int gender_;
    /**
     * Null means no avatar; getAvatar then returns IntTriple's default instance.
     */
    private IntTriple avatar_;
    private String phone_;
    private long updatedAt_;
    private boolean active_;
    private String country_;
    private static volatile Parser<UserProfile> PARSER;

    private UserProfile() {
        // Strings start empty rather than null, because sizing, writing and VISIT call isEmpty on
        // them directly.
        String empty = "";
        this.firstName_ = empty;
        this.lastName_ = empty;
        this.email_ = empty;
        this.phone_ = empty;
        this.country_ = empty;
    }

    private void setAvatar(IntTriple value) {
        Objects.requireNonNull(value);
        this.avatar_ = (IntTriple)value;
    }

    private void setPhone(String value) {
        Objects.requireNonNull(value);
        this.phone_ = value;
    }

    private void setUpdatedAt(long value) {
        this.updatedAt_ = value;
    }
    private void setEmail(String value) {
        Objects.requireNonNull(value);
        this.email_ = value;
    }

    private void setFirstName(String value) {
        Objects.requireNonNull(value);
        this.firstName_ = value;
    }

    private void setGender(Gender value) {
        Objects.requireNonNull(value);
        // Only the number is kept; getGender maps it back to an enum value.
        this.gender_ = value.getNumber();
    }

    private void setLastName(String value) {
        Objects.requireNonNull(value);
        this.lastName_ = value;
    }

    private void setActive(boolean value) {
        this.active_ = value;
    }

    private void setCountry(String value) {
        Objects.requireNonNull(value);
        this.country_ = value;
    }

    public IntTriple getAvatar() {
        return this.avatar_ == null ? IntTriple.getDefaultInstance() : this.avatar_;
    }

    public String getPhone() {
        return this.phone_;
    }

    public long getUpdatedAt() {
        return this.updatedAt_;
    }

    public String getEmail() {
        return this.email_;
    }

    public String getFirstName() {
        return this.firstName_;
    }

    public Gender getGender() {
        // forNumber returns null for numbers Gender does not list, and those read back as
        // UNRECOGNIZED instead of null.
        Gender result = Gender.forNumber(this.gender_);
        return result == null ? Gender.UNRECOGNIZED : result;
    }

    public String getCountry() {
        return this.country_;
    }

    public boolean isActive() {
        return this.active_;
    }

    public String getLastName() {
        return this.lastName_;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            long j = this.updatedAt_;
            if (j != 0) {
                // Example: updatedAt_ = 200 takes one tag byte plus a two-byte varint, 3 bytes in
                // all.
                size = 0 + CodedOutputStream.computeUInt64Size(1, j);
            }

            if (!this.firstName_.isEmpty()) {
                // A string's size is the tag, a varint length and the UTF-8 bytes, so "abc" costs
                // 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream.computeStringSize(2, this.getFirstName());
            }

            if (!this.lastName_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.getLastName());
            }

            if (!this.email_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, this.getEmail());
            }

            // Gender counts as present when it differs from INVALID_GENDER's number; its size is
            // the tag plus that number as a varint.
            if (this.gender_ != Gender.INVALID_GENDER.getNumber()) {
                size += CodedOutputStream.computeEnumSize(5, this.gender_);
            }

            if (this.avatar_ != null) {
                size += CodedOutputStream.computeMessageSize(6, this.getAvatar());
            }

            if (!this.phone_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, this.getPhone());
            }

            if (!this.country_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, this.getCountry());
            }

            boolean active = this.active_;
            if (active) {
                // Only true is encoded, at 2 bytes (tag 72 plus one byte); false is the unset
                // default.
                size += CodedOutputStream.computeBoolSize(9, active);
            }

            this.memoizedSerializedSize = size;
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Writes the same fields in the same order with the same presence tests as
        // getSerializedSize; a change to one must be mirrored in the other, or the cached size
        // disagrees with the bytes written.
        long j = this.updatedAt_;
        if (j != 0) {
            output.writeUInt64(1, j);
        }

        if (!this.firstName_.isEmpty()) {
            output.writeString(2, this.getFirstName());
        }

        if (!this.lastName_.isEmpty()) {
            output.writeString(3, this.getLastName());
        }

        if (!this.email_.isEmpty()) {
            output.writeString(4, this.getEmail());
        }

        if (this.gender_ != Gender.INVALID_GENDER.getNumber()) {
            output.writeEnum(5, this.gender_);
        }

        // Tests the raw field, because getAvatar never returns null.
        if (this.avatar_ != null) {
            output.writeMessage(6, this.getAvatar());
        }

        if (!this.phone_.isEmpty()) {
            output.writeString(7, this.getPhone());
        }

        if (!this.country_.isEmpty()) {
            output.writeString(8, this.getCountry());
        }

        boolean active = this.active_;
        if (active) {
            output.writeBool(9, active);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        boolean done = false;

        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserProfile();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new UserProfileBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg1;
                UserProfile other = (UserProfile)arg2;
                // Strings count as present when non-empty and numbers when non-zero, so the merge
                // keeps this side's value wherever other holds the default; gender here is present
                // when non-zero.
                long j = this.updatedAt_;
                boolean hasUpdatedAt = j != 0;
                long j2 = other.updatedAt_;
                this.updatedAt_ = visitor.visitLong(hasUpdatedAt, j, j2 != 0,j2);
                this.firstName_ = visitor.visitString(!this.firstName_.isEmpty(), this.firstName_, !other.firstName_.isEmpty(), other.firstName_);
                this.lastName_ = visitor.visitString(!this.lastName_.isEmpty(), this.lastName_, !other.lastName_.isEmpty(), other.lastName_);
                this.email_ = visitor.visitString(!this.email_.isEmpty(), this.email_, !other.email_.isEmpty(), other.email_);
                int gender = this.gender_;
                boolean hasGender = gender != 0;
                int otherGender = other.gender_;
                this.gender_ = visitor.visitInt(hasGender, gender, otherGender != 0, otherGender);
                // visitMessage merges two avatars, or keeps whichever one is non-null.
                this.avatar_ = (IntTriple)visitor.visitMessage(this.avatar_, other.avatar_);
                this.phone_ = visitor.visitString(!this.phone_.isEmpty(), this.phone_, !other.phone_.isEmpty(), other.phone_);
                this.country_ = visitor.visitString(!this.country_.isEmpty(), this.country_, !other.country_.isEmpty(), other.country_);
                // The flag serves as its own has-flag, so merging can turn active_ on, but a false
                // in other never turns it off.
                boolean active = this.active_;
                boolean otherActive = other.active_;
                this.active_ = visitor.visitBoolean(active, active, otherActive, otherActive);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream inputStream = (CodedInputStream)arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg2;

                while(!done) {
                    try {
                        // A tag is the field number times eight plus the wire type. Tags 8, 40 and
                        // 72 are varint fields 1, 5 and 9; tags 18, 26, 34, 50, 58 and 66 are
                        // length-delimited fields 2, 3, 4, 6, 7 and 8; tag 0 ends the input.
                        int i = inputStream.readTag();
                        if (i == 0) {
                            done = true;
                            break;
                        }

                        if (i == 8) {
                            this.updatedAt_ = inputStream.readUInt64();
                            continue;
                        }

                        if (i == 18) {
                            // readStringRequireUtf8 rejects malformed UTF-8 with
                            // InvalidProtocolBufferException, which the catch below wraps.
                            this.firstName_ = inputStream.readStringRequireUtf8();
                            continue;
                        }

                        if (i == 26) {
                            this.lastName_ = inputStream.readStringRequireUtf8();
                            continue;
                        }

                        if (i == 34) {
                            this.email_ = inputStream.readStringRequireUtf8();
                            continue;
                        }

                        if (i == 40) {
                            // The raw number is stored without checking it against Gender.
                            this.gender_ = inputStream.readEnum();
                            continue;
                        }

                        if (i == 50) {
                            // A second avatar occurrence is merged into the existing one through
                            // its builder instead of replacing it.
                            IntTriple.Builder triple = null;
                            if (this.avatar_ != null) {
                                triple = (IntTriple.Builder)this.avatar_.toBuilder();
                            }

                            this.avatar_ = (IntTriple)inputStream.readMessage(IntTriple.getParser(), extensionRegistry);
                            if (triple != null) {
                                triple.mergeFrom((IntTriple)this.avatar_);
                                this.avatar_ = (IntTriple) triple.buildPartial();
                            }

                            continue;
                        }

                        if (i == 58) {
                            this.phone_ = inputStream.readStringRequireUtf8();
                            continue;
                        }

                        if (i == 66) {
                            this.country_ = inputStream.readStringRequireUtf8();
                            continue;
                        }

                        if (i == 72) {
                            // Any non-zero varint reads as true.
                            this.active_ = inputStream.readBool();

                            continue;
                        }

                        // Unknown fields are skipped and not kept; an end-group tag stops the
                        // loop.
                        if (!inputStream.skipField(i)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException ex) {
                        // Rethrown unchecked, carrying the partly parsed message.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException((new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // Reached by fall-through once parsing ends.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // At most one parser is created, under the class lock; PARSER is volatile for the
                // unlocked first check.
                if (PARSER == null) {
                    synchronized(UserProfile.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static UserProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserProfile> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UserProfileBuilder newBuilder() {
        return (UserProfileBuilder)DEFAULT_INSTANCE.toBuilder();
    }

    static {
        // The default instance has all strings empty, numbers 0 and a null avatar; it is frozen
        // once and then shared.
        UserProfile profile = new UserProfile();
        DEFAULT_INSTANCE = profile;
        profile.makeImmutable();
    }

    /**
     * Each setter copies the instance first if it is shared with a built message, then delegates
     * to the private setter, which throws NullPointerException for a null object argument.
     */
    public static final class UserProfileBuilder extends GeneratedMessageLite.Builder<UserProfile, UserProfileBuilder> implements MessageLiteOrBuilder {
        private UserProfileBuilder() {
            super(UserProfile.DEFAULT_INSTANCE);
        }

        public UserProfileBuilder setAvatar(IntTriple value) {
            copyOnWrite();
            ((UserProfile)this.instance).setAvatar(value);
            return this;
        }
        public UserProfileBuilder setPhone(String value) {
            copyOnWrite();
            ((UserProfile)this.instance).setPhone(value);
            return this;
        }

        public UserProfileBuilder setUpdatedAt(long value) {
            copyOnWrite();
            ((UserProfile)this.instance).setUpdatedAt(value);
            return this;
        }

        public UserProfileBuilder setEmail(String value) {
            copyOnWrite();
            ((UserProfile)this.instance).setEmail(value);
            return this;
        }

        public UserProfileBuilder setFirstName(String value) {
            copyOnWrite();
            ((UserProfile)this.instance).setFirstName(value);
            return this;
        }

        public UserProfileBuilder setGender(Gender value) {
            copyOnWrite();
            ((UserProfile)this.instance).setGender(value);
            return this;
        }

        public UserProfileBuilder setLastName(String value) {
            copyOnWrite();
            ((UserProfile)this.instance).setLastName(value);
            return this;
        }

        public UserProfileBuilder setActive(boolean value) {
            copyOnWrite();
            ((UserProfile)this.instance).setActive(value);
            return this;
        }

        public UserProfileBuilder setCountry(String value) {
            copyOnWrite();
            ((UserProfile)this.instance).setCountry(value);
            return this;
        }
    }
}
