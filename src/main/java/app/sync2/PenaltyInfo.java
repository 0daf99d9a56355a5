/*
 * Defines a protobuf-lite message with no fields, so every instance serializes to zero bytes.
 * Parsing still walks the whole input, skipping and discarding each field it meets. Bytes carrying
 * fields this type does not define can therefore be read without error, but nothing of them is
 * kept. Builders and parsing both start from the shared immutable default, and the parser is
 * created lazily from that default.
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
 * Details of a penalty; carries no fields of its own.
 */
public final class PenaltyInfo extends GeneratedMessageLite<PenaltyInfo, PenaltyInfo.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance; the only state any PenaltyInfo can have.
     */
    private static final PenaltyInfo DEFAULT_INSTANCE;
    /**
     * Built on first demand under double-checked locking; volatile for safe publication.
     */
    private static volatile Parser<PenaltyInfo> PARSER;

    private PenaltyInfo() {
    }

    /**
     * Writes nothing: there are no fields, and skipped unknown fields are not retained.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
    }

    @Override
    public int getSerializedSize() {
        // The cached size is computed once and is always 0 here.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        this.memoizedSerializedSize = size;
        return size;
    }

    public static PenaltyInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static PenaltyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PenaltyInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PenaltyInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PenaltyInfo();
            case IS_INITIALIZED:
                // Non-null reports initialized, which holds trivially with no fields.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing needs freezing since there are no repeated or map fields.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                PenaltyInfo other = (PenaltyInfo) arg1;
                // With no fields to compare or merge, the visit leaves this instance as it is.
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
                            // Every nonzero tag is skipped and its bytes dropped; an end-group tag
                            // makes skipField return false and ends the loop.
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the parse error is wrapped
                    // with the partial message attached.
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
                    synchronized (PenaltyInfo.class) {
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
        DEFAULT_INSTANCE = new PenaltyInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
