/*
 * A single-method view contract for a switch whose checked changes a presenter observes.
 */
package com.obnonia.androidapp.tag.me.settings.privacy;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.welratix.shared.core.BaseView;

public interface OptInOutView extends BaseView {
    InitialValueObservable<Boolean> switchToggle();

}
