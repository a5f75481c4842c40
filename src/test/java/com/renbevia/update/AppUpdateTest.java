/*
 * Checks the forced update, where the config's versionCode (30) differs from the installed app. On
 * launch the welcome downloads the apk into external files and asks for the package installer
 * through a content URI. It opens no session, and the welcome stays with an empty site name. A
 * second test makes the websocket unreachable and expects an alert whose OK finishes the welcome.
 * Everything the Device prints is copied into deviceLog, so the started intents can be found
 * there. The ConfigUtil cache is cleared before and after each test through reflection.
 */
package com.renbevia.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renbevia.config.ConfigUtil;
import com.renbevia.welcome.WelcomeViewCasinoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import standin.Device;
import standin.StandInBackend;

/** The forced update: the config names another versionCode than the installed one (29). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /**
     * Holds every byte the Device prints. log() decodes it, so the tests can search it for the
     * intents the app started.
     */
    private final ByteArrayOutputStream deviceLog = new ByteArrayOutputStream();
    private StandInBackend backend;
    private Device device;

    /**
     * The cache is cleared before the backend starts, so the overridden versionCode is read fresh
     * instead of a value cached by an earlier test.
     */
    @Before
    public void newerVersionInTheConfig() throws Exception {
        freshProcess();
        backend = StandInBackend.start();
        backend.overrideConfig("main", "versionCode", "30");
        // Each byte goes both into deviceLog and to System.out. The PrintStream is created with
        // autoflush on.
        device = new Device(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                deviceLog.write(b);
                System.out.write(b);
            }
        }, true));
    }

    /**
     * Restores the backend's config and clears the cache again, so later tests start from the
     * unmodified config.
     */
    @After
    public void reset() throws Exception {
        backend.resetConfig();
        freshProcess();
    }

    @Test
    public void theWelcomeDownloadsTheApkAndOpensTheInstallerInsteadOfConnecting() throws Exception {
        // The session count is taken before launch, so an unchanged count afterwards shows no
        // session was opened.
        int sessions = backend.sessionLanguages().size();
        device.launch();

        assertTrue("the installer is asked", device.waitUntil(() -> log().contains("act=android.intent.action.VIEW"), 20));
        assertTrue(log(), log().contains("dat=content://com.renbevia.provider/"));
        assertTrue(log(), log().contains("typ=application/vnd.android.package-archive"));
        // The apk is written to casino.apk under the app's external "apk" directory, and its bytes
        // must equal the expected text exactly.
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("apk"), "casino.apk");
        assertEquals("stand-in apk /apk/casino.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Downloading the update…", shadowOf(progress).getMessage().toString());
        // The progress dialog reached 100 and is no longer showing once the installer is asked.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());

        assertTrue(device.foreground() instanceof WelcomeViewCasinoActivity);
        assertEquals("no Swarm session is opened", sessions, backend.sessionLanguages().size());
        assertEquals("", ((TextView) device.find("site_name")).getText().toString());
    }

    @Test
    public void anUnreachableServerShowsTheDialogWhoseOkClosesTheApp() throws Exception {
        // Points the websocket at port 1 on localhost, where the connection fails.
        backend.overrideConfig("end_point", "swarm_websocket_url", "ws://localhost:1/swarm");
        device.launch();
        Activity welcome = device.foreground();

        assertTrue(device.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 20));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The server cannot be reached. Please try again later.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The failed connection must not lead to the installer being asked.
        assertFalse(log(), log().contains("act=android.intent.action.VIEW"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        device.pump();
        // Either flag is accepted, since the OK may leave the welcome finishing or already
        // destroyed by the time of the check.
        assertTrue(welcome.isFinishing() || welcome.isDestroyed());
    }

    private String log() {
        return deviceLog.toString(StandardCharsets.UTF_8);
    }

    /** ConfigUtil keeps the values it read for the life of the process; each test here starts as a new process. */
    @SuppressWarnings("unchecked")
    private static void freshProcess() throws Exception {
        // The field is static, so get(null) reads it. Clearing the map makes ConfigUtil read its
        // values again, as a new process would.
        Field cache = ConfigUtil.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Map<String, String>) cache.get(null)).clear();
    }
}
