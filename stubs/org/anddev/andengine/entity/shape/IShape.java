/*
 * Stand-in for AndEngine GLES1's shape interface: an entity with a size. x and y are the top-left
 * corner in scene coordinates; the physics stand-in reads these members to place bodies and
 * connectors.
 */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

public interface IShape extends IEntity {
	float getWidth();

	float getHeight();

	boolean contains(float pX, float pY);

	boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
