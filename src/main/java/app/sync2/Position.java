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
 * A club key: type (1), number (2) and loft in tenths of a degree (3). 0 stands for "not set"; the
 * default instance has type INVALID and stands for no club.
 */
public final class Position extends GeneratedMessageLite<Position, Position.Builder> implements MessageLiteOrBuilder {
    private static final Position DEFAULT_INSTANCE = new Position();
    private static volatile Parser<Position> PARSER;

    public enum ClubType implements Internal.EnumLite {
        INVALID(0),
        WOOD(1),
        HYBRID(2),
        IRON(3),
        PITCHING_WEDGE(4),
        GAP_WEDGE(5),
        SAND_WEDGE(6),
        LOB_WEDGE(7),
        CHIPPER(8),
        PUTTER(9),
        UNRECOGNIZED(-1);

        private final int value;

        ClubType(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        /** Null for a number this version does not know. */
        public static ClubType forNumber(int value) {
            switch (value) {
                case 0: return INVALID;
                case 1: return WOOD;
                case 2: return HYBRID;
                case 3: return IRON;
                case 4: return PITCHING_WEDGE;
                case 5: return GAP_WEDGE;
                case 6: return SAND_WEDGE;
                case 7: return LOB_WEDGE;
                case 8: return CHIPPER;
                case 9: return PUTTER;
                default: return null;
            }
        }
    }


    private int type_;
    private int number_ = 0;
    private int deciLoft_ = 0;

    private Position() {
    }

    public ClubType getType() {
        ClubType result = ClubType.forNumber(type_);
        return result == null ? ClubType.UNRECOGNIZED : result;
    }

    private void setType(ClubType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        type_ = value.getNumber();
    }

    public int getNumber() {
        return number_;
    }

    private void setNumber(int value) {
        number_ = value;
    }

    public int getDeciLoft() {
        return deciLoft_;
    }

    private void setDeciLoft(int value) {
        deciLoft_ = value;
    }

    /** Default values are not written, as in proto3. */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (type_ != 0) {
            output.writeEnum(1, type_);
        }
        if (number_ != 0) {
            output.writeInt32(2, number_);
        }
        if (deciLoft_ != 0) {
            output.writeInt32(3, deciLoft_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (type_ != 0) {
            size += CodedOutputStream.computeEnumSize(1, type_);
        }
        if (number_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, number_);
        }
        if (deciLoft_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, deciLoft_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Position parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Position, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(ClubType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setNumber(int value) {
            copyOnWrite();
            instance.setNumber(value);
            return this;
        }

        public Builder setDeciLoft(int value) {
            copyOnWrite();
            instance.setDeciLoft(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Position();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Position other = (Position) arg1;
                type_ = visitor.visitInt(type_ != 0, type_, other.type_ != 0, other.type_);
                number_ = visitor.visitInt(number_ != 0, number_, other.number_ != 0, other.number_);
                deciLoft_ = visitor.visitInt(deciLoft_ != 0, deciLoft_, other.deciLoft_ != 0, other.deciLoft_);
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
                            case 8: {
                                type_ = input.readEnum();
                                break;
                            }
                            case 16: {
                                number_ = input.readInt32();
                                break;
                            }
                            case 24: {
                                deciLoft_ = input.readInt32();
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
                    synchronized (Position.class) {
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

    public static Position getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Position> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
