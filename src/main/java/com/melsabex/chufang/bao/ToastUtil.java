package com.melsabex.chufang.bao;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast = null;

    public static void showToast(Activity activity, String text) {

        // One shared Toast is reused, so new text replaces the message on screen instead of
        // queuing another.
        if (toast == null) {
            // The application context keeps the static Toast from holding the Activity.
            toast = Toast.makeText(activity.getApplication(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}
