/*
 * Runs the hosting side of a networked two-player air hockey match as an AndEngine activity that
 * holds the physics for both paddles and the puck. The local left paddle follows touch, and the
 * right paddle and puck state held in static fields is applied whenever Server.isDataReceived is
 * set. The engine calls onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that
 * order; the last one starts the Server and then a 15 ms loop that sends the left paddle, the
 * mirrored puck, the SERVER_MSG flags and the packed scores whenever AcceptorHandler.session
 * exists. A per-frame update handler ties everything together: it samples touch velocity, adopts
 * received state, turns score changes into text, goal animations and flags, and snapshots the
 * bodies for the sender. A score equal to DataSet.pointsValue leads to result dialogs and a replay
 * screen, and a watchdog thread closes the activity when the client falls silent.
 */
package com.fenvanix.platinumairhockey;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.badlogic.gdx.math.Vector2;
import com.flurry.android.FlurryAgent;
import com.altarel.glow.soccer.dual.airhockey.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import multicast.MulticastClient;
import multicast.MulticastServer;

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
import org.apache.mina.core.buffer.IoBuffer;

import server.AcceptorHandler;
import server.Server;

/**
 * Listens to touches on the whole scene through onSceneTouchEvent, and takes constants such as
 * PADDLE_LEFT, PADDLE_RIGHT and FPS from PongConstants.
 */
public class TwoPlayerGameServer extends BaseGameActivity implements PongConstants , IOnSceneTouchListener
{
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 1350;
	/**
	 * onLoadEngine centres the camera on the origin, so scene x runs from -675 to 675 and y from
	 * -400 to 400; every sprite and touch coordinate in this class is signed for that reason.
	 */
	private static final int CAMERA_HEIGHT = 800;

	private static final int MENU_PING = Menu.FIRST;
	/**
	 * Index of the first of the scene's two layers. It holds the background, scores, puck and
	 * paddles, and the goal animation goes on the last layer so that it draws above them.
	 */
	private static final int LAYER_BACKGROUND = 0;

	// ===========================================================
	// Fields
	// ===========================================================
	
	private Texture mBackgroundTexture;
	private TextureRegion mBackgroundTextureRegion;

	private Camera mCamera;
	private Texture mBallTexture;
	private TextureRegion mBallTextureRegion;
	private Font mScoreFont;
	private Font mScoreFont2;
	private Font mScoreFont3;
	private Texture mScoreFontTexture;
	private Texture mScoreFontTexture2;
	private Texture mScoreFontTexture3;
	private Font mFont;
	private Texture mFontTexture;
	/**
	 * Holds the Box2D world, the left and right paddle bodies, the puck body and the score maps;
	 * onLoadScene registers it with the engine so that it steps every frame.
	 */
	private TwoPlayerGameServerPhy mPhysics;
	
	private Texture mPaddleTexture;
	private TextureRegion mPaddleTextureRegion;
	
	private Texture goalTexture;
	private TiledTextureRegion goalTextureRegionA;
    public static Sprite Rcd;
    public static Sprite Rrep;
	public static Sprite Rupg;
	public static Sprite Rmm;
	public static Sprite Rbg;
	
	/**
	 * The watchdog clears this every 2.5 s and ends the game if it is still false at the next
	 * check, so it has to be set to true again in between for the match to continue.
	 */
	public static boolean isConnected = false;
	/**
	 * Snapshot of the left paddle body in meters. The update handler writes it each frame and
	 * ServerThread reads it on its own thread to fill the packet.
	 */
	public float leftPaddleVX = 0;
	public float leftPaddleVY = 0;
	public float leftPaddlePosX = 15;
	public float leftPaddlePosY = 0;
	/**
	 * Puck position and velocity snapshot in meters; ServerThread negates all four values before
	 * sending.
	 */
	public float myBallPosX = 0;
	public float myBallPosY = 0;
	public float myBallVX = 0;
	public float myBallVY = 0;
	
	/**
	 * Cleared whenever a received puck position inside the right half is adopted.
	 */
	public static boolean isCollieded = false;
	/**
	 * Received puck state in physics meters, applied to mBallBody when Server.isDataReceived is
	 * set; onDestroy puts the position back at (7, 0), the puck spot that resetGame also uses.
	 */
	public static float ballPosX = 0;
	public static float ballPosY = 0;
	public static float ballVX = 0;
	public static float ballVY = 0;
	
	/**
	 * Target score in the high byte, as SERVER_MSG carries it. It is evaluated once at class
	 * initialisation, so a later change to pointsValue does not alter it. Example: pointsValue 7
	 * gives 0x0700, or 1792.
	 */
	public static short MAX_SCORE = (short)(DataSet.pointsValue << 8);
	public static Sprite ballSprite;
	public static Sprite paddle,paddle2;
	/**
	 * Both paddle maps are keyed by the owner IDs of PADDLE_LEFT and PADDLE_RIGHT.
	 */
	private final SparseArray<Sprite> mPaddleMap = new SparseArray<Sprite>();
	/**
	 * onLoadComplete and updateScore look these entries up by 0 and 1, so the lookups find them
	 * only while the two owner IDs are 0 and 1.
	 */
	private final SparseArray<ChangeableText> mScoreChangeableTextMap = new SparseArray<ChangeableText>();

	Dialog dialog;
	Dialog dialog2;
	Dialog dialogLose;
	Dialog dialogLosei;
	Dialog dialogWin;
	Dialog dialogWini;
	Dialog replayDialog;
	public static Sprite winPopup;
	public static Sprite winPopupI;
	public static Sprite losePopup;
	public static Sprite losePopupI;
	
	private Button replaybutton;
	private Button mainMenuButton;
	private Scene scene;
	public Text goal;
	/**
	 * Counts update frames so that touch movement is sampled only on every third frame.
	 */
	private int frameCounter;
	
	/**
	 * Ensures ServerThread starts the connection watchdog once, when the first session appears.
	 */
	private boolean isThreadStarted = false;
	/**
	 * Stays null until MyServerThread runs, which is why each stopServer call outside that thread
	 * checks for null first, except the main-menu button.
	 */
	private Server server_2;
	public static boolean b = true;
	public static boolean serverFound = false;
	/**
	 * Outgoing message word: the high byte is the target score and the low byte holds one-shot
	 * flags that ServerThread clears after each send.
	 */
	public static short SERVER_MSG = 0;
	
	/**
	 * Received right paddle position and velocity in meters. Each frame that has new data
	 * overwrites paddleBodyRight with them.
	 */
	public static float paddle2X = 15,paddle2Y = 0,paddle2VX = 0,paddle2VY=0;
	static float paddleY = 0;
	static float paddleX = -300;
	static boolean positiveDirection = true;
	static boolean firstTime = true;
	public static boolean BALL_RESET = false;
	public static boolean scoreUpdated = false;
	public static float mPaddleCenterY = 0;
	public static float mPaddleCenterX = -300;
	public static float ballX = 0;
	public static float ballY = 0;
	/**
	 * Both scores packed as left << 8 | right, sent as the last short of every packet.
	 */
	public short scoreAOrB = 0;
	/**
	 * The latest touch deltas from sampleTouchMovement; onSceneTouchEvent uses x and y as the left
	 * paddle's linear velocity.
	 */
	public static float x, y,x2,y2;
	/**
	 * Previous sampled touch point. onLoadScene starts it at (-300, 0), so the first sample
	 * measures from there.
	 */
	private float preX,preY;
	public float preX2,preY2;
	/**
	 * Touch point most recently accepted for the left paddle, clamped to -gameCenter when the
	 * touch crosses the centre line; sampleTouchMovement reads it.
	 */
	public float tuchXPoint = 0,tuchYPoint = 0,tuchXPoint2 = 0,tuchYPoint2 = 0;
	public boolean isFirstTime = true;
	/**
	 * Cleared by onDestroy or the watchdog; this ends the loops in ServerThread and
	 * ClientConnectionThread.
	 */
	public boolean isRunning = true;
	/**
	 * Multiplier applied to each sampled touch delta; at 1.0 a 30-pixel move between samples
	 * becomes a velocity of 30.
	 */
	private float divFactor = 1.0f;
	/**
	 * The left paddle may move between gameLeftLimit and -gameCenter on x; touches beyond either
	 * value are clamped to it.
	 */
	private float gameCenter = GAME_CENTER;
	private float gameLeftLimit = GAME_LEFT_LIMIT;
	MyFPS fpsEngine;
	/**
	 * These stay null if loading the assets fails in onLoadResources.
	 */
	public static Sound collosionSound,wallSound,goalSound;
	public Sound mMunchSound;
	
	/**
	 * Records which dialog pair onGameOver built, so that the five-second timer dismisses that
	 * pair only.
	 */
	public boolean playerOneWin = false;
	public boolean playerTwoWin = false;
	public boolean dialogshown = false;
	/**
	 * Keeps a single replay dialog on screen; the Replay button sets it back to false.
	 */
	private boolean isShowed = false;

	/**
	 * Returns x unchanged and ignores id and y.
	 */
	public float checkPlayerBounds(int id,float x,float y){
		return x;
	}
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onCreateOptionsMenu(final Menu pMenu) {
		// Adds a single "Ping Server" item to the options menu.
		pMenu.add(Menu.NONE, MENU_PING, Menu.NONE, "Ping Server");
		return super.onCreateOptionsMenu(pMenu);
	}
	/**
	 * Static fields outlive this activity within the process, so the remote paddle, puck, score
	 * packing and message word go back to their starting values before the next match. Clearing
	 * isRunning also ends both background loops.
	 */
	@Override
	protected void onDestroy() {
		paddle2X = 15;paddle2Y = 0;MulticastClient.noClientConnected = false;
		isRunning = false;scoreAOrB = 0;ballVX = 0;ballVY = 0;
		ballPosX = 7;ballPosY = 0;
		SERVER_MSG = 0;
		// Whichever way the screen ends, the ports are let go.
		if(server_2 != null)
			server_2.stopServer();
		super.onDestroy();
	}
	protected AlertDialog newRecDialog;
	/**
	 * Runs on a timer thread 2 s after a side reaches pointsValue. It shows a win and a lose popup
	 * together, pauses touch control, and after 5 s closes the popups and offers Replay or Main
	 * Menu.
	 */
	private void onGameOver() 
	{
		FlurryAgent.onEvent("Wireless 2 Player Server Game Over");
		FlurryAgent.onPageView();
		// Dialogs have to be built and shown on the UI thread, so all of this is posted there.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
					// Left ahead picks the first pair of popups; the right side ahead, or a tie,
					// takes the else branch.
					if(DataSet.PLAYER_A_SCORE > DataSet.PLAYER_B_SCORE){	
					// The win popup lists the left score first and the lose popup the right score
					// first. Example: 7 to 3 shows 7 and 3 in the win popup and 3 and 7 in the
					// lose popup.
					dialogWin = new Dialog(TwoPlayerGameServer.this , android.R.style.Theme_Translucent_NoTitleBar);
					dialogWin.setContentView(R.layout.popup_win);
					dialogLose = new Dialog(TwoPlayerGameServer.this , android.R.style.Theme_Translucent_NoTitleBar);
					dialogLose.setContentView(R.layout.popup_lose_old);
					final TextView leftTextL = (TextView)dialogWin.findViewById(R.id.winPoints);
					final TextView leftTextR = (TextView)dialogWin.findViewById(R.id.lossPoints);
					final TextView rightTextL = (TextView)dialogLose.findViewById(R.id.winPoints);
					final TextView rightTextR = (TextView)dialogLose.findViewById(R.id.lossPoints);
					
					// This test and the next one complement each other and write the same four
					// texts, so every score pair ends up displayed.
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
					
					// Not cancelable, so Back cannot close the popups before the timer dismisses
					// them.
					dialogWin.setCancelable(false);
					dialogLose.setCancelable(false);
					dialogWin.show();
					dialogLose.show();
					playerOneWin = true;
					dialogshown = true;
					}
					else{
						// Mirror of the branch above with the i layouts: the right score is listed
						// first in the win popup and the left score first in the lose popup.
						dialogWini = new Dialog(TwoPlayerGameServer.this , android.R.style.Theme_Translucent_NoTitleBar);
						dialogWini.setContentView(R.layout.popup_wini);
						dialogLosei = new Dialog(TwoPlayerGameServer.this , android.R.style.Theme_Translucent_NoTitleBar);
						dialogLosei.setContentView(R.layout.popup_losei);
						TextView leftTextLi = (TextView)dialogWini.findViewById(R.id.winPoints);
						TextView leftTextRi = (TextView)dialogWini.findViewById(R.id.lossPoints);
						TextView rightTextLi = (TextView)dialogLosei.findViewById(R.id.winPoints);
						TextView rightTextRi = (TextView)dialogLosei.findViewById(R.id.lossPoints);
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
		// Runs right after posting, before the popups appear. From here on, touches stop the left
		// paddle instead of moving it.
		isGameRunning = false;
		
		// close the win and lose popups after five seconds
		Timer myTimer3=new Timer();
		// Only the pair named by playerOneWin or playerTwoWin was created, so these checks keep
		// the timer from touching the null fields of the other pair.
		myTimer3.schedule(new TimerTask() {			
			@Override
			public void run()
			{
				if(playerOneWin){	
					dialogWin.setCancelable(true);
					dialogLose.setCancelable(true);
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
		// Fires at the same 5 s mark as the dismiss timer and adds the replay screen.
		Timer myTimer2=new Timer();
		myTimer2.schedule(new TimerTask() {			
			@Override
			public void run()
			{
				// Skips a second dialog while one is already up.
				if(!isShowed)
				{
					TwoPlayerGameServer.this.runOnUiThread(new Runnable() {
						@Override
						public void run() 
						{
							isShowed = true;
							dialog = new Dialog(TwoPlayerGameServer.this , android.R.style.Theme_Translucent_NoTitleBar);
							dialog.setContentView(R.layout.replay_screeni);
							replaybutton = (Button) dialog.findViewById(R.id.replayBtn);
					        replaybutton.setOnClickListener(new View.OnClickListener() {
								
								
								@Override
								public void onClick(View v) {
									try {
										
										FlurryAgent.onEvent("Two Player, Replay Button Pressed, SESSION STARTED");
										FlurryAgent.onPageView();
										FlurryAgent.onEvent("Replay Button Pressed, TOTAL COUNTS SESSION");
										FlurryAgent.onPageView();
										// The update handler sees GAME_RESET and calls resetGame
										// on the update thread; the reset flag in SERVER_MSG tells
										// the client in the next packet.
										DataSet.GAME_RESET = true;
										isShowed = false;
										SERVER_MSG |= SERVER_MSG_GAME_RESET;
										dialog.dismiss();
										
									}
									catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					        mainMenuButton = (Button) dialog.findViewById(R.id.mmbutton);
					        mainMenuButton.setOnClickListener(new View.OnClickListener()
					        {
								@Override
								public void onClick(View v) 
								{
									FlurryAgent.onEvent("MainMenu Button Pressed on dialog in Player 2");
									FlurryAgent.onPageView();
									FlurryAgent.onEvent("Two Player, Replay Button, SESSION ENDED");
									FlurryAgent.onPageView();
									
									// Clears the advertised server address and releases the ports,
									// then sets the 0x40 shutdown flag for any packet still being
									// sent.
									MulticastServer.ServerIP = "";
									server_2.stopServer();
									
									SERVER_MSG |= 0x40;
									
									// The activity finishes 1 s later rather than at once.
									Timer myTimer3=new Timer();
									myTimer3.schedule(new TimerTask() {			
										@Override
										public void run()
										{
											TwoPlayerGameServer.this.finish();
										}
									}, 1000);
									dialog.dismiss();
									
								}
							});
					        dialog.show();
					     
					        // Made non-cancelable only after show; the dismiss listener below
					        // makes it cancelable again.
					        dialog.setCancelable(false);
					        
					        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					            @Override
					            public void onDismiss(DialogInterface dialog) {
					                TwoPlayerGameServer.this.dialog.setCancelable(true);
					            }
					        });
						}
					});
					
				}	
			}
	}, 5000);
		
	}

	@Override
	public void onLoadComplete() {
		ChangeableText scoreChangeableText = mScoreChangeableTextMap.get(0);
		ChangeableText scoreChangeableText2 = mScoreChangeableTextMap.get(1);
		if(DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS))
		{
			scoreChangeableText.setPosition(-93, -341);
			scoreChangeableText2.setPosition(57,-341);
		}
		if(DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS))
		{
			scoreChangeableText.setPosition(-96, -331);
			scoreChangeableText2.setPosition(51,-331);
		}
		if(DataSet.background.equals(DataSet.CASINO_BACKGROUNDS))
		{
			scoreChangeableText.setPosition(-93, -341);
			scoreChangeableText2.setPosition(55,-341);
		}
		
		MyServerThread serverStarter = new MyServerThread();
		serverStarter.start();
	}

	@Override
	public Engine onLoadEngine() {
		
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mCamera.setCenter(0, 0);
		final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),mCamera).setNeedsSound(true);

		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		return new LimitedFPSEngine(engineOptions, FPS);
	}

	@Override
	public void onLoadResources() {
		// The goal image is split into 2 columns and 1 row, which gives AnimateGoal its two
		// animation frames.
		this.goalTexture = new Texture(GOAL_TEXTURE_X, GOAL_TEXTURE_Y,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.goalTextureRegionA = TextureRegionFactory.createTiledFromAsset(this.goalTexture, this, DataSet.GOAL_DARK, 0, 0, 2, 1);
		mEngine.getTextureManager().loadTexture(this.goalTexture);

		mBallTexture = new Texture(BALL_TEXTURE, BALL_TEXTURE, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBallTextureRegion = TextureRegionFactory.createFromAsset(mBallTexture, this, DataSet.ball, 0, 0);
		mEngine.getTextureManager().loadTexture(mBallTexture);
		FontFactory.setAssetBasePath("font/");
		
		this.mScoreFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The left score uses DataSet.fontcolor and the right one, built below as mScoreFont2,
		// uses DataSet.fontcolorR; both use the same font file and size.
		this.mScoreFont = FontFactory.createFromAsset(this.mScoreFontTexture, this, DataSet.font, FONT_SIZE, true, DataSet.fontcolor);
		mEngine.getFontManager().loadFont(this.mScoreFont);

		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture3 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont3 = FontFactory.createFromAsset(this.mScoreFontTexture3, this, "TJB_____.TTF", 32, true, Color.WHITE);
		mEngine.getFontManager().loadFont(mScoreFont3);     

		FontFactory.setAssetBasePath("font/");
		this.mScoreFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mScoreFont2 = FontFactory.createFromAsset(this.mScoreFontTexture2, this, DataSet.font, FONT_SIZE, true, DataSet.fontcolorR);
		mEngine.getFontManager().loadFont(this.mScoreFont2);

		this.mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this,"varsity_regularclassic.ttf", 32.0f, true, Color.WHITE);
		// This texture is loaded on its own; the background, the three score-font textures and the
		// paddle texture are loaded together further down.
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);

		// The background uses TextureOptions.DEFAULT, unlike the bilinear, premultiplied-alpha
		// options of the sprites and fonts.
		this.mBackgroundTexture = new Texture(2048, 1024,TextureOptions.DEFAULT);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, DataSet.background, 0, 0);

		
		mPaddleTexture = new Texture(PADDLE_TEXTURE, PADDLE_TEXTURE,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mPaddleTextureRegion = TextureRegionFactory.createFromAsset(this.mPaddleTexture, this,DataSet.paddle, 0, 0);
		
		mEngine.getTextureManager().loadTextures(this.mBackgroundTexture,this.mScoreFontTexture,this.mScoreFontTexture2,this.mScoreFontTexture3,mPaddleTexture);
		SoundFactory.setAssetBasePath("mfx/");
		 
		// A failure here is only logged, and any sound not yet created stays null.
		try {
			collosionSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "puck1.ogg");
			goalSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "goal.ogg");
			wallSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "puckvoice.ogg");
		} catch (IOException e) {
			Debug.e(e);
		}
		
		
	}

	@Override
	public Scene onLoadScene() 
	{
		// Registering the physics object as an engine update handler makes it step once per frame,
		// ahead of the scene handler below.
		this.mPhysics = new TwoPlayerGameServerPhy();
		this.mEngine.registerUpdateHandler(this.mPhysics);
		// Two layers: index 0 for the table and sprites, and the last one for the goal animation.
		this.scene = new Scene(2);
		
		if(DataSet.bgEnabled)
		{
		Sprite background = new Sprite(BACKGROUND_X, BACKGROUND_Y, this.mBackgroundTextureRegion);
		background.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		scene.getChild(LAYER_BACKGROUND).attachChild(background);
		}
		// The puck sprite reports every touch on it as handled.
		ballSprite = new Sprite(200, 200, this.mBallTextureRegion){
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){
				return true;
			}
		};
		// Each score text has room for at most 2 characters, enough for scores up to 99.
		ChangeableText scoreLeft = new ChangeableText(ScoreLeftXPadding, -340, mScoreFont,"0",2);
		ChangeableText scoreRight = new ChangeableText(ScoreRightXPadding, -340, mScoreFont2,"0",2);
		
		this.mScoreChangeableTextMap.put(PADDLE_LEFT.getOwnerID(), scoreLeft);
		this.mScoreChangeableTextMap.put(PADDLE_RIGHT.getOwnerID(), scoreRight);

		scene.getChild(LAYER_BACKGROUND).attachChild(scoreLeft);
		scene.getChild(LAYER_BACKGROUND).attachChild(scoreRight);
		scene.getChild(LAYER_BACKGROUND).attachChild(ballSprite);
		
		scene.registerTouchArea(ballSprite);
		scene.setOnSceneTouchListener(this);
		// Starts the touch sampler at the left paddle's home area, so the first velocity sample is
		// not measured from the origin.
		preX = -300;
		preY = 0;
		
		// ±500 px is ±15.625 m at AndEngine's default of 32 px per meter, the same spot resetGame
		// uses.
		paddle = new Sprite(-500, 0, this.mPaddleTextureRegion);
		paddle2 = new Sprite(500, 0, this.mPaddleTextureRegion);
		
		this.mPaddleMap.put(PADDLE_LEFT.getOwnerID(), paddle);
		this.mPaddleMap.put(PADDLE_RIGHT.getOwnerID(), paddle2);
		// Each paddle sprite carries its body as user data.
		this.mPaddleMap.get(PADDLE_LEFT.getOwnerID()).setUserData(mPhysics.paddleBodyLeft);
		this.mPaddleMap.get(PADDLE_RIGHT.getOwnerID()).setUserData(mPhysics.paddleBodyRight);
		
		scene.registerTouchArea(paddle);
		scene.registerTouchArea(paddle2);
		
		scene.getChild(LAYER_BACKGROUND).attachChild(paddle2);
		scene.getChild(LAYER_BACKGROUND).attachChild(paddle);
		
		goal = new Text(0, 0, this.mFont, "GOAL!!!", HorizontalAlign.CENTER);
		goal.setPosition((0-goal.getWidth())/2, (0-goal.getHeight())/2);
		goal.setScale(2);
		goal.setColor(1, 0, 0);
		// Per-frame game logic: touch sampling, velocity damping, applying received state, score
		// handling, reset, and the snapshot for the sender, in that order.
		scene.registerUpdateHandler(new IUpdateHandler() {

			private int stopCounter;

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				// Sampling on every third frame makes x and y the touch movement over three
				// frames.
				if(frameCounter >= 3){
					frameCounter = 0;
					sampleTouchMovement(tuchXPoint,tuchYPoint);
				}
				frameCounter++;

				// stopCounter cycles 0, 1, 2 and zeroes the left paddle's velocity on every third
				// frame, so the paddle does not keep gliding after the finger stops. The counter
				// resets only when the body exists.
				if(stopCounter == 2)
				{
					if(mPhysics.paddleBodyLeft != null)
					{
						mPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
						stopCounter = 0;
					}
					
				}
				else
				{
					stopCounter++;
				}
					if(Server.isDataReceived)
					{
						// A received puck inside (0, 21) m, right of centre, replaces the local
						// body state. Example: a received x of 4.2 is adopted and isCollieded is
						// cleared.
						if(ballPosX > 0 && ballPosX < 21)
						{
							mPhysics.mBallBody.setTransform(new Vector2(ballPosX, ballPosY), 0);
							mPhysics.mBallBody.setLinearVelocity(new Vector2(ballVX, ballVY));
							isCollieded = false;
						}
						// Also snaps when the two sides disagree about the half. Example: local x
						// 5 with received x -4 moves the local puck to -4.
						if(mPhysics.mBallBody.getPosition().x > 3 && ballPosX < -3){
							mPhysics.mBallBody.setTransform(new Vector2(ballPosX, ballPosY), 0);
							mPhysics.mBallBody.setLinearVelocity(new Vector2(ballVX, ballVY));
						}
						
						
						// The right paddle always takes the received state, whichever case above
						// applied.
						mPhysics.paddleBodyRight.setTransform(new Vector2(paddle2X,paddle2Y), 0);
						mPhysics.paddleBodyRight.setLinearVelocity(new Vector2(paddle2VX, paddle2VY));
						// Clearing the flag keeps the same packet from being applied again on the
						// next frame.
						Server.isDataReceived = false;
					}
				if(scoreUpdated)
				{	
					
					// Updates the texts and DataSet scores first; updateScore may also schedule
					// game over.
					updateScore(0, mPhysics.playerScore.get(0));
					updateScore(1, mPhysics.playerScore.get(1));
					// left score in the high byte, right score in the low byte
					scoreAOrB =  Short.parseShort(""+String.valueOf(mPhysics.playerScore.get(0)));
					// Example: left 3 and right 5 give 3 << 8 = 0x0300, then | 5 = 0x0305, or 773.
					scoreAOrB = (short)(scoreAOrB << 8);
					scoreAOrB = (short)(scoreAOrB |  Short.parseShort(""+String.valueOf(mPhysics.playerScore.get(1))));	
					SERVER_MSG |= SERVER_MSG_SCORE_UPDATE;
					
					// The goal graphic appears by the half the puck sprite is in at that moment: x
					// <= 0 shows it at 100, otherwise at -500.
					if(ballSprite.getX() <=0){
						AnimateGoal(100);
					}else{
						AnimateGoal(-500);
					}
						scoreUpdated = false;
				}
				
				// Handled here so that resetGame changes bodies on the update thread rather than
				// on the UI thread that set the flag.
				if(DataSet.GAME_RESET)
				{
					resetGame();
					DataSet.GAME_RESET = false;	
				}
				
				// Copied last, after any reset or received update, so ServerThread sends this
				// frame's final state.
				leftPaddlePosX = mPhysics.paddleBodyLeft.getPosition().x;
				leftPaddlePosY = mPhysics.paddleBodyLeft.getPosition().y;
				leftPaddleVX = mPhysics.paddleBodyLeft.getLinearVelocity().x;
				leftPaddleVY = mPhysics.paddleBodyLeft.getLinearVelocity().y;
				myBallPosX = mPhysics.mBallBody.getPosition().x;
				myBallPosY = mPhysics.mBallBody.getPosition().y;
				myBallVX = mPhysics.mBallBody.getLinearVelocity().x;
				myBallVY = mPhysics.mBallBody.getLinearVelocity().y;
			}
		});
		// Once a touch area is pressed, its later move and up events stay bound to it.
		scene.setTouchAreaBindingEnabled(true);
		// The sprites follow their bodies' positions but not their rotation.
		this.mPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.paddle, this.mPhysics.paddleBodyLeft, true, false));
		this.mPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.paddle2, this.mPhysics.paddleBodyRight, true, false));
		this.mPhysics.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.ballSprite, this.mPhysics.mBallBody, true, false));
		
		// A new game starts with no flag left from an earlier one; the high byte carries the
		// target score in every packet, as MAX_SCORE does. Example: pointsValue 7 gives 0x0700.
		SERVER_MSG = (short)(DataSet.pointsValue << 8);
		return scene;
	}
	
	/**
	 * Pauses touch input for 2 s while the two-frame goal sprite plays on the top layer. Removal
	 * and resuming happen on the update thread, which draws the scene. The sprite is rotated 90
	 * degrees at -500 and 270 elsewhere.
	 */
	private void AnimateGoal(int location)
	{
		// While isGameRunning is false, onSceneTouchEvent zeroes the left paddle's velocity
		// instead of moving it.
		isGameRunning = false;
		final AnimatedSprite goalimg = new AnimatedSprite(location, -100, this.goalTextureRegionA);
		// Shows each of the two frames for 300 ms.
		goalimg.animate(300);
		if(location == -500){
			goalimg.setRotation(90);
			}else {
			goalimg.setRotation(270);
				}
		// The last layer draws above the background layer, so the graphic covers the table and
		// sprites.
		scene.getLastChild().attachChild(goalimg);
		goalimg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Fades in from alpha 0 to 1 and scales from 0 to 1 together over 1 s. The finish and loop
		// listeners only post empty runnables.
		LoopEntityModifier goalModifier = new LoopEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						TwoPlayerGameServer.this
								.runOnUiThread(new Runnable() {
									@Override
									public void run() {

									}
								});
					}
				}, 0,
				new LoopEntityModifier.ILoopEntityModifierListener() {
					@Override
					public void onLoopFinished(
							LoopModifier<IEntity> pLoopEntityModifier,
							int pLoopsRemaining) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

							}
						});
					}
				},

				new SequenceEntityModifier(
						new ParallelEntityModifier(new AlphaModifier(1, 0, 1),
								new ScaleModifier(1, 0, 1))));
		goalimg.registerEntityModifier(goalModifier);
		// After 2 s the graphic is removed and play resumes unless the match is over.
		new java.util.Timer().schedule( new java.util.TimerTask() {
			@Override
			public void run() {
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						 scene.getLastChild().detachChild(goalimg);
						 // A goal that ended the game leaves play paused.
						 isGameRunning = DataSet.PLAYER_A_SCORE != DataSet.pointsValue && DataSet.PLAYER_B_SCORE != DataSet.pointsValue;
					}
				});
			}
		}, 2000);
	}
	
	int shortDirectionIndex = 0;
	/**
	 * Cleared by AnimateGoal and onGameOver, and set again by AnimateGoal's timer and resetGame;
	 * it gates all touch control.
	 */
	protected boolean isGameRunning = true;
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if(isGameRunning){
			// A touch inside the x range but at y >= 303 px pins the paddle at y = 9 m. Example at
			// 32 px/m: a touch at (-400, 350) puts the body at (-12.5, 9).
			if(pSceneTouchEvent.getX()<=-gameCenter && pSceneTouchEvent.getX() >= gameLeftLimit && pSceneTouchEvent.getY() >= 303){
				tuchXPoint = pSceneTouchEvent.getX();
				tuchYPoint = pSceneTouchEvent.getY();
				mPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(x,y));
				mPhysics.paddleBodyLeft.setTransform(new Vector2(((pSceneTouchEvent.getX()-97) + 97)/PIXEL_TO_METER_RATIO_DEFAULT,9), 0);
			}
			
			// The same case below the table: y <= -303 px pins the paddle at -9 m.
			if(pSceneTouchEvent.getX()<=-gameCenter && pSceneTouchEvent.getX() >=gameLeftLimit&& pSceneTouchEvent.getY() <= -303){
				tuchXPoint = pSceneTouchEvent.getX();
				tuchYPoint = pSceneTouchEvent.getY();
				mPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(x,y));
				mPhysics.paddleBodyLeft.setTransform(new Vector2(((pSceneTouchEvent.getX()-97) + 97)/PIXEL_TO_METER_RATIO_DEFAULT,-9), 0);
			}
			// A touch at or past the centre line, inside the y band, holds the paddle on the line.
			// tuchXPoint takes the clamped x, so the sampled velocity matches where the paddle
			// actually is.
			if(pSceneTouchEvent.getX()>=-gameCenter && pSceneTouchEvent.getY() <=303 && pSceneTouchEvent.getY() >=-303){
				tuchXPoint = -gameCenter;
				tuchYPoint = pSceneTouchEvent.getY();
				mPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(x,y));
				mPhysics.paddleBodyLeft.setTransform(new Vector2(-gameCenter/PIXEL_TO_METER_RATIO_DEFAULT,((pSceneTouchEvent.getY()-97) + 97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);
			}
			// Left of gameLeftLimit, the paddle is held at that limit and follows y. The else-if
			// below handles a touch inside both ranges by following it exactly. A touch past a
			// limit on both axes at once matches no case and leaves the paddle where it is.
			if(pSceneTouchEvent.getX() < gameLeftLimit&& pSceneTouchEvent.getY() <= 303 && pSceneTouchEvent.getY() >=-303){
				tuchXPoint = pSceneTouchEvent.getX();
				tuchYPoint = pSceneTouchEvent.getY();
				mPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(x,y));
				mPhysics.paddleBodyLeft.setTransform(new Vector2(gameLeftLimit/PIXEL_TO_METER_RATIO_DEFAULT,((pSceneTouchEvent.getY()-97) + 97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);
			}else if(pSceneTouchEvent.getX() <=-gameCenter&& pSceneTouchEvent.getX() >=gameLeftLimit && pSceneTouchEvent.getY() <=303 
					&& pSceneTouchEvent.getY() >=-303){
				tuchXPoint = pSceneTouchEvent.getX();
				tuchYPoint = pSceneTouchEvent.getY();
				mPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(x,y));
				mPhysics.paddleBodyLeft.setTransform(new Vector2(((pSceneTouchEvent.getX()-97) + 97)/PIXEL_TO_METER_RATIO_DEFAULT,((pSceneTouchEvent.getY()-97) + 97)/PIXEL_TO_METER_RATIO_DEFAULT), 0);
			}
		}else{
			// While play is paused, any touch stops the paddle.
			mPhysics.paddleBodyLeft.setLinearVelocity(new Vector2(0,0));	
		}
		return true;
	}

	/*
		id:
		0 for Left Player
		1 for Right Player
	 */
	private void setGlobalSocre(int id,int score)
	{
		// Any id other than 0 or 1 changes nothing.
		if(id == 0)
			DataSet.PLAYER_A_SCORE = score;
		
		if(id == 1)
			DataSet.PLAYER_B_SCORE = score;
		
	}
	/**
	 * Records the score in DataSet, then sets the text and positions it for the current table so
	 * that the digits sit centred; later tests in a block override earlier ones. On a table that
	 * none of the four blocks matches, the text is not updated. Reaching pointsValue exactly
	 * schedules onGameOver 2 s later.
	 */
	public void updateScore(final int pPaddleID, final int pPoints) 
	{
		
		setGlobalSocre(pPaddleID, pPoints);
		final ChangeableText scoreChangeableText = this.mScoreChangeableTextMap.get(pPaddleID);
			// Classic and basketball share one layout: one digit at -90 or 57/58, two digits at
			// -110 or 40.
			if(DataSet.background.equals(DataSet.CLASSIC_BACKGROUNDS) || DataSet.background.equals(DataSet.BASKETBALL_BACKGROUNDS))
			{
			/*
			 * PLAYER A SCORE
			 * */
			
			if(pPoints==0 && pPaddleID == 0){scoreChangeableText.setPosition(-90, -340);scoreChangeableText.setText(String.valueOf(pPoints));}	
			
			if(pPoints>0 && pPoints < 10 && pPaddleID == 0){scoreChangeableText.setPosition(-90, -340);scoreChangeableText.setText(String.valueOf(pPoints));
			}

			/*
			 * PLAYER B SCORE
			 * */
			if(pPoints==0 && pPaddleID == 1){scoreChangeableText.setPosition(58, -340);scoreChangeableText.setText(String.valueOf(pPoints));}
			if(pPoints>0 && pPoints < 10 && pPaddleID == 1){scoreChangeableText.setPosition(57, -340);scoreChangeableText.setText(String.valueOf(pPoints));}

			// for player A		
			if(pPoints>= 10 && pPaddleID == 0){scoreChangeableText.setPosition(-110, -340);scoreChangeableText.setText(String.valueOf(pPoints));}
			// for player B

			if(pPoints>=10 && pPaddleID == 1){scoreChangeableText.setPosition(40, -340);scoreChangeableText.setText(String.valueOf(pPoints));}
		}
		if(DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS))
		{
			/*
			 * PLAYER A SCORE
			 * */
			
			if(pPoints==0 && pPaddleID == 0){scoreChangeableText.setPosition(-93, -339);scoreChangeableText.setText(String.valueOf(pPoints));}	
			
			if(pPoints>0 && pPoints < 10 && pPaddleID == 0){scoreChangeableText.setPosition(-93, -339);scoreChangeableText.setText(String.valueOf(pPoints));
			}

			/*
			 * PLAYER B SCORE
			 * */
			if(pPoints==0 && pPaddleID == 1){scoreChangeableText.setPosition(55, -339);scoreChangeableText.setText(String.valueOf(pPoints));}
			if(pPoints>0 && pPoints < 10 && pPaddleID == 1){scoreChangeableText.setPosition(56, -339);scoreChangeableText.setText(String.valueOf(pPoints));}
			// for player A		
			if(pPoints>= 10 && pPaddleID == 0){scoreChangeableText.setPosition(-117, -339);scoreChangeableText.setText(String.valueOf(pPoints));}
			// for player B

			if(pPoints>=10 && pPaddleID == 1){scoreChangeableText.setPosition(30, -339);scoreChangeableText.setText(String.valueOf(pPoints));}
		}
		if(DataSet.background.equals(DataSet.CASINO_BACKGROUNDS))
		{
			/*
			 * PLAYER A SCORE
			 * */
			
			if(pPoints==0 && pPaddleID == 0){scoreChangeableText.setPosition(-93, -341);scoreChangeableText.setText(String.valueOf(pPoints));}	
			
			// Specific digits override the general one-digit position. Example: left score 4 is
			// first placed at -88, then moved to -96 by the test for 4.
			if(pPoints>0 && pPoints < 10 && pPaddleID == 0){scoreChangeableText.setPosition(-88, -341);scoreChangeableText.setText(String.valueOf(pPoints));
			}
			
			//PLAYER A Scores
			if(pPoints==4 && pPaddleID == 0){scoreChangeableText.setPosition(-96, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			if((pPoints==6 || pPoints==8 || pPoints==9) && pPaddleID == 0){scoreChangeableText.setPosition(-93, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			
			

			/*
			 * PLAYER B SCORE
			 * */
			if(pPoints==0 && pPaddleID == 1){scoreChangeableText.setPosition(55, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			if(pPoints>0 && pPoints < 10 && pPaddleID == 1){scoreChangeableText.setPosition(60, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			//PLAYER B Scores
			if(pPoints==4 && pPaddleID == 1){scoreChangeableText.setPosition(52, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			
			if((pPoints==6 || pPoints==8 || pPoints==9) && pPaddleID == 1){scoreChangeableText.setPosition(55, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			// for player A		
			if(pPoints>= 10 && pPaddleID == 0){scoreChangeableText.setPosition(-107, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			// for player B
			
			if(pPoints>=10 && pPaddleID == 1){scoreChangeableText.setPosition(43, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			
			//for 11
			if(pPoints == 11 && pPaddleID == 0){scoreChangeableText.setPosition(-102, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
			// Example: a right score of 11 is first placed at 43 by the ≥10 test, then moved to 47
			// here.
			if(pPoints == 11 && pPaddleID == 1){scoreChangeableText.setPosition(47, -341);scoreChangeableText.setText(String.valueOf(pPoints));}
		}
		if(DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS))
		{
			/*
			 * PLAYER A SCORE
			 * */
			
			if(pPoints==0 && pPaddleID == 0){scoreChangeableText.setPosition(-96, -329);scoreChangeableText.setText(String.valueOf(pPoints));}	
			
			// Example: a left score of 8 is placed at -88, then moved to -94 by the test for 8.
			if(pPoints>0 && pPoints < 10 && pPaddleID == 0){scoreChangeableText.setPosition(-88, -329);scoreChangeableText.setText(String.valueOf(pPoints));
			}
			//PLAYER A Scores
			if((pPoints==2 || pPoints==4) && pPaddleID == 0){scoreChangeableText.setPosition(-98, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
			
			if((pPoints==7 || pPoints==9) && pPaddleID == 0){scoreChangeableText.setPosition(-96, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
			if(pPoints==8 && pPaddleID == 0){scoreChangeableText.setPosition(-94, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
			
			if(pPoints==6 && pPaddleID == 0){scoreChangeableText.setPosition(-97, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
			

			/*
			 * PLAYER B SCORE
			 * */
			if(pPoints==0 && pPaddleID == 1){scoreChangeableText.setPosition(51, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
			if(pPoints>0 && pPoints < 10 && pPaddleID == 1){scoreChangeableText.setPosition(57, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
			//PLAYER B Scores
			if((pPoints==4 || pPoints==2 || pPoints==6) && pPaddleID == 1){scoreChangeableText.setPosition(51, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
						// for player A		
			if(pPoints>= 10 && pPaddleID == 0){scoreChangeableText.setPosition(-110, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
			// for player B

			if(pPoints>=10 && pPaddleID == 1){scoreChangeableText.setPosition(42, -329);scoreChangeableText.setText(String.valueOf(pPoints));}
		}
		
		
		// Only an exact match with pointsValue ends the match. The 2 s delay lets the goal
		// animation play first.
		if( pPoints == DataSet.pointsValue)
		{
			scoreAOrB = 0;
			Timer myTimer=new Timer();
			myTimer.schedule(new TimerTask() {			
				@Override
				public void run()
				{
					TwoPlayerGameServer.this.onGameOver();
				}
			}, 2000);
		}
	}

		/**
		 * Converts touch movement since the previous sample into the paddle velocity used by
		 * onSceneTouchEvent. Example: a touch moving from -300 to -270 gives x = 30 with divFactor
		 * 1.
		 */
		private void sampleTouchMovement(float xCord,float yCord)
		{   
			x = (xCord - preX) * divFactor;
			y = (yCord - preY) * divFactor;
			
			preX = xCord;
			preY = yCord;
		}
	
		/**
		 * Same delta scheme with factor divFactor + 15, which is 16 at 1.0: a 2-pixel move gives
		 * 32.
		 */
		private void sampleTouchMovement2(float xCord,float yCord)
		{   
			x2 = (xCord - preX2) * (divFactor + 15 );
			y2 = (yCord - preY2) * (divFactor + 15 );
			
			preX2 = xCord;
			preY2 = yCord;
		}
	
	/**
	 * Starts the send loop on its own thread, so sleeping and network writes never block the
	 * caller.
	 */
	private void intServer()
	{
		
		ServerThread t = new ServerThread();
		t.start();
	}
	
	/**
	 * Creates the Server off the UI thread, then starts the send loop. server_2 stays null until
	 * this runs; a screen destroyed before that lets the ports go here.
	 */
	public class MyServerThread extends Thread {
		
		public void run()
		{
			server_2 = new Server();
			// If the screen was destroyed before the Server existed, onDestroy could not stop it,
			// so this stops it here.
			if(!isRunning)
				server_2.stopServer();
			intServer();
			super.run();
		}
	}
	
	
	/**
	 * Connection watchdog, started once by ServerThread. Every 2.5 s it consumes the isConnected
	 * flag; a check that finds it false ends the game, frees the ports and finishes the activity.
	 */
	public class ClientConnectionThread extends Thread {
		public void run()
		{
			while(isRunning){
				try {
					Thread.sleep(2500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(isConnected){
					// Cleared so that the next check needs a fresh true.
					isConnected = false;	
				}else{
					// no message from the client since the last check: shut down
					isRunning = false;
					MulticastServer.ServerIP = "";
					if(server_2 != null)
						server_2.stopServer();
					MulticastClient.noClientConnected = false;
					// The shutdown flag tells the client, and the activity finishes 500 ms later.
					SERVER_MSG |= 0x40;
					
					new java.util.Timer().schedule( new java.util.TimerTask() {
						
						@Override
						public void run() {
							if(TwoPlayerGameServer.this != null)
							TwoPlayerGameServer.this.finish();
						}
					}, 500);
				}
			}
			super.run();
		}
	}
	
	/**
	 * Send loop: roughly every 15 ms while isRunning, if a client session exists, it writes a
	 * 36-byte packet. The packet holds the 4 left paddle floats, the 2 negated puck position
	 * floats, the message short, the 2 negated puck velocity floats and the scores short, which is
	 * 24 + 2 + 8 + 2 bytes.
	 */
	public class ServerThread extends Thread
	{	
		public void run()
		{
			IoBuffer.allocate(28);
			while(isRunning){
				try {
					Thread.sleep(15);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if(AcceptorHandler.session != null){
					// The watchdog starts with the first session only, so the client gets no
					// timeout before it connects.
					if(!isThreadStarted){
						isThreadStarted = true;
						ClientConnectionThread connectionWatchdog = new ClientConnectionThread();
						connectionWatchdog.start();
						System.out.println("Client Thread Started");	
					}
					// paddle state, mirrored ball state, message flags and scores for the client
					IoBuffer packet = IoBuffer.allocate(36);
					packet.putFloat(leftPaddlePosX);
					packet.putFloat(leftPaddlePosY);
					packet.putFloat(leftPaddleVX);
					packet.putFloat(leftPaddleVY);
					// The puck is negated on both axes so the client sees the table from its own
					// end. Example: (5, -2) m is sent as (-5, 2). The paddle values are sent as
					// they are.
					packet.putFloat(myBallPosX * (-1));
					packet.putFloat(myBallPosY * (-1));
					final short sentMsg = SERVER_MSG;
					packet.putShort(sentMsg);
					// Keeps the high byte, where onLoadScene stored pointsValue, and clears the
					// low-byte flags just sent (1 scores changed, 2 reset, 0x40 shutdown), so a flag
					// is not repeated in later packets and one set meanwhile waits for the next.
					// Example: with pointsValue 7 and a pending score, 0x0701 goes on the wire and
					// 0x0700 is left here.
					SERVER_MSG &= (short)~(sentMsg & 0x00ff);
					packet.putFloat(myBallVX * (-1));
					packet.putFloat(myBallVY * (-1));
					packet.putShort(scoreAOrB);
					// Flipping sets the limit to the 36 bytes written and the position to 0, so
					// the write sends exactly the packet.
					packet.flip();
			
					AcceptorHandler.session.write(packet);
			
					packet.free();
			}
		}
			// Once isRunning is false the session reference is dropped, so the loop no longer
			// writes to it.
			AcceptorHandler.session =null;
			System.out.println("Session Closed");
		}
	}
	
	/**
	 * Runs on the update thread from the GAME_RESET check. It returns both paddles to ±15.625 m
	 * (±500 px) and the puck to (7, 0) at rest, zeroes every score store, sets the reset flag for
	 * the client and re-enables touch.
	 */
	private void resetGame()
	{
		isGameRunning = true;
		mPhysics.paddleBodyLeft.setTransform(new Vector2(-15.625f,0), 0);
		mPhysics.paddleBodyRight.setTransform(new Vector2(15.625f,0), 0);
		mPhysics.mBallBody.setTransform(new Vector2(7.0f,0.0f), 0);
		mPhysics.mBallBody.setLinearVelocity(new Vector2(0.0f,0.0f));
		updateScore(0, 0);
		setGlobalSocre(0, 0);
		setGlobalSocre(1, 0);
		updateScore(1, 0);
		scoreAOrB = 0;
		// The Replay button already set this flag; setting it again here also covers a reset
		// triggered in any other way.
		SERVER_MSG |= SERVER_MSG_GAME_RESET;
		mPhysics.playerScore.put(0,0);
		mPhysics.playerScore.put(1,0);
		// Fresh Score objects replace the old ones so that physics-side tallies restart along with
		// playerScore.
		mPhysics.mPaddleScores.put(PongConstants.PADDLE_LEFT.getOwnerID(), new Score());
		mPhysics.mPaddleScores.put(PongConstants.PADDLE_RIGHT.getOwnerID(), new Score());
	}
	
	/**
	 * Leaving by Back clears the advertised address and frees the ports before the activity
	 * finishes.
	 */
	public void onBackPressed() {
		MulticastServer.ServerIP = "";
		if(server_2 != null)
			server_2.stopServer();
		super.onBackPressed();
	}
	
	@Override
	  protected void onStart() {
	    super.onStart();
	    FlurryAgent.setReportLocation(false);
	    // Starts the analytics session with location reporting turned off; onStop ends it.
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	  }

	  @Override
	  protected void onStop() {
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	  }
}
