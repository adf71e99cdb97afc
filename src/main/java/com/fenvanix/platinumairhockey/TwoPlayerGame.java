/*
 * Runs a two-player air hockey match on one screen. The activity builds an AndEngine camera,
 * engine, textures, fonts, sounds and a two-layer scene, then ties the puck and paddle sprites to
 * the Box2D bodies of TwoPlayerPhysics through physics connectors. Touches on a paddle sprite only
 * record a target point, and a scene update handler consumes that point once per frame, moving the
 * paddle body by setTransform inside clamped zones. When the static scoreUpdated flag is raised,
 * the same handler copies scores into the on-screen texts and DataSet, shows the goal banner, and
 * calls onGameOver once a score equals DataSet.pointsValue. isGameRunning gates paddle movement
 * and is toggled by timers around game start and goals; DataSet.GAME_RESET, set by the replay
 * button, makes the next update call resetGame.
 */
package com.fenvanix.platinumairhockey;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.altarel.glow.soccer.dual.airhockey.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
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
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.extension.multiplayer.protocol.util.IPUtils;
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
 * Acts as its own scene touch listener, so lifting a finger stops the paddle body on that half of
 * the table. As a DialogInterface.OnClickListener it only shows a toast.
 */
public class TwoPlayerGame extends BaseGameActivity implements PongConstants,Scene.IOnSceneTouchListener,DialogInterface.OnClickListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_HEIGHT = 800;
	/**
	 * The camera is centred on the origin in onLoadEngine, so the visible world runs from -675 to
	 * 675 horizontally and from -400 to 400 vertically. Every sprite coordinate in this class is
	 * measured from the table centre.
	 */
	private static final int CAMERA_WIDTH = 1350;

	/**
	 * Item id for the single entry that onCreateOptionsMenu adds.
	 */
	private static final int MENU_PING = 1;

	/**
	 * Scene(2) creates two layers. Layer 0 holds the background, the score texts, the puck and the
	 * paddles. Layer 1 is the last child, and AnimateGoal attaches the goal banner there so it
	 * draws above them.
	 */
	private static final int LAYER_BACKGROUND = 0;

	private static final int PADDLEID_NOT_SET = -1;

	/**
	 * Default value of mServerIP until the Connect button stores a typed address.
	 */
	private static final String LOCALHOST_IP = "127.0.0.1";

	/**
	 * The three dialog ids are consecutive (0, 1, 2) and are the cases switched on in
	 * onCreateDialog.
	 */
	private static final int DIALOG_CHOOSE_SERVER_OR_CLIENT_ID = 0;
	private static final int DIALOG_ENTER_SERVER_IP_ID = DIALOG_CHOOSE_SERVER_OR_CLIENT_ID + 1;
	private static final int DIALOG_SHOW_SERVER_IP_ID = DIALOG_ENTER_SERVER_IP_ID + 1;

	private static final int LAYER_POPUP = LAYER_BACKGROUND + 1;
	public static float x;
	public static float y;
	public static float x2;
	public static float y2;

	/**
	 * Static sprites for the left and right paddles. Each call to onLoadScene creates them anew,
	 * and their PhysicsConnectors place them from the Box2D paddle bodies.
	 */
	public static Sprite paddle;
	public static Sprite paddle2;
	public Text goal;

	private Activity context;

	private Scene scene;
	private Camera mCamera;
	private Texture mBallTexture;
	private Texture 	mScoreFontTexture,mScoreFontTexture2,mScoreFontTexture3;
	private float paddleHalfWidth;
	/**
	 * This is the engine that onLoadEngine returns, built from the same EngineOptions and the FPS
	 * constant. The base activity then uses it as mEngine.
	 */
	MyFPS fpsEngine;
	private Vector2 ballVector;
	private Texture mFontTexture;
	private Font     		mScoreFont,mScoreFont2,mScoreFont3, mFont;
	
	// ===========================================================
	// Fields
	// ===========================================================
	private Text                          mGameOverText;
	private TextureRegion                 mBallTextureRegion,mPaddleTextureRegion;
	/**
	 * The sign of this sprite's x at the moment a score is refreshed decides on which side the
	 * goal banner is drawn.
	 */
	public static Sprite                  ballSprite;
	private InterstitialAd interstitial;


	private Texture  goalTexture;

	private TiledTextureRegion goalTextureRegionA;

	/**
	 * Replaced both in onLoadScene and in initServer, and each instance is registered with the
	 * engine as an update handler. The scene handler reads playerScore from the current instance.
	 */
	private TwoPlayerPhysics       mPhysics;
	private Texture         	mBackgroundTexture,mPaddleTexture;
	private TextureRegion   	mBackgroundTextureRegion;
	public  Sound mMunchSound;
	public static Sound collosionSound,goalSound, wallSound;

	/**
	 * Keyed by the owner IDs of PADDLE_LEFT and PADDLE_RIGHT.
	 */
	private final SparseArray<Sprite> mPaddleMap = new SparseArray<Sprite>();
	/**
	 * updateScore and onLoadComplete look these texts up with the literal keys 0 and 1. Those
	 * owner IDs must therefore be 0 and 1, or the lookups return null.
	 */
	private final SparseArray<ChangeableText> mScoreChangeableTextMap = new SparseArray<ChangeableText>();
	public static Sprite Rbg,Rcd,Rrep,Rmm,Rupg;

	/**
	 * Read and cleared by the scene update handler. While it is true, the next frame refreshes
	 * both scores from mPhysics.playerScore and starts the goal banner.
	 */
	public static boolean 		scoreUpdated=false;
	public static float 		mPaddleCenterY=0,mPaddleCenterX=-300;

	/**
	 * Last touch point for each paddle, in scene coordinates. An x of -1 marks a point as already
	 * consumed, so a genuine touch at exactly x = -1 is ignored. The initial zeros are consumed on
	 * the first update while isGameRunning is still false, so they move nothing.
	 */
	public float tuchXPoint=0,tuchYPoint=0,tuchXPoint2=0,tuchYPoint2=0;
	public boolean isFirstTime=true;
	public static Sprite winPopup,losePopup,winPopupI,losePopupI;

	
	/**
	 * These copy the PongConstants limits. movePaddleA mirrors them, using -gameCenter as the
	 * inner edge of the left half.
	 */
	private float divFactor=1.0f;
	private float gameCenter=GAME_CENTER;
	private float gameLeftLimit=GAME_LEFT_LIMIT;
	private float gameRightLimit=GAME_RIGHT_LIMIT;

	int shortDirectionIndex=0;

	/**
	 * dialog holds the replay screen built in onGameOver. The button and dismiss listeners reach
	 * it through this field.
	 */
	Dialog dialog,dialog2;
	/**
	 * Each finished game shows two dialogs at once, a win layout and a lose layout. The first pair
	 * is used when player A wins, the "i" pair otherwise.
	 */
	Dialog dialogWin,dialogLose,dialogWini,dialogLosei ;
	Dialog replayDialog;

	protected AlertDialog newRecDialog;

	private Button replaybutton,mainMenuButton;

	public static boolean BALL_RESET=false;

	/**
	 * Only movePaddleA and movePaddleB check this flag; the physics keeps stepping while it is
	 * false. onLoadEngine, onGameOver and AnimateGoal set it to false. The onLoadComplete timer,
	 * the AnimateGoal timer and resetGame set it back to true.
	 */
	protected boolean isGameRunning=true;

	/**
	 * Set inside onGameOver's UI runnable. The 5-second timer reads them to decide which dialog
	 * pair to dismiss.
	 */
	public boolean playerOneWin = false;
	public boolean playerTwoWin = false;
	public boolean dialogshown = false;

	/**
	 * Keeps the 5-second timer from building a second replay dialog while one is up. The replay
	 * button clears it.
	 */
	private boolean isShowed = false;

	/**
	 * Returns pX unchanged; the ball id and pY play no part in the result.
	 */
	public float checkPlayerBounds(int balID,float pX,float pY){
		return pX;
	}
	// ===========================================================
	// Methods
	// ===========================================================
	private void initServer() {
		// Creates a fresh physics instance and registers it, so the engine calls its onUpdate
		// every frame.
		this.mPhysics = new TwoPlayerPhysics();
		this.mEngine.registerUpdateHandler(this.mPhysics);
	}

	/**
	 * Only delegates to initServer. The Server button in the first dialog calls it.
	 */
	private void initServerAndClient() {
		this.initServer();
	}



	/**
	 * Android calls this the first time showDialog is used with each id and reuses the built
	 * dialog afterwards. Unknown ids fall through to the superclass.
	 */
	@Override
	protected Dialog onCreateDialog(final int pID) {
		Dialog dialog;
		switch(pID) {
		// Client goes on to the IP entry dialog. Server builds the physics through
		// initServerAndClient and then shows this device's address.
		case DIALOG_CHOOSE_SERVER_OR_CLIENT_ID:
			dialog = new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle("Be Server or Client ...")
			.setCancelable(false)
			.setPositiveButton("Client", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface pDialog, final int pWhich) {
					TwoPlayerGame.this.showDialog(DIALOG_ENTER_SERVER_IP_ID);
				}
			})
			.setNeutralButton("Server", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface pDialog, final int pWhich) {
					TwoPlayerGame.this.initServerAndClient();
					TwoPlayerGame.this.showDialog(DIALOG_SHOW_SERVER_IP_ID);
				}
			})
			.create();
			break;
		case DIALOG_ENTER_SERVER_IP_ID:
			// A final local, so that the Connect listener can read the typed text.
			final EditText ipEditText = new EditText(this);

			dialog = new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle("Enter Server-IP ...")
			.setCancelable(false)
			.setView(ipEditText)
			.setPositiveButton("Connect", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface pDialog, final int pWhich) {
					// Only stores the typed text in mServerIP; this listener makes no connection.
					TwoPlayerGame.this.mServerIP = ipEditText.getText().toString();

				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener(){
				public void onClick(final DialogInterface pDialog, final int pWhich) {
					// Cancelling the IP entry closes the whole activity.
					finish();
				}
			})
			.create();
			break;
		case DIALOG_SHOW_SERVER_IP_ID:
			dialog = new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_info)
			.setTitle("Your Server-IP ...")
			.setCancelable(false)
			.setMessage("The IP of your Server is:\n" + IPUtils.getIPAddress(this))
			.setPositiveButton(android.R.string.ok, null)
			.create();
			break;
		default:
			dialog = super.onCreateDialog(pID);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		// Adds one entry under MENU_PING, then lets the superclass decide whether the menu is
		// shown.
		pMenu.add(Menu.NONE, MENU_PING, Menu.NONE, "Ping Server");
		return super.onCreateOptionsMenu(pMenu);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

	}


	private String mServerIP = LOCALHOST_IP;
	/**
	 * Called from updateScore when a score equals pointsValue, on whatever thread ran updateScore.
	 * The result dialogs are therefore built inside runOnUiThread. The two 5-second timers below
	 * close the result dialogs and then offer the replay screen.
	 */
	private void onGameOver() {
		FlurryAgent.onEvent("Player 2 Game Over");
		FlurryAgent.onPageView();
		runOnUiThread(new Runnable(){
			public void run() {

				// Only a strictly higher A score picks popup_win and popup_lose_old. A tie goes to
				// the other branch.
				if(DataSet.PLAYER_A_SCORE > DataSet.PLAYER_B_SCORE){
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
					dialogWin = new Dialog(TwoPlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialogWin.setContentView(R.layout.popup_win);

					dialogLose = new Dialog(TwoPlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialogLose.setContentView(R.layout.popup_lose_old);

					// In the win dialog, winPoints shows A and lossPoints shows B. The lose dialog
					// swaps them, so each side reads its own score first.
					TextView leftTextL = (TextView) dialogWin.findViewById(R.id.winPoints);
					TextView leftTextR = (TextView) dialogWin.findViewById(R.id.lossPoints);
					TextView rightTextL = (TextView) dialogLose.findViewById(R.id.winPoints);
					TextView rightTextR = (TextView) dialogLose.findViewById(R.id.lossPoints);

					// Exactly one of this test and the next holds for any pair of scores, and both
					// write the same four values.
					if(DataSet.PLAYER_A_SCORE < 10 && DataSet.PLAYER_B_SCORE < 10){
						leftTextL.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						leftTextR.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
						rightTextL.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
						rightTextR.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
					}
					if(DataSet.PLAYER_A_SCORE >= 10 || DataSet.PLAYER_B_SCORE >= 10){
						leftTextL.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						leftTextR.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
						rightTextL.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
						rightTextR.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
					}
					// Not cancelable, so the back key cannot close the results before the 5-second
					// timer does.
					dialogWin.setCancelable(false);
					dialogLose.setCancelable(false);
					dialogWin.show();
					dialogLose.show();
					// Read by the first timer below to choose which pair to dismiss.
					playerOneWin = true;
					dialogshown = true;
				}else{
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
					dialogWini = new Dialog(TwoPlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialogWini.setContentView(R.layout.popup_wini);

					dialogLosei = new Dialog(TwoPlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialogLosei.setContentView(R.layout.popup_losei);

					// Mirror of the branch above: B's score is shown first in the winner's dialog
					// and A's first in the loser's.
					TextView leftTextLi = (TextView) dialogWini.findViewById(R.id.winPoints);
					TextView leftTextRi = (TextView) dialogWini.findViewById(R.id.lossPoints);
					TextView rightTextLi = (TextView) dialogLosei.findViewById(R.id.winPoints);
					TextView rightTextRi = (TextView) dialogLosei.findViewById(R.id.lossPoints);

					if(DataSet.PLAYER_A_SCORE < 10 && DataSet.PLAYER_B_SCORE < 10){
						leftTextLi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
						leftTextRi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						rightTextLi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						rightTextRi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
					}
					if(DataSet.PLAYER_A_SCORE >= 10 || DataSet.PLAYER_B_SCORE >= 10){
						leftTextLi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
						leftTextRi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						rightTextLi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						rightTextRi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
					}
					dialogWini.setCancelable(false);
					dialogLosei.setCancelable(false);
					dialogWini.show();
					dialogLosei.show();
					playerTwoWin = true;
					dialogshown = true;
				}
			}
		});
		// Runs on the caller's thread right away, before the UI runnable has built the dialogs.
		// Paddle movement stops at once.
		isGameRunning=false;
		// Runs on the Timer's own thread after 5000 ms. It makes each shown pair cancelable again
		// before dismissing it.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				if(playerOneWin){
					dialogWin.setCancelable(true);
					dialogLose.setCancelable(true);
					dialogshown = false;
					dialogWin.dismiss();
					dialogLose.dismiss();

				}
				if(playerTwoWin){
					dialogWini.setCancelable(true);
					dialogLosei.setCancelable(true);
					dialogshown = false;
					dialogWini.dismiss();
					dialogLosei.dismiss();
				}
			}
		}, 5000);

		// Uses the same 5000 ms delay on a separate Timer, so this code does not fix which of the
		// two timers fires first.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				if(!isShowed){
				runOnUiThread(new Runnable() {
					public void run() {
					isShowed = true;
					// Built on the UI thread. Layout replay_screeni supplies the replay and main
					// menu buttons.
					dialog = new Dialog(TwoPlayerGame.this,android.R.style.Theme_Translucent_NoTitleBar);
					dialog.setContentView(R.layout.replay_screeni);
					replaybutton = (Button) dialog.findViewById(R.id.replayBtn);
					replaybutton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try{
								FlurryAgent.onEvent("Two Player, Replay Button Pressed, SESSION STARTED");
								FlurryAgent.onPageView();
								
								FlurryAgent.onEvent("Replay Button Pressed, TOTAL COUNTS SESSION");
								FlurryAgent.onPageView();
								// The scene update handler picks up GAME_RESET on the update
								// thread and calls resetGame there.
								DataSet.GAME_RESET =true;
								isShowed = false;
								dialog.dismiss();
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					});

					mainMenuButton = (Button) dialog.findViewById(R.id.mmbutton);
					mainMenuButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							FlurryAgent.onEvent("MainMenu Button Pressed on dialog in Player 2");
							FlurryAgent.onPageView();
							FlurryAgent.onEvent("Two Player, Replay Button, SESSION ENDED");
							FlurryAgent.onPageView();
							// Main menu closes this activity.
							finish();
						} 
					});
					dialog.show();
					// Made non-cancelable only after show. The dismiss listener below turns
					// cancelable back on.
					dialog.setCancelable(false);
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface dialog) {
						    // once dismissed, the replay dialog may be cancelled again
						    TwoPlayerGame.this.dialog.setCancelable(true);
						}
					});
				}
			});
				}
			}
		}, 5000);
	}

	/**
	 * Runs once the engine has loaded. Play is enabled 2000 ms later, which gives players a short
	 * pause before the paddles respond.
	 */
	@Override
public void onLoadComplete() {
		new Timer().schedule(new TimerTask() {



			@Override
			public void run() {
				isGameRunning=true;	
			}
		}, 2000);
		// The keys 0 and 1 match the owner IDs used when the texts were stored in onLoadScene.
		ChangeableText scoreChangeableText =  mScoreChangeableTextMap.get(0);
		ChangeableText scoreChangeableText2 =  mScoreChangeableTextMap.get(1);
		// Only these three backgrounds get adjusted start positions. The classic and any other
		// background keep the ScoreLeftXPadding and ScoreRightXPadding positions from onLoadScene.
		if(DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS)){
			scoreChangeableText.setPosition(-93, -341);
			scoreChangeableText2.setPosition(57, -341);
		}if(DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS)){
			scoreChangeableText.setPosition(-96, -331);
			scoreChangeableText2.setPosition(51, -331);
		}if(DataSet.background.equals(DataSet.CASINO_BACKGROUNDS)){
			scoreChangeableText.setPosition(-93, -341);
			scoreChangeableText2.setPosition(55, -341);
		}
	}

	@Override
	public Engine onLoadEngine() {


		// Ad setup failures are swallowed so the game still starts without an interstitial.
		// onGameOver later checks isLoaded before showing it.
		try{
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.admob_publisher_id_intesitial));
			// Create ad request.
			AdRequest adRequest = new AdRequest.Builder().build();

			// Begin loading your interstitial.
			interstitial.loadAd(adRequest);
		}catch(Exception e){

		}

		// Paddles stay frozen until the timer set in onLoadComplete fires.
		isGameRunning=false;
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);   
		this.mCamera.setCenter(0, 0);
		// RatioResolutionPolicy keeps the 1350:800 aspect ratio on any screen, adding borders
		// where needed.
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera).setNeedsSound(true);
		Engine engine = new Engine(engineOptions);
		// Touch events are delivered on the update thread, the same thread that runs the scene
		// handler reading and clearing the touch fields.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		try {
			// MyFPS is built after the touch option is set, from the same EngineOptions object.
			this.fpsEngine = new MyFPS(engineOptions, FPS );
		} catch (MultiTouchException e1) {
			e1.printStackTrace();
		}
		try {
			// If the device lacks multi-touch, or the check throws, a toast says play falls back
			// to single touch.
			if(MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
				MultiTouch.isSupportedDistinct(this);
			} else {
				Toast.makeText(this, "Sorry your device does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
			}
		} catch (final MultiTouchException e) {
			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
		} 
		catch (Exception e) {
			Toast.makeText(this, "Sorry your Android Version does NOT support MultiTouch!\n\n(Falling back to SingleTouch.)", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
		// Whatever is returned here becomes mEngine for onLoadResources and onLoadScene.
		return fpsEngine;
	}

	/**
	 * Asset names for the goal, puck, fonts, background and paddle come from DataSet, so the
	 * chosen skin decides the art. Every texture must be loaded here before onLoadScene builds
	 * sprites from it.
	 */
	@Override
	public void onLoadResources() {

		this.goalTexture = new Texture(GOAL_TEXTURE_X, GOAL_TEXTURE_Y,TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// A 2-by-1 tiled region gives the goal banner two frames, which AnimateGoal cycles every
		// 300 ms.
		this.goalTextureRegionA = TextureRegionFactory.createTiledFromAsset(this.goalTexture, this,DataSet.GOAL_DARK, 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(this.goalTexture);

		this.ballVector = new Vector2(0,0);

		this.mBallTexture = new Texture(BALL_TEXTURE, BALL_TEXTURE,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion = TextureRegionFactory.createFromAsset(this.mBallTexture, this, DataSet.ball, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBallTexture);


		// The base path is set again before each font; each createFromAsset call resolves its name
		// against it.
		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture = new Texture(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The left score uses DataSet.fontcolor and the right score DataSet.fontcolorR, so each
		// side gets its own font texture.
		this.mScoreFont  = FontFactory.createFromAsset(this.mScoreFontTexture, this, DataSet.font, FONT_SIZE, true,DataSet.fontcolor);
		this.mEngine.getFontManager().loadFont(this.mScoreFont);

		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture3 = new Texture(64, 64,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont3  = FontFactory.createFromAsset(this.mScoreFontTexture3, this, "TJB_____.TTF", 32, true,Color.WHITE);
		this.mEngine.getFontManager().loadFont(this.mScoreFont3);

		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture2 = new Texture(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont2  = FontFactory.createFromAsset(this.mScoreFontTexture2, this, DataSet.font, FONT_SIZE, true,DataSet.fontcolorR);
		this.mEngine.getFontManager().loadFont(this.mScoreFont2);


		this.mFontTexture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,"varsity_regularclassic.ttf", 32, true, Color.WHITE);
		// This font texture is loaded here by itself; the score font textures are loaded together
		// below.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);
		// Uses DEFAULT options, unlike the other textures, which premultiply alpha.
		this.mBackgroundTexture = new Texture(2048, 1024,TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, DataSet.background, 0, 0);


		this.mPaddleTexture = new Texture(PADDLE_TEXTURE, PADDLE_TEXTURE,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPaddleTextureRegion = TextureRegionFactory.createFromAsset(this.mPaddleTexture, this, DataSet.paddle, 0, 0);
		// Loads the background, the three score font textures and the paddle texture in one call.
		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture,this.mScoreFontTexture,this.mScoreFontTexture2,this.mScoreFontTexture3,this.mPaddleTexture);
		SoundFactory.setAssetBasePath("mfx/");
		// All three sounds share one try block. An IOException on an earlier file leaves the later
		// sounds uncreated, and the error is only logged.
		try {

			collosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "puck1.ogg");
			goalSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "goal.ogg");
			wallSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "puckvoice.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
	}

	@Override
	public Scene onLoadScene() {


		// Comes before the connectors at the end of this method, which read TwoPlayerPhysics'
		// static world and bodies.
		this.mPhysics = new TwoPlayerPhysics();
		this.mEngine.registerUpdateHandler(this.mPhysics);

		this.scene = new Scene(2);  
		// When the background is disabled, layer 0 starts with the score texts.
		if(DataSet.bgEnabled){
			// Placed at (-675, -400) and sized 1350 by 800, so it exactly fills the camera centred
			// on the origin.
			Sprite background = new Sprite(CAMERA_WIDTH/-2f,CAMERA_HEIGHT/-2f,this.mBackgroundTextureRegion);
			background.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
			this.scene.getChild(LAYER_BACKGROUND).attachChild(background);
		}

		// Starts at (-100, 0). Once its connector is registered, the puck body drives its
		// position.
		ballSprite = new Sprite(-100,0,mBallTextureRegion);
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Each score text has room for two characters, so scores up to 99 fit.
		ChangeableText scoreLeft = new ChangeableText(ScoreLeftXPadding, -340, mScoreFont, "0", 2);
		ChangeableText scoreRight = new ChangeableText(ScoreRightXPadding, -340, mScoreFont2,  "0", 2);
		this.mScoreChangeableTextMap.put(PADDLE_LEFT.getOwnerID(), scoreLeft);
		this.mScoreChangeableTextMap.put(PADDLE_RIGHT.getOwnerID(), scoreRight);
		this.scene.getChild(LAYER_BACKGROUND).attachChild(scoreLeft);
		this.scene.getChild(LAYER_BACKGROUND).attachChild(scoreRight);
		this.scene.getChild(LAYER_BACKGROUND).attachChild(ballSprite);
		this.scene.registerTouchArea(ballSprite);
		// With binding on, a paddle that receives the first touch keeps getting that finger's MOVE
		// events even after the finger slides off the sprite.
		scene.setTouchAreaBindingEnabled(true);
		scene.setOnSceneTouchListener(this);

		
		// The left paddle records only MOVE points and ignores down and up. Returning true stops
		// the event from reaching other areas or the scene listener.
		paddle = new Sprite(-300,0,mPaddleTextureRegion){
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                    int action = pSceneTouchEvent.getAction();
                    switch (action) {
                    case TouchEvent.ACTION_MOVE:
                            tuchXPoint=pSceneTouchEvent.getX();
                            tuchYPoint=pSceneTouchEvent.getY();
                            break;
                    }
                    return true;
            }	
		};		
		// Taken from the left paddle and used for both paddles; both share one texture region, so
		// their widths match.
		this.paddleHalfWidth =paddle.getWidth()/2;
		paddle2 = new Sprite(300,0,mPaddleTextureRegion){
			@Override
            public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                    int action = pSceneTouchEvent.getAction();
                    switch (action) {
                    case TouchEvent.ACTION_MOVE:
                            tuchXPoint2 = pSceneTouchEvent.getX();
                            tuchYPoint2 = pSceneTouchEvent.getY();

                            break;
                    }

                    return true;
            }
		};


		this.mPaddleMap.put(PADDLE_LEFT.getOwnerID(), paddle);
		this.mPaddleMap.put(PADDLE_RIGHT.getOwnerID(), paddle2);
		
		scene.registerTouchArea(paddle);
		scene.registerTouchArea(paddle2);
		this.scene.getChild(LAYER_BACKGROUND).attachChild(paddle);
		this.scene.getChild(LAYER_BACKGROUND).attachChild(paddle2);

		this.goal = new Text(0, 0, this.mFont, "GOAL!!!",HorizontalAlign.CENTER);
		// (0 - width) / 2 centres the text on the origin. For example, a width of 200 puts x at
		// -100.
		this.goal.setPosition((0 - this.goal.getWidth()) / 2, (0 - this.goal.getHeight()) / 2);
		this.goal.setScale(2);
		this.goal.setColor(1, 0, 0);


		// Runs every frame on the update thread. It is the only place touch points are applied and
		// the only place scoreUpdated and GAME_RESET are consumed.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {

			}


			@SuppressWarnings("static-access")
			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Moves each paddle at most once per frame, to the most recent MOVE point, then
				// marks the point consumed with -1.
				if (tuchXPoint != -1) {
					
					movePaddleA();
					tuchXPoint = -1;
				}
				
				if (tuchXPoint2 != -1) {
					movePaddleB();
					tuchXPoint2 = -1;

				}

				if(scoreUpdated){
					updateScore(0, mPhysics.playerScore.get(0));
					updateScore(1,mPhysics.playerScore.get(1));
					// Example: a puck at x = -20 puts the banner at x = 100 with 270° rotation. A
					// puck at x = 40 puts it at -500 with 90° rotation.
					if(ballSprite.getX() <= 0){
						AnimateGoal(100);
					}else{
						AnimateGoal(-500);
					}
					scoreUpdated=false;						
				}
				if(DataSet.GAME_RESET){
					resetGame();
					DataSet.GAME_RESET=false;
				}

				// Zero the paddle velocities on every update.
				if (TwoPlayerPhysics.paddleBodyRight != null) {
					TwoPlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(0, 0));
					TwoPlayerPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
				}
				
			}

		});


		this.scene.setTouchAreaBindingEnabled(true);

		// Positions are copied from the bodies but rotation is not, so the sprites never spin.
		TwoPlayerPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(paddle, TwoPlayerPhysics.paddleBodyLeft, true, false));
		TwoPlayerPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(paddle2, TwoPlayerPhysics.paddleBodyRight, true, false));
		TwoPlayerPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ballSprite,   TwoPlayerPhysics.mBallBody, true, false));
		return this.scene;
	}

	/**
	 * Splits the touch into zones. In the left half with y ≥ 303 or y ≤ -303, x follows the touch
	 * and y is pinned to 9 or -9 meters. A touch from -gameCenter to 303 inside the y band pins x
	 * to -gameCenter. A touch left of gameLeftLimit pins x to that limit. Anything else inside the
	 * half and the band follows the touch on both axes. A touch matching no zone leaves the body
	 * where it is.
	 */
	private void movePaddleA(){     
		if(isGameRunning){

		if(tuchXPoint <= -gameCenter && tuchXPoint >= gameLeftLimit && tuchYPoint >=303){
			// Followed coordinates become (touch - paddleHalfWidth + 97) / ratio meters. Example:
			// with a half-width of 50, a touch at x = -400 gives -353 pixels before dividing by
			// the ratio.
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2((tuchXPoint-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT, 9), 0);
		}
		if(tuchXPoint <= -gameCenter && tuchXPoint >= gameLeftLimit && tuchYPoint <=-303){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2((tuchXPoint-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT, -9), 0);			
		}
		
		if(tuchXPoint >= -gameCenter && tuchXPoint <= 303 && tuchYPoint <=303 && tuchYPoint >=-303){
			// Pinned coordinates are divided by the ratio with no half-width or 97 offset applied.
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(-gameCenter/PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);			
		}
		
		if(tuchXPoint < gameLeftLimit && tuchYPoint <= 303 && tuchYPoint >=-303){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(gameLeftLimit/PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);
		}
		else if(tuchXPoint <= -gameCenter && tuchXPoint >= gameLeftLimit && tuchYPoint <= 303 && tuchYPoint >=-303){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2((tuchXPoint-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);
		}
		}
	}

	/**
	 * Mirrors movePaddleA for the right half, with two differences. It uses +gameCenter and
	 * gameRightLimit. Its centre-line clamp has no lower x bound, so any touch left of gameCenter
	 * inside the y band pins x to gameCenter.
	 */
	private void movePaddleB(){
		if(isGameRunning){
			if(tuchXPoint2 >= gameCenter && tuchXPoint2 <= gameRightLimit && tuchYPoint2 >=303){
				TwoPlayerPhysics.paddleBodyRight.setTransform(new Vector2((tuchXPoint2-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT, 9), 0);
			}
			if(tuchXPoint2 >= gameCenter && tuchXPoint2 <= gameRightLimit && tuchYPoint2 <=-303){
				TwoPlayerPhysics.paddleBodyRight.setTransform(new Vector2((tuchXPoint2-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT, -9), 0);			
			}
			
			if(tuchXPoint2 <= gameCenter && tuchYPoint2 <=303 && tuchYPoint2 >=-303){
				TwoPlayerPhysics.paddleBodyRight.setTransform(new Vector2(gameCenter/PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint2-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);			
			}
			
			if(tuchXPoint2 > gameRightLimit && tuchYPoint2 <=303 && tuchYPoint2 >=-303){
				TwoPlayerPhysics.paddleBodyRight.setTransform(new Vector2(gameRightLimit/PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint2-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);
			}
			else if(tuchXPoint2 >= gameCenter && tuchXPoint2 <= gameRightLimit && tuchYPoint2 <=303 && tuchYPoint2 >=-303){
				TwoPlayerPhysics.paddleBodyRight.setTransform(new Vector2((tuchXPoint2-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT, (tuchYPoint2-paddleHalfWidth+97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);
			}
		}
	}
	
	/**
	 * Stops play while the banner shows. Location -500 is the right-side goal and is rotated 90°;
	 * any other value gets 270°. Play resumes when the timer below fires after 2000 ms, unless the
	 * goal ended the game.
	 */
	private void AnimateGoal(final int location) {
		isGameRunning=false;
		// Starts at the chosen x and y = -100. Rotation is set before the banner is attached, so
		// it never draws unrotated.
		final AnimatedSprite goalimg = new AnimatedSprite(location, -100, this.goalTextureRegionA);

		// Cycles the two tiles of the goal region, 300 ms per frame.
		goalimg.animate(300);
		if(location == -500){
			goalimg.setRotation(90);
		}else{
			goalimg.setRotation(270);
		}
		// Layer 1 is drawn after layer 0, so the banner covers the puck and paddles.
		this.scene.getLastChild().attachChild(goalimg);
		goalimg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Each pass fades alpha from 0 to 1 and scales from 0 to 1 over one second, both at once.
		// The finish and loop listeners post empty runnables.
		LoopEntityModifier goalModifier = new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener(){
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
							}
						});

					}

				},
				0,
				
				new LoopEntityModifier.ILoopEntityModifierListener() {
			        @Override
				public void onLoopFinished(
							final LoopModifier<IEntity> pEntityModifier,
							final int pLoop) {
		        	runOnUiThread(new Runnable() {

						@Override
						public void run() {
						}
		        	});
				}
			},
			new SequenceEntityModifier(
						new ParallelEntityModifier(new AlphaModifier(1.0f, 0.0f,1.0f), 
								new ScaleModifier(1.0f, 0.0f, 1.0f))));
		goalimg.registerEntityModifier(goalModifier);

		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						// Detaching must happen on the update thread, which draws the scene.
						// isGameRunning is restored in the same step unless the goal ended the game.
						scene.getLastChild().detachChild(goalimg);
						isGameRunning = DataSet.PLAYER_A_SCORE != DataSet.pointsValue && DataSet.PLAYER_B_SCORE != DataSet.pointsValue;
					}
				});
			}
		}, 2000);
	} 



	public void setZeroVelocity(){
		// Clears only the velocity. Position is left to the caller.
		TwoPlayerPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
	}
	
	public void setZeroVelocityTwo(){
		TwoPlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(0, 0));
	}
	
	/**
	 * Each branch writes back the body's own position, since the offsets are 0, and then zeroes
	 * its velocity. A left paddle outside x -580 to 98 or y -180 to 380 is therefore stopped where
	 * it is.
	 */
	private void boundPaddleOne(){		
		if(paddle.getX()<-580){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(TwoPlayerPhysics.paddleBodyLeft.getPosition().x  + 0, TwoPlayerPhysics.paddleBodyLeft.getPosition().y),0);
			setZeroVelocity();
		}
		if(paddle.getX()>98){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(TwoPlayerPhysics.paddleBodyLeft.getPosition().x  - 0, TwoPlayerPhysics.paddleBodyLeft.getPosition().y),0);
			setZeroVelocity();

		}
		if(paddle.getY()> 380){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(TwoPlayerPhysics.paddleBodyLeft.getPosition().x, TwoPlayerPhysics.paddleBodyLeft.getPosition().y - 0),0);
			setZeroVelocity();

		}
		if(paddle.getY()< -180 ){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(TwoPlayerPhysics.paddleBodyLeft.getPosition().x, TwoPlayerPhysics.paddleBodyLeft.getPosition().y + 0),0);
			setZeroVelocity();
		}

	}
	
	private void boundPaddleTwo(){		
		if(paddle.getX()>580){
			TwoPlayerPhysics.paddleBodyRight.setTransform(new Vector2(TwoPlayerPhysics.paddleBodyLeft.getPosition().x  - 0, TwoPlayerPhysics.paddleBodyLeft.getPosition().y),0);
			setZeroVelocityTwo();
		}
		if(paddle.getX()<98){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(TwoPlayerPhysics.paddleBodyLeft.getPosition().x  + 0, TwoPlayerPhysics.paddleBodyLeft.getPosition().y),0);
			setZeroVelocityTwo();
		}
		if(paddle.getY()> 380){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(TwoPlayerPhysics.paddleBodyLeft.getPosition().x, TwoPlayerPhysics.paddleBodyLeft.getPosition().y - 0),0);
			setZeroVelocityTwo();
		}
		if(paddle.getY()< -180 ){
			TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(TwoPlayerPhysics.paddleBodyLeft.getPosition().x, TwoPlayerPhysics.paddleBodyLeft.getPosition().y + 0),0);
			setZeroVelocityTwo();
		}

	}

	
	/**
	 * On finger-up, x ≤ 0 stops the left body and x ≥ 0 stops the right one, so an up at exactly x
	 * = 0 stops both. Always returns true.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		switch(pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_UP:
			if(pSceneTouchEvent.getX() <= 0){
				TwoPlayerPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
			}
			if(pSceneTouchEvent.getX() >= 0){
				TwoPlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(0, 0));
			}
			break;
		}

		return true;
	}

	
	public void setPaddleID(final int pPaddleID) {
	}

	/**
	 * Writes the score to DataSet, then places the text for the current background. Within a
	 * background the tests run in order and later matches overwrite earlier ones. Example
	 * (casino): player 0 at 4 goes to -88, then to -96; at 11 it goes to -107, then to -102. For a
	 * background matching none of the four, the text is left as it was.
	 */
	public void updateScore(final int pPaddleID, final int pPoints) {

		this.setGlobalSocre(pPaddleID, pPoints);
		final ChangeableText scoreChangeableText =  this.mScoreChangeableTextMap.get(pPaddleID);
		
		if(DataSet.background.equals(DataSet.CLASSIC_BACKGROUNDS) || DataSet.background.equals(DataSet.BASKETBALL_BACKGROUNDS)){
			if(pPoints ==0 && pPaddleID ==0){
				scoreChangeableText.setPosition(-90, -340);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			// A score of 0 and any other single-digit score share the left position for these two
			// backgrounds. Two-digit scores move left to make room.
			if(pPoints > 0 && pPoints < 10 && pPaddleID ==0){
				scoreChangeableText.setPosition(-90, -340);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}if(pPoints ==0 && pPaddleID ==1){
				scoreChangeableText.setPosition(58, -340);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints > 0 && pPoints < 10 && pPaddleID ==1){
				scoreChangeableText.setPosition(57, -340);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints >= 10 ) && pPaddleID ==0){
				scoreChangeableText.setPosition(-110, -340);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints >= 10 )&& pPaddleID ==1){
				scoreChangeableText.setPosition(40, -340);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
		}
		if(DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS)){
			if(pPoints ==0 && pPaddleID ==0){
				scoreChangeableText.setPosition(-93, -339);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints > 0 && pPoints <10 && pPaddleID ==0){
				scoreChangeableText.setPosition(-93, -339);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}if(pPoints ==0 && pPaddleID ==1){
				scoreChangeableText.setPosition(55, -339);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints > 0 && pPoints < 10 && pPaddleID ==1){
				scoreChangeableText.setPosition(56, -339);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			// Example (soccer): player 1 reaching 12 matches only this test, so the text lands at
			// (30, -339).
			if((pPoints >= 10 ) && pPaddleID ==0){
				scoreChangeableText.setPosition(-117, -339);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints >= 10 )&& pPaddleID ==1){
				scoreChangeableText.setPosition(30, -339);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
		}
		if(DataSet.background.equals(DataSet.CASINO_BACKGROUNDS)){
			if(pPoints ==0 && pPaddleID ==0){
				scoreChangeableText.setPosition(-93, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints > 0 && pPoints <10  && pPaddleID ==0){
				scoreChangeableText.setPosition(-88, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints ==4 && pPaddleID ==0){
				scoreChangeableText.setPosition(-96, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints ==6 || pPoints ==8 || pPoints ==9) && pPaddleID ==0){
				scoreChangeableText.setPosition(-93, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}if(pPoints ==0 && pPaddleID ==1){
				scoreChangeableText.setPosition(55, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints > 0 && pPoints <10  && pPaddleID ==1){
				scoreChangeableText.setPosition(60, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints ==4 && pPaddleID ==1){
				scoreChangeableText.setPosition(52, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints ==6 || pPoints ==8 || pPoints ==9) && pPaddleID ==1){
				scoreChangeableText.setPosition(55, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints >= 10 )&& pPaddleID ==0){
				scoreChangeableText.setPosition(-107, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints >= 10 )&& pPaddleID ==1){
				scoreChangeableText.setPosition(43, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints == 11 )&& pPaddleID ==0){
				scoreChangeableText.setPosition(-102, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints == 11 )&& pPaddleID ==1){
				scoreChangeableText.setPosition(47, -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
		}
		if(DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS)){
			if(pPoints ==0 && pPaddleID ==0){
				scoreChangeableText.setPosition(-96, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints > 0 && pPoints <10 && pPaddleID ==0){
				scoreChangeableText.setPosition(-88, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			// Example: player 0 at 2 first lands at -88 from the test above, and this test moves
			// it to -98.
			if((pPoints ==2 || pPoints ==4) && pPaddleID ==0){
				scoreChangeableText.setPosition(-98, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints ==7 || pPoints ==9) && pPaddleID ==0){
				scoreChangeableText.setPosition(-96, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints ==8) && pPaddleID ==0){
				scoreChangeableText.setPosition(-94, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints ==6) && pPaddleID ==0){
				scoreChangeableText.setPosition(-97, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints ==0 && pPaddleID ==1){
				scoreChangeableText.setPosition(51, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if(pPoints > 0 && pPoints <10   && pPaddleID ==1){
				scoreChangeableText.setPosition(57, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints ==4 || pPoints ==2 || pPoints ==6) && pPaddleID ==1){
				scoreChangeableText.setPosition(51, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints >= 10 )&& pPaddleID ==0){
				scoreChangeableText.setPosition(-110, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
			if((pPoints >= 10 )&& pPaddleID ==1){
				scoreChangeableText.setPosition(42, -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			}
		}

		// Fires only when the score equals pointsValue exactly. A call with any other value never
		// ends the game.
		if(pPoints == DataSet.pointsValue){
			onGameOver();
		}
	}

	/**
	 * Ids other than 0 and 1 change nothing.
	 */
	private void setGlobalSocre(int id, int score) {
		if(id==0){
			DataSet.PLAYER_A_SCORE = score;
		}
		if(id==1){
			DataSet.PLAYER_B_SCORE = score;
		}
	}



	/**
	 * Runs on the update thread from the scene handler. Paddles go to ±250/16 = ±15.625 meters and
	 * the puck to -7 meters with zero velocity. The updateScore calls redraw both texts at 0
	 * before the physics score maps are cleared. Play is re-enabled at the end.
	 */
	private void resetGame(){
		TwoPlayerPhysics.paddleBodyLeft.setTransform(new Vector2(-250f/ 16f, 0), 0);
		TwoPlayerPhysics.paddleBodyRight.setTransform(new Vector2(250f/ 16f, 0), 0);
		TwoPlayerPhysics.mBallBody.setTransform(new Vector2(-7, 0), 0);
		TwoPlayerPhysics.mBallBody.setLinearVelocity(new Vector2(0, 0));
		updateScore(0, 0);
		updateScore(1, 0);
		setGlobalSocre(0,0);
		setGlobalSocre(1,0);
		TwoPlayerPhysics.playerScore.put(0, 0);
		TwoPlayerPhysics.playerScore.put(1, 0);
		// Fresh Score objects replace the per-paddle entries, keyed by the same owner IDs as the
		// sprite and text maps.
		TwoPlayerPhysics.mPaddleScores.put(PADDLE_LEFT.getOwnerID(), new Score());
		TwoPlayerPhysics.mPaddleScores.put(PADDLE_RIGHT.getOwnerID(), new Score());
		isGameRunning=true;
	}

	
	@Override
	public void onClick(DialogInterface pDialog, int pWhich) {
		// Shows a short toast only; the dialog and button arguments are ignored.
		Toast.makeText(this, "PreSSed", Toast.LENGTH_SHORT).show();

	}



	
	@Override
	protected void onStart() {
		super.onStart();
		// Location reporting is turned off before the analytics session starts.
		FlurryAgent.setReportLocation(false);
		FlurryAgent.onStartSession(this,"YOUR_FLURRY_API_KEY");

	}
	
	   @Override
	public void onBackPressed() {
		super.onBackPressed();
	   }
	

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the analytics session opened in onStart, so every start is paired with an end.
		FlurryAgent.onEndSession(this);
	}


}
