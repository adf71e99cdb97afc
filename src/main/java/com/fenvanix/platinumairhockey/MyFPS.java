/*
 * AndEngine engine that caps the frame rate. When an update is shorter than the target frame
 * length, the thread sleeps out the rest and then reports the full target length to the engine.
 * Longer updates pass through unchanged. The constructor also installs a multi-touch controller
 * and passes MultiTouchException on to the caller.
 */
package com.fenvanix.platinumairhockey;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;

public class MyFPS extends Engine {
	private final long mPreferredFrameLengthNanoseconds;
  @SuppressWarnings("deprecation")
public MyFPS(final EngineOptions pEngineOptions, final int pFramesPerSecond) throws MultiTouchException {
	 
    super(pEngineOptions);
    
    //FPS limit set inside this class:
    
    this.setTouchController(new MultiTouchController());
    // For 60 fps this is 1000000000 / 60 = 16666666 ns; a rate of 0 throws ArithmeticException.
    mPreferredFrameLengthNanoseconds = 1000000000L / pFramesPerSecond;
   
  }

@Override
public void onUpdate(long pNanosecondsElapsed) throws InterruptedException {
          
      long preferredFrameLengthNanoseconds = this.mPreferredFrameLengthNanoseconds;

      final long deltaFrameLengthNanoseconds = preferredFrameLengthNanoseconds - pNanosecondsElapsed;

      if (deltaFrameLengthNanoseconds <= 0)
      super.onUpdate(pNanosecondsElapsed);
      else {
          // For example, 10 ms elapsed against 16666666 ns leaves 6666666 ns, so the thread sleeps
          // 6 ms because the fraction is truncated, and the update is told that 16666666 ns
          // passed.
          final int sleepTimeMilliseconds = (int) (deltaFrameLengthNanoseconds / 1000000L);

          Thread.sleep(sleepTimeMilliseconds);
          super.onUpdate(pNanosecondsElapsed + (deltaFrameLengthNanoseconds));
      }
  }
}
