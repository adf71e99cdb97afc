/*
 * Stand-in for AndEngine GLES1's Rectangle: a plain shape given by its top-left corner and size.
 * The physics stand-in reads it to place circle bodies.
 */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

public class Rectangle extends Shape {
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
