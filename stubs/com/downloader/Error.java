// Stand-in for the PRDownloader library, which no registry here serves (see README).
package com.downloader;

/**
 * Tells a listener that its download failed; the app reads nothing more from it.
 */
public class Error {
}
