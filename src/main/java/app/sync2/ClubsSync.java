/*
 * Holds a list of club messages plus four scalar fields and converts them to and from protocol
 * buffer bytes. All setters are private and reached only through Builder, which edits a copy of
 * the instance, and a frozen static default instance backs newBuilder, parseFrom and parser.
 * writeTo and getSerializedSize must skip and count exactly the same fields, while reading runs
 * through the MERGE_FROM_STREAM branch of dynamicMethod, which maps each wire tag back to a field.
 * Zero numbers and empty strings are left off the wire and read back as the same defaults.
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
 * Clubs exchanged with the watch: the clubs, the newest sync timestamp they carry, the timestamp the sender last synced and, for staged syncs, the duration.
 */
public final class ClubsSync extends GeneratedMessageLite<ClubsSync, ClubsSync.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared empty instance that every builder starts from; the static block freezes it, and it
     * must stay unchanged.
     */
    private static final ClubsSync DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request; volatile so the double-checked locking there hands
     * other threads a fully built parser.
     */
    private static volatile Parser<ClubsSync> PARSER;
    /**
     * Starts as the library's shared empty list, which cannot be changed, so ensureClubsIsMutable
     * and the parse loop swap in a mutable copy before the first add.
     */
    private Internal.ProtobufList<ProtoClub> clubs_ = emptyProtobufList();
    private long maxTimestamp_ = 0L;
    private long latestSyncTimestamp_ = 0L;
    private String staged_ = "";
    private long durationMillis_ = 0L;

    private ClubsSync() {
    }

    public java.util.List<ProtoClub> getClubsList() {
        // Returns the internal list itself, not a copy; MAKE_IMMUTABLE freezes it when the message
        // is built or parsed.
        return this.clubs_;
    }

    public int getClubsCount() {
        return this.clubs_.size();
    }

    private void ensureClubsIsMutable() {
        if (!this.clubs_.isModifiable()) {
            this.clubs_ = GeneratedMessageLite.mutableCopy(this.clubs_);
        }
    }

    private void addClubs(ProtoClub value) {
        // Checked before the list is touched, so a rejected null leaves the list unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        ensureClubsIsMutable();
        this.clubs_.add(value);
    }

    private void addAllClubs(Iterable<? extends ProtoClub> values) {
        ensureClubsIsMutable();
        AbstractMessageLite.addAll(values, this.clubs_);
    }

    public long getMaxTimestamp() {
        return this.maxTimestamp_;
    }

    private void setMaxTimestamp(long value) {
        this.maxTimestamp_ = value;
    }

    public long getLatestSyncTimestamp() {
        return this.latestSyncTimestamp_;
    }

    private void setLatestSyncTimestamp(long value) {
        this.latestSyncTimestamp_ = value;
    }

    public String getStaged() {
        return this.staged_;
    }

    private void setStaged(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.staged_ = value;
    }

    public long getDurationMillis() {
        return this.durationMillis_;
    }

    private void setDurationMillis(long value) {
        this.durationMillis_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Each club is written as its own field-1 entry, so an empty list writes nothing.
        for (int i = 0; i < this.clubs_.size(); i++) {
            output.writeMessage(1, this.clubs_.get(i));
        }
        // A zero value is not written and parses back as 0, so zero cannot be told apart from
        // unset.
        if (this.maxTimestamp_ != 0L) {
            output.writeUInt64(2, this.maxTimestamp_);
        }
        if (this.latestSyncTimestamp_ != 0L) {
            output.writeUInt64(3, this.latestSyncTimestamp_);
        }
        if (!this.staged_.isEmpty()) {
            output.writeString(4, this.staged_);
        }
        if (this.durationMillis_ != 0L) {
            output.writeUInt64(5, this.durationMillis_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call; after that the cached size is
        // returned without looking at the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.clubs_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, this.clubs_.get(i));
        }
        if (this.maxTimestamp_ != 0L) {
            // Each uint64 costs one tag byte plus its varint; for example 1000 needs two varint
            // bytes, since it is at least 128 and below 16384, so the result is 3.
            size += CodedOutputStream.computeUInt64Size(2, this.maxTimestamp_);
        }
        if (this.latestSyncTimestamp_ != 0L) {
            size += CodedOutputStream.computeUInt64Size(3, this.latestSyncTimestamp_);
        }
        if (!this.staged_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.staged_);
        }
        if (this.durationMillis_ != 0L) {
            size += CodedOutputStream.computeUInt64Size(5, this.durationMillis_);
        }
        // The cache relies on the fields not changing afterwards; Builder makes its changes on a
        // copy instead.
        this.memoizedSerializedSize = size;
        return size;
    }

    public static ClubsSync parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ClubsSync getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ClubsSync> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Every setter calls copyOnWrite first, so the default instance and earlier built messages
     * stay unchanged; setters return this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ClubsSync, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addClubs(ProtoClub value) {
            copyOnWrite();
            ((ClubsSync) this.instance).addClubs(value);
            return this;
        }

        public Builder addAllClubs(Iterable<? extends ProtoClub> values) {
            copyOnWrite();
            ((ClubsSync) this.instance).addAllClubs(values);
            return this;
        }

        public Builder setMaxTimestamp(long value) {
            copyOnWrite();
            ((ClubsSync) this.instance).setMaxTimestamp(value);
            return this;
        }

        public Builder setLatestSyncTimestamp(long value) {
            copyOnWrite();
            ((ClubsSync) this.instance).setLatestSyncTimestamp(value);
            return this;
        }

        public Builder setStaged(String value) {
            copyOnWrite();
            ((ClubsSync) this.instance).setStaged(value);
            return this;
        }

        public Builder setDurationMillis(long value) {
            copyOnWrite();
            ((ClubsSync) this.instance).setDurationMillis(value);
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
                // Only the list needs freezing; the other fields are primitives or strings, which
                // cannot be changed in place.
                this.clubs_.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ClubsSync other = (ClubsSync) arg1;
                // The visitor chooses the value to keep for each pair, given whether each side
                // holds a non-default value.
                this.clubs_ = visitor.visitList(this.clubs_, other.clubs_);
                this.maxTimestamp_ = visitor.visitLong(this.maxTimestamp_ != 0L, this.maxTimestamp_, other.maxTimestamp_ != 0L, other.maxTimestamp_);
                this.latestSyncTimestamp_ = visitor.visitLong(this.latestSyncTimestamp_ != 0L, this.latestSyncTimestamp_, other.latestSyncTimestamp_ != 0L, other.latestSyncTimestamp_);
                this.staged_ = visitor.visitString(!this.staged_.isEmpty(), this.staged_, !other.staged_.isEmpty(), other.staged_);
                this.durationMillis_ = visitor.visitLong(this.durationMillis_ != 0L, this.durationMillis_, other.durationMillis_ != 0L, other.durationMillis_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at end of input. A tag is the field number shifted
                        // left three bits plus the wire type: 10 is field 1 with type 2
                        // (length-delimited), 16, 24 and 40 are fields 2, 3 and 5 with type 0
                        // (varint), and 34 is field 4 with type 2.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Each field-1 entry appends one club, so repeated entries pile up
                                // in arrival order.
                                if (!this.clubs_.isModifiable()) {
                                    this.clubs_ = GeneratedMessageLite.mutableCopy(this.clubs_);
                                }
                                this.clubs_.add(input.readMessage(ProtoClub.parser(), extensionRegistry));
                                break;
                            case 16:
                                this.maxTimestamp_ = input.readUInt64();
                                break;
                            case 24:
                                this.latestSyncTimestamp_ = input.readUInt64();
                                break;
                            case 34:
                                // Bytes that are not valid UTF-8 make this throw, which ends the
                                // parse with an error.
                                this.staged_ = input.readStringRequireUtf8();
                                break;
                            case 40:
                                this.durationMillis_ = input.readUInt64();
                                break;
                            default:
                                // Unknown fields are skipped and dropped; skipField returns false
                                // on an end-group tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors leave as RuntimeException, carrying this partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (java.io.IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The second check inside the lock stops two threads from both creating a parser.
                if (PARSER == null) {
                    synchronized (ClubsSync.class) {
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
        DEFAULT_INSTANCE = new ClubsSync();
        // Freezing also makes the default instance's clubs list immutable.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
