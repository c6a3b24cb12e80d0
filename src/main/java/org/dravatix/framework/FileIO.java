/*
 * Declares stream access to bundled assets and to readable and writable files; each call may throw
 * IOException.
 */
package org.dravatix.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface FileIO {
	
	public InputStream readAsset(String file) throws IOException;

	public InputStream readFile(String file) throws IOException;

	public OutputStream writeFile(String file) throws IOException;

}
