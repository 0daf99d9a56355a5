/*
 * Describes one club entry as a protobuf-lite message: a key message, a nested Info message with a
 * distance and an in-bag flag, and a 64-bit timestamp for that info. ProtoClub and Info follow the
 * same pattern: private fields set only through a nested Builder, writeTo and getSerializedSize
 * that emit the same non-default fields in field-number order, and a dynamicMethod that the
 * protobuf runtime calls for parsing, merging, default instances and the shared parser. Key and
 * info are tracked by null so their absence shows, while the timestamp, distance and flag treat
 * zero or false as not set.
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
 * One club of the bag in a clubs sync: its key, its info (distance, in bag) and the time of that info.
 */
public final class ProtoClub extends GeneratedMessageLite<ProtoClub, ProtoClub.Builder> implements MessageLiteOrBuilder {
    private static final ProtoClub DEFAULT_INSTANCE;
    private static volatile Parser<ProtoClub> PARSER;
    /**
     * Null when no key has been set or received; getKey then returns the key type's default
     * instance.
     */
    private Position key_;
    private Info info_;
    /**
     * Zero counts as unset and is not serialized, so a timestamp of zero cannot be told apart from
     * a missing one.
     */
    private long timestamp_ = 0L;

    private ProtoClub() {
    }

    /**
     * Nested message stored in field 2 of the club; it has its own default instance, parser and
     * builder, separate from the outer class.
     */
    public static final class Info extends GeneratedMessageLite<Info, Info.Builder> implements MessageLiteOrBuilder {
        private static final Info DEFAULT_INSTANCE;
        private static volatile Parser<Info> PARSER;
        /**
         * Both fields use proto3 defaults; a distance of 0.0 and an inBag of false are never
         * written.
         */
        private double distance_ = 0.0;
        private boolean inBag_ = false;

        private Info() {
        }

        public double getDistance() {
            return this.distance_;
        }

        private void setDistance(double value) {
            this.distance_ = value;
        }

        public boolean getInBag() {
            return this.inBag_;
        }

        private void setInBag(boolean value) {
            this.inBag_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // Java double equality is used, so -0.0 counts as zero and is dropped, while NaN is
            // not equal to 0.0 and is written. writeDouble stores the 8-byte IEEE 754 form.
            if (this.distance_ != 0.0) {
                output.writeDouble(1, this.distance_);
            }
            if (this.inBag_) {
                output.writeBool(2, this.inBag_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.distance_ != 0.0) {
                // A double always costs 1 tag byte plus 8, so 9 bytes; with inBag true (2 bytes) a
                // full Info is 11 bytes.
                size += CodedOutputStream.computeDoubleSize(1, this.distance_);
            }
            if (this.inBag_) {
                size += CodedOutputStream.computeBoolSize(2, this.inBag_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static Info parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Info getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Info> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Info, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setDistance(double value) {
                // Clones the instance before the first change after a build, so Info messages
                // already built keep their values.
                copyOnWrite();
                ((Info) this.instance).setDistance(value);
                return this;
            }

            public Builder setInBag(boolean value) {
                copyOnWrite();
                ((Info) this.instance).setInBag(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Info();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Info other = (Info) arg1;
                    // In a merge, other's distance replaces this one only when it is non-zero; an
                    // inBag of true in other sets the flag, but false never clears it.
                    this.distance_ = visitor.visitDouble(this.distance_ != 0.0, this.distance_, other.distance_ != 0.0, other.distance_);
                    this.inBag_ = visitor.visitBoolean(this.inBag_, this.inBag_, other.inBag_, other.inBag_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tag 9 is field 1 with wire type 1 (fixed 64-bit, the double); 16 is
                            // field 2 as a varint.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 9:
                                    this.distance_ = input.readDouble();
                                    break;
                                case 16:
                                    this.inBag_ = input.readBool();
                                    break;
                                default:
                                    // Unknown fields are skipped so extra data does not break
                                    // parsing; an end-group tag also ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The error is wrapped with the partly parsed Info attached.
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
                        synchronized (Info.class) {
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
            DEFAULT_INSTANCE = new Info();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public boolean hasKey() {
        return this.key_ != null;
    }

    /**
     * Never returns null; hasKey tells a missing key from an empty one.
     */
    public Position getKey() {
        return this.key_ == null ? Position.getDefaultInstance() : this.key_;
    }

    private void setKey(Position value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.key_ = value;
    }

    public boolean hasInfo() {
        return this.info_ != null;
    }

    public Info getInfo() {
        return this.info_ == null ? Info.getDefaultInstance() : this.info_;
    }

    /**
     * Null is rejected because a null field is what marks the info as absent.
     */
    private void setInfo(Info value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.info_ = value;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(long value) {
        this.timestamp_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        if (this.key_ != null) {
            // Nested messages are written as tag, length and their own bytes; the field is emitted
            // whenever the reference is set, even if the nested message is empty.
            output.writeMessage(1, getKey());
        }
        if (this.info_ != null) {
            output.writeMessage(2, getInfo());
        }
        if (this.timestamp_ != 0L) {
            // Field 3 comes last, matching the order in getSerializedSize.
            output.writeUInt64(3, this.timestamp_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.key_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getKey());
        }
        if (this.info_ != null) {
            // An Info with both fields set is 11 bytes, so this term adds 1 tag byte, 1 length
            // byte and 11, which is 13.
            size += CodedOutputStream.computeMessageSize(2, getInfo());
        }
        if (this.timestamp_ != 0L) {
            // A varint takes one byte per 7 bits: a timestamp of 300 takes 2 bytes plus the tag, 3
            // in all.
            size += CodedOutputStream.computeUInt64Size(3, this.timestamp_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ProtoClub parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ProtoClub getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ProtoClub> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoClub, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKey(Position value) {
            copyOnWrite();
            ((ProtoClub) this.instance).setKey(value);
            return this;
        }

        public Builder setInfo(Info value) {
            copyOnWrite();
            ((ProtoClub) this.instance).setInfo(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            ((ProtoClub) this.instance).setTimestamp(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoClub();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ProtoClub other = (ProtoClub) arg1;
                // visitMessage merges the nested messages when both sides have one and takes
                // other's when only it does; the timestamp follows the non-zero rule of the scalar
                // fields.
                this.key_ = visitor.visitMessage(this.key_, other.key_);
                this.info_ = visitor.visitMessage(this.info_, other.info_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0L, this.timestamp_, other.timestamp_ != 0L, other.timestamp_);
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
                                // Tag 10 is field 1, length-delimited. If a key was already read,
                                // its builder is kept so the repeated occurrence is merged into it
                                // instead of replacing it.
                                Position.Builder subKey = this.key_ != null ? this.key_.toBuilder() : null;
                                this.key_ = input.readMessage(Position.parser(), extensionRegistry);
                                if (subKey != null) {
                                    subKey.mergeFrom(this.key_);
                                    this.key_ = subKey.buildPartial();
                                }
                                break;
                            case 18:
                                // Same merge for the Info under tag 18 (field 2): a first copy
                                // with distance 150.0 and a second with only inBag true give one
                                // Info with distance 150.0 and inBag true.
                                Info.Builder subInfo = this.info_ != null ? this.info_.toBuilder() : null;
                                this.info_ = input.readMessage(Info.parser(), extensionRegistry);
                                if (subInfo != null) {
                                    subInfo.mergeFrom(this.info_);
                                    this.info_ = subInfo.buildPartial();
                                }
                                break;
                            case 24:
                                // Tag 24 is field 3 as a varint; a later occurrence overwrites an
                                // earlier one.
                                this.timestamp_ = input.readUInt64();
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
                    synchronized (ProtoClub.class) {
                        if (PARSER == null) {
                            // Double-checked under the class lock; ProtoClub and Info each lock
                            // their own class and keep their own parser.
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
        DEFAULT_INSTANCE = new ProtoClub();
        // Frozen at class load, before any getter, builder or parser can hand it out.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
