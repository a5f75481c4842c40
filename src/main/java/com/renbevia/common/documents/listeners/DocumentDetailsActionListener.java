/*
 * Actions from a document details view: take a photo, pick one from the gallery, or upload a
 * document.
 */
package com.renbevia.common.documents.listeners;

import com.renbevia.common.documents.entitiy.Document;

public interface DocumentDetailsActionListener {
    void actionOpenPhotoTaker();

    void actionOpenGalleryTaker();

    void actionUploadDocument(Document document);
}
