/*
 * Launches the app from its LAUNCHER activity through AppHost and ends on the activity that launch
 * leads to. Native graphics mode means views are really measured and drawn in a 360 by 640 dp
 * window. The test prints the visible view tree with each view's size and renders the decor view
 * into a PNG file. The shot system property chooses the file, and target/launch.png is used when
 * it is unset.
 */
package com.belrarix.nammaoorutaxicustomer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: the app from its launcher, in a phone-sized window, against the stand-in
 * server; prints the view tree and saves a screenshot. Not a *Test, so it runs only when asked:
 *   mvn -B test -Dtest=LaunchApp -Dshot=target/launch.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity activity = AppHost.launch(null);
        System.out.println("on screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        // The bitmap takes the decor view's laid-out size; at xhdpi one dp is two pixels, so the
        // 360 by 640 dp window gives 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("shot", "target/launch.png"));
        try (FileOutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so neither
        // INVISIBLE nor GONE parts are printed.
        if (v.getVisibility() != View.VISIBLE) return;
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        // Only positive ids are looked up. If the lookup throws, for example for an id with no
        // resource entry, the raw number is printed instead.
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #" + v.getId();
            }
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text + " [" + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
