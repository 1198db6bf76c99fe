package com.syrero.hiring_library;

import L1.p_2;
import L1.r_2;

import P1.g_2;
import P1.h_2;

import androidx.room.InvalidationTracker;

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

/**
 * Database over the three hiring tables created below. Each DAO is built lazily, at most once per
 * instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HiringDatabase_Impl extends HiringDatabase {
    // These three fields are volatile so the unlocked reads in the getters see a fully built DAO.
    // applicationDao holds the ApplicationSortDao and sortDao holds the ApplicationFilterDao.
    private volatile ApplicationSortDataAccess applicationDao;

    private volatile ApplicationFilterDataAccess sortDao;

    private volatile FilterDao jobFilterDao;

    @Override
    protected InvalidationTracker g() {
        // These table names must match the three CREATE TABLE statements; Room does not send
        // change notifications for an unlisted table. The empty maps mean no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "ApplicationSortData","JobOpeningFilterData","ApplicationFilterData");
    }

    @Override
    protected h_2 h(L1.f_2 configuration) {
        // The first hash string passed at the end of this call must equal the value inserted into
        // room_master_table below.
        r_2 openHelper = new r_2(configuration, new r_2 .b_2(1) {
            @Override
            public void a(g_2 _db) {
                // jobId is the primary key, so there is at most one sort row per job. jobId is
                // TEXT here but INTEGER in ApplicationFilterData.
                _db.Y("CREATE TABLE IF NOT EXISTS `ApplicationSortData` (`jobId` TEXT NOT NULL, `sortId` TEXT NOT NULL, PRIMARY KEY(`jobId`))");
                // Keyed by filterType alone, so there is at most one row per filter type.
                _db.Y("CREATE TABLE IF NOT EXISTS `JobOpeningFilterData` (`filterType` INTEGER NOT NULL, `filterId` TEXT NOT NULL, `isFilterGroup` INTEGER NOT NULL, PRIMARY KEY(`filterType`))");
                _db.Y("CREATE TABLE IF NOT EXISTS `ApplicationFilterData` (`jobId` INTEGER NOT NULL, `filterId` TEXT NOT NULL, `isFilterGroup` INTEGER NOT NULL, PRIMARY KEY(`jobId`))");
                // IF NOT EXISTS lets these statements run on a database that already has the
                // tables without failing.
                _db.Y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one row in this table.
                _db.Y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e9223e6149fb60691519f8bf90de4d6')");
            }

            @Override
            public void b(g_2 _db) {
                // All three tables are dropped before the callbacks run.
                _db.Y("DROP TABLE IF EXISTS `ApplicationSortData`");
                _db.Y("DROP TABLE IF EXISTS `JobOpeningFilterData`");
                _db.Y("DROP TABLE IF EXISTS `ApplicationFilterData`");
                // h may be null, in which case no callbacks run.
                final List<p_2.b_2> _callbacks = HiringDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (p_2.b_2 _callback : _callbacks) {
                        _callback.b(_db);
                    }
                }
            }

            @Override
            public void c(g_2 _db) {
                final List<p_2.b_2> _callbacks = HiringDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (p_2.b_2 _callback : _callbacks) {
                        _callback.a(_db);
                    }
                }
            }

            @Override
            public void d(g_2 _db) {
                // _db is stored and v is called before any callback runs.
                HiringDatabase_Impl.this.a_5 = _db;
                HiringDatabase_Impl.this.v(_db);
                final List<p_2.b_2> _callbacks = HiringDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (p_2.b_2 _callback : _callbacks) {
                        _callback.c(_db);
                    }
                }
            }

            @Override
            public void e(g_2 _db) {
            }

            @Override
            public void f(g_2 _db) {
                N1.b_2.a(_db);
            }

            @Override
            public r_2.c_2 g(g_2 _db) {
                // Each expected column must agree with its CREATE statement: same type, NOT NULL,
                // and a fourth argument of 1 only for the primary-key column. Editing one side
                // without the other makes this check fail.
                final HashMap<String, N1.d_2.a_2> _columnsApplicationSortData = new HashMap<String, N1.d_2.a_2>(2);
                _columnsApplicationSortData.put("jobId", new N1.d_2.a_2("jobId", "TEXT", true, 1, null, 1));
                _columnsApplicationSortData.put("sortId", new N1.d_2.a_2("sortId", "TEXT", true, 0, null, 1));
                final HashSet<N1.d_2.c_2> _foreignKeysApplicationSortData = new HashSet<N1.d_2.c_2>(0);
                final HashSet<N1.d_2.e_2> _indicesApplicationSortData = new HashSet<N1.d_2.e_2>(0);
                final N1.d_2 _infoApplicationSortData = new N1.d_2("ApplicationSortData", _columnsApplicationSortData, _foreignKeysApplicationSortData, _indicesApplicationSortData);
                final N1.d_2 _existingApplicationSortData = N1.d_2.a(_db, "ApplicationSortData");
                // Returns on the first mismatching table, so later tables go unchecked. The
                // message carries both the expected and the found description.
                if (! _infoApplicationSortData.equals(_existingApplicationSortData)) {
                    return new r_2 .c_2(false, "ApplicationSortData(com.syrero.hiring_library.candidates.data.ApplicationSortData).\n"
                            + " Expected:\n" + _infoApplicationSortData + "\n"
                            + " Found:\n" + _existingApplicationSortData);
                }
                final HashMap<String, N1.d_2.a_2> _columnsJobOpeningFilterData = new HashMap<String, N1.d_2.a_2>(3);
                _columnsJobOpeningFilterData.put("filterType", new N1.d_2.a_2("filterType", "INTEGER", true, 1, null, 1));
                _columnsJobOpeningFilterData.put("filterId", new N1.d_2.a_2("filterId", "TEXT", true, 0, null, 1));
                _columnsJobOpeningFilterData.put("isFilterGroup", new N1.d_2.a_2("isFilterGroup", "INTEGER", true, 0, null, 1));
                final HashSet<N1.d_2.c_2> _foreignKeysJobOpeningFilterData = new HashSet<N1.d_2.c_2>(0);
                final HashSet<N1.d_2.e_2> _indicesJobOpeningFilterData = new HashSet<N1.d_2.e_2>(0);
                final N1.d_2 _infoJobOpeningFilterData = new N1.d_2("JobOpeningFilterData", _columnsJobOpeningFilterData, _foreignKeysJobOpeningFilterData, _indicesJobOpeningFilterData);
                final N1.d_2 _existingJobOpeningFilterData = N1.d_2.a(_db, "JobOpeningFilterData");
                if (! _infoJobOpeningFilterData.equals(_existingJobOpeningFilterData)) {
                    return new r_2 .c_2(false, "JobOpeningFilterData(com.syrero.hiring_library.jobs.data.JobOpeningFilterData).\n"
                            + " Expected:\n" + _infoJobOpeningFilterData + "\n"
                            + " Found:\n" + _existingJobOpeningFilterData);
                }
                final HashMap<String, N1.d_2.a_2> _columnsApplicationFilterData = new HashMap<String, N1.d_2.a_2>(3);
                _columnsApplicationFilterData.put("jobId", new N1.d_2.a_2("jobId", "INTEGER", true, 1, null, 1));
                _columnsApplicationFilterData.put("filterId", new N1.d_2.a_2("filterId", "TEXT", true, 0, null, 1));
                _columnsApplicationFilterData.put("isFilterGroup", new N1.d_2.a_2("isFilterGroup", "INTEGER", true, 0, null, 1));
                final HashSet<N1.d_2.c_2> _foreignKeysApplicationFilterData = new HashSet<N1.d_2.c_2>(0);
                final HashSet<N1.d_2.e_2> _indicesApplicationFilterData = new HashSet<N1.d_2.e_2>(0);
                final N1.d_2 _infoApplicationFilterData = new N1.d_2("ApplicationFilterData", _columnsApplicationFilterData, _foreignKeysApplicationFilterData, _indicesApplicationFilterData);
                final N1.d_2 _existingApplicationFilterData = N1.d_2.a(_db, "ApplicationFilterData");
                if (! _infoApplicationFilterData.equals(_existingApplicationFilterData)) {
                    return new r_2 .c_2(false, "ApplicationFilterData(com.syrero.hiring_library.candidates.data.ApplicationFilterData).\n"
                            + " Expected:\n" + _infoApplicationFilterData + "\n"
                            + " Found:\n" + _existingApplicationFilterData);
                }
                // Reached only when all three tables match.
                return new r_2 .c_2(true, null);
            }
        }, "1e9223e6149fb60691519f8bf90de4d6", "8e86867345e41c711993a91b2b0b7245");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a)
                .c(configuration.b)
                .b(openHelper)
                .a();
        final h_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<M1.a_2> j(Map<Class<Object>, Object> autoMigrationSpecs) {
        // Returns a new empty list on every call; autoMigrationSpecs is ignored.
        return new ArrayList<>();
    }

    @Override
    public Set<Class<Object>> o() {
        // A new empty set on every call.
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> p() {
        // One entry for each of the three DAO interfaces returned by the getters below.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ApplicationSortDataAccess.class, ApplicationSortDao.getRequiredConverters());
        _typeConvertersMap.put(FilterDao.class, FilterDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ApplicationFilterDataAccess.class, ApplicationFilterDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public ApplicationFilterDataAccess getCandidateDao() {
        // The unlocked read skips locking once the DAO is set. The second check inside the lock
        // stops two threads from creating separate DAOs. The lock is this database instance,
        // shared by all three getters.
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
        // Same double-checked pattern as getCandidateDao, caching in applicationDao.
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
        // Same double-checked pattern, caching the FilterDaoImpl in jobFilterDao.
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
