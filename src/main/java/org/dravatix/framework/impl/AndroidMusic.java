/*
 * Wraps one MediaPlayer per music asset, prepared in the constructor, and tracks in isPrepared
 * whether start may be called. Stop leaves the player needing a new prepare, which play does
 * first, and isStopped reports that state.
 */
package org.dravatix.framework.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import org.dravatix.framework.Music;

/**
 * Music streamed by a MediaPlayer from an asset; stop leaves it unprepared until the next play.
 */
public class AndroidMusic implements Music {
	MediaPlayer mediaPlayer = new MediaPlayer();
	boolean isPrepared = false;

	public AndroidMusic(AssetFileDescriptor assetDescriptor) throws IOException {
		mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
				assetDescriptor.getStartOffset(), assetDescriptor.getLength());
		mediaPlayer.prepare();
		isPrepared = true;
	}

	public void play() {
		if (mediaPlayer.isPlaying())
			return;
		try {
			if (!isPrepared) {
				// After stop the player must be prepared again before start; this prepare blocks
				// the calling thread.
				mediaPlayer.prepare();
				isPrepared = true;
			}
			mediaPlayer.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		mediaPlayer.stop();
		isPrepared = false;
	}

	public void pause() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public void dispose() {
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		// A released player can't be used again, so no other method may follow dispose.
		mediaPlayer.release();
	}

	public boolean isLooping() {
		return mediaPlayer.isLooping();
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public boolean isStopped() {
		return !isPrepared;
	}
}
