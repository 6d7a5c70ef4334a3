/*
 * Runs the app under Robolectric, either from a named activity with string extras or from the
 * launcher intent one or more times. On the launcher path it follows the screens the app opens by
 * itself until none comes within the wait. The last screen's decor view is drawn into a bitmap
 * with native graphics and written as a PNG. AppTestSupport does the starting, waiting and
 * finishing.
 */
package net.mirerex.afanti;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (not a test; left out of the default run):
 *   mvn -o -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Robolectric creates the Application (the stand-in API server is started first, see
 * TestApplication), then the manifest's launcher activity is started and its timers and requests
 * run until the screen it leads to waits for the user. The screen reached is printed and saved as
 * target/screen-NAME.png.
 *   -Dafanti.activity=net.mirerex.afanti.activity.X  open that screen instead
 *   -Dafanti.extra.KEY=VALUE                        a string extra for it
 *   -Dafanti.starts=2                               start the app twice (a later start)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The empty default selects the launcher path.
        String name = System.getProperty("afanti.activity", "");
        Activity screen;
        if (name.length() > 0) {
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            // Every system property starting with afanti.extra. becomes a string extra without
            // that prefix: -Dafanti.extra.order_id=12 gives the extra order_id = "12".
            for (Map.Entry<Object, Object> e : System.getProperties().entrySet()) {
                String key = e.getKey().toString();
                if (key.startsWith("afanti.extra.")) {
                    intent.putExtra(key.substring("afanti.extra.".length()), e.getValue().toString());
                }
            }
            screen = AppTestSupport.start(intent);
            AppTestSupport.runFor(2000);
        } else {
            screen = null;
            // A non-numeric value throws NumberFormatException before anything starts.
            int starts = Integer.parseInt(System.getProperty("afanti.starts", "1"));
            for (int i = 0; i < starts; i++) {
                // Each pass begins with no activities open, so it launches from the launcher
                // intent with no screens left from the pass before.
                AppTestSupport.finishAll();
                Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
                screen = AppTestSupport.start(launcher);
                System.out.println("start " + (i + 1) + ": " + screen.getClass().getName());
                // Follow the screens the app opens by itself (timers, answers), 10 s of app time each.
                while (true) {
                    try {
                        // An AssertionError from startNext ends the chain; it is caught here
                        // rather than failing the run.
                        screen = AppTestSupport.startNext(10000);
                        System.out.println("  -> " + screen.getClass().getName());
                    } catch (AssertionError waitedEnough) {
                        break;
                    }
                }
            }
        }
        AppTestSupport.runFor(1000);
        System.out.println("SCREEN REACHED: " + screen.getClass().getName());
        View decor = screen.getWindow().getDecorView();
        // The decor must already have a size, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Named after the activity's simple name, so a later run reaching the same screen
        // overwrites the file.
        File png = new File("target/screen-" + screen.getClass().getSimpleName() + ".png");
        // Creates target if it is missing.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("PNG: " + png.getAbsolutePath());
        // Finishing every screen leaves no activity running once the run ends.
        AppTestSupport.finishAll();
    }
}
