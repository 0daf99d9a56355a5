/*
 * Activity base that keeps at most one dialog on screen and maps the toolbar home button to back
 * navigation.
 */
package com.welratix.shared.core;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;

public class DialogActivity extends androidx.appcompat.app.AppCompatActivity {
    private Dialog dialog;

    private final void dismissDialog() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            dialog2.dismiss();
        }
        this.dialog = null;
    }

    /**
     * The identity check matters because an older dialog's dismiss callback can arrive after
     * showDialog has stored a newer one; without it that late callback would clear the field while
     * the newer dialog is still showing.
     */
    private static final void clearDialogOnDismiss(DialogActivity dialogActivity, DialogInterface dialogInterface) {
        if (dialogActivity.dialog == dialogInterface) {
            dialogActivity.dialog = null;
        }
    }

    public final void showDialog(Dialog dialog2) {
        dismissDialog();
        dialog2.setOnDismissListener(dialogInterface -> clearDialogOnDismiss(this, dialogInterface));
        dialog2.show();
        this.dialog = dialog2;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
