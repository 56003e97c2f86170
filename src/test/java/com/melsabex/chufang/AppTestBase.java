/*
 * Shared setup for the Robolectric tests. One HTTP server is started lazily before the first test
 * and kept in static fields, so every test class reuses it. The first start fixes the port for any
 * later restart, and chufang.url is set only when the server starts. The other helpers start the
 * app, step the main looper, inspect lists and simulate pulls. The looper helpers pair a simulated
 * clock step with a real sleep, because network replies are produced on other threads.
 */
package com.melsabex.chufang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/**
 * Runs the API stand-in on a free port of 127.0.0.1 for the tests, and the app against it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static ApiServer server;
    private static int port;

    @Before
    public void startServer() throws IOException {
        // A server stopped by stopServer is started again here. port then holds the port it had
        // before, so the URL, and any client already built from it, still point at the right
        // place.
        if (server == null) {
            server = ApiServer.start(port);
            port = server.port();
            System.setProperty("chufang.url", "http://127.0.0.1:" + port);
        }
    }

    /**
     * The next test starts the server again, on the same port.
     */
    protected static void stopServer() {
        // Must follow startServer; with no server running, this throws NullPointerException.
        server.stop();
        server = null;
    }

    /**
     * Runs the main looper until done holds, as the responses land from the io threads.
     */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 500 steps of 10 ms looper time plus a 10 ms sleep, so at least 5 s of real time,
        // before the assertion fails if done is still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static void idle(int millis) throws InterruptedException {
        // Always runs at least one step, because of the <=: idle(0) runs one step and idle(300)
        // runs 31.
        for (int i = 0; i <= millis / 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    protected static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Starts the app and taps one of its bottom tabs.
     */
    protected static MainActivity startOnTab(int tab) throws InterruptedException {
        MainActivity activity = startApp();
        activity.findViewById(tab).performClick();
        // One looper step lets work posted by the click run before the caller inspects the screen.
        idle(0);
        return activity;
    }

    protected static int count(View recyclerView) {
        // Throws if the view is not a RecyclerView or has no adapter.
        return ((RecyclerView) recyclerView).getAdapter().getItemCount();
    }

    /**
     * findViewHolderForAdapterPosition returns null for an item that is not laid out, so the
     * position must be on screen.
     */
    protected static void tapItem(View recyclerView, int position) {
        ((RecyclerView) recyclerView).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Drags a finger down (a refresh) or up (a load-more) across the layout, after scrolling its
     * child to the matching end.
     */
    protected static void pull(SmartRefreshLayout layout, boolean down) {
        // Scrolls the child to the end the drag starts from: the first item for a pull down, the
        // last for a pull up.
        View child = layout.getChildAt(0);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).scrollToPosition(down ? 0 : count(child) - 1);
        } else {
            child.scrollBy(0, down ? -100000 : 100000);
        }
        // 50 ms of looper time lets the scroll settle before the touch events arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // For a pull down, the finger goes from 100 through 250 to 400 px at x 50, with events 10
        // ms apart, then lifts; a pull up runs the same points in reverse.
        float from = down ? 100 : 400;
        float to = down ? 400 : 100;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, to, 0));
    }
}
