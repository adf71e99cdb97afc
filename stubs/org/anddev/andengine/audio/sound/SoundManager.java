/*
 * Stand-in for AndEngine GLES1's SoundManager: the engine's owner of sounds. There is no audio
 * device here, so it only keeps the sounds made for it.
 */
package org.anddev.andengine.audio.sound;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundManager {
	private final List<Sound> mSounds = new CopyOnWriteArrayList<Sound>();

	void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}
}
