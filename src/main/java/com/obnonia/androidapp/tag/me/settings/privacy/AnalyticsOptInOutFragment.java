/*
 * Screen for the analytics opt-in switch, built on the generic opt-in layout it shares with the
 * newsletter screen. onViewCreated seeds the switch from the stored preference and fills in the
 * title, text and description strings. createPresenter wires in AnalyticsOptInPresenter, which
 * observes switchToggle to save changes.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.ids.AppPreferences;
import app.ids.ResourceIds;
import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.welratix.golf.R;
import com.welratix.shared.core.LayoutPresenterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsOptInOutFragment extends LayoutPresenterFragment<OptInOutBasePresenter, OptInOutView> implements OptInOutView {
    public AnalyticsOptInOutFragment() {
        super(R.layout.fragment_settings_optin);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View rootView = this.getView();
        // Each findViewById result is cast and used without a null check, so the layout must
        // contain every one of these ids.
        SwitchCompat settingToggle = (SwitchCompat) (rootView == null ? null : rootView.findViewById(ResourceIds.settingToggle));
        // The switch starts from the saved preference; the presenter skips the value present when
        // it subscribes, so only user changes are saved back.
        settingToggle.setChecked(AppPreferences.syncPreferences.isAnalyticsOptIn());
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(ResourceIds.settingTitle))).setText(this.getString(R.string.mobile_settings_privacy_analytics_title));
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(ResourceIds.settingText))).setText(this.getString(R.string.mobile_settings_privacy_analytics_text));
        rootView = this.getView();
        ((TextView) (rootView == null ? null : rootView.findViewById(ResourceIds.settingDescription))).setText(this.getString(R.string.mobile_settings_privacy_analytics_description));
    }

    @Override
    public AnalyticsOptInPresenter createPresenter() {
        // The fragment passes itself as the view the presenter reads toggles from.
        return new AnalyticsOptInPresenter((OptInOutView)this);
    }

    @Override
    public InitialValueObservable<Boolean> switchToggle() {
        View rootView = this.getView();
        View toggle = rootView == null ? null : rootView.findViewById(ResourceIds.settingToggle);
        // This needs a created view that contains the toggle; otherwise the check throws.
        Intrinsics.checkNotNullExpressionValue(toggle, "settingToggle");
        // checkedChanges emits the current checked state first on subscription, followed by each
        // change.
        return RxCompoundButton.checkedChanges((CompoundButton)toggle);
    }
}
