/*
 * Runs the joining side of a networked two-player air hockey match on AndEngine, with the Box2D
 * world and bodies held as statics of TwoPlayerClientPhy. The engine callbacks set up a landscape
 * 1350x800 camera centered on the origin, load textures, fonts and sounds, and build a scene whose
 * ball and paddle sprites follow the physics bodies. Touches move the local left paddle. A
 * per-frame update handler copies the local paddle and ball state into fields and, whenever
 * Client.isDataReceived is set, applies the public statics (ball, mirrored right paddle, packed
 * scores, SERVER_MSG flags) to the world. A background thread creates two Client objects on ports
 * 18569 and 18568 and starts two sender threads that loop until isRunning is cleared. Score
 * changes play a goal animation, and a score equal to DataSet.pointsValue, which is read from
 * SERVER_MSG three seconds after loading, ends in paired win and lose dialogs.
 */
package com.fenvanix.platinumairhockey;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Menu;
import android.widget.TextView;
import android.widget.Toast;

import client.Client;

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

/**
 * Implements the scene touch listener itself, so onSceneTouchEvent gets every touch on the scene;
 * PongConstants supplies the unqualified limits, texture sizes, message bits and timing values
 * used below.
 */
public class TwoPlayerClient extends BaseGameActivity implements PongConstants, Scene.IOnSceneTouchListener
{

    /**
     * With the camera centered on the origin in onLoadEngine, visible scene x runs from -675 to
     * 675 and y from -400 to 400, the pixel frame every coordinate below uses.
     */
    private static final int CAMERA_HEIGHT = 800;
    private static final int CAMERA_WIDTH = 1350;

    /**
     * Index of the layer that takes the background, score texts, ball and paddles; the goal
     * animation goes to the scene's last layer so it draws on top of them.
     */
    private static final int LAYER_BACKGROUND = 0;

    /**
     * ID of the single options-menu item.
     */
    private static final int MENU_PING = 1;


    /**
     * These statics are shared across threads and classes and outlive this activity instance,
     * which is why onDestroy puts several back to their start values.
     */
    public static boolean isCollieded = false;
    public static boolean sessionClosed = false;
    public static boolean isConnected = false;
    /**
     * A change to a non-zero value triggers the score handling in the update handler; e.g. 0x0302
     * yields 3 for paddle 1 and 2 for paddle 0.
     */
    public static short scoreAorB = 0;
    /**
     * Bit flags that the update handler tests and clears one at a time; showMaxScore reads the
     * upper byte separately.
     */
    public static short SERVER_MSG = 0;
    /**
     * Ball state in meters, applied to the ball body only on a flagged packet and only when the x
     * value is at or right of 0 or left of -21.
     */
    public static float ballXPos = 0.0f;
    public static float ballYpos = 0.0f;
    public static float ballVX = 0.0f;
    public static float ballVY = 0.0f;
    /**
     * Peer paddle state; the update handler negates the position before setting it on
     * paddleBodyRight.
     */
    public static float paddle2X = -500.0f;
    public static float paddle2Y = 0.0f;
    public static float paddle2VX = 0.0f;
    public static float paddle2VY = 0.0f;
    public static float paddleX = 500.0f;
    public static float paddleY = 0.0f;

    public static float paddleXPos = 15.0f;
    public static float paddleYPos = 0.0f;
    public static boolean BALL_RESET = false;
    public static boolean scoreUpdated = false;
    public static boolean isGameRunning = true;
    public static float mPaddleCenterY = 0.0f;
    public static float mPaddleCenterX = -300.0f;
    /**
     * Touch velocity written by sampleTouchMovement2 every third frame and applied to the left
     * paddle body on each touch.
     */
    public static float x2, y2;
    public static float REATTACK_TIME = 2.0f;
    /**
     * Created in onLoadResources; a load failure there is only logged.
     */
    public static Sound collosionSound;
    public static Sound goalSound;
    public static Sound wallSound;
    /**
     * Bound to paddleBodyLeft and paddleBodyRight by PhysicsConnectors in onLoadScene, so their
     * positions track the bodies.
     */
    public static Sprite paddle;
    public static Sprite paddle2;
    public static Sprite winPopup;
    public static Sprite losePopup;
    public static Sprite winPopupI;
    public static Sprite losePopupI;

    MyFPS fpsEngine;

    /**
     * Registered with the engine in onLoadScene; its leftSocre and rightSocre flags choose the
     * ball respawn side when a new score arrives.
     */
    private TwoPlayerClientPhy mPhysics;

    private Camera mCamera;
    private Texture mBallTexture;

    private Texture mFontTexture;


    private Texture mScoreFontTexture;
    private Texture mScoreFontTexture2;

    private Texture mScoreFontTexture3;


    private Texture mPaddleTexture;
    private Texture mBackgroundTexture;

    private Activity context;

    private TextureRegion mBallTextureRegion;


    /**
     * Two-frame strip (2 columns, 1 row) that AnimateGoal plays.
     */
    private TiledTextureRegion goalTextureRegionA;


    public Text goal;
    private Texture goalTexture;
    private Font mScoreFont;
    private Font mScoreFont2;

    private Font mScoreFont3;


    private Font mFont;

    public Sound mMunchSound;

    private TextureRegion mPaddleTextureRegion;
    private TextureRegion mBackgroundTextureRegion;
    /**
     * Two-layer scene built in onLoadScene; AnimateGoal later attaches to and detaches from its
     * last layer.
     */
    public Scene scene;
    /**
     * Touch point from the previous sample, so the next sample yields the movement between the
     * two.
     */
    public float preX2, preY2;


    public Client udpclient;


    // The client to talk to the server
    private Client client_2, client2;

    /**
     * Snapshot of the left paddle and ball bodies, refreshed every frame on the update thread and
     * read by ClientTread2 on its own thread to build the outgoing packet.
     */
    public float leftPaddlePosX = -15, leftPaddlePosY = 0, leftPaddleVX = 0, leftPaddleVY = 0;
    public float myBallPosX = 0, myBallPosY = 0, myBallVX = 0, myBallVY = 0;
    /**
     * Makes onGameOver run its body once per match; resetGame clears it, and AnimateGoal reads it
     * so a finished match stays paused.
     */
    private boolean isGameOver = false;

    /**
     * Horizontal bounds in pixels for the left paddle: touches are clamped between gameLeftLimit
     * and -gameCenter.
     */
    private float gameLeftLimit = GAME_LEFT_LIMIT;

    /**
     * Latest touch point after clamping, sampled every third frame to derive x2 and y2.
     */
    public float tuchXPoint2 = 0, tuchYPoint2 = 0;

    public static Sprite ballSprite;
    /**
     * Multiplier on touch deltas; at 1 the velocity equals the pixel movement between samples.
     */
    private float divFactor = 1;

    public boolean isFirstTime = true;
    /**
     * Counts goals shown while the ball sprite is right of 0; resetGame sets it back to 0.
     */
    private int scoreA = 0;

    /**
     * volatile so both sender threads see the false written by onDestroy and leave their loops.
     */
    public volatile boolean isRunning = true;
    private float gameCenter = GAME_CENTER;

    public boolean positiveDirection = false;
    int shortDirectionIndex = 0;


    Dialog dialog;
    Dialog dialog2;
    Dialog replayDialog;
    protected AlertDialog newRecDialog;
    /**
     * Keyed by the PADDLE_LEFT and PADDLE_RIGHT owner IDs; updateScore and onLoadComplete look the
     * texts up with 0 and 1.
     */
    private final SparseArray<Sprite> mPaddleMap = new SparseArray<Sprite>();
    private final SparseArray<ChangeableText> mScoreChangeableTextMap = new SparseArray<ChangeableText>();

    Dialog dialogWin;
    Dialog dialogLose;

    Dialog dialogWini;
    Dialog dialogLosei;

    /**
     * Set on the UI thread by onGameOver so its delayed timer knows which dialog pair to dismiss.
     */
    public boolean playerOneWin = false;
    public boolean playerTwoWin = false;

    public boolean dialogshown = false;
    public int attackmode = 1;

    /**
     * Last non-zero packed score handled, so a repeated packet with the same scoreAorB does not
     * replay the goal handling.
     */
    protected short preScroeAorB = 0;

    @Override
    public boolean onCreateOptionsMenu(final Menu pMenu)
    {
        // Adds the one item under MENU_PING before the default menu setup runs.
        pMenu.add(0, TwoPlayerClient.MENU_PING, Menu.NONE, "Air Hockey Client");
        return super.onCreateOptionsMenu(pMenu);
    }

    /**
     * Restores the statics to their start values because they persist after this activity ends;
     * the ball spot (-7, 0) matches the respawn used after a left goal.
     */
    @Override
    protected void onDestroy()
    {

        ballVX = 0;
        ballVY = 0;
        ballXPos = -7;
        ballYpos = 0;
        scoreAorB = 0;

        // The clients are null until the thread started in onLoadScene has made them.
        if (client_2 != null) client_2.stopClient();
        if (client2 != null) client2.stopClient();
        // Ends both sender loops at their next wake-up, after which each clears its session
        // reference and sessionClosed.
        isRunning = false;

        isGameRunning = true;
        SERVER_MSG = 0;

        System.out.println("onDestroy");



        super.onDestroy();
    }

    private InterstitialAd interstitial;


    /**
     * Shows the end-of-match result once, then dismisses it five seconds later.
     */
    private void onGameOver()
    {
        // Guard keeps the dialogs and analytics from repeating when several timers from
        // updateScore call in; resetGame clears it for the next match.
        if (!isGameOver)
        {
            isGameOver = true;

            // Records the game-over event and a page view once per match.
            FlurryAgent.onEvent("Wireless 2 Player Client Game Over");
            FlurryAgent.onPageView();



            // Dialogs are built on the UI thread; the code after this call runs at once on the
            // calling timer thread without waiting for them.
            runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {

                    // Only a strictly higher PLAYER_A_SCORE picks the popup_win and popup_lose_old
                    // pair; a tie falls to the other pair.
                    if (DataSet.PLAYER_A_SCORE > DataSet.PLAYER_B_SCORE)
                    {
                        // The interstitial shows only if its load has completed by now.
                        if (interstitial.isLoaded())
                        {
                            interstitial.show();
                        }
                        // Both dialogs open together, translucent and without a title, so the win
                        // and lose layouts stack on the same screen.
                        dialogWin = new Dialog(TwoPlayerClient.this, android.R.style.Theme_Translucent_NoTitleBar);

                        dialogWin.setContentView(R.layout.popup_win);

                        dialogLose = new Dialog(TwoPlayerClient.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialogLose.setContentView(R.layout.popup_lose_old);

                        // In this pair the win dialog lists A then B and the lose dialog lists B
                        // then A.
                        TextView leftTextL = (TextView) dialogWin.findViewById(R.id.winPoints);
                        TextView leftTextR = (TextView) dialogWin.findViewById(R.id.lossPoints);

                        TextView rightTextL = (TextView) dialogLose.findViewById(R.id.winPoints);
                        TextView rightTextR = (TextView) dialogLose.findViewById(R.id.lossPoints);

                        // Both score ranges write the same values, so the texts come out the same
                        // for one- and two-digit scores.
                        if (DataSet.PLAYER_A_SCORE < 10 && DataSet.PLAYER_B_SCORE < 10)
                        {
                            leftTextL.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
                            leftTextR.setText(String.valueOf(DataSet.PLAYER_B_SCORE));

                            rightTextL.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
                            rightTextR.setText(String.valueOf(DataSet.PLAYER_A_SCORE));


                        }
                        if (DataSet.PLAYER_A_SCORE >= 10 || DataSet.PLAYER_B_SCORE >= 10)
                        {
                            leftTextL.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
                            leftTextR.setText(String.valueOf(DataSet.PLAYER_B_SCORE));

                            rightTextL.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
                            rightTextR.setText(String.valueOf(DataSet.PLAYER_A_SCORE));

                        }

                        // Non-cancelable so Back cannot close them before the timer does.
                        dialogWin.setCancelable(false);
                        dialogLose.setCancelable(false);
                        dialogWin.show();
                        dialogLose.show();

                        // Tells the delayed timer to dismiss dialogWin and dialogLose.
                        playerOneWin = true;
                        dialogshown = true;

                    }

                    //Scenario - RIGHT PLAYER WIN
                    // AND LEFT LOSS

                    else
                    {

                        if (interstitial.isLoaded())
                        {
                            interstitial.show();
                        }
                        dialogWini = new Dialog(TwoPlayerClient.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialogWini.setContentView(R.layout.popup_wini);

                        dialogLosei = new Dialog(TwoPlayerClient.this, android.R.style.Theme_Translucent_NoTitleBar);
                        dialogLosei.setContentView(R.layout.popup_losei);


                        // Mirror of the other branch: here the win dialog lists B then A and the
                        // lose dialog A then B.
                        TextView leftTextLi = (TextView) dialogWini.findViewById(R.id.winPoints);
                        TextView leftTextRi = (TextView) dialogWini.findViewById(R.id.lossPoints);

                        TextView rightTextLi = (TextView) dialogLosei.findViewById(R.id.winPoints);
                        TextView rightTextRi = (TextView) dialogLosei.findViewById(R.id.lossPoints);

                        if (DataSet.PLAYER_A_SCORE < 10 && DataSet.PLAYER_B_SCORE < 10)
                        {


                            leftTextLi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));
                            leftTextRi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));

                            rightTextLi.setText(String.valueOf(DataSet.PLAYER_A_SCORE));
                            rightTextRi.setText(String.valueOf(DataSet.PLAYER_B_SCORE));

                        }
                        if (DataSet.PLAYER_A_SCORE >= 10 || DataSet.PLAYER_B_SCORE >= 10)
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
                        // Tells the delayed timer to dismiss dialogWini and dialogLosei.
                        playerTwoWin = true;
                        dialogshown = true;

                    }

                }
            });

            // Stops touch control at once, on the calling thread, possibly before the dialogs
            // appear.
            isGameRunning = false;

            // After 5000 ms on the timer thread, re-enables cancel and dismisses whichever pair
            // the UI runnable flagged; if neither flag is set by then, nothing is dismissed.
            new Timer().schedule(new TimerTask()
            {

                @Override
                public void run()
                {
                    if (playerOneWin)
                    {
                        dialogWin.setCancelable(true);
                        dialogLose.setCancelable(true);
                        dialogWin.dismiss();
                        dialogLose.dismiss();
                    }
                    if (playerTwoWin)
                    {
                        dialogWini.setCancelable(true);
                        dialogLosei.setCancelable(true);
                        dialogshown = false;
                        dialogWini.dismiss();
                        dialogLosei.dismiss();
                    }

                }
            }, 5000);
        }

    }

    /**
     * Schedules showMaxScore 3 s after load, then places the two score texts for the backgrounds
     * that need spots other than those set in onLoadScene.
     */
    @Override
    public void onLoadComplete()
    {

        new Timer().schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                showMaxScore();
            }
        }, 3000);
        // Keys 0 and 1 must match the owner IDs used when onLoadScene filled the map, otherwise
        // get returns null and setPosition throws.
        ChangeableText scoreChangeableText = mScoreChangeableTextMap.get(0);
        ChangeableText scoreChangeableText2 = mScoreChangeableTextMap.get(1);


        // Classic and basketball backgrounds match none of these checks and keep the positions
        // given in onLoadScene.
        if (DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS))
        {
            scoreChangeableText.setPosition(-93, -341);
            scoreChangeableText2.setPosition(57, -341);

        }
        if (DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS))
        {
            scoreChangeableText.setPosition(-96, -331);
            scoreChangeableText2.setPosition(51, -331);


        }
        if (DataSet.background.equals(DataSet.CASINO_BACKGROUNDS))
        {
            scoreChangeableText.setPosition(-93, -341);
            scoreChangeableText2.setPosition(55, -341);

        }
    }

    @Override
    public Engine onLoadEngine()
    {


        // Any exception from ad setup is swallowed, so a failure there leaves the engine setup
        // unaffected.
        try
        {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.admob_publisher_id_intesitial));

            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitial.loadAd(adRequest);
        }
        catch (Exception ex)
        {

        }

        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // Centering on (0, 0) makes scene coordinates symmetric about the origin, which the
        // negation used for the peer paddle and the outgoing packet relies on.
        mCamera.setCenter(0, 0);

        final EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera).setNeedsSound(true);
        // Touches are delivered on the update thread, the same thread as the update handlers, so
        // touch code and per-frame code never move Box2D bodies at the same time.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);

        // LimitedFPSEngine caps engine updates at FPS per second.
        return new LimitedFPSEngine(engineOptions, FPS);
    }

    @Override
    public void onLoadResources()
    {
        this.goalTexture = new Texture(GOAL_TEXTURE_X, GOAL_TEXTURE_Y, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Cuts DataSet.GOAL_DARK into two tiles side by side from the texture origin.
        this.goalTextureRegionA = TextureRegionFactory.createTiledFromAsset(this.goalTexture, this, DataSet.GOAL_DARK, 0, 0, 2, 1);

        this.mEngine.getTextureManager().loadTexture(this.goalTexture);


        this.mBallTexture = new Texture(BALL_TEXTURE, BALL_TEXTURE, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mBallTextureRegion = TextureRegionFactory.createFromAsset(this.mBallTexture, this, DataSet.ball, 0, 0);

        this.mEngine.getTextureManager().loadTexture(this.mBallTexture);

        // Each font gets its own texture from the font/ asset folder; the two score fonts share
        // DataSet.font and FONT_SIZE but use fontcolor for the left score and fontcolorR for the
        // right.
        FontFactory.setAssetBasePath("font/");
        this.mScoreFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mScoreFont = FontFactory.createFromAsset(this.mScoreFontTexture, this, DataSet.font, FONT_SIZE, true, DataSet.fontcolor);

        this.mEngine.getFontManager().loadFont(this.mScoreFont);


        FontFactory.setAssetBasePath("font/");
        this.mScoreFontTexture3 = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mScoreFont3 = FontFactory.createFromAsset(this.mScoreFontTexture3, this, "TJB_____.TTF", 32, true, Color.WHITE);

        this.mEngine.getFontManager().loadFont(this.mScoreFont3);


        FontFactory.setAssetBasePath("font/");
        this.mScoreFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mScoreFont2 = FontFactory.createFromAsset(this.mScoreFontTexture2, this, DataSet.font, FONT_SIZE, true, DataSet.fontcolorR);


        this.mEngine.getFontManager().loadFont(this.mScoreFont2);


        this.mFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "varsity_regularclassic.ttf", 32, true, Color.WHITE);

        // This font texture is loaded here; the other font textures join the batch load below.
        this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
        this.mEngine.getFontManager().loadFont(this.mFont);


        // 2048x1024 holds the background asset, which onLoadScene stretches to 1350x800.
        this.mBackgroundTexture = new Texture(2048, 1024, TextureOptions.DEFAULT);
        this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, DataSet.background, 0, 0);

        this.mPaddleTexture = new Texture(PADDLE_TEXTURE, PADDLE_TEXTURE, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mPaddleTextureRegion = TextureRegionFactory.createFromAsset(this.mPaddleTexture, this, DataSet.paddle, 0, 0);


        // One batch load for the background, paddle and score-font textures.
        this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture, this.mScoreFontTexture, this.mScoreFontTexture2, this.mScoreFontTexture3, this.mPaddleTexture);


        // Sound files are read from the mfx/ asset folder.
        SoundFactory.setAssetBasePath("mfx/");
        try
        {
            TwoPlayerClient.collosionSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "puck1.ogg");
            TwoPlayerClient.goalSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "goal.ogg");
            TwoPlayerClient.wallSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "puckvoice.ogg");

        }
        catch (final IOException e)
        {
            Debug.e(e);
        }

    }

    @Override
    public Scene onLoadScene()
    {

        // Registered first so its update runs every frame; the PhysicsConnectors below need
        // TwoPlayerClientPhy's world and bodies to exist.
        this.mPhysics = new TwoPlayerClientPhy();
        this.mEngine.registerUpdateHandler(this.mPhysics);

        // Two layers: layer 0 holds the game objects and the last layer holds the goal animation
        // on top.
        this.scene = new Scene(2);
        if (DataSet.bgEnabled)
        {
            // Sized to the full camera, so any background asset fills the view.
            final Sprite background = new Sprite(BACKGROUND_X, BACKGROUND_Y, this.mBackgroundTextureRegion);
            background.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
            this.scene.getChild(TwoPlayerClient.LAYER_BACKGROUND).attachChild(background);
        }

        TwoPlayerClient.ballSprite = new Sprite(100, -32, this.mBallTextureRegion);

        // Texts start at "0" with room for two characters, enough for two-digit scores.
        final ChangeableText scoreLeft = new ChangeableText(ScoreLeftXPadding, -340, this.mScoreFont, "0", 2);
        final ChangeableText scoreRight = new ChangeableText(ScoreRightXPadding, -340, this.mScoreFont2, "0", 2);

        this.mScoreChangeableTextMap.put(PADDLE_LEFT.getOwnerID(), scoreLeft);
        this.mScoreChangeableTextMap.put(PADDLE_RIGHT.getOwnerID(), scoreRight);


        this.scene.getChild(TwoPlayerClient.LAYER_BACKGROUND).attachChild(scoreLeft);
        this.scene.getChild(TwoPlayerClient.LAYER_BACKGROUND).attachChild(scoreRight);

        this.scene.getChild(TwoPlayerClient.LAYER_BACKGROUND).attachChild(TwoPlayerClient.ballSprite);
        // Touch areas with binding enabled let a touch that starts on the ball or a paddle keep
        // reaching it while the finger moves.
        this.scene.registerTouchArea(TwoPlayerClient.ballSprite);
        this.scene.setTouchAreaBindingEnabled(true);

        // This activity receives every scene touch, which moves the left paddle.
        this.scene.setOnSceneTouchListener(this);

        // These starting pixel positions are overwritten once the connectors copy body positions
        // each step.
        TwoPlayerClient.paddle = new Sprite(-500, -64, this.mPaddleTextureRegion);
        TwoPlayerClient.paddle2 = new Sprite(403, -97, this.mPaddleTextureRegion);

        this.mPaddleMap.put(PADDLE_LEFT.getOwnerID(), TwoPlayerClient.paddle);
        this.mPaddleMap.put(PADDLE_RIGHT.getOwnerID(), TwoPlayerClient.paddle2);

        this.scene.registerTouchArea(TwoPlayerClient.paddle);
        this.scene.registerTouchArea(TwoPlayerClient.paddle2);

        this.scene.getChild(TwoPlayerClient.LAYER_BACKGROUND).attachChild(TwoPlayerClient.paddle);

        this.scene.getChild(TwoPlayerClient.LAYER_BACKGROUND).attachChild(TwoPlayerClient.paddle2);


        // (0 - width) / 2 places the top-left corner so the text's center sits at the origin.
        this.goal = new Text(0, 0, this.mFont, "GOAL!!!", HorizontalAlign.CENTER);
        this.goal.setPosition((0 - this.goal.getWidth()) / 2, (0 - this.goal.getHeight()) / 2);
        this.goal.setScale(2);
        this.goal.setColor(1, 0, 0);


        this.scene.registerUpdateHandler(new IUpdateHandler()
        {
            private int frameCounter, stopCounter;

            @Override
            public void onUpdate(float pSecondsElapsed)
            {
                // The counter goes 0, 1, 2 and samples on reaching 3, so touch movement is sampled
                // every third frame; e.g. a touch that moved 30 px to the right since the last
                // sample gives x2 = 30.
                if (this.frameCounter >= 3)
                {
                    this.frameCounter = 0;
                    sampleTouchMovement2(TwoPlayerClient.this.tuchXPoint2, TwoPlayerClient.this.tuchYPoint2);

                }
                this.frameCounter++;

                // The counter resets only when TwoPlayerClientPhy.paddleBodyLeft exists. While
                // that body is null, the counter stays at 2 and the check repeats every frame.
                if (this.stopCounter == 2)
                {

                    if (TwoPlayerClientPhy.paddleBodyLeft != null)
                    {
                        // Zeroing the velocity set by the last touch keeps the paddle from gliding
                        // on after the finger stops; with the counter at 0, 1, 2 this happens
                        // every third frame.
                        TwoPlayerClientPhy.paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
                        this.stopCounter = 0;
                    }

                }
                else
                {
                    this.stopCounter++;
                }

                // The flag is cleared before stopGame finishes the activity, so the stop runs
                // once.
                if (TwoPlayerClient.sessionClosed)
                {
                    TwoPlayerClient.sessionClosed = false;
                    stopGame();
                }

                // Copied every frame for ClientTread2, which reads these fields on its own thread.
                TwoPlayerClient.this.leftPaddlePosX = TwoPlayerClientPhy.paddleBodyLeft.getPosition().x;
                TwoPlayerClient.this.leftPaddlePosY = TwoPlayerClientPhy.paddleBodyLeft.getPosition().y;
                TwoPlayerClient.this.leftPaddleVX = TwoPlayerClientPhy.paddleBodyLeft.getLinearVelocity().x;
                TwoPlayerClient.this.leftPaddleVY = TwoPlayerClientPhy.paddleBodyLeft.getLinearVelocity().y;

                TwoPlayerClient.this.myBallPosX = TwoPlayerClientPhy.mBallBody.getPosition().x;
                TwoPlayerClient.this.myBallPosY = TwoPlayerClientPhy.mBallBody.getPosition().y;
                TwoPlayerClient.this.myBallVX = TwoPlayerClientPhy.mBallBody.getLinearVelocity().x;
                TwoPlayerClient.this.myBallVY = TwoPlayerClientPhy.mBallBody.getLinearVelocity().y;

                // The flag is cleared before use so each flagged packet is applied only once.
                if (Client.isDataReceived)
                {
                    Client.isDataReceived = false;

                    // Incoming ball state replaces the local body only when x is at or right of 0
                    // m or left of -21 m; in between, the local simulation keeps the ball. At
                    // ratio 32, -21 m is -672 px, just inside the left camera edge at -675.
                    if ((TwoPlayerClient.ballXPos >= 0 || TwoPlayerClient.ballXPos < -21))
                    {

                        TwoPlayerClientPhy.mBallBody.setTransform(new Vector2(TwoPlayerClient.ballXPos, TwoPlayerClient.ballYpos), 0);
                        TwoPlayerClientPhy.mBallBody.setLinearVelocity(new Vector2(TwoPlayerClient.ballVX, TwoPlayerClient.ballVY));

                        TwoPlayerClient.isCollieded = false;
                    }
                    short temp;
                    // Runs only when the packed score changes to a non-zero value; storing it in
                    // preScroeAorB keeps a repeated packet from re-running the goal handling.
                    if (TwoPlayerClient.scoreAorB != TwoPlayerClient.this.preScroeAorB && TwoPlayerClient.scoreAorB != 0)
                    {
                        temp = TwoPlayerClient.scoreAorB;
                        TwoPlayerClient.this.preScroeAorB = TwoPlayerClient.scoreAorB;

                        // The physics flags choose the respawn: left puts the ball at (-7, 0),
                        // right at (7, 0), both at rest, and each flag is cleared once used.
                        if (TwoPlayerClient.this.mPhysics.leftSocre)
                        {
                            TwoPlayerClientPhy.mBallBody.setTransform(new Vector2(-7, 0), 0);
                            TwoPlayerClientPhy.mBallBody.setLinearVelocity(new Vector2(0, 0));
                            TwoPlayerClient.this.mPhysics.leftSocre = false;
                        }
                        if (TwoPlayerClient.this.mPhysics.rightSocre)
                        {
                            TwoPlayerClientPhy.mBallBody.setTransform(new Vector2(7, 0), 0);
                            TwoPlayerClientPhy.mBallBody.setLinearVelocity(new Vector2(0, 0));
                            TwoPlayerClient.this.mPhysics.rightSocre = false;
                        }

                        TwoPlayerClient.isCollieded = true;


                        // high byte holds score 1, low byte holds score 0
                        TwoPlayerClient.this.updateScore(1, temp >> 8);
                        // Each score is shown and copied into DataSet; updateScore also schedules
                        // the game over when the value equals DataSet.pointsValue.
                        TwoPlayerClient.this.setGlobalSocre(1, temp >> 8);

                        // Compound shifts on a short cast back to short after each step: <<= 8
                        // drops the high byte and >>= 8 shifts the low byte back with sign
                        // extension; e.g. 0x0305 becomes 0x0500, then 5.
                        temp <<= 8;
                        temp >>= 8;

                        TwoPlayerClient.this.updateScore(0, temp);
                        TwoPlayerClient.this.setGlobalSocre(0, temp);

                        // Plays the goal effects for the side the ball sprite is on and moves the
                        // left paddle home.
                        TwoPlayerClient.this.updateScore();

                    }

                    // A ball left of -23 m (-736 px, beyond the camera edge) is put back at (-7,
                    // 0) at rest.
                    if (TwoPlayerClientPhy.mBallBody.getPosition().x < -23)
                    {
                        TwoPlayerClientPhy.mBallBody.setTransform(new Vector2(-7, 0), 0);
                        TwoPlayerClientPhy.mBallBody.setLinearVelocity(new Vector2(0, 0));
                    }

                    // The peer's paddle position is negated, a point reflection through the
                    // origin, so a received (-10, 2) lands at (10, -2); the velocity is set as
                    // received.
                    TwoPlayerClientPhy.paddleBodyRight.setTransform(new Vector2(TwoPlayerClient.paddle2X * -1, TwoPlayerClient.paddle2Y * -1), 0);
                    TwoPlayerClientPhy.paddleBodyRight.setLinearVelocity(new Vector2(TwoPlayerClient.paddle2VX, TwoPlayerClient.paddle2VY));


                    // Each handled flag is cleared with & ~mask and cast back to short, so the
                    // remaining bits survive for their own checks in the same frame.
                    if ((TwoPlayerClient.SERVER_MSG & SERVER_MSG_GAME_RESET) == SERVER_MSG_GAME_RESET)
                    {
                        TwoPlayerClient.isCollieded = true;
                        TwoPlayerClient.this.resetGame();
                        TwoPlayerClient.SERVER_MSG = (short) (TwoPlayerClient.SERVER_MSG & ~SERVER_MSG_GAME_RESET);
                    }
                    if ((TwoPlayerClient.SERVER_MSG & SERVER_MSG_WALL_CONTACT) == SERVER_MSG_WALL_CONTACT)
                    {
                        TwoPlayerClient.isCollieded = true;
                        TwoPlayerClient.SERVER_MSG = (short) (TwoPlayerClient.SERVER_MSG & ~SERVER_MSG_WALL_CONTACT);
                    }
                    if ((TwoPlayerClient.SERVER_MSG & SERVER_MSG_PADDLE_CONTACT) == SERVER_MSG_PADDLE_CONTACT)
                    {
                        TwoPlayerClient.SERVER_MSG = (short) (TwoPlayerClient.SERVER_MSG & ~SERVER_MSG_PADDLE_CONTACT);
                        TwoPlayerClient.isCollieded = true;
                    }
                    // Bit 0x40 schedules finish() one second later and is cleared at once so the
                    // timer is not scheduled again on the next frame.
                    if ((TwoPlayerClient.SERVER_MSG & 0x40) == 0x40)
                    {
                        TwoPlayerClient.isCollieded = true;
                        new Timer().schedule(new TimerTask()
                        {

                            public void run()
                            {
                                TwoPlayerClient.this.finish();

                            }

                        }, 1000);
                        TwoPlayerClient.SERVER_MSG = (short) (TwoPlayerClient.SERVER_MSG & ~0x40);
                    }

                }
            }

            @Override
            public void reset()
            {

            }
        });

        // Each connector copies its body's position to the sprite on every physics step, leaving
        // sprite rotation alone.
        TwoPlayerClientPhy.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(TwoPlayerClient.ballSprite, TwoPlayerClientPhy.mBallBody, true, false));
        TwoPlayerClientPhy.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(TwoPlayerClient.paddle, TwoPlayerClientPhy.paddleBodyLeft, true, false));
        TwoPlayerClientPhy.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(TwoPlayerClient.paddle2, TwoPlayerClientPhy.paddleBodyRight, true, false));

        // Client construction runs on a new thread so onLoadScene returns without waiting;
        // intClient starts the senders only after both clients exist.
        new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                TwoPlayerClient.this.client_2 = new Client(18569);
                TwoPlayerClient.this.client2 = new Client(18568);
                TwoPlayerClient.this.intClient();

            }
        }).start();

        return this.scene;
    }

    /**
     * Pauses play and shows the goal sprite at x = location, y = -100; -500 rotates it 90 degrees
     * and any other value 270.
     */
    private void AnimateGoal(int location)
    {
        isGameRunning = false;
        final AnimatedSprite goalimg = new AnimatedSprite(location, -100, this.goalTextureRegionA);

        // Switches between the two tiles every 300 ms.
        goalimg.animate(300);
        if (location == -500)
        {
            goalimg.setRotation(90);
        }
        else
        {
            goalimg.setRotation(270);
        }
        // Attached to the scene's last layer, above the game objects on layer 0.
        TwoPlayerClient.this.scene.getLastChild().attachChild(goalimg);

        goalimg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // Fades and scales the sprite from 0 to 1 over one second; both listeners post empty
        // runnables to the UI thread.
        final LoopEntityModifier goalModifier = new LoopEntityModifier(new IEntityModifier.IEntityModifierListener()
        {

            @Override
            public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity)
            {
                TwoPlayerClient.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {

                    }
                });

            }
        }, 0, new LoopEntityModifier.ILoopEntityModifierListener()
        {

            @Override
            public void onLoopFinished(final LoopModifier<IEntity> pLoopEntityModifier, final int pLoopCount)
            {
                TwoPlayerClient.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {

                    }
                });
            }
        }, new SequenceEntityModifier(new ParallelEntityModifier(new AlphaModifier(1, 0, 1), new ScaleModifier(1, 0, 1))));
        goalimg.registerEntityModifier(goalModifier);

        // Removal runs on the update thread, which draws the scene, after 2 s; the 2050 ms
        // game-over delay in updateScore comes after it.
        new Timer().schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                TwoPlayerClient.this.runOnUpdateThread(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        TwoPlayerClient.this.scene.getLastChild().detachChild(goalimg);
                        // A game that has ended meanwhile stays paused.
                        isGameRunning = !TwoPlayerClient.this.isGameOver;
                    }
                });

            }
        }, 2000);

    }

    /**
     * Moves the left paddle body to the touch point converted to meters, clamped to the left half;
     * each branch first sets the velocity to the sampled (x2, y2).
     */
    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
    {
        // While play is paused, touches only bring the paddle to rest.
        if (TwoPlayerClient.isGameRunning)
        {

            // Top strip: a touch at y of 303 px or more pins the body to y = 9 m (288 px at ratio
            // 32), with x following the touch.
            if (pSceneTouchEvent.getX() <= -(this.gameCenter) && pSceneTouchEvent.getX() >= this.gameLeftLimit && pSceneTouchEvent.getY() >= 303)
            {
                this.tuchXPoint2 = pSceneTouchEvent.getX();
                this.tuchYPoint2 = pSceneTouchEvent.getY();

                TwoPlayerClientPhy.paddleBodyLeft.setLinearVelocity(new Vector2(x2, y2));
                // The -97 + 97 cancels, so x is the touch x divided by the ratio; e.g. -400 px
                // becomes -12.5 m.
                TwoPlayerClientPhy.paddleBodyLeft.setTransform(new Vector2((pSceneTouchEvent.getX() - 97 + 97) / PIXEL_TO_METER_RATIO_DEFAULT, (9)), 0);

            }
            // Bottom strip: y of -303 px or less pins the body to y = -9 m.
            if (pSceneTouchEvent.getX() <= -(this.gameCenter) && pSceneTouchEvent.getX() >= this.gameLeftLimit && pSceneTouchEvent.getY() <= -303)
            {
                this.tuchXPoint2 = pSceneTouchEvent.getX();
                this.tuchYPoint2 = pSceneTouchEvent.getY();

                TwoPlayerClientPhy.paddleBodyLeft.setLinearVelocity(new Vector2(x2, y2));
                TwoPlayerClientPhy.paddleBodyLeft.setTransform(new Vector2((pSceneTouchEvent.getX() - 97 + 97) / PIXEL_TO_METER_RATIO_DEFAULT, (-9)), 0);

            }
            // A touch right of -gameCenter inside the vertical band pins x to -gameCenter, keeping
            // the paddle on its own half.
            if (pSceneTouchEvent.getX() >= -(this.gameCenter) && pSceneTouchEvent.getY() <= 303 && pSceneTouchEvent.getY() >= -303)
            {
                this.tuchXPoint2 = -(this.gameCenter);
                this.tuchYPoint2 = pSceneTouchEvent.getY();

                TwoPlayerClientPhy.paddleBodyLeft.setLinearVelocity(new Vector2(x2, y2));
                TwoPlayerClientPhy.paddleBodyLeft.setTransform(new Vector2(-(this.gameCenter) / PIXEL_TO_METER_RATIO_DEFAULT, (pSceneTouchEvent.getY() - 97 + 97) / PIXEL_TO_METER_RATIO_DEFAULT), 0);
            }

            // A touch left of gameLeftLimit pins x to that limit; the else-if below handles the
            // in-range case only when this test fails.
            if (pSceneTouchEvent.getX() < this.gameLeftLimit && pSceneTouchEvent.getY() <= 303 && pSceneTouchEvent.getY() >= -303)
            {
                this.tuchXPoint2 = pSceneTouchEvent.getX();
                this.tuchYPoint2 = pSceneTouchEvent.getY();

                TwoPlayerClientPhy.paddleBodyLeft.setLinearVelocity(new Vector2(x2, y2));
                TwoPlayerClientPhy.paddleBodyLeft.setTransform(new Vector2((this.gameLeftLimit) / PIXEL_TO_METER_RATIO_DEFAULT, (pSceneTouchEvent.getY() - 97 + 97) / PIXEL_TO_METER_RATIO_DEFAULT), 0);


            }
            else if (pSceneTouchEvent.getX() <= -(this.gameCenter) && pSceneTouchEvent.getX() >= this.gameLeftLimit && pSceneTouchEvent.getY() <= 303 && pSceneTouchEvent.getY() >= -303)
            {
                // Inside all limits the body goes straight to the touch; e.g. (-400, 100) px
                // becomes (-12.5, 3.125) m. A corner touch outside both the x and y bands matches
                // no branch and leaves the body where it is.
                this.tuchXPoint2 = pSceneTouchEvent.getX();
                this.tuchYPoint2 = pSceneTouchEvent.getY();

                TwoPlayerClientPhy.paddleBodyLeft.setLinearVelocity(new Vector2(x2, y2));
                TwoPlayerClientPhy.paddleBodyLeft.setTransform(new Vector2((pSceneTouchEvent.getX() - 97 + 97) / PIXEL_TO_METER_RATIO_DEFAULT, (pSceneTouchEvent.getY() - 97 + 97) / PIXEL_TO_METER_RATIO_DEFAULT), 0);

            }

        }
        else
        {
            TwoPlayerClientPhy.paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
        }

        // Returning true consumes every touch, including those that match no branch.
        return true;
    }

    /**
     * Has an empty body; calling it changes nothing.
     */
    public void setPaddleID(final int pPaddleID)
    {
    }

    /**
     * Sets the score text for paddle ID 0 or 1 and places it by background and digit count; the
     * checks are separate ifs, so a later match overrides an earlier position.
     */
    public void updateScore(final int pPaddleID, int pPoints)
    {
        final ChangeableText scoreChangeableText = this.mScoreChangeableTextMap.get(pPaddleID);

        // Classic and basketball: paddle 0 sits at x = -90 for 0 to 9 and -110 from 10 up; paddle
        // 1 at 58 for 0, 57 for 1 to 9 and 40 from 10 up.
        if (DataSet.background.equals(DataSet.CLASSIC_BACKGROUNDS) || DataSet.background.equals(DataSet.BASKETBALL_BACKGROUNDS))
        {

            if (pPoints == 0 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-90, -340);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints > 0 && pPoints < 10 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-90, -340);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 0 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(58, -340);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints > 0 && pPoints < 10 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(57, -340);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints >= 10 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-110, -340);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints >= 10 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(40, -340);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
        }

        if (DataSet.background.equals(DataSet.SOCCER_BACKGROUNDS))
        {
            if (pPoints == 0 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-93, -339);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints > 0 && pPoints < 10 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-93, -339);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 0 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(55, -339);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints > 0 && pPoints < 10 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(56, -339);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints >= 10 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-117, -339);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints >= 10 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(30, -339);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
        }

        // Casino applies per-digit tweaks after the 1-to-9 rule; e.g. paddle 0 with 4 goes to -88,
        // then -96, and with 11 to -107, then -102.
        if (DataSet.background.equals(DataSet.CASINO_BACKGROUNDS))
        {
            if (pPoints == 0 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-93, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints > 0 && pPoints < 10 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-88, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 4 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-96, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if ((pPoints == 6 || pPoints == 8 || pPoints == 9) && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-93, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 0 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(55, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints > 0 && pPoints < 10 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(60, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 4 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(52, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if ((pPoints == 6 || pPoints == 8 || pPoints == 9) && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(55, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints >= 10 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-107, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints >= 10 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(43, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 11 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-102, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 11 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(47, -341);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
        }

        // Prehistoric overrides the 1-to-9 spot for some digits; e.g. paddle 0 with 8 goes to -88,
        // then -94. A background matching none of the four checks leaves the text unchanged.
        if (DataSet.background.equals(DataSet.PREHISTORIC_BACKGROUNDS))
        {
            if (pPoints == 0 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-96, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints > 0 && pPoints < 10 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-88, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if ((pPoints == 2 || pPoints == 4) && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-98, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if ((pPoints == 7 || pPoints == 9) && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-96, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 8 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-94, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 6 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-97, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints == 0 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(51, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints > 0 && pPoints < 10 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(57, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if ((pPoints == 4 || pPoints == 2 || pPoints == 6) && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(51, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints >= 10 && pPaddleID == 0)
            {
                scoreChangeableText.setPosition(-110, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
            if (pPoints >= 10 && pPaddleID == 1)
            {
                scoreChangeableText.setPosition(42, -329);
                scoreChangeableText.setText(String.valueOf(pPoints));
            }
        }

        // Reaching the target schedules onGameOver 2050 ms later and stops the ball at once; a
        // ball on the left half is also moved to (-7, 0).
        if (pPoints == DataSet.pointsValue)
        {
            new Timer().schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    onGameOver();

                }
            }, 2050);


            TwoPlayerClientPhy.mBallBody.setLinearVelocity(new Vector2(0, 0));
            if (TwoPlayerClientPhy.mBallBody.getPosition().x < 0)
            {
                TwoPlayerClientPhy.mBallBody.setTransform(new Vector2(-7, 0), 0);

            }
        }
    }

    /**
     * Starts ClientThread and ClientTread2, which use client_2 and client2, so both clients must
     * already be assigned.
     */
    private void intClient()
    {

        ClientThread t = new ClientThread();

        t.start();


        ClientTread2 t2 = new ClientTread2();

        t2.start();

    }

    /**
     * A ball sprite right of 0 shows the goal at -500 and counts scoreA; left of 0 shows it at
     * 100; exactly 0 does nothing. Either goal branch sends the left paddle home.
     */
    private void updateScore()
    {
        if (TwoPlayerClient.ballSprite.getX() > 0)
        {
            this.AnimateGoal(-500);
            this.scoreA++;
            TwoPlayerClient.goalSound.play();

            this.resetPositions(-500, 0, 500, 0);
        }
        if (TwoPlayerClient.ballSprite.getX() < 0)
        {
            this.AnimateGoal(100);
            TwoPlayerClient.goalSound.play();

            this.resetPositions(-500, 0, 500, 0);
        }
    }

    public void resetPositions(float paddle1x, float paddle1y, float paddle2x, float paddle2y)
    {
        // Converts the pixel point to meters for paddleBodyLeft; e.g. (-500, 0) becomes (-15.625,
        // 0) m at ratio 32.
        TwoPlayerClientPhy.paddleBodyLeft.setTransform(new Vector2(paddle1x / PIXEL_TO_METER_RATIO_DEFAULT, paddle1y / PIXEL_TO_METER_RATIO_DEFAULT), 0);
    }

    /**
     * IDs other than 0 or 1 are ignored; onGameOver compares the two DataSet values.
     */
    private void setGlobalSocre(int id, int score)
    {
        if (id == 0)
        {
            DataSet.PLAYER_A_SCORE = score;

        }
        if (id == 1)
        {
            DataSet.PLAYER_B_SCORE = score;
        }

    }

    /**
     * Zeros the packed score, both scores and texts, moves the left paddle home and re-arms
     * onGameOver. isGameRunning is false only during this call, and touches run on the same update
     * thread, so they see it true again afterwards.
     */
    private void resetGame()
    {

        scoreAorB = 0;
        isGameRunning = false;
        this.resetPositions(-500, 0, 500, 0);
        this.updateScore(0, 0);
        this.updateScore(1, 0);

        this.setGlobalSocre(0, 0);
        this.setGlobalSocre(1, 0);
        this.scoreA = 0;
        isGameRunning = true;
        this.isGameOver = false;
    }

    /**
     * Posts the read of the match target to the UI thread, where the toast also has to be shown.
     */
    private void showMaxScore()
    {
        TwoPlayerClient.this.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                // the match points are sent in the high byte of the server message
                short temp = TwoPlayerClient.SERVER_MSG;
                // Shifting right by 8 leaves the upper byte; e.g. SERVER_MSG 0x0700 gives 7.
                // Values below 3, including 0 while SERVER_MSG still holds its start value, leave
                // pointsValue as it was and show the toast.
                temp >>= 8;
                if (temp >= 3)
                {
                    DataSet.pointsValue = temp;
                }
                else
                {
                    Toast.makeText(TwoPlayerClient.this, "Connection Failed, please Try Again ", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Printed on the timer thread, possibly before the UI runnable reads SERVER_MSG.
        System.out.println("Serve MSG from Client:" + TwoPlayerClient.SERVER_MSG);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Every second while isRunning holds, writes a two-byte packet on client_2's session if one is
     * open; a failed write is only logged and the loop continues.
     */
    public class ClientThread extends Thread
    {
        @Override
        public void run()
        {


            while (TwoPlayerClient.this.isRunning)
            {
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                if (TwoPlayerClient.this.client_2.session != null)
                {
                    // putChar fills both bytes, and flip sets the limit to 2 and the position to 0
                    // so write sends the whole char.
                    IoBuffer buffer = IoBuffer.allocate(2);

                    buffer.putChar('\u0017');
                    buffer.flip();

                    try
                    {
                        TwoPlayerClient.this.client_2.session.write(buffer);
                    }
                    catch (Exception e)
                    {
                        System.out.println("Connection Lost" + e.toString());
                    }

                }
            }
            // Runs once the loop exits after isRunning turns false, clearing sessionClosed and
            // dropping client_2's session reference.
            TwoPlayerClient.sessionClosed = false;
            TwoPlayerClient.this.client_2.session = null;
            System.out.println("ClientThread END 1");
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Starts the analytics session with location reporting off; onStop ends it, pairing it
        // with the activity's visible lifetime.
        FlurryAgent.setReportLocation(false);

        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    /**
     * Every TRANSMIT_DELAY ms while isRunning holds and client2's session is open, sends the left
     * paddle and ball snapshot; a failed write finishes the activity.
     */
    public class ClientTread2 extends Thread
    {
        @Override
        public void run()
        {

            IoBuffer.allocate(24);
            while (TwoPlayerClient.this.isRunning)
            {
                try
                {
                    Thread.sleep(TRANSMIT_DELAY);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

                if (TwoPlayerClient.this.client2.session != null)
                {
                    // 32 bytes hold eight 4-byte floats: paddle position and velocity, then ball
                    // position and velocity.
                    IoBuffer buffer = IoBuffer.allocate(32);

                    // Left Paddle Data

                    buffer.putFloat(TwoPlayerClient.this.leftPaddlePosX * -1);
                    // Every value is negated, the same point reflection the update handler applies
                    // to incoming right-paddle positions.
                    buffer.putFloat(TwoPlayerClient.this.leftPaddlePosY * -1);
                    buffer.putFloat(TwoPlayerClient.this.leftPaddleVX * -1);
                    buffer.putFloat(TwoPlayerClient.this.leftPaddleVY * -1);
                    // BallData
                    buffer.putFloat(TwoPlayerClient.this.myBallPosX * -1);
                    buffer.putFloat(TwoPlayerClient.this.myBallPosY * -1);
                    buffer.putFloat(TwoPlayerClient.this.myBallVX * -1);
                    buffer.putFloat(TwoPlayerClient.this.myBallVY * -1);
                    // flip sets the limit to 32 and the position to 0 so the write covers all
                    // eight floats.
                    buffer.flip();


                    try
                    {
                        TwoPlayerClient.this.client2.session.write(buffer);
                    }
                    catch (Exception e)
                    {
                        System.out.println("Connection Lost" + e.toString());
                        TwoPlayerClient.this.finish();
                    }

                    buffer.free();
                }
            }
            // Same cleanup as ClientThread, here for client2's session.
            TwoPlayerClient.sessionClosed = false;
            TwoPlayerClient.this.client2.session = null;
            System.out.println("ClientThread END 2");
        }
    }

    /**
     * Velocity is the change in touch point since the last sample times divFactor; e.g. moving
     * from (-420, 50) to (-400, 80) gives x2 = 20 and y2 = 30, and the current point then becomes
     * the previous one.
     */
    private void sampleTouchMovement2(float xCord, float yCord)
    {
        x2 = (xCord - this.preX2) * this.divFactor;
        y2 = (yCord - this.preY2) * this.divFactor;
        this.preX2 = xCord;
        this.preY2 = yCord;

    }

    /**
     * Finishes the activity; its onDestroy clears isRunning and stops both clients.
     */
    public void stopGame()
    {
        this.finish();
    }

}
