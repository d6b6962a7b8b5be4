/*
 * Supplies the shared prepared statement for RecentDaoImpl.deleteById, whose single placeholder is
 * bound to the recentId to remove.
 */
package uk.co.draronia.twittervideodownloader.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class RecentDeleteByIdAdapter extends SharedSQLiteStatement {
    final RecentDaoImpl dao;

    RecentDeleteByIdAdapter(RecentDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    // SQL of the shared statement.
    @Override
    public String createQuery() {
        return "DELETE FROM Recent WHERE recentId = ?";
    }
}
