/*
 * Creates SeonImpl instances and keeps the latest one in the static seon field, which getInstance
 * returns.
 */
package io.seon.androidsdk.service;

import android.content.Context;

public class SeonBuilder {

    public static Seon seon;

    private Context mContext;
    private String mSession_id;

    public SeonBuilder() {
    }

    public static Seon getInstance(){
        if(seon == null){
            seon = new SeonImpl(null, null);
        }
        return seon;
    }

    /**
     * Replaces the shared instance on every call, so getInstance afterwards returns this build;
     * any field not set is passed as null.
     */
    public Seon build() {
        seon = new SeonImpl(mContext, mSession_id);
        return seon;
    }

    public SeonBuilder withContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }


    public SeonBuilder withSessionId(String mSession_id) {
        this.mSession_id = mSession_id;
        return this;
    }
}
