// Stand-in for PRDownloader (com.downloader): the downloader's timeouts.
package com.downloader;

public class PRDownloaderConfig {
    final int readTimeout;
    final int connectTimeout;

    private PRDownloaderConfig(int readTimeout, int connectTimeout) {
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int readTimeout;
        private int connectTimeout;

        // read timeout in ms
        public Builder c(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        // connect timeout in ms
        public Builder b(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(readTimeout, connectTimeout);
        }
    }
}
