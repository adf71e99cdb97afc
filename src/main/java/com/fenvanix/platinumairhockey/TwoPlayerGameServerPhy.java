/*
 * Runs the server side physics of the air hockey table. The constructor builds a gravity-free
 * fixed-step world with a ball, two circular paddles, two goal sensors and the rim walls, and
 * listens for its contacts. beginContact scores a goal only when the body named "B" meets a goal
 * sensor; it records the goal in the static score tables, plays sounds and ORs contact bits into
 * TwoPlayerGameServer.SERVER_MSG. onUpdate caps the ball speed, applies any pending reset of ball
 * and paddles, and then steps the world. The world, bodies and scores are static and are replaced
 * by each new instance.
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
import com.badlogic.gdx.physics.box2d.MassData;

import java.util.HashMap;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

public class TwoPlayerGameServerPhy implements IUpdateHandler, PongConstants,
		ContactListener {
	private final SparseArray<Body> mPaddleBodies = new SparseArray<Body>();
	/**
	 * True at start, so the first update stops the ball and places the paddles at ±500 px.
	 */
	private boolean mResetBall = true;
	public static SparseArray<Score> mPaddleScores = new SparseArray<Score>();
	public static PhysicsWorld mPhysicsWorld;

	public static Body paddleBodyLeft;
	public static Body paddleBodyRight;
	public static Body mBallBody;
	private Body leftBody;
	private Body rightBody;
	/**
	 * Set by beginContact from the opponent ID. onUpdate reads these flags to choose the side the
	 * ball restarts on.
	 */
	private boolean leftSocre = false;
	private boolean rightSocre = false;
	/**
	 * Mirrors the Score values by player ID 0 and 1. Each constructor run resets both to 0.
	 */
	public static HashMap<Integer, Integer> playerScore = new HashMap<Integer, Integer>();
	public static float paddleElasticity = 0.5f;
	/**
	 * Both paddle definitions read paddleElasticity once at class load, so changing it later
	 * has no effect on them.
	 */
	private static final FixtureDef PADDLE_FIXTUREDEF = PhysicsFactory
			.createFixtureDef(1F, paddleElasticity, 0);
	/**
	 * A separate definition object for the right paddle, built from the same values as the left
	 * one.
	 */
	private static final FixtureDef PADDLE_RIGHT_FIXTUREDEF = PhysicsFactory
			.createFixtureDef(1F, paddleElasticity, 0);
	public static final FixtureDef BALL_FIXTUREDEF = PhysicsFactory
			.createFixtureDef(1f, 0.5f, 0);
	private static final FixtureDef WALL_FIXTUREDEF = PhysicsFactory
			.createFixtureDef(1f, 0.8f, 0.1f);

	private Fixture fixtureA;
	private Fixture fixtureB;
	private Body bodyA;
	private Body bodyB;
	private Object userDataA;
	private Object userDataB;
	private boolean isScoreSensorA;
	private boolean isScoreSensorB;

	/**
	 * Constructor
	 */
	public TwoPlayerGameServerPhy() {
		playerScore.put(0, 0);
		playerScore.put(1, 0);
		// score paddle
		mPaddleScores.put(PADDLE_LEFT.getOwnerID(), new Score());
		mPaddleScores.put(PADDLE_RIGHT.getOwnerID(), new Score());

		// 60 fixed steps per second, at most 2 steps per update, zero gravity, sleeping off, and 8
		// velocity and 8 position iterations.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, 2, new Vector2(0, 0),
				false, 8, 8);
		mPhysicsWorld.setContactListener(this);
		final Rectangle ballRect = new Rectangle(-BALL_WIDTH_HALF, -BALL_HEIGHT_HALF, BALL_WIDTH, BALL_HEIGHT);
		mBallBody = PhysicsFactory.createCircleBody(mPhysicsWorld, ballRect,
				BodyDef.BodyType.DynamicBody, BALL_FIXTUREDEF);
		// Continuous collision keeps the fast ball from passing through the thin line walls
		// between steps.
		mBallBody.setBullet(true);
		mBallBody.setUserData(BALL);
		// The ball starts 7 m right of centre. The first reset keeps this spot, because neither
		// scoring flag is set yet.
		mBallBody.setTransform(new Vector2(7, 0), 0);

		// Paddles
		final Rectangle paddleLeftRect = new Rectangle(0, 0, PADDLE_WIDTH, PADDLE_HEIGHT);
		// These rectangle positions hold only until the first onUpdate, whose reset moves both
		// paddles to ±500 px.
		paddleBodyLeft = PhysicsFactory.createCircleBody(mPhysicsWorld,
				paddleLeftRect, BodyDef.BodyType.DynamicBody, PADDLE_FIXTUREDEF);
		paddleBodyLeft.setUserData(PADDLE_LEFT);
		mPaddleBodies.put(PADDLE_LEFT.getOwnerID(), paddleBodyLeft);

		final Rectangle paddleRightRect = new Rectangle(500, 0, PADDLE_WIDTH, PADDLE_HEIGHT);
		paddleBodyRight = PhysicsFactory.createCircleBody(mPhysicsWorld,
				paddleRightRect, BodyDef.BodyType.DynamicBody, PADDLE_RIGHT_FIXTUREDEF);
		paddleBodyRight.setUserData(PADDLE_RIGHT);
		mPaddleBodies.put(PADDLE_RIGHT.getOwnerID(), paddleBodyRight);
		// give the left paddle a fixed mass
		MassData massData = new MassData();
		massData.mass = 2000;
		paddleBodyLeft.setMassData(massData);
		// more damping = more slow motion world
		mBallBody.setLinearDamping(BALL_DAMPING);
		// add walls to playing field
		initWalls();

	}

	/**
	 * Initialise the walls
	 */
	public void initWalls() {

		final Line left = new Line(-723, 400, -723, -400); // passable portion
															// of left wall
		final Line right = new Line(723, 400, 723, -400); // passable portion of
															// right wall

		/*
		 * Create goalposts for the players to score at.
		 */
		WALL_FIXTUREDEF.isSensor = true;
		// Goal lines at x = ±723 are created while isSensor is true, so the ball passes through
		// and only a contact is reported. Each holds its paddle body as userData for beginContact.
		leftBody = PhysicsFactory.createLineBody(mPhysicsWorld, left,
				WALL_FIXTUREDEF);
		leftBody.setUserData(mPaddleBodies.get(PADDLE_LEFT.getOwnerID()));

		rightBody = PhysicsFactory.createLineBody(mPhysicsWorld, right,
				WALL_FIXTUREDEF);
		rightBody.setUserData(mPaddleBodies.get(PADDLE_RIGHT.getOwnerID()));

		// Turned off before the rim is built, otherwise every wall would also be a sensor.
		WALL_FIXTUREDEF.isSensor = false;

		final Line top = new Line(-675, -377, 675, -377);
		final Line bottom = new Line(-675, 377, 675, 377);
		PhysicsFactory.createLineBody(mPhysicsWorld, top, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(mPhysicsWorld, bottom, WALL_FIXTUREDEF);

		// Vertical segments at x = ±652 cover |y| from 200 to 400. The band from -200 to 200 stays
		// open, so the ball can reach the goal sensors further out.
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

		// Slanted segments from (±602, ±400) to (±652, ±330) close off the corners.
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
		Body bodyA = fixtureA.getBody();
		Object userDataA = bodyA.getUserData();

		Fixture fixtureB = pContact.getFixtureB();
		Body bodyB = fixtureB.getBody();
		Object userDataB = bodyB.getUserData();

		// Only goal sensors carry a Body as userData. The ball and paddles carry other objects,
		// and plain walls carry none.
		boolean isScoreSensorA = ((userDataA != null) && (userDataA instanceof Body));
		boolean isScoreSensorB = ((userDataB != null) && (userDataB instanceof Body));

		try {
			// If B's userData is not a PaddleUserData, the cast throws and the catch swallows it,
			// so only a paddle named "R" sets the flag here.
			if (userDataB != null
					&& ((PaddleUserData) userDataB).getName().equals("R")) {
				TwoPlayerGameServer.isCollieded = true;
			}
		} catch (Exception e) {

		}

		/*
		 * If one of the contacting bodies is a score sensor, get the paddle
		 * body stored in its userData and from that the paddle's userData.
		 * If the other body is the ball, increase the opponent's score, flag
		 * the score as updated and set the mResetBall flag to true.
		 */
		if ((isScoreSensorA || isScoreSensorB)) {
			PaddleUserData userData;
			if (isScoreSensorA) {
				userData = (PaddleUserData) ((Body) userDataA).getUserData();
			} else {
				userData = (PaddleUserData) ((Body) userDataB).getUserData();
			}

			// The other body is the ball or a paddle, because static walls do not contact static
			// sensors. Its userData is cast to read its name.
			PaddleUserData paddleUserDatab = (PaddleUserData) (isScoreSensorA ? bodyB
					: bodyA).getUserData();
			System.out.println(paddleUserDatab.getName() + "NAME");
			// A goal needs the ball, named "B", on a sensor owned by paddle "L" or "R". A paddle
			// crossing a goal line scores nothing.
			if (paddleUserDatab.getName().equalsIgnoreCase("B")
					&& (userData.getName().equalsIgnoreCase("L") || userData
							.getName().equalsIgnoreCase("R"))) {
				mResetBall = true;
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
				 * The goal counts for the opponent of the paddle whose goal
				 * was hit.
				 */
				final int opponentID = userData.getOpponentID();
				// Expects an entry for this ID, and the constructor adds only the two paddle owner
				// IDs.
				final Score opponentPaddleScore = mPaddleScores
						.get(opponentID);
				opponentPaddleScore.increase();
				playerScore.put(opponentID,
						opponentPaddleScore.getScore());
				TwoPlayerGameServer.scoreUpdated = true;

			}

		}
		/*
		 * If a contact occurs between two bodies with userData, that means a
		 * paddle has made a collision with the ball, so play the collision
		 * sound. Otherwise, the ball must have hit the wall, so play the wall
		 * sound.
		 */
		if (TwoPlayerGameServer.scoreUpdated) {
			// The shared flag is read as it stands. The goal sound therefore plays for a goal
			// found in this call and for any earlier goal whose flag is still set, in place of the
			// contact sounds.
			TwoPlayerGameServer.goalSound.play();
		} else if ((bodyA.getUserData() != null)
				&& (bodyB.getUserData() != null)) {
			TwoPlayerGameServer.collosionSound.play();
			// The bit is ORed in, so several contacts in one step add up in SERVER_MSG instead of
			// overwriting each other.
			TwoPlayerGameServer.SERVER_MSG = (short) (TwoPlayerGameServer.SERVER_MSG
					| SERVER_MSG_PADDLE_CONTACT);
		}

		else {
			TwoPlayerGameServer.isCollieded = true;

			TwoPlayerGameServer.wallSound.play();
			TwoPlayerGameServer.SERVER_MSG = (short) (TwoPlayerGameServer.SERVER_MSG
					| SERVER_MSG_WALL_CONTACT);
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

		// Over the cap, the velocity shrinks by 10% per update rather than being clamped at once.
		// For example, a speed of 20 against a cap of 15 becomes 18, then 16.2, then 14.58 over
		// three updates.
		if (mBallBody.getLinearVelocity().len() > DataSet.BALL_MAX_SPEED) {

			mBallBody.setLinearVelocity(mBallBody
					.getLinearVelocity().mul(0.9f));

		}
		// Ball reset position
		if (mResetBall) {
			mResetBall = false;
			// The ball restarts on the side given by the scoring flag: -7 m for a left goal, 7 m
			// for a right goal. If neither flag is set, it stays where it is.
			if (this.leftSocre) {
				mBallBody.setTransform(
						new Vector2(-7,
								0), 0);
			}
			if (this.rightSocre) {
				mBallBody.setTransform(
						new Vector2(7,
								0), 0);
			}
			mBallBody.setLinearVelocity(new Vector2(0, 0));
			// The shared position values are zeroed along with the ball's velocity.
			TwoPlayerGameServer.x = 0f;
			TwoPlayerGameServer.y = 0f;
			TwoPlayerGameServer.x2 = 0f;
			TwoPlayerGameServer.y2 = 0f;

			// Paddles go 500 px left and right of centre, converted to meters by resetPositions.
			resetPositions(-500, 0, 500, 0);
		}

		// Stepping after the reset means this step uses the cleared state. Contacts found during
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
