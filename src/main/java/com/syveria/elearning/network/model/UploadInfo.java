/*
 * Holds one string that Gson reads from or writes to the JSON key insert_unique_id.
 */
package com.syveria.elearning.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadInfo {
    /**
     * Expose matters only when Gson is built to skip fields without it.
     */
    @SerializedName("insert_unique_id")
    @Expose
    private String insertUniqueId;

    public String getInsertUniqueId() {
        return insertUniqueId;
    }

    public void setInsertUniqueId(String insertUniqueId) {
        this.insertUniqueId = insertUniqueId;
    }
}
