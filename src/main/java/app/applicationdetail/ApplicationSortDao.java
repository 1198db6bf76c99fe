package app.applicationdetail;

import android.database.Cursor;

import L1.h_2;
import L1.p_2;
import L1.s_2;
import L1.x_2;
import N1.a_2;
import N1.b_2;
import P1.k_2;

import java.util.Collections;
import java.util.List;

/**
 * This class follows the filter DAO pattern, but jobId is bound and read as a String here.
 */
public final class ApplicationSortDao extends ApplicationSortDataAccess {
    private final p_2 database;

    private final h_2<JobSortKey> insertionAdapter;

    private final x_2 deleteAdapter;

    public ApplicationSortDao(p_2 database) {
        this.database = database;
        this.insertionAdapter = new h_2<JobSortKey>(database) {
            @Override
            protected String e() {
                // INSERT OR REPLACE: a row that conflicts on a unique key is replaced, so one key
                // never ends up with two rows.
                return "INSERT OR REPLACE INTO `ApplicationSortData` (`jobId`,`sortId`) VALUES (?,?)";
            }

            @Override
            protected void i(k_2 statement, JobSortKey value) {
                // Both values are bound as strings at positions 1 and 2, matching the column order
                // in the INSERT.
                statement.h(1, value.getJobId());
                statement.h(2, value.getSortId());
            }
        };

        this.deleteAdapter = new x_2(database) {
            @Override
            public String e() {
                // There is no WHERE clause, so every sort row is removed.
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
        this.database.d();
        // The statement is handed back in the outer finally even if the delete throws.
        final k_2 stmt = this.deleteAdapter.b();
        try {
            this.database.e();
            try {
                stmt.a0();
                this.database.A();
            } finally {
                this.database.i();
            }
        } finally {
            this.deleteAdapter.h(stmt);
        }
    }

    @Override
    protected JobSortKey getSortByJobId(String jobId) {
        // Only the first row is used, and null is returned when jobId has no match.
        final s_2 _statement = s_2.c("SELECT * FROM ApplicationSortData WHERE jobId = ?", 1);
        int _argIndex = 1;
        _statement.h(_argIndex, jobId);
        this.database.d();
        final Cursor _cursor = b_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfJobId = a_2.d(_cursor, "jobId");
            final int _cursorIndexOfSortId = a_2.d(_cursor, "sortId");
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
            _statement.m();
        }
    }

    @Override
    public void insert(final JobSortKey jobSortKey) {
        this.database.d();
        this.database.e();
        try {
            // A() runs only when j() succeeds, while i() always runs.
            this.insertionAdapter.j(jobSortKey);
            this.database.A();
        } finally {
            this.database.i();
        }
    }
}
