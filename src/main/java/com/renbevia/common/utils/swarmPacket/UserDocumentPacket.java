/*
 * Packet with a JsonObject payload whose command is passed in. Its nested enum supplies two
 * constants, "get_images" and "upload_image".
 */
package com.renbevia.common.utils.swarmPacket;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.renbevia.network.network.swarm.model.packet.Packet;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class UserDocumentPacket extends Packet<JsonObject> {

    /**
     * The parameter is typed BetCoCommands rather than UserDocumentsCommand, so callers may pass
     * commands from any enum.
     */
    public UserDocumentPacket(BetCoCommands command) {
        super(command);
    }

    public enum UserDocumentsCommand implements BetCoCommands {
        @SerializedName("get_images")
        GET_DOCUMENT_LIST,
        @SerializedName("upload_image")
        ADD_NEW_DOCUMENT
    }

}
