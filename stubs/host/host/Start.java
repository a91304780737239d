// The start: boots the app under Robolectric against the content server and shows each screen reached (mvn test -Pstart).
package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ContentServer.start("data.json");
        try {
            Activity screen = Boot.launch();
            show(screen);
            Intent next = Boot.run(screen, 5000);
            while (next != null) {
                screen = Boot.start(next);
                Boot.run(screen, 2000);
                show(screen);
                next = Boot.run(screen, 0);
            }
        } finally {
            ContentServer.stop();
        }
    }

    private static void show(Activity screen) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName() + " -> " + Boot.png(screen, screen.getClass().getSimpleName()));
        for (String text : Boot.texts(screen)) {
            System.out.println("   " + text);
        }
    }
}
