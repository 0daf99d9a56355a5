/*
 * Wraps a single optional preferences message as field 1 of a protobuf-lite message, so it can be
 * carried in a sync exchange and read back. Unlike the scalar fields of the inner message,
 * presence here is tracked by null: hasPreferences tells whether the field was set or received,
 * while getPreferences never returns null and falls back to the inner type's default instance.
 * Building goes through Builder and parsing through the MERGE_FROM_STREAM branch of dynamicMethod,
 * with the inner message serialized nested inside this one.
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
 * The preferences part of a sync message.
 */
public final class PreferencesSync extends GeneratedMessageLite<PreferencesSync, PreferencesSync.Builder> implements MessageLiteOrBuilder {
    private static final PreferencesSync DEFAULT_INSTANCE;
    private static volatile Parser<PreferencesSync> PARSER;
    /**
     * Null means the field is absent; it is written whenever it is non-null, even if the inner
     * message is itself empty.
     */
    private PreferencesMessage preferences_;

    private PreferencesSync() {
    }

    public boolean hasPreferences() {
        return this.preferences_ != null;
    }

    public PreferencesMessage getPreferences() {
        // Returns the shared default instead of null so callers can read inner fields without
        // checking; use hasPreferences to tell an empty message from a missing one.
        return this.preferences_ == null ? PreferencesMessage.getDefaultInstance() : this.preferences_;
    }

    private void setPreferences(PreferencesMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.preferences_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        if (this.preferences_ != null) {
            // Written as a length-delimited field: tag, the nested message's size, then its bytes.
            output.writeMessage(1, getPreferences());
        }
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.preferences_ != null) {
            // computeMessageSize asks the inner message for its size, which the inner message also
            // caches; an inner message of 5 bytes adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, getPreferences());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static PreferencesSync parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PreferencesSync getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PreferencesSync> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PreferencesSync, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setPreferences(PreferencesMessage value) {
            copyOnWrite();
            ((PreferencesSync) this.instance).setPreferences(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PreferencesSync();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PreferencesSync other = (PreferencesSync) arg1;
                // In a merge, an inner message set in other is merged into this one field by
                // field, or taken as is when this one has none.
                this.preferences_ = visitor.visitMessage(this.preferences_, other.preferences_);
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
                            case 10:
                                // Tag 10 is field 1, length-delimited. If the field was already
                                // read, the new occurrence is merged into the old one instead of
                                // replacing it: a first copy with only measurementSystem set and a
                                // second with only smartTarget set yield one message with both.
                                PreferencesMessage.Builder subPreferences = this.preferences_ != null ? this.preferences_.toBuilder() : null;
                                this.preferences_ = input.readMessage(PreferencesMessage.parser(), extensionRegistry);
                                if (subPreferences != null) {
                                    subPreferences.mergeFrom(this.preferences_);
                                    // buildPartial takes the merged instance from the builder
                                    // without an initialization check.
                                    this.preferences_ = subPreferences.buildPartial();
                                }
                                break;
                            default:
                                // Unknown fields are skipped, and the loop also ends when
                                // skipField reports an end-group tag.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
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
                    synchronized (PreferencesSync.class) {
                        if (PARSER == null) {
                            // Created once under the class lock; PARSER is volatile so other
                            // threads see the finished object.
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
        DEFAULT_INSTANCE = new PreferencesSync();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
