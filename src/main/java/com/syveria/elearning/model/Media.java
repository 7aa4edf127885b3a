package com.syveria.elearning.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An audio or video file of a page: where to fetch it and, once saved, where it lies.
 */
public class Media implements Serializable {

    @SerializedName("url")
    @Expose
    private String url = "";
    @SerializedName("filename")
    @Expose
    private String filename = "";

    private String fileLocation = "";
    private boolean filedSaved;

    public String getUrl() {
        return url;
    }

    public String getFilename() {
        return filename;
    }

    public String getFileLocation() {
        return fileLocation;
    }

    public void setFileLocation(String fileLocation) {
        this.fileLocation = fileLocation;
    }

    public void setFiledSaved(boolean filedSaved) {
        this.filedSaved = filedSaved;
    }
}
