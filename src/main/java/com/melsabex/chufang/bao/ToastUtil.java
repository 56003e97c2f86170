package com.melsabex.chufang.bao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast = null;

    @SuppressLint("WrongConstant")
    public static void showToast(Activity activity, String text) {

        // One shared Toast is reused, so new text replaces the message on screen instead of
        // queuing another.
        if (toast == null) {
            // 0 is Toast.LENGTH_SHORT. The application context keeps the static Toast from holding
            // the Activity.
            toast = Toast.makeText(activity.getApplication(), text, 0);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}
