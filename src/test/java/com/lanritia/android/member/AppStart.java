/*
 * Launches the app under Robolectric with native graphics, against a member server that AppHarness
 * starts, and then reports what the launch produced. The harness lists the screens it opened, and
 * their simple class names are joined with arrows. The screen that launch returns is the one
 * printed and drawn. printText walks that screen's decor view depth first. The same view is then
 * drawn into an ARGB bitmap and written out as a PNG, and the finally block stops the server even
 * if a step throws.
 */
package com.lanritia.android.member;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in member server and the app as a phone
 * would, follows the screens it opens and shows the first one: prints its visible text and
 * saves a screenshot (app-start.png in the build directory, which the pom hands over as
 * appstart.png; or -Dappstart.png=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHarness harness = new AppHarness();
        harness.startServer();
        try {
            Activity screen = harness.launch();
            StringBuilder opened = new StringBuilder();
            for (Activity each : harness.screens()) {
                // The separator depends on whether anything has been appended yet, so screens A
                // and B give "A -> B" with no leading arrow.
                opened.append(opened.length() == 0 ? "" : " -> ").append(each.getClass().getSimpleName());
            }
            System.out.println("== screens opened: " + opened);
            System.out.println("== shown: " + screen.getClass().getName());
            View root = screen.getWindow().getDecorView();
            printText(root);
            File png = new File(System.getProperty("appstart.png", "target/app-start.png"));
            // The absolute file is used because a bare file name has a null getParentFile, and the
            // directory could not be created from it.
            png.getAbsoluteFile().getParentFile().mkdirs();
            // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid
            // out (0 x 0) gets a 1 x 1 bitmap instead of an exception.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            harness.stop();
        }
    }

    private static void printText(View view) {
        // A view that is not shown, itself or through an ancestor, is skipped together with its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
