/*
 * Implements the Room database for three tables. createOpenHelper wires a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema, and forwards lifecycle events to the
 * registered callbacks. onOpen stores the opened database and starts the invalidation tracker,
 * which watches the same three tables named in createInvalidationTracker. clearAllTables deletes
 * their rows in one transaction and then compacts the file. Each DAO getter builds its
 * implementation on the first call and returns that cached instance afterwards, guarded by the
 * database's own monitor.
 */
package com.syrero.hiring_library;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.applicationdetail.ApplicationFilterDataAccess;
import app.applicationdetail.ApplicationFilterDao;
import app.applicationdetail.ApplicationSortDataAccess;
import app.applicationdetail.ApplicationSortDao;

import hiring.filters.FilterDao;
import filters.FilterDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HiringDatabase_Impl extends HiringDatabase {
    // Cache for getInterviewDao, holding an ApplicationSortDao once built. It is volatile so that
    // a thread reading it outside the synchronized block sees a fully constructed object.
    private volatile ApplicationSortDataAccess applicationDao;

    // Cache for getCandidateDao, holding an ApplicationFilterDao once built.
    private volatile ApplicationFilterDataAccess sortDao;

    // Cache for getFilterDao, holding a FilterDaoImpl once built.
    private volatile FilterDao jobFilterDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observes ApplicationSortData, JobOpeningFilterData and ApplicationFilterData. The two
        // empty maps register no shadow tables and no views, so only changes to these three names
        // reach observers.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ApplicationSortData","JobOpeningFilterData","ApplicationFilterData");
    }

    @Override
    public void clearAllTables() {
        // Required by RoomDatabase: empties the three tables in one transaction.
        super.assertNotMainThread();
        // Opened only after the main-thread check above, since getting a writable connection and
        // deleting rows may block.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction, so a failure in any of them leaves all
            // three tables as they were.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ApplicationSortData`");
            _db.execSQL("DELETE FROM `JobOpeningFilterData`");
            _db.execSQL("DELETE FROM `ApplicationFilterData`");
            // Marks the transaction for commit; if a DELETE throws first, this is skipped and
            // endTransaction rolls everything back.
            super.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, so the transaction is always ended.
            super.endTransaction();
            // Forces a full WAL checkpoint so the deletions reach the main database file. The
            // returned cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when an outer transaction is still
            // open the file is left uncompacted.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1. The first hash string is the identity hash that createAllTables writes
        // into room_master_table and that RoomOpenHelper compares on open; the second is an
        // older-form hash it also accepts.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The primary keys allow one row per jobId in ApplicationSortData and
                // ApplicationFilterData, and one per filterType in JobOpeningFilterData. IF NOT
                // EXISTS leaves existing tables untouched.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationSortData` (`jobId` TEXT NOT NULL, `sortId` TEXT NOT NULL, PRIMARY KEY(`jobId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `JobOpeningFilterData` (`filterType` INTEGER NOT NULL, `filterId` TEXT NOT NULL, `isFilterGroup` INTEGER NOT NULL, PRIMARY KEY(`filterType`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationFilterData` (`jobId` INTEGER NOT NULL, `filterId` TEXT NOT NULL, `isFilterGroup` INTEGER NOT NULL, PRIMARY KEY(`jobId`))");
                // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row, whose
                // identity_hash equals the first hash passed to RoomOpenHelper.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e9223e6149fb60691519f8bf90de4d6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ApplicationSortData`");
                _db.execSQL("DROP TABLE IF EXISTS `JobOpeningFilterData`");
                _db.execSQL("DROP TABLE IF EXISTS `ApplicationFilterData`");
                // Tables are dropped before callbacks hear onDestructiveMigration, so the
                // callbacks see the database already without these tables. A null list means no
                // callbacks were registered.
                final List<? extends RoomDatabase.Callback> _callbacks = HiringDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // A null callback list means none were registered; otherwise each callback is told
                // the database was created.
                final List<? extends RoomDatabase.Callback> _callbacks = HiringDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before user callbacks run, so a
                // callback's onOpen can query or observe these tables with the tracker already
                // initialized.
                HiringDatabase_Impl.this.mDatabase = _db;
                HiringDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = HiringDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before a migration alters tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table is checked the same way. Its expected columns are built as
                // TableInfo.Column, with name, type, notNull, primary key position and default
                // value, with no foreign keys or indices, and compared against TableInfo.read of
                // the live table. For example, jobId here is TEXT, not null and at key position 1,
                // while sortId has position 0 because it is not part of the key.
                final HashMap<String, TableInfo.Column> _columnsApplicationSortData = new HashMap<String, TableInfo.Column>(2);
                _columnsApplicationSortData.put("jobId", new TableInfo.Column("jobId", "TEXT", true, 1, null, 1));
                _columnsApplicationSortData.put("sortId", new TableInfo.Column("sortId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationSortData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApplicationSortData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApplicationSortData = new TableInfo("ApplicationSortData", _columnsApplicationSortData, _foreignKeysApplicationSortData, _indicesApplicationSortData);
                final TableInfo _existingApplicationSortData = TableInfo.read(_db, "ApplicationSortData");
                // The first mismatching table ends validation with false and a message showing the
                // expected and found schema; later tables are not checked.
                if (! _infoApplicationSortData.equals(_existingApplicationSortData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ApplicationSortData(com.syrero.hiring_library.candidates.data.ApplicationSortData).\n"
                            + " Expected:\n" + _infoApplicationSortData + "\n"
                            + " Found:\n" + _existingApplicationSortData);
                }
                final HashMap<String, TableInfo.Column> _columnsJobOpeningFilterData = new HashMap<String, TableInfo.Column>(3);
                _columnsJobOpeningFilterData.put("filterType", new TableInfo.Column("filterType", "INTEGER", true, 1, null, 1));
                _columnsJobOpeningFilterData.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 0, null, 1));
                _columnsJobOpeningFilterData.put("isFilterGroup", new TableInfo.Column("isFilterGroup", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJobOpeningFilterData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesJobOpeningFilterData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoJobOpeningFilterData = new TableInfo("JobOpeningFilterData", _columnsJobOpeningFilterData, _foreignKeysJobOpeningFilterData, _indicesJobOpeningFilterData);
                final TableInfo _existingJobOpeningFilterData = TableInfo.read(_db, "JobOpeningFilterData");
                if (! _infoJobOpeningFilterData.equals(_existingJobOpeningFilterData)) {
                    return new RoomOpenHelper.ValidationResult(false, "JobOpeningFilterData(com.syrero.hiring_library.jobs.data.JobOpeningFilterData).\n"
                            + " Expected:\n" + _infoJobOpeningFilterData + "\n"
                            + " Found:\n" + _existingJobOpeningFilterData);
                }
                final HashMap<String, TableInfo.Column> _columnsApplicationFilterData = new HashMap<String, TableInfo.Column>(3);
                _columnsApplicationFilterData.put("jobId", new TableInfo.Column("jobId", "INTEGER", true, 1, null, 1));
                _columnsApplicationFilterData.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 0, null, 1));
                _columnsApplicationFilterData.put("isFilterGroup", new TableInfo.Column("isFilterGroup", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationFilterData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApplicationFilterData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApplicationFilterData = new TableInfo("ApplicationFilterData", _columnsApplicationFilterData, _foreignKeysApplicationFilterData, _indicesApplicationFilterData);
                final TableInfo _existingApplicationFilterData = TableInfo.read(_db, "ApplicationFilterData");
                if (! _infoApplicationFilterData.equals(_existingApplicationFilterData)) {
                    return new RoomOpenHelper.ValidationResult(false, "ApplicationFilterData(com.syrero.hiring_library.candidates.data.ApplicationFilterData).\n"
                            + " Expected:\n" + _infoApplicationFilterData + "\n"
                            + " Found:\n" + _existingApplicationFilterData);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "1e9223e6149fb60691519f8bf90de4d6", "8e86867345e41c711993a91b2b0b7245");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        // The SQLite helper comes from the configured factory, with openHelper as its callback, so
        // the Delegate methods above run when the file is created, migrated or opened.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto migrations, and a new empty list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Likewise, no AutoMigrationSpec classes are required.
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys each DAO interface to the converter classes reported by the implementation its
        // getter builds; for example, FilterDao maps to FilterDaoImpl.getRequiredConverters().
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ApplicationSortDataAccess.class, ApplicationSortDao.getRequiredConverters());
        _typeConvertersMap.put(FilterDao.class, FilterDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ApplicationFilterDataAccess.class, ApplicationFilterDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ApplicationFilterDataAccess getCandidateDao() {
        // Double-checked locking: the unsynchronized read returns the cached DAO once it exists.
        // On a first call, threads serialize on this; the first creates the ApplicationFilterDao,
        // and any thread queued behind it finds sortDao set and returns the same instance.
        if (sortDao != null) {
            return sortDao;
        } else {
            synchronized(this) {
                if(sortDao == null) {
                    sortDao = new ApplicationFilterDao(this);
                }
                return sortDao;
            }
        }
    }

    @Override
    public ApplicationSortDataAccess getInterviewDao() {
        // Same double-checked pattern, building an ApplicationSortDao into applicationDao.
        if (applicationDao != null) {
            return applicationDao;
        } else {
            synchronized(this) {
                if(applicationDao == null) {
                    applicationDao = new ApplicationSortDao(this);
                }
                return applicationDao;
            }
        }
    }

    @Override
    public FilterDao getFilterDao() {
        // Same double-checked pattern, building a FilterDaoImpl into jobFilterDao.
        if (jobFilterDao != null) {
            return jobFilterDao;
        } else {
            synchronized(this) {
                if(jobFilterDao == null) {
                    jobFilterDao = new FilterDaoImpl(this);
                }
                return jobFilterDao;
            }
        }
    }
}
