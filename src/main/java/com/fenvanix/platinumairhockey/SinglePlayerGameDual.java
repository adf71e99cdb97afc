/*
 * Runs a single-player air hockey match on AndEngine with Box2D, in which the player moves the
 * left paddle by tilting the device and the code steers the right paddle. The engine calls
 * onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that order; the scene step
 * creates and registers SinglePlayerPhysics before it binds sprites to that class's static world
 * and bodies. Each tick, a scene update handler samples the tilt input, reacts to goals flagged in
 * SinglePlayerGame.scoreUpdated, picks an AI behavior from the ball's x position, and carries out
 * replay resets. Scores pass through updateScore into DataSet, and reaching DataSet.pointsValue
 * opens result dialogs and then a replay screen, both driven by timers.
 */
package com.fenvanix.platinumairhockey;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.flurry.android.FlurryAgent;
import com.altarel.glow.soccer.dual.airhockey.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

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
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.LoopModifier;

/**
 * Activity hosting the match; it listens for scene touches and accelerometer changes and takes
 * shared layout and physics constants from PongConstants.
 */
public class SinglePlayerGameDual extends BaseGameActivity implements PongConstants,
		Scene.IOnSceneTouchListener, IAccelerometerListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int MENU_PING = Menu.FIRST;

	private static final int PADDLEID_NOT_SET = -1;

	/**
	 * onLoadEngine centers the camera on the origin, so visible world x runs from -675 to 675 and
	 * y from -400 to 400.
	 */
	private static final int CAMERA_WIDTH = 1350;
	private static final int CAMERA_HEIGHT = 800;
	/**
	 * Gain applied to the position error in most AI velocity commands. At 2, a paddle 1 body unit
	 * from its target moves at 2 units per second. It is public and static, so other code can
	 * change it.
	 */
	public static float GAME_DIFICULTY_LEVEL = 2f;
	/**
	 * Multiplier for the summed vector in playOffensive; because it is below 1, each tick damps
	 * what would otherwise keep growing.
	 */
	public static float GAME_DIFICULTY_LEVEL_O = 0.9f;
	/**
	 * The scene update handler reads SinglePlayerGame.scoreUpdated, which SinglePlayerPhysics sets, and
	 * clears it after processing a goal.
	 */
	public static boolean BALL_RESET = false;
	public static boolean scoreUpdated = false;

	/**
	 * Index of the first of the two layers created in onLoadScene; background, scores, ball and
	 * paddles all go here.
	 */
	private static final int LAYER_BACKGROUND = 0;

	/**
	 * Second layer; AnimateGoal and addBall reach it as the scene's last child.
	 */
	private static final int LAYER_POPUP = LAYER_BACKGROUND + 1;

	// ===========================================================
	// Fields
	// ===========================================================

	private Camera mCamera;

	public static Sprite losePopup, winPopup,losePopupI, winPopupI;
	private Texture mFontTexture;
	/**
	 * mScoreFont draws the left score in DataSet.fontcolor, mScoreFont2 the right score in
	 * DataSet.fontcolorR, mScoreFont3 is 32 pt white and used in onGameOver, and mFont draws the
	 * goal text.
	 */
	private Font mFont, mScoreFont, mScoreFont2, mScoreFont3;
	private Texture mScoreFontTexture, mScoreFontTexture2, mScoreFontTexture3;
	private Texture mBallTexture;
	private TextureRegion mBallTextureRegion;
	private TextureRegion mBackgroundTextureRegion;
	private Texture mBackgroundTexture;

	private TextureRegion mPaddleTextureRegion;
	private Texture mPaddleTexture;
	/**
	 * Left paddle sprite; a PhysicsConnector makes it follow SinglePlayerPhysics.paddleBodyLeft.
	 * Being static, it can be read from other classes.
	 */
	public static Sprite paddleAsprite;
	/**
	 * AI-controlled right paddle; it follows SinglePlayerPhysics.paddleBodyRight, and the AI
	 * methods read its x and y for their bounds checks.
	 */
	public static Sprite paddleBSprite;
	/**
	 * Ball sprite tied to SinglePlayerPhysics.mBallBody; its x decides which AI behavior runs.
	 */
	public static Sprite ballSprite;
	

	public Sound mMunchSound;

	/**
	 * Previous tilt sample, kept for the difference taken in calculateVelocityVector; onLoadScene
	 * starts it at (-300, 0).
	 */
	private float preY;
	private float preX;
	public float preY2;
	public float preX2;
	/**
	 * Registered with the engine as an update handler in onLoadScene.
	 */
	private SinglePlayerPhysics mPhysics;
	
	
	/**
	 * calculateVelocityVector writes x and y as the change between tilt samples.
	 */
	public static float x,y,x2,y2;
	public static float mPaddleCenterY = 0;
	public static float mPaddleCenterX = -300;
	/**
	 * Set in onLoadScene to half the paddle sprite's width.
	 */
	private float paddleHalfWidth;
	public static Sound collosionSound, wallSound, goalSound;
	
	protected AlertDialog newRecDialog;

	

	/**
	 * goHomePosition acts only while this is true and clears it after its one command.
	 */
	public boolean isGoingDown = false;
	
	
	/**
	 * Together these form a cooldown. When checkZeroSpeed sends the paddle home from close range,
	 * it sets isCollided, which blocks further chase commands until setAIPosition has counted 60
	 * update ticks.
	 */
	public int collosionCounter = 0; 
	public boolean isCollided = false;
	/**
	 * Latest accelerometer reading multiplied by 10. The update handler resets the x value to -1
	 * after every tick, so a sample taken without a fresh reading sees -1.
	 */
	public float tuchXPoint = 0;  
	public float tuchYPoint = 0;
	    
	/**
	 * Numeric labels for AI behaviors. checkAIBounds takes its mode as a plain int: 1 from
	 * playOffensive, 2 from playDefensive and 3 from checkZeroSpeed.
	 */
	private final short tracking = 0;
	private final short offensive = 1;
	private final short deffensive = 2; 
	private final short zeroSpeed = 3;
	private final short newTracking = 4;
	/**
	 * Divisor in calculateVelocityVector; 1 leaves the sample difference unscaled.
	 */
	private int divFactor = 1;
	/**
	 * Lowest x the AI paddle sprite may reach before checkAIBound sends it home.
	 */
	private float gameCenter = GAME_CENTER;
	private float gameLeftLimit = GAME_LEFT_LIMIT;
	
	
	
	int shortDirectionIndex = 0;
	/**
	 * isGameRunning is false from onLoadEngine until 2 s after onLoadComplete, and again from each
	 * goal until the goal timer fires. isGameOver also stops updateScore from calling onGameOver a
	 * second time before a replay.
	 */
	public boolean isGameOver = false;
	public boolean isGameRunning = true;
	/**
	 * Centered "GOAL!!!" text, built in onLoadScene at double scale and colored red.
	 */
	public Text goal;
	private final SparseArray<Sprite> mPaddleMap = new SparseArray<Sprite>();
	/**
	 * Score labels keyed by paddle owner ID. onLoadComplete and the update handler read keys 0 and
	 * 1, which requires PADDLE_LEFT and PADDLE_RIGHT to have owner IDs 0 and 1.
	 */
	private final SparseArray<ChangeableText> mScoreChangeableTextMap = new SparseArray<ChangeableText>();
	
	
	/**
	 * Counts update ticks so that the tilt sample is taken on every third tick.
	 */
	private int frameCounter = 0;
	
	/**
	 * Set to true when a pair of result dialogs opens.
	 */
	public boolean dialogshown = false;
	private Button mainMenuButton, replaybutton;
	private Dialog dialog, dialogWin, dialogLose,dialogLosei, dialogWini;
	/**
	 * Tell the dismiss timer in onGameOver which pair of result dialogs was created.
	 */
	public boolean playerOneWin = false, playerTwoWin = false;
	public int attackmode = 1;
	/**
	 * Root scene, kept so that AnimateGoal can attach to its last layer.
	 */
	public Scene scene;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		// Adds a "Ping Server" item with id MENU_PING before the default menu handling runs.
		pMenu.add(Menu.NONE, MENU_PING, Menu.NONE, "Ping Server");
		return super.onCreateOptionsMenu(pMenu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Called from updateScore on the update thread. It logs analytics events, posts to the UI
	 * thread a pair of result dialogs chosen by who leads, and stops the match. It then starts two
	 * 5-second timers: one dismisses the result dialogs, the other opens the replay screen.
	 */
	private void onGameOver() {
		
		FlurryAgent.onEvent("1 Player Game Over");
		FlurryAgent.onPageView();
		new Text(-445 ,  80, this.mScoreFont3, String.valueOf(DataSet.PLAYER_A_SCORE));
		new Text(-445 ,  180, this.mScoreFont3, String.valueOf(DataSet.PLAYER_B_SCORE));
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The left player's layouts are used only when A is strictly ahead; a tie such as
				// 7-7 takes the else branch.
				if(DataSet.PLAYER_A_SCORE > DataSet.PLAYER_B_SCORE){
				dialogWin = new Dialog(SinglePlayerGameDual.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialogWin.setContentView(R.layout.popup_win);
				dialogLose = new Dialog(SinglePlayerGameDual.this, android.R.style.Theme_Translucent_NoTitleBar);
				dialogLose.setContentView(R.layout.popup_lose_old);
				// The win dialog shows A as winPoints and B as lossPoints; the lose dialog has the
				// two swapped.
				TextView leftTextL = ((TextView) dialogWin
						.findViewById(R.id.winPoints));
				TextView leftTextR = ((TextView) dialogWin
						.findViewById(R.id.lossPoints));
				TextView rightTextL = ((TextView) dialogLose
						.findViewById(R.id.winPoints));
				TextView rightTextR = ((TextView) dialogLose
						.findViewById(R.id.lossPoints));
				// This test and the one below set the same text and between them cover every
				// score; for example, 10-3 takes only the second.
				if(DataSet.PLAYER_A_SCORE < 10 && DataSet.PLAYER_B_SCORE < 10){
					leftTextL.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
					leftTextR.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
					rightTextL
							.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
					rightTextR
							.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
				}
				
				if(DataSet.PLAYER_A_SCORE >= 10 || DataSet.PLAYER_B_SCORE >= 10){
					leftTextL.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
					leftTextR.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
					rightTextL
							.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
					rightTextR
							.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
				}
					
				// Both dialogs cannot be cancelled, so the back key cannot close them before the
				// dismiss timer does.
				dialogWin.setCancelable(false);
				dialogLose.setCancelable(false);
				dialogWin.show();
				dialogLose.show();
				// Records which pair exists, because the dismiss timer touches only the flagged
				// dialogs.
				playerOneWin = true;
				dialogshown = true;
				} else {
					dialogWini = new Dialog(SinglePlayerGameDual.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogWini.setContentView(R.layout.popup_wini);
					dialogLosei = new Dialog(SinglePlayerGameDual.this, android.R.style.Theme_Translucent_NoTitleBar);
					dialogLosei.setContentView(R.layout.popup_losei);
					TextView leftTextLi = ((TextView) dialogWini
							.findViewById(R.id.winPoints));
					TextView leftTextRi = ((TextView) dialogWini
							.findViewById(R.id.lossPoints));
					TextView rightTextLi = ((TextView) dialogLosei
							.findViewById(R.id.winPoints));
					TextView rightTextRi = ((TextView) dialogLosei
							.findViewById(R.id.lossPoints));
					if(DataSet.PLAYER_A_SCORE < 10 && DataSet.PLAYER_B_SCORE < 10){
						leftTextLi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
						leftTextRi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						rightTextLi
								.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						rightTextRi
								.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
					}
					
					if(DataSet.PLAYER_A_SCORE >= 10 || DataSet.PLAYER_B_SCORE >= 10){
						leftTextLi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
						leftTextRi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						rightTextLi
								.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
						rightTextRi
								.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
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
		
		// Runs right away on the calling thread, without waiting for the posted dialogs; the
		// update handler then holds the right paddle still every tick.
		isGameRunning = false;
		isGameOver = true;
		// java.util.Timer runs on its own background thread. The task cancels the timer after
		// running so that thread ends.
		final Timer dismissTimer = new Timer();
		dismissTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (playerOneWin){
					dialogWin.setCancelable(true);
					dialogLose.setCancelable(true);
					dialogWin.dismiss();
					dialogLose.dismiss();
				}
				
				if(playerTwoWin) {
					dialogWini.setCancelable(true);
					dialogLosei.setCancelable(true);
					dialogshown = false;
					dialogWini.dismiss();
					dialogLosei.dismiss();
				}
				dismissTimer.cancel();
			}
		}, 5000);
		// Fires at the same 5000 ms as the dismiss timer. isShowed prevents a second replay screen
		// while one is open.
		final Timer replayTimer = new Timer();
		replayTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (!isShowed) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Set on the UI thread before the dialog is built, and cleared only by
							// the replay button.
							isShowed = true;
							dialog = new Dialog(SinglePlayerGameDual.this, android.R.style.Theme_Translucent_NoTitleBar);
							dialog.setContentView(R.layout.replay_screeni);
							replaybutton = (Button) dialog.findViewById(R.id.replayBtn);
							replaybutton
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											try {
												FlurryAgent.onEvent("One Player, Replay Button Pressed, SESSION STARTED");
												FlurryAgent.onPageView();
												
												FlurryAgent.onEvent("Replay Button Pressed, TOTAL COUNTS SESSION");
												FlurryAgent.onPageView();
												
												// The scene update handler picks up GAME_RESET,
												// calls resetGame on the update thread, and clears
												// the flag. Resetting isGameOver here lets a later
												// game end again.
												DataSet.GAME_RESET = true;
												isShowed = false;
												isGameRunning = true;
												isGameOver = false;
												dialog.dismiss();
												
											} catch (Exception e) {
												e.printStackTrace();
											}

										}
									});

							mainMenuButton = (Button) dialog.findViewById(R.id.mmbutton);
							mainMenuButton.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									FlurryAgent.onEvent("MainMenu Button Pressed on dialog in Player 1");
									FlurryAgent.onPageView();
									
									FlurryAgent.onEvent("One Player, Replay Button, SESSION ENDED");
									FlurryAgent.onPageView();
									
									// The main menu button closes this activity.
									finish();
								}
							});
							// Made non-cancellable right after showing; the dismiss listener turns
							// cancelling back on.
							dialog.show();
							dialog.setCancelable(false);
							dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

								@Override
								public void onDismiss(DialogInterface dialog) {
									SinglePlayerGameDual.this.dialog.setCancelable(true);
								}
							});
						}
					});
				}
				replayTimer.cancel();
			}
		}, 5000);
	}

	/**
	 * True while the replay screen is up or being built.
	 */
	private boolean isShowed = false;

	/**
	 * Called after the scene is in place. It starts play 2 s later on a timer thread and moves
	 * both score labels to fixed spots for three backgrounds. Other backgrounds keep the positions
	 * given when the labels were built.
	 */
	@Override
	public void onLoadComplete() {
		
		Timer startTimer = new Timer();
		startTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				isGameRunning = true;
			}
		}, 2000);
		final ChangeableText scoreChangeableText = SinglePlayerGameDual.this.mScoreChangeableTextMap.get(0);
		final ChangeableText scoreChangeableText2 = SinglePlayerGameDual.this.mScoreChangeableTextMap.get(1);
		if(DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS)) {
			scoreChangeableText.setPosition(-93 ,  -339);
			scoreChangeableText2.setPosition(55 ,  -339);
		}
		if(DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS)) {
			scoreChangeableText.setPosition(-96 ,  -331);
			scoreChangeableText2.setPosition(51 ,  -331);
		}
		if(DataSet.background.equals(DataSet.CASINO_BACKGROUNDS)) {
			scoreChangeableText.setPosition(-93 ,  -341);
			scoreChangeableText2.setPosition(55 ,  -341);
		}
	}

	/**
	 * Turns play off until onLoadComplete's timer, then sets up a landscape engine whose aspect
	 * ratio matches 1350 by 800.
	 */
	@Override
	public Engine onLoadEngine() {
		isGameRunning = false;
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.mCamera.setCenter(0, 0);

		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				this.mCamera).setNeedsSound(true);
		// Touch events are delivered on the update thread, the same thread as the scene handler
		// and physics, so sprites are not touched from two threads.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		// Caps engine updates at FPS frames per second.
		return new LimitedFPSEngine(engineOptions, FPS);
	}

	private Texture goalTexture;
	private TiledTextureRegion goalTextureRegionA;

	@Override
	public void onLoadResources() {
		// The goal asset is cut into 2 columns and 1 row; AnimateGoal cycles through these two
		// tiles.
		this.goalTexture = new Texture(GOAL_TEXTURE_X, GOAL_TEXTURE_Y, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.goalTextureRegionA = TextureRegionFactory.createTiledFromAsset(goalTexture, this, DataSet.GOAL_DARK, 0, 0, 2, 1);
		this.mEngine.getTextureManager().loadTexture(goalTexture);
		
		this.mBallTexture = new Texture(BALL_TEXTURE, BALL_TEXTURE, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallTextureRegion = TextureRegionFactory.createFromAsset(this.mBallTexture, this, DataSet.ball, 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBallTexture);

		// The base path is set before each font load; setting it again to the same folder changes
		// nothing.
		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont = FontFactory.createFromAsset(this.mScoreFontTexture, this,
				DataSet.font, FONT_SIZE, true, DataSet.fontcolor);
		this.mEngine.getFontManager().loadFont(this.mScoreFont);
		
		// Font for the post win/lose popup
		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture3 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont3 = FontFactory.createFromAsset(this.mScoreFontTexture3, this,
				"TJB_____.TTF", 32, true, Color.WHITE);
		this.mEngine.getFontManager().loadFont(this.mScoreFont3);
		
		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont2 = FontFactory.createFromAsset(this.mScoreFontTexture2, this,
				DataSet.font, FONT_SIZE, true, DataSet.fontcolorR);
		this.mEngine.getFontManager().loadFont(this.mScoreFont2);

		this.mFontTexture = new Texture(512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,
				"varsity_regularclassic.ttf", 32, true, Color.WHITE);
		// This font texture is loaded here; the other font textures are loaded with the batch
		// below.
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

				
		// A 2048 by 1024 texture holds the background asset at full size.
		this.mBackgroundTexture = new Texture(2048, 1024, TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, DataSet.background, 0, 0);

		this.mPaddleTexture = new Texture(PADDLE_TEXTURE, PADDLE_TEXTURE, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPaddleTextureRegion = TextureRegionFactory.createFromAsset(
				this.mPaddleTexture, this, DataSet.paddle, 0, 0);
		
		this.mEngine.getTextureManager().loadTextures(
				this.mBackgroundTexture, 
				this.mScoreFontTexture, 
				this.mScoreFontTexture2,
				this.mScoreFontTexture3,
				this.mPaddleTexture
				);
		
	
		
		// On an IOException the error is logged and the three SinglePlayerGame sound fields keep
		// whatever they held before.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			SinglePlayerGame.collosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "puck1.ogg");
			SinglePlayerGame.goalSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "goal.ogg");
			SinglePlayerGame.wallSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "puckvoice.ogg");
			
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Registers this activity for accelerometer updates, which feed onAccelerometerChanged.
		enableAccelerometerSensor(this);
	}

	@Override
	public Scene onLoadScene() {
		// Physics is created and registered before any connector below uses SinglePlayerPhysics'
		// world and bodies.
		this.mPhysics = new SinglePlayerPhysics();
		this.mEngine.registerUpdateHandler(this.mPhysics);

		// Two layers: the background layer and the popup layer.
		this.scene = new Scene(2);
		
		Sprite background;
		// The background sprite is added only when DataSet.bgEnabled is set, and it is stretched
		// to the full camera size.
		if(DataSet.bgEnabled) {
		background = new Sprite(BACKGROUND_X, BACKGROUND_Y, this.mBackgroundTextureRegion);
		background.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		this.scene.getChild(LAYER_BACKGROUND).attachChild(background);
		}
		
		// The starting position is replaced once the physics connector starts copying the ball
		// body's position.
		ballSprite = new Sprite(200f, 200f, this.mBallTextureRegion);
		ballSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// Each label has room for two characters, which covers scores from 0 to 99.
		final ChangeableText scoreLeft = 
			new ChangeableText(ScoreLeftXPadding ,  -340, this.mScoreFont, "0", 2);
		final ChangeableText scoreRight = 
			new ChangeableText(ScoreRightXPadding ,  -340, this.mScoreFont2, "0", 2);
		this.mScoreChangeableTextMap.put(PADDLE_LEFT.getOwnerID(),scoreLeft);
		this.mScoreChangeableTextMap.put(PADDLE_RIGHT.getOwnerID(), scoreRight);
		scene.getChild(LAYER_BACKGROUND).attachChild(scoreLeft); 
		scene.getChild(LAYER_BACKGROUND).attachChild(scoreRight);
		scene.getChild(LAYER_BACKGROUND).attachChild(ballSprite);
		
		scene.setTouchAreaBindingEnabled(true);
		scene.setOnSceneTouchListener(this);
		this.preX = -300;
		this.preY = 0;
		// The touch handler reads the action and consumes the touch; the paddle itself moves only
		// through its physics body.
		paddleAsprite = new Sprite(-300, 0, this.mPaddleTextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				
				pSceneTouchEvent.getAction();

				
				return true;
			}
		};
		this.paddleHalfWidth = paddleAsprite.getWidth() / 2;
		
		paddleBSprite = new Sprite(300, 0, this.mPaddleTextureRegion);
		
		this.mPaddleMap.put(PADDLE_LEFT.getOwnerID(), paddleAsprite);
		scene.registerTouchArea(paddleAsprite);
		scene.registerTouchArea(paddleBSprite);
		scene.getChild(LAYER_BACKGROUND).attachChild(paddleAsprite);
		scene.getChild(LAYER_BACKGROUND).attachChild(paddleBSprite);
		
		// Goal text
		goal = new Text(0, 0, this.mFont, "GOAL!!!",	HorizontalAlign.CENTER);
		// Center the  text
		goal.setPosition((0 - goal.getWidth()) / 2,
				(0 - goal.getHeight()) / 2);
		goal.setScale(2);
		goal.setColor(1, 0, 0);
		// Per-tick order: tilt sample, sample reset, goal handling, AI or freeze, then a pending
		// reset. Because the goal step sets isGameRunning to false before the AI check, the AI
		// freezes on the same tick the goal is handled.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// The counter starts at 0, so the first sample comes on the fourth tick and then
				// one comes every third tick.
				if(frameCounter >= 3) { 
				    frameCounter = 0;
				    calculateVelocityVector(tuchXPoint,tuchYPoint); 
				}
				frameCounter ++;
				if(tuchXPoint != -1) {
					tuchXPoint = -1;
				}
				// Both labels are refreshed from SinglePlayerPhysics.playerScore. A ball at x 0 or
				// less puts the goal image at x 100; otherwise it goes at -500. The left paddle is
				// stopped, and the AI pauses until AnimateGoal's timer. Clearing the flag makes
				// this run once per goal.
				if(SinglePlayerGame.scoreUpdated) {
					updateScore(0, SinglePlayerPhysics.playerScore.get(0));
					updateScore(1, SinglePlayerPhysics.playerScore.get(1));
					if(ballSprite.getX() <= 0) {
						AnimateGoal(100);
					} else {
						AnimateGoal(-500);
					}
					SinglePlayerPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(0,0));
					isGameRunning = false;
					SinglePlayerGame.scoreUpdated = false;
				}
				// When the match is paused or over, the right paddle's velocity is set to zero
				// every tick, so it cannot drift.
				if(isGameRunning && !isGameOver) {
				setAIPosition();
				} else {
					SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(0,0));
				}
				// The flag is set by the replay button on the UI thread; the reset runs here so
				// that bodies are moved on the update thread.
				if(DataSet.GAME_RESET) {
					resetGame();
					DataSet.GAME_RESET = false;
				}
				
			}

			@Override
			public void reset() {
				
			}
		});

		
		scene.setTouchAreaBindingEnabled(true);
		
		// physics connectors
		SinglePlayerPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				paddleAsprite,
				SinglePlayerPhysics.paddleBodyLeft, true, false));
		SinglePlayerPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				paddleBSprite,
				SinglePlayerPhysics.paddleBodyRight, true, false));
		SinglePlayerPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				ballSprite,
				SinglePlayerPhysics.mBallBody, true, false));
		return scene;
	}
	/**
	 * Shows the two-tile goal animation, fading and scaling it in over 1 s. After 2 s it removes
	 * the image on the update thread and resumes the game.
	 */
	private void AnimateGoal(int location) {
		// Plays the two tiles, 300 ms each. Location -500 turns the image 90 degrees; any other
		// location turns it 270 degrees.
		final AnimatedSprite goalimg = new AnimatedSprite(location, -100f, goalTextureRegionA);
		goalimg.animate(300);
		if(location == -500) {
			goalimg.setRotation(90f);
		} else {
			goalimg.setRotation(270f);
		}
		// Attached to the popup layer, so it draws above the table.
		scene.getLastChild().attachChild(goalimg);
		goalimg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		 LoopEntityModifier goalModifier = new LoopEntityModifier( new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							
						}
					});
				}}, 0,
				 new LoopEntityModifier.ILoopEntityModifierListener() {

				@Override
				public void onLoopFinished(LoopModifier<IEntity> pLoopEntityModifier, int pLoopsRemaining) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
						}
					});
					
					
				}
			
		}, 
		new SequenceEntityModifier(
                new ParallelEntityModifier(
                        new AlphaModifier(1f, 0f, 1f),
                        new ScaleModifier(1, 0f, 1.0f))));
        
         goalimg.registerEntityModifier(goalModifier);
		
		// The detach is posted to the update thread because the scene graph is changed while the
		// engine is updating.
		final Timer goalTimer = new Timer();
		goalTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						scene.getLastChild().detachChild(goalimg);
						isGameRunning = true;
						
					}
				});
				goalTimer.cancel();
			}
		}, 2000);
		
	}
	

	/**
	 * When the ball sprite leaves y -400 to 400 or x -800 to 800, the body is moved to x 3 or -3
	 * in body units on the side it left, with y 0, and its velocity is cleared.
	 */
	private void checkBallBounds() {

		if (ballSprite.getY() > 400 || ballSprite.getY() < -400 || ballSprite.getX() > 800 || ballSprite.getX() < -800) {
			if (ballSprite.getX() > 0) {
				SinglePlayerPhysics.mBallBody.setTransform(new Vector2(3f, 0 / 32),0);
				SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(0, 0));
			} 
			else {
				SinglePlayerPhysics.mBallBody.setTransform(new Vector2(-3f, 0 / 32),0);
				SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(0, 0));
			}
		}

	}

	/**
	 * Stores the score globally, then places and sets the label for the current background and
	 * digit count. Backgrounds not listed here leave the label text unchanged. The game ends only
	 * when a score equals pointsValue exactly, once until replay.
	 */
	public void updateScore(final int pPaddleID, final int pPoints) {
	
		// The score is stored in DataSet before any label work, so onGameOver reads the new value.
		setGlobalSocre(pPaddleID, pPoints);
		
		final ChangeableText scoreChangeableText = this.mScoreChangeableTextMap
				.get(pPaddleID);
		 // The checks do not use else, so a later match overrides an earlier one. For example,
		 // casino, left, 4: the 1-to-9 check places the label at -88, then the check for 4 moves
		 // it to -96. Casino 11 goes first to -107, then to -102.
		 if(DataSet.background.equals(DataSet.CLASSIC_BACKGROUNDS) || DataSet.background.equals(DataSet.BASKETBALL_BACKGROUNDS)) {
			 if(pPoints == 0 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-90 ,  -340);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints > 0 && pPoints < 10 && pPaddleID == 0) {
				scoreChangeableText.setPosition(-90 ,  -340);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints == 0 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(58 ,  -340);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints > 0 && pPoints < 10 && pPaddleID == 1) {
				scoreChangeableText.setPosition(57 ,  -340);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints >= 10 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-110 ,  -340);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints >= 10 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(40 ,  -340);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
		}
		 if(DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS)) {
			 if(pPoints == 0 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-93 ,  -339);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints > 0 && pPoints < 10 && pPaddleID == 0) {
				scoreChangeableText.setPosition(-93 ,  -339);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints == 0 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(55 ,  -339);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints > 0 && pPoints < 10 && pPaddleID == 1) {
				scoreChangeableText.setPosition(56 ,  -339);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints >= 10 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-117 ,  -339);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints >= 10 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(30 ,  -339);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
		}
		 if(DataSet.background.equals(DataSet.CASINO_BACKGROUNDS)) {
			 if(pPoints == 0 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-93 ,  -341);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints > 0 && pPoints < 10 && pPaddleID == 0) {
				scoreChangeableText.setPosition(-88 ,  -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints == 4 && pPaddleID == 0) {
				scoreChangeableText.setPosition(-96 ,  -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if((pPoints == 6 || pPoints == 8 || pPoints == 9) && pPaddleID == 0) {
				scoreChangeableText.setPosition(-93 ,  -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints == 0 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(55 ,  -341);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints > 0 && pPoints < 10 && pPaddleID == 1) {
				scoreChangeableText.setPosition(60 ,  -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints == 4 && pPaddleID == 1) {
				scoreChangeableText.setPosition(52 ,  -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if((pPoints == 6 || pPoints == 8 || pPoints == 9) && pPaddleID == 1) {
				scoreChangeableText.setPosition(55 ,  -341);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints >= 10 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-107 ,  -341);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints >= 10 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(43 ,  -341);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints == 11 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-102 ,  -341);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints == 11 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(47 ,  -341);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
		}
		 
		 if(DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS)) {
			 if(pPoints == 0 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-96 ,  -329);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints > 0 && pPoints < 10 && pPaddleID == 0) {
				scoreChangeableText.setPosition(-88 ,  -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 // For the left score 2, the 1-to-9 check places the label at -88, and this check then
			 // moves it to -98.
			 if((pPoints == 2 || pPoints == 4) && pPaddleID == 0) {
				scoreChangeableText.setPosition(-98 ,  -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if((pPoints == 7 || pPoints == 9)  && pPaddleID == 0) {
				scoreChangeableText.setPosition(-96 ,  -329);
				scoreChangeableText.setText(String.valueOf(pPoints));	
			 }
			 if(pPoints == 8 && pPaddleID == 0) {
				scoreChangeableText.setPosition(-94 ,  -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 
			 if(pPoints == 6  && pPaddleID == 0) {
				scoreChangeableText.setPosition(-97 ,  -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints == 0 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(51 ,  -329);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints > 0 && pPoints < 10 && pPaddleID == 1) {
				scoreChangeableText.setPosition(57 ,  -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if((pPoints == 4 || pPoints == 2 || pPoints == 6) && pPaddleID == 1) {
				scoreChangeableText.setPosition(51 ,  -329);
				scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints >= 10 && pPaddleID == 0) {
				 scoreChangeableText.setPosition(-110 ,  -329);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
			 if(pPoints >= 10 && pPaddleID == 1) {
				 scoreChangeableText.setPosition(42 ,  -329);
				 scoreChangeableText.setText(String.valueOf(pPoints));
			 }
		}
		
	    if(pPoints == DataSet.pointsValue && !isGameOver) {
	    	onGameOver();
	    	 }
	}
	
	
    /**
     * Velocity is the change since the previous sample divided by divFactor. For example, with
     * preX at its start of -300 and a new sample of 5, x becomes 305, and 5 is stored for the next
     * sample.
     */
    private void calculateVelocityVector(float xCord,float yCord) {
    	x = (xCord - preX)/divFactor;
    	y = (yCord - preY)/divFactor;
    	preX = xCord;
    	preY = yCord;
    }
	
	/**
	 * The regions are separate ifs, so several behaviors can run in one tick and the last velocity
	 * set wins. A ball exactly at AI_ATTATK_LIMIT runs both trackTheBall2 and playOffensive, and
	 * any x above AI_DFENSIVE_LOWER also runs checkZeroSpeed after playDefensive.
	 */
	public void setAIPosition() {
		
		if (ballSprite.getX() <= AI_ATTATK_LIMIT) {
			trackTheBall2();
		}
		if (ballSprite.getX() >= AI_ATTATK_LIMIT && ballSprite.getX() <= AI_OFFENSIVE_UPPER) {
			playOffensive();
		}
		if (ballSprite.getX() > AI_DFENSIVE_LOWER && ballSprite.getX() <= AI_DFENSIVE_UPPER) {
			playDefensive();
		}
		if (ballSprite.getX() > AI_DFENSIVE_LOWER) {
			checkZeroSpeed();
		}
		// The cooldown started by checkZeroSpeed ends after 60 ticks.
		if(isCollided) {
			collosionCounter = collosionCounter + 1;
			if(collosionCounter >= 60) {
				isCollided = false;
				collosionCounter = 0;
			}
		}

	}

	

	/**
	 * If the body's x is outside 15.46875 to 15.78125, the paddle steers toward the home point
	 * (15.625, 0). Otherwise, while the ball sprite's y is between -283 and 237, it keeps its x
	 * and follows the ball's y. For example, at level 2 a body at (14.625, 1) heading home gets
	 * velocity (2, -2).
	 */
	public void trackTheBall2() {
		if((SinglePlayerPhysics.paddleBodyRight.getPosition().x > 15.78125f || SinglePlayerPhysics.paddleBodyRight.getPosition().x < 15.46875f)) {
			SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.625f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*GAME_DIFICULTY_LEVEL,(0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*GAME_DIFICULTY_LEVEL));
		} else if(ballSprite.getY() > -283 && ballSprite.getY()  < 237) {
			SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.625f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*GAME_DIFICULTY_LEVEL,(SinglePlayerPhysics.mBallBody.getPosition().y-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*GAME_DIFICULTY_LEVEL));
		}
		checkAIBound();
	}
	
	/**
	 * A sprite outside x gameCenter to 500 or y -380 to 180 is sent toward (15.625, 0), replacing
	 * whatever velocity was just set.
	 */
	private void checkAIBound() {
		if(paddleBSprite.getX() < gameCenter || paddleBSprite.getX() > 500 || paddleBSprite.getY() > 180 || paddleBSprite.getY() < -380) {
			SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15.625f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*GAME_DIFICULTY_LEVEL,(0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*GAME_DIFICULTY_LEVEL));
		}
	}
	

	
	/**
	 * check if the ball has slowed down and X > 98
	 */
	public void checkZeroSpeed() {

		// Acts only when both velocity components are at most 3 in size and the ball sprite is
		// right of x 98.
		if(Math.abs(SinglePlayerPhysics.mBallBody.getLinearVelocity().x) <= BALL_DEAD_SPEED && Math.abs(SinglePlayerPhysics.mBallBody.getLinearVelocity().y) <= BALL_DEAD_SPEED && ballSprite.getX() > GAME_CENTER) {
			// Distances are in body units. From 4.4 or more away the paddle chases the ball at the
			// difficulty gain. Closer than that, it backs off toward (15, 0) at gain 1 and starts
			// the isCollided cooldown.
			Vector2 curPos = new Vector2(SinglePlayerPhysics.paddleBodyRight.getPosition());
			Vector2 ballPos = new Vector2(SinglePlayerPhysics.mBallBody.getPosition());
			float distance = curPos.dst(ballPos);
			if(distance >= 4.4f) {
			if(!isCollided) {
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(
					new Vector2((SinglePlayerPhysics.mBallBody.getPosition().x - SinglePlayerPhysics.paddleBodyRight.getPosition().x)* GAME_DIFICULTY_LEVEL, 
						   (SinglePlayerPhysics.mBallBody.getPosition().y - SinglePlayerPhysics.paddleBodyRight.getPosition().y)* GAME_DIFICULTY_LEVEL));
			}
			} else {
				if(!isCollided) {
					SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1,(0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1));
					isCollided = true;
				}
			}
	
		}
		
		// Mode 3 sends the paddle toward x 17 instead of 15.
		checkAIBounds(3);
	}


	/**
	 * This function implements the defensive position of the AI
	 */

	public void playDefensive() {
	    // Since 64 is subtracted first, the ball's y must be between -380 and 244.
	    if (ballSprite.getY() - 64 <= 180 && (ballSprite.getY()) >= -380) {
	        // With the ball in front of the paddle and no cooldown running, the paddle charges at
	        // the ball.
	        if ((ballSprite.getX()) < paddleBSprite.getX() && !isCollided)
			 {
			SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((SinglePlayerPhysics.mBallBody.getPosition().x - SinglePlayerPhysics.paddleBodyRight.getPosition().x)* GAME_DIFICULTY_LEVEL, 
					(SinglePlayerPhysics.mBallBody.getPosition().y - SinglePlayerPhysics.paddleBodyRight.getPosition().y)* GAME_DIFICULTY_LEVEL));
		}
	        
        // With the ball behind the paddle, it retreats toward (15, 3) or (15, -3), depending on
        // the sign of the ball's y, at gain level plus 2. It is skipped if the current x velocity
        // already exceeds the remaining distance 15 minus x. A ball at exactly y 0 matches neither
        // branch.
        if (ballSprite.getX() > paddleBSprite.getX()) {
            if (ballSprite.getY() > 0
                && !(SinglePlayerPhysics.paddleBodyRight.getLinearVelocity().x > 15 - SinglePlayerPhysics.paddleBodyRight.getPosition().x)) {
                SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15f - SinglePlayerPhysics.paddleBodyRight.getPosition().x)
                    * (GAME_DIFICULTY_LEVEL + 2f), (3f - SinglePlayerPhysics.paddleBodyRight.getPosition().y)
                    * (GAME_DIFICULTY_LEVEL + 2f)));
            }
            if (ballSprite.getY() < 0
                && !(SinglePlayerPhysics.paddleBodyRight.getLinearVelocity().x > 15 - SinglePlayerPhysics.paddleBodyRight.getPosition().x)) {
                SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15f - SinglePlayerPhysics.paddleBodyRight.getPosition().x)
                    * (GAME_DIFICULTY_LEVEL + 2f), (-3f - SinglePlayerPhysics.paddleBodyRight.getPosition().y)
                    * (GAME_DIFICULTY_LEVEL + 2f)));
            }
        }
}
	    checkAIBounds(2);
	}

	/**
	 * This function implements the offensive position of the AI
	 */

	public void playOffensive() {
		
			// Adds the vector from paddle body to ball body onto the current velocity and then
			// scales by 0.9. For example, velocity (0, 0) with the ball at offset (-4, 1) gives
			// (-3.6, 0.9).
			if (ballSprite.getX() < paddleBSprite.getX()) {
				
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(SinglePlayerPhysics.paddleBodyRight.getLinearVelocity()).add(getVelocityVector()).mul(GAME_DIFICULTY_LEVEL_O));
		    }
		
		
		checkAIBounds(1);
	}
	
	/**
	 * All three modes test the same box. Modes 1 and 2 send the paddle toward (15, 0), mode 3
	 * toward (17, 0), and any other value does nothing.
	 */
	public void checkAIBounds(int mode) {
		if(mode == 1) {
			if(paddleBSprite.getX() <= AI_ATTATK_LIMIT || paddleBSprite.getX() >= AI_X_LIMIT || paddleBSprite.getY() <= -AI_Y_LIMIT || paddleBSprite.getY() >= AI_Y_LIMIT_RIGHT) {
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1,(0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1));
			}
		}
		
		if(mode == 2) {
			if(paddleBSprite.getX() <= AI_ATTATK_LIMIT || paddleBSprite.getX() >= AI_X_LIMIT || paddleBSprite.getY() <= -AI_Y_LIMIT || paddleBSprite.getY() >= AI_Y_LIMIT_RIGHT) {
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((15f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1,(0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1));
			}
		}
		
		if(mode == 3) {
			if(paddleBSprite.getX() <= AI_ATTATK_LIMIT || paddleBSprite.getX() >= AI_X_LIMIT || paddleBSprite.getY() <= -AI_Y_LIMIT || paddleBSprite.getY() >= AI_Y_LIMIT_RIGHT) {
				SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2((17f-SinglePlayerPhysics.paddleBodyRight.getPosition().x)*1,(0-SinglePlayerPhysics.paddleBodyRight.getPosition().y)*1));
			}
		}
	}

	/**
	 * Distance in scene units between the ball sprite and the left paddle sprite, measured between
	 * the sprites' top-left corners.
	 */
	private float getBallDistance() {
		Vector2 v = new Vector2(ballSprite.getX(),ballSprite.getY());
		return v.dst( new Vector2(paddleAsprite.getX(), paddleAsprite.getY()));
	}

	/**
	 * Both positions are copied first, because libgdx's Body.getPosition returns a vector the body
	 * reuses, and sub changes its receiver.
	 */
	private Vector2 getVelocityVector() {
		Vector2 v1 = new Vector2(SinglePlayerPhysics.paddleBodyRight.getPosition());
		Vector2 v2 = new Vector2(SinglePlayerPhysics.mBallBody.getPosition());
		return v2.sub(v1);
	}

	/**
	 * Sends the right paddle toward (15, 0) at gain 1 once, then clears the flag.
	 */
	private void goHomePosition() {
		if (isGoingDown) {
			SinglePlayerPhysics.paddleBodyRight.setLinearVelocity(new Vector2(
					(15f - SinglePlayerPhysics.paddleBodyRight.getPosition().x) ,
					(0 - SinglePlayerPhysics.paddleBodyRight.getPosition().y) ));
			isGoingDown = false;
		}
	}

	/**
	 * Only ids 0 and 1 are stored; any other id is ignored.
	 */
	private void setGlobalSocre(int id, int score) {
		if(id == 0) {
			DataSet.PLAYER_A_SCORE = score;
		}
		if(id == 1) {
			DataSet.PLAYER_B_SCORE = score;
		}
	}
	/**
	 * Puts both paddles and the ball back at their start points and stops the ball; the paddles'
	 * velocities are left as they were. Every score store is cleared: labels, DataSet, playerScore
	 * and fresh Score objects. By the time this runs, the replay button has already cleared
	 * isGameOver.
	 */
	private void resetGame() {
		
		SinglePlayerPhysics.paddleBodyLeft.setTransform(new Vector2(-15.625f,0),0);
		SinglePlayerPhysics.paddleBodyRight.setTransform(new Vector2(15.625f,0),0);
		SinglePlayerPhysics.mBallBody.setTransform(new Vector2(-7f,0),0);
		SinglePlayerPhysics.mBallBody.setLinearVelocity(new Vector2(0, 0));
		updateScore(0, 0);
		updateScore(1, 0);
		setGlobalSocre(0, 0);
		setGlobalSocre(1, 0);
		SinglePlayerPhysics.playerScore.put(0, 0);
		SinglePlayerPhysics.playerScore.put(1, 0);
		SinglePlayerPhysics.mPaddleScores.put(PADDLE_LEFT.getOwnerID(), new Score());
		SinglePlayerPhysics.mPaddleScores.put(PADDLE_RIGHT.getOwnerID(), new Score());
		
		this.isGameRunning = true;
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onStart() {
		super.onStart();
	// The analytics session opens in onStart and closes in onStop, so the two calls stay paired
	// across the activity's visible lifetime.
	FlurryAgent.setReportLocation(false);
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	/**
	 * Every scene touch logs the left paddle's position and spawns an extra ball offset 250 on
	 * both axes from it. Returning false leaves the event marked as not handled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		Log.d("x", "" + paddleAsprite.getX());
		Log.d("y", "" + paddleAsprite.getY());
		addBall(paddleAsprite.getX() + 250, paddleAsprite.getY() + 250);
		return false;
	}

	/**
	 * The axes are swapped for landscape: the device's y reading becomes world x, and both are
	 * multiplied by 10. The result becomes world gravity and is stored for paddle sampling. The
	 * pooled vector is recycled straight after use, so sensor events do not allocate.
	 */
	@Override
	public void onAccelerometerChanged(final AccelerometerData pAccelerometerData) {
		final Vector2 gravity = Vector2Pool.obtain(
				pAccelerometerData.getY() * 10,
				pAccelerometerData.getX() * 10);
		Log.d("x", "" + gravity.x);
		Log.d("y", "" + gravity.y);
		tuchXPoint = gravity.x;
		tuchYPoint = gravity.y;
		SinglePlayerPhysics.mPhysicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
	}

	/**
	 * Creates a dynamic circle body using BALL_FIXTUREDEF and stores it as the sprite's user data.
	 * The sprite is connected with both position and rotation, made touchable on the popup layer,
	 * and launched at velocity (10, 0).
	 */
	private void addBall(final float pX, final float pY) {
		final Scene scene = this.mEngine.getScene();

		final Sprite ball = new Sprite(pX, pY, this.mBallTextureRegion);
		final Body body = PhysicsFactory.createCircleBody(
				SinglePlayerPhysics.mPhysicsWorld, 
				ball, BodyDef.BodyType.DynamicBody,
				SinglePlayerPhysics.BALL_FIXTUREDEF);

		
		
		ball.setUserData(body);

		scene.registerTouchArea(ball);
		scene.getLastChild().attachChild(ball);
		SinglePlayerPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball, body,
				true, true));

		body.setLinearVelocity(new Vector2(10, 0));
	}
}
