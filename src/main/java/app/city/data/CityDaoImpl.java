/*
 * Runs fixed SQL queries against the CITY_NEW table through a Room database and turns each result
 * row into a City2 object by copying the same nine text columns. Every query also drops rows whose
 * STATUS is 3, and each method binds its string arguments into a pooled RoomSQLiteQuery before any
 * reading starts. Methods returning LiveData hand a Callable to the invalidation tracker, which
 * reruns the same bound query whenever CITY_NEW changes, so their query object stays held until
 * that Callable is finalized. Methods taking a Continuation run their Callable once through
 * CoroutinesRoom and give the query back to the pool in a finally block right after that single
 * read.
 */
package app.city.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Keeps no per-call state in fields: each query method acquires its own query object and binds its
 * own arguments, so separate calls never share bound values.
 */
public final class CityDaoImpl implements CityDao {
    /**
     * Used both to register LiveData observers on CITY_NEW and to run every cursor query; set once
     * in the constructor and never replaced.
     */
    private final RoomDatabase database;

    /**
     * The database is stored without a check; a null here only surfaces later, as a
     * NullPointerException when a query method dereferences it.
     */
    public CityDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    /**
     * Returns live rows whose NAME_SEARCH_CN matches the LIKE pattern str. The pattern is bound as
     * given, so the caller supplies any % or _ wildcards: "ab%" matches values starting with "ab",
     * while a plain "ab" matches only values equal to "ab", with ASCII letters compared
     * case-insensitively by SQLite's default LIKE. A null str binds SQL NULL, and LIKE NULL is
     * never true, so the LiveData then yields an empty list.
     */
    @Override
    public LiveData<List<City2>> searchByNameCn(String str) {
        // acquire takes a query object from Room's shared pool for one argument; it must be bound
        // before the Callable runs and released once afterwards. STATUS != 3 also drops rows whose
        // STATUS is NULL, because NULL != 3 is not true in SQL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where NAME_SEARCH_CN like ? and STATUS != 3", 1);
        // Room argument indices start at 1, so index 1 fills the single ? placeholder.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // createLiveData watches only CITY_NEW: any insert, update or delete on that table marks
        // the data stale and, while the LiveData has active observers, reruns call() on a
        // background executor. The false flag means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Release waits for finalization because the same bound query is reused on every
            // invalidation; releasing it after the first call() would put it back in the pool,
            // where another caller could rebind it before the next rerun.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {
                // Runs the bound statement with no cancellation signal; false asks for no
                // in-memory copy, so the live cursor must be closed in the finally block below.
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    // Column positions are looked up by name once per run rather than once per
                    // row; getColumnIndexOrThrow throws IllegalArgumentException if SELECT * does
                    // not return a column of that name, and the whole run then fails.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // Presizing from the row count avoids regrowing the list; zero matching rows
                    // gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once and the loop ends when it returns false.
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        // getString returns null for an SQL NULL, so any field of the built object
                        // may be null.
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        // Coordinates are copied as text without parsing; a numeric value stored
                        // in the column comes back as its string form.
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    // Each run's list becomes the LiveData's new value, replacing the previous one
                    // rather than merging with it.
                    return arrayList;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or setter
                    // throws; the query object itself stays bound for the next rerun.
                    query.close();
                }
            }
        });
    }

    /**
     * Filters on PROV_EN, a column the mapping below does not copy, so callers see the matched
     * rows only through the nine copied fields. Binding, null and wildcard rules are the same as
     * in searchByNameCn: "%ab%" matches any PROV_EN containing "ab", and a null str yields an
     * empty list.
     */
    @Override
    public LiveData<List<City2>> searchByProvinceEn(String str) {
        // One pooled slot, bound with str before the LiveData is created; the bound value is fixed
        // for the LiveData's whole lifetime, so a new search term needs a new call.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where PROV_EN like ? and STATUS != 3", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Only changes to CITY_NEW trigger a rerun of call().
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Held until finalization for the same rerun reason as in searchByNameCn.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {
                // Every rerun executes the same bound statement, so it sees the table's current
                // rows with the original pattern.
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // Sized from the current row count, which can differ between reruns as the
                    // table changes.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; releasing the query belongs to finalize.
                    query.close();
                }
            }
        });
    }

    /**
     * Returns live rows whose NAME_EN matches the LIKE pattern str; NAME_EN is not among the
     * copied columns. For example, "a%" keeps rows whose NAME_EN starts with "a" or "A", since
     * SQLite's default LIKE folds ASCII case.
     */
    @Override
    public LiveData<List<City2>> searchByNameEn(String str) {
        // STATUS != 3 is ANDed with the pattern, so a row must match the name and also have a
        // non-null STATUS other than 3.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where NAME_EN like ? and STATUS != 3", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // A fresh LiveData is returned on every call; two calls with the same str run and refresh
        // independently.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Released only when the Callable itself is collected, after the LiveData no longer
            // needs to rerun it.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // A table change that removes every match makes the next run publish an empty
                    // list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    // Closed on every run, whether the mapping finished or threw.
                    query.close();
                }
            }
        });
    }

    /**
     * Returns live rows whose NAME_SEARCH_CN equals DISTRICT_SEARCH_CN exactly, with no pattern
     * matching. A row with NULL in either column never matches, because NULL = NULL is not true in
     * SQL.
     */
    @Override
    public LiveData<List<City2>> findNameMatchingDistrict() {
        // Acquired with zero arguments because the SQL has no placeholders, so nothing is bound
        // before the Callable is created.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where NAME_SEARCH_CN = DISTRICT_SEARCH_CN and STATUS != 3", 0);
        // Even with no arguments, the result still depends on CITY_NEW contents, so it is
        // refreshed on every change to that table.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Released at finalization like the other LiveData queries, since reruns keep using
            // it.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // The count varies with how many rows currently have equal name and district
                    // search values.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * One-shot suspending form of the NAME_SEARCH_CN pattern search, using equivalent SQL to
     * searchByNameCn. It returns Object because it is the Java shape of a Kotlin suspend function:
     * the value is either the finished list or a suspension marker, with the list delivered later
     * through continuation.
     */
    @Override
    public Object searchByNameCnList(String str, Continuation<? super List<? extends City2>> continuation) {
        // Bound once and read once; there is no invalidation tracking, so later table changes are
        // not reported.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CITY_NEW WHERE NAME_SEARCH_CN LIKE ? and STATUS != 3", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // CoroutinesRoom.execute runs call() once off the caller's thread and resumes continuation
        // with its list; false means no transaction.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends City2>>() {
            @Override
            public List<? extends City2> call() throws Exception {
                // Runs while the query is still bound; the release comes only after the cursor is
                // read and closed.
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // The result is a snapshot of the table at the time of this single read.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor first finishes all reading before the query is returned
                    // to the pool.
                    query.close();
                    // Released in finally right after the only run, so the pooled query goes back
                    // even when reading fails; this Callable must not be run again afterwards.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Both patterns must match. With str "ab%" and str2 "%cd", only rows whose PROVCN_SEARCH_CN
     * starts with "ab" and whose DISTRICT_SEARCH_CN ends with "cd" are returned. A null in either
     * argument binds NULL to that placeholder, making the whole AND false and the result empty.
     */
    @Override
    public Object searchByProvinceAndDistrict(String str, String str2, Continuation<? super List<? extends City2>> continuation) {
        // Pool slot sized for two arguments; index 1 is the province pattern and index 2 the
        // district pattern, following the order of the ? marks in the SQL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where PROVCN_SEARCH_CN like ? and DISTRICT_SEARCH_CN like ? and STATUS != 3", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Each argument has its own null check because either may be null independently of the
        // other.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // Suspends the caller until the single read finishes, then resumes with the list.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends City2>>() {
            @Override
            public List<? extends City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // Zero rows match when either pattern finds nothing; the list is then empty,
                    // not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Returned to the pool only after the cursor is closed, whether the read
                    // succeeded or threw.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Matches str against the name, district and province search columns at once and caps the
     * result at 50 rows. With str "ab%", a row whose district starts with "ab" is returned even if
     * its name does not, and a row matching several columns still appears once. Without ORDER BY,
     * SQLite decides which 50 rows are kept when more match.
     */
    @Override
    public LiveData<List<City2>> searchByAnyName(String str) {
        // The parentheses make STATUS != 3 apply to all three ORs; without them AND would bind
        // tighter, and a name or district match would skip the status filter.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CITY_NEW WHERE (NAME_SEARCH_CN LIKE ? or DISTRICT_SEARCH_CN like ? or PROVCN_SEARCH_CN like ?) and STATUS != 3 limit 50", 3);
        // The same str is bound three times, once per ?, because positional placeholders do not
        // share values.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        // Reruns with the same three bound values whenever CITY_NEW changes, so the 50-row cap is
        // applied afresh each time.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Kept bound for reruns and released only at finalization.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // At most 50 entries because of the LIMIT in the SQL.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed; the three bound arguments stay in place for the
                    // next run.
                    query.close();
                }
            }
        });
    }

    /**
     * Uses the same condition as searchByNameCn, with only the SQL keywords written in different
     * case, so it returns the same rows for the same pattern.
     */
    @Override
    public LiveData<List<City2>> findByNameCnPattern(String str) {
        // SQL keywords are case-insensitive, so LIKE and like behave the same here.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM CITY_NEW WHERE NAME_SEARCH_CN LIKE ? and STATUS != 3", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Each call gets its own LiveData and its own pooled query, even for a pattern already in
        // use elsewhere.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Released at finalization, as in the other LiveData queries.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // Presized from the count for this run only.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Matches CODE with LIKE, so wildcards in str widen the match: "12%" returns every row whose
     * CODE starts with "12". For a match on the whole code with no wildcard handling, findByCode
     * uses = instead.
     */
    @Override
    public LiveData<List<City2>> searchByCode(String str) {
        // A null str binds NULL, and CODE LIKE NULL is never true, so the LiveData yields an empty
        // list.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where CODE like ? and STATUS != 3", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Reruns on any change to CITY_NEW, so a code added later shows up without a new call.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Held for reruns and released only when the Callable is finalized.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // A code pattern can match many rows, so the result is a list, not a single
                    // object.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    // Cursor closed after each run; the bound code pattern is kept.
                    query.close();
                }
            }
        });
    }

    /**
     * Filters on PROVCN_SEARCH_CN with the same SQL text as listByProvinceCn, so both return the
     * same rows for the same pattern; each call builds its own LiveData and its own pooled query.
     */
    @Override
    public LiveData<List<City2>> searchByProvinceCn(String str) {
        // A null str binds NULL and yields an empty list, since LIKE NULL is never true.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where PROVCN_SEARCH_CN like ? and STATUS != 3", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Watches CITY_NEW only and reruns call() on each change while observed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Release deferred to finalization for the reruns.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // An empty province match gives an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    // The query stays bound after the cursor is closed.
                    query.close();
                }
            }
        });
    }

    /**
     * Exact match on CODE with =, so % and _ in str are compared literally rather than as
     * wildcards. A null str yields an empty list because CODE = NULL is never true. The result is
     * a list, so duplicate codes all come back, in no set order since there is no ORDER BY.
     */
    @Override
    public Object findByCode(String str, Continuation<? super List<? extends City2>> continuation) {
        // Bound once for a single read; the query is released in the finally block of call().
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where CODE = ? and STATUS != 3", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Runs once off the caller's thread and resumes continuation with the list or the thrown
        // exception.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends City2>>() {
            @Override
            public List<? extends City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // Usually small for an exact match, but sized from the actual count like the
                    // other queries.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    // Close the cursor before releasing its query, so reading is finished first.
                    query.close();
                    // Returned to the pool even when a column lookup throws.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Both patterns must match: str is tested against PROVCN_SEARCH_CN and str2 against
     * NAME_SEARCH_CN. With str "ab%" and str2 "cd%", a row must have a province search value
     * starting with "ab" and a name search value starting with "cd". A null in either argument
     * empties the result.
     */
    @Override
    public Object searchByProvinceAndName(String str, String str2, Continuation<? super List<? extends City2>> continuation) {
        // Argument order follows the placeholders: index 1 is the province pattern and index 2 the
        // name pattern; swapping them changes which column each pattern is tested against.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where PROVCN_SEARCH_CN like ? and NAME_SEARCH_CN like ? and STATUS != 3", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Checked separately from str so that each argument may be null on its own.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // One-shot read through the coroutine path, with no transaction and no refresh on later
        // changes.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<? extends City2>>() {
            @Override
            public List<? extends City2> call() throws Exception {
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // Empty when either pattern matches nothing.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    query.close();
                    // Released right after the only run; the Callable must not be reused.
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns live rows whose PROVCN_SEARCH_CN matches str, with the same SQL as
     * searchByProvinceCn. With str "ab%", every row whose province search value starts with "ab"
     * and whose STATUS is neither 3 nor NULL is published, and the list refreshes whenever
     * CITY_NEW changes.
     */
    @Override
    public LiveData<List<City2>> listByProvinceCn(String str) {
        // One pooled slot bound with str; the bound pattern stays fixed for the LiveData's
        // lifetime.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from CITY_NEW where PROVCN_SEARCH_CN like ? and STATUS != 3", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Registers on CITY_NEW, so an insert, update or delete there reruns call() while the
        // LiveData has active observers.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"CITY_NEW"}, false, new Callable<List<City2>>() {
            // Released only at finalization, because reruns keep using the bound query.
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<City2> call() throws Exception {

                // Reads with the original bound pattern on every run, so each run reflects the
                // table's current contents.
                Cursor query = DBUtil.query(CityDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "CODE");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "NAME_CN");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "NAME_SEARCH_CN");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_CN");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "DISTRICT_SEARCH_CN");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "PROVCN_SEARCH_CN");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "PROV_CN");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "LNG");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "LAT");
                    // Presized from this run's count; zero matches give an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        City2 city2 = new City2();
                        city2.setCode(query.getString(columnIndexOrThrow));
                        city2.setName_cn(query.getString(columnIndexOrThrow2));
                        city2.setName_search_cn(query.getString(columnIndexOrThrow3));
                        city2.setDistrict_cn(query.getString(columnIndexOrThrow4));
                        city2.setDistrict_search_cn(query.getString(columnIndexOrThrow5));
                        city2.setProv_search_cn(query.getString(columnIndexOrThrow6));
                        city2.setProv_cn(query.getString(columnIndexOrThrow7));
                        city2.setLng(query.getString(columnIndexOrThrow8));
                        city2.setLat(query.getString(columnIndexOrThrow9));
                        arrayList.add(city2);
                    }
                    return arrayList;
                } finally {
                    // Closed in finally on every run; the query is left bound for the next
                    // invalidation.
                    query.close();
                }
            }
        });
    }
}
