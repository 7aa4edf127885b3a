/*
 * A page's content block as the server sends it: an image reference and a video. imageLocation and
 * imageSaved are set on the device; since a plain Gson keeps every field, they are saved with the
 * user's JSON.
 */
package com.syveria.elearning.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Content implements Serializable {

    @SerializedName("image")
    @Expose
    private String image = "";
    /**
     * The field defaults to an empty Media, so it is non-null when the server leaves the key out.
     */
    @SerializedName("video")
    @Expose
    private Media video = new Media();

    /**
     * Where DownloadService stored the image; empty until it is saved.
     */
    private String imageLocation = "";
    /**
     * This is written through its setter; no getter reads it here.
     */
    private boolean imageSaved;

    public String getImage() {
        return image;
    }

    public Media getVideo() {
        return video;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public void setImageSaved(boolean imageSaved) {
        this.imageSaved = imageSaved;
    }
}
