// Stand-in for the PRDownloader library, which no registry here serves (see README).
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}
