/*
 * With the server stopped, every screen that loads data must show the connection error as a toast,
 * and the home screen must hide its loading view. stopServer leaves the server null, so the next
 * test's startServer brings it back on the same port.
 */
package com.melsabex.chufang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.chufang.ui.activity.MoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ServerDownTest extends AppTestBase {

    @Test
    public void errorsReachEveryList() throws InterruptedException {
        stopServer();
        MainActivity activity = startApp();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(((TextView) toast.getView().findViewById(R.id.message)).getText().toString().contains("127.0.0.1"));
        idle(300);
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.loading_home).getVisibility());

        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("code", 1);
        Robolectric.buildActivity(MoreActivity.class, intent).setup();
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));

        ShadowToast.reset();
        activity.findViewById(R.id.me).performClick();
        // ShadowToast.reset above zeroes the count, so all six toasts come from opening the me
        // tab.
        idleUntil(() -> ShadowToast.shownToastCount() == 6);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
    }
}
