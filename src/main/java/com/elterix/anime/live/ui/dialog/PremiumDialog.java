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
     * The system rebuilds the dialog through this form after a rotation or a process restore; with
     * no listener to answer its buttons, onCreate then dismisses it.
     */
    public PremiumDialog() {
    }

    /**
     * The listener is only set here. A null one throws on the first button action.
     */
    public PremiumDialog(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        final Dialog dialog = getDialog();
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.PremiumDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_premium, null);
        ButterKnife.bind(this, view);
        alertDialogBuilder.setView(view);

        return alertDialogBuilder.create();
    }

    /**
     * The generated binder calls these three methods by name from the buttons, so renaming them
     * breaks the binding. Each one notifies the listener before dismiss runs.
     */
    public void watchAd() {
        listener.onWatchAd();
        dismiss();
    }

    public void premiumPlan() {
        listener.onPremiumPlan();
        dismiss();
    }

    public void unlockByCoin() {
        listener.onUnlockByCoin();
        dismiss();
    }
}
