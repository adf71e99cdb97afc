/*
 * Stand-in for libgdx's 2D vector (com.badlogic.gdx.math.Vector2) as AndEngine's Box2D extension
 * exposes it: public x and y, and the few operations the game calls. add, sub and mul change this
 * vector and hand it back.
 */
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	public Vector2(final Vector2 pOther) {
		this.x = pOther.x;
		this.y = pOther.y;
	}

	public Vector2 set(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
		return this;
	}

	public Vector2 add(final Vector2 pOther) {
		this.x += pOther.x;
		this.y += pOther.y;
		return this;
	}

	public Vector2 sub(final Vector2 pOther) {
		this.x -= pOther.x;
		this.y -= pOther.y;
		return this;
	}

	public Vector2 mul(final float pScalar) {
		this.x *= pScalar;
		this.y *= pScalar;
		return this;
	}

	public float len() {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y);
	}

	public float dst(final Vector2 pOther) {
		final float dx = pOther.x - this.x;
		final float dy = pOther.y - this.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
