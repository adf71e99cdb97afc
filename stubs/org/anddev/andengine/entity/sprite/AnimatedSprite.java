/*
 * Stand-in for AndEngine GLES1's AnimatedSprite: a sprite over a tiled region, sized like one
 * tile. Animation is drawing only: the frame duration is kept and no frame changes.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private long mFrameDurationEach;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public AnimatedSprite animate(final long pFrameDurationEach) {
		this.mFrameDurationEach = pFrameDurationEach;
		return this;
	}
}
