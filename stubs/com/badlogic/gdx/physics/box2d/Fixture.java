/*
 * Stand-in for libgdx's Box2D fixture (com.badlogic.gdx.physics.box2d.Fixture): stands for one
 * jbox2d fixture, whose user data points back to this wrapper, and gives back the Body wrapper it
 * belongs to.
 */
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body mBody;

	Fixture(final Body pBody, final org.jbox2d.dynamics.Fixture pFixture) {
		this.mBody = pBody;
		pFixture.setUserData(this);
	}

	public Body getBody() {
		return this.mBody;
	}
}
