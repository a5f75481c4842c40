/*
 * Stand-in for the phone that hosts the app under Robolectric: it does the host's part only. It
 * launches the activities the app starts (by class, or by an implicit intent the manifest
 * resolves), keeps them as a task stack, hands results back, answers permission requests as a
 * user tapping Allow, and gives the screen and touch to the tests and to the start command.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.renbevia.common.utils.ConfigUtils;
import com.renbevia.config.ConfigUtil;
import com.renbevia.network.network.socket.Socket;
import com.renbevia.network.network.socket.types.CasinoSocket;
import com.renbevia.network.network.socket.types.SwarmSocket;
import com.renbevia.network.network.swarm.Swarm;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import im.crisp.client.internal.cache.DataCache;
import im.crisp.client.internal.cache.ImageCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

public final class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream log;
    /** Each started activity with the activity that started it, its request code and the intent it asked with. */
    private final List<Object[]> callers = new ArrayList<>();
    private final List<Intent> started = new ArrayList<>();
    private final Set<Object> answeredRequests = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The result each activity had when it began finishing (a phone keeps the first), and each controller's activity. */
    private final Map<Activity, Object[]> finishedWith = new IdentityHashMap<>();
    private final Map<Object, Activity> instances = new IdentityHashMap<>();
    private long lastPump = System.currentTimeMillis();

    public Device(PrintStream log) {
        this.log = log;
        runRetrofitCallbacksOnTheMainThread();
        startTheAppsProcess();
    }

    /**
     * What a phone does when it starts the app's process: a fresh process (no Firebase app left from
     * the test before), a default handler for uncaught exceptions (Android's logs them and ends the
     * app; here they are logged and the JVM goes on: Crashlytics, which wraps it, would otherwise
     * call System.exit when it finds none), services created when the app binds them (Robolectric's
     * real bound services; otherwise it hands the app a null binder), and the manifest's content providers.
     */
    private void startTheAppsProcess() {
        FirebaseApp.clearInstancesForTest();
        forgetFileProviderPaths();
        forgetCrispCaches();
        forgetTheConfigRead();
        endTheEarlierProcessSockets();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            for (PrintStream out : new PrintStream[]{System.err, System.out}) { // standard output: where the start command's user looks
                out.println("FATAL EXCEPTION: " + thread.getName());
                e.printStackTrace(out);
            }
        });
        System.setProperty("robolectric.bindRealServices", "true");
        // a phone has an Android ID (64 bits, in hex) for each app signing key; Robolectric starts without one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a7e21b04d68");
        Robolectric.setupContentProvider(DeviceFiles.class, DeviceFiles.AUTHORITY); // the phone's Download folder
        installContentProviders();
        watchActivities();
    }

    /**
     * A phone's stream volumes are the system's, whichever context asks; Robolectric gives each
     * context an AudioManager of its own, so each activity gets the application's. And an activity
     * destroyed while finishing keeps the result it finished with (its fragments may set another as
     * they go, which a phone no longer takes).
     */
    private void watchActivities() {
        Object audio = app.getSystemService(Context.AUDIO_SERVICE);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle state) {
                Context base = activity.getBaseContext();
                while (base instanceof ContextWrapper) {
                    base = ((ContextWrapper) base).getBaseContext();
                }
                ((ShadowContextImpl) Shadow.extract(base)).setSystemService(Context.AUDIO_SERVICE, audio);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityPreDestroyed(Activity activity) {
                if (activity.isFinishing()) {
                    finishedWith.put(activity, result(activity));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** FileProvider keeps the paths it resolved in a static map; a new process starts without them. */
    private static void forgetFileProviderPaths() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The Crisp SDK keeps its data and image caches open in static singletons; a new process opens
     * them again in its own cache folder (the test before's folder is gone).
     */
    private static void forgetCrispCaches() {
        clearStatic(DataCache.class, "instance");
        clearStatic(ImageCache.class, "instance");
    }

    /**
     * The app's ConfigUtils keeps the main config it first read, and ConfigUtil each value read; a new
     * process reads the config it downloads.
     */
    private static void forgetTheConfigRead() {
        clearStatic(ConfigUtils.class, "INSTANCE");
        try {
            Field cache = ConfigUtil.class.getDeclaredField("cache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app's websockets (Swarm's and the jackpots') end with the process that opened them: the
     * earlier launch's connections close, and nothing of that process hears of it or reconnects.
     */
    private static void endTheEarlierProcessSockets() {
        try {
            Field socket = Swarm.class.getDeclaredField("socket");
            Field skipOnFailure = Socket.class.getDeclaredField("skipOnFailure");
            socket.setAccessible(true);
            skipOnFailure.setAccessible(true);
            for (Class<?> type : List.of(SwarmSocket.class, CasinoSocket.class)) {
                Field instance = type.getDeclaredField("instance");
                instance.setAccessible(true);
                Socket open = instance.get(null) == null ? null : (Socket) socket.get(instance.get(null));
                if (open != null) {
                    skipOnFailure.set(open, true);
                    open.setOnStateChangeListener(null);
                    open.terminate();
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A phone creates the content providers that the manifest declares when the app's process starts
     * (FirebaseInitProvider initialises Firebase there); Robolectric creates the application but
     * creates a provider only when it is first asked for, so the host asks for each one here.
     */
    private void installContentProviders() {
        PackageInfo info;
        try {
            info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            ShadowContentResolver.getProvider(Uri.parse("content://" + provider.authority.split(";")[0]));
        }
        // a second launch in the same test gets the providers created before: FirebaseInitProvider's start again
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
    }

    /**
     * On a phone Retrofit sees the Dalvik VM and hands its callbacks to the main thread; on this JVM
     * it would run them on OkHttp's threads. Its platform is chosen once, when the class loads.
     */
    private static void runRetrofitCallbacksOnTheMainThread() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Device.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Launches the app as the launcher icon does. */
    public Device launch() {
        return launch(new Bundle());
    }

    /** Launches the app with these extras, as the system does when a push notification's tap opens it. */
    public Device launch(Bundle extras) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()).putExtras(extras);
        start(main, null, -1);
        pump();
        return this;
    }

    public Activity foreground() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Lets the main looper, the activities the app starts and its network replies run for a while. */
    public void waitFor(double seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            pump();
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs until the condition holds; false when it still doesn't after the timeout. */
    public boolean waitUntil(BooleanSupplier condition, double timeoutSeconds) {
        long end = System.currentTimeMillis() + (long) (timeoutSeconds * 1000);
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(20);
        }
    }

    /**
     * One step of the host: the clock moves on as real time has, queued and due work runs, what was
     * started starts and what finished closes.
     */
    public void pump() {
        keepFinishingResults();
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - lastPump)));
        lastPump = now;
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = answerPermissions() | sendPostedPages();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                startFrom(next);
                changed = true;
            }
            keepFinishingResults();
            for (int i = 0; i < stack.size(); i++) {
                ActivityController<? extends Activity> controller = stack.get(i);
                Activity activity = controller.get();
                if (activity.isFinishing() && !activity.isDestroyed()) {
                    deliverResult(i, activity);
                    controller.pause().stop().destroy();
                    stack.remove(i--);
                    changed = true;
                }
            }
            Activity top = foreground();
            if (top != null && !top.isResumed() && !top.isFinishing()) {
                for (ActivityController<? extends Activity> controller : stack) {
                    if (controller.get() == top) {
                        controller.restart().resume();
                        changed = true;
                    }
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /**
     * Notes the result of each activity that began finishing. An activity that finished while its
     * recreate() was pending is not relaunched on a phone: its new instance finishes with that result.
     */
    private void keepFinishingResults() {
        for (ActivityController<? extends Activity> controller : stack) {
            Activity activity = controller.get();
            Activity before = instances.put(controller, activity);
            if (before != null && before != activity && before.isFinishing() && !activity.isFinishing()) {
                finishedWith.put(activity, result(before));
                activity.finish();
            }
            if (activity.isFinishing()) {
                finishedWith.put(activity, result(activity));
            }
        }
    }

    private Object[] result(Activity activity) {
        Object[] kept = finishedWith.get(activity);
        return kept != null ? kept : new Object[]{shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent()};
    }

    /** Every intent the app started an activity with, in order (whether or not an activity here handles it). */
    public List<Intent> started() {
        return started;
    }

    private void startFrom(Intent intent) {
        started.add(intent);
        Activity caller = foreground();
        int requestCode = -1;
        if (caller != null) {
            ShadowActivity.IntentForResult forResult = shadowOf(caller).peekNextStartedActivityForResult();
            if (forResult != null && forResult.intent == intent) {
                shadowOf(caller).getNextStartedActivityForResult();
                requestCode = forResult.requestCode;
            }
        }
        start(intent, caller, requestCode);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity caller, int requestCode) {
        Intent request = intent;
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            return; // the permission dialog: answered by answerPermissions()
        }
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) { // the system's chooser: the user takes what it offers
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        // A phone's camera writes the full picture to the EXTRA_OUTPUT uri when the intent carries
        // one, and may then leave out "data". Here EXTRA_OUTPUT is ignored and the result always
        // holds only the 4 by 4 thumbnail.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && caller != null && requestCode >= 0) {
            log.println("[device] the app opened the camera: the user takes a picture");
            Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)); // its thumbnail
            shadowOf(caller).receiveResult(request, Activity.RESULT_OK, photo);
            return;
        }
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            ResolveInfo own = null;
            // When several of the app's own activities match, a phone asks the user to choose one.
            // Here the first that queryIntentActivities lists is started, and other apps'
            // activities are never started.
            for (ResolveInfo info : found) {
                if (info.activityInfo.packageName.equals(app.getPackageName())) {
                    own = info;
                    break;
                }
            }
            if (own == null && Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && caller != null && requestCode >= 0) {
                pickFile(caller, request);
                return;
            }
            if (own == null) {
                log.println("[device] no activity here handles " + intent + " (left to the system)");
                return;
            }
            component = new ComponentName(own.activityInfo.packageName, own.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            log.println("[device] not an activity of this app: " + component.getClassName());
            return;
        }
        // A phone honours FLAG_ACTIVITY_CLEAR_TASK only together with FLAG_ACTIVITY_NEW_TASK; here
        // the flag alone clears the stack.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : stack) {
                if (!controller.get().isDestroyed()) {
                    controller.get().finish();
                }
            }
        }
        for (ActivityController<? extends Activity> controller : stack) {
            Activity activity = controller.get();
            if (!activity.isFinishing() && activity.isResumed()) {
                controller.pause().stop();
            }
        }
        // Launch modes and flags such as FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP are
        // not honoured. Every start adds a new instance on top, where a phone may reuse one
        // already in the task.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        callers.add(new Object[]{controller, caller, requestCode, request});
        controller.setup();
    }

    /** The system's file picker: the user picks the picture in the phone's Download folder. */
    private void pickFile(Activity caller, Intent request) {
        File file = DeviceFiles.file("photo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        log.println("[device] the app asked for a file: the user picks " + file.getName());
        Uri picked = new Uri.Builder().scheme("content").authority(DeviceFiles.AUTHORITY).appendPath(file.getName()).build();
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked)); // as a documents provider hands it
    }

    private void deliverResult(int index, Activity finished) {
        ActivityController<? extends Activity> controller = stack.get(index);
        for (Object[] entry : callers) {
            if (entry[0] == controller) {
                callers.remove(entry);
                Activity caller = (Activity) entry[1];
                int requestCode = (Integer) entry[2];
                Object[] result = result(finished);
                if (caller != null && requestCode >= 0 && !caller.isDestroyed()) {
                    shadowOf(caller).receiveResult((Intent) entry[3], (Integer) result[0], (Intent) result[1]);
                }
                return;
            }
        }
    }

    private boolean answerPermissions() {
        boolean answered = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            Activity activity = controller.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && !activity.isDestroyed() && answeredRequests.add(request)) {
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A new int array holds zeros, which is PackageManager.PERMISSION_GRANTED, so
                // every permission is answered as granted, where a phone's user may deny some.
                int[] results = new int[request.requestedPermissions.length];
                for (String permission : request.requestedPermissions) {
                    log.println("[device] the app asked for " + permission + ": Allow");
                }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                answered = true;
            }
        }
        return answered;
    }

    /**
     * What a phone's WebView engine does with a page posted in the foreground (see DeviceWebView): sends it
     * and hands a redirect to the page's WebViewClient, or tells it the page finished loading.
     */
    private boolean sendPostedPages() {
        Activity top = foreground();
        List<WebView> webViews = new ArrayList<>();
        if (top != null) {
            collectWebViews(top.getWindow().getDecorView(), webViews);
        }
        boolean sent = false;
        for (WebView web : webViews) {
            Object[] post = Shadow.extract(web) instanceof DeviceWebView ? ((DeviceWebView) Shadow.extract(web)).takePost() : null;
            if (post == null) {
                continue;
            }
            sent = true;
            WebViewClient client = shadowOf(web).getWebViewClient();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL((String) post[0]).openConnection();
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.getOutputStream().write((byte[]) post[1]);
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                log.println("[device] web page " + post[0] + ": " + code + (location != null ? " -> " + location : ""));
                if (code / 100 == 3 && location != null) {
                    // The return of shouldOverrideUrlLoading is ignored: when it is false, a
                    // phone's WebView loads the location itself, while here nothing loads.
                    // onPageStarted is never called, and the reply's body is never shown.
                    client.shouldOverrideUrlLoading(web, location);
                } else {
                    client.onPageFinished(web, (String) post[0]);
                }
            } catch (IOException e) {
                log.println("[device] web page " + post[0] + " not reached: " + e);
            }
        }
        return sent;
    }

    private static void collectWebViews(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWebViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** A link the user opens from outside the app (a message, a mail): the activity it leads to starts. */
    public void open(String link) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), null, -1);
        pump();
    }

    /** The back key. */
    public void back() {
        Dialog dialog = dialog();
        Activity top = foreground();
        if (dialog != null) { // the dialog's window has the key: it closes (when it can be cancelled)
            dialog.onBackPressed();
            pump();
        } else if (top != null) {
            top.onBackPressed();
            pump();
        }
    }

    /** The visible view with this id name or text; "text#2" is the second such view. */
    public View find(String idOrText) {
        return findOnScreen(idOrText, false);
    }

    /**
     * The same, for a finger about to tap it: a list holds views for the rows on the screen only, so each
     * list is scrolled down to find the rest, and back where it was when they aren't there.
     */
    private View findScrolling(String idOrText) {
        View found = findOnScreen(idOrText, true);
        View window = window();
        if (found != null || window == null) {
            return found;
        }
        List<RecyclerView> lists = new ArrayList<>();
        collectLists(window, lists);
        for (int i = lists.size() - 1; i >= 0 && found == null; i--) {
            RecyclerView list = lists.get(i);
            int scrolled = 0;
            while (found == null && list.canScrollVertically(1)) {
                int before = list.computeVerticalScrollOffset();
                list.scrollBy(0, Math.max(1, list.getHeight() / 2));
                scrolled += list.computeVerticalScrollOffset() - before;
                found = findOnScreen(idOrText, true);
            }
            if (found == null) {
                list.scrollBy(0, -scrolled);
            }
        }
        return found;
    }

    private static void collectLists(View view, List<RecyclerView> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView && view.canScrollVertically(1)) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** With touch, a view the finger reaches: while a dialog shows (modal), only its own views. */
    private View findOnScreen(String idOrText, boolean touch) {
        int[] nth = {1};
        int hash = idOrText.lastIndexOf('#');
        if (hash > 0 && idOrText.substring(hash + 1).matches("\\d+")) {
            nth[0] = Integer.parseInt(idOrText.substring(hash + 1));
            idOrText = idOrText.substring(0, hash);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            View found = find(dialog.getWindow().getDecorView(), idOrText, nth);
            if (found != null || touch) {
                return found;
            }
        }
        Activity top = foreground();
        return top == null ? null : find(top.getWindow().getDecorView(), idOrText, nth);
    }

    /** The dialog on screen: the last shown that still shows, over the foreground activity that opened it. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == foreground()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The window the finger and the keys reach: the dialog on screen, or else the foreground activity's. */
    private View window() {
        Dialog dialog = dialog();
        Activity top = foreground();
        return dialog != null ? dialog.getWindow().getDecorView() : top == null ? null : top.getWindow().getDecorView();
    }

    private View find(View view, String idOrText, int[] nth) {
        if (!view.isShown()) {
            return null;
        }
        if ((idOrText.equals(idName(view)) || idOrText.equals(view.getTag()) || idOrText.equals(view.getClass().getSimpleName())
                || (view instanceof TextView && idOrText.equalsIgnoreCase(((TextView) view).getText().toString().trim())))
                && --nth[0] == 0) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            if (group instanceof ViewPager) { // the page the pager is on comes first, as a finger reaches it
                int left = group.getPaddingLeft() + ((ViewPager) group).getCurrentItem()
                        * (group.getWidth() - group.getPaddingLeft() - group.getPaddingRight());
                children.sort(Comparator.comparing(child -> Math.abs(child.getLeft() - left)));
            }
            for (View child : children) {
                View found = find(child, idOrText, nth);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible view with this id name or text (or the nearest clickable parent). */
    public boolean tap(String idOrText) {
        View view = findScrolling(idOrText);
        View window = window();
        if (view == null && window != null && tapLink(window, idOrText)) {
            return true;
        }
        if (view == null && window != null && choose(window, idOrText)) {
            pump();
            return true;
        }
        for (View item = view; item != null && item.getParent() instanceof View; item = (View) item.getParent()) {
            if (item.hasOnClickListeners()) {
                break; // a view in a list row that handles its own clicks
            }
            if (item.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                pump();
                return true;
            }
        }
        while (view != null && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            return false;
        }
        if (!view.isEnabled()) {
            log.println("[device] " + idOrText + " is disabled"); // a finger on it clicks nothing
            return false;
        }
        view.setPressed(true); // a finger is on the view while its click runs, as on a touch screen
        if (!(view.isFocusableInTouchMode() && !view.isFocused() && view.requestFocus())) {
            // Only performClick runs and no MotionEvent goes through the window, so
            // OnTouchListeners and the parents' onInterceptTouchEvent, which a phone's touch
            // reaches, are skipped.
            view.performClick(); // a tap that takes the focus doesn't click, as View.onTouchEvent does
        }
        view.setPressed(false);
        pump();
        return true;
    }

    /** Taps a link inside a visible text: a ClickableSpan over exactly this text, as a finger on it does. */
    private boolean tapLink(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned spanned = (Spanned) ((TextView) view).getText();
            for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                if (text.equalsIgnoreCase(spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().trim())) {
                    link.onClick(view);
                    pump();
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapLink(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean type(String id, String text) {
        View view = textBox(findOnScreen(id, true));
        if (!(view instanceof EditText)) {
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        pump();
        return true;
    }

    /** Holds a finger on the view for this long, then lifts it. */
    public boolean hold(String idOrText, double seconds) {
        View view = findOnScreen(idOrText, true);
        if (view == null) {
            return false;
        }
        pump(); // the clock is now's before the finger goes down
        long down = SystemClock.uptimeMillis();
        // The touch events go straight to the view at (1, 1), skipping the window and its parents'
        // interception, which a phone's touch passes through.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        waitFor(seconds);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        pump();
        return true;
    }

    /** The keyboard's action key (search, done...) in that text field. */
    public boolean enter(String id) {
        View view = findOnScreen(id, true);
        if (!(view instanceof EditText)) {
            return false;
        }
        int action = ((EditText) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((EditText) view).onEditorAction(action == EditorInfo.IME_NULL ? EditorInfo.IME_ACTION_DONE : action);
        pump();
        return true;
    }

    /** An entry of a drop-down list (a Spinner's popup) with this text: chosen as a finger on its popup would. */
    private static boolean choose(View view, String text) {
        if (view instanceof Spinner && view.isShown()) {
            Spinner spinner = (Spinner) view;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (text.equalsIgnoreCase(String.valueOf(spinner.getItemAtPosition(i)))) {
                    spinner.setSelection(i);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (choose(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view itself, or for a field built from JSON (tagged around its text box) the text box inside. */
    private static View textBox(View view) {
        if (view instanceof ViewGroup && !(view instanceof EditText)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View box = textBox(((ViewGroup) view).getChildAt(i));
                if (box instanceof EditText && box.isShown()) {
                    return box;
                }
            }
        }
        return view;
    }

    public String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() <= 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The foreground activity and its visible views: class, id name, text, checked/enabled. */
    public String screen() {
        Activity top = foreground();
        if (top == null) {
            return "(no activity)";
        }
        StringBuilder out = new StringBuilder("activity " + top.getClass().getName() + "\n");
        describe(top.getWindow().getDecorView(), 1, out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            describe(dialog.getWindow().getDecorView(), 1, out);
        }
        return out.toString();
    }

    private void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        if (view instanceof EditText && text.isEmpty() && ((EditText) view).getHint() != null) {
            text = "(" + ((EditText) view).getHint() + ")";
        }
        boolean shown = id != null || !text.isEmpty() || view instanceof Checkable
                || (view instanceof EditText && view.getTag() instanceof String);
        if (shown) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
                if (view.getTag() instanceof String && !((String) view.getTag()).isEmpty()) {
                    out.append(" (").append(view.getTag()).append(')'); // its JSON key: what `type` and `tap` also take
                }
            } else if (view instanceof EditText && view.getTag() instanceof String) {
                out.append(" #").append(view.getTag()); // form fields built from JSON: tagged with their key
            }
            if (!text.isEmpty()) {
                out.append(" \"").append(text.replace('\n', ' ')).append('"');
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
            }
            if (!view.isEnabled()) {
                out.append(" [disabled]");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), shown ? depth + 1 : depth, out);
            }
        }
    }

    /** Saves a picture of the foreground window. */
    public void shot(String file) throws IOException {
        View root = foreground().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Only the activity's own window is drawn. A dialog has a window of its own and is left
        // out of the picture, unlike in a phone's screenshot.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
