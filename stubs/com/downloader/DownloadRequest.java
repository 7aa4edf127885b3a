// Stand-in for the PRDownloader library, which no registry here serves (see README).
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download of a URL into dirPath/fileName. The file is written under a temporary name and
 * renamed when complete, so a failed download never stands under the final name. Nothing here
 * pauses or cancels a download, so those listeners are never called.
 */
public class DownloadRequest {

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;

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
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        PRDownloader.executor.execute(() -> {
            if (onStartOrResumeListener != null) {
                mainHandler.post(onStartOrResumeListener::onStartOrResume);
            }
            try {
                download();
                mainHandler.post(listener::onDownloadComplete);
            } catch (IOException | RuntimeException e) {
                // Every failure, an HTTP status or an I/O or runtime error, reaches the listener
                // as a bare Error, whereas the library's Error tells server errors apart from
                // connection errors.
                mainHandler.post(() -> listener.onError(new Error()));
            }
        });
        return (url + dirPath + fileName).hashCode();
    }

    private void download() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(PRDownloader.config.connectTimeout);
        connection.setReadTimeout(PRDownloader.config.readTimeout);
        try {
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File dir = new File(dirPath);
            // Another download may create the same folders at the same time.
            dir.mkdirs();
            if (!dir.isDirectory()) {
                throw new IOException("Cannot create " + dir);
            }
            File part = new File(dir, fileName + ".part");
            long total = connection.getContentLengthLong();
            long current = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    current += read;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(current, total);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            File file = new File(dir, fileName);
            if (!part.renameTo(file)) {
                part.delete();
                throw new IOException("Cannot write " + file);
            }
        } finally {
            connection.disconnect();
        }
    }
}
