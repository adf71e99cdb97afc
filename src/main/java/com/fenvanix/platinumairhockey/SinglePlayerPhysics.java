/*
 * Runs the Box2D table for a single-player air hockey match. The constructor builds a zero-gravity
 * fixed-step world holding a ball, two circular paddles, two goal sensors and line walls, and
 * registers this object as the world's contact listener. beginContact spots a ball reaching a
 * sensor, credits a point to both score maps and picks a sound. onUpdate then caps ball speed,
 * serves the ball again after a goal, and steps the world. Several values are read from or written
 * to static fields of SinglePlayerGame, which ties this class to that game's input and sounds.
 */
package com.fenvanix.platinumairhockey;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.util.SparseArray;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;

import java.util.HashMap;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.util.MathUtils;

public class SinglePlayerPhysics implements IUpdateHandler, PongConstants, ContactListener {

	public static PhysicsWorld mPhysicsWorld;
	/**
	 * Keyed by opponent ID 0 and 1, and kept equal to the matching Score value after every goal.
	 */
	public static HashMap<Integer, Integer> playerScore = new HashMap<Integer, Integer>();
	/**
	 * Picks the serve side after a reset: true puts the ball at x -7, false at x 7.
	 */
	private boolean isLeftSocre = false;
	/**
	 * Two possible y offsets for a serve; onUpdate picks index 0 or 1 at random.
	 */
	private short[] ballLocatoin = {3,-3};
	// * BODIES * //
	public static Body mBallBody;
	public static Body paddleBodyLeft;
	public static Body paddleBodyRight;
	/**
	 * Keyed by owner ID so initWalls can attach each goal sensor to its paddle body.
	 */
	private final SparseArray<Body> mPaddleBodies = new SparseArray<Body>();
	
	public static float paddleElasticity = 0.5f;

	// * FIXTURE DEFINITIONS FOR BODIES * //
	private static final FixtureDef PADDLE_FIXTUREDEF = PhysicsFactory.createFixtureDef(1f, paddleElasticity, 0f);
    private static final FixtureDef PADDLE_RIGHT_FIXTUREDEF = PhysicsFactory.createFixtureDef(1f, paddleElasticity, 0f);
	public static final FixtureDef BALL_FIXTUREDEF = PhysicsFactory.createFixtureDef(1f, 1f, 0f);
	private static final FixtureDef WALL_FIXTUREDEF = PhysicsFactory.createFixtureDef(1f, 1f, 0f);
	
	// * PADDLE SCORES * //
	public static SparseArray<Score> mPaddleScores = new SparseArray<Score>();

	// * UPDATE CYCLE CONTROL VARS * //
	private boolean mResetBall = true;

	public SinglePlayerPhysics() {
		playerScore.put(0,0);
		playerScore.put(1,0);
		mPaddleScores.put(PADDLE_LEFT.getOwnerID(), new Score());
		mPaddleScores.put(PADDLE_RIGHT.getOwnerID(), new Score());
		// 60 steps per second, at most 2 steps per update, no gravity, no sleeping, 8 velocity and
		// 8 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, 2, new Vector2(0, 0), false, 8, 8);
		mPhysicsWorld.setContactListener(this);

		// BALL
		mBallBody = PhysicsFactory.createCircleBody(mPhysicsWorld, new Rectangle(-BALL_WIDTH_HALF, -BALL_HEIGHT_HALF, BALL_WIDTH, BALL_HEIGHT), BodyDef.BodyType.DynamicBody, BALL_FIXTUREDEF);
		// Continuous collision keeps a fast ball from passing through the thin line walls between
		// steps.
		mBallBody.setBullet(true);
		mBallBody.setUserData(BALL);
		mBallBody.setTransform(new Vector2(-7f, 0f), 0);

		// LEFT PADDLE
		paddleBodyLeft = PhysicsFactory.createCircleBody(mPhysicsWorld, new Rectangle(-500f, 0f, PADDLE_WIDTH, PADDLE_HEIGHT), BodyDef.BodyType.DynamicBody, PADDLE_FIXTUREDEF);
		paddleBodyLeft.setUserData(PADDLE_LEFT);
		mPaddleBodies.put(PADDLE_LEFT.getOwnerID(), paddleBodyLeft);
		paddleBodyLeft.setBullet(true);
	     
        // RIGHT PADDLE
        paddleBodyRight = PhysicsFactory.createCircleBody(mPhysicsWorld, new Rectangle(500f, 0f, PADDLE_WIDTH, PADDLE_HEIGHT), BodyDef.BodyType.DynamicBody, PADDLE_RIGHT_FIXTUREDEF);
        paddleBodyRight.setUserData(PADDLE_RIGHT);
        mPaddleBodies.put(PADDLE_RIGHT.getOwnerID(), paddleBodyRight);

		mBallBody.setLinearDamping(BALL_DAMPING_AI);
		// Only the left paddle gets this fixed mass and damping; the right paddle keeps the mass
		// from its fixture density.
		MassData massData = new MassData();
		massData.mass = 2000;
		paddleBodyLeft.setMassData(massData);
		paddleBodyLeft.setLinearDamping(.9f);

		// Must run after both paddles are in mPaddleBodies, because the goal sensors look them up
		// there.
		initWalls();

	}

	// * INIT WALLS * //
	private void initWalls() {
        Line left = new Line(-723f,200f,-723f,-200f);
		Line right = new Line(723f,200f,723f,-200f);

		// The static fixture def is shared, so it is flagged as a sensor just for the two goal
		// lines. Sensors report contacts but do not collide. It is cleared again before the other
		// walls are made, or the ball would pass through them.
		WALL_FIXTUREDEF.isSensor = true;
		leftBody = PhysicsFactory.createLineBody(mPhysicsWorld, left,
				WALL_FIXTUREDEF);
		// A Body as user data is what beginContact uses to tell a goal sensor from the other
		// bodies.
		leftBody.setUserData(mPaddleBodies.get(PADDLE_LEFT.getOwnerID()));
		
		rightBody = PhysicsFactory.createLineBody(mPhysicsWorld, right,
				WALL_FIXTUREDEF);
		rightBody.setUserData(mPaddleBodies.get(PADDLE_RIGHT.getOwnerID()));

		WALL_FIXTUREDEF.isSensor = false;
		
        Line top = new Line(-675f,-377f,675f,-377f);
        Line bottom = new Line(-675f,377f,675f,377f);
        
        PhysicsFactory.createLineBody(mPhysicsWorld, top, WALL_FIXTUREDEF);
        PhysicsFactory.createLineBody(mPhysicsWorld, bottom, WALL_FIXTUREDEF);
        
        // Short posts at x ±652 running from |y| 200 to 400, with diagonal caps at 119, all at the
        // ends of the table.
        Line topLeftCorner = new Line(-652f,400f,-652f,200f);
        Line topRightCorner = new Line(-652f,-400f,-652f,-200f);
        Line bottomLeftCorner = new Line(652f,400f,652f,200f);
        Line bottomRighttCorner = new Line(652f,-400f,652f,-200f);
        
        PhysicsFactory.createLineBody(mPhysicsWorld, topLeftCorner, WALL_FIXTUREDEF);
        PhysicsFactory.createLineBody(mPhysicsWorld, topRightCorner, WALL_FIXTUREDEF);
        PhysicsFactory.createLineBody(mPhysicsWorld, bottomLeftCorner, WALL_FIXTUREDEF);
        PhysicsFactory.createLineBody(mPhysicsWorld, bottomRighttCorner, WALL_FIXTUREDEF);

        Line topLeftCorner1 = new Line(-602f,400f,-652f,330f);
        Line topRightCorner1 = new Line(-602f,-400f,-652f,-330f);
        Line bottomLeftCorner1 = new Line(602f,400f,652f,330f);
        Line bottomRighttCorner1 = new Line(602f,-400f,652f,-330f);
        
        PhysicsFactory.createLineBody(mPhysicsWorld, topLeftCorner1, WALL_FIXTUREDEF);
        PhysicsFactory.createLineBody(mPhysicsWorld, topRightCorner1, WALL_FIXTUREDEF);
        PhysicsFactory.createLineBody(mPhysicsWorld, bottomLeftCorner1, WALL_FIXTUREDEF);
        PhysicsFactory.createLineBody(mPhysicsWorld, bottomRighttCorner1, WALL_FIXTUREDEF);
      
	}

	/**
	 * Overwritten on every contact and used only within one beginContact call.
	 */
	Object userDataA;
	Object userDataB;
	boolean isScoreSensorA;
	boolean isScoreSensorB;

	
	Body leftBody;
	Body rightBody;
	public void beginContact(Contact pContact) {

		userDataA = pContact.getFixtureA().getBody().getUserData();
		userDataB = pContact.getFixtureB().getBody().getUserData();
		isScoreSensorA = userDataA != null && userDataA instanceof Body;
		isScoreSensorB = userDataB != null && userDataB instanceof Body;
			
		if (userDataA != null && userDataA instanceof PaddleUserData && userDataB != null && userDataB instanceof PaddleUserData){			
			PaddleUserData paddleUserDataA = (PaddleUserData) userDataA;
			PaddleUserData paddleUserDataB = (PaddleUserData) userDataB;

			// When the ball touches the left paddle, the game's current x and y values are added
			// to the ball's velocity as an extra push.
			if (paddleUserDataA.getName().equals("B") && paddleUserDataB.getName().equals("L")){
				mBallBody.setLinearVelocity(mBallBody.getLinearVelocity().add(new Vector2(SinglePlayerGame.x,SinglePlayerGame.y)));
			}
			
		}

		

		if (isScoreSensorA || isScoreSensorB) {

			// The score sensor carries its paddle body; the other fixture is the touching body
			PaddleUserData paddleUserDataA;
			PaddleUserData paddleUserDataB;
			// One side is the sensor, so the paddle owning that sensor becomes A and the touching
			// body's data becomes B.
			if (isScoreSensorA){
				paddleUserDataA = (PaddleUserData) ((Body)userDataA).getUserData();
				paddleUserDataB = (PaddleUserData) userDataB;
			} else {
				paddleUserDataA = (PaddleUserData) ((Body)userDataB).getUserData();
				paddleUserDataB = (PaddleUserData) userDataA;
			}

			// Only the ball scores on touching a sensor; a paddle touching it changes nothing.
			if (paddleUserDataB != null && paddleUserDataB.getName().equals("B") && (paddleUserDataA.getName().equals("L") || paddleUserDataA.getName().equals("R"))){
				mResetBall = true;
				// The opponent of the paddle whose sensor was hit gets the point. An opponent ID
				// of 1, for example, sets isLeftSocre, so the next serve starts at x -7.
				if (paddleUserDataA.getOpponentID() == 0)
					isLeftSocre = false;
				else if (paddleUserDataA.getOpponentID() == 1)
					isLeftSocre = true;
				int pId = paddleUserDataA.getOpponentID();
				Score score = mPaddleScores.get(pId);
				score.increase();
				playerScore.put(pId, score.getScore());
				SinglePlayerGame.scoreUpdated = true;
			}
		}
		
		// This class only sets scoreUpdated and never clears it, so while it stays true every
		// contact plays the goal sound. Otherwise, two bodies that both carry user data play the
		// collision sound, and anything touching a wall with no user data plays the wall sound.
		if (SinglePlayerGame.scoreUpdated)
			SinglePlayerGame.goalSound.play();
		else if (userDataA != null && userDataB != null){
			SinglePlayerGame.collosionSound.play();
		} else {
			SinglePlayerGame.wallSound.play();
		}
		
	}

	public void endContact(Contact pContact) {
	}

	public void onUpdate(float pSecondsElapsed) {
	
		// The velocity is scaled by 0.9 on each update while above the limit, so the speed decays
		// over several frames. A ball at 1.5 times the limit drops below it after four updates
		// (1.5 × 0.9⁴ ≈ 0.98).
		if (mBallBody.getLinearVelocity().len() > DataSet.BALL_MAX_SPEED) {
			mBallBody.setLinearVelocity(mBallBody.getLinearVelocity().mul(0.9f));
		}
		

		// Also runs on the first update, since mResetBall starts true, which places the ball for
		// the opening serve.
		if (mResetBall) {
			mResetBall = false;
			// Both bounds are included, so either entry of ballLocatoin can be chosen.
			int i = MathUtils.random(0,1);
			if (isLeftSocre)
				mBallBody.setTransform(new Vector2(-7f, ballLocatoin[i]), 0f);
            else
				mBallBody.setTransform(new Vector2(7f, ballLocatoin[i]), 0f);
			mBallBody.setLinearVelocity(new Vector2(0f, 0f));
			// Clears the game's input values so no push from before the goal carries into the new
			// serve.
			SinglePlayerGame.x = 0;
			SinglePlayerGame.y = 0;
			SinglePlayerGame.x2 = 0;
			SinglePlayerGame.y2 = 0;
			resetPositions(-500, 0, 500, 0);
		}

		// Stepped last so the step starts from any serve and paddle positions set above.
		mPhysicsWorld.onUpdate(pSecondsElapsed);
	}

	public void reset() {
		

	}

	// * RESET THE PLAYERS TO THEIR DEFAULT PLACES THE BOARD * //
	private void resetPositions(float x1, float y1, float x2, float y2) {
        paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
        // Pixel coordinates are divided by the default ratio of 32, so -500 px becomes -15.625 m.
        paddleBodyLeft.setTransform(new Vector2((x1) / PIXEL_TO_METER_RATIO_DEFAULT, (y1) / PIXEL_TO_METER_RATIO_DEFAULT), 0f);
        paddleBodyRight.setLinearVelocity(new Vector2(0, 0));
        paddleBodyRight.setTransform(new Vector2((x2) / PIXEL_TO_METER_RATIO_DEFAULT, (y2) / PIXEL_TO_METER_RATIO_DEFAULT), 0f);

	}
}
