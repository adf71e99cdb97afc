/*
 * Stand-in for AndEngine GLES1's Scene: the root entity, made of layerCount layer entities at 0,0.
 * It runs its own update handlers each frame and hands touches (scene coordinates) to its touch
 * areas, the last registered first, then, unless an area took the touch, to its listener. With
 * touch area binding on, a pointer whose DOWN an area took stays with that area for its later
 * MOVE and UP, even outside it.
 */
package org.anddev.andengine.entity.scene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IShape> mTouchAreas = new CopyOnWriteArrayList<IShape>();
	private final Map<Integer, IShape> mBoundTouchAreas = new HashMap<Integer, IShape>();
	private boolean mTouchAreaBindingEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;

	public Scene(final int pLayerCount) {
		for(int i = 0; i < pLayerCount; i++) {
			this.attachChild(new Entity());
		}
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerTouchArea(final IShape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
		if(!pTouchAreaBindingEnabled) {
			this.mBoundTouchAreas.clear();
		}
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** Runs the scene's update handlers; the engine calls this once a frame. */
	public void onUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
	}

	/** Hands one touch in scene coordinates to the touch areas, then to the listener. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		final boolean ends = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;

		if(this.mTouchAreaBindingEnabled && action != TouchEvent.ACTION_DOWN && this.mBoundTouchAreas.containsKey(pointerID)) {
			final IShape boundTouchArea = ends ? this.mBoundTouchAreas.remove(pointerID) : this.mBoundTouchAreas.get(pointerID);
			if(touchArea(boundTouchArea, pSceneTouchEvent)) {
				return true;
			}
			return this.onSceneTouchListener(pSceneTouchEvent);
		}

		if(action == TouchEvent.ACTION_DOWN) {
			this.mBoundTouchAreas.remove(pointerID);
		}
		for(int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final IShape touchArea = this.mTouchAreas.get(i);
			if(touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && touchArea(touchArea, pSceneTouchEvent)) {
				if(this.mTouchAreaBindingEnabled && action == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchAreas.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return this.onSceneTouchListener(pSceneTouchEvent);
	}

	private boolean onSceneTouchListener(final TouchEvent pSceneTouchEvent) {
		final IOnSceneTouchListener listener = this.mOnSceneTouchListener;
		return listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	private static boolean touchArea(final IShape pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float localX;
		final float localY;
		if(pTouchArea instanceof Shape) {
			final float[] local = ((Shape) pTouchArea).convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			localX = local[0];
			localY = local[1];
		} else {
			localX = pSceneTouchEvent.getX() - pTouchArea.getX();
			localY = pSceneTouchEvent.getY() - pTouchArea.getY();
		}
		return pTouchArea.onAreaTouched(pSceneTouchEvent, localX, localY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
