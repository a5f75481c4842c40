package com.renbevia.common.registration.utils;

/**
 * This is a singleton class used to set and retrieve the version of url of the cms from
 * wherever in the application.
 **/
public class CmsVersionUtil {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static CmsVersionUtil thisInstance;
    /**
     * Stays 0 until setCmsVersion is called; afterwards every caller reads the last value set.
     */
    private int cmsVersion;

    private CmsVersionUtil() {
    }

    public static CmsVersionUtil getInstance() {
        if (thisInstance == null)
            thisInstance = new CmsVersionUtil();
        return thisInstance;
    }

    public int getCmsVersion() {
        return cmsVersion;
    }

    public void setCmsVersion(int cmsVersion) {
        this.cmsVersion = cmsVersion;
    }

}
