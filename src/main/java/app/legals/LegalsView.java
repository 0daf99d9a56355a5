package app.legals;

import androidx.annotation.NonNull;

import app.legal.Legals;

import com.welratix.shared.core.BaseView;
import com.welratix.shared.core.Result;

import io.reactivex.Observable;

/**
 * Shows legals
 */
public interface LegalsView extends BaseView {

    /**
     * Show legals
     */
    void showLegals(@NonNull Result<Legals> result);

    /**
     * Emits when the accept button is clicked
     */
    @NonNull
    Observable<Object> clickAccept();

    /**
     * Shows an error that happened while accepting the legals
     */
    void showError(@NonNull Throwable error);

    /**
     * Triggered when the legals are successfully accepted, to open the next screen
     */
    void navigateNext();
}
