/*
 * Defines a tree of protobuf-lite message types rooted at Scorecard2, which holds a string id and
 * one Round. Round groups a player, two time records, rules, a marker, a note and a Holes list,
 * and each hole carries info, strokes, shot results and penalties. Callers fill values through
 * each type's builder, whose setters run copyOnWrite() and then the message's private setter.
 * writeTo() and getSerializedSize() walk fields in field-number order, skip fields at their
 * defaults and recurse into nested messages. parser() lazily creates a parser that reads tags into
 * an instance through dynamicMethod(MERGE_FROM_STREAM).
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
 * Top-level message with a string id (field 1) and one Round (field 2). Every nested message below
 * has the same shape: a private constructor, one shared DEFAULT_INSTANCE, a PARSER created on
 * first request, private setters reached only through the nested builder, and dynamicMethod()
 * dispatching on the requested method.
 */
public final class Scorecard2 extends GeneratedMessageLite<Scorecard2, Scorecard2.ScorecardBuilder> implements MessageLiteOrBuilder {
    /**
     * Shared instance returned for GET_DEFAULT_INSTANCE and IS_INITIALIZED, and handed to every
     * ScorecardBuilder constructor. Java runs static initializers in textual order, so this line
     * runs before the static block at the end of the class calls makeImmutable() on it.
     */
    private static final Scorecard2 DEFAULT_INSTANCE = new Scorecard2();
    /**
     * Null until the first GET_PARSER request reaches dynamicMethod(). It is volatile so that a
     * parser assigned inside the synchronized block there is seen fully constructed by a thread
     * that reads the field outside the lock.
     */
    private static volatile Parser<Scorecard2> PARSER;
    /**
     * The empty string is both the initial value and the "not set" value. writeTo() and
     * getSerializedSize() skip it, so an id set to "" is not written and reads back as "".
     */
    private String id_ = "";
    /**
     * Null means not set. getRound() then returns Round.getDefaultInstance(), but writeTo() and
     * getSerializedSize() test this field directly, so that default is never written.
     */
    private Round round_;

    /**
     * Mutable front end for Scorecard2. Every setter returns this, so calls chain, for example
     * newBuilder().setId("a").setRound(r). The message's own setters are private, so outside
     * Scorecard2 this builder is the only way to change a value.
     */
    public static final class ScorecardBuilder extends GeneratedMessageLite.Builder<Scorecard2, ScorecardBuilder> implements MessageLiteOrBuilder {
        private ScorecardBuilder() {
            // The shared default instance is handed to the library builder as the prototype it
            // starts from. The same object serves every ScorecardBuilder, so nothing in this class
            // writes to it directly.
            super(Scorecard2.DEFAULT_INSTANCE);
        }

        /**
         * A null Round makes Scorecard2.setRound throw NullPointerException before round_ is
         * assigned, so the builder's instance keeps whatever Round it held before the call.
         */
        public final ScorecardBuilder setRound(Round value) {
            // In every builder setter, copyOnWrite() runs before this.i is changed; keep that order
            // in new setters.
            copyOnWrite();
            ((Scorecard2) this.instance).setRound(value);
            return this;
        }

        /**
         * Accepts any non-null string. An empty id is stored, but writeTo() leaves it out exactly
         * like the unset default, so after a write and a parse the two cannot be told apart.
         */
        public final ScorecardBuilder setId(String value) {
            copyOnWrite();
            ((Scorecard2) this.instance).setId(value);
            return this;
        }
    }

    /**
     * Six scalar settings for a round, all carried as varints on the wire: a start date, three
     * enums stored as raw numbers, a boolean and a signed stroke limit. A Round holds at most one
     * of these, as its field 5, and reaches it through getRules().
     */
    public static final class RoundRules extends GeneratedMessageLite<RoundRules, RoundRules.RoundRulesBuilder> implements MessageLiteOrBuilder {
        private static final RoundRules DEFAULT_INSTANCE = new RoundRules();
        private static volatile Parser<RoundRules> PARSER;
        /**
         * Holds the raw GameType number, not a constant. 0, the number of INVALID_GAME, is both
         * the initial value and the value writeTo() and VISIT treat as unset.
         */
        private int gameType_;
        /**
         * Raw HandicapSystem number, kept the same way as gameType_: readEnum() stores whatever
         * number arrives, and getHandicapSystem() maps it to a constant only when it is read.
         */
        private int handicapSystem_;
        /**
         * Signed limit that travels zigzag-encoded, so small negative numbers stay short on the
         * wire. 0 means unset and is not written.
         */
        private int maxStrokes_;
        /**
         * Raw ScoringMode number; 0 is INVALID_SCORING, which writeTo() skips and VISIT treats as
         * absent.
         */
        private int scoringMode_;
        /**
         * Written as uint64 field 1, and only when non-zero.
         */
        private long startDate_;
        /**
         * Only true is written, as field 5. false is both the default and the only other state, so
         * an explicit false and an unset flag look the same after a round trip.
         */
        private boolean useHandicap_;

        static {
            // Runs once when RoundRules is initialized, after DEFAULT_INSTANCE has been assigned
            // on the line above it. RoundRules has no repeated lists, so its MAKE_IMMUTABLE case
            // has nothing to freeze and returns null.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for RoundRules. Each setter runs copyOnWrite() and then the private RoundRules
         * setter of the same name, and returns this so calls can be chained.
         */
        public static final class RoundRulesBuilder extends GeneratedMessageLite.Builder<RoundRules, RoundRulesBuilder> implements MessageLiteOrBuilder {
            private RoundRulesBuilder() {
                super(RoundRules.DEFAULT_INSTANCE);
            }

            /**
             * Any long is accepted. A value of 0 is stored but then skipped by writeTo(), so it
             * reads back as 0 whether or not it was ever set.
             */
            public final RoundRulesBuilder setStartDate(long value) {
                copyOnWrite();
                ((RoundRules) this.instance).setStartDate(value);
                return this;
            }

            /**
             * Stores value.getNumber(). Passing UNRECOGNIZED stores -1, which forNumber maps to
             * null, so getGameType() still answers UNRECOGNIZED. Passing null throws
             * NullPointerException from RoundRules.setGameType.
             */
            public final RoundRulesBuilder setGameType(GameType value) {
                copyOnWrite();
                ((RoundRules) this.instance).setGameType(value);
                return this;
            }

            /**
             * Same conversion as setGameType: the constant's number, 0 to 9, or -1 for
             * UNRECOGNIZED, is what gets stored in handicapSystem_.
             */
            public final RoundRulesBuilder setHandicapSystem(HandicapSystem value) {
                copyOnWrite();
                ((RoundRules) this.instance).setHandicapSystem(value);
                return this;
            }

            /**
             * Setting false restores the default, after which writeTo() omits field 5 and
             * getSerializedSize() adds nothing for it.
             */
            public final RoundRulesBuilder setUseHandicap(boolean value) {
                copyOnWrite();
                ((RoundRules) this.instance).setUseHandicap(value);
                return this;
            }

            /**
             * Negative limits are allowed. writeSInt32 zigzag-encodes them, so -3 becomes the
             * varint 5 and costs a single byte after the tag, where a plain int32 encoding would
             * cost ten.
             */
            public final RoundRulesBuilder setMaxStrokes(int value) {
                copyOnWrite();
                ((RoundRules) this.instance).setMaxStrokes(value);
                return this;
            }

            /**
             * Stores the ScoringMode constant's number; null is rejected with NullPointerException
             * by the private setter.
             */
            public final RoundRulesBuilder setScoringMode(ScoringMode value) {
                copyOnWrite();
                ((RoundRules) this.instance).setScoringMode(value);
                return this;
            }
        }

        /**
         * Game types numbered 0 to 3, with 0 as the default that writeTo() leaves out.
         * UNRECOGNIZED exists only so the getter has a constant to return when the lookup gives
         * null.
         */
        public enum GameType implements Internal.EnumLite {
            INVALID_GAME(0),
            STROKE_PLAY(1),
            MATCH_PLAY(2),
            STABLEFORD(3),
            /**
             * forNumber(-1) returns null, so no lookup ever yields this constant; getGameType()
             * substitutes it whenever forNumber finds nothing.
             */
            UNRECOGNIZED(-1);

            /**
             * Lookup table in the form the protobuf library uses for enums. Each call simply
             * delegates to forNumber, so a number with no constant yields null here as well.
             */
            private static final Internal.EnumLiteMap<GameType> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<GameType>() {
                public GameType findValueByNumber(int number) {
                    return GameType.forNumber(number);
                }
            };
            private final int value;

            /**
             * Maps a wire number to its constant by testing 0, 1 and 2 in turn and then 3. Any
             * other input, such as 4 or -1, returns null rather than throwing; the getters in this
             * file turn that null into UNRECOGNIZED.
             */
            public static GameType forNumber(int value) {
                if (value == 0) {
                    return INVALID_GAME;
                }
                if (value == 1) {
                    return STROKE_PLAY;
                }
                if (value == 2) {
                    return MATCH_PLAY;
                }
                // Reached only for numbers other than 0, 1 and 2; every one of them except 3 stops
                // here with null.
                if (value != 3) {
                    return null;
                }
                return STABLEFORD;
            }

            /**
             * Each constant keeps the number it is declared with; that number is what the setters
             * store and what writeTo() writes.
             */
            private GameType(int value) {
                this.value = value;
            }

            /**
             * For UNRECOGNIZED this returns -1 rather than failing, which is why a setter handed
             * UNRECOGNIZED ends up storing -1.
             */
            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Handicap systems numbered 0 to 9 with no gaps. 0 is the default that writeTo() omits,
         * and UNRECOGNIZED stands in for any number outside that range.
         */
        public enum HandicapSystem implements Internal.EnumLite {
            INVALID_HANDICAP_SYSTEM(0),
            AGU(1),
            CONGU(2),
            EGA1(3),
            EGA2(4),
            EGA3(5),
            RCGA(6),
            SAGA(7),
            USGA(8),
            WORLD(9),
            UNRECOGNIZED(-1);

            /**
             * Delegates to forNumber, so any number outside 0 to 9 maps to null.
             */
            private static final Internal.EnumLiteMap<HandicapSystem> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<HandicapSystem>() {
                public HandicapSystem findValueByNumber(int number) {
                    return HandicapSystem.forNumber(number);
                }
            };
            private final int value;

            /**
             * A switch over the contiguous range 0 to 9. Each case returns its own constant, and
             * the default branch returns null, for example for 10 or for -1.
             */
            public static HandicapSystem forNumber(int value) {
                switch (value) {
                    case 0:
                        return INVALID_HANDICAP_SYSTEM;
                    case 1:
                        return AGU;
                    case 2:
                        return CONGU;
                    case 3:
                        return EGA1;
                    case 4:
                        return EGA2;
                    case 5:
                        return EGA3;
                    case 6:
                        return RCGA;
                    case 7:
                        return SAGA;
                    case 8:
                        return USGA;
                    case 9:
                        return WORLD;
                    default:
                        return null;
                }
            }

            /**
             * Keeps the declared number, which getNumber() returns and setHandicapSystem stores in
             * the message.
             */
            private HandicapSystem(int value) {
                this.value = value;
            }

            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Scoring modes numbered 0 to 3. As with the other enums here, 0 is the unset default and
         * UNRECOGNIZED covers numbers that have no constant.
         */
        public enum ScoringMode implements Internal.EnumLite {
            INVALID_SCORING(0),
            GROSS(1),
            NET(2),
            TO_PAR(3),
            UNRECOGNIZED(-1);

            private static final Internal.EnumLiteMap<ScoringMode> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<ScoringMode>() {
                public ScoringMode findValueByNumber(int number) {
                    return ScoringMode.forNumber(number);
                }
            };
            private final int value;

            /**
             * Same chain of tests as GameType.forNumber: 0, 1 and 2 first, then 3, and null for
             * anything else, such as 7.
             */
            public static ScoringMode forNumber(int value) {
                if (value == 0) {
                    return INVALID_SCORING;
                }
                if (value == 1) {
                    return GROSS;
                }
                if (value == 2) {
                    return NET;
                }
                if (value != 3) {
                    return null;
                }
                return TO_PAR;
            }

            private ScoringMode(int value) {
                this.value = value;
            }

            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Private, so instances come only from the DEFAULT_INSTANCE initializer and from the
         * NEW_MUTABLE_INSTANCE case of dynamicMethod().
         */
        private RoundRules() {
        }

        /**
         * Never returns null. A stored number with no constant, for example 7, comes back as
         * UNRECOGNIZED, while gameType_ still holds 7 and writeTo() writes 7 again.
         */
        public final GameType getGameType() {
            GameType result = GameType.forNumber(this.gameType_);
            return result == null ? GameType.UNRECOGNIZED : result;
        }

        /**
         * Rejects null before touching the field, so a failed call leaves gameType_ exactly as it
         * was.
         */
        private void setGameType(GameType value) {
            if (value != null) {
                this.gameType_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Converts the raw scoringMode_ on every call. A number with no constant, for example 9,
         * gives UNRECOGNIZED while the field itself still holds 9.
         */
        public final ScoringMode getScoringMode() {
            ScoringMode result = ScoringMode.forNumber(this.scoringMode_);
            return result == null ? ScoringMode.UNRECOGNIZED : result;
        }

        private void setScoringMode(ScoringMode value) {
            if (value != null) {
                this.scoringMode_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Returns the stored int unchanged, including negative values set through the builder or
         * read with readSInt32.
         */
        public final int getMaxStrokes() {
            return this.maxStrokes_;
        }

        private void setMaxStrokes(int value) {
            this.maxStrokes_ = value;
        }

        /**
         * Maps handicapSystem_ through forNumber; numbers above 9 or below 0 come back as
         * UNRECOGNIZED.
         */
        public final HandicapSystem getHandicapSystem() {
            HandicapSystem result = HandicapSystem.forNumber(this.handicapSystem_);
            return result == null ? HandicapSystem.UNRECOGNIZED : result;
        }

        private void setHandicapSystem(HandicapSystem value) {
            if (value != null) {
                this.handicapSystem_ = value.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * 0 doubles as "not set", because writeTo() skips a zero start date.
         */
        public final long getStartDate() {
            return this.startDate_;
        }

        private void setStartDate(long value) {
            this.startDate_ = value;
        }

        /**
         * Returns false both when the flag was never set and when it was set to false; the
         * encoding carries no difference between the two.
         */
        public final boolean getUseHandicap() {
            return this.useHandicap_;
        }

        private void setUseHandicap(boolean value) {
            this.useHandicap_ = value;
        }

        /**
         * Writes the fields in ascending field-number order, 1 to 6, each skipped at its default
         * (0, the enum number 0, or false). The skip conditions here must match those in
         * getSerializedSize() exactly, or the size getSerializedSize() reports will differ from the
         * bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // Any non-zero value is written, negatives included. writeUInt64 encodes the long's
            // bits as an unsigned number, so -1 takes ten varint bytes.
            if (this.startDate_ != 0) {
                output.writeUInt64(1, this.startDate_);
            }
            // INVALID_GAME's number is 0, so this is the same test as the gameType_ != 0 presence
            // flag used in VISIT.
            if (this.gameType_ != GameType.INVALID_GAME.getNumber()) {
                output.writeEnum(2, this.gameType_);
            }
            // INVALID_SCORING's number is 0. The field is written by number, so a number without a
            // constant, kept from an earlier parse, is written back too.
            if (this.scoringMode_ != ScoringMode.INVALID_SCORING.getNumber()) {
                output.writeEnum(3, this.scoringMode_);
            }
            // INVALID_HANDICAP_SYSTEM's number is 0; any other stored number is written as it
            // stands.
            if (this.handicapSystem_ != HandicapSystem.INVALID_HANDICAP_SYSTEM.getNumber()) {
                output.writeEnum(4, this.handicapSystem_);
            }
            // A boolean has no non-default value but true, so the field itself serves as the test.
            if (this.useHandicap_) {
                output.writeBool(5, this.useHandicap_);
            }
            // maxStrokes_ is written with writeSInt32; getSerializedSize() sizes it with
            // computeSInt32Size and the parse loop reads it with readSInt32, and all three must
            // change together.
            if (this.maxStrokes_ != 0) {
                output.writeSInt32(6, this.maxStrokes_);
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until the first computation; later calls return the
            // cached number without walking the fields again.
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Each term pairs with the write of the same field in writeTo(): field 1 uses
            // computeUInt64Size with writeUInt64, fields 2 to 4 use computeEnumSize with writeEnum,
            // field 5 uses computeBoolSize with writeBool, and field 6 uses computeSInt32Size with
            // writeSInt32.
            int size2 = 0;
            // The first term can be assigned rather than added because size2 is still 0 at this
            // point.
            if (this.startDate_ != 0) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.startDate_);
            }
            if (this.gameType_ != GameType.INVALID_GAME.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(2, this.gameType_);
            }
            if (this.scoringMode_ != ScoringMode.INVALID_SCORING.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(3, this.scoringMode_);
            }
            if (this.handicapSystem_ != HandicapSystem.INVALID_HANDICAP_SYSTEM.getNumber()) {
                size2 += CodedOutputStream.computeEnumSize(4, this.handicapSystem_);
            }
            if (this.useHandicap_) {
                size2 += CodedOutputStream.computeBoolSize(5, this.useHandicap_);
            }
            if (this.maxStrokes_ != 0) {
                size2 += CodedOutputStream.computeSInt32Size(6, this.maxStrokes_);
            }
            // Example: startDate_ 1000, gameType_ 1 and maxStrokes_ -3 give 3 bytes for field 1
            // (tag plus a two-byte varint), 2 for field 2 and 2 for field 6, where zigzag turns -3
            // into 5, so 7 is cached and returned.
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Used only in VISIT, as the presence flag for other.maxStrokes_.
            boolean z = false;
            switch (method) {
                // Returns a new instance with every field at its default, for the library to fill.
                case NEW_MUTABLE_INSTANCE:
                    return new RoundRules();
                // Returns a non-null value, which the library reads as initialized; no field of
                // RoundRules is checked.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Each request creates a new builder; newBuilder() reaches this through
                // toBuilder() on DEFAULT_INSTANCE.
                case NEW_BUILDER:
                    return new RoundRulesBuilder();
                // RoundRules holds no repeated lists, so there is nothing to freeze and the case
                // does no work.
                case MAKE_IMMUTABLE:
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked creation: the unsynchronized test keeps later calls cheap,
                    // and the second test inside the lock keeps two racing threads from each
                    // installing their own parser.
                    if (PARSER == null) {
                        synchronized (RoundRules.class) {
                            if (PARSER == null) {
                                // The parser is built on the default instance, which it uses as
                                // the prototype for the instances it parses into.
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Each scalar is passed as (this set, this value, other set, other value), where
                // "set" is the same non-default test that writeTo() uses. The result is stored back
                // into the field.
                case VISIT:
                    // arg0 is the visitor and arg1 the message whose values are combined with this
                    // one; each field is then reassigned from the visitor's answer.
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    RoundRules other = (RoundRules) arg1;
                    // With the library's merge visitor a set value in other replaces this one, and
                    // an unset one leaves this value alone; for example this 500 and other 0 keep
                    // 500, while this 500 and other 700 give 700.
                    this.startDate_ = visitor.visitLong(this.startDate_ != 0, this.startDate_, other.startDate_ != 0, other.startDate_);
                    this.gameType_ = visitor.visitInt(this.gameType_ != 0, this.gameType_, other.gameType_ != 0, other.gameType_);
                    this.scoringMode_ = visitor.visitInt(this.scoringMode_ != 0, this.scoringMode_, other.scoringMode_ != 0, other.scoringMode_);
                    this.handicapSystem_ = visitor.visitInt(this.handicapSystem_ != 0, this.handicapSystem_, other.handicapSystem_ != 0, other.handicapSystem_);
                    // The value serves as both of its own presence flags, because only true counts
                    // as set. In a merge, therefore, a false in other leaves a true in this
                    // unchanged.
                    this.useHandicap_ = visitor.visitBoolean(this.useHandicap_, this.useHandicap_, other.useHandicap_, other.useHandicap_);
                    boolean z2 = this.maxStrokes_ != 0;
                    int i = this.maxStrokes_;
                    if (other.maxStrokes_ != 0) {
                        z = true;
                    }
                    // Example: this.maxStrokes_ 0 and other.maxStrokes_ 4 make z2 false and z
                    // true, so a merge stores 4; had other held 0, this value would have been
                    // kept.
                    this.maxStrokes_ = visitor.visitInt(z2, i, z, other.maxStrokes_);
                    return this;
                // Tags 8, 16, 24, 32, 40 and 48 are fields 1 to 6, all with wire type 0 (for
                // example 6 << 3 | 0 = 48). Tag 0 ends the loop. Any other tag goes to
                // input.skipField, and a false result from skipField also ends the loop.
                case MERGE_FROM_STREAM:
                    // Only the stream is read here; RoundRules contains no nested messages, so
                    // arg1, the extension registry, is not needed.
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Returns 0 at the end of the input, and also at the end of a nested
                            // message's length-limited section, which is what stops the loop for a
                            // message read through readMessage().
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // A scalar tag that appears twice simply overwrites, so the last
                                // value in the stream wins.
                                this.startDate_ = input.readUInt64();
                            } else if (tag == 16) {
                                // Stores whatever enum number arrives, with no check against
                                // GameType; getGameType() maps an unknown number to UNRECOGNIZED
                                // only when it is read.
                                this.gameType_ = input.readEnum();
                            } else if (tag == 24) {
                                this.scoringMode_ = input.readEnum();
                            } else if (tag == 32) {
                                this.handicapSystem_ = input.readEnum();
                            } else if (tag == 40) {
                                // readBool() yields true for any non-zero varint, so 1 and 2 both
                                // read as true.
                                this.useHandicap_ = input.readBool();
                            } else if (tag == 48) {
                                // Field 6 is read with readSInt32, the counterpart of the
                                // writeSInt32/computeSInt32Size pair used to write and size it.
                                this.maxStrokes_ = input.readSInt32();
                            } else if (!input.skipField(tag)) {
                                // skipField returns false for an end-group tag, which ends this
                                // message's loop; any other unknown field is stepped over and
                                // parsing continues with the next tag.
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled instance is attached to the exception, then
                            // wrapped in a RuntimeException and thrown out of dynamicMethod().
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            // Plain I/O failures are recast as InvalidProtocolBufferException with
                            // the same message text, so one exception type carries the partial
                            // message in both cases.
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // After the loop, dynamicMethod() returns DEFAULT_INSTANCE; the parsed values
                    // are in this, not in the return value.
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Round.getRules() returns this shared instance whenever no rules are set, so callers may
         * receive it without having asked for RoundRules at all.
         */
        public static RoundRules getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The cast only works if toBuilder() on DEFAULT_INSTANCE yields a RoundRulesBuilder.
         */
        public static RoundRulesBuilder newBuilder() {
            return (RoundRulesBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * getParserForType() asks dynamicMethod() for GET_PARSER, so the first call creates the
         * parser and every later call gets the same object back.
         */
        public static Parser<RoundRules> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A course id plus a repeated list of Hole messages. Round stores one of these as its field 8
     * and returns it from getRound().
     */
    public static final class Holes extends GeneratedMessageLite<Holes, Holes.HolesBuilder> implements MessageLiteOrBuilder {
        private static final Holes DEFAULT_INSTANCE = new Holes();
        private static volatile Parser<Holes> PARSER;
        /**
         * Changed only in VISIT, and only when the visitor is GeneratedMessageLite.MergeFromVisitor.INSTANCE.
         */
        private int bitField0_;
        /**
         * Written as uint64 field 1 only when non-zero.
         */
        private long courseId_;
        /**
         * Starts as the list from emptyProtobufList(). Before any add it is replaced through
         * GeneratedMessageLite.mutableCopy whenever isModifiable() is false, so code adds to it
         * only after that check.
         */
        private Internal.ProtobufList<Hole> holes_ = emptyProtobufList();

        static {
            // Runs the MAKE_IMMUTABLE case on the default instance, which calls makeImmutable() on
            // its holes_ list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Builder for Holes; its setters copy-on-write and then call the private Holes setters,
         * returning this.
         */
        public static final class HolesBuilder extends GeneratedMessageLite.Builder<Holes, HolesBuilder> implements MessageLiteOrBuilder {
            private HolesBuilder() {
                super(Holes.DEFAULT_INSTANCE);
            }

            /**
             * Goes through addAllHoles, which runs the M0 check before handing the list to
             * AbstractMessageLite.a.
             */
            public final HolesBuilder addAllHoles(Iterable<? extends Hole> values) {
                copyOnWrite();
                ((Holes) this.instance).addAllHoles(values);
                return this;
            }

            /**
             * Any long; 0 is the default and is left off the wire.
             */
            public final HolesBuilder setCourseId(long value) {
                copyOnWrite();
                ((Holes) this.instance).setCourseId(value);
                return this;
            }
        }

        /**
         * Penalty records for a hole: a time, a count and a repeated list of Penalty entries. Hole
         * keeps a list of these, each written as its field 4.
         */
        public static final class Penalties extends GeneratedMessageLite<Penalties, Penalties.PenaltiesBuilder> implements MessageLiteOrBuilder {
            private static final Penalties DEFAULT_INSTANCE = new Penalties();
            private static volatile Parser<Penalties> PARSER;
            private int bitField0_;
            /**
             * Stored on its own; nothing in this class derives it from entries_.size() or compares
             * the two.
             */
            private int count_;
            private Internal.ProtobufList<Penalty> entries_ = emptyProtobufList();
            /**
             * Written as uint64 field 1, skipped when 0.
             */
            private long time_;

            static {
                DEFAULT_INSTANCE.makeImmutable();
            }

            /**
             * Builder for Penalties; setters copy-on-write and forward to the private setters.
             */
            public static final class PenaltiesBuilder extends GeneratedMessageLite.Builder<Penalties, PenaltiesBuilder> implements MessageLiteOrBuilder {
                private PenaltiesBuilder() {
                    super(Penalties.DEFAULT_INSTANCE);
                }

                /**
                 * Appends to the builder instance's entries in the iteration order of values;
                 * entries added earlier stay in front.
                 */
                public final PenaltiesBuilder addAllEntries(Iterable<? extends Penalty> values) {
                    copyOnWrite();
                    ((Penalties) this.instance).addAllEntries(values);
                    return this;
                }

                /**
                 * Any long; 0 is treated as unset by writeTo().
                 */
                public final PenaltiesBuilder setTime(long value) {
                    copyOnWrite();
                    ((Penalties) this.instance).setTime(value);
                    return this;
                }

                /**
                 * Any int. writeUInt32 writes its bits as unsigned, so a negative count costs five
                 * varint bytes and reads back as the same negative int.
                 */
                public final PenaltiesBuilder setCount(int value) {
                    copyOnWrite();
                    ((Penalties) this.instance).setCount(value);
                    return this;
                }
            }

            /**
             * Timestamp (1), description (2), info (3), from (4), to (5), lie (6) and the club key
             * position (7). The builder
             * and VISIT handle to before from, but on the wire from is field 4 and to is field 5.
             */
            public static final class Penalty extends GeneratedMessageLite<Penalty, Penalty.PenaltyBuilder> implements MessageLiteOrBuilder {
                /**
                 * Shared all-default Penalty, returned for GET_DEFAULT_INSTANCE and used as the
                 * prototype for the parser and the builders.
                 */
                private static final Penalty DEFAULT_INSTANCE = new Penalty();
                private static volatile Parser<Penalty> PARSER;
                /**
                 * Empty means unset: writeTo() skips it and VISIT passes !isEmpty() as its
                 * presence flag.
                 */
                private String description_ = "";
                /**
                 * Null until set or parsed. getFrom() hides the null behind
                 * Coordinates.getDefaultInstance(), but writeTo() tests this field directly, so
                 * nothing is written while it is null.
                 */
                private Coordinates from_;
                private PenaltyInfo info_;
                /**
                 * Raw lie number with no enum conversion in this class: getLieValue() returns it
                 * unchanged and setLie stores any int it is given.
                 */
                private int lie_;
                private Coordinates to_;
                /**
                 * Written as uint64 field 1 when non-zero.
                 */
                private long timestamp_;
                /** Club key of the shot (7); unset for a shot without a club. */
                private Position position_;

                static {
                    DEFAULT_INSTANCE.makeImmutable();
                }

                /**
                 * Builder for Penalty; every setter copy-on-writes and forwards to the private
                 * Penalty setter.
                 */
                public static final class PenaltyBuilder extends GeneratedMessageLite.Builder<Penalty, PenaltyBuilder> implements MessageLiteOrBuilder {
                    private PenaltyBuilder() {
                        super(Penalty.DEFAULT_INSTANCE);
                    }

                    public final PenaltyBuilder setTimestamp(long value) {
                        copyOnWrite();
                        ((Penalty) this.instance).setTimestamp(value);
                        return this;
                    }

                    /**
                     * Takes the raw number, so no null check applies and no range check is made.
                     */
                    public final PenaltyBuilder setLie(int value) {
                        copyOnWrite();
                        ((Penalty) this.instance).setLie(value);
                        return this;
                    }

                    /**
                     * The private setter rejects null with NullPointerException before assigning.
                     */
                    public final PenaltyBuilder setInfo(PenaltyInfo value) {
                        copyOnWrite();
                        ((Penalty) this.instance).setInfo(value);
                        return this;
                    }

                    /**
                     * Sets field 5; null is rejected by Penalty.setTo with NullPointerException.
                     */
                    public final PenaltyBuilder setTo(Coordinates value) {
                        copyOnWrite();
                        ((Penalty) this.instance).setTo(value);
                        return this;
                    }

                    /**
                     * Sets field 4; null is rejected by Penalty.setFrom.
                     */
                    public final PenaltyBuilder setFrom(Coordinates value) {
                        copyOnWrite();
                        ((Penalty) this.instance).setFrom(value);
                        return this;
                    }

                    /**
                     * An empty description is stored but not written, so it reads back the same as
                     * an unset one.
                     */
                    public final PenaltyBuilder setDescription(String value) {
                        copyOnWrite();
                        ((Penalty) this.instance).setDescription(value);
                        return this;
                    }

                    public final PenaltyBuilder setPosition(Position value) {
                        copyOnWrite();
                        ((Penalty) this.instance).setPosition(value);
                        return this;
                    }
                }

                private Penalty() {
                }

                public final long getTimestamp() {
                    return this.timestamp_;
                }

                private void setTimestamp(long value) {
                    this.timestamp_ = value;
                }

                /**
                 * Returns the stored number, for example 0 when nothing was set, or whatever
                 * readEnum() read from field 6.
                 */
                public final int getLieValue() {
                    return this.lie_;
                }

                private void setLie(int value) {
                    this.lie_ = value;
                }

                /**
                 * Never null: an unset info_ gives PenaltyInfo.getDefaultInstance(), which
                 * writeTo() never sends because it tests info_ itself.
                 */
                public final PenaltyInfo getInfo() {
                    PenaltyInfo penaltyInfo = this.info_;
                    return penaltyInfo == null ? PenaltyInfo.getDefaultInstance() : penaltyInfo;
                }

                private void setInfo(PenaltyInfo value) {
                    if (value != null) {
                        this.info_ = value;
                        return;
                    }
                    throw new NullPointerException();
                }

                /**
                 * Never null; while to_ is unset this yields Coordinates.getDefaultInstance(),
                 * which writeTo() does not write because it tests to_ for null.
                 */
                public final Coordinates getTo() {
                    Coordinates coordinates = this.to_;
                    return coordinates == null ? Coordinates.getDefaultInstance() : coordinates;
                }

                private void setTo(Coordinates value) {
                    if (value != null) {
                        this.to_ = value;
                        return;
                    }
                    throw new NullPointerException();
                }

                /**
                 * Same fallback as getTo(), for the start coordinates in from_.
                 */
                public final Coordinates getFrom() {
                    Coordinates coordinates = this.from_;
                    return coordinates == null ? Coordinates.getDefaultInstance() : coordinates;
                }

                private void setFrom(Coordinates value) {
                    if (value != null) {
                        this.from_ = value;
                        return;
                    }
                    throw new NullPointerException();
                }

                public final String getDescription() {
                    return this.description_;
                }

                /**
                 * A null value throws before description_ changes.
                 */
                private void setDescription(String value) {
                    if (value != null) {
                        this.description_ = value;
                        return;
                    }
                    throw new NullPointerException();
                }

                /** Never null: an unset club key gives Position.getDefaultInstance(), of kind INVALID. */
                public final Position getPosition() {
                    return this.position_ == null ? Position.getDefaultInstance() : this.position_;
                }

                private void setPosition(Position value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.position_ = value;
                }

                @Override
                public void writeTo(CodedOutputStream output) throws java.io.IOException {
                    if (this.timestamp_ != 0) {
                        output.writeUInt64(1, this.timestamp_);
                    }
                    if (!this.description_.isEmpty()) {
                        // Written through getDescription(), which returns this same field.
                        output.writeString(2, getDescription());
                    }
                    if (this.info_ != null) {
                        // A nested message goes out as a length-delimited record: the tag, the
                        // byte length, then the message's own encoded fields.
                        output.writeMessage(3, getInfo());
                    }
                    if (this.from_ != null) {
                        output.writeMessage(4, getFrom());
                    }
                    if (this.to_ != null) {
                        output.writeMessage(5, getTo());
                    }
                    if (this.lie_ != LieType.INVALID_LIE.getNumber()) {
                        // Written by number, so any number that setLie or readEnum() stored is
                        // reproduced unchanged.
                        output.writeEnum(6, this.lie_);
                    }
                    if (this.position_ != null) {
                        // Field 7 comes last on the wire, in line with its field number.
                        output.writeMessage(7, getPosition());
                    }
                }

                /**
                 * Same size caching through j as RoundRules.getSerializedSize(). Terms pair with
                 * writeTo(): computeUInt64Size/writeUInt64, computeStringSize/writeString,
                 * computeMessageSize/writeMessage and computeEnumSize/writeEnum.
                 */
                @Override
                public int getSerializedSize() {
                    int size = this.memoizedSerializedSize;
                    if (size != -1) {
                        return size;
                    }
                    int size2 = 0;
                    if (this.timestamp_ != 0) {
                        size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.timestamp_);
                    }
                    if (!this.description_.isEmpty()) {
                        size2 += CodedOutputStream.computeStringSize(2, getDescription());
                    }
                    if (this.info_ != null) {
                        // computeMessageSize counts the tag, the length varint and the nested
                        // message's own getSerializedSize(), which that message caches for itself.
                        size2 += CodedOutputStream.computeMessageSize(3, getInfo());
                    }
                    if (this.from_ != null) {
                        size2 += CodedOutputStream.computeMessageSize(4, getFrom());
                    }
                    if (this.to_ != null) {
                        size2 += CodedOutputStream.computeMessageSize(5, getTo());
                    }
                    if (this.lie_ != LieType.INVALID_LIE.getNumber()) {
                        // The enum size depends on the stored number; for example 3 costs one
                        // varint byte plus one for the tag.
                        size2 += CodedOutputStream.computeEnumSize(6, this.lie_);
                    }
                    if (this.position_ != null) {
                        size2 += CodedOutputStream.computeMessageSize(7, getPosition());
                    }
                    this.memoizedSerializedSize = size2;
                    return size2;
                }

                @Override
                protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                    // Used only as other.lie_'s presence flag in VISIT.
                    boolean z = false;
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new Penalty();
                        case IS_INITIALIZED:
                            return DEFAULT_INSTANCE;
                        case NEW_BUILDER:
                            return new PenaltyBuilder();
                        case MAKE_IMMUTABLE:
                            return null;
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            if (PARSER == null) {
                                synchronized (Penalty.class) {
                                    if (PARSER == null) {
                                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    }
                                }
                            }
                            return PARSER;
                        case VISIT:
                            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                            Penalty other = (Penalty) arg1;
                            // A timestamp of 0 counts as unset on either side.
                            this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                            // The presence flag for a string is "not empty", matching the skip
                            // test in writeTo().
                            this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                            // Message fields are visited as a pair of references. With the merge
                            // visitor, two non-null values are merged field by field, and a null
                            // on one side keeps the other.
                            this.info_ = (PenaltyInfo) visitor.visitMessage(this.info_, other.info_);
                            this.to_ = (Coordinates) visitor.visitMessage(this.to_, other.to_);
                            this.from_ = (Coordinates) visitor.visitMessage(this.from_, other.from_);
                            this.position_ = (Position) visitor.visitMessage(this.position_, other.position_);
                            boolean z2 = this.lie_ != 0;
                            int i = this.lie_;
                            if (other.lie_ != 0) {
                                z = true;
                            }
                            // Example: this.lie_ 0 and other.lie_ 2 set z, so a merge stores 2; if
                            // other.lie_ were 0, this value would stay.
                            this.lie_ = visitor.visitInt(z2, i, z, other.lie_);
                            return this;
                        case MERGE_FROM_STREAM:
                            CodedInputStream input = (CodedInputStream) arg0;
                            // Handed to every readMessage() call below, so nested messages parse
                            // with the same registry.
                            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                            boolean done = false;
                            while (!done) {
                                try {
                                    int tag = input.readTag();
                                    if (tag == 0) {
                                        done = true;
                                    } else if (tag == 8) {
                                        // Tag 8 is field 1 with wire type 0 (1 << 3).
                                        this.timestamp_ = input.readUInt64();
                                    } else if (tag == 18) {
                                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2).
                                        // readStringRequireUtf8() rejects bytes that are not valid
                                        // UTF-8 with InvalidProtocolBufferException, which the
                                        // catch below wraps.
                                        this.description_ = input.readStringRequireUtf8();
                                    } else if (tag == 26) {
                                        // The builder is taken from the old info_ before the next
                                        // line overwrites the field. The newly parsed value is
                                        // then handed to mergeFrom and buildPartial()'s result is
                                        // stored. Taking the builder after the assignment would
                                        // start from the new value instead of the old one.
                                        GeneratedMessageLite.Builder info_builder = this.info_ != null ? (GeneratedMessageLite.Builder) this.info_.toBuilder() : null;
                                        this.info_ = (PenaltyInfo) input.readMessage(PenaltyInfo.parser(), extensionRegistry);
                                        if (info_builder != null) {
                                            info_builder.mergeFrom(this.info_);
                                            this.info_ = (PenaltyInfo) info_builder.buildPartial();
                                        }
                                    } else if (tag == 34) {
                                        // Tag 34 is field 4, wire type 2. A second from record is
                                        // merged into the first, in the same steps as info_,
                                        // rather than replacing it.
                                        GeneratedMessageLite.Builder from_builder = this.from_ != null ? (GeneratedMessageLite.Builder) this.from_.toBuilder() : null;
                                        this.from_ = (Coordinates) input.readMessage(Coordinates.parser(), extensionRegistry);
                                        if (from_builder != null) {
                                            from_builder.mergeFrom(this.from_);
                                            this.from_ = (Coordinates) from_builder.buildPartial();
                                        }
                                    } else if (tag == 42) {
                                        // Tag 42 is field 5, handled the same way for to_.
                                        GeneratedMessageLite.Builder to_builder = this.to_ != null ? (GeneratedMessageLite.Builder) this.to_.toBuilder() : null;
                                        this.to_ = (Coordinates) input.readMessage(Coordinates.parser(), extensionRegistry);
                                        if (to_builder != null) {
                                            to_builder.mergeFrom(this.to_);
                                            this.to_ = (Coordinates) to_builder.buildPartial();
                                        }
                                    } else if (tag == 48) {
                                        // Tag 48 is field 6 with wire type 0; the raw number is
                                        // stored without lookup.
                                        this.lie_ = input.readEnum();
                                    } else if (tag == 58) {
                                        // Tag 58 is field 7 (7 << 3 | 2); position_ goes through
                                        // the same take-builder, read, merge steps as info_.
                                        GeneratedMessageLite.Builder position_builder = this.position_ != null ? (GeneratedMessageLite.Builder) this.position_.toBuilder() : null;
                                        this.position_ = (Position) input.readMessage(Position.parser(), extensionRegistry);
                                        if (position_builder != null) {
                                            position_builder.mergeFrom(this.position_);
                                            this.position_ = (Position) position_builder.buildPartial();
                                        }
                                    } else if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    // The exception carries the partly read Penalty with it.
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e2) {
                                    throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                                }
                            }
                            break;
                        default:
                            throw new UnsupportedOperationException();
                    }
                    return DEFAULT_INSTANCE;
                }

                /**
                 * The cast holds because toBuilder() on the default instance goes through
                 * NEW_BUILDER, which creates a PenaltyBuilder.
                 */
                public static PenaltyBuilder newBuilder() {
                    return (PenaltyBuilder) DEFAULT_INSTANCE.toBuilder();
                }

                public static Parser<Penalty> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            private Penalties() {
            }

            public final long getTime() {
                return this.time_;
            }

            /**
             * Any long; 0 is skipped by writeTo().
             */
            private void setTime(long value) {
                this.time_ = value;
            }

            public final int getCount() {
                return this.count_;
            }

            private void setCount(int value) {
                this.count_ = value;
            }

            /**
             * Returns the live list, not a copy; once MAKE_IMMUTABLE has run on this message, the
             * list cannot be modified through this reference.
             */
            public final List<Penalty> getEntries() {
                return this.entries_;
            }

            /**
             * The list is replaced through GeneratedMessageLite.mutableCopy only when
             * isModifiable() is false. Because the field itself is reassigned, a list obtained
             * earlier from getEntries() keeps referring to the old object.
             */
            private void ensureEntriesIsMutable() {
                // An unmodifiable list, such as the shared empty one the field starts with or one
                // frozen by MAKE_IMMUTABLE, is swapped for a modifiable copy holding the same
                // elements.
                if (!this.entries_.isModifiable()) {
                    this.entries_ = GeneratedMessageLite.mutableCopy(this.entries_);
                }
            }

            /**
             * The check runs first so that AbstractMessageLite.a receives the list that stays in the field.
             */
            private void addAllEntries(Iterable<? extends Penalty> values) {
                ensureEntriesIsMutable();
                // Adds each element of values to the end of entries_.
                AbstractMessageLite.addAll(values, this.entries_);
            }

            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                // Field 1, uint64, omitted at 0.
                if (this.time_ != 0) {
                    output.writeUInt64(1, this.time_);
                }
                if (this.count_ != 0) {
                    // count_ is written with writeUInt32 and sized with computeUInt32Size, the same
                    // pair Stroke uses for its first three fields.
                    output.writeUInt32(2, this.count_);
                }
                // One field-3 record per entry, in list order; an empty list writes nothing and so
                // reads back as empty.
                for (int i = 0; i < this.entries_.size(); i++) {
                    output.writeMessage(3, this.entries_.get(i));
                }
            }

            /**
             * Same size caching through j; the loop adds one computeMessageSize term per entry,
             * matching one writeMessage write per entry in writeTo().
             */
            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (this.time_ != 0) {
                    size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.time_);
                }
                if (this.count_ != 0) {
                    // Example: count_ 3 costs 2 bytes, one for tag 16 and one for the varint.
                    size2 += CodedOutputStream.computeUInt32Size(2, this.count_);
                }
                for (int i = 0; i < this.entries_.size(); i++) {
                    // Each term covers one entry's tag, length prefix and cached Penalty size.
                    size2 += CodedOutputStream.computeMessageSize(3, this.entries_.get(i));
                }
                this.memoizedSerializedSize = size2;
                return size2;
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Penalties();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case NEW_BUILDER:
                        return new PenaltiesBuilder();
                    case MAKE_IMMUTABLE:
                        // MAKE_IMMUTABLE calls makeImmutable() on every repeated list the message
                        // has. A repeated field added later must be added here, in VISIT and in the
                        // parse loop.
                        this.entries_.makeImmutable();
                        return null;
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (Penalties.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Penalties other = (Penalties) arg1;
                        // An unset time (0) in other leaves this time in place.
                        this.time_ = visitor.visitLong(this.time_ != 0, this.time_, other.time_ != 0, other.time_);
                        // count_ merges like any scalar: a non-zero count in other replaces this
                        // one; the two are not added.
                        this.count_ = visitor.visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                        // Repeated lists are passed whole to visitor.visitList, not element by
                        // element.
                        this.entries_ = visitor.visitList(this.entries_, other.entries_);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField0_ |= other.bitField0_;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    this.time_ = input.readUInt64();
                                } else if (tag == 16) {
                                    // readUInt32 reads the varint into an int, so a value written
                                    // from a negative count comes back negative.
                                    this.count_ = input.readUInt32();
                                } else if (tag == 26) {
                                    // The field may still be the unmodifiable empty list it
                                    // started with, so it is replaced by a modifiable copy before
                                    // the first add.
                                    if (!this.entries_.isModifiable()) {
                                        this.entries_ = GeneratedMessageLite.mutableCopy(this.entries_);
                                    }
                                    // Each tag-26 record adds one entry; entries keep stream order
                                    // and are never merged with one another.
                                    this.entries_.add((Penalty) input.readMessage(Penalty.parser(), extensionRegistry));
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            public static PenaltiesBuilder newBuilder() {
                return (PenaltiesBuilder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Parser<Penalties> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * A hole's stroke summary: a timestamp, an optional Club, a count, a provisional flag and
         * a repeated list of Stroke entries. Hole holds one of these as field 2.
         */
        public static final class Strokes extends GeneratedMessageLite<Strokes, Strokes.StrokesBuilder> implements MessageLiteOrBuilder {
            private static final Strokes DEFAULT_INSTANCE = new Strokes();
            private static volatile Parser<Strokes> PARSER;
            private int bitField0_;
            /**
             * Null means no club; getClub() hides that behind Club.getDefaultInstance().
             */
            private Club club_;
            private Internal.ProtobufList<Stroke> entries_ = emptyProtobufList();
            private boolean provisional_;
            /**
             * Written as int32 field 3; it is set independently of entries_.size().
             */
            private int strokeCount_;
            private long timestamp_;

            static {
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static final class StrokesBuilder extends GeneratedMessageLite.Builder<Strokes, StrokesBuilder> implements MessageLiteOrBuilder {
                private StrokesBuilder() {
                    super(Strokes.DEFAULT_INSTANCE);
                }

                /**
                 * Appends values to the builder instance's entries_ after copyOnWrite().
                 */
                public final StrokesBuilder addAllEntries(Iterable<? extends Stroke> values) {
                    copyOnWrite();
                    ((Strokes) this.instance).addAllEntries(values);
                    return this;
                }

                public final StrokesBuilder setStrokeCount(int value) {
                    copyOnWrite();
                    ((Strokes) this.instance).setStrokeCount(value);
                    return this;
                }

                public final StrokesBuilder setTimestamp(long value) {
                    copyOnWrite();
                    ((Strokes) this.instance).setTimestamp(value);
                    return this;
                }

                /**
                 * Only true reaches the wire, as field 4.
                 */
                public final StrokesBuilder setProvisional(boolean value) {
                    copyOnWrite();
                    ((Strokes) this.instance).setProvisional(value);
                    return this;
                }

                /**
                 * A null club throws NullPointerException from Strokes.setClub.
                 */
                public final StrokesBuilder setClub(Club value) {
                    copyOnWrite();
                    ((Strokes) this.instance).setClub(value);
                    return this;
                }
            }

            /**
             * One stroke record of four ints. Fields 1 to 3 travel as unsigned 32-bit varints and
             * field 4 as a signed int32 varint.
             */
            public static final class Stroke extends GeneratedMessageLite<Stroke, Stroke.StrokeBuilder> implements MessageLiteOrBuilder {
                private static final Stroke DEFAULT_INSTANCE = new Stroke();
                private static volatile Parser<Stroke> PARSER;
                private int handicapStrokes_;
                /**
                 * Field 4, the only field in Stroke written with writeInt32.
                 */
                private int penaltyStrokes_;
                private int score_;
                private int strokeNumber_;

                static {
                    DEFAULT_INSTANCE.makeImmutable();
                }

                public static final class StrokeBuilder extends GeneratedMessageLite.Builder<Stroke, StrokeBuilder> implements MessageLiteOrBuilder {
                    private StrokeBuilder() {
                        super(Stroke.DEFAULT_INSTANCE);
                    }

                    /**
                     * Negative values are accepted and written with writeInt32, which costs ten
                     * bytes for any negative number.
                     */
                    public final StrokeBuilder setPenaltyStrokes(int value) {
                        copyOnWrite();
                        ((Stroke) this.instance).setPenaltyStrokes(value);
                        return this;
                    }

                    public final StrokeBuilder setHandicapStrokes(int value) {
                        copyOnWrite();
                        ((Stroke) this.instance).setHandicapStrokes(value);
                        return this;
                    }

                    public final StrokeBuilder setStrokeNumber(int value) {
                        copyOnWrite();
                        ((Stroke) this.instance).setStrokeNumber(value);
                        return this;
                    }

                    public final StrokeBuilder setScore(int value) {
                        copyOnWrite();
                        ((Stroke) this.instance).setScore(value);
                        return this;
                    }
                }

                private Stroke() {
                }

                /**
                 * Field 1; 0 means unset.
                 */
                public final int getStrokeNumber() {
                    return this.strokeNumber_;
                }

                private void setStrokeNumber(int value) {
                    this.strokeNumber_ = value;
                }

                public final int getScore() {
                    return this.score_;
                }

                private void setScore(int value) {
                    this.score_ = value;
                }

                public final int getHandicapStrokes() {
                    return this.handicapStrokes_;
                }

                private void setHandicapStrokes(int value) {
                    this.handicapStrokes_ = value;
                }

                public final int getPenaltyStrokes() {
                    return this.penaltyStrokes_;
                }

                private void setPenaltyStrokes(int value) {
                    this.penaltyStrokes_ = value;
                }

                @Override
                public void writeTo(CodedOutputStream output) throws java.io.IOException {
                    // Fields 1 to 3 use writeUInt32 for writing, computeUInt32Size for sizing and
                    // readUInt32 for reading. Field 4 uses writeInt32, computeInt32Size and
                    // readInt32 instead; keep each field's three calls together.
                    if (this.strokeNumber_ != 0) {
                        // writeUInt32 treats the int's bits as unsigned, so -1 goes out as
                        // 4294967295 in five bytes and readUInt32 turns it back into -1.
                        output.writeUInt32(1, this.strokeNumber_);
                    }
                    if (this.score_ != 0) {
                        output.writeUInt32(2, this.score_);
                    }
                    if (this.handicapStrokes_ != 0) {
                        output.writeUInt32(3, this.handicapStrokes_);
                    }
                    if (this.penaltyStrokes_ != 0) {
                        // writeInt32 sign-extends a negative number to 64 bits, so any negative
                        // penaltyStrokes_ costs ten bytes plus the tag.
                        output.writeInt32(4, this.penaltyStrokes_);
                    }
                }

                @Override
                public int getSerializedSize() {
                    int size = this.memoizedSerializedSize;
                    if (size != -1) {
                        return size;
                    }
                    int size2 = 0;
                    if (this.strokeNumber_ != 0) {
                        size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.strokeNumber_);
                    }
                    if (this.score_ != 0) {
                        size2 += CodedOutputStream.computeUInt32Size(2, this.score_);
                    }
                    if (this.handicapStrokes_ != 0) {
                        size2 += CodedOutputStream.computeUInt32Size(3, this.handicapStrokes_);
                    }
                    if (this.penaltyStrokes_ != 0) {
                        // Example: penaltyStrokes_ -1 adds 11 (1 tag byte plus 10), while 2 adds
                        // only 2.
                        size2 += CodedOutputStream.computeInt32Size(4, this.penaltyStrokes_);
                    }
                    this.memoizedSerializedSize = size2;
                    return size2;
                }

                @Override
                protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                    boolean z = false;
                    switch (method) {
                        case NEW_MUTABLE_INSTANCE:
                            return new Stroke();
                        case IS_INITIALIZED:
                            return DEFAULT_INSTANCE;
                        case NEW_BUILDER:
                            return new StrokeBuilder();
                        case MAKE_IMMUTABLE:
                            return null;
                        case GET_DEFAULT_INSTANCE:
                            return DEFAULT_INSTANCE;
                        case GET_PARSER:
                            if (PARSER == null) {
                                synchronized (Stroke.class) {
                                    if (PARSER == null) {
                                        PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                    }
                                }
                            }
                            return PARSER;
                        case VISIT:
                            GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                            Stroke other = (Stroke) arg1;
                            // Each scalar merges on its own; a 0 in other never clears a non-zero
                            // value here.
                            this.strokeNumber_ = visitor.visitInt(this.strokeNumber_ != 0, this.strokeNumber_, other.strokeNumber_ != 0, other.strokeNumber_);
                            this.score_ = visitor.visitInt(this.score_ != 0, this.score_, other.score_ != 0, other.score_);
                            this.handicapStrokes_ = visitor.visitInt(this.handicapStrokes_ != 0, this.handicapStrokes_, other.handicapStrokes_ != 0, other.handicapStrokes_);
                            boolean z2 = this.penaltyStrokes_ != 0;
                            int i = this.penaltyStrokes_;
                            if (other.penaltyStrokes_ != 0) {
                                z = true;
                            }
                            // Same merge as the three fields above, written out with the local
                            // flags z2 and z.
                            this.penaltyStrokes_ = visitor.visitInt(z2, i, z, other.penaltyStrokes_);
                            return this;
                        case MERGE_FROM_STREAM:
                            CodedInputStream input = (CodedInputStream) arg0;
                            boolean done = false;
                            while (!done) {
                                try {
                                    int tag = input.readTag();
                                    if (tag == 0) {
                                        done = true;
                                    } else if (tag == 8) {
                                        // Tag 8, field 1, read as an unsigned 32-bit varint.
                                        this.strokeNumber_ = input.readUInt32();
                                    } else if (tag == 16) {
                                        this.score_ = input.readUInt32();
                                    } else if (tag == 24) {
                                        this.handicapStrokes_ = input.readUInt32();
                                    } else if (tag == 32) {
                                        // Read with readInt32, matching the
                                        // writeInt32/computeInt32Size pair used for field 4.
                                        this.penaltyStrokes_ = input.readInt32();
                                    } else if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                } catch (InvalidProtocolBufferException e) {
                                    throw new RuntimeException(e.setUnfinishedMessage(this));
                                } catch (IOException e2) {
                                    throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                                }
                            }
                            break;
                        default:
                            throw new UnsupportedOperationException();
                    }
                    return DEFAULT_INSTANCE;
                }

                public static StrokeBuilder newBuilder() {
                    return (StrokeBuilder) DEFAULT_INSTANCE.toBuilder();
                }

                public static Parser<Stroke> parser() {
                    return DEFAULT_INSTANCE.getParserForType();
                }
            }

            private Strokes() {
            }

            public final int getStrokeCount() {
                return this.strokeCount_;
            }

            private void setStrokeCount(int value) {
                this.strokeCount_ = value;
            }

            public final long getTimestamp() {
                return this.timestamp_;
            }

            private void setTimestamp(long value) {
                this.timestamp_ = value;
            }

            public final boolean getProvisional() {
                return this.provisional_;
            }

            private void setProvisional(boolean value) {
                this.provisional_ = value;
            }

            public final List<Stroke> getEntries() {
                return this.entries_;
            }

            /**
             * Never null; the default Club is returned while club_ is null, and writeTo() does not
             * write it.
             */
            public final Club getClub() {
                Club club = this.club_;
                return club == null ? Club.getDefaultInstance() : club;
            }

            /**
             * Rejects null before the assignment.
             */
            private void setClub(Club value) {
                if (value != null) {
                    this.club_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Same replace-through-GeneratedMessageLite.mutableCopy rule as
             * Penalties.ensureEntriesIsMutable.
             */
            private void ensureEntriesIsMutable() {
                if (!this.entries_.isModifiable()) {
                    this.entries_ = GeneratedMessageLite.mutableCopy(this.entries_);
                }
            }

            /**
             * Copy-if-needed first, then append; appending directly to the initial empty list
             * would fail because that list is not modifiable.
             */
            private void addAllEntries(Iterable<? extends Stroke> values) {
                ensureEntriesIsMutable();
                AbstractMessageLite.addAll(values, this.entries_);
            }

            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                if (this.timestamp_ != 0) {
                    output.writeUInt64(1, this.timestamp_);
                }
                if (this.club_ != null) {
                    // Written through getClub(); the null test above keeps the default Club from
                    // being sent.
                    output.writeMessage(2, getClub());
                }
                if (this.strokeCount_ != 0) {
                    // strokeCount_ uses writeInt32, computeInt32Size and readInt32, unlike Stroke's
                    // first three fields, which use writeUInt32, computeUInt32Size and readUInt32.
                    output.writeInt32(3, this.strokeCount_);
                }
                if (this.provisional_) {
                    output.writeBool(4, this.provisional_);
                }
                // Entries go last, as field 5, one record each in list order.
                for (int i = 0; i < this.entries_.size(); i++) {
                    output.writeMessage(5, this.entries_.get(i));
                }
            }

            /**
             * Terms pair with writeTo(): computeUInt64Size/writeUInt64,
             * computeMessageSize/writeMessage, computeInt32Size/writeInt32 and
             * computeBoolSize/writeBool, then one computeMessageSize term per entry.
             */
            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (this.timestamp_ != 0) {
                    size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.timestamp_);
                }
                if (this.club_ != null) {
                    // Size of the nested Club, including its tag and length prefix.
                    size2 += CodedOutputStream.computeMessageSize(2, getClub());
                }
                if (this.strokeCount_ != 0) {
                    // computeInt32Size charges ten bytes for a negative count, in step with
                    // writeInt32.
                    size2 += CodedOutputStream.computeInt32Size(3, this.strokeCount_);
                }
                if (this.provisional_) {
                    size2 += CodedOutputStream.computeBoolSize(4, this.provisional_);
                }
                for (int i = 0; i < this.entries_.size(); i++) {
                    size2 += CodedOutputStream.computeMessageSize(5, this.entries_.get(i));
                }
                this.memoizedSerializedSize = size2;
                return size2;
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                boolean z = false;
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Strokes();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case NEW_BUILDER:
                        return new StrokesBuilder();
                    case MAKE_IMMUTABLE:
                        // The only repeated list here is entries_, so it is the only one passed to
                        // makeImmutable().
                        this.entries_.makeImmutable();
                        return null;
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (Strokes.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Strokes other = (Strokes) arg1;
                        this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                        // In a merge, two non-null clubs are merged field by field, and a null on
                        // one side keeps the other.
                        this.club_ = (Club) visitor.visitMessage(this.club_, other.club_);
                        boolean z2 = this.strokeCount_ != 0;
                        int i = this.strokeCount_;
                        if (other.strokeCount_ != 0) {
                            z = true;
                        }
                        this.strokeCount_ = visitor.visitInt(z2, i, z, other.strokeCount_);
                        // The value acts as its own presence flag, so in a merge a true already
                        // here stays true.
                        this.provisional_ = visitor.visitBoolean(this.provisional_, this.provisional_, other.provisional_, other.provisional_);
                        // With the merge visitor, other's entries are appended after this
                        // message's entries.
                        this.entries_ = visitor.visitList(this.entries_, other.entries_);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField0_ |= other.bitField0_;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    this.timestamp_ = input.readUInt64();
                                } else if (tag == 18) {
                                    // Tag 18 is field 2, the Club. A second club record merges
                                    // into the first through the same old-builder steps used for
                                    // every message field in this file.
                                    GeneratedMessageLite.Builder club_builder = this.club_ != null ? (GeneratedMessageLite.Builder) this.club_.toBuilder() : null;
                                    this.club_ = (Club) input.readMessage(Club.parser(), extensionRegistry);
                                    if (club_builder != null) {
                                        club_builder.mergeFrom(this.club_);
                                        this.club_ = (Club) club_builder.buildPartial();
                                    }
                                } else if (tag == 24) {
                                    // Tag 24, field 3, read as int32 to match writeInt32.
                                    this.strokeCount_ = input.readInt32();
                                } else if (tag == 32) {
                                    this.provisional_ = input.readBool();
                                } else if (tag == 42) {
                                    if (!this.entries_.isModifiable()) {
                                        this.entries_ = GeneratedMessageLite.mutableCopy(this.entries_);
                                    }
                                    // One Stroke is appended per tag-42 record.
                                    this.entries_.add((Stroke) input.readMessage(Stroke.parser(), extensionRegistry));
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            /**
             * Hole.getStrokes() returns this instance whenever strokes_ is unset.
             */
            public static Strokes getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static StrokesBuilder newBuilder() {
                return (StrokesBuilder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Parser<Strokes> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Per-shot result: a timestamp, a distance, three counts and two enums stored as raw
         * numbers. Hole keeps a list of these as its field 3.
         */
        public static final class ShotResult extends GeneratedMessageLite<ShotResult, ShotResult.ShotResultBuilder> implements MessageLiteOrBuilder {
            private static final ShotResult DEFAULT_INSTANCE = new ShotResult();
            private static volatile Parser<ShotResult> PARSER;
            /**
             * Raw BunkerHit number; 0 is the unset default.
             */
            private int bunkerHit_;
            private int chips_;
            /**
             * Written with writeUInt32, unlike the three counts after it.
             */
            private int distance_;
            private int fairwayHit_;
            private int penalties_;
            private int putts_;
            private long timestamp_;

            static {
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static final class ShotResultBuilder extends GeneratedMessageLite.Builder<ShotResult, ShotResultBuilder> implements MessageLiteOrBuilder {
                private ShotResultBuilder() {
                    super(ShotResult.DEFAULT_INSTANCE);
                }

                public final ShotResultBuilder setTimestamp(long value) {
                    copyOnWrite();
                    ((ShotResult) this.instance).setTimestamp(value);
                    return this;
                }

                public final ShotResultBuilder setDistance(int value) {
                    copyOnWrite();
                    ((ShotResult) this.instance).setDistance(value);
                    return this;
                }

                public final ShotResultBuilder setPutts(int value) {
                    copyOnWrite();
                    ((ShotResult) this.instance).setPutts(value);
                    return this;
                }

                public final ShotResultBuilder setPenalties(int value) {
                    copyOnWrite();
                    ((ShotResult) this.instance).setPenalties(value);
                    return this;
                }

                public final ShotResultBuilder setChips(int value) {
                    copyOnWrite();
                    ((ShotResult) this.instance).setChips(value);
                    return this;
                }

                /**
                 * Stores the constant's number; UNRECOGNIZED stores -1 and null throws.
                 */
                public final ShotResultBuilder setFairwayHit(FairwayHit value) {
                    copyOnWrite();
                    ((ShotResult) this.instance).setFairwayHit(value);
                    return this;
                }

                public final ShotResultBuilder setBunkerHit(BunkerHit value) {
                    copyOnWrite();
                    ((ShotResult) this.instance).setBunkerHit(value);
                    return this;
                }
            }

            /**
             * Outcomes numbered 0 to 2; 0 is unset and skipped by writeTo().
             */
            public enum BunkerHit implements Internal.EnumLite {
                INVALID_BUNKER_HIT(0),
                YES(1),
                NO(2),
                UNRECOGNIZED(-1);

                private static final Internal.EnumLiteMap<BunkerHit> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<BunkerHit>() {
                    public BunkerHit findValueByNumber(int number) {
                        return BunkerHit.forNumber(number);
                    }
                };
                private final int value;

                /**
                 * 0 and 1 are tested first, then 2; every other number, such as 3, gives null.
                 */
                public static BunkerHit forNumber(int value) {
                    if (value == 0) {
                        return INVALID_BUNKER_HIT;
                    }
                    if (value == 1) {
                        return YES;
                    }
                    if (value != 2) {
                        return null;
                    }
                    return NO;
                }

                private BunkerHit(int value) {
                    this.value = value;
                }

                public final int getNumber() {
                    return this.value;
                }
            }

            /**
             * Outcomes numbered 0 to 3, with 0 as the unset default.
             */
            public enum FairwayHit implements Internal.EnumLite {
                INVALID_FAIRWAY_HIT(0),
                MISSED_LEFT(1),
                MISSED_RIGHT(2),
                OK(3),
                UNRECOGNIZED(-1);

                private static final Internal.EnumLiteMap<FairwayHit> INTERNAL_VALUE_MAP = new Internal.EnumLiteMap<FairwayHit>() {
                    public FairwayHit findValueByNumber(int number) {
                        return FairwayHit.forNumber(number);
                    }
                };
                private final int value;

                /**
                 * Tests 0, 1 and 2, then 3; anything else returns null.
                 */
                public static FairwayHit forNumber(int value) {
                    if (value == 0) {
                        return INVALID_FAIRWAY_HIT;
                    }
                    if (value == 1) {
                        return MISSED_LEFT;
                    }
                    if (value == 2) {
                        return MISSED_RIGHT;
                    }
                    if (value != 3) {
                        return null;
                    }
                    return OK;
                }

                private FairwayHit(int value) {
                    this.value = value;
                }

                public final int getNumber() {
                    return this.value;
                }
            }

            private ShotResult() {
            }

            public final long getTimestamp() {
                return this.timestamp_;
            }

            private void setTimestamp(long value) {
                this.timestamp_ = value;
            }

            public final int getDistance() {
                return this.distance_;
            }

            /**
             * Stored as given; a negative distance is written as an unsigned 32-bit varint of five
             * bytes.
             */
            private void setDistance(int value) {
                this.distance_ = value;
            }

            public final int getPutts() {
                return this.putts_;
            }

            private void setPutts(int value) {
                this.putts_ = value;
            }

            public final int getPenalties() {
                return this.penalties_;
            }

            private void setPenalties(int value) {
                this.penalties_ = value;
            }

            public final int getChips() {
                return this.chips_;
            }

            private void setChips(int value) {
                this.chips_ = value;
            }

            /**
             * Maps fairwayHit_ to a constant on each call; an unknown number such as 5 gives
             * UNRECOGNIZED while the field keeps 5.
             */
            public final FairwayHit getFairwayHit() {
                FairwayHit result = FairwayHit.forNumber(this.fairwayHit_);
                return result == null ? FairwayHit.UNRECOGNIZED : result;
            }

            private void setFairwayHit(FairwayHit value) {
                if (value != null) {
                    this.fairwayHit_ = value.getNumber();
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Same mapping for bunkerHit_: numbers other than 0, 1 and 2 give UNRECOGNIZED.
             */
            public final BunkerHit getBunkerHit() {
                BunkerHit result = BunkerHit.forNumber(this.bunkerHit_);
                return result == null ? BunkerHit.UNRECOGNIZED : result;
            }

            private void setBunkerHit(BunkerHit value) {
                if (value != null) {
                    this.bunkerHit_ = value.getNumber();
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * distance_ uses writeUInt32/computeUInt32Size. putts_, penalties_ and chips_ use
             * writeInt32/computeInt32Size. The two enums use writeEnum/computeEnumSize. The parse
             * loop reads them with readUInt32, readInt32 and readEnum respectively.
             */
            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                if (this.timestamp_ != 0) {
                    output.writeUInt64(1, this.timestamp_);
                }
                if (this.distance_ != 0) {
                    output.writeUInt32(2, this.distance_);
                }
                if (this.putts_ != 0) {
                    // putts_, penalties_ and chips_ are signed int32 varints; a negative value
                    // takes ten bytes.
                    output.writeInt32(3, this.putts_);
                }
                if (this.penalties_ != 0) {
                    output.writeInt32(4, this.penalties_);
                }
                if (this.chips_ != 0) {
                    output.writeInt32(5, this.chips_);
                }
                // Compared against INVALID_FAIRWAY_HIT's number, 0.
                if (this.fairwayHit_ != FairwayHit.INVALID_FAIRWAY_HIT.getNumber()) {
                    output.writeEnum(6, this.fairwayHit_);
                }
                if (this.bunkerHit_ != BunkerHit.INVALID_BUNKER_HIT.getNumber()) {
                    output.writeEnum(7, this.bunkerHit_);
                }
            }

            /**
             * Same size caching through j; each term mirrors the matching write in writeTo().
             */
            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (this.timestamp_ != 0) {
                    size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.timestamp_);
                }
                if (this.distance_ != 0) {
                    size2 += CodedOutputStream.computeUInt32Size(2, this.distance_);
                }
                if (this.putts_ != 0) {
                    size2 += CodedOutputStream.computeInt32Size(3, this.putts_);
                }
                if (this.penalties_ != 0) {
                    size2 += CodedOutputStream.computeInt32Size(4, this.penalties_);
                }
                if (this.chips_ != 0) {
                    size2 += CodedOutputStream.computeInt32Size(5, this.chips_);
                }
                if (this.fairwayHit_ != FairwayHit.INVALID_FAIRWAY_HIT.getNumber()) {
                    size2 += CodedOutputStream.computeEnumSize(6, this.fairwayHit_);
                }
                if (this.bunkerHit_ != BunkerHit.INVALID_BUNKER_HIT.getNumber()) {
                    size2 += CodedOutputStream.computeEnumSize(7, this.bunkerHit_);
                }
                // Example: distance_ 150 and putts_ 2 give 3 bytes for field 2, since 150 needs a
                // two-byte varint, and 2 for field 3, so 5 is cached.
                this.memoizedSerializedSize = size2;
                return size2;
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                boolean z = false;
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new ShotResult();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case NEW_BUILDER:
                        return new ShotResultBuilder();
                    case MAKE_IMMUTABLE:
                        return null;
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (ShotResult.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        ShotResult other = (ShotResult) arg1;
                        this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                        this.distance_ = visitor.visitInt(this.distance_ != 0, this.distance_, other.distance_ != 0, other.distance_);
                        this.putts_ = visitor.visitInt(this.putts_ != 0, this.putts_, other.putts_ != 0, other.putts_);
                        this.penalties_ = visitor.visitInt(this.penalties_ != 0, this.penalties_, other.penalties_ != 0, other.penalties_);
                        this.chips_ = visitor.visitInt(this.chips_ != 0, this.chips_, other.chips_ != 0, other.chips_);
                        // Enum numbers merge as plain ints: a non-zero number in other replaces
                        // this one.
                        this.fairwayHit_ = visitor.visitInt(this.fairwayHit_ != 0, this.fairwayHit_, other.fairwayHit_ != 0, other.fairwayHit_);
                        boolean z2 = this.bunkerHit_ != 0;
                        int i = this.bunkerHit_;
                        if (other.bunkerHit_ != 0) {
                            z = true;
                        }
                        this.bunkerHit_ = visitor.visitInt(z2, i, z, other.bunkerHit_);
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    this.timestamp_ = input.readUInt64();
                                } else if (tag == 16) {
                                    this.distance_ = input.readUInt32();
                                } else if (tag == 24) {
                                    this.putts_ = input.readInt32();
                                } else if (tag == 32) {
                                    this.penalties_ = input.readInt32();
                                } else if (tag == 40) {
                                    this.chips_ = input.readInt32();
                                } else if (tag == 48) {
                                    // Tag 48, field 6, stored as a raw number without lookup.
                                    this.fairwayHit_ = input.readEnum();
                                } else if (tag == 56) {
                                    // Tag 56 is field 7 with wire type 0 (7 << 3).
                                    this.bunkerHit_ = input.readEnum();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            public static ShotResultBuilder newBuilder() {
                return (ShotResultBuilder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Parser<ShotResult> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * One hole: optional HoleInfo and Strokes messages plus repeated ShotResult and Penalties
         * lists. Holes keeps a list of these as its field 2.
         */
        public static final class Hole extends GeneratedMessageLite<Hole, Hole.HoleBuilder> implements MessageLiteOrBuilder {
            private static final Hole DEFAULT_INSTANCE = new Hole();
            private static volatile Parser<Hole> PARSER;
            private int bitField0_;
            private HoleInfo info_;
            /**
             * Repeated field 4; starts as the unmodifiable empty list and is copied before any
             * add.
             */
            private Internal.ProtobufList<Penalties> penalties_ = emptyProtobufList();
            /**
             * Repeated field 3; written before penalties_ even though it is declared after it.
             */
            private Internal.ProtobufList<ShotResult> shots_ = emptyProtobufList();
            /**
             * Null until set; getStrokes() falls back to Strokes.getDefaultInstance().
             */
            private Strokes strokes_;

            static {
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static final class HoleBuilder extends GeneratedMessageLite.Builder<Hole, HoleBuilder> implements MessageLiteOrBuilder {
                private HoleBuilder() {
                    super(Hole.DEFAULT_INSTANCE);
                }

                /**
                 * Appends shots in iteration order after any already present.
                 */
                public final HoleBuilder addAllShots(Iterable<? extends ShotResult> values) {
                    copyOnWrite();
                    ((Hole) this.instance).addAllShots(values);
                    return this;
                }

                public final HoleBuilder addAllPenalties(Iterable<? extends Penalties> values) {
                    copyOnWrite();
                    ((Hole) this.instance).addAllPenalties(values);
                    return this;
                }

                public final HoleBuilder setInfo(HoleInfo value) {
                    copyOnWrite();
                    ((Hole) this.instance).setInfo(value);
                    return this;
                }

                public final HoleBuilder setStrokes(Strokes value) {
                    copyOnWrite();
                    ((Hole) this.instance).setStrokes(value);
                    return this;
                }
            }

            private Hole() {
            }

            public final HoleInfo getInfo() {
                HoleInfo holeInfo = this.info_;
                return holeInfo == null ? HoleInfo.getDefaultInstance() : holeInfo;
            }

            private void setInfo(HoleInfo value) {
                if (value != null) {
                    this.info_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            /**
             * Live list; it becomes unmodifiable once this message has gone through
             * MAKE_IMMUTABLE.
             */
            public final List<ShotResult> getShots() {
                return this.shots_;
            }

            /**
             * Same replace-through-GeneratedMessageLite.mutableCopy rule as the other repeated
             * lists; it reassigns shots_.
             */
            private void ensureShotsIsMutable() {
                if (!this.shots_.isModifiable()) {
                    this.shots_ = GeneratedMessageLite.mutableCopy(this.shots_);
                }
            }

            /**
             * ensureShotsIsMutable() must run first, so the add lands in a modifiable list that is
             * also the one held in shots_.
             */
            private void addAllShots(Iterable<? extends ShotResult> values) {
                ensureShotsIsMutable();
                AbstractMessageLite.addAll(values, this.shots_);
            }

            public final Strokes getStrokes() {
                Strokes strokes = this.strokes_;
                return strokes == null ? Strokes.getDefaultInstance() : strokes;
            }

            private void setStrokes(Strokes value) {
                if (value != null) {
                    this.strokes_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            public final List<Penalties> getPenalties() {
                return this.penalties_;
            }

            /**
             * Same copy-if-unmodifiable step for penalties_; because the field is reassigned, a
             * list obtained earlier from getPenalties() is not updated.
             */
            private void ensurePenaltiesIsMutable() {
                if (!this.penalties_.isModifiable()) {
                    this.penalties_ = GeneratedMessageLite.mutableCopy(this.penalties_);
                }
            }

            private void addAllPenalties(Iterable<? extends Penalties> values) {
                ensurePenaltiesIsMutable();
                AbstractMessageLite.addAll(values, this.penalties_);
            }

            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                if (this.info_ != null) {
                    output.writeMessage(1, getInfo());
                }
                if (this.strokes_ != null) {
                    output.writeMessage(2, getStrokes());
                }
                // Every shot is written as its own field-3 record; list order is wire order.
                for (int i = 0; i < this.shots_.size(); i++) {
                    output.writeMessage(3, this.shots_.get(i));
                }
                // Penalties follow all shots, as field 4.
                for (int i2 = 0; i2 < this.penalties_.size(); i2++) {
                    output.writeMessage(4, this.penalties_.get(i2));
                }
            }

            /**
             * Same size caching through j. Both loops must match the loops in writeTo() one term per
             * element.
             */
            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (this.info_ != null) {
                    size2 = 0 + CodedOutputStream.computeMessageSize(1, getInfo());
                }
                if (this.strokes_ != null) {
                    size2 += CodedOutputStream.computeMessageSize(2, getStrokes());
                }
                for (int i = 0; i < this.shots_.size(); i++) {
                    size2 += CodedOutputStream.computeMessageSize(3, this.shots_.get(i));
                }
                for (int i2 = 0; i2 < this.penalties_.size(); i2++) {
                    size2 += CodedOutputStream.computeMessageSize(4, this.penalties_.get(i2));
                }
                this.memoizedSerializedSize = size2;
                return size2;
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new Hole();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case NEW_BUILDER:
                        return new HoleBuilder();
                    // Both repeated lists go through makeImmutable(); a third list would need its
                    // own line here.
                    case MAKE_IMMUTABLE:
                        // Freezes shots_ in place; later adds through the builder go through
                        // ensureShotsIsMutable(), which makes a copy first.
                        this.shots_.makeImmutable();
                        this.penalties_.makeImmutable();
                        return null;
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (Hole.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        Hole other = (Hole) arg1;
                        this.info_ = (HoleInfo) visitor.visitMessage(this.info_, other.info_);
                        this.strokes_ = (Strokes) visitor.visitMessage(this.strokes_, other.strokes_);
                        // With the merge visitor, other's shots are appended to this message's
                        // shots.
                        this.shots_ = visitor.visitList(this.shots_, other.shots_);
                        this.penalties_ = visitor.visitList(this.penalties_, other.penalties_);
                        if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                            this.bitField0_ |= other.bitField0_;
                        }
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 10) {
                                    // Tag 10 is field 1, the HoleInfo; a second record merges into
                                    // the first.
                                    GeneratedMessageLite.Builder info_builder = this.info_ != null ? (GeneratedMessageLite.Builder) this.info_.toBuilder() : null;
                                    this.info_ = (HoleInfo) input.readMessage(HoleInfo.parser(), extensionRegistry);
                                    if (info_builder != null) {
                                        info_builder.mergeFrom(this.info_);
                                        this.info_ = (HoleInfo) info_builder.buildPartial();
                                    }
                                } else if (tag == 18) {
                                    // Tag 18 is field 2, the Strokes message, merged the same way.
                                    GeneratedMessageLite.Builder strokes_builder = this.strokes_ != null ? (GeneratedMessageLite.Builder) this.strokes_.toBuilder() : null;
                                    this.strokes_ = (Strokes) input.readMessage(Strokes.parser(), extensionRegistry);
                                    if (strokes_builder != null) {
                                        strokes_builder.mergeFrom(this.strokes_);
                                        this.strokes_ = (Strokes) strokes_builder.buildPartial();
                                    }
                                } else if (tag == 26) {
                                    // Tag 26 is field 3; each record becomes one more ShotResult.
                                    if (!this.shots_.isModifiable()) {
                                        this.shots_ = GeneratedMessageLite.mutableCopy(this.shots_);
                                    }
                                    this.shots_.add((ShotResult) input.readMessage(ShotResult.parser(), extensionRegistry));
                                } else if (tag == 34) {
                                    // Tag 34 is field 4; each record becomes one more Penalties
                                    // entry.
                                    if (!this.penalties_.isModifiable()) {
                                        this.penalties_ = GeneratedMessageLite.mutableCopy(this.penalties_);
                                    }
                                    this.penalties_.add((Penalties) input.readMessage(Penalties.parser(), extensionRegistry));
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            public static HoleBuilder newBuilder() {
                return (HoleBuilder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Parser<Hole> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        /**
         * Descriptive data for a hole: a number and six strings, fields 1 to 7. Hole holds one as
         * field 1.
         */
        public static final class HoleInfo extends GeneratedMessageLite<HoleInfo, HoleInfo.HoleInfoBuilder> implements MessageLiteOrBuilder {
            private static final HoleInfo DEFAULT_INSTANCE = new HoleInfo();
            private static volatile Parser<HoleInfo> PARSER;
            /**
             * uint64 field 1; 0 means unset.
             */
            private long holeNumber_;
            /**
             * Every string here starts empty, and empty is treated as unset by writeTo() and VISIT
             * alike.
             */
            private String name_ = "";
            private String shortName_ = "";
            private String description_ = "";
            private String notes_ = "";
            private String category_ = "";
            private String tag_ = "";

            static {
                DEFAULT_INSTANCE.makeImmutable();
            }

            public static final class HoleInfoBuilder extends GeneratedMessageLite.Builder<HoleInfo, HoleInfoBuilder> implements MessageLiteOrBuilder {
                private HoleInfoBuilder() {
                    super(HoleInfo.DEFAULT_INSTANCE);
                }

                public final HoleInfoBuilder setHoleNumber(long value) {
                    copyOnWrite();
                    ((HoleInfo) this.instance).setHoleNumber(value);
                    return this;
                }

                public final HoleInfoBuilder setName(String value) {
                    copyOnWrite();
                    ((HoleInfo) this.instance).setName(value);
                    return this;
                }

                public final HoleInfoBuilder setCategory(String value) {
                    copyOnWrite();
                    ((HoleInfo) this.instance).setCategory(value);
                    return this;
                }

                public final HoleInfoBuilder setDescription(String value) {
                    copyOnWrite();
                    ((HoleInfo) this.instance).setDescription(value);
                    return this;
                }

                public final HoleInfoBuilder setNotes(String value) {
                    copyOnWrite();
                    ((HoleInfo) this.instance).setNotes(value);
                    return this;
                }

                public final HoleInfoBuilder setTag(String value) {
                    copyOnWrite();
                    ((HoleInfo) this.instance).setTag(value);
                    return this;
                }

                public final HoleInfoBuilder setShortName(String value) {
                    copyOnWrite();
                    ((HoleInfo) this.instance).setShortName(value);
                    return this;
                }
            }

            private HoleInfo() {
            }

            public final long getHoleNumber() {
                return this.holeNumber_;
            }

            private void setHoleNumber(long value) {
                this.holeNumber_ = value;
            }

            public final String getName() {
                return this.name_;
            }

            /**
             * null is rejected; the empty string is accepted and means unset.
             */
            private void setName(String value) {
                if (value != null) {
                    this.name_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            public final String getShortName() {
                return this.shortName_;
            }

            private void setShortName(String value) {
                if (value != null) {
                    this.shortName_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            public final String getDescription() {
                return this.description_;
            }

            private void setDescription(String value) {
                if (value != null) {
                    this.description_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            public final String getNotes() {
                return this.notes_;
            }

            private void setNotes(String value) {
                if (value != null) {
                    this.notes_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            public final String getCategory() {
                return this.category_;
            }

            private void setCategory(String value) {
                if (value != null) {
                    this.category_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            public final String getTag() {
                return this.tag_;
            }

            private void setTag(String value) {
                if (value != null) {
                    this.tag_ = value;
                    return;
                }
                throw new NullPointerException();
            }

            @Override
            public void writeTo(CodedOutputStream output) throws java.io.IOException {
                if (this.holeNumber_ != 0) {
                    output.writeUInt64(1, this.holeNumber_);
                }
                if (!this.name_.isEmpty()) {
                    output.writeString(2, getName());
                }
                if (!this.shortName_.isEmpty()) {
                    output.writeString(3, getShortName());
                }
                if (!this.description_.isEmpty()) {
                    output.writeString(4, getDescription());
                }
                if (!this.notes_.isEmpty()) {
                    output.writeString(5, getNotes());
                }
                if (!this.category_.isEmpty()) {
                    output.writeString(6, getCategory());
                }
                if (!this.tag_.isEmpty()) {
                    output.writeString(7, getTag());
                }
            }

            /**
             * Same size caching; each computeStringSize term pairs with a writeString write of the
             * same field.
             */
            @Override
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if (size != -1) {
                    return size;
                }
                int size2 = 0;
                if (this.holeNumber_ != 0) {
                    size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.holeNumber_);
                }
                if (!this.name_.isEmpty()) {
                    size2 += CodedOutputStream.computeStringSize(2, getName());
                }
                if (!this.shortName_.isEmpty()) {
                    size2 += CodedOutputStream.computeStringSize(3, getShortName());
                }
                if (!this.description_.isEmpty()) {
                    size2 += CodedOutputStream.computeStringSize(4, getDescription());
                }
                if (!this.notes_.isEmpty()) {
                    size2 += CodedOutputStream.computeStringSize(5, getNotes());
                }
                if (!this.category_.isEmpty()) {
                    size2 += CodedOutputStream.computeStringSize(6, getCategory());
                }
                if (!this.tag_.isEmpty()) {
                    size2 += CodedOutputStream.computeStringSize(7, getTag());
                }
                this.memoizedSerializedSize = size2;
                return size2;
            }

            @Override
            protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new HoleInfo();
                    case IS_INITIALIZED:
                        return DEFAULT_INSTANCE;
                    case NEW_BUILDER:
                        return new HoleInfoBuilder();
                    case MAKE_IMMUTABLE:
                        return null;
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        if (PARSER == null) {
                            synchronized (HoleInfo.class) {
                                if (PARSER == null) {
                                    PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return PARSER;
                    case VISIT:
                        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                        HoleInfo other = (HoleInfo) arg1;
                        this.holeNumber_ = visitor.visitLong(this.holeNumber_ != 0, this.holeNumber_, other.holeNumber_ != 0, other.holeNumber_);
                        // isEmpty() ^ true is the same test as the !isEmpty() used for the other
                        // strings.
                        this.name_ = visitor.visitString(this.name_.isEmpty() ^ true, this.name_, !other.name_.isEmpty(), other.name_);
                        this.shortName_ = visitor.visitString(!this.shortName_.isEmpty(), this.shortName_, !other.shortName_.isEmpty(), other.shortName_);
                        this.description_ = visitor.visitString(!this.description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
                        this.notes_ = visitor.visitString(!this.notes_.isEmpty(), this.notes_, !other.notes_.isEmpty(), other.notes_);
                        this.category_ = visitor.visitString(!this.category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
                        this.tag_ = visitor.visitString(!this.tag_.isEmpty(), this.tag_, !other.tag_.isEmpty(), other.tag_);
                        return this;
                    case MERGE_FROM_STREAM:
                        CodedInputStream input = (CodedInputStream) arg0;
                        boolean done = false;
                        while (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    done = true;
                                } else if (tag == 8) {
                                    this.holeNumber_ = input.readUInt64();
                                } else if (tag == 18) {
                                    // Tag 18 = 2 << 3 | 2; the string must be valid UTF-8.
                                    this.name_ = input.readStringRequireUtf8();
                                } else if (tag == 26) {
                                    this.shortName_ = input.readStringRequireUtf8();
                                } else if (tag == 34) {
                                    this.description_ = input.readStringRequireUtf8();
                                } else if (tag == 42) {
                                    this.notes_ = input.readStringRequireUtf8();
                                } else if (tag == 50) {
                                    this.category_ = input.readStringRequireUtf8();
                                } else if (tag == 58) {
                                    // Tag 58 is field 7, tag_; a later string replaces an earlier
                                    // one.
                                    this.tag_ = input.readStringRequireUtf8();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            }
                        }
                        break;
                    default:
                        throw new UnsupportedOperationException();
                }
                return DEFAULT_INSTANCE;
            }

            public static HoleInfo getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            public static HoleInfoBuilder newBuilder() {
                return (HoleInfoBuilder) DEFAULT_INSTANCE.toBuilder();
            }

            public static Parser<HoleInfo> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }
        }

        private Holes() {
        }

        public final long getCourseId() {
            return this.courseId_;
        }

        private void setCourseId(long value) {
            this.courseId_ = value;
        }

        /**
         * Live list; after MAKE_IMMUTABLE it cannot be changed through this reference.
         */
        public final List<Hole> getHoles() {
            return this.holes_;
        }

        /**
         * Same copy-if-unmodifiable step as ensureEntriesIsMutable in Penalties, applied to
         * holes_.
         */
        private void ensureHolesIsMutable() {
            if (!this.holes_.isModifiable()) {
                this.holes_ = GeneratedMessageLite.mutableCopy(this.holes_);
            }
        }

        private void addAllHoles(Iterable<? extends Hole> values) {
            ensureHolesIsMutable();
            AbstractMessageLite.addAll(values, this.holes_);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if (this.courseId_ != 0) {
                output.writeUInt64(1, this.courseId_);
            }
            // One field-2 record per hole in list order; with an empty list only the course id, if
            // set, is written.
            for (int i = 0; i < this.holes_.size(); i++) {
                output.writeMessage(2, this.holes_.get(i));
            }
        }

        /**
         * Same size caching through j; one computeMessageSize term per hole, matching writeTo().
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.courseId_ != 0) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.courseId_);
            }
            for (int i = 0; i < this.holes_.size(); i++) {
                size2 += CodedOutputStream.computeMessageSize(2, this.holes_.get(i));
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Holes();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new HolesBuilder();
                case MAKE_IMMUTABLE:
                    // holes_ is the only repeated list here, so it is the only one frozen.
                    this.holes_.makeImmutable();
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Holes.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Holes other = (Holes) arg1;
                    this.courseId_ = visitor.visitLong(this.courseId_ != 0, this.courseId_, other.courseId_ != 0, other.courseId_);
                    // The merge visitor appends other's holes after this message's holes; holes
                    // are not matched up by number.
                    this.holes_ = visitor.visitList(this.holes_, other.holes_);
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        this.bitField0_ |= other.bitField0_;
                    }
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.courseId_ = input.readUInt64();
                            } else if (tag == 18) {
                                if (!this.holes_.isModifiable()) {
                                    this.holes_ = GeneratedMessageLite.mutableCopy(this.holes_);
                                }
                                // Tag 18 is field 2; each record adds one Hole at the end.
                                this.holes_.add((Hole) input.readMessage(Hole.parser(), extensionRegistry));
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Round.getRound() returns this instance when no Holes message is set.
         */
        public static Holes getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static HolesBuilder newBuilder() {
            return (HolesBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<Holes> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A timestamped text note; Round holds one as field 7.
     */
    public static final class Note extends GeneratedMessageLite<Note, Note.NoteBuilder> implements MessageLiteOrBuilder {
        private static final Note DEFAULT_INSTANCE = new Note();
        private static volatile Parser<Note> PARSER;
        private String text_ = "";
        private long timestamp_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class NoteBuilder extends GeneratedMessageLite.Builder<Note, NoteBuilder> implements MessageLiteOrBuilder {
            private NoteBuilder() {
                super(Note.DEFAULT_INSTANCE);
            }

            public final NoteBuilder setTimestamp(long value) {
                copyOnWrite();
                ((Note) this.instance).setTimestamp(value);
                return this;
            }

            public final NoteBuilder setText(String value) {
                copyOnWrite();
                ((Note) this.instance).setText(value);
                return this;
            }
        }

        private Note() {
        }

        public final long getTimestamp() {
            return this.timestamp_;
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        public final String getText() {
            return this.text_;
        }

        /**
         * null is rejected; an empty text means unset.
         */
        private void setText(String value) {
            if (value != null) {
                this.text_ = value;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if (this.timestamp_ != 0) {
                output.writeUInt64(1, this.timestamp_);
            }
            // Empty text is left off the wire.
            if (!this.text_.isEmpty()) {
                output.writeString(2, getText());
            }
        }

        /**
         * Same size caching through j; computeUInt64Size pairs with writeUInt64 and
         * computeStringSize with writeString.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.timestamp_ != 0) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.timestamp_);
            }
            if (!this.text_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getText());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Note();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new NoteBuilder();
                case MAKE_IMMUTABLE:
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Note.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Note other = (Note) arg1;
                    this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                    // Same string merge as elsewhere: non-empty text in other replaces this text.
                    this.text_ = visitor.visitString(this.text_.isEmpty() ^ true, this.text_, !other.text_.isEmpty(), other.text_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.timestamp_ = input.readUInt64();
                            } else if (tag == 18) {
                                // Tag 18, field 2, UTF-8 checked.
                                this.text_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Note getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static NoteBuilder newBuilder() {
            return (NoteBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<Note> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Player details: a member id and four strings, fields 1 to 5. Round holds one as field 2.
     */
    public static final class Player extends GeneratedMessageLite<Player, Player.PlayerBuilder> implements MessageLiteOrBuilder {
        private static final Player DEFAULT_INSTANCE = new Player();
        private static volatile Parser<Player> PARSER;
        private String country_ = "";
        private String homeClub_ = "";
        /**
         * uint64 field 1, omitted at 0.
         */
        private long memberId_;
        private String name_ = "";
        private String region_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class PlayerBuilder extends GeneratedMessageLite.Builder<Player, PlayerBuilder> implements MessageLiteOrBuilder {
            private PlayerBuilder() {
                super(Player.DEFAULT_INSTANCE);
            }

            public final PlayerBuilder setHomeClub(String value) {
                copyOnWrite();
                ((Player) this.instance).setHomeClub(value);
                return this;
            }

            public final PlayerBuilder setName(String value) {
                copyOnWrite();
                ((Player) this.instance).setName(value);
                return this;
            }

            public final PlayerBuilder setCountry(String value) {
                copyOnWrite();
                ((Player) this.instance).setCountry(value);
                return this;
            }

            public final PlayerBuilder setRegion(String value) {
                copyOnWrite();
                ((Player) this.instance).setRegion(value);
                return this;
            }

            public final PlayerBuilder setMemberId(long value) {
                copyOnWrite();
                ((Player) this.instance).setMemberId(value);
                return this;
            }
        }

        private Player() {
        }

        public final long getMemberId() {
            return this.memberId_;
        }

        private void setMemberId(long value) {
            this.memberId_ = value;
        }

        public final String getName() {
            return this.name_;
        }

        /**
         * null is rejected; "" means unset.
         */
        private void setName(String value) {
            if (value != null) {
                this.name_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final String getHomeClub() {
            return this.homeClub_;
        }

        private void setHomeClub(String value) {
            if (value != null) {
                this.homeClub_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final String getRegion() {
            return this.region_;
        }

        private void setRegion(String value) {
            if (value != null) {
                this.region_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final String getCountry() {
            return this.country_;
        }

        private void setCountry(String value) {
            if (value != null) {
                this.country_ = value;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // Fields go out in number order, 1 to 5.
            if (this.memberId_ != 0) {
                output.writeUInt64(1, this.memberId_);
            }
            if (!this.name_.isEmpty()) {
                output.writeString(2, getName());
            }
            if (!this.homeClub_.isEmpty()) {
                output.writeString(3, getHomeClub());
            }
            if (!this.region_.isEmpty()) {
                output.writeString(4, getRegion());
            }
            if (!this.country_.isEmpty()) {
                output.writeString(5, getCountry());
            }
        }

        /**
         * Same size caching through j; each term mirrors the write in writeTo().
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.memberId_ != 0) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.memberId_);
            }
            if (!this.name_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(2, getName());
            }
            if (!this.homeClub_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(3, getHomeClub());
            }
            if (!this.region_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(4, getRegion());
            }
            if (!this.country_.isEmpty()) {
                size2 += CodedOutputStream.computeStringSize(5, getCountry());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Player();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new PlayerBuilder();
                case MAKE_IMMUTABLE:
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Player.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Player other = (Player) arg1;
                    this.memberId_ = visitor.visitLong(this.memberId_ != 0, this.memberId_, other.memberId_ != 0, other.memberId_);
                    // The ^ true form equals !isEmpty(); an empty other name leaves this name
                    // alone in a merge.
                    this.name_ = visitor.visitString(this.name_.isEmpty() ^ true, this.name_, !other.name_.isEmpty(), other.name_);
                    this.homeClub_ = visitor.visitString(!this.homeClub_.isEmpty(), this.homeClub_, !other.homeClub_.isEmpty(), other.homeClub_);
                    this.region_ = visitor.visitString(!this.region_.isEmpty(), this.region_, !other.region_.isEmpty(), other.region_);
                    this.country_ = visitor.visitString(this.country_.isEmpty() ^ true, this.country_, !other.country_.isEmpty(), other.country_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8, field 1, read unsigned.
                                this.memberId_ = input.readUInt64();
                            } else if (tag == 18) {
                                this.name_ = input.readStringRequireUtf8();
                            } else if (tag == 26) {
                                this.homeClub_ = input.readStringRequireUtf8();
                            } else if (tag == 34) {
                                this.region_ = input.readStringRequireUtf8();
                            } else if (tag == 42) {
                                this.country_ = input.readStringRequireUtf8();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Player getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static PlayerBuilder newBuilder() {
            return (PlayerBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<Player> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A position and a pinned flag, fields 1 and 2. Round holds one as field 6.
     */
    public static final class Marker extends GeneratedMessageLite<Marker, Marker.MarkerBuilder> implements MessageLiteOrBuilder {
        private static final Marker DEFAULT_INSTANCE = new Marker();
        private static volatile Parser<Marker> PARSER;
        private boolean pinned_;
        private long position_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class MarkerBuilder extends GeneratedMessageLite.Builder<Marker, MarkerBuilder> implements MessageLiteOrBuilder {
            private MarkerBuilder() {
                super(Marker.DEFAULT_INSTANCE);
            }

            public final MarkerBuilder setPinned(boolean value) {
                copyOnWrite();
                ((Marker) this.instance).setPinned(value);
                return this;
            }

            public final MarkerBuilder setPosition(long value) {
                copyOnWrite();
                ((Marker) this.instance).setPosition(value);
                return this;
            }
        }

        private Marker() {
        }

        public final long getPosition() {
            return this.position_;
        }

        private void setPosition(long value) {
            this.position_ = value;
        }

        public final boolean getPinned() {
            return this.pinned_;
        }

        private void setPinned(boolean value) {
            this.pinned_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // A non-zero position is written as uint64.
            if (this.position_ != 0) {
                output.writeUInt64(1, this.position_);
            }
            // Only true is written.
            if (this.pinned_) {
                output.writeBool(2, this.pinned_);
            }
        }

        /**
         * Same size caching through j; computeUInt64Size pairs with writeUInt64 and computeBoolSize
         * with writeBool.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.position_ != 0) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.position_);
            }
            if (this.pinned_) {
                size2 += CodedOutputStream.computeBoolSize(2, this.pinned_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Used only as other.pinned_'s presence flag in VISIT.
            boolean z = false;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Marker();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new MarkerBuilder();
                case MAKE_IMMUTABLE:
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Marker.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Marker other = (Marker) arg1;
                    this.position_ = visitor.visitLong(this.position_ != 0, this.position_, other.position_ != 0, other.position_);
                    boolean z2 = this.pinned_;
                    if (other.pinned_) {
                        z = true;
                    }
                    // Example: this.pinned_ false and other true make z2 false and z true, so a
                    // merge stores true; in a merge a false other leaves a true here unchanged.
                    this.pinned_ = visitor.visitBoolean(z2, z2, z, other.pinned_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.position_ = input.readUInt64();
                            } else if (tag == 16) {
                                // Tag 16, field 2, read as a bool.
                                this.pinned_ = input.readBool();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Marker getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static MarkerBuilder newBuilder() {
            return (MarkerBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<Marker> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * The round itself: an id and seven optional nested messages, fields 1 to 8. Scorecard2 holds
     * one of these as field 2.
     */
    public static final class Round extends GeneratedMessageLite<Round, Round.RoundBuilder> implements MessageLiteOrBuilder {
        private static final Round DEFAULT_INSTANCE = new Round();
        private static volatile Parser<Round> PARSER;
        private String id_ = "";
        private Marker marker_;
        private Note note_;
        private Player player_;
        /**
         * Holds the Holes message, written as field 8 and returned by getRound().
         */
        private Holes round_;
        /**
         * Field 5, read by getRules() and set by setRules.
         */
        private RoundRules roundRules_;
        /**
         * Field 4.
         */
        private TimeRange timeRange_;
        /**
         * Field 3.
         */
        private TimeSpan timeSpan_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class RoundBuilder extends GeneratedMessageLite.Builder<Round, RoundBuilder> implements MessageLiteOrBuilder {
            private RoundBuilder() {
                super(Round.DEFAULT_INSTANCE);
            }

            public final RoundBuilder setMarker(Marker value) {
                copyOnWrite();
                ((Round) this.instance).setMarker(value);
                return this;
            }

            public final RoundBuilder setPlayer(Player value) {
                copyOnWrite();
                ((Round) this.instance).setPlayer(value);
                return this;
            }

            public final RoundBuilder setId(String value) {
                copyOnWrite();
                ((Round) this.instance).setId(value);
                return this;
            }

            public final RoundBuilder setNote(Note value) {
                copyOnWrite();
                ((Round) this.instance).setNote(value);
                return this;
            }

            public final RoundBuilder setTimeRange(TimeRange value) {
                copyOnWrite();
                ((Round) this.instance).setTimeRange(value);
                return this;
            }

            /**
             * Takes a Holes message and stores it in round_.
             */
            public final RoundBuilder setRound(Holes value) {
                copyOnWrite();
                ((Round) this.instance).setRound(value);
                return this;
            }

            public final RoundBuilder setRules(RoundRules value) {
                copyOnWrite();
                ((Round) this.instance).setRules(value);
                return this;
            }

            public final RoundBuilder setTimeSpan(TimeSpan value) {
                copyOnWrite();
                ((Round) this.instance).setTimeSpan(value);
                return this;
            }
        }

        private Round() {
        }

        public final Player getPlayer() {
            Player player = this.player_;
            return player == null ? Player.getDefaultInstance() : player;
        }

        private void setPlayer(Player value) {
            if (value != null) {
                this.player_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final String getId() {
            return this.id_;
        }

        private void setId(String value) {
            if (value != null) {
                this.id_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final TimeSpan getTimeSpan() {
            TimeSpan timeSpan = this.timeSpan_;
            return timeSpan == null ? TimeSpan.getDefaultInstance() : timeSpan;
        }

        private void setTimeSpan(TimeSpan value) {
            if (value != null) {
                this.timeSpan_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final TimeRange getTimeRange() {
            TimeRange timeRange = this.timeRange_;
            return timeRange == null ? TimeRange.getDefaultInstance() : timeRange;
        }

        private void setTimeRange(TimeRange value) {
            if (value != null) {
                this.timeRange_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final RoundRules getRules() {
            RoundRules roundRules = this.roundRules_;
            return roundRules == null ? RoundRules.getDefaultInstance() : roundRules;
        }

        private void setRules(RoundRules value) {
            if (value != null) {
                this.roundRules_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final Marker getMarker() {
            Marker marker = this.marker_;
            return marker == null ? Marker.getDefaultInstance() : marker;
        }

        private void setMarker(Marker value) {
            if (value != null) {
                this.marker_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final Note getNote() {
            Note note = this.note_;
            return note == null ? Note.getDefaultInstance() : note;
        }

        private void setNote(Note value) {
            if (value != null) {
                this.note_ = value;
                return;
            }
            throw new NullPointerException();
        }

        public final Holes getRound() {
            Holes holes = this.round_;
            return holes == null ? Holes.getDefaultInstance() : holes;
        }

        private void setRound(Holes value) {
            if (value != null) {
                this.round_ = value;
                return;
            }
            throw new NullPointerException();
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if (!this.id_.isEmpty()) {
                output.writeString(1, getId());
            }
            // Fields go out in number order, 2 to 8, which differs from the order in which they
            // are declared.
            if (this.player_ != null) {
                output.writeMessage(2, getPlayer());
            }
            if (this.timeSpan_ != null) {
                output.writeMessage(3, getTimeSpan());
            }
            if (this.timeRange_ != null) {
                output.writeMessage(4, getTimeRange());
            }
            if (this.roundRules_ != null) {
                output.writeMessage(5, getRules());
            }
            if (this.marker_ != null) {
                output.writeMessage(6, getMarker());
            }
            if (this.note_ != null) {
                output.writeMessage(7, getNote());
            }
            if (this.round_ != null) {
                output.writeMessage(8, getRound());
            }
        }

        /**
         * Same size caching through j; each computeMessageSize term pairs with a writeMessage write
         * of the same field in writeTo().
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!this.id_.isEmpty()) {
                size2 = 0 + CodedOutputStream.computeStringSize(1, getId());
            }
            if (this.player_ != null) {
                size2 += CodedOutputStream.computeMessageSize(2, getPlayer());
            }
            if (this.timeSpan_ != null) {
                size2 += CodedOutputStream.computeMessageSize(3, getTimeSpan());
            }
            if (this.timeRange_ != null) {
                size2 += CodedOutputStream.computeMessageSize(4, getTimeRange());
            }
            if (this.roundRules_ != null) {
                size2 += CodedOutputStream.computeMessageSize(5, getRules());
            }
            if (this.marker_ != null) {
                size2 += CodedOutputStream.computeMessageSize(6, getMarker());
            }
            if (this.note_ != null) {
                size2 += CodedOutputStream.computeMessageSize(7, getNote());
            }
            if (this.round_ != null) {
                size2 += CodedOutputStream.computeMessageSize(8, getRound());
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Round();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new RoundBuilder();
                case MAKE_IMMUTABLE:
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Round.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    Round other = (Round) arg1;
                    this.id_ = visitor.visitString(this.id_.isEmpty() ^ true, this.id_, !other.id_.isEmpty(), other.id_);
                    // Message fields are passed to visitor.visitMessage as the two references,
                    // without presence flags.
                    this.player_ = (Player) visitor.visitMessage(this.player_, other.player_);
                    this.timeSpan_ = (TimeSpan) visitor.visitMessage(this.timeSpan_, other.timeSpan_);
                    this.timeRange_ = (TimeRange) visitor.visitMessage(this.timeRange_, other.timeRange_);
                    this.roundRules_ = (RoundRules) visitor.visitMessage(this.roundRules_, other.roundRules_);
                    this.marker_ = (Marker) visitor.visitMessage(this.marker_, other.marker_);
                    this.note_ = (Note) visitor.visitMessage(this.note_, other.note_);
                    this.round_ = (Holes) visitor.visitMessage(this.round_, other.round_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 10) {
                                this.id_ = input.readStringRequireUtf8();
                            } else if (tag == 18) {
                                // Every message field below follows the same order: take the
                                // builder from the old value, overwrite the field with the parsed
                                // value, then, if there was an old value, pass the new one to
                                // mergeFrom and store buildPartial(). Swapping the first two steps
                                // would lose the old value.
                                GeneratedMessageLite.Builder player_builder = this.player_ != null ? (GeneratedMessageLite.Builder) this.player_.toBuilder() : null;
                                this.player_ = (Player) input.readMessage(Player.parser(), extensionRegistry);
                                if (player_builder != null) {
                                    player_builder.mergeFrom(this.player_);
                                    this.player_ = (Player) player_builder.buildPartial();
                                }
                            } else if (tag == 26) {
                                // Tag 26 is field 3, the TimeSpan.
                                GeneratedMessageLite.Builder time_span_builder = this.timeSpan_ != null ? (GeneratedMessageLite.Builder) this.timeSpan_.toBuilder() : null;
                                this.timeSpan_ = (TimeSpan) input.readMessage(TimeSpan.parser(), extensionRegistry);
                                if (time_span_builder != null) {
                                    time_span_builder.mergeFrom(this.timeSpan_);
                                    this.timeSpan_ = (TimeSpan) time_span_builder.buildPartial();
                                }
                            } else if (tag == 34) {
                                // Tag 34 is field 4, the TimeRange.
                                GeneratedMessageLite.Builder time_range_builder = this.timeRange_ != null ? (GeneratedMessageLite.Builder) this.timeRange_.toBuilder() : null;
                                this.timeRange_ = (TimeRange) input.readMessage(TimeRange.parser(), extensionRegistry);
                                if (time_range_builder != null) {
                                    time_range_builder.mergeFrom(this.timeRange_);
                                    this.timeRange_ = (TimeRange) time_range_builder.buildPartial();
                                }
                            } else if (tag == 42) {
                                // Tag 42 is field 5, the RoundRules.
                                GeneratedMessageLite.Builder round_rules_builder = this.roundRules_ != null ? (GeneratedMessageLite.Builder) this.roundRules_.toBuilder() : null;
                                this.roundRules_ = (RoundRules) input.readMessage(RoundRules.parser(), extensionRegistry);
                                if (round_rules_builder != null) {
                                    round_rules_builder.mergeFrom(this.roundRules_);
                                    this.roundRules_ = (RoundRules) round_rules_builder.buildPartial();
                                }
                            } else if (tag == 50) {
                                // Tag 50 is field 6, the Marker.
                                GeneratedMessageLite.Builder marker_builder = this.marker_ != null ? (GeneratedMessageLite.Builder) this.marker_.toBuilder() : null;
                                this.marker_ = (Marker) input.readMessage(Marker.parser(), extensionRegistry);
                                if (marker_builder != null) {
                                    marker_builder.mergeFrom(this.marker_);
                                    this.marker_ = (Marker) marker_builder.buildPartial();
                                }
                            } else if (tag == 58) {
                                // Tag 58 is field 7, the Note.
                                GeneratedMessageLite.Builder note_builder = this.note_ != null ? (GeneratedMessageLite.Builder) this.note_.toBuilder() : null;
                                this.note_ = (Note) input.readMessage(Note.parser(), extensionRegistry);
                                if (note_builder != null) {
                                    note_builder.mergeFrom(this.note_);
                                    this.note_ = (Note) note_builder.buildPartial();
                                }
                            } else if (tag == 66) {
                                // Tag 66 is field 8 (8 << 3 | 2), the Holes message. A later
                                // record merges into an earlier one, so their hole lists end up
                                // concatenated.
                                GeneratedMessageLite.Builder round_builder = this.round_ != null ? (GeneratedMessageLite.Builder) this.round_.toBuilder() : null;
                                this.round_ = (Holes) input.readMessage(Holes.parser(), extensionRegistry);
                                if (round_builder != null) {
                                    round_builder.mergeFrom(this.round_);
                                    this.round_ = (Holes) round_builder.buildPartial();
                                }
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static Round getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static RoundBuilder newBuilder() {
            return (RoundBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<Round> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Two longs, earliest and latest, as fields 1 and 2, each with its own encoding. Round holds
     * one as field 4.
     */
    public static final class TimeRange extends GeneratedMessageLite<TimeRange, TimeRange.TimeRangeBuilder> implements MessageLiteOrBuilder {
        private static final TimeRange DEFAULT_INSTANCE = new TimeRange();
        private static volatile Parser<TimeRange> PARSER;
        /**
         * Field 1, unsigned encoding.
         */
        private long earliest_;
        /**
         * Field 2, signed encoding.
         */
        private long latest_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class TimeRangeBuilder extends GeneratedMessageLite.Builder<TimeRange, TimeRangeBuilder> implements MessageLiteOrBuilder {
            private TimeRangeBuilder() {
                super(TimeRange.DEFAULT_INSTANCE);
            }

            public final TimeRangeBuilder setLatest(long value) {
                copyOnWrite();
                ((TimeRange) this.instance).setLatest(value);
                return this;
            }

            public final TimeRangeBuilder setEarliest(long value) {
                copyOnWrite();
                ((TimeRange) this.instance).setEarliest(value);
                return this;
            }
        }

        private TimeRange() {
        }

        public final long getLatest() {
            return this.latest_;
        }

        private void setLatest(long value) {
            this.latest_ = value;
        }

        public final long getEarliest() {
            return this.earliest_;
        }

        private void setEarliest(long value) {
            this.earliest_ = value;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            // earliest_ uses writeUInt64, computeUInt64Size and readUInt64, the same calls as the
            // other long timestamps in this file.
            if (this.earliest_ != 0) {
                output.writeUInt64(1, this.earliest_);
            }
            // A negative latest_ is non-zero and therefore written.
            if (this.latest_ != 0) {
                // latest_ is written, sized and read through writeInt64, computeInt64Size and
                // readInt64, while earliest_ on field 1 uses writeUInt64, computeUInt64Size and
                // readUInt64. Both tags carry wire type 0 (8 and 16), but the two fields are not
                // interchangeable; all three calls for a field must change together.
                output.writeInt64(2, this.latest_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.earliest_ != 0) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.earliest_);
            }
            if (this.latest_ != 0) {
                // computeInt64Size of a negative long is ten bytes plus the tag.
                size2 += CodedOutputStream.computeInt64Size(2, this.latest_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TimeRange();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new TimeRangeBuilder();
                case MAKE_IMMUTABLE:
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TimeRange.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TimeRange other = (TimeRange) arg1;
                    this.earliest_ = visitor.visitLong(this.earliest_ != 0, this.earliest_, other.earliest_ != 0, other.earliest_);
                    this.latest_ = visitor.visitLong(this.latest_ != 0, this.latest_, other.latest_ != 0, other.latest_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                // Tag 8 is field 1 and tag 16 is field 2, both wire type 0; field
                                // 2 is read with readInt64 to match its writeInt64/computeInt64Size
                                // pair.
                                this.earliest_ = input.readUInt64();
                            } else if (tag == 16) {
                                // Tag 16 is field 2, read as a signed 64-bit varint.
                                this.latest_ = input.readInt64();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static TimeRange getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TimeRangeBuilder newBuilder() {
            return (TimeRangeBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<TimeRange> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A start and an end time, both uint64, fields 1 and 2. Round holds one as field 3.
     */
    public static final class TimeSpan extends GeneratedMessageLite<TimeSpan, TimeSpan.TimeSpanBuilder> implements MessageLiteOrBuilder {
        private static final TimeSpan DEFAULT_INSTANCE = new TimeSpan();
        private static volatile Parser<TimeSpan> PARSER;
        private long endTime_;
        private long startTime_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static final class TimeSpanBuilder extends GeneratedMessageLite.Builder<TimeSpan, TimeSpanBuilder> implements MessageLiteOrBuilder {
            private TimeSpanBuilder() {
                super(TimeSpan.DEFAULT_INSTANCE);
            }

            public final TimeSpanBuilder setEndTime(long value) {
                copyOnWrite();
                ((TimeSpan) this.instance).setEndTime(value);
                return this;
            }

            public final TimeSpanBuilder setStartTime(long value) {
                copyOnWrite();
                ((TimeSpan) this.instance).setStartTime(value);
                return this;
            }
        }

        private TimeSpan() {
        }

        public final long getStartTime() {
            return this.startTime_;
        }

        private void setStartTime(long value) {
            this.startTime_ = value;
        }

        public final long getEndTime() {
            return this.endTime_;
        }

        private void setEndTime(long value) {
            this.endTime_ = value;
        }

        /**
         * Both fields use writeUInt64, computeUInt64Size and readUInt64, unlike TimeRange, whose
         * second field uses writeInt64, computeInt64Size and readInt64.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws java.io.IOException {
            if (this.startTime_ != 0) {
                output.writeUInt64(1, this.startTime_);
            }
            if (this.endTime_ != 0) {
                output.writeUInt64(2, this.endTime_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.startTime_ != 0) {
                size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.startTime_);
            }
            if (this.endTime_ != 0) {
                size2 += CodedOutputStream.computeUInt64Size(2, this.endTime_);
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TimeSpan();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case NEW_BUILDER:
                    return new TimeSpanBuilder();
                case MAKE_IMMUTABLE:
                    return null;
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TimeSpan.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    TimeSpan other = (TimeSpan) arg1;
                    this.startTime_ = visitor.visitLong(this.startTime_ != 0, this.startTime_, other.startTime_ != 0, other.startTime_);
                    this.endTime_ = visitor.visitLong(this.endTime_ != 0, this.endTime_, other.endTime_ != 0, other.endTime_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                this.startTime_ = input.readUInt64();
                            } else if (tag == 16) {
                                this.endTime_ = input.readUInt64();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e2) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static TimeSpan getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TimeSpanBuilder newBuilder() {
            return (TimeSpanBuilder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Parser<TimeSpan> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Private; top-level instances come from DEFAULT_INSTANCE or from NEW_MUTABLE_INSTANCE.
     */
    private Scorecard2() {
    }

    /**
     * Returns "" when the id is unset or was set empty.
     */
    public final String getId() {
        return this.id_;
    }

    private void setId(String value) {
        if (value != null) {
            this.id_ = value;
            return;
        }
        throw new NullPointerException();
    }

    /**
     * Never null; the default Round is returned while round_ is null, but it is not written.
     */
    public final Round getRound() {
        Round round = this.round_;
        return round == null ? Round.getDefaultInstance() : round;
    }

    private void setRound(Round value) {
        if (value != null) {
            this.round_ = value;
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        if (!this.id_.isEmpty()) {
            output.writeString(1, getId());
        }
        if (this.round_ != null) {
            output.writeMessage(2, getRound());
        }
    }

    /**
     * Same size caching through j; computeStringSize pairs with writeString and computeMessageSize
     * with writeMessage.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.id_.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeStringSize(1, getId());
        }
        if (this.round_ != null) {
            // computeMessageSize asks Round for its size, which recurses down through Holes and
            // every Hole; each level caches its own result.
            size2 += CodedOutputStream.computeMessageSize(2, getRound());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Scorecard2();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case NEW_BUILDER:
                return new ScorecardBuilder();
            case MAKE_IMMUTABLE:
                return null;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Scorecard2.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Scorecard2 other = (Scorecard2) arg1;
                this.id_ = visitor.visitString(this.id_.isEmpty() ^ true, this.id_, !other.id_.isEmpty(), other.id_);
                this.round_ = (Round) visitor.visitMessage(this.round_, other.round_);
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Wire tags are (field number << 3) | wire type; tag 0 marks the end of input.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 10) {
                            // Tag 10 = 1 << 3 | 2, the id string, UTF-8 checked.
                            this.id_ = input.readStringRequireUtf8();
                        } else if (tag == 18) {
                            // Tag 18 is field 2, the Round; a second Round record is merged into
                            // the first, field by field.
                            GeneratedMessageLite.Builder round_builder = this.round_ != null ? (GeneratedMessageLite.Builder) this.round_.toBuilder() : null;
                            this.round_ = (Round) input.readMessage(Round.parser(), extensionRegistry);
                            if (round_builder != null) {
                                round_builder.mergeFrom(this.round_);
                                this.round_ = (Round) round_builder.buildPartial();
                            }
                        } else if (!input.skipField(tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    /**
     * The cast only works if toBuilder() on DEFAULT_INSTANCE yields a ScorecardBuilder.
     */
    public static ScorecardBuilder newBuilder() {
        return (ScorecardBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<Scorecard2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Placed after all the field declarations, so DEFAULT_INSTANCE is already assigned when
        // makeImmutable() is called on it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
