/*
 * The server's reply to an upload, read by Gson from the msg key.
 */
package com.syveria.elearning.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadResponse {
    @SerializedName("msg")
    @Expose
    private String msg;

    /**
     * The result is null when the reply has no msg key.
     */
    public String getMsg() {
        return msg;
    }
}
