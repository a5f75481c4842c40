/*
 * A compound view that shows a title with either a read-only subtitle or, when built as editable,
 * a Material text input that can check its own contents. Construction inflates one layout. In the
 * editable case it also hides the non-editable block and reveals the input layout. A text watcher
 * re-runs the stored regular expression after every edit, updating the isValid flag and the
 * input's error display. For that reason the pattern and error text should be set before the user
 * types. Callers read the outcome through isValid and the typed value through getText.
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renbevia.common.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Pattern;

public class TitleWithSubtitleView extends BaseView {

    private TextView title, subTitle;
    private EditText editableText;
    private TextInputLayout textInputLayout;
    private String fieldValidationPattern, errorText;
    /**
     * isValid starts true, so a view with no pattern, or one that was never edited, reports valid.
     */
    private boolean isEditable = false, isValid = true;

    public TitleWithSubtitleView(@NonNull Context context) {
        super(context);
        init();
    }

    public TitleWithSubtitleView(@NonNull Context context, boolean isEditable) {
        super(context);
        this.isEditable = isEditable;
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.title_with_subtitle_view_usercommon, this);
        // isEditable must already hold its value when init runs, which is why the second
        // constructor assigns it before calling init. In the read-only case textInputLayout stays
        // null, and the null checks in the setters below depend on that.
        if (isEditable) {
            findViewById(R.id.lay_non_editable).setVisibility(GONE);
            textInputLayout = findViewById(R.id.lay_editable);
            textInputLayout.setVisibility(VISIBLE);
        }
        title = findViewById(R.id.txt_title);
        subTitle = findViewById(R.id.txt_subtitle);
        editableText = findViewById(R.id.editable_text);
        editableText.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        editableText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With a null or empty pattern no check happens and isValid keeps its last value.
                // Both branches use textInputLayout directly, so setting a pattern relies on the
                // view having been built as editable.
                if (fieldValidationPattern != null && !fieldValidationPattern.isEmpty()) {
                    // matches() needs the whole text to fit the pattern, not just part of it. With
                    // the pattern \d{4}, 1234 is valid and 12345 is not.
                    if (isStringValid(editable.toString(), fieldValidationPattern)) {
                        isValid = true;
                        textInputLayout.setErrorEnabled(false);
                    } else {
                        isValid = false;
                        textInputLayout.setErrorEnabled(true);
                        textInputLayout.setError(errorText);
                    }
                }
            }
        });
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public String getSubTitle() {
        return subTitle.getText().toString();
    }

    public void setSubTitle(String subTitle) {
        // Every double-quote character is removed before display, so "Gold" written with quotes
        // shows as Gold. A null argument throws at replace.
        String cleanedSubTitle = subTitle.replace("\"", "");
        this.subTitle.setText(cleanedSubTitle);
    }

    public void setEditableText(String text) {
        if (editableText != null) {
            editableText.setText(text);
        }
    }

    public void setHint(String hint) {
        if (textInputLayout != null) {
            textInputLayout.setHint(hint);
        }
    }

    /**
     * Builds a one-entry ColorStateList whose empty state set matches every state, so the error
     * text uses textColor whatever state the input is in. Does nothing on a read-only view.
     */
    public void setErrorText(String errorText, int textColor) {
        if (textInputLayout != null) {
            textInputLayout.setError(errorText);
            int[][] states = new int[][]{new int[]{}};
            int[] colors = new int[]{textColor};
            ColorStateList colorStateList = new ColorStateList(states, colors);
            textInputLayout.setErrorTextColor(colorStateList);
        }
    }

    public void setTextInputType(int textInputType) {
        if (editableText != null) {
            editableText.setInputType(textInputType);
        }
    }

    public String getText() {
        if (editableText != null) {
            return editableText.getText().toString();
        }
        return null;
    }

    public void setSubTitleVisibility(boolean isVisible) {
        if (isVisible) {
            subTitle.setVisibility(VISIBLE);
        } else {
            subTitle.setVisibility(GONE);
        }
    }

    /**
     * Only enables or disables the input field. It does not switch between the read-only and
     * editable layouts chosen at construction.
     */
    public void setEditable(boolean isEditable) {
        if (editableText != null) {
            editableText.setEnabled(isEditable);
        }
    }

    public String getFieldValidationPattern() {
        return fieldValidationPattern;
    }

    public void setFieldValidationPattern(String fieldValidationPattern) {
        this.fieldValidationPattern = fieldValidationPattern;
    }

    public String getErrorText() {
        return errorText;
    }

    /**
     * Only stores the message that the watcher shows on the next failed check. Unlike the
     * two-argument overload, it displays nothing immediately.
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * The pattern is compiled on every call, which means on every edit. An invalid regex throws
     * PatternSyntaxException from inside the watcher.
     */
    private boolean isStringValid(String string, String regex) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(string).matches();
    }
}
