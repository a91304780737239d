/*
 * Copies a chosen file in the background to "photo_temp" plus the source's extension in the app's
 * files directory. It then hands the new path to the listener on the main thread. If the copy
 * fails, resultPath stays null and the listener receives null.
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

public class LiveCopyFileTask extends AsyncTask<Void, Void, Void> {

	private Context context;
	private File sourceFile;
	private OnCopyFileListener listener;
	private String resultPath;

	public LiveCopyFileTask(Context context, File f, OnCopyFileListener listener) {
		this.context = context;
		this.listener = listener;
		this.sourceFile = f;
	}

	/**
	 * Copies in 1 KB chunks and replaces any existing dst. The nested finally blocks close the
	 * output and then the input, even when a read or write throws.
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

	public String copyToTemp(File src) throws IOException {
		// The extension runs from the last "." in the full path, so "/x/clip.mp4" gives ".mp4". A
		// path with no dot makes lastIndexOf return -1, and substring then throws.
		String format = src.getAbsolutePath().substring(src.getAbsolutePath().lastIndexOf("."));
		return copyFile(src, new File(context.getFilesDir(), "photo_temp" + format));
	}

	@Override
	protected Void doInBackground(Void... voids) {
		try {
			resultPath = copyToTemp(sourceFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		listener.onFileCopied(resultPath);
	}

	public interface OnCopyFileListener {
		public void onFileCopied(String path);
	}
}
