/*
 * Finds the launcher activity through the package manager rather than by a fixed class and runs it
 * through Robolectric's full setup lifecycle. It then pumps the main looper until the splash view
 * leaves VISIBLE or ten seconds pass. Next it walks the decor view tree, printing the shown
 * buttons, and draws the same decor view into an ARGB bitmap that is saved as a PNG. It asserts
 * nothing, so it fails only on an exception.
 */
package com.zaldaren.wq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: launches the launcher activity the way the
 * launcher does, waits for the splash and the database set-up, prints the main screen's buttons
 * and writes target/main-screen.png. Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent's component gives the class name, and asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();

        View splash = screen.findViewById(R.id.splash_screen);
        System.out.println("Started " + launcher.getSimpleName() + ", splash "
                + (splash.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        // The deadline is 10000 ms; at 50 ms a round that is about 200 rounds at most. Sleeping
        // gives background work time to run, and idle() then runs whatever is queued on the main
        // looper, so the splash's visibility can change between checks.
        long end = System.currentTimeMillis() + 10000;
        while (splash.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Splash " + (splash.getVisibility() == View.VISIBLE ? "still shown" : "hidden"));

        System.out.println("Buttons:");
        printButtons(screen.getWindow().getDecorView());

        View root = screen.getWindow().getDecorView();
        // Width and height come from the laid-out decor view, and Bitmap.createBitmap throws if
        // either is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // the target directory does not exist.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getPath());
    }

    private static void printButtons(View view) {
        // isShown is false when the button or any ancestor is not visible, so buttons inside
        // hidden containers are not printed, yet the walk still descends into every group.
        if (view instanceof Button && view.isShown()) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printButtons(group.getChildAt(i));
            }
        }
    }
}
