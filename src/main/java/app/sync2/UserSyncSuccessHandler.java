/*
 * Wraps an optional onSuccess for subscribeBy. It ignores the synced pair and calls onSuccess only
 * when it is non-null, so a null callback silently ignores success.
 */
package app.sync2;

import app.user.remote.UserJson;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UserSyncSuccessHandler extends Lambda implements Function1 {
    final Function0<Unit> onSuccess;

    UserSyncSuccessHandler(Function0<Unit> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    public final void invoke(Pair<Long, UserJson> result) {
        Function0<Unit> onSuccess = this.onSuccess;
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    }

    @Override
    public Object invoke(Object o) {
        // Entry point used through Function1: it casts the argument to a Pair and returns
        // Unit.INSTANCE.
        invoke((Pair) o);
        return Unit.INSTANCE;
    }
}
