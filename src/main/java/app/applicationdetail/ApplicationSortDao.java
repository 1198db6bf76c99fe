/*
 * Persists one sort selection per job in the ApplicationSortData table through Room, keyed by a
 * string job id. Inserts replace any conflicting row and deleteAll clears the table, each inside
 * its own transaction. getSortByJobId reads on the calling thread and returns the first matching
 * row as a JobSortKey, or null when none exists.
 */
package app.applicationdetail;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class ApplicationSortDao extends ApplicationSortDataAccess {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<JobSortKey> insertionAdapter;

    private final SharedSQLiteStatement deleteAdapter;

    public ApplicationSortDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<JobSortKey>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes an insert that hits an existing row's constraint overwrite it
                // instead of throwing.
                return "INSERT OR REPLACE INTO `ApplicationSortData` (`jobId`,`sortId`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, JobSortKey value) {
                // Both columns are bound as text here, unlike the integer jobId used by the filter
                // table.
                statement.bindString(1, value.getJobId());
                statement.bindString(2, value.getSortId());
            }
        };

        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row in the table regardless of job.
                final String query = "DELETE from ApplicationSortData";
                return query;
            }
        };
    }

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
            // Returning the statement in the outer finally keeps it reusable even when the
            // transaction fails.
            this.deleteAdapter.release(stmt);
        }
    }

    /**
     * Reads on the caller's thread; for a jobId with no stored row, moveToFirst fails and null is
     * returned.
     */
    @Override
    protected JobSortKey getSortByJobId(String jobId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ApplicationSortData WHERE jobId = ?", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, jobId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfJobId = CursorUtil.getColumnIndexOrThrow(_cursor, "jobId");
            final int _cursorIndexOfSortId = CursorUtil.getColumnIndexOrThrow(_cursor, "sortId");
            final JobSortKey _result;
            if (_cursor.moveToFirst()) {
                final String _tmpJobId;
                _tmpJobId = _cursor.getString(_cursorIndexOfJobId);
                final String _tmpSortId;
                _tmpSortId = _cursor.getString(_cursorIndexOfSortId);
                _result = new JobSortKey(_tmpJobId, _tmpSortId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // This query statement serves only this call and is released after the cursor closes.
            _statement.release();
        }
    }

    @Override
    public void insert(final JobSortKey jobSortKey) {
        // Throws if called from inside a suspending Room transaction, since this insert blocks.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(jobSortKey);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
