/*
 * Keeps one Room database per process for the locations and categories tables and hands out its
 * DAO.
 */
package com.galdevan.squareloyalty.square.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galdevan.squareloyalty.square.model.SquareCategoryEntry;
import com.galdevan.squareloyalty.square.model.SquareLocationEntry;

/**
 * The app's database. AppDatabase_Impl is Room's code for it.
 */
@Database(entities = {SquareLocationEntry.class, SquareCategoryEntry.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "square_loyalty.db";
    // volatile, so a thread that sees it non-null also sees the fully built database.
    private static volatile AppDatabase sInstance;

    public static AppDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppDatabase.class) {
                if (sInstance == null) {
                    // Checked again under the lock so that two threads racing past the first check
                    // build only one database; the application context keeps the database from
                    // holding on to an activity.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return sInstance;
    }

    public abstract LocationDao locationDao();
}
