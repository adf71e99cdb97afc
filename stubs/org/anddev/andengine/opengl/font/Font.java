/*
 * Stand-in for AndEngine GLES1's Font: a typeface at a size and colour. It measures text with an
 * android.graphics.Paint so that a Text knows its size; nothing is drawn.
 */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Texture mTexture;
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;
	private final Paint mPaint;

	Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
	}

	/** The height of one line: the font's ascent to descent, or its size if the metrics are empty. */
	public float getLineHeight() {
		final Paint.FontMetrics metrics = this.mPaint.getFontMetrics();
		final float height = metrics == null ? 0 : metrics.descent - metrics.ascent;
		return height > 0 ? height : this.mSize;
	}

	/** The width of one line of text in this font. */
	public float getStringWidth(final String pText) {
		return this.mPaint.measureText(pText);
	}
}
