/*
 * Stand-in for AndEngine's Box2D extension physics world
 * (org.anddev.andengine.extension.physics.box2d.PhysicsWorld): an update handler that owns a jbox2d
 * world, steps it by the seconds each update brings, then runs its physics connectors. Contacts
 * reach the game's ContactListener with the Body and Fixture wrappers the game made.
 */
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.World;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;

public class PhysicsWorld implements IUpdateHandler {
	protected final World mWorld;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	private ContactListener mContactListener;
	/** The first exception a contact callback threw during the current step; see {@link #step}. */
	private RuntimeException mCallbackException;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
			final int pPositionIterations) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				final ContactListener listener = PhysicsWorld.this.mContactListener;
				if (listener != null) {
					try {
						listener.beginContact(new Contact(pContact));
					} catch (final RuntimeException e) {
						PhysicsWorld.this.keepCallbackException(e);
					}
				}
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				final ContactListener listener = PhysicsWorld.this.mContactListener;
				if (listener != null) {
					try {
						listener.endContact(new Contact(pContact));
					} catch (final RuntimeException e) {
						PhysicsWorld.this.keepCallbackException(e);
					}
				}
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
			}
		});
	}

	public void setContactListener(final ContactListener pContactListener) {
		this.mContactListener = pContactListener;
	}

	public void setGravity(final Vector2 pGravity) {
		this.mWorld.setGravity(new Vec2(pGravity.x, pGravity.y));
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	/** Makes a body without fixtures from the definition (used by PhysicsFactory). */
	public Body createBody(final BodyDef pBodyDef) {
		final org.jbox2d.dynamics.BodyDef def = new org.jbox2d.dynamics.BodyDef();
		switch (pBodyDef.type) {
		case DynamicBody:
			def.type = BodyType.DYNAMIC;
			break;
		case KinematicBody:
			def.type = BodyType.KINEMATIC;
			break;
		default:
			def.type = BodyType.STATIC;
			break;
		}
		def.position.set(pBodyDef.position.x, pBodyDef.position.y);
		def.angle = pBodyDef.angle;
		return new Body(this.mWorld.createBody(def));
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.step(pSecondsElapsed);
		this.updateConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
	}

	/**
	 * Runs one jbox2d step. An exception a contact callback throws is held until the step is over
	 * (so jbox2d does not stay locked), then thrown from here.
	 */
	protected void step(final float pTimeStep) {
		this.mCallbackException = null;
		this.mWorld.step(pTimeStep, this.mVelocityIterations, this.mPositionIterations);
		final RuntimeException exception = this.mCallbackException;
		if (exception != null) {
			this.mCallbackException = null;
			throw exception;
		}
	}

	protected void updateConnectors(final float pSecondsElapsed) {
		final ArrayList<PhysicsConnector> connectors = this.mPhysicsConnectors;
		for (int i = 0; i < connectors.size(); i++) {
			connectors.get(i).onUpdate(pSecondsElapsed);
		}
	}

	private void keepCallbackException(final RuntimeException pException) {
		if (this.mCallbackException == null) {
			this.mCallbackException = pException;
		}
	}
}
