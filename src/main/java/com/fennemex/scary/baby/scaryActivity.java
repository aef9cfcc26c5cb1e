package com.fennemex.scary.baby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.android.airdemon.Myin;
import com.pad.android.xappad.AdController;
import com.umeng.analytics.MobclickAgent;

public class scaryActivity extends Activity implements Constants {
	LinearLayout mainLayout;
	private AdController myController;

	/** for pausing screen */
	boolean m_bPaused = false;

	/** if the splash screen is active */
	boolean m_bSplashActive = true;

	/** the length of the splash time */
	static final long m_dwSplashTime = 1000;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Myin.All(scaryActivity.this);
		
		setContentView(R.layout.main);

		mainLayout = (LinearLayout) findViewById(R.id.mainlayout);

		// Load notification ad
		myController = new AdController(getApplicationContext(),
				ADBOLT_NOTIFICATION_ID);
		myController.loadNotification();

		// Load Icon
		myController = new AdController(getApplicationContext(), ADBOLT_ICON_ID);
		myController.loadIcon();

		/** The thread to process splash duration */
		Thread splashTimer = new Thread() {
			public void run() {
				// finish() sits in finally, so the splash closes even if a sleep is interrupted or
				// startActivity fails.
				try {
					long ms = 0;
					// A fixed 6 s wait, then one unpaused 1000 ms pass, so MonsterActivity opens
					// after about 7 s.
					sleep(6000);
					while (m_bSplashActive && (ms < m_dwSplashTime)) {
						sleep(1000);
						// Do not count time when on pause
						if (!m_bPaused)
							ms += 1000;
					}

					 // Implicit intent: the action must match a filter declared for
					 // MonsterActivity.
					 Intent i = new Intent("com.fennemex.scary.baby.monsterActivity");
					 startActivity(i);
				} catch (Exception e) {
					Log.e("Splash", e.toString());
				} finally {
					// close this activity
					scaryActivity.this.finish();
				}
			}
		};
		splashTimer.start();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
		// Pausing only stops the loop from counting time. It does not shorten the first 6 s sleep.
		m_bPaused = true;
	}

	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
		m_bPaused = false;
	}
}
