/*
 * Builds a checkbox styled as a filter button: the default check mark is removed so only the
 * filter_button background shows, sizes are converted from dp through ScreenSizeConvertorUtil, and
 * the view tag lets callers find the box later.
 */
package com.renbevia.utils.views;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.b.betcoutilsmodule.screen_size_convertor.ScreenSizeConvertorUtil;
import com.renbevia.R;

public class CheckBoxUtil {

    public static CheckBox createCheckBoxButton(Application application, String value, String viewTag) {
        ScreenSizeConvertorUtil screenSizeUtil = ScreenSizeConvertorUtil.get(application);
        CheckBox checkBox = new CheckBox(application);
        checkBox.setButtonDrawable(null);
        checkBox.setBackground(ContextCompat.getDrawable(application, R.drawable.filter_button));
        // The text is upper-cased here in the default locale, so setAllCaps(false) below keeps the
        // theme from transforming it again.
        checkBox.setText(value.toUpperCase());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8dp right margin spaces boxes placed side by side; the params are RelativeLayout
        // ones.
        params.setMargins(0, 0, (int) screenSizeUtil.dpToPx(8), 0);
        checkBox.setLayoutParams(params);
        checkBox.setPadding((int) screenSizeUtil.dpToPx(12), (int) screenSizeUtil.dpToPx(8), (int) screenSizeUtil.dpToPx(12), (int) screenSizeUtil.dpToPx(8));
        checkBox.setTextColor(application.getResources().getColor(R.color.white_or_black_90));
        checkBox.setAllCaps(false);
        checkBox.setSingleLine(true);
        checkBox.setTag(viewTag);
        return checkBox;
    }
}
