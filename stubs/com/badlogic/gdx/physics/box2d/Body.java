/*
 * Stand-in for libgdx's Box2D body (com.badlogic.gdx.physics.box2d.Body): wraps a jbox2d body.
 * The game's user data stays on this wrapper; the jbox2d body's user data points back to it.
 * Positions are in metres, angles in radians. getPosition and getLinearVelocity refresh and hand
 * back the same vector each call; setTransform and setLinearVelocity copy their argument.
 */
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	private final Vector2 mPosition = new Vector2();
	private final Vector2 mLinearVelocity = new Vector2();
	private final Vec2 mTemp = new Vec2();

	/** Wraps a jbox2d body (made by the physics world) and links it back to this wrapper. */
	public Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	/** Adds a fixture of the given jbox2d shape with the definition's settings as they are now. */
	public Fixture createFixture(final FixtureDef pFixtureDef, final org.jbox2d.collision.shapes.Shape pShape) {
		final org.jbox2d.dynamics.FixtureDef def = new org.jbox2d.dynamics.FixtureDef();
		def.shape = pShape;
		def.density = pFixtureDef.density;
		def.restitution = pFixtureDef.restitution;
		def.friction = pFixtureDef.friction;
		def.isSensor = pFixtureDef.isSensor;
		return new Fixture(this, this.mBody.createFixture(def));
	}

	public Vector2 getPosition() {
		final Vec2 position = this.mBody.getPosition();
		return this.mPosition.set(position.x, position.y);
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public void setTransform(final Vector2 pPosition, final float pAngle) {
		this.mBody.setTransform(this.mTemp.set(pPosition.x, pPosition.y), pAngle);
	}

	public Vector2 getLinearVelocity() {
		final Vec2 velocity = this.mBody.getLinearVelocity();
		return this.mLinearVelocity.set(velocity.x, velocity.y);
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.mBody.setLinearVelocity(this.mTemp.set(pVelocity.x, pVelocity.y));
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mBody.setLinearDamping(pLinearDamping);
	}

	public void setBullet(final boolean pBullet) {
		this.mBody.setBullet(pBullet);
	}

	public void setMassData(final MassData pMassData) {
		final org.jbox2d.collision.shapes.MassData massData = new org.jbox2d.collision.shapes.MassData();
		massData.mass = pMassData.mass;
		massData.center.set(pMassData.center.x, pMassData.center.y);
		massData.I = pMassData.I;
		this.mBody.setMassData(massData);
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}
}
