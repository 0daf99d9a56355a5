package app.sync2;

import app.preferences.remote.UserPreferencesJson;

import i.f0.c.a;
import i.f0.c.l_2;

/**
 * Calls onSuccess, if one was given, once per result. The pair's timestamp and preferences are not
 * read here.
 */
final class SyncSuccessHandler extends i.f0.d.m_2 implements l_2 {
    final a<i.y> onSuccess;

    SyncSuccessHandler(a<i.y> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    public final void handleSuccess(i.o<Long, UserPreferencesJson> it) {
        a<i.y> onSuccess = this.onSuccess;
        if (onSuccess != null) {
            onSuccess.b();
        }

    }

    @Override
    public Object m(Object arg) {
        this.handleSuccess((i.o)arg);
        return i.y.a;
    }
}
