/*
 * Request payload of partner, game and source ids, which Gson writes under PascalCase keys.
 * GetJackpotsPacket and JackpotsIdListByGamePacket both carry this type.
 */
package com.renbevia.models.jackpot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class JackpotByGame {

    @SerializedName("PartnerId")
    @Expose
    private int partnerId;

    @SerializedName("GameId")
    @Expose
    private int gameId;

    @SerializedName("SourceId")
    @Expose
    private int sourceId;

    public JackpotByGame(int partnerId, int gameId, int sourceId) {
        this.partnerId = partnerId;
        this.gameId = gameId;
        this.sourceId = sourceId;
    }

    /**
     * Leaves gameId at the int default 0. Because the field is primitive, Gson still writes
     * "GameId": 0 instead of dropping the key.
     */
    public JackpotByGame(int partnerId, int sourceId) {
        this.partnerId = partnerId;
        this.sourceId = sourceId;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
