/*
 * Loads a URL into an ImageView with centre crop, through Glide bound to the given context.
 */
package com.melsabex.chufang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
