/*
 * Newsletter opt-in screen that also acts as its presenter's view. The presenter subscribes to
 * newsletterSubscriptionChoice, which must therefore be called after the layout is inflated. A tap
 * on approve emits true and a tap on reject emits false. After each choice the screen shows a
 * loading state, and an error reverts it with a toast. On success the hosting activity is advanced
 * if it handles required actions; otherwise this fragment is popped.
 */
package com.obnonia.androidapp.tag.account.newsletter;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.resources.ViewIds;
import com.jakewharton.rxbinding3.view.RxView;
import com.welratix.golf.R;
import com.welratix.golf.ui.common.util.ViewExtensionsKt;
import com.welratix.golf.ui.common.view.LoadingButton;
import com.welratix.golf.ui.requiredactions.RequiredActionListener;
import com.welratix.shared.core.LayoutPresenterFragment;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NewsletterSignupFragment extends LayoutPresenterFragment<BaseNewsletterPresenter, NewsletterSignupView> implements NewsletterSignupView {
    public NewsletterSignupFragment() {
        super(R.layout.fragment_newsletter_opt_in);
    }

    @Override
    public void handleError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The toast may show no text when the error has no message.
        Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
        // Restores the buttons so the user can choose again after a failure.
        hideLoading();
    }

    /**
     * While a request runs, the approve button shows its spinner and the reject button is hidden,
     * so a second, opposite choice cannot be tapped.
     */
    private void showLoading() {
        View rootView = this.getView();
        ((LoadingButton)(rootView == null ? null : rootView.findViewById(ViewIds.newsletter_approve_button))).setLoading(true);
        rootView = this.getView();
        View rejectButton = rootView == null ? null : rootView.findViewById(ViewIds.newsletter_reject_button);
        Intrinsics.checkNotNullExpressionValue(rejectButton, "newsletter_reject_button");
        ViewExtensionsKt.gone(rejectButton);
    }

    private void hideLoading() {
        View rootView = this.getView();
        ((LoadingButton)(rootView == null ? null : rootView.findViewById(ViewIds.newsletter_approve_button))).setLoading(false);
        rootView = this.getView();
        View rejectButton = rootView == null ? null : rootView.findViewById(ViewIds.newsletter_reject_button);
        Intrinsics.checkNotNullExpressionValue(rejectButton, "newsletter_reject_button");
        // Makes the reject button visible again, undoing showLoading.
        ViewExtensionsKt.show(rejectButton);
    }

    @Override
    public NewsletterPresenter createPresenter() {
        // Passes a null use case with mask 2, so the presenter falls back to the default use case
        // from NewsletterDependencies.
        return new NewsletterPresenter((NewsletterSignupView)this, (app.domain.account.user.UpdateNewsletterSubscriptionUseCase)null, 2, (kotlin.jvm.internal.DefaultConstructorMarker)null);
    }

    @Override
    public void navigateNext() {
        FragmentActivity activity = this.getActivity();
        // Only an activity implementing RequiredActionListener is used; any other host is treated
        // as absent.
        boolean isListener = activity instanceof RequiredActionListener;
        Object result = null;
        if (!isListener) {
            activity = null;
        }

        RequiredActionListener listener = (RequiredActionListener)activity;
        if (listener != null) {
            listener.advance();
            result = Unit.INSTANCE;
        }

        // The hosting activity does not handle required actions itself
        if (result == null) {
            // The fragment removes itself by popping the parent back stack instead.
            this.getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public Observable<Boolean> newsletterSubscriptionChoice() {
        View rootView = this.getView();
        View approveButton;
        if (rootView == null) {
            approveButton = null;
        } else {
            approveButton = rootView.findViewById(ViewIds.newsletter_approve_button);
        }

        // This throws if the fragment has no view yet, so the call must happen after the layout
        // exists.
        Intrinsics.checkNotNullExpressionValue(approveButton, "newsletter_approve_button");
        Observable<Boolean> approvals = RxView.clicks(approveButton).map(it -> Boolean.TRUE);
        rootView = this.getView();
        View rejectButton;
        if (rootView == null) {
            rejectButton = null;
        } else {
            rejectButton = rootView.findViewById(ViewIds.newsletter_reject_button);
        }

        Intrinsics.checkNotNullExpressionValue(rejectButton, "newsletter_reject_button");
        // doAfterNext runs showLoading only after the choice has been delivered downstream, so the
        // presenter receives the value before the buttons change.
        Observable<Boolean> choices = Observable.merge(approvals, RxView.clicks(rejectButton).map(it -> Boolean.FALSE)).doAfterNext(choice -> showLoading());
        Intrinsics.checkNotNullExpressionValue(choices, "merge(\n            newsletter_approve_button.clicks().map { true },\n            newsletter_reject_button.clicks().map { false }\n        ).doAfterNext { showLoading() }");
        return choices;
    }
}
