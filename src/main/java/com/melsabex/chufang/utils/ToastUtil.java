/*
 * Shows a toast with a custom layout: each call builds a new Toast, inflates R.layout.toast, and
 * puts the message in its text view. The toast is centered with zero offsets, and the latest one
 * is held in resToast.
 */
package com.melsabex.chufang.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melsabex.chufang.R;

public class ToastUtil extends Toast {

	private static Toast resToast;

	public ToastUtil(Context context) {
		super(context);
	}

	public static void showToast(Context context, CharSequence msg, int time) {
		resToast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.toast, null);
		TextView mMsg = view.findViewById(R.id.message);
		mMsg.setText(msg);
		resToast.setView(view);
		resToast.setGravity(Gravity.CENTER, 0, 0);
		// time goes straight to setDuration, so callers pass Toast.LENGTH_SHORT or
		// Toast.LENGTH_LONG.
		resToast.setDuration(time);
		resToast.show();
	}
}
