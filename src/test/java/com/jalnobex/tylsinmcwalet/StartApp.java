/*
 * Starts the stub servers, launches whichever activity the package's launch intent names, lays its
 * window out at 1080 by 1920 pixels and saves that frame as target/screen.png.
 */
package com.jalnobex.tylsinmcwalet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (README): the launcher activity as Android starts it, drawn to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Runs before the activity is built. It brings up the stub servers on ports 18080 and
        // 18081, gives the device an id and empties the app database that earlier tests left
        // behind.
        TestServers.start();
        Intent launcher = App.the().getPackageManager().getLaunchIntentForPackage(App.the().getPackageName());
        // The class is read from the launch intent rather than named here, so the screen shown is
        // whichever launcher the manifest declares. setup() takes it through create, start and
        // resume.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        View root = activity.getWindow().getDecorView();
        // The EXACTLY specs force the decor view to the same 1080 by 1920 size as the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
