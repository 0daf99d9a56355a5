/*
 * Holds a profile made of an edition date, an optional nested handicap index and three strings,
 * and converts it to and from protocol buffer bytes. HandicapIndex is a message of its own, with
 * one int32 and the same build, write and parse steps. The outer message keeps it as a reference
 * that may be null, so an absent index differs from one whose value is 0. Builder edits a copied
 * instance, writeTo and getSerializedSize must skip the same default fields, and the parse branch
 * merges repeated index entries instead of replacing them.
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
 * The golf profile exchanged with the watch; the edition date is in milliseconds and the handicap index in tenths.
 */
public final class GolfProfileMessage extends GeneratedMessageLite<GolfProfileMessage, GolfProfileMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty profile that builders start from; frozen in the static block.
     */
    private static final GolfProfileMessage DEFAULT_INSTANCE;
    private static volatile Parser<GolfProfileMessage> PARSER;
    private long editionDate_ = 0L;
    /**
     * Null means no index was set or read; a non-null index is written even when its value is 0.
     */
    private HandicapIndex handicapIndex_;
    private String pictureUuid_ = "";
    private String amplitudeIdentifier_ = "";
    private String crashlyticsIdentifier_ = "";

    private GolfProfileMessage() {
    }

    public static final class HandicapIndex extends GeneratedMessageLite<HandicapIndex, HandicapIndex.Builder> implements MessageLiteOrBuilder {
        /**
         * Shared default with value 0; getHandicapIndex returns it when no index is present.
         */
        private static final HandicapIndex DEFAULT_INSTANCE;
        private static volatile Parser<HandicapIndex> PARSER;
        private int value_ = 0;

        private HandicapIndex() {
        }

        public int getValue() {
            return this.value_;
        }

        private void setValue(int value) {
            this.value_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // A negative value is written sign-extended as a ten-byte varint, so -1 costs 11 bytes
            // with its tag.
            if (this.value_ != 0) {
                output.writeInt32(1, this.value_);
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed; once computed it is cached and returned.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (this.value_ != 0) {
                // For example a value of 54 needs one varint byte, so the field costs 2 bytes with
                // its tag.
                size += CodedOutputStream.computeInt32Size(1, this.value_);
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public static HandicapIndex parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static HandicapIndex getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<HandicapIndex> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Each setter copies the instance before changing it, so built indexes and the default
         * stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<HandicapIndex, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setValue(int value) {
                copyOnWrite();
                ((HandicapIndex) this.instance).setValue(value);
                return this;
            }

        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new HandicapIndex();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    HandicapIndex other = (HandicapIndex) arg1;
                    // The visitor chooses between the two values, told whether each is non-zero.
                    this.value_ = visitor.visitInt(this.value_ != 0, this.value_, other.value_ != 0, other.value_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tag 0 ends the loop; tag 8 is field 1 with wire type 0 (varint), and
                            // a later entry overwrites an earlier one.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    this.value_ = input.readInt32();
                                    break;
                                default:
                                    // Unknown fields are dropped; a false return on an end-group
                                    // tag stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors leave as RuntimeException carrying the partly read index.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    break;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked locking on the volatile PARSER creates a single parser on
                    // first use.
                    if (PARSER == null) {
                        synchronized (HandicapIndex.class) {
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
            // The frozen default index holds value 0.
            DEFAULT_INSTANCE = new HandicapIndex();
            DEFAULT_INSTANCE.makeImmutable();
        }
    }

    public long getEditionDate() {
        return this.editionDate_;
    }

    private void setEditionDate(long value) {
        this.editionDate_ = value;
    }

    public boolean hasHandicapIndex() {
        // Tells an absent index from one whose value is 0, which getHandicapIndex alone cannot do.
        return this.handicapIndex_ != null;
    }

    public HandicapIndex getHandicapIndex() {
        // Never returns null: an absent index reads as the default instance with value 0.
        return this.handicapIndex_ == null ? HandicapIndex.getDefaultInstance() : this.handicapIndex_;
    }

    private void setHandicapIndex(HandicapIndex value) {
        // Rejects null, so a Builder cannot clear an index once it is set.
        if (value == null) {
            throw new NullPointerException();
        }
        this.handicapIndex_ = value;
    }

    public String getPictureUuid() {
        return this.pictureUuid_;
    }

    private void setPictureUuid(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.pictureUuid_ = value;
    }

    public String getAmplitudeIdentifier() {
        return this.amplitudeIdentifier_;
    }

    private void setAmplitudeIdentifier(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.amplitudeIdentifier_ = value;
    }

    public String getCrashlyticsIdentifier() {
        return this.crashlyticsIdentifier_;
    }

    private void setCrashlyticsIdentifier(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.crashlyticsIdentifier_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Zero numbers and empty strings are left out and read back as the same defaults.
        if (this.editionDate_ != 0L) {
            output.writeUInt64(1, this.editionDate_);
        }
        // Only presence is tested, so an index whose value is 0 still goes out as a field-2 entry
        // with an empty body: one tag byte and a zero length byte.
        if (this.handicapIndex_ != null) {
            output.writeMessage(2, getHandicapIndex());
        }
        if (!this.pictureUuid_.isEmpty()) {
            output.writeString(3, this.pictureUuid_);
        }
        if (!this.amplitudeIdentifier_.isEmpty()) {
            output.writeString(4, this.amplitudeIdentifier_);
        }
        if (!this.crashlyticsIdentifier_.isEmpty()) {
            output.writeString(5, this.crashlyticsIdentifier_);
        }
    }

    @Override
    public int getSerializedSize() {
        // Uses the same -1 marker and cache as the nested index.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.editionDate_ != 0L) {
            // For example an edition date of 1000 takes one tag byte and two varint bytes, 3 in
            // all.
            size += CodedOutputStream.computeUInt64Size(1, this.editionDate_);
        }
        if (this.handicapIndex_ != null) {
            // The nested size is the tag byte, a length varint and the body: an index of 54 gives
            // 1 + 1 + 2 = 4 bytes.
            size += CodedOutputStream.computeMessageSize(2, getHandicapIndex());
        }
        if (!this.pictureUuid_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, this.pictureUuid_);
        }
        if (!this.amplitudeIdentifier_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.amplitudeIdentifier_);
        }
        if (!this.crashlyticsIdentifier_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, this.crashlyticsIdentifier_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static GolfProfileMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static GolfProfileMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GolfProfileMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Every setter calls copyOnWrite first, so the default instance and earlier built messages
     * stay unchanged; setters return this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<GolfProfileMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setEditionDate(long value) {
            copyOnWrite();
            ((GolfProfileMessage) this.instance).setEditionDate(value);
            return this;
        }

        public Builder setHandicapIndex(HandicapIndex value) {
            copyOnWrite();
            ((GolfProfileMessage) this.instance).setHandicapIndex(value);
            return this;
        }

        public Builder setPictureUuid(String value) {
            copyOnWrite();
            ((GolfProfileMessage) this.instance).setPictureUuid(value);
            return this;
        }

        public Builder setAmplitudeIdentifier(String value) {
            copyOnWrite();
            ((GolfProfileMessage) this.instance).setAmplitudeIdentifier(value);
            return this;
        }

        public Builder setCrashlyticsIdentifier(String value) {
            copyOnWrite();
            ((GolfProfileMessage) this.instance).setCrashlyticsIdentifier(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GolfProfileMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // No list fields, so no freezing is needed here.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GolfProfileMessage other = (GolfProfileMessage) arg1;
                this.editionDate_ = visitor.visitLong(this.editionDate_ != 0L, this.editionDate_, other.editionDate_ != 0L, other.editionDate_);
                // For the nested index the visitor receives both references, either of which may
                // be null.
                this.handicapIndex_ = visitor.visitMessage(this.handicapIndex_, other.handicapIndex_);
                this.pictureUuid_ = visitor.visitString(!this.pictureUuid_.isEmpty(), this.pictureUuid_, !other.pictureUuid_.isEmpty(), other.pictureUuid_);
                this.amplitudeIdentifier_ = visitor.visitString(!this.amplitudeIdentifier_.isEmpty(), this.amplitudeIdentifier_, !other.amplitudeIdentifier_.isEmpty(), other.amplitudeIdentifier_);
                this.crashlyticsIdentifier_ = visitor.visitString(!this.crashlyticsIdentifier_.isEmpty(), this.crashlyticsIdentifier_, !other.crashlyticsIdentifier_.isEmpty(), other.crashlyticsIdentifier_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 8 is field 1 with wire type 0 (varint); tags 18, 26, 34 and 42 are
                        // fields 2 to 5 with wire type 2 (length-delimited), since each tag is the
                        // field number shifted left three bits plus the wire type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.editionDate_ = input.readUInt64();
                                break;
                            case 18:
                                // Keeps a builder of any index already present, from an earlier
                                // field-2 entry in the same input or from a message being merged
                                // into.
                                HandicapIndex.Builder subHandicapIndex = this.handicapIndex_ != null ? this.handicapIndex_.toBuilder() : null;
                                this.handicapIndex_ = input.readMessage(HandicapIndex.parser(), extensionRegistry);
                                if (subHandicapIndex != null) {
                                    // The new entry is merged onto the old one: a non-zero new
                                    // value replaces the old value, while a zero keeps it.
                                    subHandicapIndex.mergeFrom(this.handicapIndex_);
                                    this.handicapIndex_ = subHandicapIndex.buildPartial();
                                }
                                break;
                            case 26:
                                // Bytes that are not valid UTF-8 make this throw; the same holds
                                // for the other two strings.
                                this.pictureUuid_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                this.amplitudeIdentifier_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.crashlyticsIdentifier_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not kept; a false return on an
                                // end-group tag stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors leave as RuntimeException with this partly filled profile
                    // attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    // Other I/O failures become InvalidProtocolBufferException with the same
                    // message text before wrapping.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The second check inside the lock stops two threads from both creating a parser.
                if (PARSER == null) {
                    synchronized (GolfProfileMessage.class) {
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
        // The default profile has no index, a zero date and empty strings, and is frozen before
        // any builder or parser uses it.
        DEFAULT_INSTANCE = new GolfProfileMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
