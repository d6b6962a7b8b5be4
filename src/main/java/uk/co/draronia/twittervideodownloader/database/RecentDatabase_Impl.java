/*
 * Concrete Room database for recent.db. createOpenHelper wraps RecentDatabaseOpenHelper in a
 * RoomOpenHelper and builds the SQLite helper from the configured factory. getRecentDao lazily
 * creates one RecentDaoImpl shared by all callers. clearAllTables empties Recent inside a
 * transaction.
 */
package uk.co.draronia.twittervideodownloader.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentDatabase_Impl extends RecentDatabase {
    private volatile RecentDao _recentDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash is the identity hash, which must equal the value written in
        // createAllTables; the delegate receives schema version 1.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RecentDatabaseOpenHelper(this, 1), "cb3d602d7a2049e412c7af602f0ccfe0", "9c467e8e8775019690add9bebf25512f");
        final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _config = _builder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_config);
        return _helper;
    }

    // Builds the invalidation tracker for the Recent table.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Recent");
    }

    @Override
    public RecentDao getRecentDao() {
        // The volatile field lets the common path skip locking, and the second check under the
        // lock stops two threads from each creating a DAO.
        if (_recentDao != null) {
            return _recentDao;
        } else {
            synchronized (this) {
                if (_recentDao == null) {
                    _recentDao = new RecentDaoImpl(this);
                }
                return _recentDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Getting the writable database opens it if needed, which runs the open-helper hooks
        // before the delete.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `Recent`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    // The open-helper delegate reaches RoomDatabase's protected members through these two.
    List<Callback> callbacks() {
        return mCallbacks;
    }

    void open(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
