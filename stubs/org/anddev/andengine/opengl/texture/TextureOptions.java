/*
 * Stand-in for AndEngine GLES1's TextureOptions: how a texture is filtered and blended when drawn.
 * Drawing is not rebuilt, so the options are only named values.
 */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);

	private final boolean mBilinear;
	private final boolean mPremultiplyAlpha;

	private TextureOptions(final boolean pBilinear, final boolean pPremultiplyAlpha) {
		this.mBilinear = pBilinear;
		this.mPremultiplyAlpha = pPremultiplyAlpha;
	}
}
