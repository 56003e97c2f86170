/*
 * Boots the whole app inside Robolectric against a local HTTP server and records what the first
 * screen shows. The server's address is published through the chufang.url system property before
 * any activity exists, so a Retrofit client built afterwards uses it. launch() then starts
 * whichever activity the manifest marks as launcher and steps the main looper until the loading
 * view hides. printTexts and the bitmap both work from the same decor view. The bitmap has real
 * pixels and size only because of the NATIVE graphics mode and the fixed screen qualifiers.
 */
package com.melsabex.chufang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

/**
 * The app's start where Robolectric is its host: starts the API stand-in and points the app at it,
 * starts the app from its manifest (APP, then the launcher activity), runs the main looper until
 * the first screen has loaded, prints the texts on screen and writes target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        // The port is 0 unless the chufang.port property is set; either way the URL below uses
        // server.port(), the port the server actually reports.
        ApiServer server = ApiServer.start(Integer.getInteger("chufang.port", 0));
        System.setProperty("chufang.url", "http://127.0.0.1:" + server.port());
        // The launcher intent from the package manager names the activity class, so the class
        // comes from the manifest rather than from this code.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible, which
        // gives the decor view the size the screenshot needs.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        View loading = activity.findViewById(R.id.loading_home);
        // Runs at least 100 steps (about 1 s) and at most 300 (about 3 s). Between those bounds it
        // stops as soon as the loading view is no longer VISIBLE. Each step advances the looper
        // clock 10 ms and also sleeps 10 ms of real time, so replies from io threads can land.
        for (int i = 0; i < 300 && (i < 100 || loading.getVisibility() == View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        // A decor width or height of 0 would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launch.png");
        server.stop();
    }

    /**
     * Depth-first walk that prints each shown, non-empty TextView in tree order; hidden or empty
     * TextViews print nothing, and only ViewGroups are descended into.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
