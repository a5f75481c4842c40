/*
 * The start command's program: runs the app under Robolectric as a phone would, with the stand-in
 * backend, and reads commands on standard input until "quit" (see README). It stands in for the
 * device's screen and touch and does the host's part only.
 */
package standin;

import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        StandInBackend backend = StandInBackend.start();
        // config values to serve instead of the data files', e.g. "partner.sms_restrictions=[2] main.haveEnterAsGuest=false"
        String settings = System.getenv("STANDIN_CONFIG");
        for (String setting : settings == null || settings.isBlank() ? new String[0] : settings.trim().split("\\s+")) {
            String[] name = setting.split("[.=]", 3);
            backend.overrideConfig(name[0], name[1], name[2]);
        }
        Device device = new Device(System.out).launch();
        device.waitFor(2);
        System.out.println("[device] started: " + device.foreground().getClass().getName() + " (type a command, or quit)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        int sent = 0;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            String[] words = line.split("\\s+", 3);
            try {
                switch (words[0]) {
                    case "quit":
                        return;
                    case "screen":
                        System.out.print(device.screen());
                        break;
                    case "tap":
                        String target = line.substring(3).trim();
                        System.out.println(device.tap(target) ? "tapped " + target : device.find(target) == null ? "no visible view " + target : "not tapped " + target);
                        break;
                    case "type":
                        System.out.println(words.length == 3 && device.type(words[1], words[2])
                                ? "typed into " + words[1] : "no visible text field " + (words.length > 1 ? words[1] : ""));
                        break;
                    case "hold":
                        System.out.println(words.length == 3 && device.hold(words[1], Double.parseDouble(words[2]))
                                ? "held " + words[1] : "no visible view " + (words.length > 1 ? words[1] : ""));
                        break;
                    case "enter":
                        System.out.println(words.length > 1 && device.enter(words[1]) ? "pressed the action key in " + words[1]
                                : "no visible text field " + (words.length > 1 ? words[1] : ""));
                        break;
                    case "open":
                        device.open(words[1]);
                        System.out.println("opened " + words[1]);
                        break;
                    case "back":
                        device.back();
                        System.out.println("back");
                        break;
                    case "wait":
                        device.waitFor(words.length > 1 ? Double.parseDouble(words[1]) : 1);
                        System.out.println("waited");
                        break;
                    case "relaunch":
                        device = new Device(System.out).launch();
                        System.out.println("relaunched: " + device.foreground().getClass().getName());
                        break;
                    case "finger":
                        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
                        if (words.length > 1 && words[1].equals("enrol")) {
                            sensor.setIsHardwareDetected(true);
                            sensor.setDefaultFingerprints(1);
                        } else if (words.length > 1 && words[1].equals("other")) {
                            sensor.authenticationFails();
                        } else {
                            sensor.authenticationSucceeds();
                        }
                        System.out.println("finger " + (words.length > 1 ? words[1] : "touch"));
                        break;
                    case "shot":
                        device.shot(words[1]);
                        System.out.println("saved " + words[1]);
                        break;
                    case "":
                        break;
                    default:
                        System.out.println("commands: screen | tap <id-name or text> | type <id-name> <text> | enter <id-name> | hold <id-name> <seconds> | back | open <link> | wait <seconds> | shot <file.png>"
                                + " | relaunch | finger enrol|touch|other | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            device.pump();
            List<String> outbox = backend.accounts().outbox; // the mail and SMS the user would get
            for (; sent < outbox.size(); sent++) {
                System.out.println("[stand-in sent] " + outbox.get(sent));
            }
        }
    }
}
