// Stand-in for the PRDownloader download manager (not served by the registries here): downloads
// over HTTP with OkHttp into the directory and file name given, on a background thread, and
// reports start, progress, completion and errors on the main thread.
package com.downloader;

import android.content.Context;

public final class PRDownloader {
    static PRDownloaderConfig config;

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
