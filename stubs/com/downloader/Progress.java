// Stand-in for the PRDownloader library, which no registry here serves (see README).
package com.downloader;

/**
 * Bytes received so far of the whole file (-1 when the server does not say).
 */
public class Progress {

    public final long currentBytes;
    public final long totalBytes;

    Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
