/*
 * Hosts the required-actions flow. On creation it reads an array of required actions from the
 * launching intent and hands it, along with the nav controller, to a flow manager that shows one
 * screen per action. advance(), from the RequiredActionListener contract, passes straight through
 * to that manager. When the list is used up, the activity opens StartActivity and finishes itself.
 * The presenter it creates has no behavior of its own.
 */
package com.welratix.golf.ui.requiredactions;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.obnonia.androidapp.tag.StartActivity;
import com.welratix.golf.R;
import com.welratix.golf.domain.requiredaction.RequiredAction;
import com.welratix.shared.core.PresenterActivity;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RequiredActionActivity extends PresenterActivity<RequiredActionsPresenterBase, RequiredActionsView> implements RequiredActionsView, RequiredActionListener {
    public static final RequiredActionActivityCompanion companion = new RequiredActionActivityCompanion(null);
    private RequiredActionsFlowManager flowManager;
    private NavController navController;

    public static final class RequiredActionActivityCompanion {
        private RequiredActionActivityCompanion() {
        }

        public RequiredActionActivityCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RequiredActionActivity() {
        super(0);
    }

    @Override
    public RequiredActionsPresenter createPresenter() {
        return new RequiredActionsPresenter(this);
    }

    @Override
    public void advance() {
        // Relies on onCreate having already built the flow manager.
        this.flowManager.advance();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        List list;
        super.onCreate(bundle);
        setContentView(R.layout.activity_required_actions);
        // Has to come after setContentView, because the nav host fragment lives in that layout.
        this.navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        Serializable serializableExtra = getIntent().getSerializableExtra("required-actions");
        // Anything other than a RequiredAction array under the "required-actions" extra, including
        // a missing extra, is treated as null.
        RequiredAction[] requiredActionArr = serializableExtra instanceof RequiredAction[] ? (RequiredAction[]) serializableExtra : null;
        NavController controller = this.navController;
        if (requiredActionArr != null) {
            list = ArraysKt.toList(requiredActionArr);
        } else {
            list = null;
        }
        // A missing array falls back to an empty list, so the flow manager never receives null.
        if (list == null) {
            list = CollectionsKt.emptyList();
        }
        // Once every required action is done, go back to the start screen.
        Function0<Unit> onFlowCompleted = () -> {
            startActivity(new Intent(this, StartActivity.class));
            finish();
            return Unit.INSTANCE;
        };
        // Building the manager at once shows the first action, or runs onFlowCompleted right away
        // if the list is empty.
        this.flowManager = new RequiredActionsFlowManager(controller, list, onFlowCompleted);
    }
}
