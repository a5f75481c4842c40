/*
 * Callbacks for a verification flow: fetched document lists or an error, adapter refresh requests,
 * and upload success or failure.
 */
package com.renbevia.common.documents.listeners;

import com.renbevia.common.documents.entitiy.Document;

import java.util.List;

public interface DocumentVerificationListener {
    void getUserDocuments(List<Document> list);

    void getUserDocumentsError(String msg);

    void notifyAdaptor(List<Document> list);

    void documentUploaded();

    void documentUploadedError(String msg);
}
