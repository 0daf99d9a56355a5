package app.sync2;

import e.e.d.f_2;
import e.e.d.g_2;
import e.e.d.i_2;
import e.e.d.k_2;
import e.e.d.m_2;
import e.e.d.r;
import e.e.d.t;

import java.io.IOException;

/**
 * Five timestamps kept as longs, where 0 means unset. A zero value is never written and reads back
 * as 0, so it cannot be told apart from an absent field.
 */
public final class SyncTimestamps extends k_2<SyncTimestamps, SyncTimestamps.SyncTimestampsBuilder> implements e.e.d.r {
    private static final SyncTimestamps DEFAULT_INSTANCE;
    private long createdAt_;
    private long expiresAt_;
    private long syncedAt_;
    private long updatedAt_;
    private long deletedAt_;
    private static volatile t<SyncTimestamps> PARSER;

    private SyncTimestamps() {
    }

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

    /**
     * Returns the encoded size, computed once and stored in j, where -1 marks it as not yet
     * computed. It must add exactly the fields that f writes, under the same zero checks, or the
     * size will not match the bytes.
     */
    @Override
    public int b() {
        int i = this.j;
        if (i == -1) {
            i = 0;
            long j = this.createdAt_;
            if (j != 0) {
                i = 0 + g_2.o(1, j);
            }

            j = this.updatedAt_;
            if (j != 0) {
                i += g_2.o(2, j);
            }

            j = this.deletedAt_;
            if (j != 0) {
                // Fields 3, 4 and 6 use A here, T when writing and z when reading, while fields 1
                // and 2 use o, N and n. Keep each field's three calls in step.
                i += g_2.A(3, j);
            }

            j = this.syncedAt_;
            if (j != 0) {
                i += g_2.A(4, j);
            }

            j = this.expiresAt_;
            if (j != 0) {
                i += g_2.A(6, j);
            }

            this.j = i;
        }

        return i;
    }

    /**
     * Writes only the nonzero fields, in ascending field number. Field number 5 is not used.
     */
    @Override
    public void f(g_2 output) throws g_2.c_2 {
        long j = this.createdAt_;
        if (j != 0) {
            output.N(1, j);
        }

        j = this.updatedAt_;
        if (j != 0) {
            output.N(2, j);
        }

        j = this.deletedAt_;
        if (j != 0) {
            output.T(3, j);
        }

        j = this.syncedAt_;
        if (j != 0) {
            output.T(4, j);
        }

        j = this.expiresAt_;
        if (j != 0) {
            output.T(6, j);
        }

    }

    /**
     * For VISIT, each field passes whether it is nonzero on each side, so the visitor can choose
     * between this value and other's.
     */
    @Override
    protected final Object o(k_2.i_2 method, Object arg1, Object arg2) {
        boolean done = false;
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new SyncTimestamps();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SyncTimestampsBuilder();
            case VISIT:
                k_2.j_2 visitor = (k_2.j_2)arg1;
                SyncTimestamps other = (SyncTimestamps)arg2;
                long j1 = this.createdAt_;
                boolean z = j1 != 0L;
                long j2 = other.createdAt_;
                this.createdAt_ = visitor.i(z, j1, j2 != 0L, j2);
                j1 = this.updatedAt_;
                z = j1 != 0L;
                j2 = other.updatedAt_;
                this.updatedAt_ = visitor.i(z, j1, j2 != 0L, j2);
                j1 = this.deletedAt_;
                z = j1 != 0L;
                j2 = other.deletedAt_;
                this.deletedAt_ = visitor.i(z, j1, j2 != 0L, j2);
                j1 = this.syncedAt_;
                z = j1 != 0L;
                j2 = other.syncedAt_;
                this.syncedAt_ = visitor.i(z, j1, j2 != 0L, j2);
                j1 = this.expiresAt_;
                z = j1 != 0L;
                j2 = other.expiresAt_;
                this.expiresAt_ = visitor.i(z, j1, j2 != 0L, j2);
                k_2.h_2 mergeFromVisitor = k_2.h_2.a;
                return this;
            case MERGE_FROM_STREAM:
                f_2 inputStream = (f_2)arg1;
                i_2 extensionRegistry = (i_2)arg2;

                while(!done) {
                    try {
                        // A tag is field number × 8 + wire type: 8 is field 1, 16 field 2, 24
                        // field 3, 32 field 4 and 48 field 6, all wire type 0. Tag 0 ends the
                        // input.
                        int i = inputStream.x();
                        if (i == 0) {
                            done = true;
                            break;
                        }

                        if (i == 8) {
                            this.createdAt_ = inputStream.n();
                            continue;
                        }

                        if (i == 16) {
                            this.updatedAt_ = inputStream.n();
                            continue;
                        }

                        if (i == 24) {
                            this.deletedAt_ = inputStream.z();
                            continue;
                        }

                        if (i == 32) {
                            this.syncedAt_ = inputStream.z();
                            continue;
                        }

                        if (i == 48) {
                            this.expiresAt_ = inputStream.z();
                            continue;
                        }

                        // Any other tag, including field 5, goes to C, and a false result ends the
                        // loop.
                        if (!inputStream.C(i)) {
                            done = true;
                        }
                    } catch (m_2 ex) {
                        // Both errors are rethrown unchecked. An IOException is first wrapped in
                        // m_2 so that both paths go through h(this).
                        throw new RuntimeException(ex.h(this));
                    } catch (IOException ex) {
                        throw new RuntimeException((new m_2(ex.getMessage())).h(this));
                    }
                }
            // Once the loop ends, MERGE_FROM_STREAM falls through to here and returns the default
            // instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The shared parser is created at most once under the class lock. PARSER is
                // volatile, so a thread that sees it non-null sees it fully built.
                if (PARSER == null) {
                    synchronized(SyncTimestamps.class) {
                        if (PARSER == null) {
                            PARSER = new k_2.c_2<>(DEFAULT_INSTANCE);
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

    public static t<SyncTimestamps> parser() {
        return DEFAULT_INSTANCE.i();
    }

    public static SyncTimestamps.SyncTimestampsBuilder newBuilder() {
        return DEFAULT_INSTANCE.e();
    }

    static {
        // The default instance is built once here, and the builder, parser() and newBuilder() all
        // start from it.
        SyncTimestamps syncTimestamps = new SyncTimestamps();
        DEFAULT_INSTANCE = syncTimestamps;
        syncTimestamps.u();
    }

    public static final class SyncTimestampsBuilder extends k_2.b<SyncTimestamps, SyncTimestampsBuilder> implements r {
        private SyncTimestampsBuilder() {
            super(SyncTimestamps.DEFAULT_INSTANCE);
        }

        public SyncTimestamps.SyncTimestampsBuilder setCreatedAt(long value) {
            this.w();
            ((SyncTimestamps)this.i).setCreatedAt(value);
            return this;
        }

        public SyncTimestamps.SyncTimestampsBuilder setExpiresAt(long value) {
            this.w();
            ((SyncTimestamps)this.i).setExpiresAt(value);
            return this;
        }

        public SyncTimestamps.SyncTimestampsBuilder setSyncedAt(long value) {
            this.w();
            ((SyncTimestamps)this.i).setSyncedAt(value);
            return this;
        }

        public SyncTimestamps.SyncTimestampsBuilder setUpdatedAt(long value) {
            this.w();
            ((SyncTimestamps)this.i).setUpdatedAt(value);
            return this;
        }

        public SyncTimestamps.SyncTimestampsBuilder setDeletedAt(long value) {
            this.w();
            ((SyncTimestamps)this.i).setDeletedAt(value);
            return this;
        }
    }
}
