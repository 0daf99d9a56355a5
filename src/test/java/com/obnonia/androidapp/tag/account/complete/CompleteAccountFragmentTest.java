package com.obnonia.androidapp.tag.account.complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import java.time.LocalDate;
import androidx.appcompat.app.AlertDialog;
import app.account.user.RegistrationDependencies;
import app.domain.account.user.ObserveUserUseCase;
import app.domain.account.user.User;
import com.obnonia.androidapp.tag.MainActivity;
import com.obnonia.androidapp.tag.StartActivity;
import com.obnonia.androidapp.tag.TestAccounts;
import com.welratix.golf.R;
import com.welratix.golf.domain.requiredaction.RequiredAction;
import com.welratix.golf.ui.requiredactions.RequiredActionActivity;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A new account opens the required actions from the main screen: it completes the profile, then signs up to the newsletter. */
@RunWith(RobolectricTestRunner.class)
public class CompleteAccountFragmentTest {
    private static Intent started(Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the clicks are debounced on the main thread
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(screen + " not started");
    }

    /** The funnel as MainActivity starts it, here for one action. */
    private static Intent required(RequiredAction action) {
        return new Intent(RuntimeEnvironment.getApplication(), RequiredActionActivity.class).putExtra("required-actions", new RequiredAction[] {action});
    }

    @Test
    public void completesTheProfileThenSignsUpToTheNewsletter() throws Exception {
        TestAccounts.signInNewAccount("complete");
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent funnel = started(RequiredActionActivity.class);
        assertTrue(Arrays.asList((Object[]) funnel.getSerializableExtra("required-actions")).contains(RequiredAction.UPDATE_PROFILE));

        RequiredActionActivity actions = Robolectric.buildActivity(RequiredActionActivity.class, required(RequiredAction.UPDATE_PROFILE)).setup().get();
        ShadowLooper.idleMainLooper();
        actions.<EditText>findViewById(R.id.field_first_name).setText("Cleo");
        actions.<EditText>findViewById(R.id.field_last_name).setText("Ray");
        actions.findViewById(R.id.birth_date_field).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        actions.findViewById(R.id.create_button).performClick();
        started(StartActivity.class);

        actions = Robolectric.buildActivity(RequiredActionActivity.class, required(RequiredAction.UPDATE_MARKETING_OPT_IN)).setup().get();
        ShadowLooper.idleMainLooper();
        actions.findViewById(R.id.newsletter_approve_button).performClick();
        started(StartActivity.class);
        User user = new ObserveUserUseCase(RegistrationDependencies.INSTANCE.getRegistrationConfig()).observeUser().blockingFirst();
        assertEquals("Cleo", user.getFirstName());
        assertTrue(user.getHasNewsletterSubscription());
    }

    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker picker = datePicker(((ViewGroup) view).getChildAt(i));
            if (picker != null) {
                return picker;
            }
        }
        return null;
    }

    @Test
    public void aGolferUnderSixteenIsToldAndNotSubmitted() throws Exception {
        TestAccounts.signInNewAccount("young");
        RequiredActionActivity actions = Robolectric.buildActivity(RequiredActionActivity.class, required(RequiredAction.UPDATE_PROFILE)).setup().get();
        ShadowLooper.idleMainLooper();
        actions.<EditText>findViewById(R.id.field_first_name).setText("Tom");
        actions.<EditText>findViewById(R.id.field_last_name).setText("Kid");
        actions.findViewById(R.id.birth_date_field).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalDate tenYearsAgo = LocalDate.now().minusYears(10);
        datePicker(dialog.getWindow().getDecorView()).updateDate(tenYearsAgo.getYear(), tenYearsAgo.getMonthValue() - 1, tenYearsAgo.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        actions.findViewById(R.id.create_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(actions.getString(R.string.you_must_be_at_least_sixteen),
                String.valueOf(actions.<TextInputLayout>findViewById(R.id.birth_date_field_layout).getError()));
        assertFalse(actions.isFinishing());
    }
}
