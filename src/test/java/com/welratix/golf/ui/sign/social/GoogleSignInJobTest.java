/*
 * Drives sign-in with Google in AccountActivity up to the launch of StartActivity, answering the
 * account picker through the activity-result shadow. A cancelled pick must hide the loading view
 * without showing the error text, and a second pick returns a new account. The test then checks
 * the profile-completion screen: its disclaimer's privacy link opens a read-only policy, and its
 * birth-date dialog enables submit exactly at the 16-year boundary. The static helpers await,
 * shown and datePicker handle polling, destination lookup and view search, and keep no state
 * between calls.
 */
package com.welratix.golf.ui.sign.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.welratix.golf.ui.legals.privacypolicy.PrivacyPolicyFragment;
import androidx.appcompat.app.AlertDialog;
import com.google.android.gms.common.api.Status;
import com.obnonia.androidapp.tag.StartActivity;
import java.time.LocalDate;
import org.robolectric.shadows.ShadowDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import com.obnonia.androidapp.tag.account.AccountActivity;
import com.welratix.golf.R;
import com.welratix.golf.ui.sign.social.completion.SocialSignInCompletionFragment;
import golfbackend.GolfBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Signed out, the account flow's landing leads to "Continue with Google" (backing out of the picker cancels), which signs in against the backend
 * and leaves for the profile completion, which links the privacy policy and takes a birth date 16 years back or more. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInJobTest {
    /**
     * Works like the shared until helper, but pumps the main looper without a time step and takes
     * a Callable whose probes may throw checked exceptions; it runs up to 400 rounds with 25 ms
     * sleeps and returns null on timeout.
     */
    private static <T> T await(java.util.concurrent.Callable<T> check) throws Exception {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void continueWithGoogleSignsInAndLeavesTheAccountFlow() throws Exception {
        // The shared backend is obtained before the activity signs in against it.
        GolfBackend.shared();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        Fragment social = await(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof SocialSignInFragment
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
        assertNotNull(social);

        social.requireView().findViewById(R.id.google_sign_in).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The Google button starts the picker for a result, and the intent is kept so it can be
        // answered below.
        ShadowActivity.IntentForResult picker = await(shadow::getNextStartedActivityForResult);
        // Backing out of the account picker cancels: the loading goes, the screen stays; a second try picks an account.
        View loading = social.requireView().findViewById(R.id.binding_loading);
        // The loading view shows while the picker is open.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // A cancelled result with a status extra: loading must go, and no error text may appear.
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", new Status(12501)));
        assertNotNull(await(() -> loading.getVisibility() == View.GONE ? loading : null));
        // Pending main-looper work for the next second runs first, so an error shown late would
        // still be found by the search below.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        java.util.ArrayList<View> error = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(error, activity.getString(R.string.create_google_sign_in_error), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, error.size());
        social.requireView().findViewById(R.id.google_sign_in).performClick();
        picker = await(shadow::getNextStartedActivityForResult);
        assertNotNull(picker);
        // A unique address makes each run a new Google account.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, ShadowGoogleAuthUtil.pickedAccount("g" + System.nanoTime() + "@mail.example"));

        // A new Google account without a last name signs in, then the flow asks to complete the profile;
        // its disclaimer's privacy link shows the privacy policy to read (no accept), back returns.
        TextView disclaimer = shown(host, SocialSignInCompletionFragment.class).requireView().findViewById(R.id.disclaimer);
        ((Spanned) disclaimer.getText()).getSpans(0, disclaimer.length(), ClickableSpan.class)[0].onClick(disclaimer);
        // The privacy policy opens from the completion screen's disclaimer.
        View policy = shown(host, PrivacyPolicyFragment.class).requireView();
        RecyclerView text = policy.findViewById(R.id.legals_list);
        assertNotNull(await(() -> text.getAdapter() != null && text.getAdapter().getItemCount() > 0 ? true : null));
        // A GONE accept bar means the policy is open only for reading.
        assertEquals(View.GONE, policy.findViewById(R.id.legals_accept_layout).getVisibility());
        activity.getOnBackPressedDispatcher().onBackPressed();
        Fragment completion = shown(host, SocialSignInCompletionFragment.class);
        View submit = completion.requireView().findViewById(R.id.sign_in);
        // Exactly 16 years back must enable submit, one day later must disable it, and the
        // boundary date again must re-enable it, so the switch is checked in both directions.
        for (LocalDate birthDate : new LocalDate[] {LocalDate.now().minusYears(16), LocalDate.now().minusYears(16).plusDays(1), LocalDate.now().minusYears(16)}) {
            pickBirthDate(completion, birthDate);
            // A date after today minus 16 years, like the middle one, is too young; the boundary
            // date itself counts as old enough.
            boolean oldEnough = !birthDate.isAfter(LocalDate.now().minusYears(16));
            assertNotNull(await(() -> submit.isEnabled() == oldEnough ? submit : null)); // the form state arrives off the main thread
        }
        submit.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // getNextStartedActivity consumes each intent, so the polling skips any other launches
        // until StartActivity appears.
        assertNotNull(await(() -> {
            android.content.Intent next = shadow.getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(StartActivity.class.getName()) ? next : null;
        }));
    }

    /**
     * Waits until the nav host's current destination is of the given class, then returns it.
     */
    private static Fragment shown(NavHostFragment host, Class<?> type) throws Exception {
        return await(() -> type.isInstance(host.getChildFragmentManager().getPrimaryNavigationFragment())
                ? host.getChildFragmentManager().getPrimaryNavigationFragment() : null);
    }

    /** The date picker inside a dialog's views (the birth-date dialogs of the sign-in and profile forms). */
    public static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        // Searches depth-first: a view that is not a group ends the loop at once, the first picker
        // found in child order is returned, and null means there is none under this view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The birth date field opens a date dialog; OK sets the date. */
    private static void pickBirthDate(Fragment completion, LocalDate date) throws Exception {
        completion.requireView().findViewById(R.id.birth_date_edit).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The latest dialog is the one the tap has just opened.
        AlertDialog dialog = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        // DatePicker counts months from 0 while LocalDate counts them from 1, hence the minus one.
        datePicker(dialog.getWindow().getDecorView()).updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button applies the picked date to the form before the looper runs again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }
}
