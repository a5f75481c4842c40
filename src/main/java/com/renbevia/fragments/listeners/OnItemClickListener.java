/*
 * Callback for a "more" tap on a casino section, passing the section item.
 */
package com.renbevia.fragments.listeners;

import com.renbevia.models.CasinoItem;

public interface OnItemClickListener {
    void onMoreClicked(CasinoItem item);
}
