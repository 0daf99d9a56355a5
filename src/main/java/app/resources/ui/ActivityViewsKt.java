package app.resources.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewsKt {
    /**
     * Gets the content view of an activity
     *
     * @return the content view
     */
    @NonNull
    public static final ViewGroup getContentView(@NonNull Activity $this$contentView) {
        Intrinsics.checkNotNullParameter($this$contentView, "<this>");
        View findViewById = $this$contentView.findViewById(android.R.id.content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(android.R.id.content)");
        // The cast relies on the platform content container being a ViewGroup.
        return (ViewGroup) findViewById;
    }

    /**
     * Gets the first child view from an activity
     *
     * @return the first child view
     */
    @NonNull
    public static final View getFirstChildView(@NonNull Activity $this$firstChildView) {
        Intrinsics.checkNotNullParameter($this$firstChildView, "<this>");
        ViewGroup contentView = getContentView($this$firstChildView);
        // Index 0 is the view set through setContentView. With no content set, getChildAt returns
        // null and the null check throws.
        View childAt = contentView.getChildAt(0);
        Intrinsics.checkNotNullExpressionValue(childAt, "contentView.getChildAt(0)");
        return childAt;
    }
}
