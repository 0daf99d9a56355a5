/*
 * Wraps an error logger as a one-argument Kotlin function. invoke casts its argument to Throwable,
 * logs it with Timber at error level and returns Unit.
 */
package app.golf.shotview;

import timber.log.Timber;

final class ClubLoadErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final ClubLoadErrorHandler INSTANCE = new ClubLoadErrorHandler();

    ClubLoadErrorHandler() {
        super(1);
    }

    public final void logError(Throwable throwable) {
        Timber.e(throwable, "IGClubCollection error loading clubs");
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        // Returning Unit satisfies the Function1 contract; the result carries no information.
        return kotlin.Unit.INSTANCE;
    }
}
