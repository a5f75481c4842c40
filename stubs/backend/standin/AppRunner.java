/*
 * The start command's program: runs the app under Robolectric as a phone would, with the stand-in
 * backend, and reads commands on standard input until "quit" (see README). It stands in for the
 * device's screen and touch and does the host's part only.
 */
package standin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        StandInBackend.start();
        Device device = new Device(System.out).launch();
        device.waitFor(2);
        System.out.println("[device] started: " + device.foreground().getClass().getName() + " (type a command, or quit)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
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
                        System.out.println(device.tap(target) ? "tapped " + target : "no visible view " + target);
                        break;
                    case "type":
                        System.out.println(words.length == 3 && device.type(words[1], words[2])
                                ? "typed into " + words[1] : "no visible text field " + (words.length > 1 ? words[1] : ""));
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
                    case "shot":
                        device.shot(words[1]);
                        System.out.println("saved " + words[1]);
                        break;
                    case "":
                        break;
                    default:
                        System.out.println("commands: screen | tap <id-name or text> | type <id-name> <text> | open <link> | back | wait <seconds> | shot <file.png> | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            device.pump();
        }
    }
}
