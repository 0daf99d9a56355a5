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

import java.io.IOException;

/**
 * One club of the bag as synced with the watch: key (1), info (2, unset for a club without info) and
 * the edition time in milliseconds (3).
 */
public final class ProtoClub extends GeneratedMessageLite<ProtoClub, ProtoClub.Builder> implements MessageLiteOrBuilder {
    private static final ProtoClub DEFAULT_INSTANCE = new ProtoClub();
    private static volatile Parser<ProtoClub> PARSER;

    /**
     * Average distance (-1 when unknown) and whether the club is in the bag.
     */
    public static final class Info extends GeneratedMessageLite<Info, Info.Builder> implements MessageLiteOrBuilder {
        private static final Info DEFAULT_INSTANCE = new Info();
        private static volatile Parser<Info> PARSER;


        private double distance_ = 0D;
        private boolean inBag_ = false;

        private Info() {
        }

        public double getDistance() {
            return distance_;
        }

        private void setDistance(double value) {
            distance_ = value;
        }

        public boolean getInBag() {
            return inBag_;
        }

        private void setInBag(boolean value) {
            inBag_ = value;
        }

        /** Default values are not written, as in proto3. */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (distance_ != 0D) {
                output.writeDouble(1, distance_);
            }
            if (inBag_ != false) {
                output.writeBool(2, inBag_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (distance_ != 0D) {
                size += CodedOutputStream.computeDoubleSize(1, distance_);
            }
            if (inBag_ != false) {
                size += CodedOutputStream.computeBoolSize(2, inBag_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Info parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Info, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setDistance(double value) {
                copyOnWrite();
                instance.setDistance(value);
                return this;
            }

            public Builder setInBag(boolean value) {
                copyOnWrite();
                instance.setInBag(value);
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
                    Visitor visitor = (Visitor) arg0;
                    Info other = (Info) arg1;
                    distance_ = visitor.visitDouble(distance_ != 0D, distance_, other.distance_ != 0D, other.distance_);
                    inBag_ = visitor.visitBoolean(inBag_ != false, inBag_, other.inBag_ != false, other.inBag_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 9: {
                                    distance_ = input.readDouble();
                                    break;
                                }
                                case 16: {
                                    inBag_ = input.readBool();
                                    break;
                                }
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Info.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Info getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Info> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    private Position key_;
    private Info info_;
    private long timestamp_ = 0L;

    private ProtoClub() {
    }

    public boolean hasKey() {
        return key_ != null;
    }

    /** Never null: an unset field gives the default instance. */
    public Position getKey() {
        return key_ == null ? Position.getDefaultInstance() : key_;
    }

    private void setKey(Position value) {
        if (value == null) {
            throw new NullPointerException();
        }
        key_ = value;
    }

    public boolean hasInfo() {
        return info_ != null;
    }

    /** Never null: an unset field gives the default instance. */
    public Info getInfo() {
        return info_ == null ? Info.getDefaultInstance() : info_;
    }

    private void setInfo(Info value) {
        if (value == null) {
            throw new NullPointerException();
        }
        info_ = value;
    }

    public long getTimestamp() {
        return timestamp_;
    }

    private void setTimestamp(long value) {
        timestamp_ = value;
    }

    /** Default values are not written, as in proto3. */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (key_ != null) {
            output.writeMessage(1, getKey());
        }
        if (info_ != null) {
            output.writeMessage(2, getInfo());
        }
        if (timestamp_ != 0L) {
            output.writeInt64(3, timestamp_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (key_ != null) {
            size += CodedOutputStream.computeMessageSize(1, getKey());
        }
        if (info_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getInfo());
        }
        if (timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(3, timestamp_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ProtoClub parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoClub, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setKey(Position value) {
            copyOnWrite();
            instance.setKey(value);
            return this;
        }

        public Builder setInfo(Info value) {
            copyOnWrite();
            instance.setInfo(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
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
                Visitor visitor = (Visitor) arg0;
                ProtoClub other = (ProtoClub) arg1;
                key_ = visitor.visitMessage(key_, other.key_);
                info_ = visitor.visitMessage(info_, other.info_);
                timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L, other.timestamp_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                Position.Builder subBuilder = key_ == null ? null : key_.toBuilder();
                                key_ = input.readMessage(Position.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(key_);
                                    key_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 18: {
                                Info.Builder subBuilder = info_ == null ? null : info_.toBuilder();
                                info_ = input.readMessage(Info.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(info_);
                                    info_ = subBuilder.buildPartial();
                                }
                                break;
                            }
                            case 24: {
                                timestamp_ = input.readInt64();
                                break;
                            }
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ProtoClub.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProtoClub getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ProtoClub> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
