package com.elterix.anime.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.elterix.anime.live.R;

/**
 * Content-only dialog built from dialog_progress with no buttons or listeners. Nothing in this
 * class closes it, so that is left to the code that shows it.
 */
public class CustomProgressDialog extends DialogFragment {

    @Override
    public void u0(Bundle savedInstanceState) {
        super.u0(savedInstanceState);
        g2(false);
    }

    @Override
    public void B0() {
        // Clears the Dialog's dismiss message before the superclass step, so no dismiss Message is
        // sent for it.
        final Dialog dialog = Z1();
        if ((dialog != null) && P()) {
            dialog.setDismissMessage(null);
        }
        super.B0();
    }

    @Override
    public Dialog b2(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(o(), R.style.RoundDialogTheme);
        View view = o().getLayoutInflater().inflate(R.layout.dialog_progress, null);
        alertDialogBuilder.o(view);
        return alertDialogBuilder.a();
    }
}
