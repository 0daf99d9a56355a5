/*
 * Encodes and decodes, in protobuf lite wire format, the message the watch sends. It holds up to
 * three nested messages: a WatchDescriptor (an int32 feature value plus a WatchInfo of three
 * strings), a PairingMessage and a SyncTimestamps. Each class keeps a frozen default instance that
 * getters return for unset fields, and a Builder that copies before it writes. Each class also has
 * a dynamicMethod switch through which the protobuf runtime creates, merges and parses instances.
 * Reading runs through parseFrom and the runtime parser into each class's MERGE_FROM_STREAM loop;
 * writing goes through writeTo, which skips unset or default fields.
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
 * A message from the watch: its descriptor (features and watch info), a pairing message or its latest sync timestamps; getMessageType tells which one is set.
 */
public final class WatchMessage extends GeneratedMessageLite<WatchMessage, WatchMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, frozen in the static block; getters of enclosing messages return it
     * for an unset field, and newBuilder and the parser start from it.
     */
    private static final WatchMessage DEFAULT_INSTANCE;
    /**
     * Created lazily on the first GET_PARSER; volatile so that the double-checked lock in
     * dynamicMethod hands other threads a fully built parser.
     */
    private static volatile Parser<WatchMessage> PARSER;
    /**
     * Field 1; null means unset. The three fields are independent, so a parsed or built message
     * can hold more than one, and getMessageType then reports the first non-null in field order.
     */
    private WatchDescriptor watchDescriptor_;
    private PairingMessage pairingMsg_;
    private SyncTimestamps latestSyncTimestamps_;

    private WatchMessage() {
    }

    /**
     * Nested message carrying an int32 feature value as field 1 and a WatchInfo as field 2,
     * following the same default-instance, builder and dynamicMethod pattern as the outer class.
     */
    public static final class WatchDescriptor extends GeneratedMessageLite<WatchDescriptor, WatchDescriptor.Builder> implements MessageLiteOrBuilder {
        private static final WatchDescriptor DEFAULT_INSTANCE;
        private static volatile Parser<WatchDescriptor> PARSER;
        /**
         * Proto3 scalar: 0 is both the default and the unset value, so writeTo omits it and a
         * reader cannot tell 0 from absent.
         */
        private int features_ = 0;
        private WatchInfo watchInfo_;

        private WatchDescriptor() {
        }

        /**
         * Leaf message of three UTF-8 strings, fields 1 to 3; an empty string is treated as unset
         * in writing, sizing and merging.
         */
        public static final class WatchInfo extends GeneratedMessageLite<WatchInfo, WatchInfo.Builder> implements MessageLiteOrBuilder {
            private static final WatchInfo DEFAULT_INSTANCE;
            private static volatile Parser<WatchInfo> PARSER;
            /**
             * Strings start empty rather than null, so getters never return null and the isEmpty
             * checks below need no null test.
             */
            private String serial_ = "";
            private String sku_ = "";
            private String appVersion_ = "";

            private WatchInfo() {
            }

            public String getSerial() {
                return this.serial_;
            }

            /**
             * Only the Builder calls this, after copyOnWrite; null is refused with
             * NullPointerException instead of being stored, which keeps the non-null state the
             * isEmpty checks rely on.
             */
            private void setSerial(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.serial_ = value;
            }

            public String getSku() {
                return this.sku_;
            }

            private void setSku(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.sku_ = value;
            }

            public String getAppVersion() {
                return this.appVersion_;
            }

            private void setAppVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.appVersion_ = value;
            }

            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                // Only non-empty strings are written, each as a tag, a length varint and the UTF-8
                // bytes; serial "AB12" becomes tag 10, length 4 and 4 bytes, 6 bytes in all.
                if (!this.serial_.isEmpty()) {
                    output.writeString(1, this.serial_);
                }
                if (!this.sku_.isEmpty()) {
                    output.writeString(2, this.sku_);
                }
                if (!this.appVersion_.isEmpty()) {
                    output.writeString(3, this.appVersion_);
                }
            }

            @Override
            public int getSerializedSize() {
                // -1 marks the size as not yet computed; later calls return the cached value, so
                // it is only right while the fields are not changed after the first call.
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                size = 0;
                if (!this.serial_.isEmpty()) {
                    // computeStringSize counts tag, length prefix and UTF-8 bytes: for sku "X1"
                    // that is 1 + 1 + 2 = 4.
                    size += CodedOutputStream.computeStringSize(1, this.serial_);
                }
                if (!this.sku_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(2, this.sku_);
                }
                if (!this.appVersion_.isEmpty()) {
                    size += CodedOutputStream.computeStringSize(3, this.appVersion_);
                }
                this.memoizedSerializedSize = size;
                return size;
            }

            /**
             * Parses a whole byte array through the default instance's parser; malformed bytes
             * surface as InvalidProtocolBufferException.
             */
            public static WatchInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
            }

            /**
             * The builder starts from the empty default instance, so fields that are not set keep
             * their defaults.
             */
            public static Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            public static WatchInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static Parser<WatchInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

            /**
             * Each setter calls copyOnWrite before changing the wrapped instance, so a message
             * already built from this builder stays unchanged.
             */
            public static final class Builder extends GeneratedMessageLite.Builder<WatchInfo, Builder> implements MessageLiteOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }

                public Builder setSerial(String value) {
                    copyOnWrite();
                    ((WatchInfo) this.instance).setSerial(value);
                    return this;
                }

                public Builder setSku(String value) {
                    copyOnWrite();
                    ((WatchInfo) this.instance).setSku(value);
                    return this;
                }

                public Builder setAppVersion(String value) {
                    copyOnWrite();
                    ((WatchInfo) this.instance).setAppVersion(value);
                    return this;
                }

            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                // Single entry point the protobuf lite runtime calls to create instances and
                // builders, merge, parse, and fetch the default instance and parser. Only
                // MERGE_FROM_STREAM leaves the switch and reaches the final return.
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new WatchInfo();
                    case IS_INITIALIZED:
                        // A non-null result tells the runtime the message is initialized; this
                        // case returns it unconditionally, as no field is required.
                        return DEFAULT_INSTANCE;
                    case MAKE_IMMUTABLE:
                        return null;
                    case NEW_BUILDER:
                        return new Builder();
                    case VISIT: {
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        WatchInfo other = (WatchInfo) arg1;
                        // Each string passes its non-emptiness as its presence flag, so the
                        // visitor sees an empty string as unset; in a merge, a non-empty string
                        // from other replaces this one and an empty one leaves it.
                        this.serial_ = visitor.visitString(!this.serial_.isEmpty(), this.serial_, !other.serial_.isEmpty(), other.serial_);
                        this.sku_ = visitor.visitString(!this.sku_.isEmpty(), this.sku_, !other.sku_.isEmpty(), other.sku_);
                        this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                        return this;
                    }
                    // Reads tag after tag until tag 0 (end of input) or an end-group tag, filling
                    // fields in place; a repeated string field overwrites the earlier value.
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
                                    // A tag is field number times 8 plus wire type: 10 is field 1,
                                    // 18 field 2 and 26 field 3, all length-delimited (type 2).
                                    case 10:
                                        // readStringRequireUtf8 rejects invalid UTF-8 with
                                        // InvalidProtocolBufferException, which the catch below
                                        // handles.
                                        this.serial_ = input.readStringRequireUtf8();
                                        break;
                                    case 18:
                                        this.sku_ = input.readStringRequireUtf8();
                                        break;
                                    case 26:
                                        this.appVersion_ = input.readStringRequireUtf8();
                                        break;
                                    default:
                                        // Unknown fields are skipped and not kept, so re-encoding
                                        // this message drops them; skipField returns false on an
                                        // end-group tag, which ends the loop.
                                        if (!input.skipField(tag)) {
                                            done = true;
                                        }
                                        break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the parse error
                            // travels inside a RuntimeException with the partly filled message
                            // attached; other I/O errors are first turned into
                            // InvalidProtocolBufferException.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                        break;
                    }
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        // Double-checked locking: the outer test skips the lock once the parser
                        // exists, and the inner test stops two threads from both creating it.
                        if (PARSER == null) {
                            synchronized (WatchInfo.class) {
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
                // Built once at class load and made immutable, so the shared default instance
                // cannot be changed.
                DEFAULT_INSTANCE = new WatchInfo();
                DEFAULT_INSTANCE.makeImmutable();
            }
        }

        public int getFeatures() {
            return this.features_;
        }

        private void setFeatures(int value) {
            this.features_ = value;
        }

        /**
         * True only when a WatchInfo was set or parsed; getWatchInfo cannot tell, as it returns
         * the empty default for an unset field.
         */
        public boolean hasWatchInfo() {
            return this.watchInfo_ != null;
        }

        public WatchInfo getWatchInfo() {
            return this.watchInfo_ == null ? WatchInfo.getDefaultInstance() : this.watchInfo_;
        }

        private void setWatchInfo(WatchInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.watchInfo_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // features 5 is written as tag 8 then 5, 2 bytes; a negative value is encoded as a
            // 10-byte varint, 11 bytes with its tag.
            if (this.features_ != 0) {
                output.writeInt32(1, this.features_);
            }
            if (this.watchInfo_ != null) {
                // Written as tag 18, a length varint and the nested bytes; it is written even when
                // all its strings are empty, because presence is the non-null reference.
                output.writeMessage(2, getWatchInfo());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.features_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, this.features_);
            }
            if (this.watchInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getWatchInfo());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static WatchDescriptor parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static WatchDescriptor getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<WatchDescriptor> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<WatchDescriptor, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setFeatures(int value) {
                copyOnWrite();
                ((WatchDescriptor) this.instance).setFeatures(value);
                return this;
            }

            /**
             * Replaces any earlier WatchInfo outright; unlike a repeated field during parsing, no
             * merge happens here.
             */
            public Builder setWatchInfo(WatchInfo value) {
                copyOnWrite();
                ((WatchDescriptor) this.instance).setWatchInfo(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new WatchDescriptor();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    WatchDescriptor other = (WatchDescriptor) arg1;
                    // In a merge, a non-zero features value from other replaces this one; 0 counts
                    // as unset.
                    this.features_ = visitor.visitInt(this.features_ != 0, this.features_, other.features_ != 0, other.features_);
                    // visitMessage merges the two WatchInfo values when both exist, and otherwise
                    // takes whichever one is set.
                    this.watchInfo_ = visitor.visitMessage(this.watchInfo_, other.watchInfo_);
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
                                // Tag 8 is field 1 as a varint (1 times 8 plus 0).
                                case 8:
                                    this.features_ = input.readInt32();
                                    break;
                                case 18:
                                    // If field 2 occurs more than once, the earlier WatchInfo is
                                    // held in a builder and the new one merged onto it, so strings
                                    // the new one leaves empty keep their earlier values.
                                    WatchInfo.Builder subWatchInfo = this.watchInfo_ != null ? this.watchInfo_.toBuilder() : null;
                                    this.watchInfo_ = input.readMessage(WatchInfo.parser(), extensionRegistry);
                                    if (subWatchInfo != null) {
                                        // A first copy with serial "A" and sku "S" followed by one
                                        // with only serial "B" yields serial "B" and sku "S".
                                        subWatchInfo.mergeFrom(this.watchInfo_);
                                        this.watchInfo_ = subWatchInfo.buildPartial();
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
                        synchronized (WatchDescriptor.class) {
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
            DEFAULT_INSTANCE = new WatchDescriptor();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    /**
     * Names which nested field getMessageType finds set, with MESSAGETYPE_NOT_SET when none is.
     */
    public enum MessageType { WATCHDESCRIPTOR, PAIRINGMSG, LATESTSYNCTIMESTAMPS, MESSAGETYPE_NOT_SET }

    /**
     * Checks fields 1, 2 and 3 in order and returns the first non-null one. When several are set,
     * the descriptor wins over the pairing message, which wins over the timestamps.
     */
    public MessageType getMessageType() {
        if (this.watchDescriptor_ != null) {
            return MessageType.WATCHDESCRIPTOR;
        }
        if (this.pairingMsg_ != null) {
            return MessageType.PAIRINGMSG;
        }
        return this.latestSyncTimestamps_ != null ? MessageType.LATESTSYNCTIMESTAMPS : MessageType.MESSAGETYPE_NOT_SET;
    }
    
    public boolean hasWatchDescriptor() {
        return this.watchDescriptor_ != null;
    }

    /**
     * Never returns null: an unset descriptor yields the shared empty default, so callers test
     * hasWatchDescriptor or getMessageType to tell unset from empty.
     */
    public WatchDescriptor getWatchDescriptor() {
        return this.watchDescriptor_ == null ? WatchDescriptor.getDefaultInstance() : this.watchDescriptor_;
    }

    private void setWatchDescriptor(WatchDescriptor value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.watchDescriptor_ = value;
    }

    public boolean hasPairingMsg() {
        return this.pairingMsg_ != null;
    }

    public PairingMessage getPairingMsg() {
        return this.pairingMsg_ == null ? PairingMessage.getDefaultInstance() : this.pairingMsg_;
    }

    private void setPairingMsg(PairingMessage value) {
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

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fields are written in number order and each only when set; a set but empty nested
        // message still costs its tag and a zero length byte, 2 bytes.
        if (this.watchDescriptor_ != null) {
            output.writeMessage(1, getWatchDescriptor());
        }
        if (this.pairingMsg_ != null) {
            output.writeMessage(2, getPairingMsg());
        }
        if (this.latestSyncTimestamps_ != null) {
            output.writeMessage(3, getLatestSyncTimestamps());
        }
    }

    /**
     * Adds, for each set field, its tag, its length prefix and the nested message's own size,
     * which that message computes and caches.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.watchDescriptor_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getWatchDescriptor());
        }
        if (this.pairingMsg_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getPairingMsg());
        }
        if (this.latestSyncTimestamps_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getLatestSyncTimestamps());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /** Bytes that are no WatchMessage fail with an unchecked exception, as the listener service reads them. */
    public static WatchMessage parseFrom(byte[] data) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static WatchMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Setters reject null and copy the message before setting; setting one nested field leaves the
     * other two untouched, so a builder can produce a message with several set.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<WatchMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setWatchDescriptor(WatchDescriptor value) {
            copyOnWrite();
            ((WatchMessage) this.instance).setWatchDescriptor(value);
            return this;
        }

        public Builder setPairingMsg(PairingMessage value) {
            copyOnWrite();
            ((WatchMessage) this.instance).setPairingMsg(value);
            return this;
        }

        public Builder setLatestSyncTimestamps(SyncTimestamps value) {
            copyOnWrite();
            ((WatchMessage) this.instance).setLatestSyncTimestamps(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                WatchMessage other = (WatchMessage) arg1;
                // Each nested message is merged with the other's when both are set, otherwise the
                // set one is taken, so a merge never clears a field.
                this.watchDescriptor_ = visitor.visitMessage(this.watchDescriptor_, other.watchDescriptor_);
                this.pairingMsg_ = visitor.visitMessage(this.pairingMsg_, other.pairingMsg_);
                this.latestSyncTimestamps_ = visitor.visitMessage(this.latestSyncTimestamps_, other.latestSyncTimestamps_);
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
                            // Tags 10, 18 and 26 are fields 1, 2 and 3, each a length-delimited
                            // nested message read by that type's own parser.
                            case 10:
                                // Same rule as in WatchDescriptor: a second descriptor in the
                                // stream is merged onto the first instead of replacing it.
                                WatchDescriptor.Builder subWatchDescriptor = this.watchDescriptor_ != null ? this.watchDescriptor_.toBuilder() : null;
                                this.watchDescriptor_ = input.readMessage(WatchDescriptor.parser(), extensionRegistry);
                                if (subWatchDescriptor != null) {
                                    subWatchDescriptor.mergeFrom(this.watchDescriptor_);
                                    this.watchDescriptor_ = subWatchDescriptor.buildPartial();
                                }
                                break;
                            case 18:
                                PairingMessage.Builder subPairingMsg = this.pairingMsg_ != null ? this.pairingMsg_.toBuilder() : null;
                                this.pairingMsg_ = input.readMessage(PairingMessage.parser(), extensionRegistry);
                                if (subPairingMsg != null) {
                                    subPairingMsg.mergeFrom(this.pairingMsg_);
                                    this.pairingMsg_ = subPairingMsg.buildPartial();
                                }
                                break;
                            case 26:
                                // SyncTimestamps names its builder SyncTimestampsBuilder; the
                                // merge steps are the same as for the other two fields.
                                SyncTimestamps.SyncTimestampsBuilder subLatestSyncTimestamps = this.latestSyncTimestamps_ != null ? this.latestSyncTimestamps_.toBuilder() : null;
                                this.latestSyncTimestamps_ = input.readMessage(SyncTimestamps.parser(), extensionRegistry);
                                if (subLatestSyncTimestamps != null) {
                                    subLatestSyncTimestamps.mergeFrom(this.latestSyncTimestamps_);
                                    this.latestSyncTimestamps_ = subLatestSyncTimestamps.buildPartial();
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
                    // The wrapped InvalidProtocolBufferException is what the public parseFrom ends
                    // up catching and rethrowing as IllegalArgumentException.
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
                    synchronized (WatchMessage.class) {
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
        // Frozen empty WatchMessage: getDefaultInstance, newBuilder and the parser all start from
        // it, and its getMessageType is MESSAGETYPE_NOT_SET.
        DEFAULT_INSTANCE = new WatchMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
