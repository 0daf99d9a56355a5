/*
 * Encodes a club as three varint fields, club type (1), number (2) and deciLoft (3), each left off
 * the wire while zero. The type is held as a raw int, so numbers outside ClubType survive a
 * parse-and-write round trip. getType maps such numbers to UNRECOGNIZED, and getKind treats any
 * nonzero type as CLUB. Values change only through the Builder, which copies before writing.
 * Parsing goes through the lazily built parser and dynamicMethod's stream-merge branch. The size
 * cache and the write path test the same zero conditions, so they agree byte for byte.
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
 * A club key: club type, number and loft in tenths of a degree. A position without a type is of kind INVALID.
 */
public final class Position extends GeneratedMessageLite<Position, Position.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared all-zero Position, used by builders, the parser and default lookups.
     */
    private static final Position DEFAULT_INSTANCE;
    /**
     * Created on first demand under double-checked locking; volatile for safe publication.
     */
    private static volatile Parser<Position> PARSER;
    /**
     * Raw wire number rather than the enum, so unknown numbers are kept; 0 means unset.
     */
    private int type_;
    private int number_ = 0;
    private int deciLoft_ = 0;

    private Position() {
    }

    /**
     * Wire numbers 0 to 9 map to named constants; UNRECOGNIZED (-1) comes only from getType,
     * because forNumber never returns it.
     */
    public enum ClubType implements Internal.EnumLite {
        INVALID_CLUB(0),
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

        public final int getNumber() {
            return this.value;
        }

        /**
         * Returns null for any number it does not name, such as 10 or -1, and leaves the fallback
         * to the caller.
         */
        public static ClubType forNumber(int value) {
            switch (value) {
                case 0: return INVALID_CLUB;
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

        /**
         * Lets generic protobuf-lite code look up constants by number through forNumber.
         */
        private static final Internal.EnumLiteMap<ClubType> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<ClubType>() {
            public ClubType findValueByNumber(int number) {
                return ClubType.forNumber(number);
            }
        };

        public static Internal.EnumLiteMap<ClubType> internalGetValueMap() {
            return INTERNAL_VALUE_MAP;
        }
    }

    /**
     * A two-way split computed from type_ alone.
     */
    public enum Kind { INVALID, CLUB }

    public Kind getKind() {
        // Example: type_ 3 (IRON) and an unknown 12 both give CLUB; only 0 gives INVALID, whatever
        // number and deciLoft hold.
        return this.type_ == 0 ? Kind.INVALID : Kind.CLUB;
    }
    
    public ClubType getType() {
        ClubType result = ClubType.forNumber(this.type_);
        // Example: a parsed type of 12 reads as UNRECOGNIZED here, while type_ still holds 12 and
        // is written back unchanged.
        return result == null ? ClubType.UNRECOGNIZED : result;
    }

    private void setType(ClubType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Stores the constant's wire number.
        this.type_ = value.getNumber();
    }

    public int getNumber() {
        return this.number_;
    }

    private void setNumber(int value) {
        this.number_ = value;
    }

    public int getDeciLoft() {
        return this.deciLoft_;
    }

    private void setDeciLoft(int value) {
        this.deciLoft_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Zero fields are left out, so a default Position writes no bytes.
        if (this.type_ != 0) {
            output.writeEnum(1, this.type_);
        }
        if (this.number_ != 0) {
            // A negative int32 is sign-extended and takes ten bytes on the wire.
            output.writeInt32(2, this.number_);
        }
        if (this.deciLoft_ != 0) {
            output.writeInt32(3, this.deciLoft_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.type_ != 0) {
            size += CodedOutputStream.computeEnumSize(1, this.type_);
        }
        if (this.number_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.number_);
        }
        if (this.deciLoft_ != 0) {
            // Example: IRON, number 7, deciLoft 105 gives three fields of one tag byte plus one
            // value byte each, since every value is below 128, for 6 bytes in all.
            size += CodedOutputStream.computeInt32Size(3, this.deciLoft_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Position parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Position getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Position> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Position, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setType(ClubType value) {
            // Copies the instance before writing so the shared default stays all zero.
            copyOnWrite();
            ((Position) this.instance).setType(value);
            return this;
        }

        public Builder setNumber(int value) {
            copyOnWrite();
            ((Position) this.instance).setNumber(value);
            return this;
        }

        public Builder setDeciLoft(int value) {
            copyOnWrite();
            ((Position) this.instance).setDeciLoft(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Position();
            // Non-null reports initialized; no field is required.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Position other = (Position) arg1;
                // When merging, each nonzero field of the other message replaces this one's, and
                // zero fields leave this one's value unchanged.
                this.type_ = visitor.visitInt(this.type_ != 0, this.type_, other.type_ != 0, other.type_);
                this.number_ = visitor.visitInt(this.number_ != 0, this.number_, other.number_ != 0, other.number_);
                this.deciLoft_ = visitor.visitInt(this.deciLoft_ != 0, this.deciLoft_, other.deciLoft_ != 0, other.deciLoft_);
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
                            // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint):
                            // field << 3 | 0.
                            case 8:
                                // readEnum accepts any int, including numbers ClubType does not
                                // name.
                                this.type_ = input.readEnum();
                                break;
                            case 16:
                                this.number_ = input.readInt32();
                                break;
                            case 24:
                                this.deciLoft_ = input.readInt32();
                                break;
                            default:
                                // Unknown fields are skipped and dropped; an end-group tag ends
                                // the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped for dynamicMethod's unchecked signature, with the partly read
                    // message attached.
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
                    synchronized (Position.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after the stream-merge branch breaks.
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new Position();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
