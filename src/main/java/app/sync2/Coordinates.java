/*
 * Carries a latitude and a longitude as two doubles and converts them to and from protocol buffer
 * bytes. Builder edits a copied instance through the private setters. writeTo and
 * getSerializedSize skip a coordinate equal to 0.0 in the same way, and the MERGE_FROM_STREAM
 * branch of dynamicMethod reads tags back into the two fields, so a coordinate of exactly 0.0
 * sends no bytes and parses back as 0.0.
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
 * A position in degrees (field 1 latitude, field 2 longitude).
 */
public final class Coordinates extends GeneratedMessageLite<Coordinates, Coordinates.Builder> implements MessageLiteOrBuilder {
    private static final Coordinates DEFAULT_INSTANCE;
    /**
     * Created on first use by GET_PARSER; volatile so the double-checked locking publishes a fully
     * built parser.
     */
    private static volatile Parser<Coordinates> PARSER;
    private double latitude_ = 0.0;
    private double longitude_ = 0.0;

    private Coordinates() {
    }

    public double getLatitude() {
        return this.latitude_;
    }

    private void setLatitude(double value) {
        this.latitude_ = value;
    }

    public double getLongitude() {
        return this.longitude_;
    }

    private void setLongitude(double value) {
        this.longitude_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // The test uses ==, so -0.0 also counts as zero, is not written and comes back as +0.0;
        // NaN never equals 0.0, so it is written.
        if (this.latitude_ != 0.0) {
            output.writeDouble(1, this.latitude_);
        }
        if (this.longitude_ != 0.0) {
            output.writeDouble(2, this.longitude_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet; otherwise the stored size is returned at
        // once.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.latitude_ != 0.0) {
            // Doubles have a fixed width: one tag byte plus eight value bytes gives 9, so a
            // message with both coordinates non-zero is 18 bytes whatever the values.
            size += CodedOutputStream.computeDoubleSize(1, this.latitude_);
        }
        if (this.longitude_ != 0.0) {
            size += CodedOutputStream.computeDoubleSize(2, this.longitude_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Coordinates parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Coordinates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Coordinates> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Each setter copies the instance before changing it, so built messages and the default
     * instance stay unchanged; calls return this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Coordinates, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLatitude(double value) {
            copyOnWrite();
            ((Coordinates) this.instance).setLatitude(value);
            return this;
        }

        public Builder setLongitude(double value) {
            copyOnWrite();
            ((Coordinates) this.instance).setLongitude(value);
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
            // Nothing to freeze, since both fields are primitive doubles.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Coordinates other = (Coordinates) arg1;
                // The visitor gets each pair of values with flags saying whether each is non-zero
                // and returns the value to keep.
                this.latitude_ = visitor.visitDouble(this.latitude_ != 0.0, this.latitude_, other.latitude_ != 0.0, other.latitude_);
                this.longitude_ = visitor.visitDouble(this.longitude_ != 0.0, this.longitude_, other.longitude_ != 0.0, other.longitude_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // Tag 0 marks the end of input. Tag 9 is (1 << 3) | 1 and tag 17 is (2 <<
                        // 3) | 1: fields 1 and 2 with wire type 1, fixed 64-bit. A later entry for
                        // the same field overwrites an earlier one.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 9:
                                this.latitude_ = input.readDouble();
                                break;
                            case 17:
                                this.longitude_ = input.readDouble();
                                break;
                            default:
                                // Unknown fields are skipped and dropped; a false return, on an
                                // end-group tag, stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors leave as RuntimeException with this partly read message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The check inside the lock keeps two threads from both creating the parser.
                if (PARSER == null) {
                    synchronized (Coordinates.class) {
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
        // The default instance has both coordinates at 0.0 and is frozen before any builder or
        // parser uses it.
        DEFAULT_INSTANCE = new Coordinates();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
