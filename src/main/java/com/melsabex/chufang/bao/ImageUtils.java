/*
 * Loads the image at a URL into an ImageView with Glide, center-cropped to fill the view and tied
 * to the given Activity's lifecycle.
 */
package com.melsabex.chufang.bao;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    public static void showImage(Activity activity, String url, ImageView ivHome){
        try {
            Glide.with(activity).load(url).centerCrop().into(ivHome);
        }catch (Exception e){
            // Image load failures are ignored
        }
    }

}
