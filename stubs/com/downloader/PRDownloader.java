// Stand-in for the PRDownloader library, which no registry here serves (see README).
package com.downloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads run on a small pool of background threads; their listeners are called on the main
 * thread.
 */
public final class PRDownloader {

    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    static final ExecutorService executor = Executors.newFixedThreadPool(3);

    private PRDownloader() {
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    /**
     * Downloads are not recorded here, so there are no old records to drop.
     */
    public static void cleanUp(int days) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
