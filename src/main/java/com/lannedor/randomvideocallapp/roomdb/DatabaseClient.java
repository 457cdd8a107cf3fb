/*
 * Lazily builds the Room database named videos once per process and hands the same instance to
 * every caller.
 */
package com.lannedor.randomvideocallapp.roomdb;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the app's one database.
 */
public class DatabaseClient {
    private static DatabaseClient mInstance;
    private final AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        appDatabase = Room.databaseBuilder(context, AppDatabase.class, "videos").build();
    }

    /**
     * synchronized, so two threads calling at the same moment cannot build two databases.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            // Only the application context is kept, never the caller's activity.
            mInstance = new DatabaseClient(context.getApplicationContext());
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
