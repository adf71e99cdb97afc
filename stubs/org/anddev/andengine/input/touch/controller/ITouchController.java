/*
 * Stand-in for AndEngine GLES1's touch controller interface: turns a MotionEvent of the game view
 * into TouchEvents (in view coordinates), one per pointer it passes on.
 */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

public interface ITouchController {
	/** Gives pCallback one TouchEvent in view coordinates per pointer passed on; true if any was. */
	boolean onHandleMotionEvent(MotionEvent pMotionEvent, ITouchEventCallback pCallback);

	interface ITouchEventCallback {
		void onTouchEvent(TouchEvent pViewTouchEvent);
	}
}
