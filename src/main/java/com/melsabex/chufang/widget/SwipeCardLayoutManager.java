/*
 * Lays out only the top few items of the adapter, all centred in the RecyclerView and drawn as a
 * stack. Each layout pass scraps every view and rebuilds the stack from the current item count.
 * The class does not override scrolling, so the stack never scrolls.
 */
package com.melsabex.chufang.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the first CardConfig.MAX_SHOW_COUNT items as a stack: item 0 on top, each lower card a
 * little smaller and lower than the one above it.
 */
public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // The lowest card is added first, so that item 0 is drawn, and touched, on top.
        for (int position = Math.min(getItemCount(), CardConfig.MAX_SHOW_COUNT) - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // Centred in the full width and height; padding is not subtracted.
            int left = (getWidth() - getDecoratedMeasuredWidth(view)) / 2;
            int top = (getHeight() - getDecoratedMeasuredHeight(view)) / 2;
            layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view),
                    top + getDecoratedMeasuredHeight(view));
            // With SCALE_GAP at 0.05 and a 30 px gap, position 1 is drawn at 0.95 scale and 30 px
            // lower, and position 3 at 0.85 and 90 px lower.
            view.setScaleX(1 - CardConfig.SCALE_GAP * position);
            view.setScaleY(1 - CardConfig.SCALE_GAP * position);
            view.setTranslationY(CardConfig.TRANS_Y_GAP * position);
        }
    }
}
