/*
 * Declares the factory that turns a file name into a Music or Sound object.
 */
package org.dravatix.framework;

public interface Audio {
    
	public Music newMusic(String file);
    
	public Sound newSound(String file);
	

}
