/*
 * Turns a Recent into one inserted row for RecentDaoImpl.insert. bind fills the eleven
 * placeholders in the same order as the column list in createQuery, binding NULL for each absent
 * text field and binding the long createAt directly.
 */
package uk.co.draronia.twittervideodownloader.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class RecentInsertionAdapter extends EntityInsertionAdapter<Recent> {
    final RecentDaoImpl dao;

    RecentInsertionAdapter(RecentDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    // SQL used for each insert.
    @Override
    public String createQuery() {
        // With OR ABORT, a duplicate recentId fails the statement instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `Recent`(`recentId`,`tweetUrl`,`resolution`,`videoUrl`,`userName`,`userAvatar`,`path`,`videoName`,`videoSize`,`thumbnail`,`createAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Recent value) {
        // Placeholders are 1-based, so the nth column in the list binds at index n. A null
        // recentId still reaches SQLite here, where the NOT NULL key column makes the insert fail.
        if (value.getRecentId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getRecentId());
        }

        if (value.getTweetUrl() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getTweetUrl());
        }

        if (value.getResolution() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getResolution());
        }

        if (value.getVideoUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getVideoUrl());
        }

        if (value.getUserName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getUserName());
        }

        if (value.getUserAvatar() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getUserAvatar());
        }

        if (value.getPath() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getPath());
        }

        if (value.getVideoName() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, value.getVideoName());
        }

        if (value.getVideoSize() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, value.getVideoSize());
        }

        if (value.getThumbnail() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, value.getThumbnail());
        }

        // createAt is a primitive and never null, so an unset value binds as 0.
        statement.bindLong(11, value.getCreateAt());
    }
}
