/*
 * Stand-in for AndEngine GLES1's SoundFactory: makes sounds from assets found under a base path.
 * It opens the asset, so a missing one is an IOException, and reads nothing more.
 */
package org.anddev.andengine.audio.sound;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public final class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String assetPath = sAssetBasePath + pAssetPath;
		// Opening is the check: the clip itself is never decoded or played.
		final InputStream in = pContext.getAssets().open(assetPath);
		in.close();
		final Sound sound = new Sound(assetPath);
		pSoundManager.add(sound);
		return sound;
	}
}
