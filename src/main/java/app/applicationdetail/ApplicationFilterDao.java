package app.applicationdetail;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import L1.h_2;
import L1.p_2;
import L1.s_2;
import L1.x_2;
import N1.a_2;
import N1.b_2;
import P1.k_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each SQL string here names the ApplicationFilterData table and its columns directly.
 */
public final class ApplicationFilterDao implements ApplicationFilterDataAccess {
    private final p_2 database;

    private final h_2<FilterData> insertionAdapter;

    private final x_2 deleteAdapter;

    public ApplicationFilterDao(p_2 database) {
        this.database = database;
        this.insertionAdapter = new h_2<FilterData>(database) {
            @Override
            protected String e() {
                // INSERT OR REPLACE: a row that conflicts on a unique key is replaced rather than
                // making the insert fail.
                return "INSERT OR REPLACE INTO `ApplicationFilterData` (`jobId`,`filterId`,`isFilterGroup`) VALUES (?,?,?)";
            }

            @Override
            protected void i(k_2 statement, FilterData value) {
                // Bind positions 1 to 3 must follow the column order in the INSERT text; jobId
                // goes in as a number and the code as a string.
                statement.s(1, value.getJobId());
                statement.h(2, value.getCode());
                // The boolean is stored as 1 or 0. Reads treat any nonzero value as true.
                long tmp = (value.isFilterGroup() ? 1 : 0);
                statement.s(3, tmp);
            }
        };

        this.deleteAdapter = new x_2(database) {
            @Override
            public String e() {
                // There is no WHERE clause, so this empties the whole table.
                final String query = "DELETE from ApplicationFilterData";
                return query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void deleteAll() {
        this.database.d();
        // The statement is handed back in the outer finally even when the delete throws.
        final k_2 stmt = this.deleteAdapter.b();
        try {
            this.database.e();
            try {
                stmt.a0();
                // A() is reached only when a0() returns normally, while i() runs on every path.
                this.database.A();
            } finally {
                this.database.i();
            }
        } finally {
            this.deleteAdapter.h(stmt);
        }
    }

    @Override
    public LiveData<FilterData> observeByJobId(int jobId) {
        // The second argument is the placeholder count and must match the single '?'.
        final s_2 _statement = s_2.c("SELECT * FROM ApplicationFilterData WHERE jobId = ?", 1);
        int _argIndex = 1;
        _statement.s(_argIndex, jobId);
        // The bound statement outlives this method. It is released in finalize() and not after
        // each call().
        return this.database.l().e(new String[]{"ApplicationFilterData"}, false, new Callable<FilterData>() {
            @Override
            protected void finalize() {
                _statement.m();
            }

            @Override
            public FilterData call() throws Exception {
                final Cursor _cursor = b_2.b(ApplicationFilterDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfJobId = a_2.d(_cursor, "jobId");
                    final int _cursorIndexOfFilterId = a_2.d(_cursor, "filterId");
                    final int _cursorIndexOfIsFilterGroup = a_2.d(_cursor, "isFilterGroup");
                    final FilterData _result;
                    // Only the first matching row is read. When no row has this jobId, the result
                    // is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpJobId;
                        _tmpJobId = _cursor.getInt(_cursorIndexOfJobId);
                        final String _tmpFilterId;
                        _tmpFilterId = _cursor.getString(_cursorIndexOfFilterId);
                        final boolean _tmpIsFilterGroup;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFilterGroup);
                        // Any nonzero stored value maps to true, so a stored 2 also reads as true.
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
        this.database.d();
        this.database.e();
        try {
            // If j() throws, A() is skipped and i() still runs in finally.
            this.insertionAdapter.j(filterData);
            this.database.A();
        } finally {
            this.database.i();
        }
    }

    @Override
    public FilterData getByJobId(int jobId) {
        // This is a synchronous lookup that returns null when no row matches; the cursor and
        // statement are both released in finally.
        final s_2 _statement = s_2.c("SELECT * FROM ApplicationFilterData WHERE jobId = ?", 1);
        int _argIndex = 1;
        _statement.s(_argIndex, jobId);
        this.database.d();
        final Cursor _cursor = b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfJobId = a_2.d(_cursor, "jobId");
            final int _cursorIndexOfFilterId = a_2.d(_cursor, "filterId");
            final int _cursorIndexOfIsFilterGroup = a_2.d(_cursor, "isFilterGroup");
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
            _statement.m();
        }
    }
}
