/*
 * Menu screen that shows a banner ad and preloads a full-screen ad. It lets the player choose
 * one-player, two-player or wireless mode; each choice stores the mode in the shared DataSet state
 * and opens the difficulty menu. The help button opens the help screen, and tapping the logo opens
 * a web page in the browser. Pressing back resets the shared DataSet options to their defaults
 * before closing. Analytics events are logged inside a session opened in onStart and closed in
 * onStop.
 */
package com.fenvanix.platinumairhockey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.altarel.glow.soccer.dual.airhockey.R;

public class PlayerMenuVip extends Activity{
	private Button player1_btn, player2_btn, wireless_btn, help_btn;
	private Context context;
	ImageView logo;
	EditText trackName;
	Integer semaphore = new Integer(777);

	private boolean clicked = false;
	private int counter = 0;
	private InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content, or Android
		// throws, so this call has to stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		setContentView(R.layout.player_menu_vip);
		// Any exception while loading the banner is dropped here, so the rest of the menu still
		// sets up.
		try {
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} catch (Exception e1) {

		}
		// The interstitial is only requested here; the mode listeners show it later if it has
		// finished loading by then.
		try {
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.admob_publisher_id_intesitial));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		} catch (Exception e) {

		}
		
		// The buttons are looked up only after setContentView, because findViewById searches the
		// layout it inflated.
		player1_btn = (Button) findViewById(R.id.Button01);
		player2_btn = (Button) findViewById(R.id.player2Btn);
		wireless_btn = (Button) findViewById(R.id.wirelessPlayer2Btn);
		help_btn = (Button) findViewById(R.id.Button05);

		player1_btn.setOnClickListener(player1_listener);
		player2_btn.setOnClickListener(player2_listener);
		wireless_btn.setOnClickListener(wireless_listener);
		help_btn.setOnClickListener(help_listener);

		logo = (ImageView) findViewById(R.id.imageView1);
		logo.setOnClickListener(new OnClickListener() {
	          public void onClick(View arg0) {//This is the onClick trigger for your event
	            Uri uri = Uri.parse("http://www.vendor-site.example");
	            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
	            startActivity(browserIntent);
	          }
	    });
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back restores the defaults (pointsValue 7, medium difficulty, the classic background,
		// firstTimeLaunch set) and then finishes this activity; super still receives the key
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DataSet.pointsValue = 7;
	
			DataSet.mediumLevel = true;
			DataSet.easyLevel = false;
			DataSet.hardLevel = false;
			DataSet.classicbg = true;
			DataSet.bbbg = false;
			DataSet.soccerbg = false;
			DataSet.casinobg = false;
			DataSet.phbg = false;
			DataSet.firstTimeLaunch = true;
			FlurryAgent.onEvent("Replay Button Pressed, TOTAL COUNTS SESSION ENDED");
			FlurryAgent.onPageView();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	OnClickListener player1_listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			FlurryAgent.onEvent("Player 1 Button Pressed");
			FlurryAgent.onPageView();
			// Mode value set before the next screen starts: PLAYER1 here, PLAYER2 for two players,
			// WIRELESS_PLAYER2 for wireless.
			DataSet.playerMenu = DataSet.PLAYER1;
			startActivity(new Intent(v.getContext(), DifficultyMenuVip.class));
			// The ad is shown only if it has loaded; otherwise the click just opens the difficulty
			// menu without one.
			if (interstitial.isLoaded()){
				interstitial.show();
			}
		}
	};

	OnClickListener player2_listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			FlurryAgent.onEvent("Player 2 Button Pressed");
			FlurryAgent.onPageView();
			DataSet.playerMenu = DataSet.PLAYER2;
			startActivity(new Intent(v.getContext(), DifficultyMenuVip.class));
			if (interstitial.isLoaded()){
				interstitial.show();
			}
		}
	};

	OnClickListener wireless_listener = new OnClickListener() {
		public void onClick(View v) {
			FlurryAgent.onEvent("Wireless 2 Player Button Pressed");
			FlurryAgent.onPageView();
			DataSet.playerMenu = DataSet.WIRELESS_PLAYER2;
			startActivity(new Intent(v.getContext(), DifficultyMenuVip.class));
			if (interstitial.isLoaded()){
				interstitial.show();
			}
		}
	};

	OnClickListener help_listener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Unlike the mode buttons, help changes no DataSet value and shows no ad.
			startActivity(new Intent(v.getContext(), Help.class));
		}
	};
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Location reporting is switched off before the session starts, and onStop ends that same
		// session, so each start and stop pair brackets one session.
		FlurryAgent.setReportLocation(false);
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

	@Override 
	protected void onStop()
	{
		super.onStop();
	  FlurryAgent.onEndSession(this);
	}
}
