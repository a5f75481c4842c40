package im.crisp.client;

public final class a_2 {
    public static final boolean a = false;
    public static final String b = "im.crisp.client";
    public static final String c = "release";
}
