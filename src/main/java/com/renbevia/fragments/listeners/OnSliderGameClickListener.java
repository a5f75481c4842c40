/*
 * Callbacks for opening a slider game by id or an external page described by a widget.
 */
package com.renbevia.fragments.listeners;

import com.renbevia.models.slider.Widget;

public interface OnSliderGameClickListener {
    void onSliderGameClicked(String id);

    void openExternalPage(Widget widget);
}
