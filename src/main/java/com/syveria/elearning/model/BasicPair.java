package com.syveria.elearning.model;

import java.io.Serializable;

/**
 * A code (key) and the text shown for it (value). A new pair holds empty strings.
 */
public class BasicPair implements Serializable {

    private String key = "";
    private String value = "";

    public BasicPair() {
    }

    public BasicPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
