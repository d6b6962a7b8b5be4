/*
 * Holds the version-1 schema for Room's RoomOpenHelper, which calls these hooks while opening
 * recent.db. createAllTables builds the tables on first creation, and validateMigration compares
 * the live Recent table with the expected columns after a migration. onOpen hands the opened
 * database to RecentDatabase_Impl before the registered callbacks run. The identity hash written
 * to room_master_table must equal the one RecentDatabase_Impl passes to RoomOpenHelper, or opening
 * fails.
 */
package uk.co.draronia.twittervideodownloader.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
class RecentDatabaseOpenHelper extends RoomOpenHelper.Delegate {
    final RecentDatabase_Impl database;

    /**
     * version goes to RoomOpenHelper.Delegate, and RecentDatabase_Impl passes 1.
     */
    RecentDatabaseOpenHelper(RecentDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates the Recent table and Room's master table.
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match the TableInfo built in validateMigration(), or validation
        // throws on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recent` (`recentId` TEXT NOT NULL, `tweetUrl` TEXT, `resolution` TEXT, `videoUrl` TEXT, `userName` TEXT, `userAvatar` TEXT, `path` TEXT, `videoName` TEXT, `videoSize` TEXT, `thumbnail` TEXT, `createAt` INTEGER NOT NULL, PRIMARY KEY(`recentId`))");
        // room_master_table stores the schema identity hash that RoomOpenHelper reads back and
        // checks on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"cb3d602d7a2049e412c7af602f0ccfe0\")");
    }

    // Drops the Recent table.
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Recent`");
    }

    // Notifies the registered callbacks that the database was created.
    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // The callback list is checked for null, and its size is read once before the loop.
        if (database.callbacks() != null) {
            for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
                database.callbacks().get(_i).onCreate(_db);
            }
        }
    }

    // Keeps the opened database and notifies the registered callbacks.
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // open must come before the callbacks, so the database they receive is already stored as
        // the open handle with invalidation tracking started.
        database.open(_db);
        if (database.callbacks() != null) {
            for (int _i = 0, _size = database.callbacks().size(); _i < _size; _i++) {
                database.callbacks().get(_i).onOpen(_db);
            }
        }
    }

    // Nothing to do before a migration.
    @Override
    public void onPreMigrate(SupportSQLiteDatabase _db) {
    }

    // Cleans up after a migration.
    @Override
    public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
    }

    // Checks that the Recent table matches the expected schema.
    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity of 11 matches the eleven columns of Recent.
        final HashMap<String, TableInfo.Column> _columnsRecent = new HashMap<String, TableInfo.Column>(11);
        // The third argument is NOT NULL and the last is the primary-key position: 1 for recentId,
        // and 0 for every column outside the key.
        _columnsRecent.put("recentId", new TableInfo.Column("recentId", "TEXT", true, 1));
        _columnsRecent.put("tweetUrl", new TableInfo.Column("tweetUrl", "TEXT", false, 0));
        _columnsRecent.put("resolution", new TableInfo.Column("resolution", "TEXT", false, 0));
        _columnsRecent.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", false, 0));
        _columnsRecent.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsRecent.put("userAvatar", new TableInfo.Column("userAvatar", "TEXT", false, 0));
        _columnsRecent.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsRecent.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
        _columnsRecent.put("videoSize", new TableInfo.Column("videoSize", "TEXT", false, 0));
        _columnsRecent.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        // createAt must be NOT NULL here to match the primitive long in Recent and the DDL in
        // createAllTables.
        _columnsRecent.put("createAt", new TableInfo.Column("createAt", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecent = new TableInfo("Recent", _columnsRecent, _foreignKeysRecent, _indicesRecent);
        final TableInfo _existingRecent = TableInfo.read(_db, "Recent");
        // TableInfo.equals compares the name, columns, foreign keys and indices, so any
        // difference, such as a nullable createAt, stops the open with this exception.
        if (!_infoRecent.equals(_existingRecent)) {
            throw new IllegalStateException("Migration didn't properly handle Recent(uk.co.draronia.twittervideodownloader.database.Recent).\n"
                    + " Expected:\n" + _infoRecent + "\n"
                    + " Found:\n" + _existingRecent);
        }
    }
}
