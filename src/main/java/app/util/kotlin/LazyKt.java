/*
 * Creates lazies without locking. This suits values used from one thread, since concurrent first
 * reads can run the initializer more than once.
 */
package app.util.kotlin;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyKt {
    public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }
}
