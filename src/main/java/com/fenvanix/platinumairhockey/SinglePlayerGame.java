/*
 * Runs a one-player air hockey match on AndEngine with Box2D, where the human drags the left
 * paddle and the class steers the right paddle. onLoadEngine sets up a 1350x800 landscape camera
 * centred on the origin and requests an interstitial ad. onLoadResources loads textures, fonts and
 * sounds, and onLoadScene builds sprites tied by physics connectors to the static world and bodies
 * of SinglePlayerPhysics, which runs as an engine update handler. A per-frame scene handler
 * samples and applies the latest touch, refreshes scores when scoreUpdated is raised, drives the
 * AI while isGameRunning is true and isGameOver is false, and calls resetGame when
 * DataSet.GAME_RESET is set. Reaching DataSet.pointsValue calls onGameOver, whose dialogs and
 * Timer tasks share flags with the update thread and the UI thread.
 */
package com.fenvanix.platinumairhockey;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.altarel.glow.soccer.dual.airhockey.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

/**
 * Single player air hockey game: the player moves the left paddle by touch,
 * the right paddle is controlled by the computer.
 * 
 */
public class SinglePlayerGame extends BaseGameActivity implements
		PongConstants, IOnSceneTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1350;
	/**
	 * With the camera centred on the origin in onLoadEngine, the 1350 by 800 view spans x from
	 * -675 to 675 and y from -400 to 400, and every pixel position in this class is in that frame.
	 */
	private static final int CAMERA_HEIGHT = 800;

	/**
	 * Item id of the single entry added in onCreateOptionsMenu.
	 */
	private static final int MENU_PING = 1;

	/**
	 * onLoadScene builds the scene with two child layers: index 0 holds the background, scores,
	 * ball and paddles. AnimateGoal attaches its banner to the last layer, index 1, so the banner
	 * draws above them.
	 */
	private static final int LAYER_BACKGROUND = 0;
	private static final int LAYER_POPUP = LAYER_BACKGROUND + 1;

	private final short tracking = 0;
	private final short offensive = 1;
	private final short deffensive = 2;
	private final short zeroSpeed = 3;
	private final short newTracking = 4;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;
	
	/**
	 * Divisor in calculateVelocityVector; at 1 the sampled x and y are raw pixel deltas between
	 * two touch samples.
	 */
	private  int divFactor=1;
	
	/**
	 * MovePaddleA keeps the left paddle's x between gameLeftLimit and -gameCenter, and
	 * checkAIBound treats a right paddle sprite x below gameCenter as out of bounds.
	 */
	private float gameCenter=GAME_CENTER;
	private float gameLeftLimit=GAME_LEFT_LIMIT;
	
	int shortDirectionIndex=0;

	private Texture mBallTexture;
	private Texture mFontTexture;
	private Font mFont;
	private TextureRegion mBallTextureRegion;
	
	/**
	 * Two frames side by side (2 columns, 1 row) from DataSet.GOAL_DARK, cycled by AnimateGoal.
	 */
	private TiledTextureRegion goalTextureRegionA;

	/**
	 * mScoreFont draws the left score in DataSet.fontcolor, mScoreFont2 draws the right score in
	 * DataSet.fontcolorR, and mScoreFont3 is a white 32-point font used by onGameOver.
	 */
	private Texture mScoreFontTexture;
	private Font mScoreFont;
	private Texture mScoreFontTexture2;
	private Font mScoreFont2;
	
	private Texture mScoreFontTexture3;
	private Font mScoreFont3;

	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private Texture mPaddleTexture;
	private TextureRegion mPaddleTextureRegion;
	/**
	 * Registered with the engine in onLoadScene before the connectors are made; the bodies and the
	 * world are reached through static fields of SinglePlayerPhysics.
	 */
	private SinglePlayerPhysics mPhysics;
	public Text goal;
	
	public Sound mMunchSound;
	
	protected AlertDialog newRecDialog;
	
	private Button  replaybutton;
	private Button  mainMenuButton;

	private static final int PADDLEID_NOT_SET = -1;

	/**
	 * Keyed by paddle owner ID; only the left paddle is stored here.
	 */
	private final SparseArray<Sprite> mPaddleMap = new SparseArray<Sprite>();
	/**
	 * Keyed by paddle owner ID, but onLoadComplete and updateScore look up keys 0 and 1, so this
	 * relies on PADDLE_LEFT having owner ID 0 and PADDLE_RIGHT having owner ID 1.
	 */
	private final SparseArray<ChangeableText> mScoreChangeableTextMap = new SparseArray<ChangeableText>();

	/**
	 * x and y hold the last touch delta computed by calculateVelocityVector. They are static, so
	 * they keep their values across activity instances.
	 */
	public static float x, y, x2, y2;
	
	public Scene scene;
	
	public static Sprite losePopup;
	public static Sprite winPopup;
	
	public static Sprite losePopupI;
	public static Sprite winPopupI;

	private Context context;
	
	private Texture goalTexture;
	
	/**
	 * Read and cleared by goHomePosition.
	 */
	public boolean isGoingDown=false;
	
	/**
	 * dialog is the replay screen. dialogWin/dialogLose form the pair shown when the human wins,
	 * and dialogWini/dialogLosei form the pair shown otherwise; each pair is shown together by
	 * onGameOver.
	 */
	private Dialog dialog;
	
	private Dialog dialogWin;
	private Dialog dialogLose;
	
	private Dialog dialogWini;
	private Dialog dialogLosei;
	
	///for making it slower or faster.
	public static float GAME_DIFICULTY_LEVEL=2.0f;
	/**
	 * Multiplier in playOffensive. Because the AI velocity is fed back into itself each frame, a
	 * value below 1 keeps it bounded; see playOffensive.
	 */
	public static float GAME_DIFICULTY_LEVEL_O=0.9f;
	
	/**
	 * Previous touch sample for calculateVelocityVector. onLoadScene sets it to (-300, 0), the
	 * left paddle's start.
	 */
	private float preX;
	private float preY;
	
	public float preX2;
	public float preY2;
	
	/**
	 * Once checkZeroSpeed makes the AI back off, isCollided blocks further chasing until
	 * setAIPosition has counted 60 calls, then both fields reset.
	 */
	public int collosionCounter=0;
	public boolean isCollided=false;
	
	/**
	 * Half the paddle sprite width, set in onLoadScene and used in MovePaddleA's coordinate
	 * offset.
	 */
	private float paddleHalfWidth;

	public static boolean BALL_RESET=false;
	
	/**
	 * Polled by the scene update handler, which refreshes both scores from
	 * SinglePlayerPhysics.playerScore, shows the goal banner and clears the flag.
	 */
	public static boolean scoreUpdated=false;
	
	/**
	 * Last ACTION_MOVE position in scene pixels. The update handler sets tuchXPoint to -1 once it
	 * has used the position, so -1 means no new touch, and a real touch at exactly x = -1 is
	 * ignored.
	 */
	public float tuchXPoint=0;
	public float tuchYPoint=0;
	
	/**
	 * Vertically paddle center
	 */
	 public static float mPaddleCenterY = 0;
	/**
	 * Horizontally paddle center x position
	 */
	public static float mPaddleCenterX = -300;
	
	/**
	 * Update calls since the last touch sample; reset to 0 when a sample is taken.
	 */
	private  int frameCounter=0;
	
	/**
	 * Keeps the replay dialog from being built twice. It is set when the dialog is built and
	 * cleared by the replay button.
	 */
	private boolean isShowed = false;
	 
	/**
	 * Created and loaded in onLoadEngine. onGameOver shows it only if loading has finished.
	 */
	private InterstitialAd interstitial;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		// Adds a single entry tagged MENU_PING before the default menu handling.
		pMenu.add(Menu.NONE, MENU_PING, Menu.NONE, "Ping Server");
		return super.onCreateOptionsMenu(pMenu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	

	private void onGameOver() {
		// Reached from updateScore on the update thread when a score hits DataSet.pointsValue.
		// Dialog work is therefore posted to the UI thread, and the delayed steps run on Timer
		// threads.
		FlurryAgent.onEvent("1 Player Game Over");
		FlurryAgent.onPageView();
       
		final Text player1Score = new Text(-445,80, this.mScoreFont3, String.valueOf( DataSet.PLAYER_A_SCORE));
		final Text player2Score = new Text(-445,180, this.mScoreFont3, String.valueOf(DataSet.PLAYER_B_SCORE));
		
		runOnUiThread(new Runnable() {
			public void run() {
				// Player A is the human on the left paddle (score id 0). Any result where A is not
				// strictly ahead takes the else branch and is shown as a computer win.
				if( DataSet.PLAYER_A_SCORE> DataSet.PLAYER_B_SCORE) {
					// Shows the ad first, if ready, so the result dialogs are created after it.
					if(interstitial.isLoaded())
        	     	{
            	        interstitial.show();
            	    }
            	
					// Both dialogs of a pair are translucent, untitled and shown together; the one
					// shown second is on top.
					dialogWin = new Dialog(SinglePlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
	    			dialogWin.setContentView(R.layout.popup_win);
	    			
	    			dialogLose = new Dialog(SinglePlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
	    			dialogLose.setContentView(R.layout.popup_lose_old);
	    			 TextView leftTextL = (TextView)dialogWin.findViewById(R.id.winPoints);
	    			 TextView leftTextR = (TextView)dialogWin.findViewById(R.id.lossPoints);
	    			 
	    			 TextView rightTextL = (TextView)dialogLose.findViewById(R.id.winPoints);
	    			 TextView rightTextR = (TextView)dialogLose.findViewById(R.id.lossPoints);
	    			 
	    			 // The under-10 branch and the 10-or-more branch set the same values. For any
	    			 // scores, winPoints/lossPoints show A/B in the win dialog and B/A in the lose
	    			 // dialog.
	    			 if( DataSet.PLAYER_A_SCORE<10&& DataSet.PLAYER_B_SCORE<10)
		    		 {
		    			 leftTextL.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
		    			 leftTextR.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
		    			 
		    			 rightTextL.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
		    			 rightTextR.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
		    		 }
	    			 if( DataSet.PLAYER_A_SCORE>=10|| DataSet.PLAYER_B_SCORE>=10)
	    			 {
	    				 leftTextL.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
		    			 leftTextR.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
		    			 
		    			 rightTextL.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
		    			 rightTextR.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
	    			 }
	    			 
	    			 // Not cancelable, so the back key cannot close them before the 5 s timer
	    			 // does.
	    			 dialogWin.setCancelable(false);
	    			 dialogLose.setCancelable(false);
	    			 
	    			 dialogWin.show();
	    			 dialogLose.show();
	    			 
	    			 // Records which pair exists, so the dismiss timer closes the dialogs that
	    			 // were actually built.
	    			 playerOneWin=true;
	    			 dialogshown = true;
				}
				
				else 
				{
					if(interstitial.isLoaded())
        	     	{
            	        interstitial.show();
            	    }
					// Same layout as the other branch with the roles swapped: winPoints shows B in
					// dialogWini and A in dialogLosei.
					dialogWini = new Dialog(SinglePlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
	    			dialogWini.setContentView(R.layout.popup_wini);
	    			
	    			dialogLosei = new Dialog(SinglePlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
	    			dialogLosei.setContentView(R.layout.popup_losei);
	    			 TextView leftTextLi = (TextView)dialogWini.findViewById(R.id.winPoints);
	    			 TextView leftTextRi = (TextView)dialogWini.findViewById(R.id.lossPoints);
	    			 
	    			 TextView rightTextLi = (TextView)dialogLosei.findViewById(R.id.winPoints);
	    			 TextView rightTextRi = (TextView)dialogLosei.findViewById(R.id.lossPoints);
	    			 
	    			 if( DataSet.PLAYER_A_SCORE<10&& DataSet.PLAYER_B_SCORE<10)
		    		 {
		    			 leftTextLi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
		    			 leftTextRi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
		    			 
		    			 rightTextLi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
		    			 rightTextRi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
		    		 }
	    			 if( DataSet.PLAYER_A_SCORE>=10|| DataSet.PLAYER_B_SCORE>=10)
	    			 {
	    				 leftTextLi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
	    				 leftTextRi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
		    			 
		    			 rightTextLi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
		    			 rightTextRi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
	    			 }
	    			 
	    			 dialogWini.setCancelable(false);
	    			 dialogLosei.setCancelable(false);
	    			 
	    			 dialogWini.show();
	    			 dialogLosei.show();
	    			 
	    			 playerTwoWin=true;
	    			 dialogshown = true;
	    			 
				}
			}
		});
		
		// Set at once on the update thread, possibly before the UI runnable above has run.
		// isGameRunning=false stops MovePaddleA and the AI, and isGameOver keeps AnimateGoal's
		// timer from resuming play.
		this.isGameRunning= false;
		this.isGameOver=true;
		
		// dismiss the result dialogs after 5 seconds.
		new Timer().schedule(new TimerTask(){
			// Runs on its own Timer thread 5000 ms after game over. playerOneWin and playerTwoWin
			// are never cleared in this class, so after a replay both branches may run.
			// dialogshown is cleared only in the second branch.
			public void run() {
		   
				if( playerOneWin==true)
				{
					dialogWin.setCancelable(true);
	    			dialogLose.setCancelable(true);
	    			
	    			dialogWin.dismiss();
	    			dialogLose.dismiss();
				}
				
				if( playerTwoWin==true)
				{
					dialogWini.setCancelable(true);
	    			dialogLosei.setCancelable(true);
	    			
	    			dialogshown = false;
	    			
	    			dialogWini.dismiss();
	    			dialogLosei.dismiss();
				}
		   
		   }
		}, 5000);
		
		// show the replay screen after 5 seconds.
		new Timer().schedule(new TimerTask(){
			// A separate Timer with the same 5000 ms delay, so its order relative to the dismiss
			// task is not fixed. The isShowed check runs on the Timer thread; the flag is set
			// later, on the UI thread.
			public void run() {
		   
	    	if( isShowed == false)
			{
	    		runOnUiThread(new Runnable() {
					public void run() {
	    	     		isShowed = true;

	    	     		dialog = new Dialog(SinglePlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
	        			// The replay screen layout; its replayBtn and mmbutton are looked up
	        			// below.
	        			dialog.setContentView(R.layout.replay_screeni);
	        			
	    				replaybutton = (Button) dialog.findViewById(R.id.replayBtn);
	                    
	    				replaybutton.setOnClickListener(new View.OnClickListener() 
	    				{
	     			         public void onClick(View v) 
	     				     {
	     			        	 try
	     			             {
	     			        		 FlurryAgent.onEvent("One Player, Replay Button Pressed, SESSION STARTED");	
		   			    		     FlurryAgent.onPageView();
		   			    		     
		   			    		     FlurryAgent.onEvent("Replay Button Pressed, TOTAL COUNTS SESSION");	
		   			    		     FlurryAgent.onPageView();
		   			    		     
	     					    	 // The replay button does not reset the game itself. It raises
	     					    	 // DataSet.GAME_RESET, and on its next frame the scene update
	     					    	 // handler calls resetGame and clears the flag, so body
	     					    	 // changes happen on the update thread.
	     					    	 DataSet.GAME_RESET = true;
	     					    	 
	     				             isShowed = false;
	     				             
	     				           	 // Set here on the UI thread, so the AI may run for a frame
	     				           	 // before resetGame places the bodies.
	     				           	 isGameRunning = true;
	     		                
	     				             isGameOver = false;
	     				             dialog.dismiss();	     		                
	     				        }
	     				       catch(Exception e)
	     				       {
	     				    	   e.printStackTrace();
	     				       }
	      			         }
	     			         
	     			      });
	    				
	    				mainMenuButton = (Button) dialog.findViewById(R.id.mmbutton);
	                    
	    				mainMenuButton.setOnClickListener(new View.OnClickListener() 
	    				{
	     			         public void onClick(View v) 
	     				     {
	     			        	 FlurryAgent.onEvent("MainMenu Button Pressed on dialog in Player 1");
		   			    		 FlurryAgent.onPageView();
		   			    		 
		   			    		 FlurryAgent.onEvent("One Player, Replay Button, SESSION ENDED");
		   			    		 FlurryAgent.onPageView();
		   			    		 
		   			    		// Ends this activity from the replay screen.
		   			    		finish();
		   			    		 
	     			         }
	     				  });
	    				    				
	     				  dialog.show();
	     					dialog.setCancelable(false);
	    					
	     					// Makes the dialog cancelable again once it is dismissed.
	     					// SinglePlayerGame.this.dialog names the field, because the listener's
	     					// parameter is also called dialog and shadows it.
	     					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	    			              public void onDismiss(DialogInterface dialog) {
	    			            	  SinglePlayerGame.this.dialog.setCancelable(true);
	    			              }
	    			     });
	    	     	}
		        });
	    	}
		}
		}, 5000);
	}
	
	/**
	 * Starts play 2000 ms after loading from a Timer thread, so the player gets a short pause
	 * before the AI and touch moves are enabled.
	 */
	@Override
	public void onLoadComplete() {
		new Timer().schedule(new TimerTask() {
			public void run() {
				isGameRunning = true;
			}
		}, 2000);
		
		// Keys 0 and 1 are the left and right scores, as put in onLoadScene.
		final ChangeableText scoreChangeableText = this.mScoreChangeableTextMap
				.get(0);
		final ChangeableText scoreChangeableText2 = this.mScoreChangeableTextMap
				.get(1);
		// Moves the initial "0" texts to spots that depend on the background. Classic and
		// basketball backgrounds keep the position given in onLoadScene.
		if (DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS)) {
			scoreChangeableText.setPosition(-93, -339);
			scoreChangeableText2.setPosition(55, -339);
		}
		if (DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS)) {
			scoreChangeableText.setPosition(-96, -331);
			scoreChangeableText2.setPosition(51, -331);
		}
		if (DataSet.background.equals(DataSet.CASINO_BACKGROUNDS)) {
			scoreChangeableText.setPosition(-93, -341);
			scoreChangeableText2.setPosition(55, -341);
		}
	}

	/**
	 * Any exception while creating or loading the ad is swallowed, so the game still starts
	 * without an ad.
	 */
	@Override
	public Engine onLoadEngine() {
		
		try
        {
		   this.interstitial = new InterstitialAd(this);
		   this.interstitial.setAdUnitId(getString(R.string.admob_publisher_id_intesitial));
		
		   AdRequest adRequest = new AdRequest.Builder().build();
		   // Load ads into Interstitial Ads
		   this.interstitial.loadAd(adRequest);
		} catch (Exception e) {
		
		}
		
		// Kept false until onLoadComplete's 2 s timer turns it on.
		this.isGameRunning= false;
		
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Centres the view on the origin, so (0, 0) is mid-table and the two sides are negative x
		// (human) and positive x (AI).
		this.mCamera.setCenter(0, 0);

		// Full screen, landscape, with RatioResolutionPolicy keeping the 1350:800 aspect on any
		// display.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera)
				.setNeedsSound(true);
		// Touch events are delivered on the update thread, so onAreaTouched writes tuchXPoint on
		// the same thread that the scene handler reads it.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		
		// Caps the frame rate at the FPS constant, which also sets how often the per-frame AI and
		// touch logic run.
		return new LimitedFPSEngine(engineOptions, FPS);
	}
	
	/**
	 * Builds every texture, font and sound before onLoadScene uses them; the textures are handed
	 * to the engine's texture manager here.
	 */
	@Override
	public void onLoadResources() 
	{
		this.goalTexture = new Texture(GOAL_TEXTURE_X, GOAL_TEXTURE_Y, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Splits the goal image into 2 columns and 1 row, giving the two frames that AnimateGoal
		// cycles.
		this.goalTextureRegionA = TextureRegionFactory.createTiledFromAsset(this.goalTexture, this, DataSet.GOAL_DARK, 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.goalTexture);
		
		this.mBallTexture = new Texture(BALL_TEXTURE, BALL_TEXTURE, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion = TextureRegionFactory.createFromAsset(this.mBallTexture, this, DataSet.ball, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBallTexture);
		
		//Font
		FontFactory.setAssetBasePath("font/");
		// Score fonts share the asset path "font/"; each font gets its own texture, which must be
		// loaded along with the font.
		this.mScoreFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont = FontFactory.createFromAsset(this.mScoreFontTexture, this, DataSet.font, FONT_SIZE, true,
						DataSet.fontcolor);
		this.mEngine.getFontManager().loadFont(this.mScoreFont);
		
		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture3 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont3 =FontFactory.createFromAsset(this.mScoreFontTexture3, this, "TJB_____.TTF", 32, true, Color.WHITE);
		this.mEngine.getFontManager().loadFont(this.mScoreFont3);

		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture2 = new Texture(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont2 = FontFactory.createFromAsset(this.mScoreFontTexture2, this, DataSet.font, FONT_SIZE, true,
						DataSet.fontcolorR);
		this.mEngine.getFontManager().loadFont(this.mScoreFont2);
		
		this.mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "varsity_regularclassic.ttf", 32, true,Color.WHITE);
		// The main font texture is loaded here on its own; the score font textures are loaded in
		// the batch call below.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

		// The background uses default texture options on a 2048x1024 texture and is stretched to
		// the camera size in onLoadScene.
		this.mBackgroundTexture = new Texture(2048, 1024,
				TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = TextureRegionFactory
				.createFromAsset(this.mBackgroundTexture, this,
						DataSet.background, 0, 0);

		this.mPaddleTexture = new Texture(PADDLE_TEXTURE, PADDLE_TEXTURE,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPaddleTextureRegion = TextureRegionFactory.createFromAsset(
				this.mPaddleTexture, this, DataSet.paddle, 0, 0);

		// Loads the background, the three score font textures and the paddle texture in one call.
		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture,
				mScoreFontTexture, mScoreFontTexture2, mScoreFontTexture3, this.mPaddleTexture);

		// These sounds are static. If an asset fails, the IOException is logged and the sound
		// fields after the failing one are not assigned.
		SoundFactory.setAssetBasePath("mfx/");
		try 
		{
			collosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "puck1.ogg");
			goalSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "goal.ogg");
			wallSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "puckvoice.ogg");
		} 
		catch (final IOException e) 
		{
			Debug.e(e);
		}
	}
	
	public static Sound collosionSound;
	public static Sound goalSound;
	public static Sound wallSound;

	/**
	 * The order matters: physics first, then sprites and the update handler, and finally the
	 * connectors that bind the sprites to the SinglePlayerPhysics bodies.
	 */
	@Override
	public Scene onLoadScene() 
	{
		this.mPhysics = new SinglePlayerPhysics();
		this.mEngine.registerUpdateHandler(this.mPhysics);
		
		// Two layers; see LAYER_BACKGROUND.
		this.scene = new Scene(2);
		// The background is drawn only when DataSet.bgEnabled, sized to the full 1350x800 view.
		if (DataSet.bgEnabled)
		{
			final Sprite background = new Sprite(BACKGROUND_X, BACKGROUND_Y,
					this.mBackgroundTextureRegion);
			background.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
			scene.getChild(LAYER_BACKGROUND).attachChild(background);
		}
		
		// The start position (200, 200) is replaced once the ball's physics connector updates it
		// from mBallBody.
		this.ballSprite = new Sprite(200, 200, this.mBallTextureRegion);
		this.ballSprite.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Each text holds at most 2 characters, so scores up to 99 fit.
		final ChangeableText scoreChangeableText = new ChangeableText(ScoreLeftXPadding,
				-340, this.mScoreFont, "0", 2);
		final ChangeableText scoreChangeableText2 = new ChangeableText(ScoreRightXPadding,
				-340, this.mScoreFont2, "0", 2);

		// Stored under the owner IDs that updateScore later reads back as 0 and 1.
		this.mScoreChangeableTextMap.put(PADDLE_LEFT.getOwnerID(),
				scoreChangeableText);
		this.mScoreChangeableTextMap.put(PADDLE_RIGHT.getOwnerID(),
				scoreChangeableText2);
		
		scene.getChild(LAYER_BACKGROUND).attachChild(scoreChangeableText);
		scene.getChild(LAYER_BACKGROUND).attachChild(scoreChangeableText2);
		scene.getChild(LAYER_BACKGROUND).attachChild(ballSprite);
		// With binding on, once a touch lands on the left paddle its later move events keep going
		// to that paddle even when the finger leaves the sprite.
		scene.setTouchAreaBindingEnabled(true);
		scene.setOnSceneTouchListener(this);
		
		// Matches the left paddle's start at (-300, 0), so the first touch sample measures from
		// there.
		this.preX=-300;
		this.preY=0;

		// Only ACTION_MOVE positions are stored; down and up are consumed without effect. The move
		// itself happens in the scene handler via MovePaddleA.
		this.paddleAsprite = new Sprite(-300, 0, this.mPaddleTextureRegion) 
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_MOVE: 
					tuchXPoint=pSceneTouchEvent.getX();
					tuchYPoint=pSceneTouchEvent.getY();
					break;
				default:
					break;
				}
				return true;
			}
		};
		
		// Read after the sprite exists, because the width comes from the paddle texture region.
		this.paddleHalfWidth=paddleAsprite.getWidth()/2;
		this.paddleBSprite = new Sprite(300, 0, this.mPaddleTextureRegion);

		this.mPaddleMap.put(PADDLE_LEFT.getOwnerID(), paddleAsprite);

		scene.registerTouchArea(paddleAsprite);
		scene.registerTouchArea(this.paddleBSprite);

		scene.getChild(LAYER_BACKGROUND).attachChild(paddleAsprite);
		scene.getChild(LAYER_BACKGROUND).attachChild(paddleBSprite);

		// Centred on the origin: a text 200 px wide and 40 high is placed at (-100, -20), then
		// scaled 2x and coloured red.
		this.goal = new Text(0, 0, mFont, "GOAL!!!", HorizontalAlign.CENTER);
		this.goal.setPosition((0 - goal.getWidth()) / 2,
				(0 - goal.getHeight()) / 2);
		this.goal.setScale(2f);
		this.goal.setColor(1, 0, 0);
		
		// Runs each frame in this order: touch sampling, paddle move, goal handling, AI or AI
		// stop, then a pending reset.
		this.scene.registerUpdateHandler(new IUpdateHandler() 
		{
	        @Override
            public void onUpdate(float pSecondsElapsed) 
	        {
	        	// sample the touch movement at most every third frame
                if ((frameCounter)>=3 && tuchXPoint!=-1)
                {
              	  // The sample fires on the first update with a new touch at least three updates
              	  // after the last one. At the 60 fps cap that is at most about 20 samples a second.
              	  frameCounter=0;
              	  
              	  // Turns the pending touch into a pixel delta from the previous sample, stored in
              	  // x and y.
              	  calculateVelocityVector(tuchXPoint, tuchYPoint);
                }
                
                frameCounter++ ;

	     		// Moves the left paddle to the pending touch, then marks it used, so each touch
	     		// event moves the paddle once.
	     		if(tuchXPoint!=-1)
	     		{
	     			MovePaddleA();
	     			tuchXPoint=-1;
	     		}
	     		
	     		// The goal banner goes on the side the ball is on. The left paddle is stopped and
	     		// play pauses; AnimateGoal's 2 s timer sets isGameRunning back to true unless the
	     		// game is over.
	     		if(scoreUpdated)
	     		{
	     			// Reads both scores from the physics side. updateScore stores them in DataSet
	     			// and may end the game.
	     			updateScore(0, SinglePlayerPhysics.playerScore.get(0));
	     			updateScore(1, SinglePlayerPhysics.playerScore.get(1));
	     			if( ballSprite.getX()<=0)
		     			AnimateGoal(100);
	     			else
	     				AnimateGoal(-500);
	     			
	     			// Stops the human paddle so it does not keep sliding during the pause.
	     			SinglePlayerPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
	     			isGameRunning = false;
	     			scoreUpdated=false;
	     		}
	     		
	     		// While paused or over, the AI paddle's velocity is zeroed every frame, so it
	     		// stands still.
	     		if(isGameRunning && (isGameOver==false))
	     		{
	     			setAIPosition();
	     		}
	     		else
	     		{
	     			SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(0, 0));
	     		}
	     		
	     		// The reset runs here, on the update thread, because it moves physics bodies.
	     		if(DataSet.GAME_RESET) {
	     			resetGame();
	     			DataSet.GAME_RESET = false;
	     		}
        	}

	        // Nothing to undo when the engine resets handlers.
	        @Override
	        public void reset() 
	        {
	        }
		});
		//set touch on child scene
		this.scene.setTouchAreaBindingEnabled(true);

		// The flags (true, false) make each sprite follow its body's position but not its
		// rotation.
		SinglePlayerPhysics.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(paddleAsprite,
						SinglePlayerPhysics.paddleBodyLeft, true, false));
		SinglePlayerPhysics.mPhysicsWorld
				.registerPhysicsConnector(new PhysicsConnector(paddleBSprite,
						SinglePlayerPhysics.paddleBodyRight, true, false));
		SinglePlayerPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
						this.ballSprite, SinglePlayerPhysics.mBallBody, true, false));
		
		return this.scene;
	}

	/**
	 * Teleports the left paddle body with setTransform instead of applying a velocity. Touch
	 * pixels are turned into metres by dividing by PIXEL_TO_METER_RATIO_DEFAULT (32), after
	 * shifting by -paddleHalfWidth + 97. For example, a touch at (-400, 50) puts the body at
	 * ((-400 - h + 97) / 32, (50 - h + 97) / 32), where h is paddleHalfWidth.
	 */
	private void MovePaddleA() 
	{
		// During a goal pause or after game over, touches are still consumed by the caller but do
		// not move the paddle.
		if(this.isGameRunning==true) 
		{
		    //touch past the edge at y >= 303
			if ((tuchXPoint<=-gameCenter && tuchXPoint>=gameLeftLimit)&&tuchYPoint>=303)
				SinglePlayerPhysics.paddleBodyLeft.setTransform(new Vector2(
						(tuchXPoint - paddleHalfWidth + 97) / PIXEL_TO_METER_RATIO_DEFAULT,  9f), 0);
			//touch past the edge at y <= -303
			if ((tuchXPoint<=-gameCenter && tuchXPoint>=gameLeftLimit) && tuchYPoint<=-303)
				SinglePlayerPhysics.paddleBodyLeft.setTransform(new Vector2((tuchXPoint - paddleHalfWidth + 97) / PIXEL_TO_METER_RATIO_DEFAULT, -9f),0);
			
			// A touch past -gameCenter (up to x = 303) pins x to -gameCenter, with no offset, and
			// lets y follow. A touch beyond x = 303 matches no case, and the paddle stays put.
			if (tuchXPoint>=-gameCenter && tuchXPoint<=303 && (tuchYPoint>=-303) && (tuchYPoint<=303))
				SinglePlayerPhysics.paddleBodyLeft.setTransform(new Vector2((-gameCenter)/ PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint - paddleHalfWidth + 97) / PIXEL_TO_METER_RATIO_DEFAULT), 0);
			
			// A touch left of gameLeftLimit pins x there. The else-if moves both axes freely only
			// when the touch is inside the allowed box. A corner touch with both x and y out of
			// range matches no case.
			if (tuchXPoint<gameLeftLimit && ((tuchYPoint<=303)&&(tuchYPoint>=-303)))
				SinglePlayerPhysics.paddleBodyLeft.setTransform(new Vector2((gameLeftLimit)/ PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint - paddleHalfWidth + 97) / PIXEL_TO_METER_RATIO_DEFAULT), 0);
			
			else if (((tuchXPoint<=-gameCenter) && tuchXPoint>=gameLeftLimit) && (tuchYPoint<=303)&&(tuchYPoint>=-303))
				SinglePlayerPhysics.paddleBodyLeft.setTransform(new Vector2((tuchXPoint - paddleHalfWidth + 97) / PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint - paddleHalfWidth + 97) / PIXEL_TO_METER_RATIO_DEFAULT),0);
		 }		
	}
	
	/**
	 * Shows the two-frame goal banner at (location, -100), switching frames every 300 ms. It is
	 * rotated 90 when location is -500 and 270 otherwise, and it fades and scales from 0 to 1 over
	 * one second.
	 */
	private void AnimateGoal(int location)
	{
	final AnimatedSprite goalimg = new AnimatedSprite(location, -100, this.goalTextureRegionA);
	goalimg.animate(300);
    
    if(location==-500)
         goalimg.setRotation(90);
    else
        goalimg.setRotation(270);
    
    // The last layer is layer 1, so the banner draws above the table.
    scene.getLastChild().attachChild(goalimg);
    
    final LoopEntityModifier goalModifier = new LoopEntityModifier(
            new IEntityModifier.IEntityModifierListener() {
                        @Override
                        public void onModifierFinished(final IModifier<IEntity> pEntityModifier, final IEntity pEntity) {
                                SinglePlayerGame.this.runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                        }
                                });
                        }
            }, 0, new LoopEntityModifier.ILoopEntityModifierListener() {
                        @Override
                        public void onLoopFinished(final LoopModifier<IEntity> pLoopEntityModifier, final int pLoopsRemaining) {
                                SinglePlayerGame.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                });
                        }
            },
            new SequenceEntityModifier(
                    new ParallelEntityModifier(
new AlphaModifier(1, 0, 1),
                    new ScaleModifier(1f, 0f, 1f))
            ));
    goalimg.setBlendFunction(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);
    goalimg.registerEntityModifier(goalModifier);
    
    // remove the goal animation and resume the game after 2 seconds.
	final Timer goalTimer = new Timer();
	// A one-shot 2000 ms timer. Its work is handed to the update thread, because detaching from
	// the scene while it is drawn off that thread is not allowed.
	goalTimer.schedule(new TimerTask(){
		public void run() {
	   
	  runOnUpdateThread(new Runnable() {
			public void run() {
			
		        // The banner is removed on the update thread, which draws the scene, 2 s after the
		        // goal; play resumes unless that goal ended the game.
		        scene.getLastChild().detachChild(goalimg);
		        isGameRunning = !isGameOver;
			}
		  });
		
		  // Cancelling stops this Timer's thread once its single task has run.
		  goalTimer.cancel();
		}
	}, 2000);
	}
	
	/**
	 * If the ball sprite leaves x in [-800, 800] or y in [-400, 400], the ball is placed at 3 m
	 * (96 px) on the side it left from, with zero velocity. For example, a ball at x = 850 goes to
	 * (3, 0) m.
	 */
	private void checkBallBounds() {
		   if (this.ballSprite.getY() > 400 ||  this.ballSprite.getY()<-400  || this.ballSprite.getX() > 800 || this.ballSprite.getX() < -800)
		   {
			  if(this.ballSprite.getX()>0) 
			  {
			  	SinglePlayerPhysics.mBallBody.setTransform(new Vector2(3f, 0), 0);
			  	SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(0, 0));
			  }
			  else 
			  {
				  SinglePlayerPhysics.mBallBody.setTransform(new Vector2(-3f, 0), 0);
				  SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(0, 0));
			  }
		    }
	}
	
	/**
	 * Stores the score in DataSet, then places and sets the text by background and digit count.
	 * The ifs are checked in order, so later matches override earlier ones: on casino, a left
	 * score of 4 first gets x -88, then -96, and 11 gets -107, then -102. A background not listed
	 * here leaves the text unchanged.
	 */
	public void updateScore(final int pPaddleID, final int pPoints) {
		setGlobalSocre(pPaddleID, pPoints);
		final ChangeableText scoreChangeableText = this.mScoreChangeableTextMap.get(pPaddleID);

		if (DataSet.background.equals(DataSet.CLASSIC_BACKGROUNDS) || DataSet.background.equals(DataSet.BASKETBALL_BACKGROUNDS)) {
			if ((pPoints == 0) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-90, -340);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints > 0) && (pPoints < 10) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-90, -340);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 0) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(58, -340);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints > 0) && (pPoints < 10) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(57, -340);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPaddleID == 0) && (pPoints >= 10)) {
				scoreChangeableText.setPosition(-110, -340);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPaddleID == 1) && (pPoints >= 10)) {
				scoreChangeableText.setPosition(40, -340);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}
		}

		if (DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS)) {
			if ((pPoints == 0) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-93, -339);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints > 0) && (pPoints < 10) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-93, -339);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 0) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(55, -339);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints > 0) && (pPoints < 10) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(56, -339);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPaddleID == 0) && (pPoints >= 10)) {
				scoreChangeableText.setPosition(-117, -339);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPaddleID == 1) && (pPoints >= 10)) {
				scoreChangeableText.setPosition(30, -339);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}
		}

		if (DataSet.background.equals(DataSet.CASINO_BACKGROUNDS)) {
			if ((pPoints == 0) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-93, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints > 0) && (pPoints < 10) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-88, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 4) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-96, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if (((pPoints == 6) || (pPoints == 8) || (pPoints == 9))
					&& (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-93, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 0) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(55, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints > 0) && (pPoints < 10) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(60, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 4) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(52, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if (((pPoints == 6) || (pPoints == 8) || (pPoints == 9))
					&& (pPaddleID == 1)) {
				scoreChangeableText.setPosition(55, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPaddleID == 0) && (pPoints >= 10)) {
				scoreChangeableText.setPosition(-107, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPaddleID == 1) && (pPoints >= 10)) {
				scoreChangeableText.setPosition(43, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 11) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-102, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 11) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(47, -341);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}
		}

		if (DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS)) {
			if ((pPoints == 0) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-96, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints > 0) && (pPoints < 10) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-88, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if (((pPoints == 2) || (pPoints == 4)) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-98, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if (((pPoints == 7) || (pPoints == 9)) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-96, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 8) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-94, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 6) && (pPaddleID == 0)) {
				scoreChangeableText.setPosition(-97, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints == 0) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(51, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPoints > 0) && (pPoints < 10) && (pPaddleID == 1)) {
				scoreChangeableText.setPosition(57, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if (((pPoints == 4) || (pPoints == 2) || (pPoints == 6))
					&& (pPaddleID == 1)) {
				scoreChangeableText.setPosition(51, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPaddleID == 0) && (pPoints >= 10)) {
				scoreChangeableText.setPosition(-110, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}

			if ((pPaddleID == 1) && (pPoints >= 10)) {
				scoreChangeableText.setPosition(42, -329);
				scoreChangeableText.setText(String.valueOf( pPoints));
			}
		}
		
		// Uses exact equality, so only the call that lands on pointsValue ends the game.
		// resetGame's zero-score calls would also end it if pointsValue were 0.
		if (pPoints == DataSet.pointsValue) {
			this.onGameOver();
		}
	}
	
	/**
	 * Pixel delta from the previous sample, divided by divFactor. With preX = -300 and a touch at
	 * -260, x becomes 40. The current point then becomes the new previous one.
	 */
	private void calculateVelocityVector(float xCord,float yCord)
	{
		x=(xCord-preX)/divFactor;
		y=(yCord-preY)/divFactor;
		
		preX=xCord;
		preY=yCord;
	}
	
	/**
	 * Set when a result pair is shown; cleared only in the computer-win branch of the dismiss
	 * timer.
	 */
	public boolean dialogshown=false;
	
	public boolean playerOneWin=false;
	
	public boolean playerTwoWin=false;
	
	/**
	 * Static, so each onLoadScene overwrites them and other classes can read the current sprites.
	 */
	public static Sprite ballSprite;
	
	public static Sprite paddleAsprite;
	public static Sprite paddleBSprite;
	
	
	public boolean isGameOver=false;
	/**
	 * Starts true, but onLoadEngine sets it false until the 2 s start timer runs.
	 */
	public boolean isGameRunning  = true;
	public int attackmode=1;
	
	/**
	 * Picks AI behaviour from the ball's x. The tests are independent, so at exactly
	 * AI_ATTATK_LIMIT both tracking and offensive run. Past AI_DFENSIVE_LOWER, checkZeroSpeed runs
	 * after playDefensive. The last setLinearVelocity in a frame wins.
	 */
	public void setAIPosition()
	{
	  	
		if (this.ballSprite.getX() <= AI_ATTATK_LIMIT) 
		{
			trackTheBall2();	// 1- Tracking ball
		}

		if ((this.ballSprite.getX() >= AI_ATTATK_LIMIT)	&& (this.ballSprite.getX() <= AI_OFFENSIVE_UPPER))
		{
			playOffensive();	// 2- Offensive Approach
		}
		if ((this.ballSprite.getX()  > AI_DFENSIVE_LOWER)   && (this.ballSprite.getX() <= AI_DFENSIVE_UPPER)) 
		{
			playDefensive();	// 3- Defensive Approach
		}

		if (this.ballSprite.getX() > AI_DFENSIVE_LOWER) 
		{
			checkZeroSpeed();	// 4- Chasing a slow ball
		}
		
		// The cooldown counts calls to this method, so it advances only while the AI is active.
		if(this.isCollided)
		  {
			  collosionCounter++;
			  if(collosionCounter>=60)
			  {
				  isCollided=false;
				  collosionCounter=0;
			  }
		  }
	}
	
	/**
	 * Proportional control toward the home line at x = 15.625 m. The velocity is the position
	 * error times GAME_DIFICULTY_LEVEL: at (13, 2) m with level 2, it is (5.25, -4) m/s. Off the
	 * line, the paddle also recentres to y = 0. On the line, it follows the ball's y only while
	 * the ball sprite's y is between -283 and 237; otherwise the velocity is left as it was.
	 */
	public void trackTheBall2()
	{
			// back to the home line at x = 500 px unless it is already within 5 px of it
			if((SinglePlayerPhysics.paddleBodyRight.getPosition().x > 15.78125f) || (SinglePlayerPhysics.paddleBodyRight.getPosition().x < 15.46875f))
			{
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.625f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*GAME_DIFICULTY_LEVEL,
						                                           (0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*GAME_DIFICULTY_LEVEL));
			}
			else if( (this.ballSprite.getY()>-283) && (this.ballSprite.getY()<237))
			{
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.625f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*GAME_DIFICULTY_LEVEL,
		 							                               (SinglePlayerPhysics.mBallBody.getPosition().y-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*GAME_DIFICULTY_LEVEL));
			}
			// Runs last, so an out-of-bounds pull overrides the tracking velocity just set.
			checkAIBound();
	}
	
	private void checkAIBound()
	{
		// Sprite bounds in pixels: x from gameCenter to 500 and y from -380 to 180. Outside them,
		// the paddle is steered back toward (15.625, 0) m with the difficulty gain.
		if((this.paddleBSprite.getX() <(gameCenter) ||  this.paddleBSprite.getX()>500)||(this.paddleBSprite.getY()>180 || this.paddleBSprite.getY()<-380)) 
	    {
			SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.625f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*GAME_DIFICULTY_LEVEL,
					                                           (0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*GAME_DIFICULTY_LEVEL));
	    }
	}
	
	/**
	 * Handles a near-stopped ball on the AI's side. When the ball is at least 4.4 m (140.8 px)
	 * away, the paddle chases it with the difficulty gain. Closer in, the paddle backs off toward
	 * (15, 0) m at gain 1 and sets isCollided, which blocks chasing for the next 60 setAIPosition
	 * calls.
	 */
	public void checkZeroSpeed()
	{
		// The checks compare the sizes of the velocity components, so only a slow ball passes.
		if((Math.abs(SinglePlayerPhysics.mBallBody.getLinearVelocity().x) <= BALL_DEAD_SPEED) && (Math.abs(SinglePlayerPhysics.mBallBody.getLinearVelocity().y) <= BALL_DEAD_SPEED) && this.ballSprite.getX()>gameCenter)
		{
			// Distance between body centres in metres; the body position is copied first so dst
			// leaves it untouched.
			if(new Vector2(SinglePlayerPhysics.paddleBodyRight.getPosition()).dst(SinglePlayerPhysics.mBallBody.getPosition())>=4.4f)
			{
				if(isCollided==false)
				 SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((SinglePlayerPhysics.mBallBody.getPosition().x-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*GAME_DIFICULTY_LEVEL,
																    (SinglePlayerPhysics.mBallBody.getPosition().y-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*GAME_DIFICULTY_LEVEL));
			}
			else
			{
				if(isCollided==false)
				{
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1.0f,
		                                                           (0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1.0f));
				isCollided=true;
				}
			}
		 }	
		 // Mode 3 pulls an out-of-bounds paddle toward x = 17 m instead of 15.
		 checkAIBounds(3);
	}
	
	/**
	 * Acts only when the ball sprite's y - 64 is at most 180 and its y is at least -380. A ball in
	 * front of the paddle (smaller x) is charged with the difficulty gain unless isCollided. A
	 * ball behind it sends the paddle to (15, 3) or (15, -3) m, on the ball's side of centre, at
	 * gain GAME_DIFICULTY_LEVEL + 2.
	 */
	public void playDefensive()
	{
		if((this.ballSprite.getY()-64)<=180 && (this.ballSprite.getY()>=-380))
		{
			if( this.ballSprite.getX() < this.paddleBSprite.getX())	
		    {
		    	if(isCollided==false)
		    	{
		    	SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((SinglePlayerPhysics.mBallBody.getPosition().x-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*GAME_DIFICULTY_LEVEL,
		                (SinglePlayerPhysics.mBallBody.getPosition().y-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*GAME_DIFICULTY_LEVEL));
		    	}
		    }
		
	     	if( (this.ballSprite.getX()   > this.paddleBSprite.getX()))
	        {
		
				if( (this.ballSprite.getY()  >    0))	
				{
			        // The guard compares the x velocity, in m/s, with the remaining x distance, in
			        // m. The retreat is skipped when the first is larger. A ball at y exactly 0
			        // takes neither branch.
			        if(SinglePlayerPhysics.paddleBodyRight.getLinearVelocity().x > 15.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)
			        {
				       // do nothing
			        }
			        else
			        {
			        	// With level 2, the gain is 4: from (12, 0) m the velocity becomes (12,
			        	// 12) m/s.
			        	SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*(GAME_DIFICULTY_LEVEL+2),
		                        (3.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*(GAME_DIFICULTY_LEVEL+2)));
			        }
				}
		
				if( (this.ballSprite.getY()  < 0))	
				{
					if(SinglePlayerPhysics.paddleBodyRight.getLinearVelocity().x > 15.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)
			        {
					//do nothing
			        }
			        else
			        {
			        	SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*(GAME_DIFICULTY_LEVEL+2),
		                        (-3.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*(GAME_DIFICULTY_LEVEL+2)));
			        }
			    }
	      }
		}
		
		checkAIBounds(2);
	}
	
	/**
	 * When the ball is in front of the paddle, the new velocity is (current velocity + ball minus
	 * paddle) times GAME_DIFICULTY_LEVEL_O. From rest, with the ball 4 m left and 1 m up, this
	 * gives (-3.6, 0.9). Repeated each frame against a fixed offset d, it settles at v = 0.9(v +
	 * d), that is, 9d.
	 */
	public void playOffensive()
	{
		if(this.ballSprite.getX() < this.paddleBSprite.getX()) 
		{
		   SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(SinglePlayerPhysics.paddleBodyRight.getLinearVelocity()).add(getVelocityVector()).mul(GAME_DIFICULTY_LEVEL_O));
		}
		
		checkAIBounds(1);
	}
	
	//if its out of bounds
	public void checkAIBounds(int mode)
	{
		// Modes 1 and 2 apply the same test and pull: outside the AI_* limits, the velocity
		// becomes the error to (15, 0) m at gain 1. Mode 3 targets (17, 0) m.
		if(mode==1)
		{
			if(this.paddleBSprite.getX()<=AI_ATTATK_LIMIT  ||  this.paddleBSprite.getX()>=AI_X_LIMIT||(this.paddleBSprite.getY()<=-AI_Y_LIMIT || this.paddleBSprite.getY()>=AI_Y_LIMIT_RIGHT))
			{
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1.0f,
				                                                   (0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1.0f));
			}
		}
		
		if(mode==2)
		{
			if(this.paddleBSprite.getX()<=AI_ATTATK_LIMIT  ||  this.paddleBSprite.getX()>=AI_X_LIMIT||(this.paddleBSprite.getY()<=-AI_Y_LIMIT || this.paddleBSprite.getY()>=AI_Y_LIMIT_RIGHT))
			{
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1.0f,
						                                           (0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1.0f));
			}
		}
		
		if(mode==3)
		{
			if(this.paddleBSprite.getX()<=AI_ATTATK_LIMIT  ||  this.paddleBSprite.getX()>=AI_X_LIMIT||(this.paddleBSprite.getY()<=-AI_Y_LIMIT || this.paddleBSprite.getY()>=AI_Y_LIMIT_RIGHT))
			{
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((17.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1.0f,
						                                           (0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1.0f));
			}
		}
	}
	
	/**
	 * Pixel distance between the ball and left paddle sprite positions, both measured at their
	 * top-left corners.
	 */
	private float getBallDistance()
	{
		Vector2 v=	new Vector2(ballSprite.getX(),ballSprite.getY());
		return v.dst(new Vector2(paddleAsprite.getX(),paddleAsprite.getY()));
	}
	
	private Vector2 getVelocityVector()
	{
		// The positions are copied because sub changes the vector it is called on. The result is
		// ball minus AI paddle, in metres.
		Vector2 v1=new Vector2(SinglePlayerPhysics.paddleBodyRight.getPosition() );
	    Vector2 v2=new Vector2(SinglePlayerPhysics.mBallBody.getPosition());
	    
	    return v2.sub(v1);
	}
	
	//player-B is the Computer.
	private void goHomePosition()
	{
		// Steers the AI paddle toward (15, 0) m at gain 1 once per raised isGoingDown, then clears
		// the flag.
		if(isGoingDown)
		{
	     SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.0f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1.0f,
                (0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1.0f));
	     isGoingDown=false;
		}
	}
	
	
	/**
	 * Id 0 writes PLAYER_A_SCORE and id 1 writes PLAYER_B_SCORE; any other id changes nothing.
	 */
	private void setGlobalSocre(int id, int score) {
		if (id == 0) {
			DataSet.PLAYER_A_SCORE = score;
		}
		if (id == 1) {
			DataSet.PLAYER_B_SCORE = score;
		}
	}
	
	/*
	 * Puts paddles and ball back to their start positions and resets the scores to 0
	 * */
	private void resetGame() {
		// Body positions are in metres. The paddles go to ±15.625 (±500 px) and the ball to -7
		// (-224 px) on the human side, at rest.
		SinglePlayerPhysics.paddleBodyLeft.setTransform(new Vector2(-15.625f, 0), 0);
		SinglePlayerPhysics.paddleBodyRight.setTransform(new Vector2(15.625f, 0), 0);
		SinglePlayerPhysics.mBallBody.setTransform(new Vector2(-7f, 0), 0);
		SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(0, 0));
		// These calls also reposition the score texts and store the zero scores in DataSet, so the
		// setGlobalSocre calls after them repeat that step.
		updateScore(0, 0);
		updateScore(1, 0);
		setGlobalSocre(0, 0);
		setGlobalSocre(1, 0);
		// Both score stores in SinglePlayerPhysics are cleared, so later goals count up from 0.
		SinglePlayerPhysics.playerScore.put(0, 0);
		SinglePlayerPhysics.playerScore.put(1, 0);
		SinglePlayerPhysics.mPaddleScores.put(PADDLE_LEFT.getOwnerID(),
				new Score());
		SinglePlayerPhysics.mPaddleScores.put(PADDLE_RIGHT.getOwnerID(),
				new Score());
		// Play resumes at once, without the 2 s delay used at first start.
		this.isGameRunning = true;
	}
	
	/**
	 * Scene-level touches are left unhandled; paddle input arrives through the left paddle's
	 * onAreaTouched.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		return false;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onStart()
	{
	   super.onStart();

	   // The analytics session runs from onStart to onStop, with location reporting turned off
	   // before the session starts.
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
