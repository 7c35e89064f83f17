/*
 * Walks the app from its launcher screen to the screen that one opens, saving each as a PNG. Each
 * round builds the activity named by the current intent, draws and saves it, then moves the main
 * looper's clock three seconds ahead so delayed work runs. The intent that this work recorded
 * becomes the next round's screen.
 */
package com.my.chengjiabang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host, as Android would: the launcher activity of the manifest, against the
 * backend stand-in; lets the welcome screen's 3 s pass and saves each screen shown under
 * target/screens/. Not part of the test run: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The launcher intent from the manifest; its component names the first screen.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        for (String name : new String[]{"1-welcome", "2-next"}) {
            // Robolectric records started intents without launching them, so each screen is built
            // here from the recorded intent's class.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            save(Robolectric.buildActivity(screen, intent).setup().get(), name);
            // Advances the looper's clock by three seconds so tasks the screen posted with a delay
            // now run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            intent = shadowOf(app()).getNextStartedActivity();
        }
    }

    private void save(Activity activity, String name) throws Exception {
        // Runs pending main-thread work so posted updates reach the views before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        View root = activity.getWindow().getDecorView();
        // Measures at the configured screen size: 360dp by 640dp at xhdpi (factor 2) gives 720 by
        // 1280 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}
