/*
 * Plays and unloads one sound in the shared SoundPool by its id.
 */
package org.dravatix.framework.impl;

import android.media.SoundPool;

import org.dravatix.framework.Sound;

/**
 * Sound loaded into a SoundPool under its id.
 */
public class AndroidSound implements Sound {
	SoundPool soundPool;
	int soundId;

	public AndroidSound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	public void play(float volume) {
		// Same volume on both sides, priority 0, no loop, normal rate.
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}

	public void dispose() {
		soundPool.unload(soundId);
	}
}
