/*
 * Packet fixed to the nested ADD_NEW_DOCUMENT_FR command. Its payload is a typed
 * UploadDocumentParams object instead of a JsonObject.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.annotations.SerializedName;

public class UploadDocumentPacketFr extends Packet<UploadDocumentParams> {
    public UploadDocumentPacketFr() {
        super(UserDocumentsCommandFR.ADD_NEW_DOCUMENT_FR);
    }


    public enum UserDocumentsCommandFR implements BetCoCommands {
        @SerializedName("add_or_upload_legigame_client_docs")
        ADD_NEW_DOCUMENT_FR
    }

}
