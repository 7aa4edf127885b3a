/*
 * Room database holding SavedUser rows in the file elearning.db. It gives one process-wide
 * instance through getDatabase. destroyInstance drops that reference, so the next getDatabase
 * builds a new one.
 */
package com.syveria.elearning.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {SavedUser.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase instance;

    public abstract SavedUserDao savedUserDao();

    // The method is synchronized so concurrent first calls create one instance; the application
    // context keeps the database from holding an activity.
    public static synchronized AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "elearning.db").build();
        }
        return instance;
    }

    // This only forgets the reference and does not close the database.
    public static synchronized void destroyInstance() {
        instance = null;
    }
}
