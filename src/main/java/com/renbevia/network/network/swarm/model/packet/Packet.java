/*
 * Generic request envelope with a command, typed params and a request id, written as command,
 * params and rid; the id is built from the command when the packet is created.
 */
package com.renbevia.network.network.swarm.model.packet;

import com.renbevia.network.network.swarm.BetCoCommands;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class Packet<T> implements BetCoPacket<T> {
    @SerializedName("params")
    private T params;
    @SerializedName("command")
    private BetCoCommands command;
    @SerializedName("rid")
    private String rId;

    public Packet(BetCoCommands command) {
        this.command = command;
        // The id is the command's string form, an underscore and a random UUID, so two packets
        // with the same command still get different ids.
        this.rId = command + "_" + UUID.randomUUID().toString();
    }

    public void setParams(T params) {
        this.params = params;
    }

    public T getParams() {
        return params;
    }

    /**
     * Changing the command does not rebuild rId, which keeps the prefix of the command given to
     * the constructor.
     */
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
