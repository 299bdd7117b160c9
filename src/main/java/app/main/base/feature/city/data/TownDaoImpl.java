/*
 * Exposes a town lookup as observable data: findByCode binds the code into a LIKE query once, then
 * hands a Callable to Room's invalidation tracker, which re-runs it each time the TOWN table
 * changes while the LiveData is observed. Each run maps every matching row to a TownBrief, reading
 * all four columns as strings.
 */
package app.main.base.feature.city.data;

import android.database.Cursor;
import app.city.data.TownBrief;
import app.city.data.TownDao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TownDaoImpl implements TownDao {
  private final RoomDatabase __db;

  public TownDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<TownBrief>> findByCode(String code) {
    // The code goes into LIKE unchanged, so the caller supplies any wildcards: "11%" matches every
    // code starting with 11, while a null code binds NULL and matches no rows.
    final String _sql = "SELECT * FROM TOWN where CODE like ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // false means the query is not wrapped in a transaction; the one bound statement is reused on
    // every re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TOWN"}, false, new Callable<List<TownBrief>>() {
      @Override
      public List<TownBrief> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name on each run, and a missing column throws rather than
          // reading the wrong index.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "CODE");
          final int _cursorIndexOfNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "NAME_CN");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "LNG");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "LAT");
          final List<TownBrief> _result = new ArrayList<TownBrief>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TownBrief _item;
            _item = new TownBrief();
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpNameCn;
            _tmpNameCn = _cursor.getString(_cursorIndexOfNameCn);
            _item.setNameCn(_tmpNameCn);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
