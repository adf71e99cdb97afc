/*
 * Venue selection screen shown before a match. Tapping one of five venue buttons writes that
 * venue's font, colours, background, paddle and ball choices into static DataSet fields and
 * highlights only that button. Play reads DataSet.playerMenu to launch a single-player, local
 * two-player or wireless game. The selection flags are copied from DataSet into instance fields
 * when the activity is constructed, and setSelected uses them in onCreate to restore the last
 * highlight. For wireless play, a one-second multicast search decides whether this device joins a
 * found server or hosts one itself, with clicked and the semaphore lock keeping repeated taps from
 * starting another search.
 */
package com.fenvanix.platinumairhockey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import client.Client;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.altarel.glow.soccer.dual.airhockey.R;

import java.util.Timer;
import java.util.TimerTask;

import multicast.MulticastClient;
import multicast.MulticastServer;

public class DifficultyMenuVipPart2 extends Activity implements View.OnClickListener {

	/**
	 * Assigned in onCreate; each venue listener repaints all five venue buttons on every tap so
	 * exactly one shows its selected drawable.
	 */
	public Button back_btn, help_btn, play_btn, classic_btn, casino_btn,
				  basketball_btn, soccer_btn, prehistoric_btn;
	
	
	/**
	 * Read and written only by inc_listener and dec_listener, both of which skip their work while
	 * it is null.
	 */
	public TextView points_text;
	// ===========================================================
	// Fields
	// ===========================================================
	Integer semaphore = new Integer(777);
	/**
	 * Set inside the lock when a wireless search starts and cleared by the timer task when it
	 * ends; while true, further play taps return early without starting another search.
	 */
	private boolean clicked = false;
	private int counter = 0;
	
	// Server search dialog id and server IP input field
	private static final int DIALOG1_KEY = 0;
	/**
	 * Replaced with a new EditText each time dialogClickListener builds the manual IP prompt;
	 * dialogClickListenerT reads its text as the server address, so that prompt must have been
	 * built first.
	 */
	EditText trackName;
	
	private InterstitialAd interstitial;
	ImageView logo;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
		// Must run before setContentView below, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.difficulty_menu_vip_part2);
		
		classic_btn				= (Button)findViewById(R.id.classicBtn);
		casino_btn				= (Button)findViewById(R.id.casinoBtn);
		basketball_btn			= (Button)findViewById(R.id.basketballBtn);
		soccer_btn				= (Button)findViewById(R.id.soccerBtn);
		prehistoric_btn			= (Button)findViewById(R.id.prehistoricBtn);
		back_btn				= (Button)findViewById(R.id.backBtn);
		help_btn				= (Button)findViewById(R.id.helpBtn);
		play_btn				= (Button)findViewById(R.id.playBtn);
		
		classic_btn.setOnClickListener(classic_listener);
		casino_btn.setOnClickListener(casino_listener);
		basketball_btn.setOnClickListener(basketball_listener);
		soccer_btn.setOnClickListener(soccer_listener);
		prehistoric_btn.setOnClickListener(prehistoric_listener);
		back_btn.setOnClickListener(back_listener);
		help_btn.setOnClickListener(help_listener);
		play_btn.setOnClickListener(play_listener);
		// Enabled on every creation because the wireless branch of play_listener disables it while
		// a search runs.
		play_btn.setEnabled(true);
		
		logo = (ImageView) findViewById(R.id.imageView1);
		// Tapping the logo hands a fixed web address to an ACTION_VIEW intent, which opens it
		// outside the game.
		logo.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0){
				Uri uri = Uri.parse("http://www.game-site.example");
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(browserIntent);
			}
		});
		// Must follow the findViewById calls above because it sets backgrounds on those buttons;
		// the flags it reads were captured at construction.
		setSelected();
		
		//admob interstitial
		try{
		// Any exception thrown during interstitial setup is caught and dropped, so the menu still
		// opens without that ad.
		interstitial = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId(getString(R.string.admob_publisher_id_intesitial));
		
		AdRequest adRequest = new AdRequest.Builder().build();
	
		// Begin loading your interstitial
		interstitial.loadAd(adRequest);
		}catch(Exception e){
			
		}
		//admob banner
		try{
		// The banner has its own try block, so a failure in interstitial setup does not also skip
		// the banner, and vice versa.
		AdView mAdView = (AdView)findViewById(R.id.adView);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest2);
		}catch(Exception e){
			
		}
		
	}
	/**
	 * Only buttons whose flag is true get their selected drawable. The others keep the background
	 * from the layout, because this method never sets an unselected drawable.
	 */
	public void setSelected()
	{
		if (classicselected){
			classic_btn.setBackgroundResource(R.drawable.classicselected);
		}
		if (bbselected){
			basketball_btn.setBackgroundResource(R.drawable.basketballselected);
		}
		
		if (soccerselected){
			soccer_btn.setBackgroundResource(R.drawable.soccerselected);
		}
		
		if (casinoselected){
			casino_btn.setBackgroundResource(R.drawable.casinoselected);
		}
		if (phselected){
			prehistoric_btn.setBackgroundResource(R.drawable.prehistoricselected);
		}
		
	}
		
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    ProgressDialog progressDialog = null;
	    switch(id) {
	    case DIALOG1_KEY:
	    	progressDialog = new ProgressDialog(this);
	        progressDialog.setMessage("Please wait while searching for server...");
	        progressDialog.setIndeterminate(true);
	        progressDialog.setCancelable(true);
	        dialog = progressDialog;
	        break;
	    default:
	        dialog = null;
	        break;
	    }
	    return dialog;
	}
	
	/**
	 * Starts true and is cleared by the first tap on inc, dec or any venue except classic; nothing
	 * in this class sets it back to true.
	 */
	private boolean mcunselected = true;
	/**
	 * These initializers run when the instance is constructed, before onCreate, so they hold the
	 * DataSet values at that moment and do not follow later changes.
	 */
	protected boolean easyselected = DataSet.easyLevel;
	protected boolean mediumselected = DataSet.mediumLevel;
	protected boolean hardselected = DataSet.hardLevel;
	protected boolean classicselected = DataSet.classicbg;
	protected boolean bbselected = DataSet.bbbg;
	protected boolean soccerselected = DataSet.soccerbg;
	protected boolean casinoselected = DataSet.casinobg;
	protected boolean phselected = DataSet.phbg;
	

	

	/**
	 * Parses the shown points and raises the value by one up to a ceiling of 15, writing it to
	 * both DataSet.pointsValue and the label. For example, 14 becomes 15, and at 15 the tap
	 * changes nothing. Text that is not a number makes Integer.valueOf throw
	 * NumberFormatException.
	 */
	View.OnClickListener inc_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			 if (mcunselected == true){
	    		 mcunselected = false;
	    		 
	    	 }
			if(points_text != null && points_text.getText() != null)
			{
				int points = Integer.valueOf(points_text.getText().toString());
				
				if(points < 15)
				{
					DataSet.pointsValue = (short) ++points;
					points_text.setText(String.valueOf(points));
				}
			}
			return;
		}
	};

	/**
	 * Mirror of inc_listener with a floor of 3: for example, 4 becomes 3, and at 3 the tap changes
	 * nothing.
	 */
	View.OnClickListener dec_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			 if (mcunselected == true){
	    		 mcunselected = false;
	    		 
	    	 }
			if(points_text != null && points_text.getText() != null)
			{
				int points = Integer.valueOf(points_text.getText().toString());
				
				if(points > 3)
				{
					DataSet.pointsValue = (short) --points;
					points_text.setText(String.valueOf(points));
				}
			}

			return;
		}
	};

	
	/**
	 * Writes all of the classic venue's settings to DataSet and repaints all five buttons; unlike
	 * the other venue listeners, it leaves mcunselected unchanged.
	 */
	View.OnClickListener classic_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			FlurryAgent.onEvent("{Classic Venue Selected");
			FlurryAgent.onPageView();
			
			DataSet.venueMenu = DataSet.CLASSIC;
			DataSet.font=DataSet.CLASSIC_FONT;
			DataSet.fontcolor=Color.BLUE;
			DataSet.fontcolorR=Color.RED;
			// Exactly one of these five flags ends up true; the next construction of this activity
			// reads them to restore the highlight.
			DataSet.classicbg = true;
			DataSet.soccerbg = false;
			DataSet.bbbg = false;
			DataSet.casinobg = false;
			DataSet.phbg = false;
			classic_btn.setBackgroundResource(R.drawable.classicselected);
			soccer_btn.setBackgroundResource(R.drawable.soccerunselected);
			basketball_btn.setBackgroundResource(R.drawable.basketballunselected);
			casino_btn.setBackgroundResource(R.drawable.casinounselected);
			prehistoric_btn.setBackgroundResource(R.drawable.prehistoricunselected);
			DataSet.background=DataSet.CLASSIC_BACKGROUNDS;
			DataSet.paddle=DataSet.CLASSIC_PADDLES;
			DataSet.ball=DataSet.CLASSIC_BALLS;
			
		}
	};
	
	

	/**
	 * Same pattern as classic_listener with the casino values; here both font colours are the same
	 * dark grey.
	 */
	View.OnClickListener casino_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{	
			FlurryAgent.onEvent("{Casino Venue Selected");
			FlurryAgent.onPageView();
			
			 if (mcunselected == true){
	    		 mcunselected = false;
	    		 classic_btn.setBackgroundResource(R.drawable.classicunselected);
	    	 }
			 DataSet.font=DataSet.CASINO_FONT;
			 DataSet.fontcolor=Color.DKGRAY;
			 DataSet.fontcolorR=Color.DKGRAY;
			 DataSet.classicbg = false;
			 DataSet.soccerbg = false;
			 DataSet.bbbg = false;
			 DataSet.casinobg = true;
			 DataSet.phbg = false;
			 classic_btn.setBackgroundResource(R.drawable.classicunselected);
			 soccer_btn.setBackgroundResource(R.drawable.soccerunselected);
			 basketball_btn.setBackgroundResource(R.drawable.basketballunselected);
			 casino_btn.setBackgroundResource(R.drawable.casinoselected);
			 prehistoric_btn.setBackgroundResource(R.drawable.prehistoricunselected);
			 
			 DataSet.venueMenu = DataSet.CASINO;
			 DataSet.background=DataSet.CASINO_BACKGROUNDS;
			 DataSet.paddle=DataSet.CASINO_PADDLES;
			 DataSet.ball=DataSet.CASINO_BALLS;
			
			
		}
	};
	
	/**
	 * Same pattern for the basketball venue, with red for both font colours.
	 */
	View.OnClickListener basketball_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			FlurryAgent.onEvent("{BasketBall Venue Selected");
			FlurryAgent.onPageView();
			
			 if (mcunselected == true){
	    		 mcunselected = false;
	    		 classic_btn.setBackgroundResource(R.drawable.classicunselected);
	    	 }
			 
			 DataSet.font=DataSet.BASKETBALL_FONT;
			 DataSet.fontcolor=Color.RED;
			 DataSet.fontcolorR=Color.RED;
			 DataSet.classicbg = false;
			 DataSet.soccerbg = false;
			 DataSet.bbbg = true;
			 DataSet.casinobg = false;
			 DataSet.phbg = false;
			
			 classic_btn.setBackgroundResource(R.drawable.classicunselected);
			 soccer_btn.setBackgroundResource(R.drawable.soccerunselected);
			 basketball_btn.setBackgroundResource(R.drawable.basketballselected);
			 casino_btn.setBackgroundResource(R.drawable.casinounselected);
			 prehistoric_btn.setBackgroundResource(R.drawable.prehistoricunselected);
			 DataSet.venueMenu = DataSet.BASKETBALL;
			 DataSet.background=DataSet.BASKETBALL_BACKGROUNDS;
			 DataSet.paddle=DataSet.BASKETBALL_PADDLES;
			 DataSet.ball=DataSet.BASKETBALL_BALLS;
			
		}
	};
	
	/**
	 * Same pattern for the soccer venue, with white for both font colours.
	 */
	View.OnClickListener soccer_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			FlurryAgent.onEvent("{SOCCER Venue Selected");
			FlurryAgent.onPageView();
			
			if (mcunselected == true){
	    		 mcunselected = false;
	    		 classic_btn.setBackgroundResource(R.drawable.classicunselected);
	    	 }
			DataSet.font=DataSet.SOCCER_FONT;
			DataSet.fontcolor=Color.WHITE;
			DataSet.fontcolorR=Color.WHITE;
			DataSet.classicbg = false;
			DataSet.soccerbg = true;
			DataSet.bbbg = false;
			DataSet.casinobg = false;
			DataSet.phbg = false;
			
			classic_btn.setBackgroundResource(R.drawable.classicunselected);
			soccer_btn.setBackgroundResource(R.drawable.soccerselected);
			basketball_btn.setBackgroundResource(R.drawable.basketballunselected);
			casino_btn.setBackgroundResource(R.drawable.casinounselected);
			prehistoric_btn.setBackgroundResource(R.drawable.prehistoricunselected);
			DataSet.venueMenu = DataSet.SOCCER;
			DataSet.background=DataSet.SOCCER_BACKGROUNDS;
			DataSet.paddle=DataSet.SOCCER_PADDLES;
			DataSet.ball=DataSet.SOCCER_BALLS;
			
		}
	};
	
	/**
	 * Same pattern for the prehistoric venue, with white for both font colours.
	 */
	View.OnClickListener prehistoric_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			FlurryAgent.onEvent("{PREHISTORIC Venue Selected");
			FlurryAgent.onPageView();
			
			 if (mcunselected == true){
	    		 mcunselected = false;
	    		 classic_btn.setBackgroundResource(R.drawable.classicunselected);
	    	 }
			 
			 DataSet.font=DataSet.PREHISTORIC_FONT;
			 DataSet.fontcolor=Color.WHITE;
			 DataSet.fontcolorR=Color.WHITE;
			 DataSet.classicbg = false;
			 DataSet.soccerbg = false;
			 DataSet.bbbg = false;
			 DataSet.casinobg = false;
			 DataSet.phbg = true;
			
			 classic_btn.setBackgroundResource(R.drawable.classicunselected);
			 soccer_btn.setBackgroundResource(R.drawable.soccerunselected);
			 basketball_btn.setBackgroundResource(R.drawable.basketballunselected);
			 casino_btn.setBackgroundResource(R.drawable.casinounselected);
			 prehistoric_btn.setBackgroundResource(R.drawable.prehistoricselected);
			 DataSet.venueMenu=DataSet.PREHISTORIC;
			 DataSet.background=DataSet.PREHISTORIC_BACKGROUNDS;
			 DataSet.paddle=DataSet.PREHISTORIC_PADDLES;
			 DataSet.ball=DataSet.PREHISTORIC_BALLS;
				
		}
	};
	
	
	/**
	 * Shows the pressed drawable and then finishes, returning to the activity that started this
	 * one; venue choices already written to DataSet stay as they are.
	 */
	View.OnClickListener back_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			back_btn.setBackgroundResource(R.drawable.backselected);
			finish();
			
		}
	};
	
	/**
	 * Opens Help on top of this menu, which stays in the back stack, so Help's back button returns
	 * here.
	 */
	View.OnClickListener help_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{	
			help_btn.setBackgroundResource(R.drawable.helpselected);
			
			startActivity(new Intent(v.getContext(), Help.class));	
		}
	};

	/**
	 * Chooses the game from DataSet.playerMenu using three separate checks. If the value matches
	 * none of them, the tap only logs the event and changes the button drawable.
	 */
	View.OnClickListener play_listener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			FlurryAgent.onEvent("Game Played");
			FlurryAgent.onPageView();

			play_btn.setBackgroundResource(R.drawable.playselected);
			if(DataSet.playerMenu == DataSet.PLAYER2)
			{
				FlurryAgent.onEvent("Player 2 Game Started");
				FlurryAgent.onPageView();
				
				startActivity(new Intent(v.getContext(), TwoPlayerGame.class));
				// Finishing after the launch removes this menu, so leaving the game does not
				// return here.
				finish();
			}
			
			if(DataSet.playerMenu == DataSet.PLAYER1)
			{
				FlurryAgent.onEvent("Player 1 Game Started");
				FlurryAgent.onPageView();
				
				startActivity(new Intent(v.getContext(), SinglePlayerGame.class));
				finish();
			}
			
			if(DataSet.playerMenu == DataSet.WIRELESS_PLAYER2)
			{
				FlurryAgent.onEvent("Wireless 2 Player Game Started");
				FlurryAgent.onPageView();
				
				// Shows the spinner built in onCreateDialog while the search runs.
				showDialog(DIALOG1_KEY);
				synchronized (semaphore) {
					// Both addresses are cleared so that an address left by an earlier search is
					// not read as a reply; the timer task below tests ServerIP for emptiness.
					Client.IP = "";
					MulticastServer.ServerIP = "";
					if(clicked){return;}
					clicked = true;
					play_btn.setEnabled(false);
					
					MulticastServer multicastServer = new MulticastServer();
					// The timer task reads MulticastServer.ServerIP one second after this start.
					multicastServer.start();
					
					// After a second, host a game if no server answered, otherwise join the found one
					Timer searchTimer = new Timer();
					// Runs once, 1000 ms later, on the timer's own background thread rather than
					// the UI thread.
					searchTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						// An empty address means no server was found within the second, so this
						// device hosts. It opens TwoPlayerGameServer and starts a MulticastClient
						// with noClientConnected set.
						if(MulticastServer.ServerIP.equals("")){
							startActivity(new Intent(DifficultyMenuVipPart2.this, TwoPlayerGameServer.class));
							MulticastClient.noClientConnected=true;
							MulticastClient multicastClient = new MulticastClient();
							multicastClient.start();
						}else{
							// Otherwise the found address becomes the client's target before
							// TwoPlayerClient opens.
							Client.IP = MulticastServer.ServerIP;
							startActivity(new Intent(DifficultyMenuVipPart2.this, TwoPlayerClient.class));
						}
							// Reset outside the lock. The activity finishes either way, and the
							// timer's thread ends with this one task.
							clicked = false;
							finish();
							searchTimer.cancel();
						}
					}, 1000);
					}
			}
		}
	};
	
	/**
	 * Handles the host-or-join choice. Positive opens TwoPlayerGameServer. Negative builds a
	 * prompt around a new EditText in trackName, whose buttons are handled by
	 * dialogClickListenerT. Any other button code does nothing.
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
	{
	    @Override
	    public void onClick(DialogInterface dialog, int which) 
	    {
	        switch (which){
	        case DialogInterface.BUTTON_POSITIVE:
	        	startActivity(new Intent(DifficultyMenuVipPart2.this, TwoPlayerGameServer.class));
	            break;

	        case DialogInterface.BUTTON_NEGATIVE:
	        	AlertDialog.Builder alert = new AlertDialog.Builder( DifficultyMenuVipPart2.this );
			    trackName = new EditText( DifficultyMenuVipPart2.this );
			    alert.setView( trackName );

		        alert.setMessage("Please Enter the IP of Server to Connect?")
		               .setPositiveButton("Ok", dialogClickListenerT)
		               .setNegativeButton("Cancel", dialogClickListenerT).show();
				 
	            break;
	        }
	    }
	};
	
	/**
	 * OK takes the typed text as Client.IP exactly as entered and opens TwoPlayerClient; Cancel
	 * finishes this activity.
	 */
	DialogInterface.OnClickListener dialogClickListenerT = new DialogInterface.OnClickListener() 
	{
	    @Override
	    public void onClick(DialogInterface dialog, int which) 
	    {
	        switch (which){
	        case DialogInterface.BUTTON_POSITIVE:
	        	Client.IP = trackName.getText().toString();
	        	
	        	startActivity(new Intent(DifficultyMenuVipPart2.this, TwoPlayerClient.class));
	            break;

	        case DialogInterface.BUTTON_NEGATIVE:
	        	finish();
	            break;
	        }
	    }
	};
	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
	

			}
		} catch (Exception e) {
			System.out.println("Exception--------Exception");
		}
	}
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		return super.onKeyDown(pKeyCode, pEvent);
	}
	@Override
	protected void onStart() {
		super.onStart();

		// Enables use of Yahoo Flurry Analytics
		FlurryAgent.setReportLocation(false);
		// The session opened here is closed in onStop, so each visible period of this activity is
		// reported as one session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		
			
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Flurry Stop Session
		FlurryAgent.onEndSession(this);
	}
}
