/*
 * Defines a protobuf-lite message with three int fields, numbered 1, 2 and 3, each encoded as a
 * uint32 varint. Instances are immutable once built. Builder starts from the shared all-zero
 * default, copies it before the first change, and writes through the private setters.
 * dynamicMethod is the single entry point the protobuf runtime uses for parsing, merging, builder
 * creation and parser lookup. writeTo and getSerializedSize both skip zero fields, so on the wire
 * a zero value and an unset field look the same.
 */
package app.sync2;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

public final class IntTriple extends GeneratedMessageLite<IntTriple, IntTriple.Builder> implements MessageLiteOrBuilder {
    /**
     * Created lazily in the GET_PARSER case. It is volatile so that a thread passing the unlocked
     * null check sees a fully constructed parser.
     */
    private static volatile Parser<IntTriple> PARSER;
    /**
     * All three fields are zero. The static block below freezes it, and every Builder starts from
     * it.
     */
    private static final IntTriple DEFAULT_INSTANCE = new IntTriple();
    /**
     * Zero means "not set": it is neither written nor counted in the size.
     */
    private int firstValue_;
    private int secondValue_;
    private int thirdValue_;

    private IntTriple() {
    }

    /**
     * Private; in the shown code only the Builder calls these setters, always after copyOnWrite,
     * so a message that has already been built is not changed.
     */
    private void setFirstValue(int value) {
        this.firstValue_ = value;
    }

    public int getFirstValue() {
        return this.firstValue_;
    }

    private void setSecondValue(int value) {
        this.secondValue_ = value;
    }

    public int getSecondValue() {
        return this.secondValue_;
    }

    private void setThirdValue(int value) {
        this.thirdValue_ = value;
    }

    public int getThirdValue() {
        return this.thirdValue_;
    }

    /**
     * Zero fields are skipped. The fields are written in order 1, 2, 3, matching the sizing in
     * getSerializedSize().
     */
    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // A negative int is written as its unsigned 32-bit value, so -1 takes five value bytes.
        int i = this.firstValue_;
        if (i != 0) {
            output.writeUInt32(1, i);
        }
        i = this.secondValue_;
        if (i != 0) {
            output.writeUInt32(2, i);
        }
        i = this.thirdValue_;
        if (i != 0) {
            output.writeUInt32(3, i);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size has not been computed yet. After the first call the sum is cached and
        // returned directly.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        int i = this.firstValue_;
        if (i != 0) {
            // Each term is one tag byte plus the varint length of the value. For (1, 0, 300) that
            // is 2 + 0 + 3 = 5 bytes.
            size = 0 + CodedOutputStream.computeUInt32Size(1, i);
        }
        i = this.secondValue_;
        if (i != 0) {
            size += CodedOutputStream.computeUInt32Size(2, i);
        }
        i = this.thirdValue_;
        if (i != 0) {
            size += CodedOutputStream.computeUInt32Size(3, i);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static IntTriple getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<IntTriple> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        boolean z = false;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new IntTriple();
            // There are no required fields, so a non-null answer is returned straight away.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // There are no repeated or nested fields to freeze, so there is nothing to do.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT:
                IntTriple other = (IntTriple) arg1;
                // The visitor gets, for each field, whether it is nonzero on this and on other.
                // When merging, a nonzero value from other replaces the current one, and a zero
                // leaves it unchanged.
                this.firstValue_ = ((GeneratedMessageLite.Visitor) arg0).visitInt(this.firstValue_ != 0, this.firstValue_, other.firstValue_ != 0, other.firstValue_);
                this.secondValue_ = ((GeneratedMessageLite.Visitor) arg0).visitInt(this.secondValue_ != 0, this.secondValue_, other.secondValue_ != 0, other.secondValue_);
                this.thirdValue_ = ((GeneratedMessageLite.Visitor) arg0).visitInt(this.thirdValue_ != 0, this.thirdValue_, other.thirdValue_ != 0, other.thirdValue_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                while (!z) {
                    try {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tags 8, 16 and 24 are the varint fields 1, 2 and 3
                            if (tag == 8) {
                                // If a field number appears more than once, each read overwrites
                                // the last, so the last value wins.
                                this.firstValue_ = input.readUInt32();
                                continue;
                            }
                            if (tag == 16) {
                                this.secondValue_ = input.readUInt32();
                                continue;
                            }
                            if (tag == 24) {
                                this.thirdValue_ = input.readUInt32();
                                continue;
                            }
                            // Any other tag goes to input.skipField. Parsing stops when the tag is
                            // 0 or skipField returns false.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        z = true;
                    } catch (InvalidProtocolBufferException e) {
                        // Wraps the exception in a RuntimeException and attaches this partly
                        // filled message as the unfinished result.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to the final return of DEFAULT_INSTANCE, as GET_DEFAULT_INSTANCE
                // does.
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (IntTriple.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Any other method request is rejected.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Runs after the field initializer above, so DEFAULT_INSTANCE already exists when it is
        // frozen.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Builder newBuilder() {
        // The new builder holds all zeros until a setter is called.
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Each setter calls copyOnWrite first, so neither the default instance nor an earlier built
     * message is modified.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<IntTriple, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(IntTriple.DEFAULT_INSTANCE);
        }

        /**
         * Setting 0 is the same as leaving the field unset, because writeTo() never writes zeros.
         */
        public Builder setThirdValue(int value) {
            copyOnWrite();
            ((IntTriple) instance).setThirdValue(value);
            return this;
        }

        public Builder setSecondValue(int value) {
            copyOnWrite();
            ((IntTriple) instance).setSecondValue(value);
            return this;
        }

        public Builder setFirstValue(int value) {
            copyOnWrite();
            ((IntTriple) instance).setFirstValue(value);
            return this;
        }
    }
}
