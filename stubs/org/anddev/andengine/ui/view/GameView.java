/*
 * The stand-in's own game view (AndEngine GLES1 draws into a GL surface here; nothing is drawn in
 * the stand-in): a plain View that keeps the ratio of the engine's resolution policy, as large as
 * fits, and hands its touches to the engine.
 */
package org.anddev.andengine.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

@SuppressLint("ViewConstructor")
public class GameView extends View {
	private final Engine mEngine;

	public GameView(final Context pContext, final Engine pEngine) {
		super(pContext);
		this.mEngine = pEngine;
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final RatioResolutionPolicy policy = this.mEngine.getEngineOptions().getResolutionPolicy();
		if(policy == null) {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
			return;
		}
		final int[] size = policy.measure(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
		this.setMeasuredDimension(size[0], size[1]);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		this.mEngine.onTouch(this, pMotionEvent);
		return true;
	}
}
