/*
 * Builds and shows the app's dialogs: plain AlertDialogs whose OK button either finishes the host
 * activity or calls back through OnAlertDialogListener, a horizontal download ProgressDialog, and
 * custom-layout Dialogs for the reality check, deposit limits, info messages and confirmations.
 * The create methods return a dialog that is not yet shown, so the caller decides when to show it,
 * while the show methods display it themselves. User actions leave through listener callbacks or
 * through activity.finish(), and the class holds no state of its own. The reality check and limits
 * dialogs cast their Context to Activity and skip showing when that activity is finishing.
 */
package com.renbevia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AlertDialog;

import com.renbevia.R;
import com.renbevia.models.UserLimits;
import com.renbevia.utils.views.TextUtil;

/**
 * Only static methods and nested interfaces, with no fields, so nothing is shared between calls.
 */
public final class DialogUtils {

    /**
     * Shows a non-cancelable update dialog whose OK button finishes the activity
     */
    public static <T extends Activity> void showUpdatePermissionDialog(T activity) {
        // Shown at once; with cancel disabled, a back press does nothing, so OK, and with it
        // finishing the activity, is the only way out.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.splash_update_dialog_title))
                .setMessage(activity.getResources().getString(R.string.splash_update_dialog_msg))
                .setPositiveButton(android.R.string.ok,
                        ((dialog, which) -> activity.finish()))
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Create a horizontal, non-cancelable download ProgressDialog
     */
    public static <T extends Activity> ProgressDialog createProgressDialog(T activity) {
        ProgressDialog pd = new ProgressDialog(activity);
        pd.setMessage(activity.getString(R.string.splash_download));
        // Determinate mode, so the bar follows the values set with setProgress rather than
        // spinning.
        pd.setIndeterminate(false);
        // A max of 100 lets callers pass progress as a percentage, e.g. setProgress(42) fills 42
        // of the 100 steps.
        pd.setMax(100);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so a back press cannot hide the download; the caller must dismiss the
        // returned dialog itself.
        pd.setCancelable(false);
        return pd;
    }

    /**
     * Create Alert dialog whose OK button finishes the activity
     */
    public static <T extends Activity> AlertDialog createFinalAlertDialog(final T activity, String title, String msg,
                                                                          boolean cancelable, @DrawableRes int icon) {
        // Built with create(), not show(), so the caller must show it; when cancelable is true the
        // user can dismiss it without the activity finishing.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok,
                        ((dialog, which) -> activity.finish()))
                .setCancelable(cancelable)
                .setIcon(icon)
                .create();
    }

    /**
     * Create AlertDialog with positive which calls onSuccess callback
     */
    public static <T extends Activity> AlertDialog createAlertDialog(T activity, String title, String message,
                                                                     boolean cancelable,
                                                                     @DrawableRes int icon,
                                                                     OnAlertDialogListener onAlertDialogListener) {
        // Only onSuccess is called, from OK; the listener must be non-null by then, and a back
        // press on a cancelable dialog dismisses it without calling the listener.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        ((dialog, which) -> onAlertDialogListener.onSuccess()))
                .setCancelable(cancelable)
                .setIcon(icon)
                .create();
    }

    /**
     * Show custom dialog which contains links (Reality Check)
     * for two links and two buttons
     */
    public static Dialog showRealityCheckDialog(Context context, OnRealityCheckDialogListener realityCheckDialogListener) {
        // None of the links or buttons dismisses the dialog; they only forward to the listener, so
        // the caller keeps the returned Dialog and dismisses it.
        Dialog dialog = new Dialog(context);
        // Back press and outside touch are both disabled, so the user must pick one of the four
        // actions.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.show_reality_check_dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView link = dialog.findViewById(R.id.dialog_link_gambling);
        // Reads the text the layout already holds and replaces it with the underlined form from
        // TextUtil.makeUnderlineText, so the wording stays in the layout.
        link.setText(TextUtil.makeUnderlineText(link.getText().toString()));
        link.setOnClickListener(v -> realityCheckDialogListener.onResponsibleGambling());
        TextView contactLink = dialog.findViewById(R.id.dialog_link_contact);
        contactLink.setText(TextUtil.makeUnderlineText(contactLink.getText().toString()));
        contactLink.setOnClickListener(v -> realityCheckDialogListener.onContactUs());
        Button logOut = dialog.findViewById(R.id.dialog_log_out_btn);
        logOut.setOnClickListener(v -> realityCheckDialogListener.onLogOut());
        Button logIn = dialog.findViewById(R.id.dialog_remain_btn);
        logIn.setOnClickListener(v -> realityCheckDialogListener.onRemainLoggedIn());
        // context must be an Activity or this cast throws ClassCastException; on a finishing
        // activity the dialog is returned without being shown.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Show the user's account limits
     */
    public static void showUserLimitInfoDialog(Context context, UserLimits userLimits) {
        // The full-screen theme without a title bar makes the limits popup cover the whole screen.
        Dialog limitsInfoDialog = new Dialog(context,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Not cancelable, so only the close icon or the confirm button dismisses it; both do the
        // same thing.
        limitsInfoDialog.setCancelable(false);
        limitsInfoDialog.setContentView(R.layout.user_limits_info_popup);
        ImageView closeBtn = limitsInfoDialog.findViewById(R.id.close_button);
        Button confirm_button = limitsInfoDialog.findViewById(R.id.confirm_button);
        TextView singleDeposit = limitsInfoDialog.findViewById(R.id.single_deposit_limit_value);
        TextView maxPerDay = limitsInfoDialog.findViewById(R.id.deposit_limit_per_day_value);
        TextView maxPerWeek = limitsInfoDialog.findViewById(R.id.deposit_limit_per_week_value);
        TextView maxPerMonth = limitsInfoDialog.findViewById(R.id.deposit_limit_per_month_value);
        TextView maxPerYear = limitsInfoDialog.findViewById(R.id.deposit_limit_per_year_value);
        closeBtn.setOnClickListener(v -> limitsInfoDialog.dismiss());
        confirm_button.setOnClickListener(v -> limitsInfoDialog.dismiss());
        // A null limit leaves whatever value the layout already shows; a non-null one replaces it
        // with its String.valueOf text.
        if (userLimits.getMaxSingleDeposit() != null)
            singleDeposit.setText(String.valueOf(userLimits.getMaxSingleDeposit()));
        if (userLimits.getMaxRemainingDailyDeposit() != null)
            maxPerDay.setText(String.valueOf(userLimits.getMaxRemainingDailyDeposit()));
        if (userLimits.getMaxRemainingWeeklyDeposit() != null)
            maxPerWeek.setText(String.valueOf(userLimits.getMaxRemainingWeeklyDeposit()));
        if (userLimits.getMaxRemainingMonthlyDeposit() != null)
            maxPerMonth.setText(String.valueOf(userLimits.getMaxRemainingMonthlyDeposit()));
        if (userLimits.getMaxRemainingYearlyDeposit() != null)
            maxPerYear.setText(String.valueOf(userLimits.getMaxRemainingYearlyDeposit()));
        // Same Activity cast and finishing check as the reality check dialog; nothing is returned,
        // so only the popup's own buttons can close it.
        if (!((Activity) context).isFinishing()) {
            limitsInfoDialog.show();
        }
    }

    /**
     * Show info dialog
     */
    public static void showInfoDialog(Context context, String message) {
        // Uses the framework android.app.AlertDialog with CasinoDialogTheme, not the androidx
        // builder used above.
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context,
                R.style.CasinoDialogTheme);
        View dialogView = ((LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.info_dialog, null);
        alertDialog.setView(dialogView);
        // Created before the OK listener is set, because that listener needs the alert reference
        // to dismiss it.
        final android.app.AlertDialog alert = alertDialog.create();
        TextView info = dialogView.findViewById(R.id.dialog_info_message_tv);
        info.setText(message);
        Button okBtn = dialogView.findViewById(R.id.dialog_info_ok_button);
        okBtn.setOnClickListener(view -> alert.dismiss());
        alert.show();
    }

    /**
     * Confirmation dialog view create and show
     */
    public static void showConfirmationDialog(Context activity, String title, String message,
                                              View.OnClickListener negativeListener,
                                              View.OnClickListener positiveListener) {
        // No Activity cast or finishing check is made here, unlike the reality check and limits
        // dialogs.
        final Dialog alert = new Dialog(activity);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(false);
        alert.setContentView(com.renbevia.common.R.layout.custom_confirmation_dialog_usercommon);

        // getWindow can return null, so the full-width, wrap-height layout and the transparent
        // background are set only when a window exists; the transparency leaves only the layout's
        // own background visible.
        if (alert.getWindow() != null) {
            alert.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView txtTitle = alert.findViewById(com.renbevia.common.R.id.txt_title);
        TextView txtMsg = alert.findViewById(com.renbevia.common.R.id.txt_msg);

        // TextUtils.isEmpty is true for both null and "", so either hides the title view.
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }

        txtMsg.setText(message);

        View btnNegative = alert.findViewById(com.renbevia.common.R.id.btn_negative);
        // A null negative listener hides that button, leaving a single-button dialog.
        if (negativeListener != null) {
            btnNegative.setOnClickListener(view -> {
                // The callback runs before dismiss, so it still sees the dialog on screen.
                negativeListener.onClick(view);
                alert.dismiss();
            });
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        View btnPositive = alert.findViewById(com.renbevia.common.R.id.btn_positive);
        // The positive button is always shown and always dismisses; its listener is optional.
        btnPositive.setOnClickListener((View view) -> {
            if (positiveListener != null)
                positiveListener.onClick(view);
            alert.dismiss();
        });

        alert.show();
    }


    /**
     * Reality Check custom dialog listener
     */
    public interface OnRealityCheckDialogListener {

        /**
         * Called from the underlined responsible gambling link.
         */
        void onResponsibleGambling();

        /**
         * Called from the underlined contact link.
         */
        void onContactUs();

        /**
         * Called from the log out button.
         */
        void onLogOut();

        /**
         * Called from the remain logged in button.
         */
        void onRemainLoggedIn();
    }

    /**
     * Cancel and Success listener
     */
    public interface OnAlertDialogListener {
        void onCancel();

        /**
         * Called when OK is pressed on a dialog from createAlertDialog.
         */
        void onSuccess();
    }
}
