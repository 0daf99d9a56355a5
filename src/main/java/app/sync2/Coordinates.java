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
 * A point on the ground in degrees (latitude 1, longitude 2). (0, 0) is the default and is not written.
 */
public final class Coordinates extends GeneratedMessageLite<Coordinates, Coordinates.Builder> implements MessageLiteOrBuilder {
    private static final Coordinates DEFAULT_INSTANCE = new Coordinates();
    private static volatile Parser<Coordinates> PARSER;


    private double latitude_ = 0D;
    private double longitude_ = 0D;

    private Coordinates() {
    }

    public double getLatitude() {
        return latitude_;
    }

    private void setLatitude(double value) {
        latitude_ = value;
    }

    public double getLongitude() {
        return longitude_;
    }

    private void setLongitude(double value) {
        longitude_ = value;
    }

    /** Default values are not written, as in proto3. */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (latitude_ != 0D) {
            output.writeDouble(1, latitude_);
        }
        if (longitude_ != 0D) {
            output.writeDouble(2, longitude_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (latitude_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(1, latitude_);
        }
        if (longitude_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(2, longitude_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Coordinates parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Coordinates, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLatitude(double value) {
            copyOnWrite();
            instance.setLatitude(value);
            return this;
        }

        public Builder setLongitude(double value) {
            copyOnWrite();
            instance.setLongitude(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Coordinates();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Coordinates other = (Coordinates) arg1;
                latitude_ = visitor.visitDouble(latitude_ != 0D, latitude_, other.latitude_ != 0D, other.latitude_);
                longitude_ = visitor.visitDouble(longitude_ != 0D, longitude_, other.longitude_ != 0D, other.longitude_);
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
                                latitude_ = input.readDouble();
                                break;
                            }
                            case 17: {
                                longitude_ = input.readDouble();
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
                    synchronized (Coordinates.class) {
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

    public static Coordinates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Coordinates> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
