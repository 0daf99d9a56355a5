/*
 * View side of the pairing screen: the presenter calls setPaired with the stored state and then
 * with each change.
 */
package com.obnonia.androidapp.tag.watch;

import com.welratix.shared.core.BaseView;

public interface WatchPairingView extends BaseView {
    void setPaired(boolean paired);
}
