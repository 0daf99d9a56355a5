/*
 * Walks a fixed list of required actions one screen at a time. The constructor loads the actions
 * onto a stack and calls advance() immediately, so creating the manager already navigates. Each
 * advance() pops the next action and navigates to its global destination. Once the stack is empty,
 * advance() invokes the completion callback instead. A caller signals that a screen is done by
 * calling advance() again.
 */
package com.welratix.golf.ui.requiredactions;

import androidx.navigation.NavController;

import com.obnonia.androidapp.tag.account.complete.CompleteAccountFragmentArgs;
import com.welratix.golf.R;
import com.welratix.golf.domain.requiredaction.RequiredAction;
import com.welratix.golf.ui.legals.privacypolicy.PrivacyPolicyFragmentArgs;
import com.welratix.golf.ui.legals.termsandconditions.TermsAndConditionsFragmentArgs;

import java.util.List;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequiredActionsFlowManager {
    private final List<RequiredAction> actions;

    private final NavController navController;
    private final Function0<Unit> onFlowCompleted;
    private final Stack<RequiredAction> stack;

    public RequiredActionsFlowManager(NavController navController, List<? extends RequiredAction> actions, Function0<Unit> onFlowCompleted) {
        this.navController = navController;
        this.actions = (List<RequiredAction>) actions;
        this.onFlowCompleted = onFlowCompleted;
        Stack<RequiredAction> stack = new Stack<>();
        // Pushed in reverse and popped from the end, so actions show in list order.
        stack.addAll(kotlin.collections.CollectionsKt.reversed(actions));
        Unit unit = Unit.INSTANCE;
        this.stack = stack;
        advance();
    }

    // Navigates to the screen of the given action; unknown actions are skipped.
    private final void showAction(RequiredAction requiredAction) {
        switch (requiredAction) {
            case UPDATE_PROFILE:
                this.navController.navigate(R.id.action_global_completeAccountFragment, new CompleteAccountFragmentArgs((String) null, (String) null, false, false, (String) null, 7, (DefaultConstructorMarker) null).toBundle());
                break;
            case UPDATE_MARKETING_OPT_IN:
                this.navController.navigate(R.id.action_global_newsletterSignUpFragment);
                break;
            case UPDATE_TERMS_AND_CONDITIONS:
                this.navController.navigate(R.id.action_global_termsAndConditionsFragment, new TermsAndConditionsFragmentArgs(true).toBundle());
                break;
            case UPDATE_PRIVACY_POLICY:
                this.navController.navigate(R.id.action_global_privacyPolicyFragment, new PrivacyPolicyFragmentArgs(true).toBundle());
                break;
            default:
                // Unknown actions advance recursively, so a run of them is skipped until a known
                // action or the end is reached; for example, [X, UPDATE_PROFILE] goes straight to
                // the complete-account screen.
                advance();
                break;
        }
    }

    public final void advance() {
        // An empty stack means every action has been handled, which includes an empty starting
        // list; any further call invokes the callback again.
        if (this.stack.empty()) {
            this.onFlowCompleted.invoke();
            return;
        }
        // pop() takes the top of the stack, which holds the earliest remaining action; for
        // example, the list [A, B] is stored as B below A, so A is shown first.
        Object pop = this.stack.pop();
        showAction((RequiredAction) pop);
    }
}
