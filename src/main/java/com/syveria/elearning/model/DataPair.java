/*
 * Generic key-value holder whose key is fixed at construction and whose value can be replaced.
 */
package com.syveria.elearning.model;

import java.io.Serializable;

public class DataPair<K, V> implements Serializable {

    private K key;
    private V value;

    public DataPair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    /**
     * Only the value is mutable.
     */
    public void setValue(V value) {
        this.value = value;
    }
}
