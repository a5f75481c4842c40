/*
 * Carries one count written under the count key, set in the constructor and with no getter.
 */
package com.renbevia.models.winners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RequestWinners {

    @SerializedName("count")
    @Expose
    private int count;

    public RequestWinners(int count) {
        this.count = count;
    }
}
