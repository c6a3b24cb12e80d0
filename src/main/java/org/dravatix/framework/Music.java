/*
 * Declares a track that can be played, paused, stopped, looped, set to a volume, queried for its
 * state and disposed.
 */
package org.dravatix.framework;

public interface Music {
	
	public void play();

	public void stop();

	public void pause();

	public void setLooping(boolean looping);

	public void setVolume(float volume);
	
	public void dispose();
	
	public boolean isLooping();

	public boolean isPlaying();

	public boolean isStopped();

}
