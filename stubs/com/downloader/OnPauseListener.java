package com.downloader;

// Stand-in for PRDownloader, which no registry here serves (see README).
public interface OnPauseListener {

    void onPause();
}
