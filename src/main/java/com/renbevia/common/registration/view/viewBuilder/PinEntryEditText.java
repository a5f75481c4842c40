package com.renbevia.common.registration.view.viewBuilder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text for a PIN or an SMS code of a fixed number of characters: each character is drawn in its
 * own cell above a short line; password input types show a dot instead of the digit. Selection and
 * copy/paste menus are disabled; the caret always stays at the end.
 */
public class PinEntryEditText extends AppCompatEditText {

    private static final int DEFAULT_MAX_CHARS = 4;
    private static final String MASK = "\u25CF";

    private int maxChars;
    private final float lineStroke;
    private final float lineStrokeSelected;
    private final float space;
    private final float lineSpacing;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PinEntryEditText(Context context, int maxChars) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineStroke = density;
        lineStrokeSelected = 2 * density;
        space = 8 * density;
        lineSpacing = 8 * density;
        init(maxChars);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineStroke = density;
        lineStrokeSelected = 2 * density;
        space = 8 * density;
        lineSpacing = 8 * density;
        init(DEFAULT_MAX_CHARS);
    }

    private void init(int chars) {
        maxChars = chars > 0 ? chars : DEFAULT_MAX_CHARS;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
        // a transparent but non-null background: callers tint it on focus changes
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        setOnClickListener(v -> {
            Editable text = getText();
            setSelection(text == null ? 0 : text.length());
        });
    }

    public int getMaxChars() {
        return maxChars;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable text = getText();
        int end = text == null ? 0 : text.length();
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float minHeight = getPaint().getFontSpacing() + lineSpacing + lineStrokeSelected
                + getPaddingTop() + getPaddingBottom();
        if (getMeasuredHeight() < minHeight) {
            setMeasuredDimension(getMeasuredWidth(), resolveSize((int) Math.ceil(minHeight), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingRight() - getPaddingLeft();
        float charSize = (available - space * (maxChars - 1)) / (float) maxChars;
        if (charSize <= 0) {
            return;
        }
        Editable editable = getText();
        CharSequence text = editable == null ? "" : editable;
        int length = Math.min(text.length(), maxChars);
        boolean masked = isPassword();

        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        linePaint.setColor(getCurrentTextColor());

        float bottom = getHeight() - getPaddingBottom();
        float startX = getPaddingLeft();
        float[] widths = new float[1];
        for (int i = 0; i < maxChars; i++) {
            boolean current = isFocused() && i == length;
            linePaint.setStrokeWidth(current ? lineStrokeSelected : lineStroke);
            canvas.drawLine(startX, bottom, startX + charSize, bottom, linePaint);
            if (i < length) {
                String c = masked ? MASK : String.valueOf(text.charAt(i));
                textPaint.getTextWidths(c, widths);
                float middle = startX + charSize / 2;
                canvas.drawText(c, middle - widths[0] / 2, bottom - lineSpacing, textPaint);
            }
            startX += charSize + space;
        }
    }

    private boolean isPassword() {
        int type = getInputType();
        int variation = type & InputType.TYPE_MASK_VARIATION;
        int klass = type & InputType.TYPE_MASK_CLASS;
        return (klass == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                || (klass == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD));
    }
}
