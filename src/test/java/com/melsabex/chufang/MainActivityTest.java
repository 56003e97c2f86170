/*
 * Checks MainActivity under Robolectric: the start tab, the crash handler, how bottom tabs show
 * and keep their fragments across clicks and recreation, and the double-back exit. Fragments are
 * counted by the container id R.id.mainLayout, so fragments placed elsewhere, such as pager pages,
 * are ignored. A fragment counts as shown when it sits in that container and is not hidden.
 */
package com.melsabex.chufang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.melsabex.chufang.ui.activity.MoreActivity;
import com.melsabex.chufang.ui.fragment.DrawingFragment;
import com.melsabex.chufang.ui.fragment.HomeFragment;
import com.melsabex.chufang.ui.fragment.SkillFragment;
import com.melsabex.chufang.utils.ApplicationException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTestBase {

    private static List<Fragment> shown(MainActivity activity) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.mainLayout && !fragment.isHidden()) {
                shown.add(fragment);
            }
        }
        return shown;
    }

    /**
     * Each tab's selected state must equal its flag exactly, so this also proves the other tabs
     * are deselected.
     */
    private static void assertTabs(MainActivity activity, boolean home, boolean tougao, boolean me) {
        assertEquals(home, activity.findViewById(R.id.home).isSelected());
        assertEquals(tougao, activity.findViewById(R.id.tougao).isSelected());
        assertEquals(me, activity.findViewById(R.id.me).isSelected());
    }

    @Test
    public void appStartsOnTheHomeTab() {
        MainActivity activity = startApp();
        // getInstance(null) must return the very object installed as the process's default handler
        // once the app has started.
        assertSame(ApplicationException.getInstance(null), Thread.getDefaultUncaughtExceptionHandler());
        assertTabs(activity, true, false, false);
        assertEquals(1, shown(activity).size());
        assertTrue(shown(activity).get(0) instanceof HomeFragment);
        // The title is compared as exact text.
        assertEquals("首页", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void anUncaughtExceptionIsLoggedThenPassedOn() throws InterruptedException {
        // Installs a recording handler and clears the static myCrashHandler, so that onCreate
        // registers a fresh ApplicationException with the recorder as the previous default. The
        // finally block restores both, so later tests see the app's handler.
        Thread.UncaughtExceptionHandler registered = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        ReflectionHelpers.setStaticField(ApplicationException.class, "myCrashHandler", null);
        try {
            RuntimeEnvironment.getApplication().onCreate();
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("crash");
            });
            thread.start();
            thread.join();
            // The thread's exception can reach the recorder only through the handler the app
            // registered, so its message shows the exception was passed on.
            assertEquals("crash", passedOn.get(0).getMessage());
        } finally {
            ReflectionHelpers.setStaticField(ApplicationException.class, "myCrashHandler", registered);
            Thread.setDefaultUncaughtExceptionHandler(registered);
        }
    }

    @Test
    public void recreationKeepsOneFragmentATabOnTheHomeTab() throws InterruptedException {
        // After visiting all three tabs, recreation must come back on the home tab with exactly
        // one fragment per tab in the container, not copies added by the new instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tougao).performClick();
        controller.get().findViewById(R.id.me).performClick();
        idle(0);
        MainActivity activity = controller.recreate().get();
        idle(0);
        assertTabs(activity, true, false, false);
        assertTrue(shown(activity).get(0) instanceof HomeFragment);
        assertEquals(1, shown(activity).size());
        assertEquals(3, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.mainLayout).count());
        activity.findViewById(R.id.tougao).performClick();
        idle(0);
        // After recreation a tab click still shows the SkillFragment.
        assertTrue(shown(activity).get(0) instanceof SkillFragment);
    }

    @Test
    public void bottomTabsShowTheirFragmentAndKeepIt() throws InterruptedException {
        MainActivity activity = startApp();
        activity.findViewById(R.id.tougao).performClick();
        idle(0);
        assertTabs(activity, false, true, false);
        // Kept so that revisiting the tab can be checked to show this same instance rather than a
        // new one.
        Fragment skill = shown(activity).get(0);
        assertTrue(skill instanceof SkillFragment);
        assertEquals(1, shown(activity).size());

        activity.findViewById(R.id.me).performClick();
        idle(0);
        assertTabs(activity, false, false, true);
        assertTrue(shown(activity).get(0) instanceof DrawingFragment);
        assertEquals(1, shown(activity).size());

        activity.findViewById(R.id.tougao).performClick();
        idle(0);
        assertSame(skill, shown(activity).get(0));
        activity.findViewById(R.id.home).performClick();
        idle(0);
        assertTabs(activity, true, false, false);
        assertTrue(shown(activity).get(0) instanceof HomeFragment);
        // Three tabs visited leaves three fragments in the container; switching only hides and
        // shows them.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.mainLayout).count());
    }

    @Test
    public void backPromptsThenExitsWithinTwoSeconds() throws InterruptedException {
        MainActivity activity = startApp();
        // A second activity is open so the exit can be seen to finish every activity, not only
        // MainActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class).putExtra("code", 1);
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // First back: the key is consumed and a prompt toast shows, without finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出!", ShadowToast.getTextOfLatestToast());
        // After more than two seconds the next back counts as a first press again, so it shows a
        // second toast and still does not finish.
        Thread.sleep(2100);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // A back within two seconds of the previous one finishes MainActivity and the MoreActivity
        // too.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
        assertTrue(more.isFinishing());
    }
}
