/*
 * Runs the Recent table operations against a RoomDatabase. Each write opens a transaction, marks
 * it successful only after its statement runs, and ends it in finally, so an exception rolls it
 * back. The two deletes reuse shared prepared statements that must be released after use. The read
 * is wrapped in a Single that queries only when subscribed.
 */
package uk.co.draronia.twittervideodownloader.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentDaoImpl implements RecentDao {
    final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement deleteByIdAdapter;

    private final SharedSQLiteStatement deleteAllAdapter;

    public RecentDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new RecentInsertionAdapter(this, database);
        this.deleteByIdAdapter = new RecentDeleteByIdAdapter(this, database);
        this.deleteAllAdapter = new RecentDeleteAllAdapter(this, database);
    }

    @Override
    public void insert(Recent recent) {
        // The insert uses INSERT OR ABORT, so a recentId that already exists makes insert throw
        // and the transaction roll back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(recent);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteById(String id) {
        final SupportSQLiteStatement _stmt = deleteByIdAdapter.acquire();
        // A null id binds NULL, and since recentId is NOT NULL, the comparison with NULL matches
        // no row, so nothing is deleted.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllAdapter.release(_stmt);
        }
    }

    @Override
    public io.reactivex.Single<List<Recent>> getAllRecents() {
        // recentId is a TEXT column, so it sorts as a string in descending order: for example, '9'
        // comes before '10'.
        final String _sql = "SELECT * FROM RECENT ORDER BY RECENT.recentId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return io.reactivex.Single.fromCallable(new RecentListCallable(this, _statement));
    }
}
