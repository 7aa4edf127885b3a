package com.syveria.elearning.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Page implements Serializable {

    @SerializedName("pageID")
    @Expose
    private String pageID = "";
    @SerializedName("contents")
    @Expose
    private ArrayList<Content> contents = new ArrayList<>();
    @SerializedName("audio")
    @Expose
    private ArrayList<Media> audio = new ArrayList<>();

    /**
     * Set on the device once the page has been shown; the end quiz needs the last page read.
     */
    private boolean isRead;

    public String getPageID() {
        return pageID;
    }

    public ArrayList<Content> getContents() {
        return contents;
    }

    public ArrayList<Media> getAudio() {
        return audio;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
