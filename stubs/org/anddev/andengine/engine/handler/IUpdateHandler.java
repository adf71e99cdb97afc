/*
 * Stand-in for AndEngine GLES1's update handler interface (not the engine itself): the engine calls
 * onUpdate once a frame with the seconds that frame took.
 */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
