/*
 * Abstract base binding notes presenters to a NotesView; the null check runs after the superclass
 * receives the view.
 */
package com.obnonia.androidapp.tag.notes;

import com.welratix.shared.core.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseNotesPresenter extends BasePresenter<NotesView> {
    public BaseNotesPresenter(NotesView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
