/*
 * Function object that forwards each list of required actions to startRequiredActionsFunnel on the
 * view captured as its receiver.
 */
package com.obnonia.androidapp.tag;

import com.welratix.golf.domain.requiredaction.RequiredAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// Reference to TagView.startRequiredActionsFunnel bound to the given view
final class RequiredActionsFunnelStarter extends FunctionReferenceImpl implements Function1 {
    RequiredActionsFunnelStarter(TagView $this) {
        // The name and JVM signature strings describe the referenced method for Kotlin reflection
        // and reference equality, and the view becomes the receiver.
        super(1, $this, TagView.class, "startRequiredActionsFunnel", "startRequiredActionsFunnel(Ljava/util/List;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-List argument fails the cast before reaching the view.
        startFunnel((List) obj);
        return Unit.INSTANCE;
    }

    /**
     * A null list fails the check, so the view always receives a non-null list.
     */
    public final void startFunnel(List<? extends RequiredAction> requiredActions) {
        Intrinsics.checkNotNullParameter(requiredActions, "p0");
        ((TagView) this.receiver).startRequiredActionsFunnel(requiredActions);
    }
}
