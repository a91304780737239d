// Stand-in for PRDownloader (com.downloader): one download, run on a worker thread; its callbacks arrive on the main thread.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {
    private static int lastId;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    /**
     * Stored but never called: this stub has no pause or resume, which PRDownloader offers.
     */
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private volatile Call call;
    private volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        PRDownloader.running.add(this);
        new Thread(this::download, "PRDownloader").start();
        // Ids here count up from 1 within the process; PRDownloader derives the id from the url,
        // folder and file name.
        return ++lastId;
    }

    void cancel() {
        cancelled = true;
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    private void download() {
        File file = new File(dirPath, fileName);
        try {
            new File(dirPath).mkdirs();
            if (onStartOrResumeListener != null) {
                handler.post(() -> onStartOrResumeListener.onStartOrResume());
            }
            call = PRDownloader.client.newCall(new Request.Builder().url(url).build());
            if (cancelled) {
                throw new IOException("cancelled");
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                long totalBytes = body.contentLength();
                long currentBytes = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        currentBytes += read;
                        if (onProgressListener != null) {
                            Progress progress = new Progress(currentBytes, totalBytes);
                            handler.post(() -> onProgressListener.onProgress(progress));
                        }
                    }
                }
            }
            handler.post(() -> onDownloadListener.onDownloadComplete());
        } catch (IOException e) {
            file.delete();
            if (cancelled) {
                if (onCancelListener != null) {
                    handler.post(() -> onCancelListener.onCancel());
                }
            } else {
                handler.post(() -> onDownloadListener.onError(new Error()));
            }
        } finally {
            PRDownloader.running.remove(this);
        }
    }
}
