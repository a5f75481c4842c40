/*
 * Shows a themed verification prompt from the dialog_verify layout; its negative button only
 * dismisses, while its positive button cancels the dialog first and then notifies the listener
 * passed in.
 */
package com.renbevia.utils.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.renbevia.R;

public class VerifyDialog {

    public static void showVerifyDialog(Context context, OnVerifyDialogListener onVerifyDialogListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CasinoDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirmDialogView = inflater.inflate(R.layout.dialog_verify, null);
        builder.setView(confirmDialogView);
        Button positiveButton = confirmDialogView.findViewById(R.id.dialog_verify_positive_button);
        Button negativeButton = confirmDialogView.findViewById(R.id.dialog_verify_negative_button);

        AlertDialog closeDialog = builder.create();

        negativeButton.setOnClickListener(view -> closeDialog.dismiss());

        positiveButton.setOnClickListener(view -> {

            // Cancel, unlike the dismiss used by the negative button, also fires any cancel
            // listener set on the dialog; none is set here.
            closeDialog.cancel();
            onVerifyDialogListener.onVerify();
        });
        closeDialog.show();
    }

    /**
     * Implemented by callers that need to act once the user confirms.
     */
    public interface OnVerifyDialogListener {
        void onVerify();
    }


}
