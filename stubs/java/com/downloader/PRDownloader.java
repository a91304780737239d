// Stand-in for PRDownloader (com.downloader): downloads a url to a file with OkHttp.
package com.downloader;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PRDownloader {

    static OkHttpClient client;
    static final List<DownloadRequest> running = new CopyOnWriteArrayList<>();

    /**
     * Only the two timeouts of the config are read; the context is ignored.
     */
    public static void initialize(Context context, PRDownloaderConfig config) {
        client = new OkHttpClient.Builder()
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancelAll() {
        for (DownloadRequest request : running) {
            request.cancel();
        }
    }
}
