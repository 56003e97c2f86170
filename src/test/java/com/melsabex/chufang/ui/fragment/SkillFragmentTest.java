package com.melsabex.chufang.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melsabex.chufang.AppTestBase;
import com.melsabex.chufang.MainActivity;
import com.melsabex.chufang.R;
import com.melsabex.chufang.widget.CardItemTouchCallBack;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class SkillFragmentTest extends AppTestBase {

    private static void assertStack(SkillFragment fragment, RecyclerView cards, int size) {
        assertEquals(size, count(cards));
        assertEquals(size, ReflectionHelpers.<List<?>>getField(fragment, "dataBeans").size());
        CardItemTouchCallBack callBack = ReflectionHelpers.getField(fragment, "callBack");
        assertEquals(size, ReflectionHelpers.<List<?>>getField(callBack, "datas").size());
    }

    @Test
    public void cardsStackSwipeOffAndRefillWhenLow() throws InterruptedException {
        MainActivity activity = startOnTab(R.id.tougao);
        RecyclerView cards = activity.findViewById(R.id.skill_rec);
        idleUntil(() -> count(cards) == 5 && cards.getChildCount() == 4);
        View top = cards.findViewHolderForAdapterPosition(0).itemView;
        View second = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(top, cards.getChildAt(3));
        assertEquals(1f, top.getScaleX(), 0f);
        assertTrue(second.getScaleX() < 1f && second.getTranslationY() > top.getTranslationY());

        SkillFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SkillFragment) {
                fragment = (SkillFragment) f;
            }
        }
        CardItemTouchCallBack callBack = ReflectionHelpers.getField(fragment, "callBack");
        callBack.onSwiped(cards.findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
        assertStack(fragment, cards, 4);
        idle(500);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("151", nextStarted().getStringExtra("urlKey"));

        callBack.onSwiped(cards.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        assertStack(fragment, cards, 3);
        idleUntil(() -> count(cards) == 8);
        assertStack(fragment, cards, 8);
    }
}
