/*
 * Each call to getInstance returns a new wrapper, but all wrappers read and write the same private
 * "elearning" file. A flag that was never stored reads as false unless the caller gives another
 * default.
 */
package com.syveria.elearning.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags in SharedPreferences, each under its Key's name.
 */
public class SharedPreferencesEnum {

    public enum Key {
        IS_LOGGED_IN, IS_VISITOR, IS_MAPPED_DATA
    }

    private final SharedPreferences preferences;

    private SharedPreferencesEnum(Context context) {
        preferences = context.getSharedPreferences("elearning", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesEnum getInstance(Context context) {
        return new SharedPreferencesEnum(context);
    }

    public boolean getBoolean(Key key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(Key key, boolean defaultValue) {
        return preferences.getBoolean(key.name(), defaultValue);
    }

    public void put(Key key, boolean value) {
        // apply writes to disk in the background; reads in this process see the new value at once.
        preferences.edit().putBoolean(key.name(), value).apply();
    }
}
