/*
 * Stand-in for AndEngine's Box2D extension constants
 * (org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants): 32 scene pixels
 * make one physics metre.
 */
package org.anddev.andengine.extension.physics.box2d.util.constants;

public interface PhysicsConstants {
	float PIXEL_TO_METER_RATIO_DEFAULT = 32.0f;
}
