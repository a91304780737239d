// Stand-in for PRDownloader (com.downloader): a download callback.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
