/*
 * Stand-in for AndEngine GLES1's Shape: an entity with a width and height. Rotation and scale turn
 * and grow it about its centre; contains() and the local coordinates given to onAreaTouched take
 * them into account. The blend function is drawing only and is kept, nothing more.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
	protected float mWidth;
	protected float mHeight;
	protected int mSourceBlendFunction;
	protected int mDestinationBlendFunction;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/**
	 * Turns a point in scene coordinates into this shape's own coordinates (0,0 is its top-left
	 * corner before rotation and scale), undoing the rotation and scale about the centre.
	 */
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		final float centerX = this.getWidth() / 2;
		final float centerY = this.getHeight() / 2;
		float x = pSceneX - this.getSceneX() - centerX;
		float y = pSceneY - this.getSceneY() - centerY;
		if(this.mRotation != 0) {
			final double radians = Math.toRadians(-this.mRotation);
			final float cos = (float) Math.cos(radians);
			final float sin = (float) Math.sin(radians);
			final float rotatedX = x * cos - y * sin;
			final float rotatedY = x * sin + y * cos;
			x = rotatedX;
			y = rotatedY;
		}
		if(this.mScaleX != 0) {
			x /= this.mScaleX;
		}
		if(this.mScaleY != 0) {
			y /= this.mScaleY;
		}
		return new float[] { x + centerX, y + centerY };
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.getWidth() && local[1] >= 0 && local[1] <= this.getHeight();
	}

	/** Touch areas override this; a shape that does not handle the touch returns false. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
