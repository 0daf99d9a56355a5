package app.sync2;

import i.f0.c.l_2;

import n.a.a;

/**
 * Passes each error to a.d and then, when one was given, to onError. m always returns i.y.a.
 */
final class SyncErrorHandler extends i.f0.d.m_2 implements l_2 {
    final l_2<Throwable, i.y> onError;

    SyncErrorHandler(l_2<? super Throwable, i.y> onError) {
        super(1);
        this.onError = (l_2<Throwable, i.y>) onError;
    }

    public final void handleError(Throwable it) {
        i.f0.d.l_2.f(it, "it");
        a.d(it);
        l_2<Throwable, i.y> onError = this.onError;
        if (onError != null) {
            onError.m(it);
        }

    }

    @Override
    public Object m(Object arg) {
        this.handleError((Throwable)arg);
        return i.y.a;
    }
}
