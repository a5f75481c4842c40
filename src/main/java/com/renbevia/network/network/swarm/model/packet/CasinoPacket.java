/*
 * Generic request packet that Gson serializes as Data, Command and RequestId. Each constructor
 * sets the command and request id, and params start null until setParams is called. The id is
 * either caller-supplied or generated from the command.
 */
package com.renbevia.network.network.swarm.model.packet;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class CasinoPacket<T> implements BetCoPacket<T> {
    @SerializedName("Data")
    private T params;
    @SerializedName("Command")
    private BetCoCommands command;
    @SerializedName("RequestId")
    private String rId;

    public CasinoPacket(BetCoCommands command) {
        this.command = command;
        // The id is the command's string form, an underscore and a random UUID, so each packet
        // built this way gets a distinct id.
        this.rId = command + "_" + UUID.randomUUID().toString();
    }

    /**
     * Use this constructor when the caller must choose the id itself, for example to reuse a known
     * id.
     */
    public CasinoPacket(BetCoCommands command, String rId) {
        this.command = command;
        this.rId = rId;
    }

    public void setParams(T params) {
        this.params = params;
    }

    public T getParams() {
        return params;
    }


    public void setCommand(BetCoCommands command) {
        this.command = command;
    }

    public BetCoCommands getCommand() {
        return command;
    }

    @Override
    public String getrId() {
        return rId;
    }

    @Override
    public void setrId(String rId) {
        this.rId = rId;
    }
}
