/*
 * A protocol-buffer lite message sent from the phone to the watch, with three optional sub-message
 * fields: a pairing message (field 1), the latest sync timestamps (field 2) and the supported
 * features (field 3). Instances are built through Builder, whose setters copy the message before
 * changing it, so built messages are not changed. Parsing, merging and parser lookup go through
 * dynamicMethod, which the GeneratedMessageLite base calls with an operation code. A field is
 * present when its reference is non-null; getters fall back to the sub-message's default instance,
 * and the has methods tell the two apart.
 */
package app.shared.core.proto;

import app.sync2.SyncTimestamps;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * A message from the phone to the watch: a pairing message, the latest sync timestamps or the supported features.
 */
public final class PhoneMsg extends GeneratedMessageLite<PhoneMsg, PhoneMsg.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty, immutable instance: the starting point for every builder, the source of the
     * parser and the value returned for an unset message.
     */
    private static final PhoneMsg DEFAULT_INSTANCE;
    /**
     * Created lazily under a lock, and volatile so that a thread which sees it non-null also sees
     * it fully built.
     */
    private static volatile Parser<PhoneMsg> PARSER;
    /**
     * Null means the field is absent; only a non-null reference is written out.
     */
    private PhonePairingMsg pairingMsg_;
    private SyncTimestamps latestSyncTimestamps_;
    private SupportedFeatures supportedFeatures_;

    private PhoneMsg() {
    }

    /**
     * The sync features the phone supports, as bits.
     */
    public static final class SupportedFeatures extends GeneratedMessageLite<SupportedFeatures, SupportedFeatures.Builder> implements MessageLiteOrBuilder {
        private static final SupportedFeatures DEFAULT_INSTANCE;
        private static volatile Parser<SupportedFeatures> PARSER;
        /**
         * A proto3 scalar: 0 is both the default and the absent value, so there is no has method.
         */
        private int features_ = 0;

        private SupportedFeatures() {
        }

        public int getFeatures() {
            return this.features_;
        }

        private void setFeatures(int value) {
            this.features_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // Zero is skipped, so a default SupportedFeatures serializes to zero bytes.
            if (this.features_ != 0) {
                output.writeInt32(1, this.features_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks a size not yet computed; later calls return the cached value, which holds
            // because built messages are not modified.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.features_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.features_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException for malformed bytes; empty input gives a message
         * with features 0.
         */
        public static SupportedFeatures parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * Starts from the default instance, so a builder with nothing set builds a message with
         * features 0.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static SupportedFeatures getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every call returns the same lazily created parser, obtained through GET_PARSER.
         */
        public static Parser<SupportedFeatures> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<SupportedFeatures, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * copyOnWrite first copies the instance if build() already handed it out, so a message
             * built earlier keeps its value.
             */
            public Builder setFeatures(int value) {
                copyOnWrite();
                ((SupportedFeatures) this.instance).setFeatures(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new SupportedFeatures();
                case IS_INITIALIZED:
                    // A non-null answer means initialized; with no required fields, every instance
                    // qualifies.
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    // There are no lists or maps to freeze, so nothing is done.
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    SupportedFeatures other = (SupportedFeatures) arg1;
                    // The visitor combines the two values using whether each is non-zero, as when
                    // another message is merged into this one.
                    this.features_ = visitor.visitInt(this.features_ != 0, this.features_, other.features_ != 0, other.features_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // readTag returns 0 at the end of input, which ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0.
                                case 8:
                                    this.features_ = input.readInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped, so input with extra fields still
                                    // parses. skipField returns false on an end-group tag, which
                                    // also stops parsing.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave dynamicMethod as a RuntimeException carrying the
                        // partly read message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Breaks out to the final return once the stream is consumed.
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking: the lock is taken only while PARSER is still null.
                    if (PARSER == null) {
                        synchronized (SupportedFeatures.class) {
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
            DEFAULT_INSTANCE = new SupportedFeatures();
            // Frozen at class load, before any builder or parser uses it.
            DEFAULT_INSTANCE.makeImmutable();
        }
    }


    public boolean hasPairingMsg() {
        return this.pairingMsg_ != null;
    }

    public PhonePairingMsg getPairingMsg() {
        // An unset field reads as the default instance, never null; use hasPairingMsg to tell an
        // unset field from an empty one.
        return this.pairingMsg_ == null ? PhonePairingMsg.getDefaultInstance() : this.pairingMsg_;
    }

    private void setPairingMsg(PhonePairingMsg value) {
        // Null is rejected with NullPointerException rather than treated as unset.
        if (value == null) {
            throw new NullPointerException();
        }
        this.pairingMsg_ = value;
    }

    public boolean hasLatestSyncTimestamps() {
        return this.latestSyncTimestamps_ != null;
    }

    public SyncTimestamps getLatestSyncTimestamps() {
        return this.latestSyncTimestamps_ == null ? SyncTimestamps.getDefaultInstance() : this.latestSyncTimestamps_;
    }

    private void setLatestSyncTimestamps(SyncTimestamps value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.latestSyncTimestamps_ = value;
    }

    public boolean hasSupportedFeatures() {
        return this.supportedFeatures_ != null;
    }

    public SupportedFeatures getSupportedFeatures() {
        return this.supportedFeatures_ == null ? SupportedFeatures.getDefaultInstance() : this.supportedFeatures_;
    }

    private void setSupportedFeatures(SupportedFeatures value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.supportedFeatures_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fields are written in number order and only when set; a sub-message that was set but is
        // empty is still written, as a zero-length field.
        if (this.pairingMsg_ != null) {
            output.writeMessage(1, getPairingMsg());
        }
        if (this.latestSyncTimestamps_ != null) {
            output.writeMessage(2, getLatestSyncTimestamps());
        }
        if (this.supportedFeatures_ != null) {
            output.writeMessage(3, getSupportedFeatures());
        }
    }

    @Override
    public int getSerializedSize() {
        // Cached like the SupportedFeatures size; computeMessageSize includes each sub-message's
        // own length prefix.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Must count exactly the fields writeTo writes, or the length prefix an enclosing message
        // writes for this one goes wrong.
        if (this.pairingMsg_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getPairingMsg());
        }
        if (this.latestSyncTimestamps_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getLatestSyncTimestamps());
        }
        if (this.supportedFeatures_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getSupportedFeatures());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Reads the three fields from bytes; fields missing from the input stay null, so their has
     * methods report false.
     */
    public static PhoneMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PhoneMsg getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PhoneMsg> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PhoneMsg, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Setting a sub-message replaces any earlier one in this builder, whereas parsing the same
         * field twice merges the two.
         */
        public Builder setPairingMsg(PhonePairingMsg value) {
            copyOnWrite();
            ((PhoneMsg) this.instance).setPairingMsg(value);
            return this;
        }

        public Builder setLatestSyncTimestamps(SyncTimestamps value) {
            copyOnWrite();
            ((PhoneMsg) this.instance).setLatestSyncTimestamps(value);
            return this;
        }

        public Builder setSupportedFeatures(SupportedFeatures value) {
            copyOnWrite();
            ((PhoneMsg) this.instance).setSupportedFeatures(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatched by GeneratedMessageLite for building, freezing, visiting, parsing and parser
        // lookup; codes not listed throw UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PhoneMsg();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PhoneMsg other = (PhoneMsg) arg1;
                // Each sub-message field is visited in turn, with an absent field passed as null.
                this.pairingMsg_ = visitor.visitMessage(this.pairingMsg_, other.pairingMsg_);
                this.latestSyncTimestamps_ = visitor.visitMessage(this.latestSyncTimestamps_, other.latestSyncTimestamps_);
                this.supportedFeatures_ = visitor.visitMessage(this.supportedFeatures_, other.supportedFeatures_);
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
                            // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2;
                            // likewise 18 is field 2 and 26 is field 3.
                            case 10:
                                PhonePairingMsg.Builder subPairingMsg = this.pairingMsg_ != null ? this.pairingMsg_.toBuilder() : null;
                                // readMessage consumes the length prefix and parses exactly that
                                // many bytes into a new message.
                                this.pairingMsg_ = input.readMessage(PhonePairingMsg.parser(), extensionRegistry);
                                // A repeated occurrence of the field is merged into the earlier
                                // value, not substituted: if the first copy set one sub-field and
                                // the second another, the result has both.
                                if (subPairingMsg != null) {
                                    subPairingMsg.mergeFrom(this.pairingMsg_);
                                    this.pairingMsg_ = subPairingMsg.buildPartial();
                                }
                                break;
                            case 18:
                                // The same merge rule as for the pairing message; the timestamps
                                // builder class is named SyncTimestampsBuilder.
                                SyncTimestamps.SyncTimestampsBuilder subLatestSyncTimestamps = this.latestSyncTimestamps_ != null ? this.latestSyncTimestamps_.toBuilder() : null;
                                this.latestSyncTimestamps_ = input.readMessage(SyncTimestamps.parser(), extensionRegistry);
                                if (subLatestSyncTimestamps != null) {
                                    subLatestSyncTimestamps.mergeFrom(this.latestSyncTimestamps_);
                                    this.latestSyncTimestamps_ = subLatestSyncTimestamps.buildPartial();
                                }
                                break;
                            case 26:
                                SupportedFeatures.Builder subSupportedFeatures = this.supportedFeatures_ != null ? this.supportedFeatures_.toBuilder() : null;
                                this.supportedFeatures_ = input.readMessage(SupportedFeatures.parser(), extensionRegistry);
                                if (subSupportedFeatures != null) {
                                    subSupportedFeatures.mergeFrom(this.supportedFeatures_);
                                    this.supportedFeatures_ = subSupportedFeatures.buildPartial();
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
                    synchronized (PhoneMsg.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after MERGE_FROM_STREAM, which has filled this instance in place.
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new PhoneMsg();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
