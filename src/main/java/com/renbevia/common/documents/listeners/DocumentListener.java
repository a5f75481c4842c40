/*
 * Callbacks that NewDocumentFragment implements: list refresh, upload success or error with a
 * message, a newly created document, and layout parameters for the current orientation.
 */
package com.renbevia.common.documents.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbevia.common.documents.entitiy.UserDocument;

import java.util.List;

public interface DocumentListener {
    void updateUserDocument(List<UserDocument> document);

    void documentUploaded(String msg);

    void documentUploadedError(String msg);

    void onNewDocumentAdded(UserDocument document);

    void setOrientation(ConstraintLayout.LayoutParams layout);
}
