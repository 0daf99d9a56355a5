/*
 * Holds process-wide coroutine dispatchers for computation, io, ui and trampoline work, all
 * starting as Unconfined until setDispatchers replaces them. The fields are static, so the single
 * instance serves only as a receiver and every caller reads the same values. Code that captures a
 * dispatcher before setup keeps the Unconfined one.
 */
package app.util.kotlin;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppDispatchers {
    public static final AppDispatchers instance = new AppDispatchers();
    private static CoroutineDispatcher io = Dispatchers.getUnconfined();
    private static CoroutineDispatcher computation = Dispatchers.getUnconfined();
    private static CoroutineDispatcher ui = Dispatchers.getUnconfined();
    private static CoroutineDispatcher trampoline = Dispatchers.getUnconfined();

    private AppDispatchers() {
    }

    // Each bit of the mask selects the standard dispatcher for the matching argument.
    public static void setDispatchers$default(AppDispatchers appDispatchers, CoroutineDispatcher computationDispatcher, CoroutineDispatcher ioDispatcher, CoroutineDispatcher uiDispatcher, CoroutineDispatcher trampolineDispatcher, int mask, Object marker) {
        // Example: mask 12 (4 + 8) keeps the given computation and io dispatchers, while ui
        // becomes Main and trampoline becomes Unconfined. Mask 0 passes all four arguments through
        // unchanged, so none of them may be null.
        if ((mask & 1) != 0) {
            computationDispatcher = Dispatchers.getDefault();
        }
        if ((mask & 2) != 0) {
            ioDispatcher = Dispatchers.getIO();
        }
        if ((mask & 4) != 0) {
            uiDispatcher = Dispatchers.getMain();
        }
        if ((mask & 8) != 0) {
            trampolineDispatcher = Dispatchers.getUnconfined();
        }
        appDispatchers.setDispatchers(computationDispatcher, ioDispatcher, uiDispatcher, trampolineDispatcher);
    }

    public final CoroutineDispatcher getComputation() {
        return computation;
    }

    public final CoroutineDispatcher getIo() {
        return io;
    }

    public final CoroutineDispatcher getTrampoline() {
        return trampoline;
    }

    public final void setDispatchers(CoroutineDispatcher computationDispatcher, CoroutineDispatcher ioDispatcher, CoroutineDispatcher uiDispatcher, CoroutineDispatcher trampolineDispatcher) {
        // All four arguments are checked before any assignment, so a null argument leaves the
        // previous dispatchers in place.
        Intrinsics.checkNotNullParameter(computationDispatcher, "computation");
        Intrinsics.checkNotNullParameter(ioDispatcher, "io");
        Intrinsics.checkNotNullParameter(uiDispatcher, "ui");
        Intrinsics.checkNotNullParameter(trampolineDispatcher, "trampoline");
        io = ioDispatcher;
        computation = computationDispatcher;
        ui = uiDispatcher;
        trampoline = trampolineDispatcher;
    }
}
