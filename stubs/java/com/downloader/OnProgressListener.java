// Stand-in for PRDownloader (com.downloader): a download callback.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
