/*
 * Adapts an optional no-argument success callback to a one-argument Kotlin function: the Pair it
 * receives is ignored, and onSuccess is called when it is non-null.
 */
package app.sync2;

import app.preferences.remote.UserPreferencesJson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class SyncSuccessHandler extends kotlin.jvm.internal.Lambda implements Function1 {
    final Function0<kotlin.Unit> onSuccess;

    SyncSuccessHandler(Function0<kotlin.Unit> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    /**
     * The pair's contents are never read; only the fact that the sync succeeded reaches onSuccess.
     */
    public final void handleSuccess(kotlin.Pair<Long, UserPreferencesJson> it) {
        Function0<kotlin.Unit> onSuccess = this.onSuccess;
        if (onSuccess != null) {
            onSuccess.invoke();
        }

    }

    @Override
    public Object invoke(Object arg) {
        this.handleSuccess((kotlin.Pair)arg);
        return kotlin.Unit.INSTANCE;
    }
}
