/*
 * Session reply that Gson reads from the data_source, host, ip and sid keys. The class is final,
 * with no setters and no constructor arguments, so its values come from deserialization. Any key
 * missing from the JSON leaves its getter returning null.
 */
package com.renbevia.network.network.swarm.model.session;

import com.google.gson.annotations.SerializedName;

public final class Session {
    @SerializedName("data_source")
    private String dataSource;
    @SerializedName("host")
    private String host;
    @SerializedName("ip")
    private String ip;
    @SerializedName("sid")
    private String sId;

    public String getsId() {
        return sId;
    }

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public String getDataSource() {
        return dataSource;
    }
}
