/*
 * Runs Kotlin Function0 actions on a chosen thread: a Handler's looper thread, RxJava's io
 * scheduler or the Android main thread. runOnHandler uses isCurrentThread to run the action inline
 * when it can, so the call is synchronous on the handler thread and asynchronous elsewhere. The io
 * and main variants always schedule the action and return at once. The three private invoke
 * helpers turn each lambda into a direct call.
 */
package app.platform;

import android.os.Build;
import android.os.Handler;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadUtils {
    private static final void invokeHandlerAction(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    private static final void invokeIoAction(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    private static final void invokeMainAction(Function0 action) {
        Intrinsics.checkNotNullParameter(action, "$tmp0");
        action.invoke();
    }

    public static final boolean isCurrentThread(Handler handler) {
        Intrinsics.checkNotNullParameter(handler, "<this>");
        // Looper.isCurrentThread exists from API 23; older releases compare the looper's thread
        // with the calling thread.
        if (Build.VERSION.SDK_INT >= 23) {
            return handler.getLooper().isCurrentThread();
        }
        return Intrinsics.areEqual(handler.getLooper().getThread(), Thread.currentThread());
    }

    // Runs the process directly when already on the handler's thread, else posts it.
    public static final void runOnHandler(Handler handler, Function0<Unit> process) {
        Intrinsics.checkNotNullParameter(handler, "<this>");
        Intrinsics.checkNotNullParameter(process, "process");
        // Called on the handler thread, the process finishes before runOnHandler returns. From any
        // other thread, it is queued behind messages already posted.
        if (isCurrentThread(handler)) {
            process.invoke();
        } else {
            handler.post(() -> invokeHandlerAction(process));
        }
    }

    public static final void runOnIoThread(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // Handed to io.reactivex.schedulers.Schedulers.io(); this method does not wait for the action.
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(() -> invokeIoAction(action));
    }

    public static final void runOnMainThread(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        // The action is posted even when the caller is already on the main thread, so it runs
        // after the current message finishes.
        AndroidSchedulers.mainThread().scheduleDirect(() -> invokeMainAction(action));
    }
}
