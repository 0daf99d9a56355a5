/*
 * Connects the shared dispatchers to RxJava schedulers and builds the app-wide coroutine scope
 * from the io dispatcher.
 */
package app.util.kotlin;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.rx2.RxSchedulerKt;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineScopeKt {
    // Backs the computation and io dispatchers with the RxJava schedulers.
    public static final void runOnBackground(AppDispatchers appDispatchers) {
        Intrinsics.checkNotNullParameter(appDispatchers, "<this>");
        Scheduler computation = Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(computation, "computation()");
        CoroutineDispatcher computationDispatcher = RxSchedulerKt.asCoroutineDispatcher(computation);
        Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "io()");
        // Mask 12 sets bits 4 and 8, so ui becomes Dispatchers.Main and trampoline Unconfined,
        // while the two Rx-backed dispatchers are used as given.
        AppDispatchers.setDispatchers$default(appDispatchers, computationDispatcher, RxSchedulerKt.asCoroutineDispatcher(io), null, null, 12, null);
    }

    public static final CoroutineScope appScope() {
        // Each call builds a new scope, and the io dispatcher is read at that moment, so calling
        // this before runOnBackground gives a scope on Unconfined. The SupervisorJob keeps one
        // failed child from cancelling its siblings.
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(AppDispatchers.instance.getIo()));
    }
}
