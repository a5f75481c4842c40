/*
 * Callback with no data; NewDocumentFragment calls it when a successful upload is confirmed.
 */
package com.renbevia.common.documents.listeners;

public interface OnUpdateListener {
    void onUpdated();
}
