package im.crisp.client;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "im.crisp.client";
    public static final String BUILD_TYPE = "release";
}
