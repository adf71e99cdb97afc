/*
 * Stand-in for libgdx's Box2D fixture definition (com.badlogic.gdx.physics.box2d.FixtureDef): the
 * material settings and the sensor flag, read when a fixture is made from it.
 */
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public float density;
	public float restitution;
	public float friction = 0.2f;
	public boolean isSensor;
}
