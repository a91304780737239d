package com.elterix.anime.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.elterix.anime.live.R;

public class PremiumDialog extends DialogFragment {
    public interface Listener {
        void onWatchAd();
        void onPremiumPlan();
        void onUnlockByCoin();
    }

    private Listener listener;

    /**
     * The listener is only set here. A null one throws on the first button action.
     */
    public PremiumDialog(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void u0(Bundle savedInstanceState) {
        super.u0(savedInstanceState);
    }

    @Override
    public void B0() {
        final Dialog dialog = Z1();
        if ((dialog != null) && P()) {
            dialog.setDismissMessage(null);
        }
        super.B0();
    }

    @Override
    public Dialog b2(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(o(), R.style.PremiumDialogTheme);
        View view = o().getLayoutInflater().inflate(R.layout.dialog_premium, null);
        ButterKnife.bind(this, view);
        alertDialogBuilder.o(view);

        return alertDialogBuilder.a();
    }

    /**
     * The generated binder calls these three methods by name from the buttons, so renaming them
     * breaks the binding. Each one notifies the listener before W1 runs.
     */
    public void watchAd() {
        listener.onWatchAd();
        W1();
    }

    public void premiumPlan() {
        listener.onPremiumPlan();
        W1();
    }

    public void unlockByCoin() {
        listener.onUnlockByCoin();
        W1();
    }
}
