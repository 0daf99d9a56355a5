/*
 * Screen for the what's-new popup that adds no view callbacks. It only inflates its layout,
 * installs its toolbar with an up arrow, and creates its presenter from the injected factory.
 * Creating that presenter runs ResetWhatsNew immediately, so opening this screen is what triggers
 * the reset.
 */
package com.welratix.golf.ui.marketing.whatsnew;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.welratix.golf.R;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoverWhatsNewPopupActivity extends InjectableWhatsNewActivity<WhatsNewPresenter, WhatsNewView> implements WhatsNewView {

    /**
     * Filled by WhatsNewFactoryInjector during injection. getPresenterFactory throws while it is
     * still null.
     */
    public WhatsNewPresenterImpl.WhatsNewPresenterFactory presenterFactory;

    public DiscoverWhatsNewPopupActivity() {
        super(R.layout.activity_marketing_whats_new);
    }

    @Override
    public WhatsNewPresenter createPresenter() {
        return getPresenterFactory().create(this);
    }

    public final WhatsNewPresenterImpl.WhatsNewPresenterFactory getPresenterFactory() {
        WhatsNewPresenterImpl.WhatsNewPresenterFactory factory = this.presenterFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenterFactory");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar is looked up after super.onCreate, and the action bar call is skipped when
        // getSupportActionBar() returns null.
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar from the layout becomes the support action bar, and the call just below
        // reads it back.
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
