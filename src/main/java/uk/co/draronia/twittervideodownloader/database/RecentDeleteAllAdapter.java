/*
 * Supplies the shared prepared statement that RecentDaoImpl.deleteAll acquires, runs and releases
 * to empty the Recent table.
 */
package uk.co.draronia.twittervideodownloader.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RecentDeleteAllAdapter extends SharedSQLiteStatement {
    final RecentDaoImpl dao;

    RecentDeleteAllAdapter(RecentDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    // SQL of the shared statement.
    @Override
    public String createQuery() {
        return "DELETE FROM Recent";
    }
}
