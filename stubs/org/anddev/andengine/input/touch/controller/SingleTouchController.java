/*
 * Stand-in for AndEngine GLES1's SingleTouchController, the engine's default: passes on only the
 * first pointer of a gesture (the one that went down first), as DOWN, MOVE and UP.
 */
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Keeps the followed pointer's ID from ACTION_DOWN until that pointer lifts or the gesture ends;
 * after that, every other pointer's moves are dropped until the next ACTION_DOWN.
 */
public class SingleTouchController implements ITouchController {
	private static final int NO_POINTER = -1;

	private int mPointerID = NO_POINTER;

	@Override
	public boolean onHandleMotionEvent(final MotionEvent pMotionEvent, final ITouchEventCallback pCallback) {
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				this.mPointerID = pMotionEvent.getPointerId(0);
				return this.pass(pMotionEvent, 0, TouchEvent.ACTION_DOWN, pCallback);
			case MotionEvent.ACTION_MOVE: {
				final int index = this.mPointerID == NO_POINTER ? -1 : pMotionEvent.findPointerIndex(this.mPointerID);
				return index >= 0 && this.pass(pMotionEvent, index, TouchEvent.ACTION_MOVE, pCallback);
			}
			case MotionEvent.ACTION_POINTER_UP: {
				final int index = pMotionEvent.getActionIndex();
				if(pMotionEvent.getPointerId(index) != this.mPointerID) {
					return false;
				}
				this.mPointerID = NO_POINTER;
				return this.pass(pMotionEvent, index, TouchEvent.ACTION_UP, pCallback);
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_UP ? TouchEvent.ACTION_UP : TouchEvent.ACTION_CANCEL;
				final int index = this.mPointerID == NO_POINTER ? -1 : pMotionEvent.findPointerIndex(this.mPointerID);
				this.mPointerID = NO_POINTER;
				return index >= 0 && this.pass(pMotionEvent, index, action, pCallback);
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
