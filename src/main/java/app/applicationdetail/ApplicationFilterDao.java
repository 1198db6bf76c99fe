/*
 * Stores and reads one filter selection per job in the ApplicationFilterData table through Room.
 * Writes go through a reusable insert adapter and a shared delete statement, each wrapped in its
 * own transaction. Reads either query once on the calling thread or return LiveData that re-runs
 * the same query whenever that table is invalidated. Both read paths map only the first matching
 * row to a FilterData, turning the stored integer flag back into a boolean, and yield null when no
 * row matches.
 */
package app.applicationdetail;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ApplicationFilterDao implements ApplicationFilterDataAccess {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<FilterData> insertionAdapter;

    private final SharedSQLiteStatement deleteAdapter;

    public ApplicationFilterDao(RoomDatabase database) {
        this.database = database;
        // Built once per DAO and reused on every insert; it binds jobId, the code as filterId and
        // the group flag in column order.
        this.insertionAdapter = new EntityInsertionAdapter<FilterData>(database) {
            @Override
            protected String createQuery() {
                // With OR REPLACE, an insert that conflicts with an existing row's constraint
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `ApplicationFilterData` (`jobId`,`filterId`,`isFilterGroup`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FilterData value) {
                statement.bindLong(1, value.getJobId());
                statement.bindString(2, value.getCode());
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the read paths
                // treat any non-zero value as true.
                long tmp = (value.isFilterGroup() ? 1 : 0);
                statement.bindLong(3, tmp);
            }
        };

        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this empties the whole table, not just one job's
                // row.
                final String query = "DELETE from ApplicationFilterData";
                return query;
            }
        };
    }

    /**
     * No converter classes are needed because every column is an int, text or a 0/1 flag.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        try {
            this.database.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the shared statement even when the delete or
            // transaction throws, so later deleteAll calls can reuse it.
            this.deleteAdapter.release(stmt);
        }
    }

    @Override
    public LiveData<FilterData> observeByJobId(int jobId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ApplicationFilterData WHERE jobId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jobId);
        // The LiveData calls the callable again on each invalidation of ApplicationFilterData;
        // false means the query is not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ApplicationFilterData"}, false, new Callable<FilterData>() {
            @Override
            protected void finalize() {
                // Every re-run of call() uses the same bound query, so it is released only when
                // the callable is garbage-collected, not after each query.
                _statement.release();
            }

            @Override
            public FilterData call() throws Exception {
                final Cursor _cursor = DBUtil.query(ApplicationFilterDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
                    final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
                    final int _cursorIndexOfIsFilterGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterGroup");
                    final FilterData _result;
                    // Only the first row is read; for example, jobId 7 with no stored row gives
                    // observers a null FilterData.
                    if (_cursor.moveToFirst()) {
                        final int _tmpJobId;
                        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
                        final String _tmpFilterId;
                        _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
                        final boolean _tmpIsFilterGroup;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFilterGroup);
                        _tmpIsFilterGroup = _tmp != 0;
                        _result = new FilterData(_tmpJobId, _tmpFilterId, _tmpIsFilterGroup);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void insert(final FilterData filterData) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(filterData);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public FilterData getByJobId(int jobId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ApplicationFilterData WHERE jobId = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, jobId);
        // Unlike observeByJobId, this runs the query at once on the caller's thread.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
            final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filterId");
            final int _cursorIndexOfIsFilterGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isFilterGroup");
            final FilterData _result;
            if (_cursor.moveToFirst()) {
                final int _tmpJobId;
                _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
                final String _tmpFilterId;
                _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
                final boolean _tmpIsFilterGroup;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFilterGroup);
                _tmpIsFilterGroup = _tmp != 0;
                _result = new FilterData(_tmpJobId, _tmpFilterId, _tmpIsFilterGroup);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // This statement serves only this one call, so it is released right after the cursor
            // is closed.
            _statement.release();
        }
    }
}
