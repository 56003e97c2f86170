/*
 * Drives swipes on the card RecyclerView: only sideways swipes are allowed, and drag-to-reorder is
 * refused. The callback keeps its own list of the cards, fed by addDatas. That list must stay
 * index-aligned with the adapter's, because a swiped position is removed from both.
 */
package com.melsabex.chufang.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.melsabex.chufang.adapter.SkillAdapters;
import com.melsabex.chufang.entity.SkillList;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the top card be swiped off left or right. A swiped card leaves this list and the adapter's,
 * and the adapter reports it (left: addDelCount, right: addLoveCount). When fewer cards are left
 * than the stack shows, SetonLoadMore is asked for more.
 */
public class CardItemTouchCallBack extends ItemTouchHelper.Callback {

    private final SkillAdapters adapter;
    private final List<SkillList.DataBean> datas = new ArrayList<>();
    private SetonLoadMore setonLoadMore;

    public CardItemTouchCallBack(RecyclerView recyclerView, SkillAdapters adapter) {
        this.adapter = adapter;
    }

    public void addDatas(List<SkillList.DataBean> list) {
        datas.addAll(list);
    }

    public void setSetonLoadMore(SetonLoadMore setonLoadMore) {
        this.setonLoadMore = setonLoadMore;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Read before any removal, because removing the item from the adapter changes the holder's
        // position.
        int position = viewHolder.getAdapterPosition();
        // If datas does not hold the same items in the same order as the adapter, this removes the
        // wrong card or throws IndexOutOfBoundsException.
        datas.remove(position);
        adapter.removeData(position);
        if (direction == ItemTouchHelper.LEFT) {
            adapter.addDelCount(position);
        } else {
            adapter.addLoveCount(position);
        }
        // With MAX_SHOW_COUNT at 4 and 4 cards left, one swipe leaves 3 and asks for more; every
        // later swipe asks again while fewer than 4 remain.
        if (datas.size() < CardConfig.MAX_SHOW_COUNT && setonLoadMore != null) {
            setonLoadMore.onLoadMore();
        }
    }

    public interface SetonLoadMore {
        void onResh();

        void onLoadMore();
    }
}
