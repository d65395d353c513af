package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the analytics service: it records and reports nothing.
 */
public class MobclickAgent {

	public static void onError(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
