/*
 * Runs the client side Box2D simulation of the air hockey table. The constructor builds a
 * gravity-free fixed-step world with a ball, two circular paddles, two goal sensors and the rim
 * walls, and makes this object the world's contact listener. Each onUpdate first applies any
 * pending ball reset and then steps the world. Stepping calls beginContact, which detects goals,
 * updates the shared score tables and sets flags and sounds on TwoPlayerClient. The world, bodies
 * and score maps are static, so building a new instance replaces them for every reader.
 */
package com.fenvanix.platinumairhockey;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.util.SparseArray;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.HashMap;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class TwoPlayerClientPhy implements IUpdateHandler, PongConstants,
		ContactListener {
	private final SparseArray<Body> mPaddleBodies = new SparseArray<Body>();
	/**
	 * Keyed by paddle owner ID. The constructor replaces both entries, and beginContact looks up
	 * the scoring side here by opponent ID.
	 */
	public static SparseArray<Score> mPaddleScores = new SparseArray<Score>();
	/**
	 * Starts true, so the first onUpdate zeroes the ball's velocity before any step. beginContact
	 * sets it again on each goal.
	 */
	private boolean mResetBall = true;
	public static PhysicsWorld mPhysicsWorld;
	public static Body paddleBodyLeft;
	public static Body paddleBodyRight;
	public static Body mBallBody;
	Body leftBody;
	Body rightBody;
	public boolean leftSocre = false;
	public boolean rightSocre = false;
	public static boolean isRightScore = false;
	/**
	 * Mirrors the Score values by player ID 0 and 1. Each constructor run resets both to 0.
	 */
	public static HashMap<Integer, Integer> playerScore = new HashMap<Integer, Integer>();
	public static float paddleElasticity = 0.5f;
	/**
	 * createFixtureDef takes density, elasticity and friction. paddleElasticity is read once at
	 * class load, so changing it later does not alter paddle bounce.
	 */
	private static final FixtureDef PADDLE_FIXTUREDEF = PhysicsFactory
			.createFixtureDef(1F, paddleElasticity, 0);
	private static final FixtureDef BALL_FIXTUREDEF = PhysicsFactory
			.createFixtureDef(1f, 0.5f, 0);

	/**
	 * Shared by the goal sensors and the solid walls. initWalls switches its isSensor flag between
	 * body creations.
	 */
	private static final FixtureDef WALL_FIXTUREDEF = PhysicsFactory
			.createFixtureDef(1f, 0.8f, 0.1f);

	/**
	 * Constructor
	 */
	public TwoPlayerClientPhy() {
		playerScore.put(0, 0);
		playerScore.put(1, 0);
		// score paddle
		mPaddleScores.put(PADDLE_LEFT.getOwnerID(), new Score());
		mPaddleScores.put(PADDLE_RIGHT.getOwnerID(), new Score());

		// 60 fixed steps per second, at most 2 steps per update, zero gravity, sleeping off, and 8
		// velocity and 8 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, 2, new Vector2(0, 0),
				false, 8, 8);
		// Must be set before bodies touch, or goals and contact sounds are never reported.
		mPhysicsWorld.setContactListener(this);
		final Rectangle ball = new Rectangle(-BALL_WIDTH_HALF, -BALL_HEIGHT_HALF, BALL_WIDTH, BALL_HEIGHT);
		mBallBody = PhysicsFactory.createCircleBody(mPhysicsWorld, ball,
				BodyDef.BodyType.DynamicBody, BALL_FIXTUREDEF);
		// Continuous collision keeps the fast ball from passing through the thin line walls
		// between steps.
		mBallBody.setBullet(true);
		mBallBody.setUserData(BALL);
		// The transform is in meters, so the ball starts 7 m left of the table centre.
		mBallBody.setTransform(new Vector2(-7, 0), 0);

		// Paddles
		final Rectangle paddleLeft = new Rectangle(-597, -PADDLE_HEIGHT_HALF, PADDLE_WIDTH, PADDLE_HEIGHT);
		paddleBodyLeft = PhysicsFactory.createCircleBody(mPhysicsWorld,
				paddleLeft, BodyDef.BodyType.DynamicBody, PADDLE_FIXTUREDEF);
		paddleBodyLeft.setUserData(PADDLE_LEFT);
		mPaddleBodies.put(PADDLE_LEFT.getOwnerID(), paddleBodyLeft);

		final Rectangle paddleRight = new Rectangle(403, -PADDLE_HEIGHT_HALF, PADDLE_WIDTH, PADDLE_HEIGHT);
		paddleBodyRight = PhysicsFactory.createCircleBody(mPhysicsWorld,
				paddleRight, BodyDef.BodyType.DynamicBody, PADDLE_FIXTUREDEF);
		paddleBodyRight.setUserData(PADDLE_RIGHT);
		mPaddleBodies.put(PADDLE_RIGHT.getOwnerID(), paddleBodyRight);

		// more damping = more slow motion world
		mBallBody.setLinearDamping(BALL_DAMPING);
		// add walls to playing field
		initWalls();

	}

	/**
	 * Initialise the walls
	 */
	private void initWalls() {

		final Line left = new Line(-820, 400, -820, -400); // passable portion
															// of left wall
		final Line right = new Line(772, 400, 772, -400); // passable portion of
															// right wall

		/*
		 * Create goalposts for the players to score at.
		 */
		WALL_FIXTUREDEF.isSensor = true;
		// Goal lines are created while isSensor is true, so the ball passes through them and only
		// a contact is reported. Each goal line holds its paddle body as userData, which
		// beginContact uses both to spot a sensor and to find whose goal was hit.
		leftBody = PhysicsFactory.createLineBody(mPhysicsWorld, left,
				WALL_FIXTUREDEF);
		leftBody.setUserData(mPaddleBodies.get(PADDLE_LEFT.getOwnerID()));

		rightBody = PhysicsFactory.createLineBody(mPhysicsWorld, right,
				WALL_FIXTUREDEF);
		rightBody.setUserData(mPaddleBodies.get(PADDLE_RIGHT.getOwnerID()));

		// Turned off before the rim is built, otherwise every wall would also be a sensor and the
		// ball could leave the table.
		WALL_FIXTUREDEF.isSensor = false;

		final Line top = new Line(-675, -377, 675, -377);
		final Line bottom = new Line(-675, 377, 675, 377);
		PhysicsFactory.createLineBody(mPhysicsWorld, top, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, bottom, WALL_FIXTUREDEF);

		// Vertical segments at x = ±652 cover |y| from 200 to 400. This leaves the band from -200
		// to 200 open, so the ball can reach the goal sensors further out.
		final Line topLeftCorner = new Line(-652, 400, -652, 200);
		final Line topRightCorner = new Line(-652, -400, -652, -200);

		final Line bottomLeftCorner = new Line(652, 400, 652, 200);
		final Line bottomRighttCorner = new Line(652, -400, 652, -200);

		PhysicsFactory.createLineBody(mPhysicsWorld, topLeftCorner,
				WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, topRightCorner,
				WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, bottomLeftCorner,
				WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, bottomRighttCorner,
				WALL_FIXTUREDEF);

		// Slanted segments from (±602, ±400) to (±652, ±330) close off the corners between the rim
		// and the vertical segments.
		final Line topLeftCorner1 = new Line(-602, 400, -652, 330);
		final Line topRightCorner1 = new Line(-602, -400, -652, -330);

		final Line bottomLeftCorner1 = new Line(602, 400, 652, 330);
		final Line bottomRighttCorner1 = new Line(602, -400, 652, -330);

		PhysicsFactory.createLineBody(mPhysicsWorld, topLeftCorner1,
				WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, topRightCorner1,
				WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, bottomLeftCorner1,
				WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, bottomRighttCorner1,
				WALL_FIXTUREDEF);
	}

	@Override
	public void beginContact(Contact pContact) {
		// This method gets called when a contact occurs between two bodies
		Fixture fixtureA = pContact.getFixtureA();
		final Body bodyA = fixtureA.getBody();
		final Object userDataA = bodyA.getUserData();

		Fixture fixtureB = pContact.getFixtureB();
		final Body bodyB = fixtureB.getBody();
		final Object userDataB = bodyB.getUserData();

		// Only goal sensors carry a Body as userData. The ball and paddles carry other objects,
		// and plain walls carry none.
		final boolean isScoreSensorA = ((userDataA != null) && (userDataA instanceof Body));

		final boolean isScoreSensorB = ((userDataB != null) && (userDataB instanceof Body));
		try {
			// If B's userData is not a PaddleUserData, the cast throws and the catch swallows it,
			// so only a paddle named "R" sets the flag here.
			if (userDataB != null
					&& ((PaddleUserData) userDataB).getName().equals("R")) {
				TwoPlayerClient.isCollieded = true;
			}
		} catch (Exception e) {

		}

		/*
		 * If the ball touches a score sensor, get the paddle
		 * body stored in its userData and from that the paddle's userData.
		 * Then increase the opponent's score, flag the score as updated and
		 * set the mResetBall flag to true.
		 */
		if ((isScoreSensorA || isScoreSensorB) && (isScoreSensorA ? userDataB : userDataA) == BALL) {
			// Only the ball touching a goal sensor counts as a goal, not a paddle.
			mResetBall = true;
			PaddleUserData userData;
			if (isScoreSensorA) {
				userData = (PaddleUserData) ((Body) userDataA).getUserData();
			} else {
				userData = (PaddleUserData) ((Body) userDataB).getUserData();
			}
			// Opponent ID 0 marks the right side as scorer and 1 marks the left. Any other ID
			// leaves both flags as they were.
			if (userData.getOpponentID() == 0) {
				leftSocre = false;
				rightSocre = true;
			}

			if (userData.getOpponentID() == 1) {
				leftSocre = true;
				rightSocre = false;
			}

			/*
			 * The goal counts for the opponent of the paddle whose goal was
			 * hit.
			 */
			final int opponentID = userData.getOpponentID();
			// Expects an entry for this ID, and the constructor adds only the two paddle owner
			// IDs.
			final Score opponentPaddleScore = mPaddleScores.get(opponentID);
			opponentPaddleScore.increase();
			playerScore.put(opponentID, opponentPaddleScore.getScore());
			TwoPlayerClient.scoreUpdated = true;
		}

		// A goal also takes this branch, since the sensor holds a paddle body and the ball holds
		// BALL, so the collision sound plays. A ball-to-wall contact has one null userData and
		// takes the wall branch.
		if ((bodyA.getUserData() != null) && (bodyB.getUserData() != null)) {
			TwoPlayerClient.collosionSound.play();
		}

		else {
			TwoPlayerClient.wallSound.play();
			TwoPlayerClient.isCollieded = true;
		}

	}

	@Override
	public void endContact(Contact pContact) {

	}

	@Override
	public void reset() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {

		// Ball reset position
		if (mResetBall) {
			// Cleared first so the reset runs once per request.
			mResetBall = false;

			// Only the velocity is zeroed here; the ball keeps its current position.
			mBallBody.setLinearVelocity(new Vector2(0, 0));
			TwoPlayerClient.x2 = 0f;
			TwoPlayerClient.y2 = 0f;
			TwoPlayerClient.scoreUpdated = true;
		}

		// Stepping after the reset means this step uses the zeroed velocity. Contacts found during
		// the step can set mResetBall for the next update.
		mPhysicsWorld.onUpdate(pSecondsElapsed);
	}

	private void resetPositions(float paddle1x, float paddle1y,
			float paddle2x, float paddle2y) {

		// Inputs are pixels. Dividing by the default ratio gives the meters Box2D expects, and the
		// angle is set to 0.
		paddleBodyLeft.setTransform(new Vector2(paddle1x / PIXEL_TO_METER_RATIO_DEFAULT, paddle1y / PIXEL_TO_METER_RATIO_DEFAULT), 0);
		paddleBodyRight.setTransform(new Vector2(paddle2x / PIXEL_TO_METER_RATIO_DEFAULT, paddle2y / PIXEL_TO_METER_RATIO_DEFAULT),
				0);
	}

}
