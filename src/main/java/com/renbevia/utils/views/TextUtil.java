/*
 * Wraps a string in a SpannableStringBuilder with one underline span covering all of its
 * characters, ready to set on a TextView.
 */
package com.renbevia.utils.views;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;

public class TextUtil {

    public static SpannableStringBuilder makeUnderlineText(String text) {
        SpannableStringBuilder str = new SpannableStringBuilder(text);
        str.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }


}
