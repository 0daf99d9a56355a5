/*
 * Models a pairing message as a protobuf-lite envelope holding at most one nested TokenRequest,
 * which in turn carries a single UTF-8 client id. Both types follow the same pattern. Their
 * private setters are reached only through a Builder that copies before writing, and serialization
 * leaves out unset or empty fields. A dynamicMethod switch serves parsing, merging, equality and
 * default lookup. Parsing runs outer to inner: the envelope reads tag 10, hands the bytes to
 * TokenRequest's parser and merges repeated occurrences. getMsgCase reports TOKENREQUEST exactly
 * when the nested request is present.
 */
package app.sync2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A pairing message from the watch; a token request asks for a token of another client (clientId).
 */
public final class PairingMessage extends GeneratedMessageLite<PairingMessage, PairingMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Empty envelope shared by builders, by unset reads and by the parser.
     */
    private static final PairingMessage DEFAULT_INSTANCE;
    /**
     * Created on first demand under double-checked locking; volatile so the published parser is
     * seen fully built.
     */
    private static volatile Parser<PairingMessage> PARSER;
    /**
     * Null means no token request is set; this single reference also decides getMsgCase.
     */
    private TokenRequest tokenRequest_;

    private PairingMessage() {
    }

    /**
     * Nested message whose one string field is written only when non-empty, so an empty client id
     * and an absent one serialize the same way and cannot be told apart after parsing.
     */
    public static final class TokenRequest extends GeneratedMessageLite<TokenRequest, TokenRequest.Builder> implements MessageLiteOrBuilder {
        private static final TokenRequest DEFAULT_INSTANCE;
        private static volatile Parser<TokenRequest> PARSER;
        /**
         * Starts as the empty string and is never null, because setClientId rejects null and the
         * parser stores only what readStringRequireUtf8 returns.
         */
        private String clientId_ = "";

        private TokenRequest() {
        }

        public String getClientId() {
            return this.clientId_;
        }

        private void setClientId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.clientId_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // Empty strings are skipped, so a default TokenRequest serializes to zero bytes.
            if (!this.clientId_.isEmpty()) {
                output.writeString(1, this.clientId_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 means not yet computed; later calls return the cached value.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.clientId_.isEmpty()) {
                // Example: client id "abc" takes one tag byte, one length byte and three UTF-8
                // bytes, 5 bytes in all.
                size += CodedOutputStream.computeStringSize(1, this.clientId_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static TokenRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static TokenRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<TokenRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<TokenRequest, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setClientId(String value) {
                // Copies the shared instance before the first write, so the default TokenRequest
                // itself is never changed.
                copyOnWrite();
                ((TokenRequest) this.instance).setClientId(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TokenRequest();
                // A non-null answer reports the message as initialized; there are no required
                // fields.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TokenRequest other = (TokenRequest) arg1;
                    // Presence is taken as non-emptiness: when merging, a non-empty id from the
                    // other message replaces this one, and an empty one leaves this id as it is.
                    this.clientId_ = visitor.visitString(!this.clientId_.isEmpty(), this.clientId_, !other.clientId_.isEmpty(), other.clientId_);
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
                                // Tag 10 is field 1, length-delimited; a later occurrence
                                // overwrites an earlier one instead of merging.
                                case 10:
                                    // Bytes that are not valid UTF-8 raise
                                    // InvalidProtocolBufferException, which the handler below
                                    // wraps.
                                    this.clientId_ = input.readStringRequireUtf8();
                                    break;
                                default:
                                    // Unknown fields are discarded; an end-group tag stops the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // partial message is attached.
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
                        synchronized (TokenRequest.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            // Reached only when the stream-merge branch breaks out of the switch.
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new TokenRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Names which member of the single-choice group is set; with one member, it only says whether
     * a token request is present.
     */
    public enum MsgCase { TOKENREQUEST, MSG_NOT_SET }

    public MsgCase getMsgCase() {
        // Derived from the reference alone, so it agrees with hasTokenRequest.
        return this.tokenRequest_ != null ? MsgCase.TOKENREQUEST : MsgCase.MSG_NOT_SET;
    }
    
    public boolean hasTokenRequest() {
        return this.tokenRequest_ != null;
    }

    public TokenRequest getTokenRequest() {
        // Falls back to the shared empty TokenRequest, so reading its client id when nothing was
        // set yields "".
        return this.tokenRequest_ == null ? TokenRequest.getDefaultInstance() : this.tokenRequest_;
    }

    private void setTokenRequest(TokenRequest value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.tokenRequest_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        if (this.tokenRequest_ != null) {
            output.writeMessage(1, getTokenRequest());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.tokenRequest_ != null) {
            // Example: with client id "abc" the nested message is 5 bytes, and the envelope adds a
            // tag byte and a length byte, 7 bytes in all.
            size += CodedOutputStream.computeMessageSize(1, getTokenRequest());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static PairingMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PairingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PairingMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PairingMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTokenRequest(TokenRequest value) {
            // Copies before writing so the shared default envelope stays empty.
            copyOnWrite();
            ((PairingMessage) this.instance).setTokenRequest(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PairingMessage();
            case IS_INITIALIZED:
                // Non-null means initialized; nothing here is required.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PairingMessage other = (PairingMessage) arg1;
                // When merging and both sides hold a token request, the visitor combines them;
                // otherwise the present one is kept.
                this.tokenRequest_ = visitor.visitMessage(this.tokenRequest_, other.tokenRequest_);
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
                            case 10:
                                // A repeated field 1 is merged into the earlier request, so a
                                // non-empty later client id wins and an empty one keeps the
                                // earlier id.
                                TokenRequest.Builder subTokenRequest = this.tokenRequest_ != null ? this.tokenRequest_.toBuilder() : null;
                                this.tokenRequest_ = input.readMessage(TokenRequest.parser(), extensionRegistry);
                                if (subTokenRequest != null) {
                                    subTokenRequest.mergeFrom(this.tokenRequest_);
                                    this.tokenRequest_ = subTokenRequest.buildPartial();
                                }
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped for the unchecked signature, carrying the message read so far.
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
                    synchronized (PairingMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Only the stream-merge branch falls through to here.
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new PairingMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
