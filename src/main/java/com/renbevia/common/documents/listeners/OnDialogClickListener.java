package com.renbevia.common.documents.listeners;

/**
 * Callback that carries the position chosen in a dialog.
 */
public interface OnDialogClickListener {
    void onClick(int position);
}
