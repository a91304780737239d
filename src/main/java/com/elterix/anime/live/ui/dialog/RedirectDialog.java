package com.elterix.anime.live.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.elterix.anime.live.R;
import com.elterix.anime.live.config.redirect.RedirectModel;

public class RedirectDialog extends DialogFragment {
    public interface Listener {
        void onInstall();

        void onCancel();
    }

    private RedirectModel redirectModel;
    private Listener listener;

    TextView tvTitle;

    TextView tvMsg;

    /**
     * The no-argument form leaves redirectModel and listener null. The system uses it to rebuild the
     * dialog after a rotation or a process restore, and onCreate then dismisses it.
     */
    public RedirectDialog() {

    }

    public RedirectDialog(RedirectModel redirectModel, Listener listener) {
        this.redirectModel = redirectModel;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A rebuilt dialog has nothing to show; the new splash shows its own after the countdown.
        if (redirectModel == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.RoundDialogTheme);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_redirect, null);
        ButterKnife.bind(this, view);
        // Title and message are read from the model each time the dialog is built.
        tvTitle.setText(redirectModel.getTitle());
        tvMsg.setText(redirectModel.getMessage());

        // Cancel only notifies the listener. Install notifies it and then calls dismiss.
        alertDialogBuilder.setView(view)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .setPositiveButton(getString(R.string.install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onInstall();
                dismiss();
            }
        });

        return alertDialogBuilder.create();
    }
}
