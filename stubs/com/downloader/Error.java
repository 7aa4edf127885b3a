// Stand-in for the PRDownloader library, which no registry here serves (see README).
package com.downloader;

/**
 * Why a download failed.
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
