/*
 * Checks that when the old package named by the config is installed, the welcome shows an "Old
 * version detected" empty view with its buttons hidden and an OK button that asks to uninstall
 * that package. After the package is deleted and RESULT_OK arrives for the uninstall request, a
 * new welcome activity replaces the old one and shows the casino name again. Device output is
 * copied into a local log so the uninstall intent can be found.
 */
package com.renbevia.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.renbevia.R;
import com.renbevia.fragments.empty_view.EmptyViewFragment;
import com.renbevia.welcome.WelcomeViewCasinoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import standin.Device;
import standin.StandInBackend;

/** The config's android_update_urls.old_package_name (com.renbevia.casino.old) is installed on the phone. */
@RunWith(RobolectricTestRunner.class)
public class OldAppRemovalTest {
    private static final String OLD_PACKAGE = "com.renbevia.casino.old";

    @Test
    public void theWelcomeAsksToRemoveTheOldAppAndStartsOverOnceItIsRemoved() {
        // The old package is registered with the shadow package manager before launch, so the
        // welcome finds it during its first start.
        ByteArrayOutputStream deviceLog = new ByteArrayOutputStream();
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo old = new PackageInfo();
        old.packageName = OLD_PACKAGE;
        shadowOf(packageManager).installPackage(old);
        StandInBackend.start();
        Device device = new Device(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                deviceLog.write(b);
                System.out.write(b);
            }
        }, true)).launch();

        assertTrue(device.waitUntil(() -> device.find("Old version detected") != null, 20));
        Activity welcome = device.foreground();
        // The welcome container holds an EmptyViewFragment in place of the usual welcome fragment.
        assertTrue(((WelcomeViewCasinoActivity) welcome).getSupportFragmentManager()
                .findFragmentById(R.id.welcome_container) instanceof EmptyViewFragment);
        assertNull("the welcome buttons are hidden", device.find("sign_in"));
        // The empty view's sign-in button is reused as "OK", and tapping it must start
        // ACTION_UNINSTALL_PACKAGE.
        assertEquals("OK", ((TextView) device.find("btn_sign_in")).getText().toString());

        assertTrue(device.tap("btn_sign_in"));
        String log = deviceLog.toString(StandardCharsets.UTF_8);
        assertTrue(log, log.contains("act=android.intent.action.UNINSTALL_PACKAGE"));

        // the system's uninstaller removes the package and answers RESULT_OK (to the request for this package only)
        shadowOf(packageManager).deletePackage(OLD_PACKAGE);
        // The result is delivered to the original welcome activity, which was captured before the
        // tap.
        shadowOf(welcome).receiveResult(new Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:" + OLD_PACKAGE)),
                Activity.RESULT_OK, null);

        assertTrue("the welcome starts over and connects", device.waitUntil(() -> device.find("Renbevia Casino") != null, 20));
        // A different activity instance is in the foreground, which shows the welcome was started
        // over and not just redrawn.
        assertNotSame(welcome, device.foreground());
        assertNull(device.find("Old version detected"));
    }
}
