/*
 * Declares a short effect that is played at a volume chosen per call and can be disposed.
 */
package org.dravatix.framework;

public interface Sound {

	public void play(float volume);

	public void dispose();

}
