/*
 * Copies the first File passed to execute into live.mp4 in the app's files directory, the file the
 * wallpaper engine plays. It then calls the listener on the main thread. Each copy replaces the
 * earlier video, and onCopied runs even when the copy failed with an IOException.
 */
package com.elterix.anime.live.task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LiveCopyToCacheTask extends AsyncTask<File, Void, Void> {

	private Context context;
	private CopyToCacheListener listener;

	public LiveCopyToCacheTask(Context context, CopyToCacheListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Copies in 1 KB chunks and closes the output and then the input through the nested finally
	 * blocks.
	 */
	private String copyFile(File src, File dst) throws IOException {
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dst);
			try {
				// Transfer bytes from in to out
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		return dst.getAbsolutePath();
	}

	public String copyToCache(File src) throws IOException {
		return copyFile(src, new File(context.getFilesDir(), "live.mp4"));
	}

	@Override
	protected Void doInBackground(File... files) {
		try {
			// Only the first argument is used, so execute must be given at least one file.
			copyToCache(files[0]);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		listener.onCopied();
	}

	public interface CopyToCacheListener {
		public void onCopied();
	}
}
