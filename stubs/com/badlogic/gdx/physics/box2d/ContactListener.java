/*
 * Stand-in for libgdx's Box2D contact listener (com.badlogic.gdx.physics.box2d.ContactListener),
 * with the two callbacks the game implements. Both are called from inside the world step.
 */
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact pContact);

	void endContact(Contact pContact);
}
