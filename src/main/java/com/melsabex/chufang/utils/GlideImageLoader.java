/*
 * Adapts the banner library's image callback to Glide: path may be any model Glide accepts, such
 * as a URL or resource, and is centre-cropped into the view.
 */
package com.melsabex.chufang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Puts the banner's images into their views through Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
