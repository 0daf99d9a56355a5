/*
 * Signs in and opens the required-actions screen for the profile update only. It fills in a name,
 * picks a birth date ten years back through the date dialog, and presses create. The form must
 * then show the under-sixteen error on the birth date field, and the activity must stay open.
 */
package com.obnonia.androidapp.tag.account.complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import java.time.LocalDate;
import androidx.appcompat.app.AlertDialog;
import com.obnonia.androidapp.tag.TestAccounts;
import com.welratix.golf.R;
import com.welratix.golf.domain.requiredaction.RequiredAction;
import com.welratix.golf.ui.requiredactions.RequiredActionActivity;
import com.welratix.golf.ui.sign.social.GoogleSignInJobTest;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The profile form of the required actions refuses a golfer under 16. */
@RunWith(RobolectricTestRunner.class)
public class CompleteAccountFragmentTest {
    /** The funnel as MainActivity starts it, here for one action. */
    private static Intent required(RequiredAction action) {
        // The actions travel as an array extra under "required-actions"; this helper wraps a
        // single one.
        return new Intent(RuntimeEnvironment.getApplication(), RequiredActionActivity.class).putExtra("required-actions", new RequiredAction[] {action});
    }

    @Test
    public void aGolferUnderSixteenIsToldAndNotSubmitted() throws Exception {
        TestAccounts.signInNewAccount("young");
        RequiredActionActivity actions = Robolectric.buildActivity(RequiredActionActivity.class, required(RequiredAction.UPDATE_PROFILE)).setup().get();
        ShadowLooper.idleMainLooper();
        actions.<EditText>findViewById(R.id.field_first_name).setText("Tom");
        actions.<EditText>findViewById(R.id.field_last_name).setText("Kid");
        // Tapping the birth date field opens a dialog; the looper is idled so that the dialog is
        // shown before it is looked up.
        actions.findViewById(R.id.birth_date_field).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalDate tenYearsAgo = LocalDate.now().minusYears(10);
        // DatePicker months count from 0 while LocalDate months count from 1, hence the minus one:
        // March, value 3, is set as 2.
        GoogleSignInJobTest.datePicker(dialog.getWindow().getDecorView()).updateDate(tenYearsAgo.getYear(), tenYearsAgo.getMonthValue() - 1, tenYearsAgo.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        actions.findViewById(R.id.create_button).performClick();
        // Lets the main looper run the tasks due within the next second, so work posted by the
        // submit completes before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(actions.getString(R.string.you_must_be_at_least_sixteen),
                String.valueOf(actions.<TextInputLayout>findViewById(R.id.birth_date_field_layout).getError()));
        // Still open, because the refused form must not complete the action.
        assertFalse(actions.isFinishing());
    }
}
