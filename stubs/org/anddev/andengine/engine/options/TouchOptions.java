/*
 * Stand-in for AndEngine GLES1's TouchOptions: whether touches run on the update thread. When they
 * do, the engine queues them and hands them to the scene at the start of the next frame.
 */
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		this.mRunOnUpdateThread = pRunOnUpdateThread;
		return this;
	}

	public boolean isRunOnUpdateThread() {
		return this.mRunOnUpdateThread;
	}
}
