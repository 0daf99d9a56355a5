package app.resources;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class StringProviderFactory {
    /**
     * Creates the string provider that will retrieve strings by their resource Ids
     *
     * @return the string provider
     */
    @NonNull
    public final StringProvider createStringProvider(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the context's Resources is passed on, so the provider does not keep the context
        // itself.
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
        return new ResourceStringProvider(resources);
    }
}
