package com.melsabex.chufang.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melsabex.chufang.AppTestBase;
import com.melsabex.chufang.MainActivity;
import com.melsabex.chufang.R;
import com.melsabex.chufang.ui.activity.DetailedActivity;
import com.melsabex.chufang.ui.activity.MoreActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomeFragmentTest extends AppTestBase {
    private MainActivity activity;
    private View horizontal, grid, main;

    @Before
    public void start() throws InterruptedException {
        activity = startApp();
        horizontal = activity.findViewById(R.id.four_lauout_recy_1);
        grid = activity.findViewById(R.id.four_lauout_recy_2);
        main = activity.findViewById(R.id.homeRecy);
        idleUntil(() -> count(horizontal) > 0 && count(grid) > 0 && count(main) > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstScreenShowsTheThreeSections() {
        assertEquals(10, count(horizontal));
        assertEquals("手绘教程", text(R.id.tx_1_top));
        assertEquals(4, count(grid));
        assertEquals("滤镜教程", text(R.id.tx_2_top));
        assertEquals(10, count(main));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_home).getVisibility());
        assertNotNull(((android.view.ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void refreshReloadsAndLoadMorePagesUntilAnEmptyPage() throws Exception {
        SmartRefreshLayout smart = activity.findViewById(R.id.homeSmart);
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        stopServer();
        pull(smart, false);
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        startServer();
        pull(smart, false);
        idleUntil(() -> count(main) == 12);
        pull(smart, false);
        idleUntil(() -> ReflectionHelpers.<Integer>getField(fragment, "page") == 2);
        idle(300);
        assertEquals(12, count(main));

        ((TextView) activity.findViewById(R.id.tx_1_top)).setText("");
        ((TextView) activity.findViewById(R.id.tx_2_top)).setText("");
        pull(smart, true);
        idleUntil(() -> count(main) == 10 && !text(R.id.tx_1_top).isEmpty() && !text(R.id.tx_2_top).isEmpty());
        assertEquals(1, (int) ReflectionHelpers.<Integer>getField(fragment, "page"));
    }

    @Test
    public void tappedPostsAndMoreLinksOpenTheirScreens() {
        tapItem(main, 0);
        assertEquals("138", nextStarted().getStringExtra("urlKey"));
        tapItem(horizontal, 1);
        assertEquals("123", nextStarted().getStringExtra("urlKey"));
        tapItem(grid, 3);
        Intent detail = nextStarted();
        assertEquals(DetailedActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("136", detail.getStringExtra("urlKey"));

        activity.findViewById(R.id.tv_detalis_more_1).performClick();
        Intent more = nextStarted();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("code", 0));
        activity.findViewById(R.id.tv_detalis_more_2).performClick();
        assertEquals(2, nextStarted().getIntExtra("code", 0));
    }
}
