/*
 * Selection naming what to fetch. The partner list starts empty, so Gson writes "partner":[]
 * instead of omitting the key.
 */
package com.renbevia.models.requests.login;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class What {

    @SerializedName("partner")
    List<Object> partner = new ArrayList<>();


}
