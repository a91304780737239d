/*
 * Shows a non-cancelable, rounded-theme dialog whose only content is the progress layout; it has
 * no buttons or listener, so the code that shows it must also dismiss it.
 */
package com.elterix.anime.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elterix.anime.live.R;

public class CustomProgressDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        final Dialog dialog = getDialog();
        // Clearing the dismiss message when the instance is retained keeps the dialog's teardown
        // during rotation from dismissing the fragment.
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.RoundDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null);
        alertDialogBuilder.setView(view);
        return alertDialogBuilder.create();
    }
}
