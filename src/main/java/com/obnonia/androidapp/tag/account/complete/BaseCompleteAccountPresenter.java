/*
 * Binds the shared presenter base to a CompleteAccountView and hands the view on.
 */
package com.obnonia.androidapp.tag.account.complete;

import com.welratix.shared.core.BasePresenter;

public abstract class BaseCompleteAccountPresenter extends BasePresenter<CompleteAccountView> {

    public BaseCompleteAccountPresenter(CompleteAccountView view) {
        super(view);
    }
}
