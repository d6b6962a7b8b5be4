/*
 * Provides one database for the whole process, stored in recent.db. It is built lazily with
 * double-checked locking on the volatile instance, so concurrent first calls build it only once.
 * The application context is used so that no activity is held.
 */
package uk.co.draronia.twittervideodownloader.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class RecentDatabase extends RoomDatabase {
    private static volatile RecentDatabase instance;

    public static RecentDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (RecentDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), RecentDatabase.class, "recent.db").build();
                }
            }
        }
        return instance;
    }

    public abstract RecentDao getRecentDao();
}
