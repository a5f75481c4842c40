/*
 * Vertical LinearLayout base for form field views. createView applies shared dp margins, side
 * padding and horizontal centring, and getInputText returns "" unless a subclass overrides it.
 */
package com.renbevia.common.profile.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renbevia.common.utils.ViewUtils;

import io.reactivex.Observable;

public class BaseView extends LinearLayout {
    protected Observable<Boolean> isFieldValid;

    public BaseView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * This sets the view's own LayoutParams, so a parent that later adds the view with other
     * params replaces these margins.
     */
    public void createView(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ViewUtils.dpToPx(getContext(), 6), ViewUtils.dpToPx(getContext(), 10),
                ViewUtils.dpToPx(getContext(), 6), 0);
        setLayoutParams(params);
        setPadding(ViewUtils.dpToPx(getContext(), 16), 0,
                ViewUtils.dpToPx(getContext(), 16), 0);

        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public Object getInputText(){
        return "";
    }
}
