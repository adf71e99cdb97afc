/*
 * Builds and runs the physics for a two-player air hockey table. The constructor creates a
 * gravity-free fixed-step Box2D world with a ball and two circular paddle bodies, then adds goal
 * sensors and walls, and registers itself as the contact listener. Each onUpdate caps the ball
 * speed, puts the ball and paddles back after a goal, and then steps the world. That step calls
 * beginContact, which pushes the ball off paddles, credits goals in both score tables, sets
 * TwoPlayerGame.scoreUpdated and plays sounds. The world, bodies and score tables are static, so
 * each new instance replaces those of the previous one.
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

public class TwoPlayerPhysics implements IUpdateHandler, PongConstants, ContactListener {

	public static PhysicsWorld mPhysicsWorld;

	public static float paddleElasticity = 0.5f;

	/**
	 * Keyed by opponent ID: the constructor seeds keys 0 and 1, and each counted goal copies the
	 * new total from mPaddleScores into it.
	 */
	public static HashMap<Integer, Integer> playerScore = new HashMap<Integer, Integer>();

	/**
	 * paddleElasticity is read once when the class loads, so changing it later does not change
	 * these paddle fixtures.
	 */
	private static final FixtureDef PADDLE_FIXTUREDEF = PhysicsFactory.createFixtureDef(1, paddleElasticity, 0);
	private static final FixtureDef PADDLE_RIGHT_FIXTUREDEF = PhysicsFactory.createFixtureDef(1,
			paddleElasticity, 0);

	private static final FixtureDef BALL_FIXTUREDEF = PhysicsFactory.createFixtureDef(1, 1, 0);

	private static final FixtureDef WALL_FIXTUREDEF = PhysicsFactory.createFixtureDef(1, 1, 0.1f);

	public static Body mBallBody;
	public static Body paddleBodyLeft, paddleBodyRight;
	/**
	 * Score objects stored under each paddle's owner ID; beginContact looks them up by the scoring
	 * paddle's opponent ID.
	 */
	public static SparseArray<Score> mPaddleScores = new SparseArray<Score>();

	boolean isScoreSensorA;
	boolean isScoreSensorB;
	Body leftBody, rightBody;
	Object userDataA, userDataB;
	/**
	 * Tell onUpdate which side the ball restarts on after a goal. Both stay false until the first
	 * goal, so the first reset keeps the ball where the constructor placed it.
	 */
	private boolean leftSocre = false;
	private boolean rightSocre = false;
	private short[] ballLocatoin = { 3, -3 };

	private final SparseArray<Body> mPaddleBodies = new SparseArray<Body>();
	/**
	 * Starts true, so the first onUpdate zeroes the ball's velocity and places the paddles before
	 * the first world step.
	 */
	private boolean mResetBall = true;

	public TwoPlayerPhysics() {

		// init scores

		playerScore.put(0, 0);
		playerScore.put(1, 0);

		mPaddleScores.put(PADDLE_LEFT.getOwnerID(), new Score());
		mPaddleScores.put(PADDLE_RIGHT.getOwnerID(), new Score());

		// Create physics world with no gravity and no sleeping bodies. The higher
		// the iterations, the more precise but slower the physics will be.

		mPhysicsWorld = new FixedStepPhysicsWorld(60, 2, new Vector2(0, 0), false, 8, 8);
		mPhysicsWorld.setContactListener(this);

		// Add the ball as a dynamic circle body.

		mBallBody = PhysicsFactory.createCircleBody(mPhysicsWorld, new Rectangle(-BALL_WIDTH_HALF, -BALL_HEIGHT_HALF, BALL_WIDTH, BALL_HEIGHT),
				BodyDef.BodyType.DynamicBody, BALL_FIXTUREDEF);
		// Bullet mode gives continuous collision detection, so the fast ball is less likely to
		// pass through thin line walls or goal sensors in one step.
		mBallBody.setBullet(true);
		mBallBody.setUserData(BALL);
		// Given in meters, unlike the pixel rectangle above, so the ball starts 7 m left of
		// centre.
		mBallBody.setTransform(new Vector2(-7.0f, 0.0f), 0.0f);

		// Left paddle body

		paddleBodyLeft = PhysicsFactory.createCircleBody(mPhysicsWorld, new Rectangle(
				-500f, 0.0f, PADDLE_WIDTH, PADDLE_HEIGHT), BodyDef.BodyType.DynamicBody, PADDLE_FIXTUREDEF);
		paddleBodyLeft.setUserData(PADDLE_LEFT); // Assign PaddleUserData
		mPaddleBodies.put(PADDLE_LEFT.getOwnerID(), paddleBodyLeft);
		paddleBodyLeft.setBullet(true);

		paddleBodyRight = PhysicsFactory.createCircleBody(mPhysicsWorld, new Rectangle(500f,
				0.0f, PADDLE_WIDTH, PADDLE_HEIGHT), BodyDef.BodyType.DynamicBody, PADDLE_RIGHT_FIXTUREDEF);
		paddleBodyRight.setUserData(PADDLE_RIGHT); // Assign PaddleUserData
		mPaddleBodies.put(PADDLE_RIGHT.getOwnerID(), paddleBodyRight);
		paddleBodyRight.setBullet(true);

		// Give the ball some damping so it slows down over time.
		mBallBody.setLinearDamping(0.45f);

		MassData massData = new MassData();

		// Set the mass here (in kg)
		massData.mass = 2000f;

		// Only the mass is filled in, and the same MassData object is applied to both paddles.
		paddleBodyRight.setMassData(massData);
		paddleBodyLeft.setMassData(massData);

		paddleBodyRight.setLinearDamping(0.9f);
		paddleBodyLeft.setLinearDamping(0.9f);
		// Damp the paddles so that they don't keep drifting after being pushed.

		// Add the walls
		initWalls();

	}

	private void initWalls() {

		// Goal lines; they are sensors whose user data is the paddle body they belong to.
		final Line lineLeft = new Line(-723, 400, -723, -400);
		final Line lineRight = new Line(723, 400, 723, -400);

		// createLineBody uses the def as it stands at each call, so only the two goal lines below
		// become sensors. The flag is cleared again before the solid walls are created.
		WALL_FIXTUREDEF.isSensor = true;

		leftBody = PhysicsFactory.createLineBody(this.mPhysicsWorld, lineLeft, WALL_FIXTUREDEF);
		// The paddle Body defending this goal becomes its user data. beginContact recognises a
		// goal sensor by its user data being a Body and reads the PaddleUserData from that body.
		// This works only because the paddles are registered before initWalls runs.
		leftBody.setUserData(mPaddleBodies.get(PADDLE_LEFT.getOwnerID()));
		rightBody = PhysicsFactory.createLineBody(this.mPhysicsWorld, lineRight, WALL_FIXTUREDEF);
		rightBody.setUserData(mPaddleBodies.get(PADDLE_RIGHT.getOwnerID()));

		WALL_FIXTUREDEF.isSensor = false;

		final Line lineTop = new Line(-675, -377, 675, -377);
		final Line lineButtom = new Line(-675, 377, 675, 377);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineTop, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineButtom, WALL_FIXTUREDEF);

		// Posts on either side of each goal mouth, leaving an opening between y -200 and 200.
		final Line lineTopLeft = new Line(-652, 400, -652, 200);
		final Line lineTopRigh = new Line(-652, -400, -652, -200);
		final Line lineBottomLeft = new Line(652, 400, 652, 200);
		final Line lineBottomRight = new Line(652, -400, 652, -200);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineTopLeft, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineTopRigh, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineBottomLeft, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineBottomRight, WALL_FIXTUREDEF);

		final Line lineTopLeft2 = new Line(-602, 400, -652, 330);
		final Line lineTopRigh2 = new Line(-602, -400, -652, -330);
		final Line lineBottomLeft2 = new Line(602, 400, 652, 330);
		final Line lineBottomRight2 = new Line(602, -400, 652, -330);

		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineTopLeft2, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineTopRigh2, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineBottomLeft2, WALL_FIXTUREDEF);
		PhysicsFactory.createLineBody(this.mPhysicsWorld, lineBottomRight2, WALL_FIXTUREDEF);
	}

	@Override
	public void beginContact(final Contact pContact) {
		// Box2D calls this from inside the world step for each new touching pair. The paddle push
		// below fires only when fixture A is the ball ("B") and fixture B is a paddle.
		userDataA = pContact.getFixtureA().getBody().getUserData();
		userDataB = pContact.getFixtureB().getBody().getUserData();

		isScoreSensorA = userDataA != null && (userDataA instanceof Body);
		isScoreSensorB = userDataB != null && (userDataB instanceof Body);

		if ((userDataA != null && (userDataA instanceof PaddleUserData))
				&& (userDataB != null && (userDataB instanceof PaddleUserData))) {
			if (((PaddleUserData) userDataA).getName().equals("B")
					&& ((PaddleUserData) userDataB).getName().equals("L")) {
				// Adds ten times the paddle-to-ball offset to the ball's velocity; for example, a
				// ball at (2,1) and a paddle at (1,1) adds (10,0).
				mBallBody.setLinearVelocity(mBallBody.getLinearVelocity().add(
						(mBallBody.getPosition().sub(paddleBodyLeft.getPosition())).mul(10)));
			} else if (((PaddleUserData) userDataA).getName().equals("B")
					&& ((PaddleUserData) userDataB).getName().equals("R")) {

				mBallBody.setLinearVelocity(mBallBody.getLinearVelocity().add(
						(mBallBody.getPosition().sub(paddleBodyRight.getPosition())).mul(10)));
			}

		}
		if (isScoreSensorA || isScoreSensorB) { // a fixture is a sensor

			PaddleUserData userData;

			if (isScoreSensorA) {
				userData = (PaddleUserData) ((Body) userDataA).getUserData();
			} else {
				userData = (PaddleUserData) ((Body) userDataB).getUserData();
			}

			// The fixture touching the sensor is read as a PaddleUserData.
			PaddleUserData paddleUserDatab = (PaddleUserData) (isScoreSensorA ? userDataB : userDataA);
			// Only the ball ("B", case ignored) touching a goal line owned by L or R counts as a
			// goal.
			if (paddleUserDatab.getName().equalsIgnoreCase("B")
					&& (userData.getName().equalsIgnoreCase("L") || userData.getName()
							.equalsIgnoreCase("R"))) {

				// Score!

				mResetBall = true;

				// Opponent ID 0 restarts the ball on the right (x = 7), and ID 1 restarts it on
				// the left (x = -7).
				if (userData.getOpponentID() == 0) {
					leftSocre = false;
					rightSocre = true;
				}
				if (userData.getOpponentID() == 1) {
					leftSocre = true;
					rightSocre = false;
				}

				final int opponentID = userData.getOpponentID();
				final Score opponentPaddleScore = mPaddleScores.get(opponentID);
				opponentPaddleScore.increase();

				playerScore.put(opponentID, opponentPaddleScore.getScore());
				TwoPlayerGame.scoreUpdated = true;

			}
		}
		// scoreUpdated is only ever set true here, so the goal sound plays on every contact for as
		// long as it stays true.
		if (TwoPlayerGame.scoreUpdated) {
			TwoPlayerGame.goalSound.play();
		} else {
			// Walls carry no user data, so a null on either side means a wall hit. Otherwise the
			// volume depends only on the left paddle's horizontal speed: full above 10, half
			// otherwise.
			if (userDataA == null || userDataB == null) {
				TwoPlayerGame.wallSound.play();
			} else {
				if (Math.abs(paddleBodyLeft.getLinearVelocity().x) > 10) {
					TwoPlayerGame.collosionSound.setVolume(1);

					TwoPlayerGame.collosionSound.play();
				} else {
					TwoPlayerGame.collosionSound.setVolume(0.5f);
					TwoPlayerGame.collosionSound.play();
				}

			}
		}

	}

	@Override
	public void endContact(Contact pContact) {

	}

	@Override
	public void onUpdate(float pSecondsElapsed) {

		// Speed is scaled down by 10% per update rather than clamped, so it can stay above the cap
		// for a few frames: 1.2× max becomes 1.08×, then 0.97×.
		if (mBallBody.getLinearVelocity().len() > DataSet.BALL_MAX_SPEED) {
			mBallBody.setLinearVelocity(mBallBody.getLinearVelocity().mul(0.9f));
		}
		if (mResetBall) {
			mResetBall = false;

			// Selects the ballLocatoin entry, giving a restart y of 3 or -3 m.
			int i = MathUtils.random(0, 1);

			if (leftSocre) {

				mBallBody.setTransform(new Vector2(-7.0f, ballLocatoin[i]), 0.0f);
			}
			if (rightSocre) {

				mBallBody.setTransform(new Vector2(7.0f, ballLocatoin[i]), 0.0f);
			}

			mBallBody.setLinearVelocity(new Vector2(0, 0));

			TwoPlayerGame.x = 0;
			TwoPlayerGame.y = 0;

			// Store new paddle 2 coordinates.
			TwoPlayerGame.x2 = 0;
			TwoPlayerGame.y2 = 0;

			// Pixel x values matching those used when the paddles were created; resetPositions
			// converts them to meters.
			resetPositions(-500f, 0, 500, 0);
		}

		// The world is stepped after the reset, so the repositioned bodies are simulated from
		// rest.
		mPhysicsWorld.onUpdate(pSecondsElapsed);

	}

	@Override
	public void reset() {

	}

	/**
	 * Divides the pixel coordinates by AndEngine's default pixel-to-meter ratio before moving the
	 * bodies, and zeroes their velocities so the paddles don't keep sliding.
	 */
	private void resetPositions(final float pX1, final float pY1, final float pX2, final float pY2) {

		paddleBodyLeft.setLinearVelocity(new Vector2(0, 0));
		paddleBodyLeft.setTransform(new Vector2(pX1 / PIXEL_TO_METER_RATIO_DEFAULT, pY1 / PIXEL_TO_METER_RATIO_DEFAULT), 0);
		paddleBodyRight.setLinearVelocity(new Vector2(0, 0));
		paddleBodyRight.setTransform(new Vector2(pX2 / PIXEL_TO_METER_RATIO_DEFAULT, pY2 / PIXEL_TO_METER_RATIO_DEFAULT), 0);
	}

}
