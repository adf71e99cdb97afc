/*
 * Stand-in for libgdx's Box2D body definition (com.badlogic.gdx.physics.box2d.BodyDef): the body
 * type, and the start position (metres) and angle (radians) the physics factory fills in.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;
}
