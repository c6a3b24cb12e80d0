/*
 * Builds the game's Music and Sound objects from asset files. Each music file gets its own
 * AndroidMusic, while every sound shares the one SoundPool made in the constructor and is known by
 * the id that load returns. Both loaders close the asset descriptor on leaving and rethrow an
 * IOException unchecked, with the file name in the message.
 */
package org.dravatix.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

import org.dravatix.framework.Audio;
import org.dravatix.framework.Music;
import org.dravatix.framework.Sound;

/**
 * Music played by a MediaPlayer each, and sounds loaded into one SoundPool, from the assets.
 */
public class AndroidAudio implements Audio {
	AssetManager assets;
	SoundPool soundPool;

	public AndroidAudio(AndroidGame game) {
		this.assets = game.getAssets();
		// Up to 20 sounds can play at once, on the music stream that AndroidGame also gives to the
		// volume keys.
		this.soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	public Music newMusic(String file) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(file)) {
			return new AndroidMusic(assetDescriptor);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load music '" + file + "'", e);
		}
	}

	public Sound newSound(String file) {
		try (AssetFileDescriptor assetDescriptor = assets.openFd(file)) {
			return new AndroidSound(soundPool, soundPool.load(assetDescriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + file + "'", e);
		}
	}
}
