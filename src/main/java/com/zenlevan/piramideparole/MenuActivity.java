/*
 * Menu screen where the player picks one of three difficulty buttons and then starts a game. The
 * current choice is kept only in the button backgrounds. Each selector listener paints its own
 * button with the green drawable and the other two with the plain one, and the start listener
 * reads those backgrounds to decide which extras to pass to MainActivity. onCreate sends an
 * analytics screen hit, requests an interstitial ad that shows itself as soon as it loads, looks
 * up the views and then calls initEvent. initEvent must run after the views are found. The three
 * image views open store pages or a share chooser.
 */
package com.zenlevan.piramideparole;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

public class MenuActivity extends Activity {	
	// All Button 
	private Button easyLevel ; 
	private Button training ; 
	private Button hardLevel ;
	private Button startquiz ;
	// All Button Image
	private ImageView settings ; 
	private ImageView  moreApps ; 
	private ImageView rateMe ; 
	// Press Button Green Color Image
	private Drawable drawablegreen , drawable ;
	// Just a textview 
	private TextView appName ;	
	/**
	 * These flags are set by the hard and easy selectors and nothing resets them, so once set they
	 * stay true for the life of the activity.
	 */
	private boolean comefromhardlevel = false; 
	private boolean comefromeasylevel = false;
	private InterstitialAd interstitial;
	
	// Interstitial ad unit id
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID"; 

	@Override
	protected void onCreate( Bundle savedInstanceState) {    
		super.onCreate( savedInstanceState );
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The cast requires the application class declared for the app to be AppController.
		Tracker t = ((AppController)getApplication()).getTracker(AppController.TrackerName.APP_TRACKER);

		GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);

		t.setScreenName("MainActivity");
		t.send(new HitBuilders.AppViewBuilder().build());

		setContentView( R.layout.activity_menu );    
		interstitial = new InterstitialAd (this);
		interstitial.setAdUnitId(AD_UNIT_ID);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		
		interstitial.loadAd(adRequest);
		
		// The listener is attached after loadAd, so the ad is shown as soon as loading completes.
		// displayInterstitial checks isLoaded again before calling show.
		interstitial.setAdListener(new AdListener() {
		    public void onAdLoaded() {
		    	displayInterstitial();
		    }
		});
		
		
		appName   = ( TextView ) findViewById( R.id.applicationname ); // Textview

		Typeface font = Typeface.createFromAsset(getAssets(), "gfsuc1.ttf");
		appName.setTypeface(font);

		Resources res = getResources();	
		drawablegreen   = res.getDrawable(R.drawable.button_green);	
		drawable   = res.getDrawable(R.drawable.button);	

		training = ( Button) findViewById( R.id.moyen );
		easyLevel = ( Button) findViewById( R.id.easy );
		hardLevel = ( Button) findViewById( R.id.hard );
		startquiz = ( Button) findViewById( R.id.cparti );

		settings   = ( ImageView ) findViewById( R.id.settings );	
		moreApps   = ( ImageView ) findViewById( R.id.more_app );
		rateMe   = ( ImageView ) findViewById( R.id.rate_me );
		// Training is the default choice. The start listener relies on exactly one button carrying
		// drawablegreen.
		training.setBackgroundDrawable(drawablegreen);
		initEvent();


	}	

	/*************** All event function ***********/

	private void initEvent(){

		training.setOnClickListener(selectTraining);
		hardLevel.setOnClickListener(selectHard);	
		easyLevel.setOnClickListener(selectEasy);
		startquiz.setOnClickListener(start);
		// As wired, rateMe opens the share chooser, settings opens the publisher search, and
		// moreApps opens this app's rating page.
		rateMe.setOnClickListener(share); 
		settings.setOnClickListener(moreApplication); 
		moreApps.setOnClickListener(rateMyApp);
		
	}

	OnClickListener selectTraining = new OnClickListener() {
		public void onClick(View v) {
			training.setBackgroundDrawable(drawablegreen);
			easyLevel.setBackgroundDrawable(drawable);
			hardLevel.setBackgroundDrawable(drawable);
		}
	};

	OnClickListener selectHard = new OnClickListener() {
		public void onClick(View v) {
			// Only the flag is set here; the green background is what actually marks the choice
			// for the start listener.
			comefromhardlevel = true;
			training.setBackgroundDrawable(drawable);
			easyLevel.setBackgroundDrawable(drawable);
			hardLevel.setBackgroundDrawable(drawablegreen);
		}
	};

	OnClickListener selectEasy = new OnClickListener() {
		public void onClick(View v) {
			comefromeasylevel = true;
			training.setBackgroundDrawable(drawable);
			easyLevel.setBackgroundDrawable(drawablegreen);
			hardLevel.setBackgroundDrawable(drawable);
		}
	};	


	OnClickListener moreApplication = new OnClickListener() {
		public void onClick(View v) {
			// A market: URI is tried first. If no app can handle it, startActivity throws
			// ActivityNotFoundException and the web store URL is opened instead.
			Uri uri = Uri.parse("market://search?q=pub:Sample-Studio");
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/search?q=pub:Sample-Studio")));
			}
		}
	};	



	OnClickListener rateMyApp = new OnClickListener() {
		public void onClick(View v) {
			// getPackageName makes the store link point at whichever package is installed.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
			}
		}
	};

	OnClickListener share = new OnClickListener() {
		public void onClick(View v) {
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);   
			// createChooser lets the user pick any app that accepts text/plain.
			sendIntent.putExtra(Intent.EXTRA_TEXT, "Faites chauffer votre cerveau avec Pyramots !! : \nhttps://play.google.com/store/apps/details?id=" + getPackageName());
			sendIntent.setType("text/plain"); 
			startActivity(Intent.createChooser(sendIntent,"Share Avec ..."));		

		}
	};
	OnClickListener start = new OnClickListener() {	

		public void onClick(View v) {
			// Drawable does not override equals, so this is an identity check against the single
			// drawablegreen instance. Because each selector leaves exactly one button green, only
			// one of the three branches starts MainActivity.
			if(training.getBackground().equals(drawablegreen)){

				Intent i = new Intent(MenuActivity.this, MainActivity.class);
				startActivity(i);
			} 
			if(easyLevel.getBackground().equals(drawablegreen)){

				Intent i = new Intent(MenuActivity.this, MainActivity.class);
				// Easy start sends "comefromeasy" with the flag, which is true here because
				// selectEasy both set it and painted this button green.
				i.putExtra("comefromeasy", comefromeasylevel);
				startActivity(i);
			} 
			if(hardLevel.getBackground().equals(drawablegreen)){			

				Intent i = new Intent(MenuActivity.this, MainActivity.class);
				i.putExtra("comefromhard", comefromhardlevel);
				startActivity(i);

			}

		}
	};
	
	
	/**
	 * isLoaded guards against calling show before the ad has finished loading.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	    	interstitial.show();
	    }
	  }

}
