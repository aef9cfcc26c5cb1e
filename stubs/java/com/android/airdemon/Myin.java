/*
 * Stand-in for the second ad SDK's entry point. No ad service is rebuilt here: the call only logs
 * which screen started it.
 */
package com.android.airdemon;

import android.content.Context;
import android.util.Log;

public class Myin {
	public static void All(Context context) {
		Log.i("Myin", "All(" + context.getClass().getSimpleName() + ")");
	}
}
