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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.sessions.SessionLifecycleService;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

public final class Device {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final PrintStream log;
    /** Each started activity with the activity that started it and its request code. */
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
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            e.printStackTrace();
        });
        bindService(SessionLifecycleService.class);
        System.setProperty("robolectric.bindRealServices", "true"); // the app's own services: created when first bound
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

    /** Robolectric hands a bound service's client a null binder unless told which binder the service gives. */
    private void bindService(Class<? extends Service> type) {
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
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
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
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
            boolean changed = answerPermissions();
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
        Intent asked = intent; // as the caller started it (a deep link names no activity): its result is matched to it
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
        callers.add(new Object[]{controller, caller, requestCode, asked});
        controller.setup();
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

    /** A link the user opens from outside the app (a message, a mail): the activity it leads to starts. */
    public void open(String link) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), null, -1);
        pump();
    }

    /** The back key. */
    public void back() {
        Activity top = foreground();
        if (top != null) {
            top.onBackPressed();
            pump();
        }
    }

    public View find(String idOrText) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View found = find(dialog.getWindow().getDecorView(), idOrText);
            if (found != null) {
                return found;
            }
        }
        Activity top = foreground();
        return top == null ? null : find(top.getWindow().getDecorView(), idOrText);
    }

    private View find(View view, String idOrText) {
        if (!view.isShown()) {
            return null;
        }
        if (idOrText.equals(idName(view)) || idOrText.equals(view.getTag())
                || (view instanceof TextView && idOrText.equalsIgnoreCase(((TextView) view).getText().toString().trim()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idOrText);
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
        Activity top = foreground();
        if (view == null && top != null && choose(top.getWindow().getDecorView(), idOrText)) {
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
        view.setPressed(true); // a finger is on the view while its click runs, as on a touch screen
        view.performClick();
        view.setPressed(false);
        pump();
        return true;
    }

    public boolean type(String id, String text) {
        View view = textBox(find(id));
        if (!(view instanceof EditText)) {
            return false;
        }
        view.requestFocus();
        ((EditText) view).setText(text);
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
        boolean shown = id != null || !text.isEmpty() || view instanceof Checkable
                || (view instanceof EditText && view.getTag() instanceof String);
        if (shown) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (id != null) {
                out.append(" #").append(id);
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
