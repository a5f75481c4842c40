/*
 * Requests the user's document list over the shared socket and hands it to the listener on the UI
 * thread, and works out side margins for a child view from the screen orientation. Both paths
 * report results only through the listener given at construction. Socket and backend errors are
 * only logged, so the listener gets no callback when a request fails.
 */
package com.renbevia.common.documents.presenters;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.b.betcoutilsmodule.debug.log.LogUtils;
import com.renbevia.common.documents.entitiy.UserDocumentList;
import com.renbevia.common.documents.listeners.OnUploadDocumentListener;
import com.renbevia.common.registration.utils.Utils;
import com.renbevia.common.utils.swarmPacket.UserDocumentPacket;
import com.renbevia.network.network.socket.OnEventListener;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.model.BackendErrorModel;
import com.renbevia.network.network.swarm.model.ResponsePacket;
import com.renbevia.network.network.swarm.model.packet.DefaultErrorPacket;

public class UploadDocumentPresenter {
    private OnUploadDocumentListener uploadDocumentListener;

    public UploadDocumentPresenter(OnUploadDocumentListener uploadDocumentListener) {
        this.uploadDocumentListener = uploadDocumentListener;
    }

    public void getDocuments(Activity context) {
        UserDocumentPacket documentPacket = new UserDocumentPacket(UserDocumentPacket.UserDocumentsCommand.GET_DOCUMENT_LIST);
        SwarmSocket socket = SwarmSocket.getInstance();
        socket.send(documentPacket, new OnEventListener<ResponsePacket<UserDocumentList>, DefaultErrorPacket, BackendErrorModel>() {
            @Override
            public void publishEvent(ResponsePacket<UserDocumentList> responsePacket) {
                // The reply is posted through runOnUiThread so the listener can update views
                // whatever thread publishEvent runs on.
                context.runOnUiThread(() ->
                        uploadDocumentListener.onDocumentList(responsePacket.getData().getDocuments())
                );
            }

            @Override
            public void onSwarmError(DefaultErrorPacket defaultErrorPacket) {
                LogUtils.d(defaultErrorPacket.getMessage());
            }

            @Override
            public void onBackendError(BackendErrorModel backendErrorModel) {
                LogUtils.d(backendErrorModel.getData().getResulText());
            }
        });
    }

    public void configureOrientation(Activity activity, View childView, int orientation) {
        // The cast needs the child to sit in a ConstraintLayout. The params object is changed in
        // place and then handed to the listener rather than set back on the view here.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) childView.getLayoutParams();

        // Landscape gets 156 dp on each side, and any other orientation value gets 16 dp. The int
        // cast truncates the converted pixel value.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.leftMargin = (int) Utils.dpToPx(activity, 156f);
            params.rightMargin = (int) Utils.dpToPx(activity, 156f);
        } else {
            params.leftMargin = (int) Utils.dpToPx(activity, 16f);
            params.rightMargin = (int) Utils.dpToPx(activity, 16f);
        }
        uploadDocumentListener.setOrientation(params);
    }
}
