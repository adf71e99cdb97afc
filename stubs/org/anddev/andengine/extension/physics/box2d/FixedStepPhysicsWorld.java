/*
 * Stand-in for AndEngine's Box2D extension fixed-step world
 * (org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld): each update adds its
 * seconds to a store of time and steps the jbox2d world in fixed steps of 1/stepsPerSecond, at
 * most maxStepsPerUpdate per update (time left over after that is dropped), then runs the connectors.
 */
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	/** Slack so that frame times a hair short of a step (from rounding) still make one. */
	private static final double TOLERANCE = 1e-6;

	private final float mTimeStep;
	private final int mMaximumStepsPerUpdate;
	private double mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final int pMaximumStepsPerUpdate, final Vector2 pGravity,
			final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
		this.mMaximumStepsPerUpdate = pMaximumStepsPerUpdate;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (steps < this.mMaximumStepsPerUpdate
				&& this.mSecondsElapsedAccumulator >= this.mTimeStep - TOLERANCE) {
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
			steps++;
			this.step(this.mTimeStep);
		}
		if (this.mSecondsElapsedAccumulator >= this.mTimeStep - TOLERANCE) {
			// Capped: the time the world could not catch up with is dropped.
			this.mSecondsElapsedAccumulator = 0;
		}
		this.updateConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}
}
