/*
 * Styles the support action bar's title and subtitle. The public methods pick a color resource and
 * a text size for each ActionBarTitleType and wrap the text in a color span and a size span
 * through createSpanableText. They also set the up arrow. Sizes come from
 * setActionBarTextPixelSize, which converts dimension resources to pixels for the current display.
 * Every public method does nothing when the activity has no support action bar.
 */
package com.renbevia.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.renbevia.R;
import com.renbevia.enums.ActionBarTitleType;

public final class ActionBarUtils {

    /**
     * TITLE replaces the title and clears the subtitle. SUBTITLE replaces only the subtitle and
     * leaves the current title as it is. TITLE_SIZE_WITH_SUBTITLE replaces the title and clears
     * the subtitle. A type with no case here, such as TITLE_WITH_SUBTITLE, changes no text.
     */
    public static void setActionBarTitleAndColorAndSize(AppCompatActivity context, ActionBarTitleType type, String title) {
        ActionBar actionBar = context.getSupportActionBar();
        // Only the TITLE branch sets this to true; it is applied after the switch for every type,
        // so every other type turns the up arrow off.
        boolean isBackPressVisible = false;
        Resources resources = context.getResources();
        if (actionBar != null) {
            switch (type) {
                case TITLE:
                    actionBar.setTitle(createSpanableText(title,
                            resources.getColor(R.color.white_or_black),
                            setActionBarTextPixelSize(
                                    context,
                                    ActionBarTitleType.TITLE
                            )));
                    // Cleared so that a subtitle left by an earlier call does not stay under the
                    // new title.
                    actionBar.setSubtitle("");
                    isBackPressVisible = true;
                    break;
                case SUBTITLE:
                    // The title set by an earlier call stays in place; only the subtitle line
                    // changes.
                    actionBar.setSubtitle(createSpanableText(title,
                            resources.getColor(R.color.gold),
                            setActionBarTextPixelSize(
                                    context,
                                    ActionBarTitleType.SUBTITLE
                            )));
                    break;
                // Clears the subtitle like TITLE, but uses money_and_live_score_color and the
                // TITLE_SIZE_WITH_SUBTITLE size, and leaves the up arrow off.
                case TITLE_SIZE_WITH_SUBTITLE:
                    actionBar.setTitle(createSpanableText(title,
                            resources.getColor(R.color.money_and_live_score_color),
                            setActionBarTextPixelSize(
                                    context,
                                    ActionBarTitleType.TITLE_SIZE_WITH_SUBTITLE
                            )));
                    actionBar.setSubtitle("");
                    break;
            }
            actionBar.setDisplayHomeAsUpEnabled(isBackPressVisible);
        }
    }

    /**
     * Sets both lines in one call. The title uses money_and_live_score_color at the
     * TITLE_WITH_SUBTITLE size, and the subtitle uses gold at the SUBTITLE size. The up arrow is
     * always hidden.
     */
    public static void setActionBarTitleAndSubTitleColorsSizes(AppCompatActivity context, String title, String subtitle) {
        ActionBar actionBar = context.getSupportActionBar();
        Resources resources = context.getResources();
        if (actionBar != null) {

            actionBar.setTitle(createSpanableText(title,
                    resources.getColor(R.color.money_and_live_score_color),
                    setActionBarTextPixelSize(
                            context,
                            ActionBarTitleType.TITLE_WITH_SUBTITLE
                    )));
            actionBar.setSubtitle(createSpanableText(subtitle,
                    resources.getColor(R.color.gold),
                    setActionBarTextPixelSize(
                            context,
                            ActionBarTitleType.SUBTITLE
                    )));

            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Blanks both lines and sets the up arrow from the flag; unlike the other methods, no spans or
     * resources are involved.
     */
    public static void setActionBarEmptyTitlesAndHomeButtonState(AppCompatActivity context, boolean isVisibleHomeBackArrow) {
        ActionBar actionBar = context.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setSubtitle("");
            actionBar.setDisplayHomeAsUpEnabled(isVisibleHomeBackArrow);
        }
    }

    /**
     * Applies the color and an absolute pixel size across the whole text, from 0 to its length.
     * The color span is inclusive at both ends, so text inserted at either edge keeps the color.
     * The size span is set with flags 0.
     */
    private static Spannable createSpanableText(String txt, int color, int sizePx) {
        Spannable text = new SpannableString(txt);
        text.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(sizePx), 0, text.length(), 0);
        return text;
    }

    /**
     * Maps a type to a pixel size. TITLE_WITH_SUBTITLE and TITLE_SIZE_WITH_SUBTITLE read the same
     * resource, and a type with no case gets 0.
     */
    private static int setActionBarTextPixelSize(Context context, ActionBarTitleType type) {
        final int sizePx;
        switch (type) {
            case TITLE: {
                sizePx = getDimensionPixelSize(context, R.dimen._20sp);
                break;
            }
            case TITLE_WITH_SUBTITLE: {
                sizePx = getDimensionPixelSize(context, R.dimen._16sp);
                break;
            }
            case TITLE_SIZE_WITH_SUBTITLE: {
                sizePx = getDimensionPixelSize(context, R.dimen._16sp);
                break;
            }
            case SUBTITLE: {
                sizePx = getDimensionPixelSize(context, R.dimen._11sp);
                break;
            }
            default: {
                sizePx = 0;
                break;
            }
        }

        return sizePx;
    }

    /**
     * getDimensionPixelSize scales the resource for the current density, rounds to whole pixels
     * and returns at least 1 for a nonzero size.
     */
    private static int getDimensionPixelSize(@NonNull Context context, @DimenRes int resourceId) {
        return context.getResources().getDimensionPixelSize(resourceId);
    }

}
