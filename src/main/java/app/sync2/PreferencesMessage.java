/*
 * Holds a set of user preference values plus an edit timestamp as an immutable protobuf-lite
 * message, and converts it to and from the protobuf wire format. Values are set only through the
 * nested Builder, whose setters call the private setters on the builder's instance; parseFrom and
 * parser() go through the MERGE_FROM_STREAM branch of dynamicMethod. writeTo and getSerializedSize
 * skip and emit the same fields in the same order. The size is cached once computed, which relies
 * on the message not changing after it is built.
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
 * The user preferences exchanged with the watch, with the time (milliseconds) of their last edition.
 */
public final class PreferencesMessage extends GeneratedMessageLite<PreferencesMessage, PreferencesMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty, frozen instance: getDefaultInstance returns it, newBuilder starts from it, and
     * the parser uses it as the template for new messages.
     */
    private static final PreferencesMessage DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked locking there hands a fully
     * built parser to other threads.
     */
    private static volatile Parser<PreferencesMessage> PARSER;
    /**
     * Each field holds its proto3 default (0, empty string, false) until set; writeTo treats a
     * default as absent, so a field set to its default is never sent and reads back the same as
     * one never set.
     */
    private long lastEditionTimestamp_ = 0L;
    private String measurementSystem_ = "";
    private boolean prefersWatchGps_ = false;
    private String smartTarget_ = "";
    private String holeTracking_ = "";

    private PreferencesMessage() {
    }

    public long getLastEditionTimestamp() {
        return this.lastEditionTimestamp_;
    }

    private void setLastEditionTimestamp(long value) {
        this.lastEditionTimestamp_ = value;
    }

    public String getMeasurementSystem() {
        return this.measurementSystem_;
    }

    /**
     * Null is rejected because writeTo and getSerializedSize call isEmpty() on the string fields;
     * a null passed to the builder throws here before anything is stored.
     */
    private void setMeasurementSystem(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.measurementSystem_ = value;
    }

    public boolean getPrefersWatchGps() {
        return this.prefersWatchGps_;
    }

    private void setPrefersWatchGps(boolean value) {
        this.prefersWatchGps_ = value;
    }

    public String getSmartTarget() {
        return this.smartTarget_;
    }

    private void setSmartTarget(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.smartTarget_ = value;
    }

    public String getHoleTracking() {
        return this.holeTracking_;
    }

    private void setHoleTracking(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.holeTracking_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Field number 1, skipped when zero. writeUInt64 writes the long as an unsigned varint, so
        // a negative value takes the full 10 bytes rather than failing.
        if (this.lastEditionTimestamp_ != 0L) {
            output.writeUInt64(1, this.lastEditionTimestamp_);
        }
        if (!this.measurementSystem_.isEmpty()) {
            output.writeString(2, this.measurementSystem_);
        }
        // The flag is written only when true, since false is the default and costs no bytes.
        if (this.prefersWatchGps_) {
            output.writeBool(3, this.prefersWatchGps_);
        }
        if (!this.smartTarget_.isEmpty()) {
            output.writeString(4, this.smartTarget_);
        }
        if (!this.holeTracking_.isEmpty()) {
            output.writeString(5, this.holeTracking_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the size has been computed; the first call computes
        // and stores it, and later calls return the stored value.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.lastEditionTimestamp_ != 0L) {
            // Each term is one tag byte plus the value: a timestamp of 300 needs 9 bits, so two
            // varint bytes and 3 bytes in all.
            size += CodedOutputStream.computeUInt64Size(1, this.lastEditionTimestamp_);
        }
        if (!this.measurementSystem_.isEmpty()) {
            // A string costs the tag, a length varint and its UTF-8 bytes: "abc" gives 1 + 1 + 3 =
            // 5. A true bool costs 2.
            size += CodedOutputStream.computeStringSize(2, this.measurementSystem_);
        }
        if (this.prefersWatchGps_) {
            size += CodedOutputStream.computeBoolSize(3, this.prefersWatchGps_);
        }
        if (!this.smartTarget_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.smartTarget_);
        }
        if (!this.holeTracking_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, this.holeTracking_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static PreferencesMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed bytes or invalid UTF-8 in a string
        // field; unknown fields are skipped rather than rejected.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PreferencesMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PreferencesMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PreferencesMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLastEditionTimestamp(long value) {
            // copyOnWrite() clones the underlying instance if build() has already handed it out,
            // so messages built earlier keep their values when the builder is changed later.
            copyOnWrite();
            ((PreferencesMessage) this.instance).setLastEditionTimestamp(value);
            return this;
        }

        public Builder setMeasurementSystem(String value) {
            copyOnWrite();
            ((PreferencesMessage) this.instance).setMeasurementSystem(value);
            return this;
        }

        public Builder setPrefersWatchGps(boolean value) {
            copyOnWrite();
            ((PreferencesMessage) this.instance).setPrefersWatchGps(value);
            return this;
        }

        public Builder setSmartTarget(String value) {
            copyOnWrite();
            ((PreferencesMessage) this.instance).setSmartTarget(value);
            return this;
        }

        public Builder setHoleTracking(String value) {
            copyOnWrite();
            ((PreferencesMessage) this.instance).setHoleTracking(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PreferencesMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PreferencesMessage other = (PreferencesMessage) arg1;
                // Each visit call gets (this has value, this value, other has value, other value);
                // when merging, other's value replaces this one only where other's is non-default.
                // For the boolean the value itself is the presence flag, so a false in other never
                // clears a true here.
                this.lastEditionTimestamp_ = visitor.visitLong(this.lastEditionTimestamp_ != 0L, this.lastEditionTimestamp_, other.lastEditionTimestamp_ != 0L, other.lastEditionTimestamp_);
                this.measurementSystem_ = visitor.visitString(!this.measurementSystem_.isEmpty(), this.measurementSystem_, !other.measurementSystem_.isEmpty(), other.measurementSystem_);
                this.prefersWatchGps_ = visitor.visitBoolean(this.prefersWatchGps_, this.prefersWatchGps_, other.prefersWatchGps_, other.prefersWatchGps_);
                this.smartTarget_ = visitor.visitString(!this.smartTarget_.isEmpty(), this.smartTarget_, !other.smartTarget_.isEmpty(), other.smartTarget_);
                this.holeTracking_ = visitor.visitString(!this.holeTracking_.isEmpty(), this.holeTracking_, !other.holeTracking_.isEmpty(), other.holeTracking_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tags are (field << 3) | wire type: 8 is field 1 as a varint, 18 field 2
                        // length-delimited, 24 field 3 varint, 34 and 42 fields 4 and 5
                        // length-delimited. A tag of 0 means the input has ended. A field that
                        // appears twice keeps its later value.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.lastEditionTimestamp_ = input.readUInt64();
                                break;
                            case 18:
                                this.measurementSystem_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                this.prefersWatchGps_ = input.readBool();
                                break;
                            case 34:
                                this.smartTarget_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                this.holeTracking_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Fields this message does not know are skipped, so data with
                                // extra fields still parses; skipField returns false on an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors leave as a RuntimeException carrying the partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The unlocked check avoids taking the lock once the parser exists, and the second
                // check inside the lock keeps two threads from both creating one.
                if (PARSER == null) {
                    synchronized (PreferencesMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // MERGE_FROM_STREAM breaks out to here after parsing into this instance.
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new PreferencesMessage();
        // Frozen at class load, so the shared default cannot be changed by code that reaches it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
