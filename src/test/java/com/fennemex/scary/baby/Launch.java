package com.fennemex.scary.baby;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as a device would: the launch intent's screen first, then each screen of this app
 * that the screen on top starts, until one waits for the user. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/** Lets Robolectric play the app's raw sounds, as the device would. */
	static void registerSounds(Context context) {
		for (int id : new int[] { R.raw.scream, R.raw.waiting })
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
					Uri.parse("android.resource://" + context.getPackageName() + "/" + id)),
					new ShadowMediaPlayer.MediaInfo());
	}

	/** Waits up to ten seconds for the screen to start an intent; null if it starts none. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null)
				return intent;
			Thread.sleep(100);
		}
		return null;
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		registerSounds(context);
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while (intent != null) {
			ResolveInfo resolved = context.getPackageManager().resolveActivity(intent, 0);
			if (resolved == null || !resolved.activityInfo.packageName.equals(context.getPackageName()))
				break;
			ActivityInfo info = resolved.activityInfo;
			Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
			System.out.println("screen: " + info.name);
			intent = nextStarted(screen);
		}
		System.out.println("waits for the user");
	}
}
