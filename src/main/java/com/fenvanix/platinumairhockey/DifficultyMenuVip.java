/*
 * Lets the player choose a difficulty, a venue theme and a points target before a match, and
 * writes each choice into static fields of DataSet (and SinglePlayerGame for difficulty) where
 * later screens can read them. onCreate binds the views, gives each button its own listener,
 * restores the highlights through setSelected, and starts loading a banner, an interstitial and
 * the Prm ads. Each difficulty or venue listener sets its own flag true and its siblings false,
 * swaps the button backgrounds to match, and sets the values derived from that choice. onResume
 * and onBackPressed try cached ad types in a fixed fallback order, and onStart and onStop open and
 * close a Flurry session.
 */
package com.fenvanix.platinumairhockey;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.uqnc.vrld184264.AdListener;
import com.uqnc.vrld184264.Prm;

public class DifficultyMenuVip extends Activity implements View.OnClickListener{
	private Context contxt;
	Integer semaphore = new Integer(777);

	public Button easy_btn;
	public Button medium_btn;
	public Button hard_btn;
    public Button dec_btn;
    public Button inc_btn;
    public Button back_btn;
    public Button help_btn;
    public Button classic_btn;
    public Button casino_btn;
    public Button basketball_btn;
    public Button soccer_btn;
    public Button prehistoric_btn;
    public Button play_btn;
    
    public TextView points_text;
    ImageView logo;
    EditText trackName;
    private boolean clicked=false;
    private int counter=0;
    /**
     * Starts true and is cleared by the first click on points, easy, hard or any venue except
     * classic. On that first clear, the easy, hard and venue listeners also reset the medium
     * background, and the venue listeners reset classic as well. The medium and classic listeners
     * never read or clear it.
     */
    private boolean mcunselected=true;

    private InterstitialAd interstitial;
    private Prm prm;    
    /**
     * These are copies of the DataSet flags taken when the activity instance is built. setSelected
     * reads these copies, not the live DataSet fields, so the highlights match the state at
     * construction.
     */
    protected boolean easyselected=DataSet.easyLevel;
    protected boolean mediumselected=DataSet.mediumLevel;
    protected boolean hardselected=DataSet.hardLevel;
    protected boolean classicselected=DataSet.classicbg;
    protected boolean bbselected=DataSet.bbbg;
    protected boolean soccerselected=DataSet.soccerbg;
    protected boolean casinoselected=DataSet.casinobg;
    protected boolean phselected=DataSet.phbg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Locks the screen to reverse portrait for this menu.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
        // The platform requires requestWindowFeature before setContentView and throws if it comes
        // after, so this must stay above the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contxt = this;
        setContentView(R.layout.difficulty_menu_vip);
        
        points_text = (TextView)findViewById(R.id.pointsText);
    	easy_btn = (Button)findViewById(R.id.easyBtn);
    	medium_btn = (Button)findViewById(R.id.mediumBtn);
    	hard_btn = (Button)findViewById(R.id.hardBtn);

        inc_btn = (Button)findViewById(R.id.nextBtn);
    	dec_btn = (Button)findViewById(R.id.prevBtn);

    	
    	classic_btn = (Button)findViewById(R.id.classicBtn);
    	casino_btn = (Button)findViewById(R.id.casinoBtn);
    	basketball_btn = (Button)findViewById(R.id.basketballBtn);

    	soccer_btn = (Button)findViewById(R.id.soccerBtn);
    	prehistoric_btn = (Button)findViewById(R.id.prehistoricBtn);

    	
    	back_btn = (Button)findViewById(R.id.backBtn);
    	help_btn = (Button)findViewById(R.id.helpBtn);
    	play_btn = (Button)findViewById(R.id.playBtn);
	    	
        inc_btn.setOnClickListener(inc_listener);
        dec_btn.setOnClickListener(dec_listener);

    	easy_btn.setOnClickListener(easy_listener);
    	medium_btn.setOnClickListener(medium_listener);
    	hard_btn.setOnClickListener(hard_listener);
    	
    	classic_btn.setOnClickListener(classic_listener);
        casino_btn.setOnClickListener(casino_listener);
    	basketball_btn.setOnClickListener(basketball_listener);
    	
        soccer_btn.setOnClickListener(soccer_listener);    	
        prehistoric_btn.setOnClickListener(prehistoric_listener);

        back_btn.setOnClickListener(back_listener);
        help_btn.setOnClickListener(help_listener);
    	play_btn.setOnClickListener(play_listener);
    	
    	play_btn.setEnabled(true);
    	logo = (ImageView)findViewById(R.id.imageView1);
    	    	
    	// Tapping the logo opens a fixed web address through ACTION_VIEW. startActivity throws
    	// ActivityNotFoundException when no installed app can handle the intent.
    	logo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
            	Uri uri = Uri.parse("http://www.game-site.example");
            	Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            	startActivity(browserIntent);

            }
        });  
    	// The inc and dec listeners parse this text back into a number, so it must stay a plain
    	// integer string.
    	points_text.setText(String.valueOf(DataSet.pointsValue)); 

		// Runs only after every button is bound, because it calls setBackgroundResource on them.
		setSelected();
		// The interstitial loads in the background. onBackPressed and onResume show it only as a
		// last fallback and only once it has loaded. Any exception here is swallowed so the menu
		// still opens.
		try{
			interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.admob_publisher_id_intesitial));

			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();
	  
			// Begin loading your interstitial.
	  	interstitial.loadAd(adRequest);
			} catch(Exception ex){}

        
    	// The banner load is wrapped the same way, so a failed ad never stops the screen from
    	// showing.
    	try{
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
    	
    	    } catch(Exception e){}

    	
			// prm is first set here. onResume and onBackPressed use it for the cached smartwall,
			// appwall and overlay ads.
			if (prm == null) {
				prm = new Prm(this, null, true);
				prm.runSmartWallAd();

			}
	}
 	  
    /**
     * Raises the points target by one with a ceiling of 15. For example, 14 becomes 15, and a
     * press at 15 changes nothing. Integer.valueOf throws NumberFormatException if the text is not
     * a number.
     */
    View.OnClickListener inc_listener = new View.OnClickListener() { 
        public void onClick(View v) { 
        	if (mcunselected){
        		mcunselected = false;
        	}
        	if(points_text!=null && points_text.getText()!=null){  		

      			 
        		int mypoints = Integer.valueOf(points_text.getText().toString());

         	if(mypoints < 15){
         		// The value is written to DataSet and to the text view together, so the stored
         		// target and the display stay equal.
         		DataSet.pointsValue = (short)(mypoints + 1);
        		 points_text.setText(String.valueOf(mypoints + 1));
        		}
        	}
              
        }          
    }; 
 
	
    /**
     * Lowers the target by one with a floor of 3. For example, 4 becomes 3, and a press at 3
     * changes nothing. The starting value comes from DataSet and is not clamped here.
     */
    View.OnClickListener dec_listener = new View.OnClickListener() { 
        public void onClick(View v) { 
        	if (mcunselected){
        		mcunselected = false;
        	}
        	if(points_text!=null && points_text.getText()!=null){  		

      			 
        		int mypoints = Integer.valueOf(points_text.getText().toString());

         	if(mypoints > 3){
         		DataSet.pointsValue = (short)(mypoints - 1);
        		 points_text.setText(String.valueOf(mypoints - 1));
        		}
        	}
            
        }          
    }; 

    
    /**
     * Logs the selection to Flurry, then sets easy as the single chosen level.
     */
    View.OnClickListener easy_listener = new View.OnClickListener() { 
        public void onClick(View v) { 
        	FlurryAgent.onEvent("Player 1 Easy Selected");
    				FlurryAgent.onPageView();
        	if (mcunselected){
        		mcunselected = false;
        		medium_btn.setBackgroundResource(R.drawable.mediumunselected);
        	}

	    		// Exactly one of the three level flags stays true, because setSelected highlights
	    		// every true flag on its own the next time the screen is built.
	    		DataSet.easyLevel=true; 	
	    		DataSet.mediumLevel=false; 	
	    		DataSet.hardLevel=false;
	    		
	    		medium_btn.setBackgroundResource(R.drawable.mediumunselected);
	    		hard_btn.setBackgroundResource(R.drawable.hardunselected);   		
	    		easy_btn.setBackgroundResource(R.drawable.easyselected);
	    		// The difficulty is stored in four places: the DataSet level, the maximum ball
	    		// speed, and the two SinglePlayerGame levels. All four must change together, or
	    		// the game will mix settings from two levels.
	    		DataSet.difficultyLevel = DataSet.EASY;
	    		DataSet.BALL_MAX_SPEED = PongConstants.EASY_SPEED;
	    		SinglePlayerGame.GAME_DIFICULTY_LEVEL = PongConstants.EASY;
	    		SinglePlayerGame.GAME_DIFICULTY_LEVEL_O = PongConstants.EASY_O;
	    		
        } 
    };

    
    /**
     * Same steps as easy, but it never checks or clears mcunselected.
     */
    View.OnClickListener medium_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	FlurryAgent.onEvent("Player 1 Medium Selected");
    				FlurryAgent.onPageView();

	    		DataSet.easyLevel=false; 	
	    		DataSet.mediumLevel=true; 	
	    		DataSet.hardLevel=false;
	    		easy_btn.setBackgroundResource(R.drawable.easyunselected);
	    		hard_btn.setBackgroundResource(R.drawable.hardunselected);
	    		medium_btn.setBackgroundResource(R.drawable.mediumselected);
	    		DataSet.difficultyLevel = DataSet.MEDIUM;
	    		DataSet.BALL_MAX_SPEED = PongConstants.MEDIUM_SPEED;
	    		SinglePlayerGame.GAME_DIFICULTY_LEVEL = PongConstants.MEDIUM;
	    		SinglePlayerGame.GAME_DIFICULTY_LEVEL_O = PongConstants.MEDIUM_O;
	    		
        }         
    }; 
    
    
    /**
     * Mirrors easy, with the hard flag, drawables and PongConstants values.
     */
    View.OnClickListener hard_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	FlurryAgent.onEvent("Player 1 Hard Selected");
    				FlurryAgent.onPageView();
        	if (mcunselected){
        		mcunselected = false;
        		medium_btn.setBackgroundResource(R.drawable.mediumunselected);
        	}

	    		DataSet.easyLevel=false; 	
	    		DataSet.mediumLevel=false; 	
	    		DataSet.hardLevel=true;
	    		easy_btn.setBackgroundResource(R.drawable.easyunselected);
	    		medium_btn.setBackgroundResource(R.drawable.mediumunselected);
	    		hard_btn.setBackgroundResource(R.drawable.hardselected);
	    		DataSet.difficultyLevel = DataSet.HARD;
	    		DataSet.BALL_MAX_SPEED = PongConstants.HARD_SPEED;
	    		SinglePlayerGame.GAME_DIFICULTY_LEVEL = PongConstants.HARD;
	    		SinglePlayerGame.GAME_DIFICULTY_LEVEL_O = PongConstants.HARD_O;
	    		
        }         
    };  
    

        
 
    /**
     * Makes classic the single selected venue. It sets the venue id, the font and two text colours
     * (blue and red here), the one-hot background flags, the button drawables, and the background,
     * paddle and ball sets that the game loads.
     */
    View.OnClickListener classic_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	FlurryAgent.onEvent("{Classic Venue Selected");
				FlurryAgent.onPageView();

	            DataSet.venueMenu=DataSet.CLASSIC;
	            DataSet.font=DataSet.CLASSIC_FONT;
 	            DataSet.fontcolor=Color.BLUE;
	            DataSet.fontcolorR=Color.RED;

	    		DataSet.classicbg=true;
	    		DataSet.soccerbg=false; 
	    		DataSet.bbbg=false;
	    		DataSet.casinobg=false;
	    		DataSet.phbg=false;
	    		
	    		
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
     * Follows the classic pattern for casino, with both text colours dark grey. It also resets
     * medium and classic on the first click, through mcunselected.
     */
    View.OnClickListener casino_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	FlurryAgent.onEvent("{Casino Venue Selected");
				FlurryAgent.onPageView();

            if (mcunselected){
        		mcunselected = false;
        		medium_btn.setBackgroundResource(R.drawable.mediumunselected);
        		classic_btn.setBackgroundResource(R.drawable.classicunselected);


        	}
	            
	        // Only the venue-dependent look changes here. The points target and difficulty are
	        // left as they are.
	        DataSet.font=DataSet.CASINO_FONT;
	        DataSet.fontcolor=Color.DKGRAY;
	        DataSet.fontcolorR=Color.DKGRAY;

        	DataSet.classicbg=false;
         	DataSet.soccerbg=false;
         	DataSet.bbbg=false;
         	DataSet.casinobg=true;
	    		DataSet.phbg=false;

         	classic_btn.setBackgroundResource(R.drawable.classicunselected);
    		soccer_btn.setBackgroundResource(R.drawable.soccerunselected);
    		basketball_btn.setBackgroundResource(R.drawable.basketballunselected);
    		casino_btn.setBackgroundResource(R.drawable.casinoselected);  
    		 prehistoric_btn.setBackgroundResource(R.drawable.prehistoricunselected);

        	DataSet.venueMenu=DataSet.CASINO;
            DataSet.background=DataSet.CASINO_BACKGROUNDS;
            DataSet.paddle=DataSet.CASINO_PADDLES;
            DataSet.ball=DataSet.CASINO_BALLS;
        }          
    };
    

 
    /**
     * Follows the casino pattern for basketball, with both text colours red.
     */
    View.OnClickListener basketball_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	FlurryAgent.onEvent("{BasketBall Venue Selected");
				FlurryAgent.onPageView();

            if (mcunselected){
        		mcunselected = false;
        		medium_btn.setBackgroundResource(R.drawable.mediumunselected);
        		classic_btn.setBackgroundResource(R.drawable.classicunselected);

        	}

	            DataSet.font=DataSet.BASKETBALL_FONT;
	            DataSet.fontcolor=Color.RED;
	            DataSet.fontcolorR=Color.RED;

	    		DataSet.classicbg=false;
	    		DataSet.soccerbg=false;
	    		DataSet.bbbg=true;
	    		DataSet.casinobg=false;
	    		DataSet.phbg=false;

	    		classic_btn.setBackgroundResource(R.drawable.classicunselected);	    		
	    		soccer_btn.setBackgroundResource(R.drawable.soccerunselected);
	    		basketball_btn.setBackgroundResource(R.drawable.basketballselected);
	    		casino_btn.setBackgroundResource(R.drawable.casinounselected);
	    		prehistoric_btn.setBackgroundResource(R.drawable.prehistoricunselected);

	            DataSet.venueMenu=DataSet.BASKETBALL;
	            DataSet.background=DataSet.BASKETBALL_BACKGROUNDS;
	            DataSet.paddle=DataSet.BASKETBALL_PADDLES;
	            DataSet.ball=DataSet.BASKETBALL_BALLS;
        	  
        }         
    };
    
        
    /**
     * Follows the casino pattern for soccer, with both text colours white.
     */
    View.OnClickListener soccer_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	FlurryAgent.onEvent("{SOCCER Venue Selected");
				FlurryAgent.onPageView();

            if (mcunselected){
        		mcunselected = false;
        		medium_btn.setBackgroundResource(R.drawable.mediumunselected);
        		classic_btn.setBackgroundResource(R.drawable.classicunselected);


        	}

            DataSet.font=DataSet.SOCCER_FONT;
            DataSet.fontcolor=Color.WHITE;
            DataSet.fontcolorR=Color.WHITE;

    		DataSet.classicbg=false;
    		DataSet.soccerbg=true; 
    		DataSet.bbbg=false; 
    		DataSet.casinobg=false;  
    		DataSet.phbg=false;
		
    		classic_btn.setBackgroundResource(R.drawable.classicunselected);
    		soccer_btn.setBackgroundResource(R.drawable.soccerselected);
    		basketball_btn.setBackgroundResource(R.drawable.basketballunselected);
    		casino_btn.setBackgroundResource(R.drawable.casinounselected);
    		prehistoric_btn.setBackgroundResource(R.drawable.prehistoricunselected);

            DataSet.venueMenu=DataSet.SOCCER;
            DataSet.background=DataSet.SOCCER_BACKGROUNDS;
            DataSet.paddle=DataSet.SOCCER_PADDLES;
            DataSet.ball=DataSet.SOCCER_BALLS;
          
        } 
    };

	
 
    /**
     * Follows the casino pattern for the prehistoric venue, with both text colours white.
     */
    View.OnClickListener prehistoric_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	FlurryAgent.onEvent("{PREHISTORIC Venue Selected");
				FlurryAgent.onPageView();

            if (mcunselected){
        		mcunselected = false;
        		medium_btn.setBackgroundResource(R.drawable.mediumunselected);
        		classic_btn.setBackgroundResource(R.drawable.classicunselected);

        	}
	            
	            DataSet.font=DataSet.PREHISTORIC_FONT;
 	            DataSet.fontcolor=Color.WHITE;
	            DataSet.fontcolorR=Color.WHITE;

	    		DataSet.classicbg=false;
	    		DataSet.soccerbg=false; 
	    		DataSet.bbbg=false;
	    		DataSet.casinobg=false;
	    		DataSet.phbg=true; 
	    		
	    		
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
     * Closes the screen directly through finish, so this button skips the ad attempts made in
     * onBackPressed.
     */
    View.OnClickListener back_listener = new View.OnClickListener() { 
        public void onClick(View v) {
            finish();
  
        }         
    }; 
    
    /**
     * Marks the help button as selected and opens Help. Nothing here restores the unselected
     * drawable afterwards.
     */
    View.OnClickListener help_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	help_btn.setBackgroundResource(R.drawable.helpselected);
            startActivity(new Intent(v.getContext(),Help.class));
  
        }         
    }; 
 
    
    /**
     * The choices already sit in static fields, so the next configuration screen is opened without
     * any extras.
     */
    View.OnClickListener play_listener = new View.OnClickListener() { 
        public void onClick(View v) {
        	startActivity(new Intent(v.getContext(),DifficultyMenuVipPart2.class));	
  
        }         
    }; 

    // "Yes" hosts a game, "No" asks for the server IP to join as a client
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        // The negative branch builds a prompt around a new EditText kept in trackName. Its Ok and
        // Cancel buttons are both handled by dialogClickListenerT.
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case DialogInterface.BUTTON_NEGATIVE: {
                AlertDialog.Builder builder = new AlertDialog.Builder(DifficultyMenuVip.this);
                trackName = new EditText(DifficultyMenuVip.this);
                builder.setView(trackName);
                builder.setMessage("Please Enter the IP of Server to Connect?")
                        .setPositiveButton("Ok", dialogClickListenerT)
                        .setNegativeButton("Cancel", dialogClickListenerT).show();
                break;
            }
            case DialogInterface.BUTTON_POSITIVE:
                startActivity(new Intent(DifficultyMenuVip.this, TwoPlayerGameServer.class));
                break;
            }
        }
    };

    /**
     * Ok copies the typed text into the static Client.IP before starting TwoPlayerClient, so the
     * client finds the address already set. Cancel closes this whole activity, not just the
     * dialog. This listener reads trackName, so it depends on the prompt built above.
     */
    DialogInterface.OnClickListener dialogClickListenerT = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                finish();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                Client.IP = trackName.getText().toString();
                startActivity(new Intent(DifficultyMenuVip.this, TwoPlayerClient.class));
                break;
            }
        }
    };

    
    @Override
    public void onBackPressed() {
		// Ad types are tried in the order smartwall, appwall, overlay, each only if the one before
		// threw. Whether or not an ad runs, the back press then closes this screen.
		try{
			prm.runCachedAd(this, AdListener.AdType.smartwall);
		} catch (Exception e){
			try{
				prm.runCachedAd(this, AdListener.AdType.appwall);
			} catch (Exception ex){
				try{
					prm.runCachedAd(this, AdListener.AdType.overlay);	
				} catch (Exception exc){
					// The final fallback shows the interstitial only if it has finished loading. A
					// load still in progress is skipped rather than waited for.
					if (interstitial.isLoaded()) {
						interstitial.show();
					}	
				}
			}
			
		}	    
		// Runs once the ad chain is done, so the screen closes whatever the ad outcome.
		super.onBackPressed();
    }
    /**
     * Uses the same smartwall, appwall, overlay, interstitial fallback as onBackPressed.
     * super.onResume sits in each branch so it is called whichever attempt succeeds, since the
     * platform raises an error when an override skips it.
     */
    @Override
    protected void onResume() {
		try{
			prm.runCachedAd(this, AdListener.AdType.smartwall);
		    super.onResume();
		} catch (Exception e){
			try{
				prm.runCachedAd(this, AdListener.AdType.appwall);
		    	super.onResume();
			} catch (Exception ex){
				try{
					prm.runCachedAd(this, AdListener.AdType.overlay);		
	    	        super.onResume();
				} catch (Exception exc){
					if (interstitial.isLoaded()) {
						interstitial.show();
					}	
	    	        super.onResume();					
				}
			}			
		}	    

    }

    /**
     * Only applies selected drawables, one for each true copied flag. Buttons whose flag is false
     * keep their layout default, because no unselected drawable is set here.
     */
    public void setSelected(){
        
    	if(easyselected)
    		easy_btn.setBackgroundResource(R.drawable.easyselected);
    	if(mediumselected)
    		medium_btn.setBackgroundResource(R.drawable.mediumselected);
    	if(hardselected)
    		hard_btn.setBackgroundResource(R.drawable.hardselected);
    	if(classicselected)
    		   classic_btn.setBackgroundResource(R.drawable.classicselected);
    	if(bbselected)
    		basketball_btn.setBackgroundResource(R.drawable.basketballselected);
    	if(soccerselected)
    		 soccer_btn.setBackgroundResource(R.drawable.soccerselected);
    	if(casinoselected)
    		casino_btn.setBackgroundResource(R.drawable.casinoselected);
    	
    	if(phselected)
    		prehistoric_btn.setBackgroundResource(R.drawable.prehistoricselected);
    	
    }
  
    
	/**
	 * This is the only id onCreateDialog knows. Any other id makes it return null.
	 */
	private static final int DIALOG1_KEY = 0;
 
	/**
	 * Builds an indeterminate, cancelable progress dialog for the server search.
	 */
	protected Dialog onCreateDialog(int id) {
    	ProgressDialog progressDialog = null;
		switch (id) {
		case DIALOG1_KEY: {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Please wait while searching for server...");
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			break;
			}
		}
		
		return progressDialog;
	}
    
	/**
	 * The buttons get their own listener fields in onCreate, so this handler runs only for a view
	 * given the activity itself as its listener. It reads the id and takes no action on it.
	 */
	@Override
	public void onClick(View v) {
		try{
          v.getId();
                
		}
		catch(Exception e){
			System.out.println("Exception--------Exception");
		}
	} 
	
	
	/**
	 * Leaves all key handling to the default, so the back key still reaches onBackPressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
   
    /**
     * Location reporting is turned off before the session starts. The session started here is
     * closed in onStop.
     */
    @Override
    protected void onStart()
    {
       super.onStart();

       FlurryAgent.setReportLocation(false);
       FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }
   
    @Override
    protected void onStop()
    {
       super.onStop();
 
       // The session is ended after super.onStop, matching the start in onStart.
       FlurryAgent.onEndSession(this);
    }

}
