/*
 * Adapts an optional no-argument onSuccess into the one-argument function that subscribeBy
 * expects. The synced result pair is ignored, and a null onSuccess turns success into a no-op.
 */
package app.sync2;

import com.welratix.golf.data.account.user.profile.remote.UserProfileJson;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProfileSyncSuccessHandler extends Lambda implements Function1 {
    final Function0<Unit> onSuccess;

    ProfileSyncSuccessHandler(Function0<Unit> onSuccess) {
        super(1);
        this.onSuccess = onSuccess;
    }

    public final void invoke(Pair<Long, UserProfileJson> result) {
        Function0<Unit> onSuccess = this.onSuccess;
        if (onSuccess != null) {
            onSuccess.invoke();
        }
    }

    @Override
    public Object invoke(Object o) {
        // Kotlin's bridge calls this with the erased type; it casts the argument and returns
        // Unit.INSTANCE.
        invoke((Pair) o);
        return Unit.INSTANCE;
    }
}
