/*
 * Wraps a user profile and an update time in a protobuf-lite message: field 1 is updatedAt_ as an
 * int64, and field 2 is the embedded UserProfile. A null profile_ means the profile is absent; it
 * is then neither sized nor written, while getProfile returns UserProfile's default instance
 * instead of null. The builder can set only the profile; updatedAt_ changes only through parsing
 * or VISIT. Sizing and writing apply the same checks in the same order, and the size is cached in
 * memoizedSerializedSize.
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

public final class UserData extends GeneratedMessageLite<UserData, UserData.UserDataBuilder> implements MessageLiteOrBuilder {
    private static final UserData DEFAULT_INSTANCE;
    /**
     * Null until set or parsed; getProfile substitutes the default instance when it is null.
     */
    private UserProfile profile_;
    private long updatedAt_;
    private static volatile Parser<UserData> PARSER;

    private UserData() {
    }

    private void setProfile(UserProfile value) {
        // A null argument throws NullPointerException, so the builder can never set the field back
        // to null.
        Objects.requireNonNull(value);
        this.profile_ = value;
    }

    public UserProfile getProfile() {
        return this.profile_ == null ? UserProfile.getDefaultInstance() : this.profile_;
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            long j = this.updatedAt_;
            if (j != 0) {
                // Example: updatedAt_ = 1 takes 2 bytes, one for tag 8 and one for the varint.
                size = 0 + CodedOutputStream.computeInt64Size(1, j);
            }

            if (this.profile_ != null) {
                // The nested size covers the tag, the length prefix and the profile's own encoded
                // size.
                size += CodedOutputStream.computeMessageSize(2, this.getProfile());
            }

            this.memoizedSerializedSize = size;
        }

        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        long j = this.updatedAt_;
        if (j != 0) {
            output.writeInt64(1, j);
        }

        // Tests the raw field rather than getProfile, because getProfile never returns null.
        if (this.profile_ != null) {
            output.writeMessage(2, this.getProfile());
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        boolean done = false;

        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserData();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new UserDataBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg1;
                UserData other = (UserData)arg2;
                long j = this.updatedAt_;
                // Zero counts as absent for the merge, so a zero in other leaves this value in
                // place.
                boolean hasUpdatedAt = j != 0;
                long otherUpdatedAt = other.updatedAt_;
                this.updatedAt_ = visitor.visitLong(hasUpdatedAt, j, otherUpdatedAt != 0, otherUpdatedAt);
                // visitMessage combines the two profiles, either of which may be null.
                this.profile_ = (UserProfile)visitor.visitMessage(this.profile_, other.profile_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream inputStream = (CodedInputStream)arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg2;

                while(!done) {
                    try {
                        int i = inputStream.readTag();
                        if (i == 0) {
                            done = true;
                            break;
                        }

                        if (i == 8) {
                            this.updatedAt_ = inputStream.readInt64();
                            continue;
                        }

                        // Tag 18 is field 2 with a length-delimited wire type. If a profile is
                        // already present, the newly read one is merged into it through a builder,
                        // so repeated occurrences combine field by field instead of the last one
                        // replacing the rest.
                        if (i == 18) {
                            UserProfile.UserProfileBuilder userProfileBuilder = null;
                            if (this.profile_ != null) {
                                userProfileBuilder = (UserProfile.UserProfileBuilder)this.profile_.toBuilder();
                            }

                            this.profile_ = (UserProfile)inputStream.readMessage(UserProfile.parser(), extensionRegistry);
                            if (userProfileBuilder != null) {
                                userProfileBuilder.mergeFrom((UserProfile)this.profile_);
                                this.profile_ = (UserProfile) userProfileBuilder.buildPartial();
                            }
                            continue;
                        }

                        if (!inputStream.skipField(i)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException ex) {
                        // Parse errors are rethrown unchecked with the partly parsed message
                        // attached.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException((new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // The parse loop falls through to here once input ends.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    // Double-checked locking on the class, with PARSER volatile, ensures at most
                    // one parser is created.
                    synchronized(UserData.class) {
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

    public static UserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UserDataBuilder newBuilder() {
        return (UserDataBuilder)DEFAULT_INSTANCE.toBuilder();
    }

    static {
        // The default instance has a null profile and zero update time; it is frozen once and
        // shared.
        UserData userData = new UserData();
        DEFAULT_INSTANCE = userData;
        userData.makeImmutable();
    }

    /**
     * setProfile calls copyOnWrite before changing the instance, so messages already built from
     * this builder keep their values.
     */
    public static final class UserDataBuilder extends GeneratedMessageLite.Builder<UserData, UserDataBuilder> implements MessageLiteOrBuilder {
        private UserDataBuilder() {
            super(UserData.DEFAULT_INSTANCE);
        }

        public UserDataBuilder setProfile(UserProfile value) {
            copyOnWrite();
            ((UserData)this.instance).setProfile(value);
            return this;
        }
    }
}
