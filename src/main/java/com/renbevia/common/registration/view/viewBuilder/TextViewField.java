/*
 * Shows a read-only text row whose content is the string resource named by the field title,
 * rendered as HTML with clickable links and always marked valid.
 */
package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.common.R;

class TextViewField extends BaseFieldView {

    private TextView textView;

    public TextViewField(final Context context) {
        super(context);
    }

    @Override
    public void createView() {
        if (field != null) {
            // The light-title theme styles the TextView through its context.
            ContextWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), R.style.TextViewLightTitleStyle);
            textView = new TextView(new ContextWrapper(contextThemeWrapper));
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START;
            textView.setLayoutParams(params);

            String createdText = getResources().getString(getResources().getIdentifier(field.getFieldTitle(), "string",
                    getContext().getPackageName()));

            // Parses the resolved string as HTML, and LinkMovementMethod makes any links in it
            // respond to taps.
            textView.setText(Html.fromHtml(createdText));
            textView.setMovementMethod(new LinkMovementMethod());
            isFieldValid = true;
            addView(textView);
        }
        // Runs even when field is null, unlike the other field views here, which call it only
        // after building their views.
        super.createView();
    }
}
