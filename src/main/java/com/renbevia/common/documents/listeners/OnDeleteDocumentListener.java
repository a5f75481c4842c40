/*
 * Callback that reports the adapter position of a deleted document.
 */
package com.renbevia.common.documents.listeners;

public interface OnDeleteDocumentListener {
    void onDocumentDeleted(int position);
}
