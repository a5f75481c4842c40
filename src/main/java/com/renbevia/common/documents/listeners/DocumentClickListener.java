/*
 * Callbacks for a document list: open the photo chooser or editor at a position, or send a
 * document.
 */
package com.renbevia.common.documents.listeners;

import com.renbevia.common.documents.entitiy.Document;

public interface DocumentClickListener {
    void openPhotoChooser(int position);

    void sendDocument(Document document);

    void openDocumentEditor(int position);
}
