// Stand-in for PRDownloader (com.downloader): a download callback.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
