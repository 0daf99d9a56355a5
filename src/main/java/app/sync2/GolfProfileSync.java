/*
 * Carries at most one golf-profile sub-message as field 1 of a protobuf-lite message, sent as a
 * length-delimited entry and left out entirely when unset. Built instances are immutable. Callers
 * get one either from newBuilder, whose setter copies before it writes, or from parseFrom, which
 * drives dynamicMethod's stream-merge branch through the shared parser. The static default
 * instance is the template every builder starts from and the value returned for an unset read. The
 * parser is created lazily from it on first demand.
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
 * The golf-profile part of a sync message.
 */
public final class GolfProfileSync extends GeneratedMessageLite<GolfProfileSync, GolfProfileSync.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty message, created in the static block before any builder or parser can reach it.
     */
    private static final GolfProfileSync DEFAULT_INSTANCE;
    /**
     * Built lazily under double-checked locking; volatile, so a thread that sees it non-null also
     * sees it fully constructed.
     */
    private static volatile Parser<GolfProfileSync> PARSER;
    /**
     * Null means the field is unset; writeTo, getSerializedSize and hasGolfProfile all test for
     * null rather than comparing with a default.
     */
    private GolfProfileMessage golfProfile_;

    private GolfProfileSync() {
    }

    public boolean hasGolfProfile() {
        return this.golfProfile_ != null;
    }

    public GolfProfileMessage getGolfProfile() {
        // Never returns null: an unset field reads as the sub-message type's shared default, so
        // hasGolfProfile is the only way to tell unset from empty.
        return this.golfProfile_ == null ? GolfProfileMessage.getDefaultInstance() : this.golfProfile_;
    }

    private void setGolfProfile(GolfProfileMessage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.golfProfile_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        if (this.golfProfile_ != null) {
            output.writeMessage(1, getGolfProfile());
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; the first result is cached and reused afterwards.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.golfProfile_ != null) {
            // Counts one tag byte, the varint length prefix and the sub-message's own serialized
            // size.
            size += CodedOutputStream.computeMessageSize(1, getGolfProfile());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static GolfProfileSync parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static GolfProfileSync getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GolfProfileSync> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<GolfProfileSync, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setGolfProfile(GolfProfileMessage value) {
            // Copies the shared instance before the first change, so a message that is still the
            // default is not altered.
            copyOnWrite();
            ((GolfProfileSync) this.instance).setGolfProfile(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GolfProfileSync();
            case IS_INITIALIZED:
                // A non-null answer reports the message as initialized; no field here is required.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                GolfProfileSync other = (GolfProfileSync) arg1;
                // Shared by equality, hashing and merging; when merging, the visitor combines the
                // two sub-messages if both are present.
                this.golfProfile_ = visitor.visitMessage(this.golfProfile_, other.golfProfile_);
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
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                            // sub-message.
                            case 10:
                                // If field 1 appears twice on the wire, the earlier value is kept
                                // aside so that the later one is merged into it rather than
                                // replacing it.
                                GolfProfileMessage.Builder subGolfProfile = this.golfProfile_ != null ? this.golfProfile_.toBuilder() : null;
                                this.golfProfile_ = input.readMessage(GolfProfileMessage.parser(), extensionRegistry);
                                if (subGolfProfile != null) {
                                    subGolfProfile.mergeFrom(this.golfProfile_);
                                    this.golfProfile_ = subGolfProfile.buildPartial();
                                }
                                break;
                            default:
                                // Unknown fields are skipped and not stored; skipField returns
                                // false only for an end-group tag, which also ends this message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod declares no checked exceptions, so the parse error is wrapped,
                    // and the partly read message travels with it.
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
                    synchronized (GolfProfileSync.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after a stream merge, whose branch breaks instead of returning.
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new GolfProfileSync();
        DEFAULT_INSTANCE.makeImmutable();
    }
}
