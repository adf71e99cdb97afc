/*
 * Stand-in for libgdx's Box2D mass data (com.badlogic.gdx.physics.box2d.MassData): mass in kg,
 * centre of mass in body coordinates (metres) and rotational inertia, handed to Body.setMassData.
 */
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class MassData {
	public float mass;
	public final Vector2 center = new Vector2();
	public float I;
}
