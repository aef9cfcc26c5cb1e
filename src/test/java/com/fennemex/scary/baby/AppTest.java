/*
 * Drives each app screen under Robolectric and checks what it does: the splash screen's ad calls
 * and hand-off, the monster screen's sound, vibration and back key, the rating screen's store,
 * share and analytics calls, and the boot broadcast. Ad and analytics calls are checked through
 * the lines that Myin, AdController and MobclickAgent log under their own tags, read back by
 * logged. Each test builds fresh activities, and sounds are registered before each test.
 */
package com.fennemex.scary.baby;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void sounds() {
		// Gives the media player shadows info for the raw sound URIs so the players these screens
		// create can reach the started state.
		Launch.registerSounds(context);
	}

	static List<String> logged(String tag) {
		// Messages come back in the order they were logged, so the equality checks test both
		// content and order.
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** The class name of the activity of this app that the package manager resolves the intent to. */
	String resolved(Intent intent) {
		assertNotNull(intent);
		// Comparing resolved class names works the same for explicit and implicit intents.
		return context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	@Test
	public void splashLoadsAdsThenStartsTheMonster() throws Exception {
		Activity splash = Robolectric.buildActivity(scaryActivity.class).setup().get();
		assertNotNull(splash.findViewById(R.id.mainlayout));
		assertEquals(List.of("All(scaryActivity)"), logged("Myin"));
		assertEquals(List.of("loadNotification(" + Constants.ADBOLT_NOTIFICATION_ID + ")",
				"loadIcon(" + Constants.ADBOLT_ICON_ID + ")"), logged("AdController"));
		// nextStarted keeps the main looper idle and polls for up to ten seconds, so a hand-off
		// posted with a delay still passes.
		assertEquals(MonsterActivity.class.getName(), resolved(Launch.nextStarted(splash)));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void monsterScreamsVibratesIgnoresBackThenStartsRating() throws Exception {
		MonsterActivity monster = Robolectric.buildActivity(MonsterActivity.class).setup().get();
		assertNotNull(monster.findViewById(R.id.monsterlayout));
		ShadowMediaPlayer player = shadowOf(monster.mp);
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index 0 loops the whole pattern until cancelled, which is why the test later
		// checks that vibration has stopped.
		assertArrayEquals(new long[] { 10, 100, 10, 100, 5 }, shadowOf(vibrator).getPattern());
		assertEquals(0, shadowOf(vibrator).getRepeat());
		assertTrue(shadowOf(vibrator).isVibrating());
		// Back is ignored here, so the screen must still be open afterwards.
		monster.onBackPressed();
		assertFalse(monster.isFinishing());
		assertEquals(RateActivity.class.getName(), resolved(Launch.nextStarted(monster)));
		// Leaving for the rating screen has to stop the vibration and release the player, which
		// leaves it in END.
		assertFalse(shadowOf(vibrator).isVibrating());
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
		assertTrue(monster.isFinishing());
	}

	@Test
	public void rateOpensTheStoreAboveTwoAndReportsToAnalytics() {
		ActivityController<RateActivity> controller = Robolectric.buildActivity(RateActivity.class).setup();
		RateActivity rate = controller.get();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(rate.mp).getState());
		((RatingBar) rate.findViewById(R.id.ratingBar1)).setRating(3);
		Intent store = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.fennemex.scary.baby", store.getDataString());
		assertFalse(rate.isFinishing());
		// Setup already produced onResume; pausing produces the second analytics line.
		controller.pause();
		assertEquals(List.of("onResume(RateActivity)", "onPause(RateActivity)"), logged("MobclickAgent"));
	}

	@Test
	public void rateOfTwoOrBackClosesTheScreen() {
		ActivityController<RateActivity> controller = Robolectric.buildActivity(RateActivity.class).setup();
		RateActivity low = controller.get();
		((RatingBar) low.findViewById(R.id.ratingBar1)).setRating(2);
		assertNull(shadowOf(low).getNextStartedActivity());
		assertTrue(low.isFinishing());
		// The player reaches END only after the controller drives the activity through destroy.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(low.mp).getState());
		RateActivity back = Robolectric.buildActivity(RateActivity.class).setup().get();
		back.onBackPressed();
		assertTrue(back.isFinishing());
	}

	@Test
	public void menuKeySharesTheStoreLink() {
		RateActivity rate = Robolectric.buildActivity(RateActivity.class).setup().get();
		// A key other than menu must start nothing.
		rate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertNull(shadowOf(rate).getNextStartedActivity());
		rate.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Intent chooser = shadowOf(rate).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(rate.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(rate.getString(R.string.come_near), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("https://play.google.com/store/apps/details?id=com.fennemex.scary.baby",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void bootLoadsTheNotificationAd() {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// Idling the main looper delivers the queued broadcast; only the notification ad loads at
		// boot, not the icon.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("loadNotification(" + Constants.ADBOLT_NOTIFICATION_ID + ")"), logged("AdController"));
	}
}
