/*
 * Screen for the newsletter subscription switch, built on the shared opt-in layout. Unlike the
 * analytics screen, it takes the switch's starting state from the user record in the local
 * database, which is read synchronously in onViewCreated. Changes are sent out through
 * NewsletterOptInPresenter.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ids.ResourceIds;
import com.obnonia.androidapp.model.DatabaseHolder;
import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.welratix.golf.R;
import com.welratix.shared.core.LayoutPresenterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NewsletterOptInOutFragment extends LayoutPresenterFragment<OptInOutBasePresenter, OptInOutView> implements OptInOutView {
    public NewsletterOptInOutFragment() {
        super(R.layout.fragment_settings_optin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View rootView = this.getView();
        // As with the text views below, the cast result is used without a null check, so the
        // layout must contain this id.
        SwitchCompat settingToggle = (SwitchCompat) (rootView == null ? null : rootView.findViewById(ResourceIds.settingToggle));
        // The user record is read on the calling thread, which here is the main thread inside
        // onViewCreated.
        Boolean newsletterOptIn = DatabaseHolder.Companion.getInstance().userDao().getUser().getHasNewsletterSubscription();
        // If the user has no stored subscription flag, this check throws, so the screen needs that
        // value to be set.
        Intrinsics.checkNotNull(newsletterOptIn);
        // The presenter skips the value present when it subscribes, so this seeding is not sent as
        // an update.
        settingToggle.setChecked(newsletterOptIn);
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(ResourceIds.settingTitle))).setText(this.getString(R.string.mobile_settings_privacy_newsletter_title));
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(ResourceIds.settingText))).setText(this.getString(R.string.mobile_settings_privacy_newsletter_text));
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(ResourceIds.settingDescription))).setText(this.getString(R.string.mobile_settings_privacy_newsletter_description));
    }

    @Override
    public NewsletterOptInPresenter createPresenter() {
        return new NewsletterOptInPresenter((OptInOutView)this);
    }

    @Override
    public InitialValueObservable<Boolean> switchToggle() {
        View rootView = this.getView();
        View toggle = rootView == null ? null : rootView.findViewById(ResourceIds.settingToggle);
        // Needs a created view that holds the toggle; otherwise this check throws.
        Intrinsics.checkNotNullExpressionValue(toggle, "settingToggle");
        // checkedChanges emits the current state first, which is why the presenter calls
        // skipInitialValue.
        return RxCompoundButton.checkedChanges((CompoundButton)toggle);
    }
}
