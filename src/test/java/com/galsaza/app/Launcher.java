package com.galsaza.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

/**
 * The start command (README, "Start"): starts the stand-ins (the web host, and as many stand-in
 * speakers as -Dstart.speakers says, none by default), launches the app from the manifest's
 * launcher activity under Robolectric, runs the looper through the splash into
 * MusicContentPagersActivity (LinkDeviceAddActivity opens on top of it), waits a few seconds for
 * the search, then prints each live activity, bottom first, with the texts it shows, and saves a
 * PNG screenshot of each under target/start-N-Name.png. It drives nothing beyond the start.
 * Surefire runs it only when asked: mvn -B -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Launcher {
    @BeforeClass
    public static void speakers() {
        TestWAApplication.useSpeakers(Integer.getInteger("start.speakers", 0));
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    @Test
    public void start() throws IOException {
        TestWAApplication.launch();
        TestWAApplication.awaitActivity(MusicContentPagersActivity.class);
        TestWAApplication.run(Long.getLong("start.wait", 4000));
        int n = 0;
        for (Activity activity : TestWAApplication.activities()) {
            n++;
            boolean top = activity == TestWAApplication.foreground();
            System.out.println((top ? "foreground: " : "below:      ") + activity.getClass().getName());
            System.out.println("  shows: " + String.join(" | ", TestWAApplication.shownTexts(activity)));
            File png = new File("target/start-" + n + "-" + activity.getClass().getSimpleName() + ".png");
            screenshot(activity, png);
            System.out.println("  screenshot: " + png.getPath());
        }
    }

    static void screenshot(Activity activity, File png) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
