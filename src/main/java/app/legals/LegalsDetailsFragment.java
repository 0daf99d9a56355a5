/*
 * Base screen that shows a legal document as a list and, when a subclass requires it, an accept
 * footer whose button drives acceptance. As the LegalsView, it receives a Result in showLegals,
 * which either binds items into the RecyclerView or shows a dialog that navigates up. It also
 * exposes accept taps through clickAccept, and each tap turns the submit button into its loading
 * state. showError undoes that loading state, and navigateNext hands control to the host activity
 * when it is a RequiredActionListener. Subclasses decide whether acceptance is required and which
 * name fills the agreement sentence.
 */
package app.legals;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ids.ResourceIds;
import app.legal.Legals;

import com.jakewharton.rxbinding3.view.RxView;
import com.welratix.golf.R;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;
import com.welratix.golf.ui.common.view.LoadingButton;
import com.welratix.golf.ui.requiredactions.RequiredActionListener;
import com.welratix.shared.core.LayoutPresenterFragment;
import com.welratix.shared.core.Result;

import io.reactivex.Observable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the legals
 */
public abstract class LegalsDetailsFragment extends LayoutPresenterFragment<LegalsBasePresenter, LegalsView> implements LegalsView {
    /**
     * Indicates whether or not the accept button is required
     *
     * @return true if the legals need to be accepted
     */
    public abstract boolean isAcceptRequired();

    /**
     * The resource id of the string that is displayed at the bottom of the screen, and indicates the name of the section to agree to
     *
     * @return the resource id of the string
     */
    @StringRes
    public abstract int getLegalsNameResId();

    /**
     * One adapter per fragment instance, attached to the list whenever legals are bound.
     */
    @NonNull
    private final LegalsAdapter adapter = new LegalsAdapter();

    public LegalsDetailsFragment() {
        super(R.layout.fragment_legals_details);
    }

    /**
     * Mapping step for accept taps: it turns on the button's loading state as a side effect and
     * passes Unit through, so the presenter still receives one item per tap.
     */
    private static final Unit showLoadingOnClick(LegalsDetailsFragment fragment, Unit it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        fragment.showLoading();
        return Unit.INSTANCE;
    }

    /**
     * Clears the loading state set by a tap, so after an error the button can be pressed again.
     */
    private final void hideLoading() {
        LoadingButton submitButton = (LoadingButton) this.getView().findViewById(ResourceIds.submit_button);
        submitButton.setLoading(false);
    }

    private final void showLoading() {
        LoadingButton submitButton = (LoadingButton) this.getView().findViewById(ResourceIds.submit_button);
        submitButton.setLoading(true);
    }

    /**
     * Runs only on a successful load. It hides the progress bar and reveals the accept footer only
     * when isAcceptRequired is true; otherwise the footer stays as the layout inflated it. It then
     * attaches the adapter and submits the mapped rows.
     */
    private final void bindLegals(Legals legals) {
        View progressBar = this.getView().findViewById(ResourceIds.legals_progress_bar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "legals_progress_bar");
        ViewExtensionsKt.gone(progressBar);
        if (this.isAcceptRequired()) {
            TextView acceptText = (TextView) this.getView().findViewById(ResourceIds.legals_accept_text);
            acceptText.setText(this.getLegalsAgreement());
            View acceptLayout = this.getView().findViewById(ResourceIds.legals_accept_layout);
            Intrinsics.checkNotNullExpressionValue(acceptLayout, "legals_accept_layout");
            ViewExtensionsKt.show(acceptLayout);
        }

        ListAdapter listAdapter = (ListAdapter) this.adapter;
        RecyclerView legalsList = (RecyclerView) this.getView().findViewById(ResourceIds.legals_list);
        legalsList.setAdapter(listAdapter);
        listAdapter.submitList(LegalsItemMapperKt.buildItems(legals));
    }

    /**
     * The subclass's name string is resolved first and then passed as the format argument of
     * legals_agreement, producing the sentence shown in the footer.
     */
    private final String getLegalsAgreement() {
        String string = this.getResources().getString(R.string.legals_agreement, this.getResources().getString(this.getLegalsNameResId()));
        Intrinsics.checkNotNullExpressionValue(string,
                "resources.getString(R.string.legals_agreement, resources.getString(getLegalsNameResId()))");
        return string;
    }

    @Override
    public void showError(@NonNull Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Duration 0 is Toast.LENGTH_SHORT. getMessage may be null when the throwable carries no
        // message.
        Toast.makeText(this.getContext(), (CharSequence) error.getMessage(), 0).show();
        this.hideLoading();
    }

    @Override
    public void showLegals(@NonNull Result<Legals> legalsResult) {
        Intrinsics.checkNotNullParameter(legalsResult, "legalsResult");
        // Result is handled as a closed set of Success and Failure; any other subtype throws
        // NoWhenBranchMatchedException instead of being ignored.
        if (legalsResult instanceof Result.Success) {
            this.bindLegals((Legals) ((Result.Success) legalsResult).getData());
        } else {
            if (!(legalsResult instanceof Result.Failure)) {
                throw new NoWhenBranchMatchedException();
            }

            this.showNetworkError();
        }
    }

    /**
     * A failed load leaves nothing to show, so confirming the dialog navigates up and out of this
     * screen.
     */
    private final void showNetworkError() {
        AlertDialog.Builder dialogBuilder = (new AlertDialog.Builder(this.requireContext())).setMessage(R.string.network_error_try_again).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                FragmentKt.findNavController(LegalsDetailsFragment.this).navigateUp();
            }
        });
        dialogBuilder.show();
    }

    @NonNull
    @Override
    public Observable<Object> clickAccept() {
        // Must be called only after the view exists, because it looks up the submit button through
        // getView().
        View submitButton = this.getView().findViewById(ResourceIds.submit_button);
        Intrinsics.checkNotNullExpressionValue(submitButton, "submit_button");
        LegalsDetailsFragment fragment = this;
        Observable clicks = RxView.clicks(submitButton).map(unit -> showLoadingOnClick(fragment, unit));
        Intrinsics.checkNotNullExpressionValue(clicks, "submit_button.clicks().map { showLoading() }");
        return clicks;
    }

    @Override
    public void navigateNext() {
        FragmentActivity activity = this.getActivity();
        // Does nothing when the host activity is not a RequiredActionListener, so in such a host a
        // successful acceptance leaves the user on this screen.
        RequiredActionListener listener = activity instanceof RequiredActionListener ? (RequiredActionListener) activity : null;
        if (listener != null) {
            listener.advance();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LoadingButton submitButton = (LoadingButton) this.getView().findViewById(ResourceIds.submit_button);
        // Enables the submit button each time the view is created, after the superclass setup has
        // run.
        submitButton.setEnabled(true);
    }
}
