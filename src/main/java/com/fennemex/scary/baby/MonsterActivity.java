/*
 * Shows the monster screen: it plays a scream, raises the volume and starts a repeating vibration,
 * then a background thread waits, stops the vibration, opens the rate screen and closes this one.
 * The thread and the lifecycle methods share m_bPaused, so time spent paused is not counted. The
 * thread's finally block stops and releases the player whether or not the wait succeeded.
 */
package com.fennemex.scary.baby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

public class MonsterActivity extends Activity {
	
	LinearLayout mainLayout;
	// To use the AudioManager
	AudioManager audioManager;
	//Mediaplayer
	MediaPlayer mp;
	
	/** for pausing screen */
	boolean	m_bPaused = false;

	/** if the splash screen is active */
	boolean	m_bSplashActive = true;

	/** the length of the splash time */
	static final long	m_dwSplashTime = 1000;
	
	Vibrator vibratorEngine = null;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster);
        
        
		mainLayout = (LinearLayout) findViewById(R.id.monsterlayout);

    	audioManager = (AudioManager)getApplicationContext().getSystemService
         	   (Context.AUDIO_SERVICE);         	   
    	
		mp = MediaPlayer.create(this, R.raw.scream);
		mp.start();
		// Each call raises the volume by one step and plays the feedback sound, so forty calls
		// push it up by forty steps.
		for(int i=0;i<40;i++)  
			audioManager.adjustVolume(AudioManager.ADJUST_RAISE,  
						AudioManager.FLAG_PLAY_SOUND);   
		
		vibratorEngine 	= (Vibrator) getSystemService(VIBRATOR_SERVICE);
		long []vibroPattern1 =  { 10, 100, 10, 100, 5 };		
		// Per the Vibrator API, the pattern means off 10 ms, on 100, off 10, on 100, off 5; repeat
		// index 0 loops it from the start until cancel() is called.
		vibratorEngine.vibrate(vibroPattern1, 0);
		
		/** The thread to process splash duration */
		Thread	splashTimer = new Thread() 
		{
			public void run() 
			{
				try 
				{
					long ms = 0;
					sleep( m_dwSplashTime );
					// Unpaused, one 800 ms sleep adds 1000 and ends the loop at ms = 1000, so the
					// screen lasts about 1.8 s; while paused it keeps sleeping without counting.
					while (m_bSplashActive && (ms < m_dwSplashTime))
					{
						sleep(800);
						// Do not count time while on pause
						if (!m_bPaused) ms += 1000;
					}
					
					// The vibration would otherwise keep looping after this screen is gone.
					vibratorEngine.cancel();
				    
				    Intent i = new Intent("com.fennemex.scary.baby.rateActivity");
				    startActivity(i);
				}
				catch(Exception e) 
				{
					Log.e("Splash",e.toString());
				}
				finally 
				{
					// stop() can throw IllegalStateException depending on the player's state; it
					// is swallowed so that release() and finish() still run.
					try {	
					mp.stop();
					}
				    catch(IllegalStateException e){}
				    mp.release();
				    
				    // close this activity
				    finish();
				}
			}
		};
		splashTimer.start();
    }
    
	@Override
	protected void onPause() 
	{
		MobclickAgent.onPause(this);
		super.onPause();
		// Stops the endless vibration whenever the screen leaves the foreground; any failure is
		// ignored.
		try{vibratorEngine.cancel();}
		catch(Exception e1){}
		m_bPaused = true;
    }
    
    protected void onResume() 
    {
    	MobclickAgent.onResume(this);
    	super.onResume();
    	m_bPaused = false;
    }
    
    /**
     * The empty body keeps the back key from closing the screen before the thread finishes it.
     */
    @Override
    public void onBackPressed() {
    	// do nothing
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	return super.onKeyDown(keyCode, event);
}
}
