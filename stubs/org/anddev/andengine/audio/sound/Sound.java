/*
 * Stand-in for AndEngine GLES1's Sound: a short clip from an asset. play() is the plain stand-in of
 * the device's audio: it does nothing else. The volume is kept only.
 */
package org.anddev.andengine.audio.sound;

public class Sound {
	private final String mAssetPath;
	private float mVolume = 1;

	Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public void play() {
	}
}
