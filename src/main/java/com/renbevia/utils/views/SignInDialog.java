/*
 * Shows a themed sign-in prompt built from a custom layout with its own two buttons; the negative
 * button just closes it, while the positive button closes it and then calls the caller's listener.
 */
package com.renbevia.utils.views;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.renbevia.R;

public class SignInDialog {

    public static void showSingnInDialog(Context context, OnSignInDialogListener onSignInDialogListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CasinoDialogTheme);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View confirmDialogView = inflater.inflate(R.layout.dialog_sign_in, null);
        builder.setView(confirmDialogView);
        Button negativeButton = confirmDialogView.findViewById(R.id.dialog_sign_in_negative_button);
        Button positiveButton = confirmDialogView.findViewById(R.id.dialog_sign_in_positive_button);

        // The buttons are wired after create so their click handlers can close this exact dialog
        // instance.
        AlertDialog singInDialog = builder.create();

        negativeButton.setOnClickListener(view -> singInDialog.dismiss());

        positiveButton.setOnClickListener(view -> {
            singInDialog.cancel();
            onSignInDialogListener.onSignIn();
        });
        singInDialog.show();
    }

    /**
     * Called only from the positive button, after the dialog has been cancelled.
     */
    public interface OnSignInDialogListener {
        void onSignIn();
    }
}
