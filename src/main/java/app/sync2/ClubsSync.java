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
 * Club sync content of a SyncMessage: message id (1), clubs (2), the highest sync timestamp the
 * clubs carry (3) and the timestamp the sender last synced at (4).
 */
public final class ClubsSync extends GeneratedMessageLite<ClubsSync, ClubsSync.Builder> implements MessageLiteOrBuilder {
    private static final ClubsSync DEFAULT_INSTANCE = new ClubsSync();
    private static volatile Parser<ClubsSync> PARSER;


    private long id_ = 0L;
    private Internal.ProtobufList<ProtoClub> clubs_ = emptyProtobufList();
    private long maxTimestamp_ = 0L;
    private long latestSyncTimestamp_ = 0L;

    private ClubsSync() {
    }

    public long getId() {
        return id_;
    }

    private void setId(long value) {
        id_ = value;
    }

    public java.util.List<ProtoClub> getClubsList() {
        return clubs_;
    }

    public int getClubsCount() {
        return clubs_.size();
    }

    private void addAllClubs(Iterable<? extends ProtoClub> values) {
        if (!clubs_.isModifiable()) {
            clubs_ = GeneratedMessageLite.mutableCopy(clubs_);
        }
        AbstractMessageLite.addAll(values, clubs_);
    }

    public long getMaxTimestamp() {
        return maxTimestamp_;
    }

    private void setMaxTimestamp(long value) {
        maxTimestamp_ = value;
    }

    public long getLatestSyncTimestamp() {
        return latestSyncTimestamp_;
    }

    private void setLatestSyncTimestamp(long value) {
        latestSyncTimestamp_ = value;
    }

    /** Default values are not written, as in proto3. */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (id_ != 0L) {
            output.writeInt64(1, id_);
        }
        for (int n = 0; n < clubs_.size(); n++) {
            output.writeMessage(2, clubs_.get(n));
        }
        if (maxTimestamp_ != 0L) {
            output.writeInt64(3, maxTimestamp_);
        }
        if (latestSyncTimestamp_ != 0L) {
            output.writeInt64(4, latestSyncTimestamp_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (id_ != 0L) {
            size += CodedOutputStream.computeInt64Size(1, id_);
        }
        for (int n = 0; n < clubs_.size(); n++) {
            size += CodedOutputStream.computeMessageSize(2, clubs_.get(n));
        }
        if (maxTimestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(3, maxTimestamp_);
        }
        if (latestSyncTimestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(4, latestSyncTimestamp_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ClubsSync parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClubsSync, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setId(long value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        public Builder addAllClubs(Iterable<? extends ProtoClub> values) {
            copyOnWrite();
            instance.addAllClubs(values);
            return this;
        }

        public Builder setMaxTimestamp(long value) {
            copyOnWrite();
            instance.setMaxTimestamp(value);
            return this;
        }

        public Builder setLatestSyncTimestamp(long value) {
            copyOnWrite();
            instance.setLatestSyncTimestamp(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClubsSync();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                clubs_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ClubsSync other = (ClubsSync) arg1;
                id_ = visitor.visitLong(id_ != 0L, id_, other.id_ != 0L, other.id_);
                clubs_ = visitor.visitList(clubs_, other.clubs_);
                maxTimestamp_ = visitor.visitLong(maxTimestamp_ != 0L, maxTimestamp_, other.maxTimestamp_ != 0L, other.maxTimestamp_);
                latestSyncTimestamp_ = visitor.visitLong(latestSyncTimestamp_ != 0L, latestSyncTimestamp_, other.latestSyncTimestamp_ != 0L, other.latestSyncTimestamp_);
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
                            case 8: {
                                id_ = input.readInt64();
                                break;
                            }
                            case 18: {
                                if (!clubs_.isModifiable()) {
                                    clubs_ = GeneratedMessageLite.mutableCopy(clubs_);
                                }
                                clubs_.add(input.readMessage(ProtoClub.parser(), extensionRegistry));
                                break;
                            }
                            case 24: {
                                maxTimestamp_ = input.readInt64();
                                break;
                            }
                            case 32: {
                                latestSyncTimestamp_ = input.readInt64();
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
                    synchronized (ClubsSync.class) {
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

    public static ClubsSync getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ClubsSync> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
