/*
 * Stand-in for AndEngine GLES1's LimitedFPSEngine: an engine that runs its frames at the given rate
 * instead of the default 60 a second.
 */
package org.anddev.andengine.engine;

import org.anddev.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions, pFramesPerSecond);
	}
}
