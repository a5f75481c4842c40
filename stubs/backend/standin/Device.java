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
import android.app.Service;
import android.content.ComponentName;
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
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.renbevia.common.utils.ConfigUtils;
import com.google.firebase.sessions.SessionLifecycleService;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;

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
    private final Set<Object> answeredRequests = Collections.newSetFromMap(new IdentityHashMap<>());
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
     * call System.exit when it finds none), bound services that hand their binder to the app, and
     * the manifest's content providers.
     */
    private void startTheAppsProcess() {
        FirebaseApp.clearInstancesForTest();
        forgetFileProviderPaths();
        forgetTheConfigRead();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            e.printStackTrace();
        });
        bindService(SessionLifecycleService.class);
        Robolectric.setupContentProvider(DeviceFiles.class, DeviceFiles.AUTHORITY); // the phone's Download folder
        installContentProviders();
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

    /** The app's ConfigUtils keeps the main config it first read; a new process reads the config it downloads. */
    private static void forgetTheConfigRead() {
        try {
            Field instance = ConfigUtils.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric hands a bound service's client a null binder unless told which binder the service gives. */
    private void bindService(Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), service.onBind(intent));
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

    private void startFrom(Intent intent) {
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
        ComponentName component = intent.getComponent();
        if (component == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            ResolveInfo own = null;
            for (ResolveInfo info : found) {
                if (info.activityInfo.packageName.equals(app.getPackageName())) {
                    own = info;
                    break;
                }
            }
            if (own == null && Intent.ACTION_GET_CONTENT.equals(intent.getAction()) && caller != null && requestCode >= 0) {
                pickFile(caller, intent);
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
        } catch (LinkageError e) { // e.g. card.io's camera screen: old bytecode this JVM's verifier refuses
            log.println("[device] started " + component.getClassName() + ", which can't run on this host: " + e.getClass().getSimpleName());
            return;
        }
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
                if (caller != null && requestCode >= 0 && !caller.isDestroyed()) {
                    shadowOf(caller).receiveResult((Intent) entry[3],
                            shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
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

    /** The back key. */
    public void back() {
        Activity top = foreground();
        if (top != null) {
            top.onBackPressed();
            pump();
        }
    }

    /** The visible view with this id name or text; "text#2" is the second such view. */
    public View find(String idOrText) {
        int[] nth = {1};
        int hash = idOrText.lastIndexOf('#');
        if (hash > 0 && idOrText.substring(hash + 1).matches("\\d+")) {
            nth[0] = Integer.parseInt(idOrText.substring(hash + 1));
            idOrText = idOrText.substring(0, hash);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View found = find(dialog.getWindow().getDecorView(), idOrText, nth);
            if (found != null) {
                return found;
            }
        }
        Activity top = foreground();
        return top == null ? null : find(top.getWindow().getDecorView(), idOrText, nth);
    }

    private View find(View view, String idOrText, int[] nth) {
        if (!view.isShown()) {
            return null;
        }
        if ((idOrText.equals(idName(view)) || idOrText.equals(view.getTag())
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
        View view = find(idOrText);
        if (view == null && foreground() != null && tapLink(foreground().getWindow().getDecorView(), idOrText)) {
            return true;
        }
        for (View item = view; item != null && item.getParent() instanceof View; item = (View) item.getParent()) {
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
        view.setPressed(true); // a finger is on the view while its click runs, as on a touch screen
        view.performClick();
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
        View view = find(id);
        if (view instanceof ViewGroup && !(view instanceof EditText)) {
            view = firstEditText((ViewGroup) view); // a form field built from JSON: the tagged box around the text field
        }
        if (!(view instanceof EditText)) {
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        pump();
        return true;
    }

    private static EditText firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof ViewGroup && !(child instanceof EditText) ? firstEditText((ViewGroup) child) : child;
            if (found instanceof EditText) {
                return (EditText) found;
            }
        }
        return null;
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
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
