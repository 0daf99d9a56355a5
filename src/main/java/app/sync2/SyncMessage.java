/*
 * Defines a protobuf-lite message with an int64 timestamp (field 1) and a oneof holding one of
 * five content messages in fields 2 to 6, one of them a RoundsSync. The content object and its
 * field number are kept together in sync_ and syncCase_. Every private setter assigns both, and
 * every getter checks syncCase_ before casting sync_. Callers build instances through Builder,
 * whose setters call copyOnWrite() and then the private setters. dynamicMethod serves the
 * library's parse, merge and parser requests, and getSerializedSize() and writeTo() test the same
 * conditions in the same field order.
 */
package app.sync2;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * A timestamped message carrying one kind of synced content.
 */
public final class SyncMessage extends
  GeneratedMessageLite<
    SyncMessage, SyncMessage.Builder> implements
  MessageLiteOrBuilder {
    /**
     * timestamp_ starts at 0, which counts as unset, and syncCase_ starts at 0, so a new message
     * writes no bytes.
     */
    private SyncMessage() {
        timestamp_ = 0L;
    }
    /**
     * Each constant's number is the field number of its content. forNumber returns null for
     * numbers such as 1 or 7 that no field uses.
     */
    public enum SyncCase
        implements Internal.EnumLite {
        CLUBSSYNC(2),
        ROUNDSSYNC(3),
        PREFERENCESSYNC(4),
        USERINFOSYNC(5),
        GOLFPROFILESYNC(6),
        MSG_NOT_SET(0);
        private final int value;
        private SyncCase(int value) {
            this.value = value;
        }

        public int getNumber() {
            return this.value;
        }

        public static SyncCase forNumber(int value) {
            switch (value) {
                case 0: return MSG_NOT_SET;
                case 2: return CLUBSSYNC;
                case 3: return ROUNDSSYNC;
                case 4: return PREFERENCESSYNC;
                case 5: return USERINFOSYNC;
                case 6: return GOLFPROFILESYNC;
                default: return null;
            }
        }
    }
    /**
     * Field 1. A value of 0 means absent, so it is neither counted nor written.
     */
    private long timestamp_;

    private void setTimestamp(long value) {

        timestamp_ = value;
    }

    // oneof: the field number of the content held in sync_, 0 = not set
    private int syncCase_ = 0;
    /**
     * Holds exactly one content object, whose type matches syncCase_. The casts in
     * getSerializedSize(), writeTo() and the getters depend on that.
     */
    private Object sync_;
    /**
     * syncCase_ only ever holds 0 or 2 to 6, so this never returns null.
     */
    public SyncCase
    getSyncCase() {
        return SyncCase.forNumber(
            syncCase_);
    }

    /**
     * Each content getter returns the held object only when syncCase_ matches its field number.
     * Otherwise it returns that type's default instance, never null.
     */
    public ClubsSync getClubsSync() {
        if (syncCase_ == 2) {
            return (ClubsSync) sync_;
        }
        return ClubsSync.getDefaultInstance();
    }

    /**
     * Each content setter rejects null, then replaces sync_ and syncCase_ together, dropping
     * whatever content was held. After setClubsSync followed by setRoundsSync, only the RoundsSync
     * remains, with case 3.
     */
    private void setClubsSync(ClubsSync value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sync_ = value;
        syncCase_ = 2;
    }

    public RoundsSync getRoundsSync() {
        if (syncCase_ == 3) {
            return (RoundsSync) sync_;
        }
        return RoundsSync.getDefaultInstance();
    }

    private void setRoundsSync(RoundsSync value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sync_ = value;
        syncCase_ = 3;
    }

    public PreferencesSync getPreferencesSync() {
        if (syncCase_ == 4) {
            return (PreferencesSync) sync_;
        }
        return PreferencesSync.getDefaultInstance();
    }

    private void setPreferencesSync(PreferencesSync value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sync_ = value;
        syncCase_ = 4;
    }

    public UserData getUserInfoSync() {
        if (syncCase_ == 5) {
            return (UserData) sync_;
        }
        return UserData.getDefaultInstance();
    }

    private void setUserInfoSync(UserData value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sync_ = value;
        syncCase_ = 5;
    }

    public GolfProfileSync getGolfProfileSync() {
        if (syncCase_ == 6) {
            return (GolfProfileSync) sync_;
        }
        return GolfProfileSync.getDefaultInstance();
    }

    private void setGolfProfileSync(GolfProfileSync value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sync_ = value;
        syncCase_ = 6;
    }

    /**
     * Shared empty instance, frozen by the static block at the end. newBuilder() and the parser
     * both start from it.
     */
    private static final SyncMessage DEFAULT_INSTANCE = new SyncMessage();
    public static SyncMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * A builder made from the default instance, so every field starts unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Built lazily under GET_PARSER. It is volatile so that threads skipping the lock still see
     * the fully built parser.
     */
    private static volatile Parser<SyncMessage> PARSER;


    public static Parser<SyncMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for building up protobuf messages.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<
        SyncMessage, SyncMessage.Builder> implements
      MessageLiteOrBuilder {
        // Construct using SyncMessage.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Null passed to any of these setters throws from the message's setter. copyOnWrite() runs
         * before the message in i is touched.
         */
        public Builder setClubsSync(
            ClubsSync value) {
            copyOnWrite();
            ((SyncMessage) instance)
                .setClubsSync(value);
            return this;
        }

        public Builder setRoundsSync(
            RoundsSync value) {
            copyOnWrite();
            ((SyncMessage) instance)
                .setRoundsSync(value);
            return this;
        }

        public Builder setPreferencesSync(
            PreferencesSync value) {
            copyOnWrite();
            ((SyncMessage) instance)
                .setPreferencesSync(value);
            return this;
        }

        public Builder setUserInfoSync(
            UserData value) {
            copyOnWrite();
            ((SyncMessage) instance)
                .setUserInfoSync(value);
            return this;
        }

        public Builder setGolfProfileSync(
            GolfProfileSync value) {
            copyOnWrite();
            ((SyncMessage) instance)
                .setGolfProfileSync(value);
            return this;
        }

        /**
         * Passing 0 drops the timestamp from the output.
         */
        public Builder setTimestamp(long value) {
            copyOnWrite();
            ((SyncMessage) instance)
                .setTimestamp(value);
            return this;
        }
    }
    /**
     * A timestamp_ of 300 costs 3 bytes: tag 8 plus a two-byte varint. A RoundsSync holding only
     * FULL is 2 bytes, so as field 3 it adds one tag byte, one length byte and those 2 bytes, 7
     * bytes in all.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                .computeInt64Size(1, timestamp_);
        }
        // At most one of these five branches runs, since syncCase_ holds a single number.
        if (syncCase_ == 2) {
            size += CodedOutputStream
                .computeMessageSize(2, (ClubsSync) sync_);
        }
        if (syncCase_ == 3) {
            size += CodedOutputStream
                .computeMessageSize(3, (RoundsSync) sync_);
        }
        if (syncCase_ == 4) {
            size += CodedOutputStream
                .computeMessageSize(4, (PreferencesSync) sync_);
        }
        if (syncCase_ == 5) {
            size += CodedOutputStream
                .computeMessageSize(5, (UserData) sync_);
        }
        if (syncCase_ == 6) {
            size += CodedOutputStream
                .computeMessageSize(6, (GolfProfileSync) sync_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Same conditions and ascending field order as getSerializedSize(), so the cached size matches
     * the output.
     */
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
        if (timestamp_ != 0L) {
            output.writeInt64(1, timestamp_);
        }
        if (syncCase_ == 2) {
            output.writeMessage(2, (ClubsSync) sync_);
        }
        if (syncCase_ == 3) {
            output.writeMessage(3, (RoundsSync) sync_);
        }
        if (syncCase_ == 4) {
            output.writeMessage(4, (PreferencesSync) sync_);
        }
        if (syncCase_ == 5) {
            output.writeMessage(5, (UserData) sync_);
        }
        if (syncCase_ == 6) {
            output.writeMessage(6, (GolfProfileSync) sync_);
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "fallthrough" })
    protected final Object dynamicMethod(
                             GeneratedMessageLite.MethodToInvoke method,
                             Object arg0, Object arg1) {
        // The library's entry point for instances, builders, merging, freezing, parsing and the
        // parser. MERGE_FROM_STREAM falls through into GET_DEFAULT_INSTANCE.
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SyncMessage();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SyncMessage other = (SyncMessage) arg1;
                // Presence is taken from a nonzero value. Under merge, a nonzero timestamp in
                // other replaces this one.
                timestamp_ = visitor.visitLong(
                    timestamp_ != 0L, timestamp_,
                    other.timestamp_ != 0L, other.timestamp_);
                // The flags compare this message's syncCase_ before it is updated below. Matching
                // cases are merged by the visitor; otherwise other's content is taken.
                switch (other.getSyncCase()) {
                    case CLUBSSYNC: {
                        sync_ = visitor.visitOneofMessage(
                            syncCase_ == 2,
                            sync_, other.sync_);
                        break;
                    }
                    case ROUNDSSYNC: {
                        sync_ = visitor.visitOneofMessage(
                            syncCase_ == 3,
                            sync_, other.sync_);
                        break;
                    }
                    case PREFERENCESSYNC: {
                        sync_ = visitor.visitOneofMessage(
                            syncCase_ == 4,
                            sync_, other.sync_);
                        break;
                    }
                    case USERINFOSYNC: {
                        sync_ = visitor.visitOneofMessage(
                            syncCase_ == 5,
                            sync_, other.sync_);
                        break;
                    }
                    case GOLFPROFILESYNC: {
                        sync_ = visitor.visitOneofMessage(
                            syncCase_ == 6,
                            sync_, other.sync_);
                        break;
                    }
                    case MSG_NOT_SET: {
                        visitor.visitOneofNotSet(
                            syncCase_ != 0);
                        break;
                    }
                }
                // Under merge, other's case number wins whenever other holds content. An unset
                // other keeps this message's content and case.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    if (other.syncCase_ != 0) {
                        syncCase_ = other.syncCase_;
                    }
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite
                    extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tags follow (field << 3) | wire type: 8 is the varint timestamp, and 18,
                        // 26, 34, 42 and 50 are fields 2 to 6 as length-delimited messages.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // A later timestamp entry overwrites an earlier one.
                            case 8: {

                                timestamp_ = input.readInt64();
                                break;
                            }
                            case 18: {
                                ClubsSync.Builder subBuilder = null;
                                // A second field 2 entry while a ClubsSync is held is merged into
                                // the existing one through a builder. Otherwise the new message
                                // replaces whatever sync_ held.
                                if (syncCase_ == 2) {
                                    subBuilder = ((ClubsSync) sync_)
                                        .toBuilder();
                                }
                                sync_ =
                                    input.readMessage(
                                        ClubsSync.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((ClubsSync) sync_);
                                    sync_ = subBuilder.buildPartial();
                                }
                                // Set last, so sync_ and syncCase_ match before the next tag is
                                // read.
                                syncCase_ = 2;
                                break;
                            }
                            // Two field 3 entries in one stream merge into one RoundsSync, so
                            // their rounds lists are joined in stream order.
                            case 26: {
                                RoundsSync.Builder subBuilder = null;
                                if (syncCase_ == 3) {
                                    subBuilder = ((RoundsSync) sync_).toBuilder();
                                }
                                sync_ =
                                    input.readMessage(
                                        RoundsSync.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((RoundsSync) sync_);
                                    sync_ = subBuilder.buildPartial();
                                }
                                syncCase_ = 3;
                                break;
                            }
                            case 34: {
                                PreferencesSync.Builder subBuilder = null;
                                if (syncCase_ == 4) {
                                    subBuilder = ((PreferencesSync) sync_)
                                        .toBuilder();
                                }
                                sync_ =
                                    input.readMessage(
                                        PreferencesSync.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((PreferencesSync) sync_);
                                    sync_ = subBuilder.buildPartial();
                                }
                                syncCase_ = 4;
                                break;
                            }
                            case 42: {
                                // Same steps as the other cases, through the builder type
                                // UserData.UserDataBuilder.
                                UserData.UserDataBuilder subBuilder =
                                    null;
                                if (syncCase_ == 5) {
                                    subBuilder = ((UserData) sync_)
                                        .toBuilder();
                                }
                                sync_ =
                                    input.readMessage(
                                        UserData.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((UserData) sync_);
                                    sync_ = subBuilder.buildPartial();
                                }
                                syncCase_ = 5;
                                break;
                            }
                            case 50: {
                                GolfProfileSync.Builder subBuilder = null;
                                if (syncCase_ == 6) {
                                    subBuilder = ((GolfProfileSync) sync_)
                                        .toBuilder();
                                }
                                sync_ =
                                    input.readMessage(
                                        GolfProfileSync.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((GolfProfileSync) sync_);
                                    sync_ = subBuilder.buildPartial();
                                }
                                syncCase_ = 6;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors are rethrown unchecked with this partly parsed message attached.
                        // An IOException is first wrapped as an InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Also reached by falling through once the parse loop ends.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The second check under the lock stops two threads from each creating a parser.
                if (PARSER == null) {
                    synchronized (SyncMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any MethodToInvoke without a case here throws.
        throw new UnsupportedOperationException();
    }


    /**
     * Returns 0 when field 1 is absent or was set to 0.
     */
    public long getTimestamp() {
        return timestamp_;

    }

    static {
        // Freezes the shared instance, which is already assigned above because static initializers
        // run in textual order.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
