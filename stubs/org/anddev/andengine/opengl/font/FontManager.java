/*
 * Stand-in for AndEngine GLES1's FontManager: keeps the fonts the game loads. There is no GPU to
 * upload their glyphs to.
 */
package org.anddev.andengine.opengl.font;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class FontManager {
	private final Set<Font> mFonts = Collections.synchronizedSet(new LinkedHashSet<Font>());

	public void loadFont(final Font pFont) {
		this.mFonts.add(pFont);
	}
}
