package com.melsabex.chufang.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.melsabex.chufang.AppTestBase;
import com.melsabex.chufang.R;
import com.melsabex.chufang.adapter.MoreAdapter;
import com.melsabex.chufang.entity.HomeList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

public class MoreActivityTest extends AppTestBase {

    private static MoreActivity open(Integer code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class);
        if (code != null) {
            intent.putExtra("code", code);
        }
        return Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
    }

    @Test
    public void pagesWithoutRepeatsRefreshesAndOpensPosts() throws Exception {
        MoreActivity activity = open(1);
        View list = activity.findViewById(R.id.moreRec);
        SmartRefreshLayout smart = activity.findViewById(R.id.moreSmart);
        idleUntil(() -> count(list) == 10);
        stopServer();
        pull(smart, false);
        idleUntil(() -> ShadowToast.shownToastCount() == 1);
        startServer();
        pull(smart, false);
        idleUntil(() -> count(list) == 11);
        Set<Integer> ids = new HashSet<>();
        for (HomeList.DataBean post : ((MoreAdapter) ((androidx.recyclerview.widget.RecyclerView) list).getAdapter()).getData()) {
            ids.add(post.getId());
        }
        assertEquals(11, ids.size());
        pull(smart, false);
        idleUntil(() -> ReflectionHelpers.<Integer>getField(activity, "page") == 2);

        pull(smart, true);
        idleUntil(() -> count(list) == 10);
        tapItem(list, 2);
        Intent detail = nextStarted();
        assertEquals(DetailedActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("124", detail.getStringExtra("urlKey"));
    }

    @Test
    public void codeTwoShowsTheGridCategoryAndNoCodeRequestsNothing() throws InterruptedException {
        View grid = open(2).findViewById(R.id.moreRec);
        idleUntil(() -> count(grid) == 5);

        View none = open(null).findViewById(R.id.moreRec);
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertEquals(0, count(none));
    }
}
