/*
 * Callback for deleting an item, of any type, from a favourites list at a given position.
 */
package com.renbevia.fragments.listeners;

public interface OnFavoriteItemDeleteListener {
    <T> void onFavoriteItemDeleteClicked(T item, int position);
}
