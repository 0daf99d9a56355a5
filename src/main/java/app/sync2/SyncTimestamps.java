/*
 * Holds five long timestamp values as an immutable protobuf-lite message, encoded as field numbers
 * 1, 2, 3, 4 and 6. Instances come either from newBuilder or from parsing. The builder's setters
 * copy the instance before writing through the private setters. Parsing goes through
 * dynamicMethod's MERGE_FROM_STREAM, which fills a fresh mutable instance tag by tag.
 * getSerializedSize and writeTo must visit the same fields with the same zero checks and wire
 * types, because the cached size is what the library uses to size the output. A value of 0 means
 * unset when sizing, when writing and in VISIT.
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

public final class SyncTimestamps extends GeneratedMessageLite<SyncTimestamps, SyncTimestamps.SyncTimestampsBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable empty message; builders start from it, and GET_DEFAULT_INSTANCE returns it.
     */
    private static final SyncTimestamps DEFAULT_INSTANCE;
    private long createdAt_;
    private long expiresAt_;
    private long syncedAt_;
    private long updatedAt_;
    private long deletedAt_;
    /**
     * Created lazily by GET_PARSER; it is volatile so the unlocked first check in that case sees a
     * fully built parser.
     */
    private static volatile Parser<SyncTimestamps> PARSER;

    private SyncTimestamps() {
    }

    /**
     * The private setters change the instance in place, so they are reached only through the
     * builder, after copyOnWrite.
     */
    private void setCreatedAt(long value) {
        this.createdAt_ = value;
    }

    private void setExpiresAt(long value) {
        this.expiresAt_ = value;
    }

    private void setSyncedAt(long value) {
        this.syncedAt_ = value;
    }

    private void setUpdatedAt(long value) {
        this.updatedAt_ = value;
    }

    private void setDeletedAt(long value) {
        this.deletedAt_ = value;
    }

    public long getCreatedAt() {
        return this.createdAt_;
    }

    public long getExpiresAt() {
        return this.expiresAt_;
    }

    public long getSyncedAt() {
        return this.syncedAt_;
    }

    public long getUpdatedAt() {
        return this.updatedAt_;
    }

    public long getDeletedAt() {
        return this.deletedAt_;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call; the computed sum is stored there and
        // reused on later calls.
        int i = this.memoizedSerializedSize;
        if (i == -1) {
            i = 0;
            long j = this.createdAt_;
            if (j != 0) {
                // Zero fields cost nothing. Example: createdAt_ = 300 takes one tag byte plus a
                // two-byte varint, 3 bytes in all; a negative value takes a 10-byte varint plus
                // the tag.
                i = 0 + CodedOutputStream.computeInt64Size(1, j);
            }

            j = this.updatedAt_;
            if (j != 0) {
                i += CodedOutputStream.computeInt64Size(2, j);
            }

            j = this.deletedAt_;
            if (j != 0) {
                // Fields 3, 4 and 6 use the uint64 form, which gives a Java long the same varint
                // bytes as int64; field number 5 is not used here.
                i += CodedOutputStream.computeUInt64Size(3, j);
            }

            j = this.syncedAt_;
            if (j != 0) {
                i += CodedOutputStream.computeUInt64Size(4, j);
            }

            j = this.expiresAt_;
            if (j != 0) {
                i += CodedOutputStream.computeUInt64Size(6, j);
            }

            this.memoizedSerializedSize = i;
        }

        return i;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Writes the fields in ascending number order with the same zero checks and wire types as
        // getSerializedSize; changing one method without the other makes the cached size disagree
        // with the bytes written.
        long j = this.createdAt_;
        if (j != 0) {
            output.writeInt64(1, j);
        }

        j = this.updatedAt_;
        if (j != 0) {
            output.writeInt64(2, j);
        }

        j = this.deletedAt_;
        if (j != 0) {
            output.writeUInt64(3, j);
        }

        j = this.syncedAt_;
        if (j != 0) {
            output.writeUInt64(4, j);
        }

        j = this.expiresAt_;
        if (j != 0) {
            output.writeUInt64(6, j);
        }

    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        boolean done = false;
        // Single entry point the protobuf-lite base class calls, selected by method, for
        // construction, builders, merging and parsing.
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new SyncTimestamps();
            // A non-null answer marks the message initialized; there are no required fields to
            // check.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing needs freezing, because all fields are primitives.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SyncTimestampsBuilder();
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor)arg1;
                SyncTimestamps other = (SyncTimestamps)arg2;
                // Each field is passed with a has-flag of value != 0, so zero counts as absent;
                // when merging, a non-zero value from other replaces this one.
                long j1 = this.createdAt_;
                boolean z = j1 != 0L;
                long j2 = other.createdAt_;
                this.createdAt_ = visitor.visitLong(z, j1, j2 != 0L, j2);
                j1 = this.updatedAt_;
                z = j1 != 0L;
                j2 = other.updatedAt_;
                this.updatedAt_ = visitor.visitLong(z, j1, j2 != 0L, j2);
                j1 = this.deletedAt_;
                z = j1 != 0L;
                j2 = other.deletedAt_;
                this.deletedAt_ = visitor.visitLong(z, j1, j2 != 0L, j2);
                j1 = this.syncedAt_;
                z = j1 != 0L;
                j2 = other.syncedAt_;
                this.syncedAt_ = visitor.visitLong(z, j1, j2 != 0L, j2);
                j1 = this.expiresAt_;
                z = j1 != 0L;
                j2 = other.expiresAt_;
                this.expiresAt_ = visitor.visitLong(z, j1, j2 != 0L, j2);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream inputStream = (CodedInputStream)arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite)arg2;

                while(!done) {
                    try {
                        // A tag is the field number shifted left three bits plus the wire type.
                        // Tags 8, 16, 24, 32 and 48 are varint fields 1, 2, 3, 4 and 6; tag 0
                        // marks the end of input.
                        int i = inputStream.readTag();
                        if (i == 0) {
                            done = true;
                            break;
                        }

                        if (i == 8) {
                            this.createdAt_ = inputStream.readInt64();
                            continue;
                        }

                        if (i == 16) {
                            this.updatedAt_ = inputStream.readInt64();
                            continue;
                        }

                        if (i == 24) {
                            this.deletedAt_ = inputStream.readUInt64();
                            continue;
                        }

                        if (i == 32) {
                            this.syncedAt_ = inputStream.readUInt64();
                            continue;
                        }

                        if (i == 48) {
                            this.expiresAt_ = inputStream.readUInt64();
                            continue;
                        }

                        // Unrecognised tags, including field 5 or an unexpected wire type, are
                        // skipped and not kept; skipField returns false on an end-group tag, which
                        // also ends the loop.
                        if (!inputStream.skipField(i)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException ex) {
                        // Parse errors are rethrown unchecked with the partly filled message
                        // attached, since dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (IOException ex) {
                        throw new RuntimeException((new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this));
                    }
                }
            // After the parse loop, control falls through to here; the parsed values stay in this
            // instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class ensures at most one parser is built.
                if (PARSER == null) {
                    synchronized(SyncTimestamps.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }

                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static SyncTimestamps getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SyncTimestamps> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SyncTimestamps.SyncTimestampsBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    static {
        // The default instance is built and made immutable once, at class load, and then shared.
        SyncTimestamps syncTimestamps = new SyncTimestamps();
        DEFAULT_INSTANCE = syncTimestamps;
        syncTimestamps.makeImmutable();
    }

    /**
     * Each setter calls copyOnWrite first, so a message already built from this builder is copied
     * rather than changed; each returns this for chaining.
     */
    public static final class SyncTimestampsBuilder extends GeneratedMessageLite.Builder<SyncTimestamps, SyncTimestampsBuilder> implements MessageLiteOrBuilder {
        /**
         * Starts from the default instance, so fields that are never set read as 0.
         */
        private SyncTimestampsBuilder() {
            super(SyncTimestamps.DEFAULT_INSTANCE);
        }

        public SyncTimestamps.SyncTimestampsBuilder setCreatedAt(long value) {
            copyOnWrite();
            ((SyncTimestamps)this.instance).setCreatedAt(value);
            return this;
        }

        public SyncTimestamps.SyncTimestampsBuilder setExpiresAt(long value) {
            copyOnWrite();
            ((SyncTimestamps)this.instance).setExpiresAt(value);
            return this;
        }

        public SyncTimestamps.SyncTimestampsBuilder setSyncedAt(long value) {
            copyOnWrite();
            ((SyncTimestamps)this.instance).setSyncedAt(value);
            return this;
        }

        public SyncTimestamps.SyncTimestampsBuilder setUpdatedAt(long value) {
            copyOnWrite();
            ((SyncTimestamps)this.instance).setUpdatedAt(value);
            return this;
        }

        public SyncTimestamps.SyncTimestampsBuilder setDeletedAt(long value) {
            copyOnWrite();
            ((SyncTimestamps)this.instance).setDeletedAt(value);
            return this;
        }
    }
}
