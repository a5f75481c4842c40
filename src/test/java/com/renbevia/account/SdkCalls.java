/*
 * Robolectric shadows of Pushy's static register and subscribe and of three instance methods of an
 * AppsFlyer class. Each @Implementation first appends a line to the shared calls list, then calls
 * the real SDK method through a reflector interface marked @Direct. The direct call runs the
 * original body instead of the shadow again. PushNotificationsTest waits on these lines.
 */
package com.renbevia.account;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.exceptions.PushyException;

/**
 * What the app hands to the Pushy and AppsFlyer SDKs: shadows that note each call and then run the
 * SDK's own code (whose servers can't be reached here).
 */
public final class SdkCalls {
    /** Each call, as "name arguments", in order. */
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Only the nested shadows and the static list are used; no instance is made.
     */
    private SdkCalls() {
    }

    @Implements(Pushy.class)
    public static class PushyCalls {
        @Implementation
        protected static String register(Context context) throws PushyException {
            calls.add("Pushy.register");
            // A reflector with no instance serves static methods; @Direct reaches Pushy's own
            // code, so this doesn't loop back into the shadow.
            return reflector(PushyReflector.class).register(context);
        }

        @Implementation
        protected static void subscribe(String topic, Context context) throws PushyException {
            // The topic joined with a space is the line a test waits for, e.g. "Pushy.subscribe
            // casino".
            calls.add("Pushy.subscribe " + topic);
            reflector(PushyReflector.class).subscribe(topic, context);
        }
    }

    @ForType(Pushy.class)
    interface PushyReflector {
        @Static
        @Direct
        String register(Context context) throws PushyException;

        @Static
        @Direct
        void subscribe(String topic, Context context) throws PushyException;
    }

    /** AppsFlyerLib.getInstance() is this class of the SDK. */
    @Implements(className = "com.appsflyer.internal.AFa1aSDK")
    public static class AppsFlyerCalls {
        /**
         * Robolectric fills this with the instance being shadowed; it is handed to the reflector
         * so the direct calls run on that same instance.
         */
        @RealObject
        private Object real;

        @Implementation
        protected AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
            calls.add("AppsFlyer.init " + devKey);
            // The instance that the real init returns is handed back unchanged to the app.
            return reflector(AppsFlyerReflector.class, real).init(devKey, listener, context);
        }

        @Implementation
        protected void start(Context context) {
            calls.add("AppsFlyer.start");
            reflector(AppsFlyerReflector.class, real).start(context);
        }

        @Implementation
        protected void logEvent(Context context, String name, Map<String, Object> values) {
            // Copying into a TreeMap orders the values by key, so the recorded line is the same
            // whatever order the map yields; the original map is what goes on to the SDK. A null
            // map or a null key throws NullPointerException here.
            calls.add("AppsFlyer.logEvent " + name + " " + new TreeMap<>(values));
            reflector(AppsFlyerReflector.class, real).logEvent(context, name, values);
        }
    }

    @ForType(className = "com.appsflyer.internal.AFa1aSDK")
    interface AppsFlyerReflector {
        @Direct
        AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context);

        @Direct
        void start(Context context);

        @Direct
        void logEvent(Context context, String name, Map<String, Object> values);
    }
}
