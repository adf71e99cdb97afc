/*
 * Stand-in for AndEngine GLES1's HorizontalAlign: how the lines of a Text line up.
 */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT,
	CENTER,
	RIGHT
}
