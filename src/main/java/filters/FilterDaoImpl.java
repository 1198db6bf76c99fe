/*
 * Implements FilterDao with Room's runtime helpers over the JobOpeningFilterData table. insert
 * writes through a prepared INSERT OR REPLACE inside a transaction, and deleteAllStates empties
 * the table through a shared statement. getByType and observeByType run the same select by
 * filterType and map its first row through readFirst. observeByType hands the query to Room's
 * invalidation tracker, so the LiveData runs it again when the table changes.
 */
package filters;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import hiring.filters.FilterDao;
import hiring.filters.FilterOption;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * FilterDao over the JobOpeningFilterData table, in the form of the other hiring DAOs.
 */
public final class FilterDaoImpl extends FilterDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<FilterOption> insertionAdapter;

    /**
     * One compiled DELETE reused across calls; each use acquires it and releases it around the
     * transaction.
     */
    private final SharedSQLiteStatement deleteAdapter;

    public FilterDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FilterOption>(database) {
            @Override
            protected String createQuery() {
                // A row that conflicts on a unique key is replaced rather than rejected, so
                // storing a filter again under the same key overwrites it.
                return "INSERT OR REPLACE INTO `JobOpeningFilterData` (`filterType`,`filterId`,`isFilterGroup`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FilterOption value) {
                statement.bindLong(1, value.getFilterType());
                statement.bindString(2, value.getFilterId());
                // The boolean is stored as 1 or 0; readFirst treats any nonzero value as true.
                statement.bindLong(3, value.isFilterGroup() ? 1 : 0);
            }
        };

        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE from JobOpeningFilterData";
            }
        };
    }

    /**
     * Every column is an int, a string or a boolean stored as an integer, so no type converters
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final FilterOption filterOption) {
        this.database.assertNotSuspendingTransaction();
        // If insert throws, endTransaction runs without setTransactionSuccessful and the write is
        // rolled back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(filterOption);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAllStates() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        try {
            this.database.beginTransaction();
            try {
                // Removes the rows of every filter type at once; afterwards
                // FilterDao.getFilterOption falls back to each list's default.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // The outer finally returns the shared statement even when the transaction fails.
            this.deleteAdapter.release(stmt);
        }
    }

    @Override
    public FilterOption getByType(int filterType) {
        // A pooled query with one argument, released in the finally once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM JobOpeningFilterData WHERE filterType = ?", 1);
        _statement.bindLong(1, filterType);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            return readFirst(_cursor);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<FilterOption> observeByType(int filterType) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM JobOpeningFilterData WHERE filterType = ?", 1);
        _statement.bindLong(1, filterType);
        // Room runs call again on its query executor while the LiveData is observed and
        // JobOpeningFilterData has changed; false means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"JobOpeningFilterData"}, false, new Callable<FilterOption>() {
            @Override
            protected void finalize() {
                // The statement is kept for every rerun and goes back to the pool only when the
                // callable is garbage collected.
                _statement.release();
            }

            @Override
            public FilterOption call() throws Exception {
                final Cursor _cursor = DBUtil.query(FilterDaoImpl.this.database, _statement, false, null);
                try {
                    return readFirst(_cursor);
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * The first row of the cursor, or null when it has none.
     */
    private static FilterOption readFirst(Cursor cursor) {
        // Column indexes are resolved before the row check, so a missing column throws even when
        // the result is empty.
        final int indexOfFilterType = CursorUtil.getColumnIndexOrThrow(cursor, "filterType");
        final int indexOfFilterId = CursorUtil.getColumnIndexOrThrow(cursor, "filterId");
        final int indexOfIsFilterGroup = CursorUtil.getColumnIndexOrThrow(cursor, "isFilterGroup");
        if (!cursor.moveToFirst()) {
            return null;
        }
        // A row (0, "ALL", 1) becomes FilterOption(0, "ALL", true).
        return new FilterOption(cursor.getInt(indexOfFilterType), cursor.getString(indexOfFilterId),
                cursor.getInt(indexOfIsFilterGroup) != 0);
    }
}
