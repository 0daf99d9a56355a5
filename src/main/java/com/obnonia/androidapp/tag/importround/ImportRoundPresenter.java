/*
 * Abstract base presenter bound to an ImportRoundContract view; it adds only a non-null check on
 * that view.
 */
package com.obnonia.androidapp.tag.importround;

import com.welratix.shared.core.BasePresenter;

public abstract class ImportRoundPresenter extends BasePresenter<ImportRoundContract> {

    public ImportRoundPresenter(final ImportRoundContract view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    }
}
