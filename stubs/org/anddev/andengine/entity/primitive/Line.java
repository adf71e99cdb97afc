/*
 * Stand-in for AndEngine GLES1's Line: a shape between two end points. getX()/getY() are the
 * first point; setPosition moves both points together. A line has no area, so it never contains a
 * touch. The physics stand-in reads the end points to make edge bodies.
 */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Line extends Shape {
	private float mX2;
	private float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		super(pX1, pY1, Math.abs(pX2 - pX1), Math.abs(pY2 - pY1));
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public float getX1() {
		return this.mX;
	}

	public float getY1() {
		return this.mY;
	}

	public float getX2() {
		return this.mX2;
	}

	public float getY2() {
		return this.mY2;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX2 += pX - this.mX;
		this.mY2 += pY - this.mY;
		super.setPosition(pX, pY);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
