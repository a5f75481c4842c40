/*
 * Session request params that Gson serializes as site_id, language, tree_mode, source and afec.
 */
package com.renbevia.network.network.swarm.model.session;

import com.google.gson.annotations.SerializedName;

public class RequestSession {
    @SerializedName("site_id")
    private int siteId;
    @SerializedName("language")
    private String language;
    @SerializedName("tree_mode")
    private String treeMode;
    /**
     * source is an Integer, so it can be null, unlike siteId, which is an int.
     */
    @SerializedName("source")
    private Integer source;
    @SerializedName("afec")
    private String afec;

    /**
     * This no-arg constructor leaves every field at its default: siteId 0, and the strings and
     * source null.
     */
    public RequestSession(){}
    public RequestSession(int siteId, String language, Integer source,String afec) {
        this.siteId = siteId;
        this.language = language;
        // The four-argument constructor always sets tree mode to "list".
        this.treeMode = "list";
        this.source = source;
        this.afec = afec;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getSource() {
        return source;
    }


    /**
     * This is the only way to replace the "list" tree mode after construction.
     */
    public void setThreeMode(String treeMode) {
        this.treeMode = treeMode;
    }
}
