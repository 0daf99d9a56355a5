/*
 * A shared zero-argument function that always returns true, used as the default shouldAutoSync so
 * every debounced auto-sync trigger passes.
 */
package app.sync.client;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AlwaysTrueSupplier extends Lambda implements Function0 {

    public static final AlwaysTrueSupplier INSTANCE = new AlwaysTrueSupplier();

    AlwaysTrueSupplier() {
        super(0);
    }

    public final boolean alwaysTrue() {
        return true;
    }

    @Override
    public Object invoke() {
        return alwaysTrue();
    }
}
