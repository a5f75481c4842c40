/*
 * Callbacks that deliver a user document list and layout parameters for the current orientation.
 */
package com.renbevia.common.documents.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renbevia.common.documents.entitiy.UserDocument;

import java.util.List;

public interface OnUploadDocumentListener {
    void onDocumentList(List<UserDocument> documentLit);

    void setOrientation(ConstraintLayout.LayoutParams layout);
}
