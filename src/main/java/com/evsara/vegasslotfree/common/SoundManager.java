/*
 * Lazily created singleton over the shared sound engine for background music: initialize starts
 * R.raw.background looping, pauseMusic pauses it and stopMusic releases every sound. initialize
 * needs the director attached to an activity.
 */
package com.evsara.vegasslotfree.common;

import com.zallavel.farmlifeslots.R;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	private static SoundManager sharedSoundManager;

	public static SoundManager sharedSoundManager() {
		if (sharedSoundManager == null) sharedSoundManager = new SoundManager();
		return sharedSoundManager;
	}

	public void initialize() {
		SoundEngine.sharedEngine().playSound(CCDirector.sharedDirector().getActivity(), R.raw.background, true);
	}

	public void pauseMusic() {
		SoundEngine.sharedEngine().pauseSound();
	}

	public void stopMusic() {
		SoundEngine.sharedEngine().realesAllSounds();
	}
}
