/*
 * Room database with the single Items table at schema version 1; dataDao exposes its queries.
 */
package com.lannedor.randomvideocallapp.roomdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Items.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DataDao dataDao();
}
