/*
 * Abstract base for presenters bound to a TagView, rejecting a null view after passing it to
 * BasePresenter.
 */
package com.obnonia.androidapp.tag;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class TagPresenter extends BasePresenter<TagView> {
    public TagPresenter(TagView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
