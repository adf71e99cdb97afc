/*
 * Stand-in for libgdx's Box2D contact (com.badlogic.gdx.physics.box2d.Contact): a view of one
 * jbox2d contact that hands back the Fixture wrappers of its two fixtures.
 */
package com.badlogic.gdx.physics.box2d;

public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	/** Wraps a jbox2d contact whose fixtures were made through {@link Body}. */
	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) this.mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) this.mContact.getFixtureB().getUserData();
	}
}
