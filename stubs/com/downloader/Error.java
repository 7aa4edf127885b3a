package com.downloader;

/**
 * Stand-in for PRDownloader, which no registry here serves (see README): why a download failed.
 */
public class Error {

    private final Exception cause;

    Error(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return String.valueOf(cause);
    }
}
