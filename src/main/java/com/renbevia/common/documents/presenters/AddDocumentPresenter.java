/*
 * Turns a picked file into a UserDocument, filters a grouped document list by type, uploads a
 * document over the shared SwarmSocket and sets a dialog's side margins. Every result goes to the
 * DocumentListener given at construction. File reading and encoding are handed to a
 * DocumentInteractor. Upload callbacks post their listener calls to the activity's UI thread.
 * openGallery only starts a picker under request code 22 and does not read its result.
 */
package com.renbevia.common.documents.presenters;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.common.R;
import com.renbevia.common.documents.DocumentTypEnum;
import com.renbevia.common.documents.entitiy.UserDocument;
import com.renbevia.common.documents.listeners.DocumentListener;
import com.renbevia.common.registration.utils.Utils;
import com.renbevia.common.utils.swarmPacket.UserDocumentPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class AddDocumentPresenter {

    private DocumentListener documentListener;
    private DocumentInteractor interactor;

    public AddDocumentPresenter(DocumentListener documentListener) {
        this.documentListener = documentListener;
        interactor = new DocumentInteractor();
    }

    /**
     * The interactor returns null when the resolver reports no MIME type, when the type is not
     * PDF, JPEG or PNG, or when the file could not be read or is too large. That null is still
     * passed on to onNewDocumentAdded.
     */
    public void createNewDocument(Context context, ContentResolver contentResolver, Uri selectedContent, String filePath, int documentTypeId){
        UserDocument userDocument = interactor.createUserDocument( context, contentResolver, selectedContent, filePath, documentTypeId);
        documentListener.onNewDocumentAdded(userDocument);
    }

    /**
     * A null outer list gives the listener an empty list. A type that is NONE or not found gives
     * it null, so the listener must handle both.
     */
    public void getUserDocument(List<ArrayList<UserDocument>> documents, DocumentTypEnum documentTypEnum){
        if (documents == null){
            documentListener.updateUserDocument(new ArrayList<>());
        }else {
            documentListener.updateUserDocument(getDocumentByType(documents, documentTypEnum));
        }
    }

    /**
     * Returns the first group whose first element has the requested type. Each inner list must
     * hold at least one element, because get(0) is read without a size check.
     */
    private List<UserDocument> getDocumentByType(List<ArrayList<UserDocument>> documentsList, DocumentTypEnum documentTypEnum) {

        if(documentTypEnum == DocumentTypEnum.NONE) {
            return null;
        }else {
            for (List<UserDocument> document: documentsList) {
                if(document.get(0).getDocumentType() == documentTypEnum) {
                    return document;
                }
            }
            return null;
        }
    }

    public void uploadDocument(Activity context, UserDocument userDocument) {
        JsonObject documentJsonObj = new JsonObject();
        UserDocumentPacket packet = new UserDocumentPacket(UserDocumentPacket.UserDocumentsCommand.ADD_NEW_DOCUMENT);
        // image_data is sent as a data URI: the stored prefix, for example data:image/png;base64,
        // followed directly by the Base64 body.
        documentJsonObj .addProperty("image_data", userDocument.getImageFormat() + userDocument.getImageData());
        documentJsonObj .addProperty("name", userDocument.getName());
        documentJsonObj .addProperty("image_type", userDocument.getDocumentType().getValue());
        packet.setParams(documentJsonObj );

        SwarmSocket.getInstance().send(packet, new OnEventListener<ResponsePacket<JsonObject>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<JsonObject> responsePacket) {
                // The document is marked as no longer new before the success message is posted. In
                // all three callbacks the listener is reached through runOnUiThread.
                userDocument.setNew(false);
                context.runOnUiThread(() -> documentListener.documentUploaded(context.getResources().getString(R.string.document_successfully_uploaded)));
            }

            @Override
            public void onSwarmError(DefaultErrorPacket errorPacket) {
                // Errors without a payload are dropped, so neither the listener nor the log hears
                // about them.
                if (errorPacket != null && errorPacket.getData() != null) {
                    context.runOnUiThread(() -> documentListener.documentUploadedError(errorPacket.getMessage()));
                    LogUtils.d(errorPacket.getMessage());
                }
            }

            @Override
            public void onBackendError(BackendErrorModel responseData) {
                if (responseData != null && responseData.getData() != null) {
                    context.runOnUiThread(() -> documentListener.documentUploadedError(responseData.getData().getResulText()));
                    LogUtils.d(responseData.getData().getResulText());
                }
            }
        });
    }

    /**
     * dialogView's layout params must be ConstraintLayout.LayoutParams, or the cast throws.
     * Landscape sets both side margins to 156dp and every other orientation uses 16dp. The same
     * params object is changed in place and handed to the listener.
     */
    public void configureOrientation(Activity context, View dialogView, int orientation) {
        ConstraintLayout.LayoutParams constParam = (ConstraintLayout.LayoutParams) dialogView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            constParam.leftMargin = (int) Utils.dpToPx(context, 156);
            constParam.rightMargin = (int) Utils.dpToPx(context, 156);
        } else {
            constParam.leftMargin = (int) Utils.dpToPx(context, 16);
            constParam.rightMargin = (int) Utils.dpToPx(context, 16);
        }
        documentListener.setOrientation((ConstraintLayout.LayoutParams) constParam);
    }

    public void openGallery(Fragment fragment){
        String[] mimeTypes = {"image/*", "application/pdf"};
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        fragment.startActivityForResult(intent, 22);
    }
}
