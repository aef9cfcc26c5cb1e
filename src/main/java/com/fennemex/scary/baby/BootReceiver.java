/*
 * Builds an ad controller with the notification ad ID for each broadcast it receives, then asks
 * that controller to load a notification.
 */
package com.fennemex.scary.baby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pad.android.xappad.AdController;

public class BootReceiver extends BroadcastReceiver implements Constants {

	public BootReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AdController mycontroller = new AdController(context,
				ADBOLT_NOTIFICATION_ID);
		mycontroller.loadNotification();
	}

}
