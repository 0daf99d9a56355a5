package com.obnonia.androidapp.tag.me.support;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welratix.golf.R;

/**
 * Asks whether the ongoing round should end. The Me tab hears the answer through the listener:
 * confirm ends the round, cancel (or dismissing the dialog) keeps it going.
 */
public final class EndRoundDialog extends DialogFragment {
    public interface EndRoundDialogListener {
        void onConfirm();

        void onCancel();
    }

    private EndRoundDialogListener listener;

    /**
     * The system recreates the dialog (rotation, process restore) through this constructor; the
     * listener is then the fragment that holds it.
     */
    public EndRoundDialog() {
    }

    public EndRoundDialog(EndRoundDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (listener == null) {
            listener = (EndRoundDialogListener) requireParentFragment();
        }
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.end_round_title)
                .setMessage(R.string.end_round_message)
                .setPositiveButton(R.string.me_end_round, (dialog, which) -> listener.onConfirm())
                .setNegativeButton(R.string.end_round_keep_playing, (dialog, which) -> listener.onCancel())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancel();
    }
}
