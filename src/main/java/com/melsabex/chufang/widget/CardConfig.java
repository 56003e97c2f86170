/*
 * Static settings for the swipe card stack, filled by initConfig. Until it runs every value is 0,
 * and with MAX_SHOW_COUNT at 0 no cards are laid out.
 */
package com.melsabex.chufang.widget;

import android.content.Context;
import android.util.TypedValue;

/**
 * What SwipeCardLayoutManager and CardItemTouchCallBack share about the card stack.
 */
public class CardConfig {
    /**
     * How many cards of the stack are laid out; a shorter stack runs low and asks for more.
     */
    public static int MAX_SHOW_COUNT;
    /**
     * How much smaller each card is than the one above it.
     */
    public static float SCALE_GAP;
    /**
     * How far, in pixels, each card lies below the one above it.
     */
    public static int TRANS_Y_GAP;

    public static void initConfig(Context context) {
        MAX_SHOW_COUNT = 4;
        SCALE_GAP = 0.05f;
        // 15 dp converted to pixels for the context's density and truncated to int; on an xhdpi
        // screen (density 2) that is 30 px.
        TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                context.getResources().getDisplayMetrics());
    }
}
