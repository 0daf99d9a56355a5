/*
 * Defines a protobuf-lite message for syncing round history. It holds two millisecond longs
 * (fields 1 and 2), a oneof choosing between an empty Full marker (field 3) and a Partial string
 * list (field 4), and a repeated list of Scorecard2 rounds (field 5). Callers build instances
 * through Builder, whose setters call copyOnWrite() and then the private setters. The library
 * calls dynamicMethod with a MethodToInvoke to create, merge, freeze and parse instances.
 * getSerializedSize() and writeTo() test the same conditions in the same order, and the size is
 * cached after the first call. Each nested type repeats this pattern with its own DEFAULT_INSTANCE
 * and lazily built PARSER.
 */
package app.sync2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.List;

/**
 * Sync of the round history: a full or a partial history plus the rounds.
 */
public final class RoundsSync extends
  GeneratedMessageLite<
    RoundsSync, RoundsSync.Builder> implements
  MessageLiteOrBuilder {


    /**
     * rounds_ starts as the list from emptyProtobufList(); every path that appends checks
     * isModifiable() on it first and swaps it for GeneratedMessageLite.mutableCopy(rounds_) when
     * that is false.
     */
    private RoundsSync() {
        rounds_ = emptyProtobufList();
    }

    /**
     * Maps the oneof field numbers to constants: 3 and 4 are the field numbers of Full and
     * Partial, and 0 means neither is set. forNumber returns null for any other number, for
     * example 1, 2 or 5.
     */
    public enum ValueCase
        implements Internal.EnumLite {
        FULL(3),
        PARTIAL(4),
        HISTORY_NOT_SET(0);
        private final int value;

        private ValueCase(int value) {
            this.value = value;
        }

        public int getNumber() {
            return this.value;
        }

        public static ValueCase forNumber(int value) {
            switch (value) {
                case 0: return HISTORY_NOT_SET;
                case 3: return FULL;
                case 4: return PARTIAL;
                default: return null;
            }
        }
    }

    /**
     * Full history; carries no fields of its own.
     */
    public static final class Full extends
      GeneratedMessageLite<
        Full, Full.Builder> implements
      MessageLiteOrBuilder {
        /**
         * Shared empty Full that GET_DEFAULT_INSTANCE returns and that the lazily built parser
         * takes as its prototype. The static block below freezes it.
         */
        private static final Full DEFAULT_INSTANCE = new Full();
        /**
         * Created on the first GET_PARSER request. It is volatile so that threads skipping the
         * lock in the double-checked locking still see a fully built parser.
         */
        private static volatile Parser<Full> PARSER;

        static {
            // Static initializers run in textual order, so this block has to stay below the
            // DEFAULT_INSTANCE declaration. Above it, makeImmutable() would be called on null.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Full() {
        }

        /**
         * getParserForType() reaches the GET_PARSER case of dynamicMethod, so the first call here
         * builds PARSER.
         */
        public static Parser<Full> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for building up protobuf messages.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<
            Full, Full.Builder> implements
          MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        /**
         * Full has no fields, so the size is always 0. The -1 check only skips recomputing that 0
         * after the first call.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) return size;
            size = 0;
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Writes nothing, which matches the size of 0. The field 3 tag and the zero length prefix
         * come from the enclosing writeMessage call in RoundsSync.
         */
        public void writeTo(CodedOutputStream output) {
        }

        @Override
        @SuppressWarnings({ "unchecked", "fallthrough" })
        protected final Object dynamicMethod(
                                 GeneratedMessageLite.MethodToInvoke method,
                                 Object arg0, Object arg1) {
            // The library uses this single entry point to create instances and builders, merge,
            // freeze, parse and look up the parser. Every case returns directly except
            // MERGE_FROM_STREAM, which falls through.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Full();
                }
                case NEW_BUILDER: {
                    return new Full.Builder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                // Full has no fields to visit, so VISIT returns this unchanged for any visitor.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Full other = (Full) arg1;
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
                    return this;
                }
                // Full defines no fields, so every tag other than 0 is skipped and parsing keeps
                // no data from the stream.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // readTag() returns 0 once the readable input is used up, and case 0
                            // then ends the loop.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // skipField() returns false for an end-group tag, which also
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are rethrown unchecked, carrying this partly filled
                            // message through setUnfinishedMessage. An IOException is first
                            // wrapped in an InvalidProtocolBufferException in the same way.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                // Also reached by falling through once the MERGE_FROM_STREAM loop ends, so a
                // stream merge returns DEFAULT_INSTANCE as well.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The unsynchronized read covers the usual case where the parser already
                    // exists. The second check inside the lock keeps two threads from each
                    // building one.
                    if (PARSER == null) {    synchronized (Full.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            // Any MethodToInvoke not handled above ends here.
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Partial history, given as a list of strings.
     */
    public static final class Partial extends
      GeneratedMessageLite<
        Partial, Partial.Builder> implements
      MessageLiteOrBuilder {
        /**
         * values_ starts as the shared empty list. It is copied into a modifiable list only when
         * parsing appends the first string.
         */
        private Partial() {
            values_ = emptyProtobufList();
        }

        private Internal.ProtobufList<String> values_;

        /**
         * Returns values_ itself, not a copy, so callers see whichever list the message currently
         * holds.
         */
        public List<String> getValuesList() {
            return values_;
        }
        /**
         * Shared empty Partial. RoundsSync.getPartial() returns it whenever the oneof is not
         * PARTIAL.
         */
        private static final Partial DEFAULT_INSTANCE = new Partial();
        private static volatile Parser<Partial> PARSER;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Partial getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Partial> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Builder for building up protobuf messages.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<
            Partial, Partial.Builder> implements
          MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }

        /**
         * Adds computeStringSizeNoTag(value) for each string, plus one tag byte per element,
         * because tag 10 = (1 << 3) | 2 fits in one byte. With three strings the result is the
         * summed data size + 3. An empty list gives 0.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < values_.size(); i++) {
                    dataSize += CodedOutputStream
                        .computeStringSizeNoTag(values_.get(i));
                }
                size += dataSize;
                size += 1 * getValuesList().size();
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
            // Each element is written as field 1, in list order. An empty list writes nothing,
            // matching a size of 0 from getSerializedSize().
            for (int i = 0; i < values_.size(); i++) {
                output.writeString(1, values_.get(i));
            }
        }

        @Override
        @SuppressWarnings({ "unchecked", "fallthrough" })
        protected final Object dynamicMethod(
                                 GeneratedMessageLite.MethodToInvoke method,
                                 Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Partial();
                }
                case NEW_BUILDER: {
                    return new Partial.Builder();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // makeImmutable() is called on values_ here. Appends during parsing therefore
                    // check isModifiable() first.
                    values_.makeImmutable();
                    return null;
                }
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Partial other = (Partial) arg1;
                    // Under merge, the other message's strings are appended after this message's
                    // strings.
                    values_ = visitor.visitList(
                        values_, other.values_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    }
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
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1 with wire type 2. Each occurrence appends one
                                // string, so the strings keep stream order. Placing this case
                                // after default changes nothing, because switch cases match by
                                // value.
                                case 10: {
                                    // readStringRequireUtf8() throws
                                    // InvalidProtocolBufferException on bytes that are not valid
                                    // UTF-8, and the catch below rethrows it.
                                    String s = input.readStringRequireUtf8();

                                    // The list may be the shared empty list or one frozen by
                                    // MAKE_IMMUTABLE, so it is copied before the first add.
                                    if (!values_.isModifiable()) {
                                        values_ = GeneratedMessageLite.mutableCopy(values_);
                                    }
                                    values_.add(s);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                    e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Partial.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }
    }

    private int bitField0;
    /**
     * Field 1, written as int64. A value of 0 counts as absent, so it is neither written nor
     * counted in the size.
     */
    private long startMillis_;

    /**
     * A value of 0 is treated the same as unset. getSerializedSize() and writeTo() skip it, and
     * VISIT passes it with a false presence flag.
     */
    private void setStartMillis(long value) {

        startMillis_ = value;
    }

    /**
     * Field 2, with the same zero-means-absent rule as startMillis_.
     */
    private long endMillis_;

    /**
     * Setting 0 here drops the field from the output, as with setStartMillis.
     */
    private void setEndMillis(long value) {

        endMillis_ = value;
    }

    // oneof: 3 = Full, 4 = Partial, 0 = not set
    private int valueCase_ = 0;
    /**
     * Holds a Full when valueCase_ is 3 and a Partial when it is 4. The casts in
     * getSerializedSize(), writeTo() and getPartial rely on that pairing.
     */
    private Object value_;
    /**
     * valueCase_ is only ever assigned 0, 3 or 4, including the copy from other in VISIT, so
     * forNumber never returns null here.
     */
    public ValueCase
    getValueCase() {
        return ValueCase.forNumber(
            valueCase_);
    }

    /**
     * Never returns null. When the oneof holds Full or nothing, the shared empty Partial comes
     * back, so use getValueCase() to tell an empty Partial from an absent one.
     */
    public Partial getPartial() {
        if (valueCase_ == 4) {
            return (Partial) value_;
        }
        return Partial.getDefaultInstance();
    }

    /**
     * Field 5, repeated. The order follows parse order or the order of addAllRounds calls.
     */
    private Internal.ProtobufList<Scorecard2> rounds_;

    /**
     * Returns rounds_ itself, not a copy.
     */
    public List<Scorecard2> getRoundsList() {
        return rounds_;
    }

    /**
     * The mutability guard must run before rounds_ is handed on, just like the isModifiable() check
     * in the parse path.
     */
    private void addAllRounds(
        Iterable<? extends Scorecard2> values) {
        ensureRoundsIsMutable();
        AbstractMessageLite.addAll(
            values, rounds_);
    }

    /**
     * mutableCopy builds a modifiable list with the same elements. It is needed when rounds_ is
     * still the shared empty list or has been frozen by MAKE_IMMUTABLE.
     */
    private void ensureRoundsIsMutable() {
        if (!rounds_.isModifiable()) {
            rounds_ = GeneratedMessageLite.mutableCopy(rounds_);
        }
    }

    /**
     * Shared empty instance. getDefaultInstance(), newBuilder() and the parser all start from it,
     * and the static block at the end freezes it.
     */
    private static final RoundsSync DEFAULT_INSTANCE = new RoundsSync();
    public static RoundsSync getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * toBuilder() on the default instance gives a builder in which every field is unset.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    private static volatile Parser<RoundsSync> PARSER;


    /**
     * Goes through getParserForType(), which reaches GET_PARSER in dynamicMethod.
     */
    public static Parser<RoundsSync> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Builder for building up protobuf messages.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<
        RoundsSync, Builder> implements
        MessageLiteOrBuilder {
        // Construct using RoundsSync.newBuilder()
        private Builder() {
            // The builder starts from DEFAULT_INSTANCE, and the copyOnWrite() call in each setter
            // keeps that shared instance itself from being changed.
            super(DEFAULT_INSTANCE);
        }

        public Builder addAllRounds(
            Iterable<? extends Scorecard2> values) {
            // copyOnWrite() runs before the message in i is touched. Each builder setter keeps that
            // order.
            copyOnWrite();
            ((RoundsSync) instance)
                .addAllRounds(values);
            return this;
        }


        public Builder setStartMillis(long value) {
            copyOnWrite();
            ((RoundsSync) instance)
                .setStartMillis(value);
            return this;
        }

        public Builder setEndMillis(long value) {
            copyOnWrite();
            ((RoundsSync) instance)
                .setEndMillis(value);
            return this;
        }
    }

    /**
     * Fields are counted under the same conditions writeTo() uses to write them. A zero long or an
     * unset oneof adds nothing, and each round adds computeMessageSize(5, round). Any change to one
     * method has to be mirrored in the other.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // A value of 1 costs 2 bytes: tag byte 8 plus a one-byte varint. A value near 1.7 × 10^12
        // needs 41 bits, which is 6 varint bytes plus the tag, 7 in all. Any negative value takes
        // 10 varint bytes, 11 in all.
        if (startMillis_ != 0L) {
            size += CodedOutputStream
                .computeInt64Size(1, startMillis_);
        }
        if (endMillis_ != 0L) {
            size += CodedOutputStream
                .computeInt64Size(2, endMillis_);
        }
        // Full is empty, so computeMessageSize(3, full) is 2: one tag byte plus a zero length
        // byte. A FULL oneof therefore still shows up on the wire, unlike an unset one.
        if (valueCase_ == 3) {
            size += CodedOutputStream
                .computeMessageSize(3, (Full) value_);
        }
        // Counts the Partial's own size plus its tag and length prefix. For the strings "ab" and
        // "c", the Partial is 3 + 2 + 2 = 7 bytes, and this field adds 9.
        if (valueCase_ == 4) {
            size += CodedOutputStream
                .computeMessageSize(4, (Partial) value_);
        }
        // Each round gets its own tag and length prefix, so every Scorecard2 is counted as a
        // separate field 5 entry.
        for (int i = 0; i < rounds_.size(); i++) {
            size += CodedOutputStream
                .computeMessageSize(5, rounds_.get(i));
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Writes in ascending field number, 1 to 5. Every condition matches getSerializedSize(), so the
     * cached size agrees with the bytes written.
     */
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
        if (startMillis_ != 0L) {
            output.writeInt64(1, startMillis_);
        }
        if (endMillis_ != 0L) {
            output.writeInt64(2, endMillis_);
        }
        if (valueCase_ == 3) {
            output.writeMessage(3, (Full) value_);
        }
        if (valueCase_ == 4) {
            output.writeMessage(4, (Partial) value_);
        }
        for (int i = 0; i < rounds_.size(); i++) {
            output.writeMessage(5, rounds_.get(i));
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "fallthrough" })
    protected final Object dynamicMethod(
                             GeneratedMessageLite.MethodToInvoke method,
                             Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RoundsSync();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Only rounds_ is frozen here. Later appends to it pass through the isModifiable()
            // guards, which copy it first.
            case MAKE_IMMUTABLE: {
                rounds_.makeImmutable();
                return null;
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                RoundsSync other = (RoundsSync) arg1;
                // Presence is taken from a nonzero value. Under merge, a nonzero value in other
                // replaces this one, and a zero in other leaves this one in place.
                startMillis_ = visitor.visitLong(
                    startMillis_ != 0L, startMillis_,
                    other.startMillis_ != 0L, other.startMillis_);
                endMillis_ = visitor.visitLong(
                    endMillis_ != 0L, endMillis_,
                    other.endMillis_ != 0L, other.endMillis_);
                // Under merge, other's rounds are appended after this message's rounds.
                rounds_= visitor.visitList(
                    rounds_, other.rounds_);
                // The flags passed below are computed from this message's valueCase_ before it is
                // updated further down. They tell the visitor whether this message already holds
                // the same case as other.
                switch (other.getValueCase()) {
                    case HISTORY_NOT_SET: {
                        visitor.visitOneofNotSet(
                            valueCase_ != 0);
                        break;
                    }
                    case FULL: {
                        // When both messages hold FULL, the visitor merges the two. When this
                        // message holds Partial or nothing, other's Full is taken.
                        value_ = visitor.visitOneofMessage(
                            valueCase_ == 3,
                            value_, other.value_);
                        break;
                    }
                    case PARTIAL: {
                        value_ = visitor.visitOneofMessage(
                            valueCase_ == 4,
                            value_, other.value_);
                        break;
                    }
                }
                // Only a merge adopts other's case number. A set case in other overrides this
                // message's case, and an unset one keeps this message's case and value.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    if (other.valueCase_ != 0) {
                        this.valueCase_ = other.valueCase_;
                    }
                    this.bitField0 |= other.bitField0;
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
                            // Tag 8 is field 1 as a varint. A later occurrence in the stream
                            // overwrites an earlier one.
                            case 8: {

                                startMillis_ = input.readInt64();
                                break;
                            }
                            case 16: {

                                endMillis_ = input.readInt64();
                                break;
                            }
                            // Tag 26 is field 3. If a Full is already held, the newly read Full is
                            // merged into it through a builder. If Partial or nothing is held, the
                            // new message replaces value_.
                            case 26: {
                                Full.Builder subBuilder = null;
                                if (valueCase_ == 3) {
                                    subBuilder = ((Full) value_).toBuilder();
                                }
                                value_ =
                                    input.readMessage(
                                        Full.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((Full) value_);
                                    value_ = subBuilder.buildPartial();
                                }
                                // The case is set after value_ is replaced, so value_ and
                                // valueCase_ agree again before the next tag is read.
                                valueCase_ = 3;
                                break;
                            }
                            // Tag 34 is field 4, handled like field 3. Two Partial entries in one
                            // stream end up as one Partial whose list holds both entries' strings
                            // in order.
                            case 34: {
                                Partial.Builder subBuilder = null;
                                if (valueCase_ == 4) {
                                    subBuilder = ((Partial) value_).toBuilder();
                                }
                                value_ =
                                    input.readMessage(
                                        Partial.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((Partial) value_);
                                    value_ = subBuilder.buildPartial();
                                }
                                valueCase_ = 4;
                                break;
                            }
                            // 42 = (5 << 3) | 2. Each occurrence appends one Scorecard2, keeping
                            // stream order, after the same isModifiable() guard as
                            // ensureRoundsIsMutable.
                            case 42: {
                                if (!rounds_.isModifiable()) {
                                    rounds_ = GeneratedMessageLite.mutableCopy(rounds_);
                                }
                                rounds_.add(
                                    input.readMessage(Scorecard2.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Same double-checked lazy creation as in the nested types.
                if (PARSER == null) {
                    synchronized (RoundsSync.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    /**
     * Returns 0 both when field 1 was never set and when it was set to 0.
     */
    public long getStartMillis() {
        return startMillis_;
    }

    /**
     * As with getStartMillis, 0 means unset or set to 0.
     */
    public long getEndMillis() {
        return endMillis_;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when
        // makeImmutable() is called.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
