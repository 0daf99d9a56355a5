package app.sync2;

import e.e.d.k_2;
import e.e.d.l_2;

import java.io.IOException;
import java.util.List;

/**
 * Sync of the round history: a full or a partial history plus the rounds.
 */
public final class RoundsSync extends
  k_2<
    RoundsSync, RoundsSync.Builder> implements
  e.e.d.r {


    /**
     * rounds_ starts as the list from p(); every path that appends checks M0() on it first and
     * swaps it for k_2.v(rounds_) when that is false.
     */
    private RoundsSync() {
        rounds_ = p();
    }

    /**
     * Each number is the field number of one oneof member: 3 for Full, 4 for Partial. 0 means
     * neither is set.
     */
    public enum ValueCase
        implements l_2.a {
        FULL(3),
        PARTIAL(4),
        HISTORY_NOT_SET(0);
        private final int value;

        private ValueCase(int value) {
            this.value = value;
        }

        /**
         * Any number other than 0, 3 or 4 yields null. In this class valueCase_ is only ever set
         * to 0, 3 or 4, so getValueCase does not return null here.
         */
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
      k_2<
        Full, Full.Builder> implements
      e.e.d.r {
        private static final Full DEFAULT_INSTANCE = new Full();
        private static volatile e.e.d.t<Full> PARSER;

        static {
            // Static initializers run in textual order, so this block has to stay below the
            // DEFAULT_INSTANCE declaration. Above it, u() would be called on null.
            DEFAULT_INSTANCE.u();
        }

        private Full() {
        }

        public static e.e.d.t<Full> parser() {
            return DEFAULT_INSTANCE.i();
        }

        /**
         * Builder for building up protobuf messages.
         */
        public static final class Builder extends k_2.b<
            Full, Full.Builder> implements
          e.e.d.r {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
        }

        /**
         * Full has no fields, so the computed size is always 0. The result is stored in j, and any
         * later call that finds j other than -1 returns it as is.
         */
        public int b() {
            int size = this.j;
            if (size != -1) return size;
            size = 0;
            this.j = size;
            return size;
        }

        /**
         * Nothing is written because Full has no fields.
         */
        public void f(e.e.d.g_2 output) {
        }

        @Override
        @SuppressWarnings({ "unchecked", "fallthrough" })
        protected final Object o(
                                 k_2.i_2 method,
                                 Object arg0, Object arg1) {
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
                case VISIT: {
                    k_2.j_2 visitor = (k_2.j_2) arg0;
                    Full other = (Full) arg1;
                    if (visitor == k_2.h_2.a) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    e.e.d.f_2 input = (e.e.d.f_2) arg0;
                    e.e.d.i_2 extensionRegistry = (e.e.d.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.x();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.C(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (e.e.d.m_2 e) {
                            // Both catch paths leave as an unchecked RuntimeException around an
                            // m_2, so callers of this path never see a checked exception.
                            throw new RuntimeException(e.h(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new e.e.d.m_2(
                                    e.getMessage()).h(this));
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return after its loop. Control falls into this case and
                // returns the default instance, which is what the "fallthrough" suppression
                // covers.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: PARSER is created at most once, and being volatile,
                    // the assignment is visible to threads that skip the lock.
                    if (PARSER == null) {    synchronized (Full.class) {
                        if (PARSER == null) {
                            PARSER = new k_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Partial history, given as a list of strings.
     */
    public static final class Partial extends
      k_2<
        Partial, Partial.Builder> implements
      e.e.d.r {
        private Partial() {
            values_ = p();
        }

        private l_2.c_2<String> values_;

        /**
         * This returns the field itself, not a copy.
         */
        public List<String> getValuesList() {
            return values_;
        }
        private static final Partial DEFAULT_INSTANCE = new Partial();
        private static volatile e.e.d.t<Partial> PARSER;

        static {
            // Must stay below the DEFAULT_INSTANCE declaration, as static initializers run in
            // textual order.
            DEFAULT_INSTANCE.u();
        }

        public static Partial getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static e.e.d.t<Partial> parser() {
            return DEFAULT_INSTANCE.i();
        }

        /**
         * Builder for building up protobuf messages.
         */
        public static final class Builder extends k_2.b<
            Partial, Partial.Builder> implements
          e.e.d.r {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

        }

        /**
         * Adds w(value) for each string, plus one tag byte per element, because tag 10 = (1 << 3)
         * | 2 fits in one byte. With three strings the result is the summed data size + 3. An
         * empty list gives 0.
         */
        public int b() {
            int size = this.j;
            if (size != -1) return size;

            size = 0;
            {
                int dataSize = 0;
                for (int i = 0; i < values_.size(); i++) {
                    dataSize += e.e.d.g_2
                        .w(values_.get(i));
                }
                size += dataSize;
                size += 1 * getValuesList().size();
            }
            this.j = size;
            return size;
        }

        public void f(e.e.d.g_2 output)
            throws e.e.d.g_2.c_2 {
            // Each element is written as field 1, in list order. An empty list writes nothing,
            // matching a size of 0 from b().
            for (int i = 0; i < values_.size(); i++) {
                output.Q(1, values_.get(i));
            }
        }

        @Override
        @SuppressWarnings({ "unchecked", "fallthrough" })
        protected final Object o(
                                 k_2.i_2 method,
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
                    // G() is called on values_ here. Appends during parsing therefore check M0()
                    // first.
                    values_.G();
                    return null;
                }
                case VISIT: {
                    k_2.j_2 visitor = (k_2.j_2) arg0;
                    Partial other = (Partial) arg1;
                    values_ = visitor.f(
                        values_, other.values_);
                    if (visitor == k_2.h_2.a) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    e.e.d.f_2 input = (e.e.d.f_2) arg0;
                    e.e.d.i_2 extensionRegistry = (e.e.d.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.x();
                            // The order of case labels does not affect matching, so tag 10 still
                            // reaches its own case even though default is listed before it.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.C(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 10 = (1 << 3) | 2: field 1, length-delimited. Every occurrence
                                // appends one string, so stream order is kept.
                                case 10: {
                                    String s = input.w();

                                    if (!values_.M0()) {
                                        values_ = k_2.v(values_);
                                    }
                                    values_.add(s);
                                    break;
                                }
                            }
                        } catch (e.e.d.m_2 e) {
                            throw new RuntimeException(e.h(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                new e.e.d.m_2(
                                    e.getMessage()).h(this));
                        }
                    }
                }
                // After the loop, control falls through to here and returns the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Partial.class) {
                        if (PARSER == null) {
                            PARSER = new k_2.c_2(DEFAULT_INSTANCE);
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
    private long startMillis_;

    /**
     * A value of 0 is treated the same as unset. b() and f() skip it, and VISIT passes it with a
     * false presence flag.
     */
    private void setStartMillis(long value) {

        startMillis_ = value;
    }

    private long endMillis_;

    private void setEndMillis(long value) {

        endMillis_ = value;
    }

    // oneof: 3 = Full, 4 = Partial, 0 = not set
    private int valueCase_ = 0;
    /**
     * Holds a Full when valueCase_ is 3 and a Partial when it is 4. The casts in b(), f() and
     * getPartial rely on that pairing.
     */
    private Object value_;
    public ValueCase
    getValueCase() {
        return ValueCase.forNumber(
            valueCase_);
    }

    /**
     * Never returns null: when Full or nothing is set, the default Partial is returned.
     */
    public Partial getPartial() {
        if (valueCase_ == 4) {
            return (Partial) value_;
        }
        return Partial.getDefaultInstance();
    }

    private l_2.c_2<Scorecard2> rounds_;

    /**
     * This returns the field itself, not a copy.
     */
    public List<Scorecard2> getRoundsList() {
        return rounds_;
    }

    /**
     * The mutability guard must run before rounds_ is handed on, just like the M0() check in the
     * parse path.
     */
    private void addAllRounds(
        Iterable<? extends Scorecard2> values) {
        ensureRoundsIsMutable();
        e.e.d.a.a(
            values, rounds_);
    }

    private void ensureRoundsIsMutable() {
        if (!rounds_.M0()) {
            rounds_ = k_2.v(rounds_);
        }
    }

    private static final RoundsSync DEFAULT_INSTANCE = new RoundsSync();
    public static RoundsSync getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.e();
    }

    private static volatile e.e.d.t<RoundsSync> PARSER;


    public static e.e.d.t<RoundsSync> parser() {
        return DEFAULT_INSTANCE.i();
    }

    /**
     * Builder for building up protobuf messages.
     */
    public static final class Builder extends k_2.b<
        RoundsSync, Builder> implements
        e.e.d.r {
        // Construct using RoundsSync.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addAllRounds(
            Iterable<? extends Scorecard2> values) {
            // w() runs before the message in i is touched. Each builder setter keeps that order.
            w();
            ((RoundsSync) i)
                .addAllRounds(values);
            return this;
        }


        public Builder setStartMillis(long value) {
            w();
            ((RoundsSync) i)
                .setStartMillis(value);
            return this;
        }

        public Builder setEndMillis(long value) {
            w();
            ((RoundsSync) i)
                .setEndMillis(value);
            return this;
        }
    }

    /**
     * Fields are counted under the same conditions f() uses to write them. A zero long or an unset
     * oneof adds nothing, and each round adds r(5, round). Any change to one method has to be
     * mirrored in the other.
     */
    public int b() {
        int size = this.j;
        if (size != -1) return size;

        size = 0;
        if (startMillis_ != 0L) {
            size += e.e.d.g_2
                .o(1, startMillis_);
        }
        if (endMillis_ != 0L) {
            size += e.e.d.g_2
                .o(2, endMillis_);
        }
        if (valueCase_ == 3) {
            size += e.e.d.g_2
                .r(3, (Full) value_);
        }
        if (valueCase_ == 4) {
            size += e.e.d.g_2
                .r(4, (Partial) value_);
        }
        for (int i = 0; i < rounds_.size(); i++) {
            size += e.e.d.g_2
                .r(5, rounds_.get(i));
        }
        this.j = size;
        return size;
    }

    /**
     * Writes in ascending field number, 1 to 5. Every condition matches b(), so the cached size
     * agrees with the bytes written.
     */
    public void f(e.e.d.g_2 output)
        throws e.e.d.g_2.c_2 {
        if (startMillis_ != 0L) {
            output.N(1, startMillis_);
        }
        if (endMillis_ != 0L) {
            output.N(2, endMillis_);
        }
        if (valueCase_ == 3) {
            output.O(3, (Full) value_);
        }
        if (valueCase_ == 4) {
            output.O(4, (Partial) value_);
        }
        for (int i = 0; i < rounds_.size(); i++) {
            output.O(5, rounds_.get(i));
        }
    }

    @Override
    @SuppressWarnings({ "unchecked", "fallthrough" })
    protected final Object o(
                             k_2.i_2 method,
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
            case MAKE_IMMUTABLE: {
                rounds_.G();
                return null;
            }
            case VISIT: {
                k_2.j_2 visitor = (k_2.j_2) arg0;
                RoundsSync other = (RoundsSync) arg1;
                // Presence is passed as "!= 0", so a 0 on either side counts as absent.
                startMillis_ = visitor.i(
                    startMillis_ != 0L, startMillis_,
                    other.startMillis_ != 0L, other.startMillis_);
                endMillis_ = visitor.i(
                    endMillis_ != 0L, endMillis_,
                    other.endMillis_ != 0L, other.endMillis_);
                rounds_= visitor.f(
                    rounds_, other.rounds_);
                switch (other.getValueCase()) {
                    case HISTORY_NOT_SET: {
                        visitor.k(
                            valueCase_ != 0);
                        break;
                    }
                    case FULL: {
                        value_ = visitor.m(
                            valueCase_ == 3,
                            value_, other.value_);
                        break;
                    }
                    case PARTIAL: {
                        value_ = visitor.m(
                            valueCase_ == 4,
                            value_, other.value_);
                        break;
                    }
                }
                // Runs after the switch, so visitor.m received this object's old case in its flag.
                // Only for h_2.a, the case is copied from other when other has one; otherwise this
                // keeps its own.
                if (visitor == k_2.h_2.a) {
                    if (other.valueCase_ != 0) {
                        this.valueCase_ = other.valueCase_;
                    }
                    this.bitField0 |= other.bitField0;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                e.e.d.f_2 input = (e.e.d.f_2) arg0;
                e.e.d.i_2
                    extensionRegistry = (e.e.d.i_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.x();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.C(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // 8 = (1 << 3) | 0: field 1, varint. 16 below is field 2 in the same
                            // way.
                            case 8: {

                                startMillis_ = input.n();
                                break;
                            }
                            case 16: {

                                endMillis_ = input.n();
                                break;
                            }
                            // 26 = (3 << 3) | 2. If a Full is already held, the parsed one is
                            // merged into it through a builder. Otherwise it replaces value_, a
                            // Partial included. The last oneof member in the stream decides the
                            // case.
                            case 26: {
                                Full.Builder subBuilder = null;
                                if (valueCase_ == 3) {
                                    subBuilder = ((Full) value_).e();
                                }
                                value_ =
                                    input.o(
                                        Full.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.z((Full) value_);
                                    value_ = subBuilder.t();
                                }
                                valueCase_ = 3;
                                break;
                            }
                            // 34 = (4 << 3) | 2, handled like Full: it merges into an existing
                            // Partial and otherwise replaces value_.
                            case 34: {
                                Partial.Builder subBuilder = null;
                                if (valueCase_ == 4) {
                                    subBuilder = ((Partial) value_).e();
                                }
                                value_ =
                                    input.o(
                                        Partial.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.z((Partial) value_);
                                    value_ = subBuilder.t();
                                }
                                valueCase_ = 4;
                                break;
                            }
                            // 42 = (5 << 3) | 2. Each occurrence appends one Scorecard2, keeping
                            // stream order, after the same M0() guard as ensureRoundsIsMutable.
                            case 42: {
                                if (!rounds_.M0()) {
                                    rounds_ = k_2.v(rounds_);
                                }
                                rounds_.add(
                                    input.o(Scorecard2.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (e.e.d.m_2 e) {
                        throw new RuntimeException(e.h(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                            new e.e.d.m_2(
                                e.getMessage()).h(this));
                    }
                }
            }
            // The parse case falls through to here once the input ends.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (RoundsSync.class) {
                        if (PARSER == null) {
                            PARSER = new k_2.c_2(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }


    public long getStartMillis() {
        return startMillis_;
    }

    public long getEndMillis() {
        return endMillis_;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE already exists when u() is
        // called.
        DEFAULT_INSTANCE.u();
    }
}
