/*
 * Stand-in for AndEngine GLES1's MultiTouchException: multitouch cannot be used here. The
 * stand-in's MultiTouchController declares it but never throws it.
 */
package org.anddev.andengine.extension.input.touch.exception;

public class MultiTouchException extends Exception {
	private static final long serialVersionUID = 1L;

	public MultiTouchException() {
		super();
	}
}
