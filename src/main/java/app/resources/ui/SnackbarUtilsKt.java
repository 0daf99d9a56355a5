package app.resources.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarUtilsKt {
    /**
     * Shows a snackbar within a fragment
     * The content of the snackbar will be injected within the activity's content view
     *
     * @param message the message that will be shown by the snackbar
     */
    public static final void showSnackbar(@NonNull Fragment $this$showSnackbar, @NonNull String message) {
        Intrinsics.checkNotNullParameter($this$showSnackbar, "<this>");
        Intrinsics.checkNotNullParameter(message, "message");
        // requireActivity throws IllegalStateException when the fragment is not attached, so call
        // this only while attached.
        FragmentActivity requireActivity = $this$showSnackbar.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Anchored on the activity's content view, so the snackbar does not depend on the
        // fragment's own view.
        Snackbar.make(ActivityViewsKt.getContentView(requireActivity), message, Snackbar.LENGTH_LONG).show();
    }
}
