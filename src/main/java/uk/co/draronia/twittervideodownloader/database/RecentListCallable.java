/*
 * Runs the query built by RecentDaoImpl.getAllRecents and maps each cursor row to a Recent. RxJava
 * calls call() on the thread the Single is subscribed on, and does so again for each subscription.
 * The cursor is closed in finally. The pooled RoomSQLiteQuery is returned only when this object is
 * finalized, so it stays valid for repeat subscriptions.
 */
package uk.co.draronia.twittervideodownloader.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
class RecentListCallable implements Callable<List<Recent>> {
    final RecentDaoImpl dao;
    final RoomSQLiteQuery query;

    RecentListCallable(RecentDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<Recent> call() throws Exception {
        final Cursor result = DBUtil.query(dao.database, query, false);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // IllegalArgumentException, which fails the whole read.
            final int __db_cursor_index_recentId = CursorUtil.getColumnIndexOrThrow(result, "recentId");
            final int __db_cursor_index_tweetUrl = CursorUtil.getColumnIndexOrThrow(result, "tweetUrl");
            final int __db_cursor_index_resolution = CursorUtil.getColumnIndexOrThrow(result, "resolution");
            final int __db_cursor_index_videoUrl = CursorUtil.getColumnIndexOrThrow(result, "videoUrl");
            final int __db_cursor_index_userName = CursorUtil.getColumnIndexOrThrow(result, "userName");
            final int __db_cursor_index_userAvatar = CursorUtil.getColumnIndexOrThrow(result, "userAvatar");
            final int __db_cursor_index_path = CursorUtil.getColumnIndexOrThrow(result, "path");
            final int __db_cursor_index_videoName = CursorUtil.getColumnIndexOrThrow(result, "videoName");
            final int __db_cursor_index_videoSize = CursorUtil.getColumnIndexOrThrow(result, "videoSize");
            final int __db_cursor_index_thumbnail = CursorUtil.getColumnIndexOrThrow(result, "thumbnail");
            final int __db_cursor_index_createAt = CursorUtil.getColumnIndexOrThrow(result, "createAt");
            // The list is sized from the row count, so an empty table returns an empty list, never
            // null.
            final List _result = new ArrayList(result.getCount());
            while (result.moveToNext()) {
                final Recent _item;
                _item = new Recent();
                final String _tmpRecentId;
                // getString returns null for a NULL column, so absent text fields come back as
                // null on the Recent.
                _tmpRecentId = result.getString(__db_cursor_index_recentId);
                _item.setRecentId(_tmpRecentId);
                final String _tmpTweetUrl;
                _tmpTweetUrl = result.getString(__db_cursor_index_tweetUrl);
                _item.setTweetUrl(_tmpTweetUrl);
                final String _tmpResolution;
                _tmpResolution = result.getString(__db_cursor_index_resolution);
                _item.setResolution(_tmpResolution);
                final String _tmpVideoUrl;
                _tmpVideoUrl = result.getString(__db_cursor_index_videoUrl);
                _item.setVideoUrl(_tmpVideoUrl);
                final String _tmpUserName;
                _tmpUserName = result.getString(__db_cursor_index_userName);
                _item.setUserName(_tmpUserName);
                final String _tmpUserAvatar;
                _tmpUserAvatar = result.getString(__db_cursor_index_userAvatar);
                _item.setUserAvatar(_tmpUserAvatar);
                final String _tmpPath;
                _tmpPath = result.getString(__db_cursor_index_path);
                _item.setPath(_tmpPath);
                final String _tmpVideoName;
                _tmpVideoName = result.getString(__db_cursor_index_videoName);
                _item.setVideoName(_tmpVideoName);
                final String _tmpVideoSize;
                _tmpVideoSize = result.getString(__db_cursor_index_videoSize);
                _item.setVideoSize(_tmpVideoSize);
                final String _tmpThumbnail;
                _tmpThumbnail = result.getString(__db_cursor_index_thumbnail);
                _item.setThumbnail(_tmpThumbnail);
                final long _tmpCreateAt;
                _tmpCreateAt = result.getLong(__db_cursor_index_createAt);
                _item.setCreateAt(_tmpCreateAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing here releases the cursor whether the mapping finishes or throws.
            result.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
