// Stand-in for the cocos2d engine's sound engine: keeps which sound plays, looping or not, paused or not;
// it plays nothing.
package org.cocos2d.sound;

import android.content.Context;

public class SoundEngine {
	private static SoundEngine sharedEngine;
	private int playingSound;
	private boolean looping, paused;

	public static SoundEngine sharedEngine() {
		if (sharedEngine == null) sharedEngine = new SoundEngine();
		return sharedEngine;
	}

	/** A missing sound resource throws. */
	public void playSound(Context context, int resId, boolean loop) {
		context.getResources().getResourceName(resId);
		playingSound = resId;
		looping = loop;
		paused = false;
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void realesAllSounds() {
		playingSound = 0;
		paused = false;
	}

	public int getPlayingSound() {
		return playingSound;
	}

	public boolean isLooping() {
		return looping;
	}

	public boolean isPaused() {
		return paused;
	}
}
