/*
 * Stand-in for the analytics SDK's MobclickAgent. No analytics service is rebuilt here: each call
 * only logs which screen reported it.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void onResume(Context context) {
		Log.i("MobclickAgent", "onResume(" + context.getClass().getSimpleName() + ")");
	}

	public static void onPause(Context context) {
		Log.i("MobclickAgent", "onPause(" + context.getClass().getSimpleName() + ")");
	}
}
