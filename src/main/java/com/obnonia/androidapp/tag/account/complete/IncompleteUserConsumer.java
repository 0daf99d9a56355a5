package com.obnonia.androidapp.tag.account.complete;

import app.domain.account.user.IncompleteUser;

import i.f0.c.l_2;
import i.f0.d.m_2;

/**
 * Hands each loaded incomplete user to the view given at construction, so the form can show the
 * known values.
 */
final class IncompleteUserConsumer extends m_2 implements l_2 {
    final CompleteAccountView view;
    IncompleteUserConsumer(CompleteAccountView view) {
        super(1);
        this.view = view;
    }

    public final void accept(IncompleteUser incompleteUser) {
        CompleteAccountView completeAccountView = view;
        i.f0.d.l_2.e(incompleteUser, "incompleteUser");
        completeAccountView.showIncompleteUser(incompleteUser);
    }

    @Override
    public Object m(Object o) {
        accept((IncompleteUser) o);
        return i.y.a;
    }
}
