/*
 * Opens game files through the Context: readAsset gives read-only streams from the packaged
 * assets, while readFile and writeFile use the app's private files directory, where writeFile
 * replaces any existing file rather than appending to it.
 */
package org.dravatix.framework.impl;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.dravatix.framework.FileIO;

/**
 * Assets from the apk, and read/write files in the app's own files directory.
 */
public class AndroidFileIO implements FileIO {
	Context context;

	public AndroidFileIO(Context context) {
		this.context = context;
	}

	public InputStream readAsset(String file) throws IOException {
		return context.getAssets().open(file);
	}

	public InputStream readFile(String file) throws IOException {
		return context.openFileInput(file);
	}

	public OutputStream writeFile(String file) throws IOException {
		return context.openFileOutput(file, Context.MODE_PRIVATE);
	}
}
