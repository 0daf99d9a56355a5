package com.obnonia.androidapp.tag.notes;

import com.welratix.shared.core.BasePresenter;

import i.f0.d.l_2;

/**
 * Base type for presenters bound to a NotesView.
 */
public abstract class BaseNotesPresenter extends BasePresenter<NotesView> {
    public BaseNotesPresenter(NotesView view) {
        super(view);
        l_2.f(view, "view");
    }
}
