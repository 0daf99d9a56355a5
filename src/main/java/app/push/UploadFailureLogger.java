package app.push;

import i.f0.c.l_2;
import i.f0.d.m_2;
import i.y;

import n.a.a;

/**
 * One shared instance logs push token upload failures; m passes its argument to logFailure.
 */
final class UploadFailureLogger extends m_2 implements l_2 {
    public static final UploadFailureLogger INSTANCE = new UploadFailureLogger();

    UploadFailureLogger() {
        super(1);
    }

    public final void logFailure(Throwable e) {
        a.e(e, "Failed to upload push token");
    }

    @Override
    public Object m(Object o) {
        // The argument is cast to Throwable, so passing any other type throws ClassCastException.
        logFailure((Throwable) o);
        return y.a;
    }
}
