/*
 * Defines an immutable protocol-buffer message and its three nested message types, each of which
 * serializes itself to and parses itself from the protobuf binary wire format. Values are set
 * through each type's Builder, which copies the underlying instance before a write so that
 * messages already built never change. writeTo and getSerializedSize turn a message into bytes:
 * the outer message writes each present sub-message with a length prefix taken from that
 * sub-message's own size. Parsing goes through parseFrom into the MERGE_FROM_STREAM branch of
 * dynamicMethod. Each type holds one frozen DEFAULT_INSTANCE, set up in its static block, and one
 * lazily created PARSER. That default serves as the builder's starting point, the parser's
 * template and the value getters return for an absent sub-message.
 */
package app.shared.core.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The pairing part of a phone message: sign-in state, or the answer to a token request.
 */
public final class PhonePairingMsg extends GeneratedMessageLite<PhonePairingMsg, PhonePairingMsg.Builder> implements MessageLiteOrBuilder {
    /**
     * The immutable empty message. Getters return it for an absent sub-message, every Builder
     * starts from it, and parseFrom uses it as its template. It is assigned once in the static
     * block at the end of the class.
     */
    private static final PhonePairingMsg DEFAULT_INSTANCE;
    /**
     * Volatile, so that the double-checked lazy creation in the GET_PARSER branch shows other
     * threads a fully built parser. It stays null until the first parser request.
     */
    private static volatile Parser<PhonePairingMsg> PARSER;
    /**
     * Null means absent. hasLegacyParingPhoneSignedIn reads this, and writeTo skips field 1 while
     * it is null. The same holds for the next two fields with fields 2 and 3.
     */
    private LegacyParingPhoneSignedIn legacyParingPhoneSignedIn_;
    private PhoneSignInStatus phoneSignInStatus_;
    private TokenResponse tokenResponse_;
    /**
     * Kept as the raw wire number rather than the enum constant, so a number read from the stream
     * that ErrorResponse lacks is written back unchanged. 0 is the default and is never written.
     */
    private int errorResponse_;

    /**
     * Private, so instances come only from the Builder, the parser or NEW_MUTABLE_INSTANCE in
     * dynamicMethod.
     */
    private PhonePairingMsg() {
    }

    /**
     * The error the phone answers a token request with; 0 means none.
     */
    public enum ErrorResponse {
        /**
         * Number 0 is the field default, so a message carrying NO_ERROR writes nothing for field
         * 4, and a receiver sees it as unset.
         */
        NO_ERROR(0),
        NETWORK_ERROR(1),
        /**
         * Reported for any wire number that no other constant carries.
         */
        UNRECOGNIZED(-1);

        private final int number;

        ErrorResponse(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Scans every constant in declaration order and returns the first whose number matches.
         * For example, 1 gives NETWORK_ERROR, while 7 matches nothing and falls through to
         * UNRECOGNIZED. So does -1, since that is UNRECOGNIZED's own number.
         */
        public static ErrorResponse forNumber(int number) {
            for (ErrorResponse value : values()) {
                if (value.number == number) {
                    return value;
                }
            }
            // The result is never null, so getErrorResponse never returns null either.
            return UNRECOGNIZED;
        }
    }

    /**
     * Sign-in state for watches without JWT token pairing; it carries the golf backend URL.
     */
    public static final class LegacyParingPhoneSignedIn extends GeneratedMessageLite<LegacyParingPhoneSignedIn, LegacyParingPhoneSignedIn.Builder> implements MessageLiteOrBuilder {
        /**
         * Returned by the outer getLegacyParingPhoneSignedIn when the outer field is null, and
         * copied by newBuilder as its starting state.
         */
        private static final LegacyParingPhoneSignedIn DEFAULT_INSTANCE;
        private static volatile Parser<LegacyParingPhoneSignedIn> PARSER;
        /**
         * Only true is written on the wire, so a receiver cannot tell false from a field that was
         * never sent.
         */
        private boolean signedIn_ = false;
        /**
         * Never null, because the setter rejects null. An empty string means the field is not
         * sent.
         */
        private String serverUrl_ = "";

        private LegacyParingPhoneSignedIn() {
        }

        public boolean getSignedIn() {
            return this.signedIn_;
        }

        /**
         * Private: outside code changes a message only through the Builder, after copyOnWrite has
         * detached it from any built copy.
         */
        private void setSignedIn(boolean value) {
            this.signedIn_ = value;
        }

        public String getServerUrl() {
            return this.serverUrl_;
        }

        /**
         * Rejects null instead of storing it, because writeTo, getSerializedSize and the VISIT
         * branch all call isEmpty on this field.
         */
        private void setServerUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.serverUrl_ = value;
        }

        /**
         * Writes field 1 as a varint boolean and field 2 as a length-delimited UTF-8 string, each
         * only when it differs from its default. The conditions must match getSerializedSize
         * exactly: an enclosing message writes the length prefix from that size before it calls
         * this method.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if (this.signedIn_) {
                output.writeBool(1, this.signedIn_);
            }
            if (!this.serverUrl_.isEmpty()) {
                output.writeString(2, this.serverUrl_);
            }
        }

        /**
         * Computed once and cached in memoizedSerializedSize, where -1 means not yet computed. The
         * cache stays correct because built instances are not changed afterwards. Example:
         * signedIn true plus a 20-character ASCII serverUrl give 2 bytes (tag and value), plus 1
         * tag byte, 1 length byte and 20 = 24 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Strings are sized by their UTF-8 byte count, not their char count, so non-ASCII text
            // makes the total larger than the string length.
            size = 0;
            if (this.signedIn_) {
                size += CodedOutputStream.computeBoolSize(1, this.signedIn_);
            }
            if (!this.serverUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.serverUrl_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete byte array. The field decoding happens in the MERGE_FROM_STREAM branch
         * below, and malformed bytes are reported as InvalidProtocolBufferException.
         */
        public static LegacyParingPhoneSignedIn parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The returned Builder's instance is the shared default, which copyOnWrite copies before
         * the first setter changes anything.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static LegacyParingPhoneSignedIn getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Hands out the single parser that the GET_PARSER branch creates on first use.
         */
        public static Parser<LegacyParingPhoneSignedIn> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Each setter first calls copyOnWrite, so a message already returned from build is copied
         * rather than altered. It then delegates to the private setter on the builder's own
         * instance and returns the builder for chaining.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<LegacyParingPhoneSignedIn, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setSignedIn(boolean value) {
                copyOnWrite();
                ((LegacyParingPhoneSignedIn) this.instance).setSignedIn(value);
                return this;
            }

            public Builder setServerUrl(String value) {
                copyOnWrite();
                ((LegacyParingPhoneSignedIn) this.instance).setServerUrl(value);
                return this;
            }
        }

        /**
         * The single entry point through which the protobuf lite runtime asks for new instances,
         * builders, merging, stream parsing and the parser. arg0 and arg1 mean different things
         * for each operation, as the casts in each branch show.
         */
        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LegacyParingPhoneSignedIn();
                // Returns a non-null value. The message declares no required fields, so there is
                // nothing to check.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing needs freezing, since the message holds no repeated or map fields with
                // mutable collections.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Hands the visitor both sides' values plus a flag saying whether each side is
                // non-default. For the boolean the flag is the value itself, so false counts as
                // unset. During a merge, other's true overrides this side's false, but other's
                // false leaves this side's value as it was.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    LegacyParingPhoneSignedIn other = (LegacyParingPhoneSignedIn) arg1;
                    this.signedIn_ = visitor.visitBoolean(this.signedIn_, this.signedIn_, other.signedIn_, other.signedIn_);
                    this.serverUrl_ = visitor.visitString(!this.serverUrl_.isEmpty(), this.serverUrl_, !other.serverUrl_.isEmpty(), other.serverUrl_);
                    return this;
                }
                // Reads tags until the end of input, which readTag reports as 0. Each tag is the
                // field number shifted left by three, combined with the wire type.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 = field 1 with wire type 0 (varint). If the field appears more
                                // than once, the last occurrence wins.
                                case 8:
                                    this.signedIn_ = input.readBool();
                                    break;
                                // 18 = field 2 with wire type 2 (length-delimited). The bytes must
                                // be valid UTF-8, or parsing fails with an exception.
                                case 18:
                                    this.serverUrl_ = input.readStringRequireUtf8();
                                    break;
                                // Unknown fields are skipped, so data from a sender with extra
                                // fields still parses. skipField returns false on an end-group
                                // tag, which also stops the loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException. The partly filled message is attached to
                        // the exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException,
                        // keeping the original message text, and are then wrapped the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Leaves the switch and reaches the final return. MERGE_FROM_STREAM is the
                    // only branch that does this; every other branch returns or throws.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: once PARSER is set, the volatile read skips the
                    // lock. The second check inside the lock stops two racing threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (LegacyParingPhoneSignedIn.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any operation not listed above is refused.
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Runs at class load, before any Builder exists, which matters because the Builder
            // constructor and newBuilder both read DEFAULT_INSTANCE.
            DEFAULT_INSTANCE = new LegacyParingPhoneSignedIn();
            // Frozen so that the shared default, handed out by getters and used as every builder's
            // base, cannot be changed through any of them.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Sign-in state with the user id (set only when signed in).
     */
    public static final class PhoneSignInStatus extends GeneratedMessageLite<PhoneSignInStatus, PhoneSignInStatus.Builder> implements MessageLiteOrBuilder {
        /**
         * Fallback value for the outer getPhoneSignInStatus when the outer field is null, and the
         * base object for newBuilder.
         */
        private static final PhoneSignInStatus DEFAULT_INSTANCE;
        private static volatile Parser<PhoneSignInStatus> PARSER;
        private boolean signedIn_ = false;
        /**
         * Empty when unset, and then left out of the wire form entirely.
         */
        private String userId_ = "";

        private PhoneSignInStatus() {
        }

        public boolean getSignedIn() {
            return this.signedIn_;
        }

        private void setSignedIn(boolean value) {
            this.signedIn_ = value;
        }

        public String getUserId() {
            return this.userId_;
        }

        /**
         * Keeps the non-null rule that writeTo and the VISIT branch depend on when they call
         * isEmpty.
         */
        private void setUserId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.userId_ = value;
        }

        /**
         * Same layout as the legacy message: a boolean in field 1 and a UTF-8 string in field 2,
         * each omitted while at its default.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if (this.signedIn_) {
                output.writeBool(1, this.signedIn_);
            }
            if (!this.userId_.isEmpty()) {
                output.writeString(2, this.userId_);
            }
        }

        /**
         * Example: signedIn true and userId "u1" give 2 + (1 tag + 1 length + 2) = 6 bytes.
         * signedIn false with an empty userId gives 0, which is cached like any other size.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.signedIn_) {
                size += CodedOutputStream.computeBoolSize(1, this.signedIn_);
            }
            if (!this.userId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, this.userId_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * An empty array parses to a message equal to the default: signedIn false, userId empty.
         */
        public static PhoneSignInStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static PhoneSignInStatus getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PhoneSignInStatus> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Setters copy on write and delegate to the private setters, so the null check on userId
         * applies here too.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<PhoneSignInStatus, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setSignedIn(boolean value) {
                copyOnWrite();
                ((PhoneSignInStatus) this.instance).setSignedIn(value);
                return this;
            }

            public Builder setUserId(String value) {
                copyOnWrite();
                ((PhoneSignInStatus) this.instance).setUserId(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PhoneSignInStatus();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    PhoneSignInStatus other = (PhoneSignInStatus) arg1;
                    this.signedIn_ = visitor.visitBoolean(this.signedIn_, this.signedIn_, other.signedIn_, other.signedIn_);
                    // A non-empty userId in other replaces this one during a merge. An empty one
                    // leaves the current value in place.
                    this.userId_ = visitor.visitString(!this.userId_.isEmpty(), this.userId_, !other.userId_.isEmpty(), other.userId_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // 8 is field 1 as a varint; 18 below is field 2 as a
                                // length-delimited string.
                                case 8:
                                    this.signedIn_ = input.readBool();
                                    break;
                                case 18:
                                    this.userId_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Fields this type does not know are skipped without being
                                    // kept as values.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The exception carries the partly parsed message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Locks on this nested class, so each message type builds and keeps its
                        // own parser independently of the others.
                        synchronized (PhoneSignInStatus.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Must run before any Builder is made, since the Builder constructor passes
            // DEFAULT_INSTANCE to its superclass.
            DEFAULT_INSTANCE = new PhoneSignInStatus();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * The tokens exchanged for the watch, with the backend URLs.
     */
    public static final class TokenResponse extends GeneratedMessageLite<TokenResponse, TokenResponse.Builder> implements MessageLiteOrBuilder {
        /**
         * Fallback for the outer getTokenResponse and the base for newBuilder.
         */
        private static final TokenResponse DEFAULT_INSTANCE;
        private static volatile Parser<TokenResponse> PARSER;
        private String accessToken_ = "";
        /**
         * Signed 64-bit value. 0 means unset and is not written, so a real value of 0 cannot be
         * told apart from absence.
         */
        private long accessTokenExpiresAt_ = 0L;
        private String refreshToken_ = "";
        private long refreshTokenExpiresAt_ = 0L;
        private String scope_ = "";
        private String tokenType_ = "";
        /**
         * The three URL fields are plain strings with no format check; empty means not sent.
         */
        private String golfApiUrl_ = "";
        private String loginApiUrl_ = "";
        private String debugApiUrl_ = "";

        private TokenResponse() {
        }

        public String getAccessToken() {
            return this.accessToken_;
        }

        /**
         * Rejects null. Every string setter in this class does the same, so each string field is
         * always non-null.
         */
        private void setAccessToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.accessToken_ = value;
        }

        public long getAccessTokenExpiresAt() {
            return this.accessTokenExpiresAt_;
        }

        private void setAccessTokenExpiresAt(long value) {
            this.accessTokenExpiresAt_ = value;
        }

        public String getRefreshToken() {
            return this.refreshToken_;
        }

        private void setRefreshToken(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.refreshToken_ = value;
        }

        public long getRefreshTokenExpiresAt() {
            return this.refreshTokenExpiresAt_;
        }

        private void setRefreshTokenExpiresAt(long value) {
            this.refreshTokenExpiresAt_ = value;
        }

        public String getScope() {
            return this.scope_;
        }

        private void setScope(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.scope_ = value;
        }

        public String getTokenType() {
            return this.tokenType_;
        }

        private void setTokenType(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.tokenType_ = value;
        }

        public String getGolfApiUrl() {
            return this.golfApiUrl_;
        }

        private void setGolfApiUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.golfApiUrl_ = value;
        }

        public String getLoginApiUrl() {
            return this.loginApiUrl_;
        }

        private void setLoginApiUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.loginApiUrl_ = value;
        }

        public String getDebugApiUrl() {
            return this.debugApiUrl_;
        }

        private void setDebugApiUrl(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.debugApiUrl_ = value;
        }

        /**
         * Writes the nine fields numbered 1 to 9 in declaration order. Strings go out as
         * length-delimited UTF-8, the two expiry values as int64 varints, and any field at its
         * default (empty or 0) is left out.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if (!this.accessToken_.isEmpty()) {
                output.writeString(1, this.accessToken_);
            }
            if (this.accessTokenExpiresAt_ != 0L) {
                // writeInt64 encodes a negative number as a ten-byte varint, so a negative expiry
                // costs 11 bytes including its tag.
                output.writeInt64(2, this.accessTokenExpiresAt_);
            }
            if (!this.refreshToken_.isEmpty()) {
                output.writeString(3, this.refreshToken_);
            }
            if (this.refreshTokenExpiresAt_ != 0L) {
                output.writeInt64(4, this.refreshTokenExpiresAt_);
            }
            if (!this.scope_.isEmpty()) {
                output.writeString(5, this.scope_);
            }
            if (!this.tokenType_.isEmpty()) {
                output.writeString(6, this.tokenType_);
            }
            if (!this.golfApiUrl_.isEmpty()) {
                output.writeString(7, this.golfApiUrl_);
            }
            if (!this.loginApiUrl_.isEmpty()) {
                output.writeString(8, this.loginApiUrl_);
            }
            if (!this.debugApiUrl_.isEmpty()) {
                output.writeString(9, this.debugApiUrl_);
            }
        }

        /**
         * Example: an accessToken of 100 ASCII characters gives 1 tag + 1 length byte + 100 = 102,
         * and accessTokenExpiresAt 300 gives 1 tag + 2 varint bytes = 3. With every other field at
         * its default the total is 105, which is then cached.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.accessToken_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(1, this.accessToken_);
            }
            if (this.accessTokenExpiresAt_ != 0L) {
                // A value below 128 needs one varint byte, 300 needs two, and any negative value
                // needs ten.
                size += CodedOutputStream.computeInt64Size(2, this.accessTokenExpiresAt_);
            }
            if (!this.refreshToken_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.refreshToken_);
            }
            if (this.refreshTokenExpiresAt_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, this.refreshTokenExpiresAt_);
            }
            if (!this.scope_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(5, this.scope_);
            }
            if (!this.tokenType_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(6, this.tokenType_);
            }
            if (!this.golfApiUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(7, this.golfApiUrl_);
            }
            if (!this.loginApiUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(8, this.loginApiUrl_);
            }
            if (!this.debugApiUrl_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(9, this.debugApiUrl_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Decoding happens in the MERGE_FROM_STREAM branch, where each string field is checked for
         * valid UTF-8.
         */
        public static TokenResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TokenResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TokenResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Nine setters, one per field. The string setters throw NullPointerException on null
         * through the private setters.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<TokenResponse, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setAccessToken(String value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setAccessToken(value);
                return this;
            }

            public Builder setAccessTokenExpiresAt(long value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setAccessTokenExpiresAt(value);
                return this;
            }

            public Builder setRefreshToken(String value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setRefreshToken(value);
                return this;
            }

            public Builder setRefreshTokenExpiresAt(long value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setRefreshTokenExpiresAt(value);
                return this;
            }

            public Builder setScope(String value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setScope(value);
                return this;
            }

            public Builder setTokenType(String value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setTokenType(value);
                return this;
            }

            public Builder setGolfApiUrl(String value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setGolfApiUrl(value);
                return this;
            }

            public Builder setLoginApiUrl(String value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setLoginApiUrl(value);
                return this;
            }

            public Builder setDebugApiUrl(String value) {
                copyOnWrite();
                ((TokenResponse) this.instance).setDebugApiUrl(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TokenResponse();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TokenResponse other = (TokenResponse) arg1;
                    // Each field is paired with a flag saying whether it is non-default, so during
                    // a merge an empty string or 0 in other never overwrites a value here. For
                    // example, merging a response that carries only a new accessToken keeps this
                    // one's refreshToken and expiry times.
                    this.accessToken_ = visitor.visitString(!this.accessToken_.isEmpty(), this.accessToken_, !other.accessToken_.isEmpty(), other.accessToken_);
                    this.accessTokenExpiresAt_ = visitor.visitLong(this.accessTokenExpiresAt_ != 0L, this.accessTokenExpiresAt_, other.accessTokenExpiresAt_ != 0L, other.accessTokenExpiresAt_);
                    this.refreshToken_ = visitor.visitString(!this.refreshToken_.isEmpty(), this.refreshToken_, !other.refreshToken_.isEmpty(), other.refreshToken_);
                    this.refreshTokenExpiresAt_ = visitor.visitLong(this.refreshTokenExpiresAt_ != 0L, this.refreshTokenExpiresAt_, other.refreshTokenExpiresAt_ != 0L, other.refreshTokenExpiresAt_);
                    this.scope_ = visitor.visitString(!this.scope_.isEmpty(), this.scope_, !other.scope_.isEmpty(), other.scope_);
                    this.tokenType_ = visitor.visitString(!this.tokenType_.isEmpty(), this.tokenType_, !other.tokenType_.isEmpty(), other.tokenType_);
                    this.golfApiUrl_ = visitor.visitString(!this.golfApiUrl_.isEmpty(), this.golfApiUrl_, !other.golfApiUrl_.isEmpty(), other.golfApiUrl_);
                    this.loginApiUrl_ = visitor.visitString(!this.loginApiUrl_.isEmpty(), this.loginApiUrl_, !other.loginApiUrl_.isEmpty(), other.loginApiUrl_);
                    this.debugApiUrl_ = visitor.visitString(!this.debugApiUrl_.isEmpty(), this.debugApiUrl_, !other.debugApiUrl_.isEmpty(), other.debugApiUrl_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tags 10, 26, 42, 50, 58, 66 and 74 are fields 1, 3 and 5 to 9 with
                            // wire type 2. Tags 16 and 32 are fields 2 and 4 with wire type 0.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    this.accessToken_ = input.readStringRequireUtf8();
                                    break;
                                case 16:
                                    // If a scalar field appears more than once in the stream, the
                                    // last value read replaces the earlier ones.
                                    this.accessTokenExpiresAt_ = input.readInt64();
                                    break;
                                case 26:
                                    this.refreshToken_ = input.readStringRequireUtf8();
                                    break;
                                case 32:
                                    this.refreshTokenExpiresAt_ = input.readInt64();
                                    break;
                                case 42:
                                    this.scope_ = input.readStringRequireUtf8();
                                    break;
                                case 50:
                                    this.tokenType_ = input.readStringRequireUtf8();
                                    break;
                                case 58:
                                    this.golfApiUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 66:
                                    this.loginApiUrl_ = input.readStringRequireUtf8();
                                    break;
                                case 74:
                                    this.debugApiUrl_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unrecognized tags are skipped, so this parser accepts data
                                    // that also carries fields numbered 10 and above.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave the switch as a RuntimeException carrying the
                        // partial message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        // Separate lock and parser for this type. Once created, the parser is
                        // reused for every later parse.
                        synchronized (TokenResponse.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        static {
            // Class-load setup of the shared frozen default.
            DEFAULT_INSTANCE = new TokenResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }


    /**
     * Presence comes only from the null check. A sub-message that was set but holds only defaults
     * still counts as present and is still written, as an empty length-prefixed field.
     */
    public boolean hasLegacyParingPhoneSignedIn() {
        return this.legacyParingPhoneSignedIn_ != null;
    }

    /**
     * Never returns null: an absent field yields the shared immutable default. Callers must use
     * hasLegacyParingPhoneSignedIn to tell an absent field from an empty one.
     */
    public LegacyParingPhoneSignedIn getLegacyParingPhoneSignedIn() {
        return this.legacyParingPhoneSignedIn_ == null ? LegacyParingPhoneSignedIn.getDefaultInstance() : this.legacyParingPhoneSignedIn_;
    }

    /**
     * Rejects null, so once a builder sets this sub-message it cannot be turned back to absent
     * through these setters.
     */
    private void setLegacyParingPhoneSignedIn(LegacyParingPhoneSignedIn value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.legacyParingPhoneSignedIn_ = value;
    }

    public boolean hasPhoneSignInStatus() {
        return this.phoneSignInStatus_ != null;
    }

    /**
     * Like the getter above, it gives the default for an absent field; hasPhoneSignInStatus tells
     * the two cases apart.
     */
    public PhoneSignInStatus getPhoneSignInStatus() {
        return this.phoneSignInStatus_ == null ? PhoneSignInStatus.getDefaultInstance() : this.phoneSignInStatus_;
    }

    private void setPhoneSignInStatus(PhoneSignInStatus value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.phoneSignInStatus_ = value;
    }

    public boolean hasTokenResponse() {
        return this.tokenResponse_ != null;
    }

    /**
     * Returns the default for an absent field; hasTokenResponse tells the cases apart.
     */
    public TokenResponse getTokenResponse() {
        return this.tokenResponse_ == null ? TokenResponse.getDefaultInstance() : this.tokenResponse_;
    }

    private void setTokenResponse(TokenResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tokenResponse_ = value;
    }

    /**
     * Maps the stored number through forNumber. An unknown number read from the wire shows up as
     * UNRECOGNIZED, while the raw number stays stored.
     */
    public ErrorResponse getErrorResponse() {
        return ErrorResponse.forNumber(this.errorResponse_);
    }

    /**
     * Stores only the number. NO_ERROR stores 0, which writeTo then leaves out.
     */
    private void setErrorResponse(ErrorResponse value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.errorResponse_ = value.getNumber();
    }

    /**
     * Writes the sub-messages as fields 1 to 3 when they are non-null. Each is prefixed by its
     * length, taken from that sub-message's own getSerializedSize. Field 4 is an enum varint
     * written only when non-zero.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        if (this.legacyParingPhoneSignedIn_ != null) {
            // Inside this null check the getter returns the field itself, not the default.
            output.writeMessage(1, getLegacyParingPhoneSignedIn());
        }
        if (this.phoneSignInStatus_ != null) {
            output.writeMessage(2, getPhoneSignInStatus());
        }
        if (this.tokenResponse_ != null) {
            output.writeMessage(3, getTokenResponse());
        }
        if (this.errorResponse_ != 0) {
            output.writeEnum(4, this.errorResponse_);
        }
    }

    /**
     * Adds each present sub-message's tag, length prefix and body. Example: a 6-byte
     * PhoneSignInStatus adds 1 tag + 1 length + 6 = 8, and NETWORK_ERROR adds 1 tag + 1 value = 2,
     * for a total of 10 bytes.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.legacyParingPhoneSignedIn_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getLegacyParingPhoneSignedIn());
        }
        if (this.phoneSignInStatus_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getPhoneSignInStatus());
        }
        if (this.tokenResponse_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getTokenResponse());
        }
        if (this.errorResponse_ != 0) {
            size += CodedOutputStream.computeEnumSize(4, this.errorResponse_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Sub-messages are decoded by their own parsers while this message reads from the stream.
     */
    public static PhonePairingMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PhonePairingMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PhonePairingMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Its setters take whole sub-messages: to change one value inside a sub-message, build a new
     * one and set it again.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PhonePairingMsg, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Stores the given built sub-message as it is, after copyOnWrite detaches this builder
         * from any message it already produced.
         */
        public Builder setLegacyParingPhoneSignedIn(LegacyParingPhoneSignedIn value) {
            copyOnWrite();
            ((PhonePairingMsg) this.instance).setLegacyParingPhoneSignedIn(value);
            return this;
        }

        public Builder setPhoneSignInStatus(PhoneSignInStatus value) {
            copyOnWrite();
            ((PhonePairingMsg) this.instance).setPhoneSignInStatus(value);
            return this;
        }

        public Builder setTokenResponse(TokenResponse value) {
            copyOnWrite();
            ((PhonePairingMsg) this.instance).setTokenResponse(value);
            return this;
        }

        /**
         * Passing null throws NullPointerException from the private setter.
         */
        public Builder setErrorResponse(ErrorResponse value) {
            copyOnWrite();
            ((PhonePairingMsg) this.instance).setErrorResponse(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PhonePairingMsg();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PhonePairingMsg other = (PhonePairingMsg) arg1;
                // During a merge, visitMessage combines the two sub-messages field by field when
                // both are present, and takes whichever side is present when only one is.
                this.legacyParingPhoneSignedIn_ = visitor.visitMessage(this.legacyParingPhoneSignedIn_, other.legacyParingPhoneSignedIn_);
                this.phoneSignInStatus_ = visitor.visitMessage(this.phoneSignInStatus_, other.phoneSignInStatus_);
                this.tokenResponse_ = visitor.visitMessage(this.tokenResponse_, other.tokenResponse_);
                // The enum is merged as an int: a non-zero number in other replaces this one.
                this.errorResponse_ = visitor.visitInt(this.errorResponse_ != 0, this.errorResponse_, other.errorResponse_ != 0, other.errorResponse_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Reads tags until readTag returns 0 at the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // 10 = field 1 with wire type 2. If the field already holds a value,
                            // for example when it appears twice in the stream, the newly read
                            // message is merged into the old one instead of replacing it.
                            case 10:
                                LegacyParingPhoneSignedIn.Builder subLegacyParingPhoneSignedIn = this.legacyParingPhoneSignedIn_ != null ? this.legacyParingPhoneSignedIn_.toBuilder() : null;
                                this.legacyParingPhoneSignedIn_ = input.readMessage(LegacyParingPhoneSignedIn.parser(), extensionRegistry);
                                if (subLegacyParingPhoneSignedIn != null) {
                                    subLegacyParingPhoneSignedIn.mergeFrom(this.legacyParingPhoneSignedIn_);
                                    // buildPartial yields the merged sub-message without an
                                    // initialization check.
                                    this.legacyParingPhoneSignedIn_ = subLegacyParingPhoneSignedIn.buildPartial();
                                }
                                break;
                            case 18:
                                PhoneSignInStatus.Builder subPhoneSignInStatus = this.phoneSignInStatus_ != null ? this.phoneSignInStatus_.toBuilder() : null;
                                this.phoneSignInStatus_ = input.readMessage(PhoneSignInStatus.parser(), extensionRegistry);
                                if (subPhoneSignInStatus != null) {
                                    subPhoneSignInStatus.mergeFrom(this.phoneSignInStatus_);
                                    this.phoneSignInStatus_ = subPhoneSignInStatus.buildPartial();
                                }
                                break;
                            // 26 = field 3. For example, two field-3 chunks, one carrying
                            // accessToken and the other refreshToken, end up as one TokenResponse
                            // with both set.
                            case 26:
                                TokenResponse.Builder subTokenResponse = this.tokenResponse_ != null ? this.tokenResponse_.toBuilder() : null;
                                this.tokenResponse_ = input.readMessage(TokenResponse.parser(), extensionRegistry);
                                if (subTokenResponse != null) {
                                    subTokenResponse.mergeFrom(this.tokenResponse_);
                                    this.tokenResponse_ = subTokenResponse.buildPartial();
                                }
                                break;
                            // 32 = field 4 as a varint. readEnum keeps any number, including ones
                            // ErrorResponse has no constant for.
                            case 32:
                                this.errorResponse_ = input.readEnum();
                                break;
                            default:
                                // Unknown fields are skipped. An end-group tag makes skipField
                                // return false and ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed outer message travels with the exception.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    // Locks on the outer class. This parser is separate from the three nested
                    // types' parsers.
                    synchronized (PhonePairingMsg.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after MERGE_FROM_STREAM breaks out of the switch.
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs at class load, before any outer Builder or parser can read DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new PhonePairingMsg();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
