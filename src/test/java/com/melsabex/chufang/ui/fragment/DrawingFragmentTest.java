package com.melsabex.chufang.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melsabex.chufang.AppTestBase;
import com.melsabex.chufang.MainActivity;
import com.melsabex.chufang.R;
import com.melsabex.chufang.adapter.DefaultAdapter;
import com.melsabex.chufang.adapter.ZuoFragmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class DrawingFragmentTest extends AppTestBase {
    private static final String[] TITLES = {"调色教程", "文字特效", "图片合成", "抠图教程", "磨皮教程", "签名设计"};

    @Test
    public void sixTabsEachLoadTheirCategoryAndPage() throws Exception {
        MainActivity activity = startOnTab(R.id.me);
        TabLayout tabs = activity.findViewById(R.id.zuo_tablayout);
        ZuoFragmentAdapter pages = (ZuoFragmentAdapter) ((ViewPager) activity.findViewById(R.id.zuoView)).getAdapter();
        assertEquals(TITLES.length, tabs.getTabCount());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], tabs.getTabAt(i).getText());
            RecyclerView list = pages.getItem(i).getView().findViewById(R.id.defaultRec);
            idleUntil(() -> count(list) > 0);
            assertTrue(((DefaultAdapter) list.getAdapter()).getData().get(0).getPost_title().startsWith(TITLES[i]));
        }

        DefaultFragment first = (DefaultFragment) pages.getItem(0);
        RecyclerView list = first.getView().findViewById(R.id.defaultRec);
        SmartRefreshLayout smart = first.getView().findViewById(R.id.DefaultSmart);
        assertEquals(10, count(list));
        stopServer();
        pull(smart, true);
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        pull(smart, false);
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        startServer();
        pull(smart, false);
        idleUntil(() -> count(list) == 11);
        pull(smart, false);
        idleUntil(() -> ReflectionHelpers.<Integer>getField(first, "page") == 2);
        pull(smart, true);
        idleUntil(() -> count(list) == 10);

        tapItem(list, 1);
        assertEquals("102", nextStarted().getStringExtra("urlKey"));
    }
}
