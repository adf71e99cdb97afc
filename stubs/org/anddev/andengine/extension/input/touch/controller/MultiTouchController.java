/*
 * Stand-in for AndEngine GLES1's MultiTouchController: passes on every pointer. A pointer going
 * down or up (first or later) gives DOWN or UP for that pointer; a move gives one MOVE per pointer.
 */
package org.anddev.andengine.extension.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;

public class MultiTouchController implements ITouchController {
	/**
	 * The constructor body is empty, so this stub never throws MultiTouchException, unlike
	 * AndEngine, whose constructor throws it when the Android version lacks multitouch support.
	 */
	public MultiTouchController() throws MultiTouchException {
	}

	@Override
	public boolean onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchEventCallback pCallback) {
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				return this.pass(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_DOWN, pCallback);
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				return this.pass(pMotionEvent, pMotionEvent.getActionIndex(), TouchEvent.ACTION_UP, pCallback);
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL: {
				final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_MOVE ? TouchEvent.ACTION_MOVE : TouchEvent.ACTION_CANCEL;
				final int count = pMotionEvent.getPointerCount();
				for(int i = 0; i < count; i++) {
					this.pass(pMotionEvent, i, action, pCallback);
				}
				return count > 0;
			}
			default:
				return false;
		}
	}

	private boolean pass(final MotionEvent pMotionEvent, final int pIndex, final int pAction, final ITouchEventCallback pCallback) {
		pCallback.onTouchEvent(new TouchEvent(pMotionEvent.getX(pIndex), pMotionEvent.getY(pIndex), pAction, pMotionEvent.getPointerId(pIndex)));
		return true;
	}
}
