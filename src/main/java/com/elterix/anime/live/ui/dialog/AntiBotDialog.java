/*
 * Shows a non-cancelable dialog that asks for the sum of two random digits and tells its listener
 * whether the user solved it or gave up. onCreateDialog inflates the layout, binds the two views,
 * writes the question and builds the AlertDialog. Once the dialog is shown, the OK button is
 * rewired so only a correct sum calls onVerified and dismisses.
 */
package com.elterix.anime.live.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.elterix.anime.live.R;

import java.util.Random;

public class AntiBotDialog extends DialogFragment {
    EditText edtAnswer;

    TextView tvQuestion;

    Listener listener;

    public interface Listener {
        void onVerified();

        void onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancel off, back presses and outside taps do nothing, so the dialog closes only
        // through Cancel or a correct answer.
        setCancelable(false);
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
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_antibot, null);
        ButterKnife.bind(this, view);

        // Each digit is 0 to 9, so the answer is 0 to 18; for 3 and 7 the label reads "3 + 7 = ?"
        // and the answer is 10.
        final int number1 = new Random().nextInt(10);
        final int number2 = new Random().nextInt(10);

        tvQuestion.setText(number1 + " + " + number2 + " = ?");

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(view);

        AlertDialog alertDialog = alertDialogBuilder.setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();

        final int answer = number1 + number2;
        // The positive button checks the answer itself so a wrong answer keeps the dialog open
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // getButton returns null until the dialog is shown, which is why this runs in
                // onShow; a View listener set here replaces the built-in one that would dismiss on
                // every click.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()

                {
                    @Override
                    public void onClick(View v) {
                        // -1 lies outside 0 to 18, so blank or non-numeric input fails the check
                        // below.
                        int userAnswer = -1;
                        try {
                            userAnswer = Integer.parseInt(edtAnswer.getText().toString());
                        } catch (Exception ignored) {
                        }

                        if (userAnswer == answer) {
                            listener.onVerified();
                            dismiss();
                        } else {
                            Toast.makeText(getContext(), getString(R.string.wrong_answer), Toast.LENGTH_SHORT).show();
                            // Clearing the field lets the user retry the same question; the
                            // numbers are not redrawn.
                            edtAnswer.setText("");
                        }
                    }
                });


            }
        });

        return alertDialog;
    }
}
