/*
 * Static helpers that build and show modal dialogs from app layouts. Most follow one sequence:
 * create a Dialog with no title, make it non-cancelable so only its buttons close it, set the
 * content view, widen the window to full width with a transparent background, fill the views, then
 * wire each button to run the caller's listener before dismissing. Each helper shows its dialog
 * inside a try that only logs a failure. showChooseDocumentTypeDialog uses a single-choice
 * AlertDialog instead. showRealityCheckDialog returns its dialog, or null if showing failed, so
 * the caller can close it later.
 */
package com.renbevia.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.common.R;
import com.renbevia.common.cashier.activities.HistoryActivity;
import com.renbevia.common.documents.listeners.OnDialogClickListener;
import com.renbevia.common.profile.activities.ContactAsActivity;
import com.renbevia.common.profile.activities.ResponsibleGamingActivity;
import com.renbevia.common.profile.views.TitleWithSubtitleView;
import com.renbevia.common.realitycheckservice.DialogOnclickListener;
import com.renbevia.common.realitycheckservice.RealityCheckDialogType;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils {

    /**
     * Shows a title and an HTML-rendered message with a positive button and an optional negative
     * button. An empty or null title hides the title view instead of showing a blank line.
     */
    public static void showConfirmationDialog(Context context, String title, String msg, View.OnClickListener negativeClickListener, View.OnClickListener positiveClickListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so the back key and outside touches do nothing; the dialog closes only
        // through its buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_confirmation_dialog_usercommon);

        // getWindow can return null, so the width and the transparent background are applied only
        // when a window exists. The background change leaves only the layout's own drawing
        // visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        TextView txtMsg = dialog.findViewById(R.id.txt_msg);

        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }
        // msg is placed inside an HTML body with an empty style block, and Html.fromHtml renders
        // it, so markup such as <b> or <br> in msg shows as formatting rather than literal tags.
        txtMsg.setText(Html.fromHtml("<html><head><style type=\"text/css\">" + "</style></head><body>" + msg + "</body></html>"));

        View btnNegative = dialog.findViewById(R.id.btn_negative);
        // A null negative listener hides that button, leaving the positive button as the only way
        // out.
        if (negativeClickListener != null) {
            btnNegative.setOnClickListener(v -> {
                negativeClickListener.onClick(v);
                dialog.dismiss();
            });
        } else {
            btnNegative.setVisibility(View.GONE);
        }

        // The positive button dismisses even when its listener is null, so passing null gives a
        // plain acknowledgement dialog.
        dialog.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        // show can throw when the context's window is no longer valid; the error is only logged
        // and the method returns normally.
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    /**
     * Builds rows of label and value. jsonArray lists the rows by string-resource name in
     * title_key, and map supplies each row's value under that same name.
     */
    public static void showDynamicInfoDialog(Context context, String title, JSONArray jsonArray, Map<String, String> map, View.OnClickListener positiveClickListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_info_dialog_usercommon);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView txtTitle = dialog.findViewById(R.id.txt_title);
        LinearLayout lay_main = dialog.findViewById(R.id.lay_main);
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }

        // An entry is shown only if it has a backend_key field, although only its title_key is
        // read. Entries whose title_key is round_key are left out.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject titleObject = jsonArray.getJSONObject(i);
                if (titleObject != null) {
                    if (titleObject.has("backend_key")) {

                        if (!titleObject.get("title_key").toString().equals("round_key")) {
                            TitleWithSubtitleView titleWithSubtitleview = new TitleWithSubtitleView(context);
                            // title_key is looked up by name as a string resource in the app's
                            // package, so it must name an existing resource: getIdentifier returns
                            // 0 for an unknown name and getString(0) then throws.
                            titleWithSubtitleview.setTitle(context.getResources().getString(context.getResources().getIdentifier(titleObject.get("title_key").toString(), "string", context.getPackageName())));
                            String key = titleObject.get("title_key").toString();
                            if (map.containsKey(key)) {
                                titleWithSubtitleview.setSubTitleVisibility(true);
                                // The map value for date_key must be a decimal long of epoch
                                // milliseconds, for example "86400000"; it is parsed with
                                // Long.parseLong and formatted by Utils.formatDate.
                                if (key.equals("date_key")) {
                                    titleWithSubtitleview.setSubTitle(Utils.formatDate(Long.parseLong(map.get(key))));
                                } else {
                                    titleWithSubtitleview.setSubTitle(map.get(key));
                                }
                            } else {
                                // A row with no matching map entry still shows its title, with the
                                // subtitle hidden.
                                titleWithSubtitleview.setSubTitleVisibility(false);
                            }
                            // dpToPx converts density-independent pixels, so the 40 left and 10
                            // bottom padding scale with screen density.
                            titleWithSubtitleview.setPadding(ViewUtils.dpToPx(context, 40), 0, 0, ViewUtils.dpToPx(context, 10));
                            lay_main.addView(titleWithSubtitleview);
                        }
                    }
                }
            } catch (JSONException e) {
                // JSONException is caught per row, so a malformed entry or one missing title_key
                // is skipped and the loop goes on with the next row.
                e.printStackTrace();
            }
        }

        dialog.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            if (positiveClickListener != null) {
                positiveClickListener.onClick(v);
            }
            dialog.dismiss();
        });
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    /**
     * Single-choice list whose OK button starts disabled and is enabled by the first tap, so OK
     * reports a row the user has tapped, even when checkedItem already preselects a row.
     */
    public static void showChooseDocumentTypeDialog(Context context, String title, final OnDialogClickListener listener, int checkedItem, String[] items) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        AlertDialog alertDialog = dialogBuilder.setSingleChoiceItems(items, checkedItem, (dialog, checkedItemIndex) -> ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true))
                .setTitle(title)
                .setPositiveButton(context.getResources().getString(R.string.ok), (dialog, which) -> {
                    // The position is read from the list view, not from a stored index; after a
                    // tap it is the tapped row.
                    listener.onClick(((AlertDialog) dialog).getListView().getCheckedItemPosition());
                    dialog.dismiss();
                })
                .setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss()).create();

        try {
            alertDialog.show();
            // This must follow show, because AlertDialog creates its buttons only when shown and
            // getButton returns null before that.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }


    /**
     * Shows limitInfo in the shared info layout with a single close button; the optional listener
     * runs before the dialog dismisses.
     */
    public static void showLimitInfoDialog(Context context, String limitInfo, View.OnClickListener negativeClickListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.limit_info_dialog_usercommon);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.tv_limit_dialog_info)).setText(limitInfo);

        ((Button) dialog.findViewById(R.id.btn_limit_dialog_close)).setOnClickListener(view -> {
            if (negativeClickListener != null) {
                negativeClickListener.onClick(view);
            }
            dialog.dismiss();
        });
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    /**
     * Same layout and flow as showLimitInfoDialog, but with the title view hidden.
     */
    public static void showLoyaltyInfoDialog(Context context, String limitInfo, View.OnClickListener negativeClickListener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.limit_info_dialog_usercommon);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setVisibility(View.GONE);
        ((TextView) dialog.findViewById(R.id.tv_limit_dialog_info)).setText(limitInfo);

        ((Button) dialog.findViewById(R.id.btn_limit_dialog_close)).setOnClickListener(view -> {
            if (negativeClickListener != null) {
                negativeClickListener.onClick(view);
            }
            dialog.dismiss();
        });
        try {
            dialog.show();
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    /**
     * Reuses the info layout with its title set to the error string. The close button only
     * dismisses, and no callback is offered.
     */
    public static void showErrorDialog(Context context, String message) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.limit_info_dialog_usercommon);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(context.getResources().getString(R.string.error));
        ((TextView) dialog.findViewById(R.id.tv_limit_dialog_info)).setText(message);
        ((Button) dialog.findViewById(R.id.btn_limit_dialog_close)).setOnClickListener(view -> dialog.dismiss());

        try {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
        }
    }

    /**
     * Shows a running session timer, a title chosen by dialogType, links to the contact,
     * responsible-gaming and history screens, and logout and remain buttons. The dialog is
     * returned so the caller can dismiss it.
     */
    public static Dialog showRealityCheckDialog(final Context context, final DialogOnclickListener listener, RealityCheckDialogType dialogType, long timeDuration) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        mDialog.setContentView(R.layout.dialog_reality_check);

        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Chronometer mChronometer = mDialog.findViewById(R.id.timer);

        // shows the elapsed time as HH:mm:ss
        mChronometer.setOnChronometerTickListener(cArg -> {
            // Splits elapsed milliseconds into hours, minutes and seconds. For example, 3723000 ms
            // gives 1 hour, leaving 123000; then 2 minutes, leaving 3000; then 3 seconds, shown as
            // 01:02:03. Values under 10 get a leading zero.
            long elapsedMillis = SystemClock.elapsedRealtime() - cArg.getBase();
            int hours = (int) (elapsedMillis / 3600000);
            elapsedMillis = elapsedMillis - hours * 3600000;
            int minutes = (int) elapsedMillis / 60000;
            elapsedMillis = elapsedMillis - minutes * 60000;
            int seconds = (int) elapsedMillis / 1000;
            cArg.setText((hours < 10 ? "0" + hours : hours) + ":" + (minutes < 10 ? "0" + minutes : minutes) + ":" + (seconds < 10 ? "0" + seconds : seconds));
        });
        // Setting the base to now minus timeDuration makes the clock count from timeDuration
        // already elapsed; for example, 90000 shows 00:01:30 on the first tick.
        mChronometer.setBase(SystemClock.elapsedRealtime() - timeDuration);
        // Placeholder shown until the tick listener first writes the formatted time.
        mChronometer.setText("00:00:00");
        mChronometer.start();
        TextView titleRealityCheck = mDialog.findViewById(R.id.title_reality_check);
        // Any other dialog type keeps the layout's default title text.
        if (dialogType.equals(RealityCheckDialogType.REALITY_CHECK_DIALOG)) {
            titleRealityCheck.setText(context.getResources().getString(R.string.reality_check));
        } else if (dialogType.equals(RealityCheckDialogType.SESSION_DURATION_DIALOG)) {
            titleRealityCheck.setText(context.getResources().getString(R.string.reality_check_covid_19));
        }

        // Each link starts an activity from the given context without dismissing the dialog.
        mDialog.findViewById(R.id.navigate_contact_us).setOnClickListener(v -> context.startActivity(new Intent(context, ContactAsActivity.class)));
        mDialog.findViewById(R.id.navigate_responsible_gambling).setOnClickListener(v -> context.startActivity(new Intent(context, ResponsibleGamingActivity.class)));
        mDialog.findViewById(R.id.navigate_account_history).setOnClickListener(v -> context.startActivity(new Intent(context, HistoryActivity.class)));
        // Neither button dismisses the dialog, which leaves that to the listener or caller. The
        // remain button clears its own click listener before calling back, so repeated taps cannot
        // fire remainLoggedInClick twice.
        mDialog.findViewById(R.id.btn_logout).setOnClickListener(v -> listener.logoutClick(dialogType));
        mDialog.findViewById(R.id.btn_remain_logged_in).setOnClickListener(v -> {
                    v.setOnClickListener(null);
                    listener.remainLoggedInClick(dialogType);
                }
        );

        try {
            mDialog.show();
        } catch (Exception e) {
            // A null return tells the caller that no dialog is on screen to close later.
            return null;
        }
        return mDialog;
    }

}
