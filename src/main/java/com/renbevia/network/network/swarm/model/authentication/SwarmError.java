/*
 * Error carrying an int status, which reads as 0 when absent, and a details object.
 */
package com.renbevia.network.network.swarm.model.authentication;

import com.google.gson.annotations.SerializedName;

public class SwarmError {

    @SerializedName("status")
    private int status;
    /**
     * Fully qualified because this package declares its own, separate Details class.
     */
    @SerializedName("details")
    private com.renbevia.network.network.swarm.model.Details details;


    public int getStatus() {
        return status;
    }

    public com.renbevia.network.network.swarm.model.Details getDetails() {
        return details;
    }


}
