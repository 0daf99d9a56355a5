/*
 * Holds four protobuf-lite fields, a name string, two int32 values and a colour string, numbered 1
 * to 4 on the wire. Built instances do not change: the setters are private, and callers reach them
 * only through ClubBuilder, which starts from DEFAULT_INSTANCE and copies on write. writeTo and
 * getSerializedSize both skip a field at its default (empty string or zero), so such values are
 * not sent and read back as defaults. Parsing goes through parseFrom or parser into
 * dynamicMethod's MERGE_FROM_STREAM branch, which fills a new mutable instance tag by tag.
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
 * The tee a player plays from on the scorecard: name, SSS in tenths, slope and colour.
 */
public final class Club extends GeneratedMessageLite<Club, Club.ClubBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, frozen in the static block; newBuilder, getDefaultInstance and parsing
     * all start from it.
     */
    private static final Club DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked lock publishes a fully built
     * parser to other threads.
     */
    private static volatile Parser<Club> PARSER;
    private String name_ = "";
    private int deciSSS_ = 0;
    private int slope_ = 0;
    private String hexColor_ = "";

    private Club() {
    }

    public String getName() {
        return this.name_;
    }

    private void setName(String value) {
        // Protobuf string fields cannot hold null, so null is refused here rather than failing
        // later when writeTo calls isEmpty.
        if (value == null) {
            throw new NullPointerException();
        }
        this.name_ = value;
    }

    public int getDeciSSS() {
        return this.deciSSS_;
    }

    private void setDeciSSS(int value) {
        this.deciSSS_ = value;
    }

    public int getSlope() {
        return this.slope_;
    }

    private void setSlope(int value) {
        this.slope_ = value;
    }

    public String getHexColor() {
        return this.hexColor_;
    }

    private void setHexColor(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.hexColor_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Each field is written with its number only when not at its default; a negative int32 is
        // still written, as a ten-byte varint.
        if (!this.name_.isEmpty()) {
            output.writeString(1, this.name_);
        }
        if (this.deciSSS_ != 0) {
            output.writeInt32(2, this.deciSSS_);
        }
        if (this.slope_ != 0) {
            output.writeInt32(3, this.slope_);
        }
        if (!this.hexColor_.isEmpty()) {
            output.writeString(4, this.hexColor_);
        }
    }

    @Override
    public int getSerializedSize() {
        // Uses the cached size when present, since -1 marks it as not yet computed; the cache
        // holds because a built message does not change.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.name_.isEmpty()) {
            // For example, name "Red" takes 5 bytes (one tag byte, one length byte, three
            // characters), and deciSSS_ 720 takes 3 (one tag byte, a two-byte varint).
            size += CodedOutputStream.computeStringSize(1, this.name_);
        }
        if (this.deciSSS_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, this.deciSSS_);
        }
        if (this.slope_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, this.slope_);
        }
        if (!this.hexColor_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.hexColor_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Club parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ClubBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Club getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Club> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class ClubBuilder extends GeneratedMessageLite.Builder<Club, ClubBuilder> implements MessageLiteOrBuilder {
        private ClubBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public ClubBuilder setName(String value) {
            // Copies the instance first if it is still shared, so earlier built messages and the
            // default instance stay unchanged.
            copyOnWrite();
            ((Club) this.instance).setName(value);
            return this;
        }

        public ClubBuilder setDeciSSS(int value) {
            copyOnWrite();
            ((Club) this.instance).setDeciSSS(value);
            return this;
        }

        public ClubBuilder setSlope(int value) {
            copyOnWrite();
            ((Club) this.instance).setSlope(value);
            return this;
        }

        public ClubBuilder setHexColor(String value) {
            copyOnWrite();
            ((Club) this.instance).setHexColor(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The base class calls this for creating, building, comparing and parsing, choosing the
        // branch by the method token.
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
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Club other = (Club) arg1;
                // Each field passes whether it is non-default on each side, so a merge or equality
                // visitor treats empty strings and zero as unset.
                this.name_ = visitor.visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.deciSSS_ = visitor.visitInt(this.deciSSS_ != 0, this.deciSSS_, other.deciSSS_ != 0, other.deciSSS_);
                this.slope_ = visitor.visitInt(this.slope_ != 0, this.slope_, other.slope_ != 0, other.slope_);
                this.hexColor_ = visitor.visitString(!this.hexColor_.isEmpty(), this.hexColor_, !other.hexColor_.isEmpty(), other.hexColor_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag is the field number shifted left three bits plus the wire type: 10
                        // and 34 are fields 1 and 4 length-delimited, 16 and 24 are fields 2 and 3
                        // as varints, and 0 means the input has ended.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // A repeated tag overwrites the earlier value, so the last
                                // occurrence wins; invalid UTF-8 throws.
                                this.name_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                this.deciSSS_ = input.readInt32();
                                break;
                            case 24:
                                this.slope_ = input.readInt32();
                                break;
                            case 34:
                                this.hexColor_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and dropped; skipField returns false
                                // on an end-group tag, which also stops reading.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so parse errors travel inside
                    // a RuntimeException with the partly filled message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Plain I/O errors become an InvalidProtocolBufferException first, so both
                    // failures are wrapped the same way.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Club.class) {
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
        // Built once at class load and frozen, so every builder and parser can start from this one
        // shared instance.
        DEFAULT_INSTANCE = new Club();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
