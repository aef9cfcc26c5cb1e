/*
 * Stand-in for the ad network SDK's AdController. No ad service is rebuilt here: each call only
 * logs what the app asked for.
 */
package com.pad.android.xappad;

import android.content.Context;
import android.util.Log;

public class AdController {
	private final String adId;

	public AdController(Context context, String adId) {
		this.adId = adId;
	}

	public void loadNotification() {
		Log.i("AdController", "loadNotification(" + adId + ")");
	}

	public void loadIcon() {
		Log.i("AdController", "loadIcon(" + adId + ")");
	}
}
