/*
 * Stand-in for AndEngine GLES1's TextureManager: keeps the textures the game loads. There is no
 * GPU to upload them to.
 */
package org.anddev.andengine.opengl.texture;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
	private final Set<Texture> mTextures = Collections.synchronizedSet(new LinkedHashSet<Texture>());

	public boolean loadTexture(final Texture pTexture) {
		return this.mTextures.add(pTexture);
	}

	public void loadTextures(final Texture... pTextures) {
		for(final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}
}
