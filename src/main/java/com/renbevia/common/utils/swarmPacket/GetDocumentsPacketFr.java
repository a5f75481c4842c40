/*
 * Packet bound to the command whose Gson name is get_client_legigame_uploaded_images.
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class GetDocumentsPacketFr extends Packet<JsonObject> {
    public GetDocumentsPacketFr() {
        super(GetDocumentsCommandFR.GET_DOCUMENT_LIST_FR);
    }

    /**
     * The constant name differs from its wire name, and only the SerializedName string appears in
     * Gson output.
     */
    public enum GetDocumentsCommandFR implements BetCoCommands {
        @SerializedName("get_client_legigame_uploaded_images")
        GET_DOCUMENT_LIST_FR
    }
}
