/*
 * Stand-in for AndEngine's Box2D extension vector pool
 * (org.anddev.andengine.extension.physics.box2d.util.Vector2Pool): hands out Vector2s and takes
 * them back for reuse.
 */
package org.anddev.andengine.extension.physics.box2d.util;

import java.util.ArrayDeque;

import com.badlogic.gdx.math.Vector2;

public final class Vector2Pool {
	private static final int MAX_POOLED = 64;
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	private Vector2Pool() {
	}

	public static synchronized Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = POOL.poll();
		return vector == null ? new Vector2(pX, pY) : vector.set(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector) {
		if (pVector != null && POOL.size() < MAX_POOLED) {
			POOL.push(pVector);
		}
	}
}
