package app.legals;

import androidx.annotation.NonNull;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * The base presenter of all legals presenters
 *
 * @property view the view that we are linked to
 */
public abstract class LegalsBasePresenter extends BasePresenter<LegalsView> {
    public LegalsBasePresenter(@NonNull LegalsView view) {
        // The view is handed to BasePresenter; subclasses reach it through getView().
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
