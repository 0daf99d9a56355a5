package app.sync2;

import e.e.d.f_2;
import e.e.d.g_2;
import e.e.d.i_2;
import e.e.d.k_2;
import e.e.d.m_2;
import e.e.d.r;
import e.e.d.t;

import java.io.IOException;
import java.util.Objects;

/**
 * Wraps a UserProfile and its own update time, each left out of the encoding when null or 0.
 */
public final class UserData extends k_2<UserData, UserData.UserDataBuilder> implements e.e.d.r {
    private static final UserData DEFAULT_INSTANCE;
    private UserProfile profile_;
    private long updatedAt_;
    private static volatile t<UserData> PARSER;

    private UserData() {
    }

    private void setProfile(UserProfile value) {
        Objects.requireNonNull(value);
        this.profile_ = value;
    }

    /**
     * Gives UserProfile's default instance when no profile is set, never null. b and f test
     * profile_ itself.
     */
    public UserProfile getProfile() {
        return this.profile_ == null ? UserProfile.getDefaultInstance() : this.profile_;
    }

    /**
     * Encoded size, stored in j, which holds -1 until computed. It must cover the same fields and
     * conditions as f.
     */
    @Override
    public int b() {
        int size = this.j;
        if (size == -1) {
            size = 0;
            long j = this.updatedAt_;
            if (j != 0) {
                size = 0 + g_2.o(1, j);
            }

            if (this.profile_ != null) {
                size += g_2.r(2, this.getProfile());
            }

            this.j = size;
        }

        return size;
    }

    @Override
    public void f(g_2 output) throws g_2.c_2 {
        // Field 1 uses o, N and n in this class, while UserProfile's field 1 uses A, T and z. Keep
        // this field's three calls in step.
        long j = this.updatedAt_;
        if (j != 0) {
            output.N(1, j);
        }

        if (this.profile_ != null) {
            output.O(2, this.getProfile());
        }

    }

    @Override
    protected final Object o(k_2.i_2 method, Object arg1, Object arg2) {
        boolean done = false;

        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserData();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new UserDataBuilder();
            case VISIT:
                k_2.j_2 visitor = (k_2.j_2)arg1;
                UserData other = (UserData)arg2;
                long j = this.updatedAt_;
                boolean hasUpdatedAt = j != 0;
                long otherUpdatedAt = other.updatedAt_;
                this.updatedAt_ = visitor.i(hasUpdatedAt, j, otherUpdatedAt != 0, otherUpdatedAt);
                this.profile_ = (UserProfile)visitor.c(this.profile_, other.profile_);
                k_2.h_2 mergeFromVisitor = k_2.h_2.a;
                return this;
            case MERGE_FROM_STREAM:
                f_2 inputStream = (f_2)arg1;
                i_2 extensionRegistry = (i_2)arg2;

                while(!done) {
                    try {
                        // Tag 8 is field 1 as a varint, 18 is field 2 length-delimited (2 × 8 +
                        // 2), and tag 0 ends the input.
                        int i = inputStream.x();
                        if (i == 0) {
                            done = true;
                            break;
                        }

                        if (i == 8) {
                            this.updatedAt_ = inputStream.n();
                            continue;
                        }

                        if (i == 18) {
                            // A second field 2 is passed to z on a builder made from the existing
                            // profile, and t's result is kept rather than the new profile alone.
                            UserProfile.UserProfileBuilder userProfileBuilder = null;
                            if (this.profile_ != null) {
                                userProfileBuilder = (UserProfile.UserProfileBuilder)this.profile_.e();
                            }

                            this.profile_ = (UserProfile)inputStream.o(UserProfile.parser(), extensionRegistry);
                            if (userProfileBuilder != null) {
                                userProfileBuilder.z((UserProfile)this.profile_);
                                this.profile_ = (UserProfile)userProfileBuilder.t();
                            }
                            continue;
                        }

                        if (!inputStream.C(i)) {
                            done = true;
                        }
                    } catch (m_2 ex) {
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
                if (PARSER == null) {
                    synchronized(UserData.class) {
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

    public static UserData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static t<UserData> parser() {
        return DEFAULT_INSTANCE.i();
    }

    public static UserDataBuilder newBuilder() {
        return (UserDataBuilder)DEFAULT_INSTANCE.e();
    }

    static {
        UserData userData = new UserData();
        DEFAULT_INSTANCE = userData;
        userData.u();
    }

    public static final class UserDataBuilder extends k_2.b<UserData, UserDataBuilder> implements r {
        private UserDataBuilder() {
            super(UserData.DEFAULT_INSTANCE);
        }

        public UserDataBuilder setProfile(UserProfile value) {
            this.w();
            ((UserData)this.i).setProfile(value);
            return this;
        }
    }
}
