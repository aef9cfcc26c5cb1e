/*
 * Shows the rating screen and plays a waiting sound. A rating above two opens the app's store
 * page, and any lower rating closes the screen. The menu key opens a share chooser that carries
 * the store link. The player started in onCreate is released in onDestroy.
 */
package com.fennemex.scary.baby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.umeng.analytics.MobclickAgent;

public class RateActivity extends Activity implements RatingBar.OnRatingBarChangeListener {
	LinearLayout mainLayout;
	// To use the AudioManager
	AudioManager audioManager;
	//Mediaplayer
	MediaPlayer mp;
	
    private RatingBar rating;
	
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
        setContentView(R.layout.rate);
        
		mainLayout = (LinearLayout) findViewById(R.id.ratelayout);

    	audioManager = (AudioManager)getApplicationContext().getSystemService
         	   (Context.AUDIO_SERVICE);         	   
    	
    	rating= (RatingBar) findViewById(R.id.ratingBar1);
    	// This activity is the listener, so every rating change comes to onRatingChanged.
    	rating.setOnRatingBarChangeListener(this);
		mp = MediaPlayer.create(this, R.raw.waiting);
		mp.start();
		
    }

	@Override
	protected void onPause() 
	{
		MobclickAgent.onPause(this);
		super.onPause();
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
    
    @Override
    protected void onDestroy() 
    {
    	// Stops the waiting sound and frees the player once the screen closes.
    	mp.release();
    	super.onDestroy();
    }
    
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) 
    {
    	// This reads the bar rather than the float parameter, which shares the field's name. For
    	// example, 3 stars opens the market URI, while 2 stars closes the screen.
    	if (ratingBar.getRating() > 2)
    	{
    	     // The URI is the market details prefix plus the package name, which the device's
    	     // store app handles.
    	     Intent goToMarket = new Intent(Intent.ACTION_VIEW)
    	            .setData(Uri.parse(Constants.GOOGLE_MARKET_APP_DETAIL + Constants.APP_PACKAGE));
    	    	    startActivity(goToMarket);
    	}
    	else 
    	{
    		finish();
    	}
    }
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
    	// On a menu press it sends a plain-text share with a localized subject and the Play Store
    	// web link, offered through a chooser titled with the share string.
    	if (keyCode == KeyEvent.KEYCODE_MENU) 
    	{
        	Intent i = new Intent(Intent.ACTION_SEND);
        	i.setType("text/plain");
        	i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.come_near));
        	i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + Constants.APP_PACKAGE);
        	startActivity(Intent.createChooser(i, getString(R.string.share)));    		
    	}
    	// The menu press still reaches the default handling after the share is started, and other
    	// keys go to it directly.
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onBackPressed() {
    	// Back simply closes this screen, unlike the monster screen, which ignores it.
    	finish();
    }
}
