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
 * The tee a player plays from: name (1), course rating in tenths (2), slope (3) and colour as hex
 * text (4).
 */
public final class Club extends GeneratedMessageLite<Club, Club.ClubBuilder> implements MessageLiteOrBuilder {
    private static final Club DEFAULT_INSTANCE = new Club();
    private static volatile Parser<Club> PARSER;


    private String name_ = "";
    private int deciSSS_ = 0;
    private int slope_ = 0;
    private String hexColor_ = "";

    private Club() {
    }

    public String getName() {
        return name_;
    }

    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
    }

    public int getDeciSSS() {
        return deciSSS_;
    }

    private void setDeciSSS(int value) {
        deciSSS_ = value;
    }

    public int getSlope() {
        return slope_;
    }

    private void setSlope(int value) {
        slope_ = value;
    }

    public String getHexColor() {
        return hexColor_;
    }

    private void setHexColor(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        hexColor_ = value;
    }

    /** Default values are not written, as in proto3. */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!name_.isEmpty()) {
            output.writeString(1, name_);
        }
        if (deciSSS_ != 0) {
            output.writeInt32(2, deciSSS_);
        }
        if (slope_ != 0) {
            output.writeInt32(3, slope_);
        }
        if (!hexColor_.isEmpty()) {
            output.writeString(4, hexColor_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!name_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, name_);
        }
        if (deciSSS_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, deciSSS_);
        }
        if (slope_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, slope_);
        }
        if (!hexColor_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, hexColor_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static Club parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClubBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class ClubBuilder extends GeneratedMessageLite.Builder<Club, ClubBuilder> implements MessageLiteOrBuilder {
        private ClubBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public ClubBuilder setName(String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public ClubBuilder setDeciSSS(int value) {
            copyOnWrite();
            instance.setDeciSSS(value);
            return this;
        }

        public ClubBuilder setSlope(int value) {
            copyOnWrite();
            instance.setSlope(value);
            return this;
        }

        public ClubBuilder setHexColor(String value) {
            copyOnWrite();
            instance.setHexColor(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Club();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ClubBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Club other = (Club) arg1;
                name_ = visitor.visitString(!name_.isEmpty(), name_, !other.name_.isEmpty(), other.name_);
                deciSSS_ = visitor.visitInt(deciSSS_ != 0, deciSSS_, other.deciSSS_ != 0, other.deciSSS_);
                slope_ = visitor.visitInt(slope_ != 0, slope_, other.slope_ != 0, other.slope_);
                hexColor_ = visitor.visitString(!hexColor_.isEmpty(), hexColor_, !other.hexColor_.isEmpty(), other.hexColor_);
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
                                name_ = input.readStringRequireUtf8();
                                break;
                            }
                            case 16: {
                                deciSSS_ = input.readInt32();
                                break;
                            }
                            case 24: {
                                slope_ = input.readInt32();
                                break;
                            }
                            case 34: {
                                hexColor_ = input.readStringRequireUtf8();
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
                    synchronized (Club.class) {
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

    public static Club getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Club> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
