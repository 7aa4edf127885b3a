package com.syveria.elearning.common;

import android.app.Application;

import com.syveria.elearning.db.SavedUser;

/**
 * Holds the user who logged in, for every screen after the login.
 */
public class MyApplication extends Application {

    private static SavedUser savedUser;

    public static SavedUser getSavedUser() {
        return savedUser;
    }

    public static void setSavedUser(SavedUser savedUser) {
        MyApplication.savedUser = savedUser;
    }
}
