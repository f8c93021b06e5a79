/*
 * Stores and reads shop locations and their categories in SQLite through Room, implementing the
 * abstract LocationDao. Writes go through two insertion adapters and two shared delete statements
 * built once in the constructor, and each write runs in its own transaction on the shared
 * RoomDatabase. Plain reads run one query on the caller's thread and map each cursor row to a
 * model object. The two LiveData reads rerun their query on the database's query executor whenever
 * the invalidation tracker reports a change to a table they observe. getLocationsWithCategories
 * reads all locations, groups them by id, then fills each location's category list with one
 * batched IN query inside the same transaction.
 */
package com.galdevan.squareloyalty.square.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galdevan.squareloyalty.square.model.LocationAndCategories;
import com.galdevan.squareloyalty.square.model.SquareCategoryEntry;
import com.galdevan.squareloyalty.square.model.SquareLocationEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Unchecked warnings are silenced because the insertion adapter fields use the raw
 * EntityInsertionAdapter type while the instances are typed per entity.
 */
@SuppressWarnings("unchecked")
public final class LocationDao_Impl extends LocationDao {
  /**
   * Every statement, transaction, query and invalidation observer in this class goes through this
   * database, which is supplied by the caller and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Writes one SquareLocationEntry per insert call, binding its seventeen fields in column order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSquareLocationEntry;

  /**
   * Writes one SquareCategoryEntry per insert call; see the nullif handling of the key in its
   * query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSquareCategoryEntry;

  /**
   * Reusable DELETE for the whole locations table; every acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocations;

  /**
   * Same acquire and release pairing as the locations delete, but for the categories table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCategories;

  /**
   * Holds the database and builds the four statement holders; the class keeps no other state, so
   * every later method works only through these fields.
   */
  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSquareLocationEntry = new EntityInsertionAdapter<SquareLocationEntry>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below, from 1 for id through 17 for
        // sun_close, so adding or reordering a column means changing both. OR REPLACE replaces a
        // row that conflicts with an existing key instead of failing the insert.
        return "INSERT OR REPLACE INTO `locations`(`id`,`name`,`imagePath`,`mon_open`,`mon_close`,`tue_open`,`tue_close`,`wed_open`,`wed_close`,`thu_open`,`thu_close`,`fri_open`,`fri_close`,`sat_open`,`sat_close`,`sun_open`,`sun_close`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquareLocationEntry value) {
        // Each nullable getter is checked first, so a null field is written with bindNull as SQL
        // NULL instead of being passed to bindString; the same pattern repeats for all seventeen
        // parameters.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagePath());
        }
        if (value.getMonOpen() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMonOpen());
        }
        if (value.getMonClose() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMonClose());
        }
        if (value.getTueOpen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTueOpen());
        }
        if (value.getTueClose() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTueClose());
        }
        if (value.getWedOpen() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWedOpen());
        }
        if (value.getWedClose() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWedClose());
        }
        if (value.getThuOpen() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getThuOpen());
        }
        if (value.getThuClose() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getThuClose());
        }
        if (value.getFriOpen() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFriOpen());
        }
        if (value.getFriClose() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFriClose());
        }
        if (value.getSatOpen() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSatOpen());
        }
        if (value.getSatClose() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSatClose());
        }
        if (value.getSunOpen() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSunOpen());
        }
        if (value.getSunClose() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getSunClose());
        }
      }
    };
    this.__insertionAdapterOfSquareCategoryEntry = new EntityInsertionAdapter<SquareCategoryEntry>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `categories`(`auto_generated_id`,`category_id`,`name`,`image_path`,`location_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquareCategoryEntry value) {
        // The key is bound as a number with no null check, and 0 has a special meaning because of
        // the nullif in the query.
        stmt.bindLong(1, value.autoGeneratedId);
        if (value.categoryId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.imagePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.imagePath);
        }
        if (value.locationId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.locationId);
        }
      }
    };
    // Neither delete statement takes parameters, so one compiled statement per table can be shared
    // across calls.
    this.__preparedStmtOfDeleteAllLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(SquareLocationEntry location) {
    // Each single insert runs in its own transaction. setTransactionSuccessful must come before
    // endTransaction, or the row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSquareLocationEntry.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(SquareCategoryEntry category) {
    // Same transaction pattern as the location insert, for one category row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSquareCategoryEntry.insert(category);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bulkInsert(List<SquareLocationEntry> locations) {
    // Whatever the superclass bulkInsert writes is wrapped in this one transaction, so if it
    // throws partway, none of the rows it wrote in this call are committed.
    __db.beginTransaction();
    try {
      super.bulkInsert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllLocations() {
    // The shared statement is acquired before the transaction and released in the finally after
    // endTransaction, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLocations.release(_stmt);
    }
  }

  @Override
  public void deleteAllCategories() {
    // Same pattern as deleteAllLocations; clears every category row whatever its location.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCategories.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCategories.release(_stmt);
    }
  }

  @Override
  public List<SquareLocationEntry> getLocations() {
    // Runs synchronously on the calling thread and builds a new list on each call; an empty table
    // yields an empty list, never null.
    final String _sql = "SELECT * FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow fails at once if the result lacks an expected column, instead of
      // reading from a wrong index.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
      final int _cursorIndexOfMonOpen = _cursor.getColumnIndexOrThrow("mon_open");
      final int _cursorIndexOfMonClose = _cursor.getColumnIndexOrThrow("mon_close");
      final int _cursorIndexOfTueOpen = _cursor.getColumnIndexOrThrow("tue_open");
      final int _cursorIndexOfTueClose = _cursor.getColumnIndexOrThrow("tue_close");
      final int _cursorIndexOfWedOpen = _cursor.getColumnIndexOrThrow("wed_open");
      final int _cursorIndexOfWedClose = _cursor.getColumnIndexOrThrow("wed_close");
      final int _cursorIndexOfThuOpen = _cursor.getColumnIndexOrThrow("thu_open");
      final int _cursorIndexOfThuClose = _cursor.getColumnIndexOrThrow("thu_close");
      final int _cursorIndexOfFriOpen = _cursor.getColumnIndexOrThrow("fri_open");
      final int _cursorIndexOfFriClose = _cursor.getColumnIndexOrThrow("fri_close");
      final int _cursorIndexOfSatOpen = _cursor.getColumnIndexOrThrow("sat_open");
      final int _cursorIndexOfSatClose = _cursor.getColumnIndexOrThrow("sat_close");
      final int _cursorIndexOfSunOpen = _cursor.getColumnIndexOrThrow("sun_open");
      final int _cursorIndexOfSunClose = _cursor.getColumnIndexOrThrow("sun_close");
      // The list is presized to the row count, so it does not grow while rows are added.
      final List<SquareLocationEntry> _result = new ArrayList<SquareLocationEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SquareLocationEntry _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpMonOpen;
        _tmpMonOpen = _cursor.getString(_cursorIndexOfMonOpen);
        final String _tmpMonClose;
        _tmpMonClose = _cursor.getString(_cursorIndexOfMonClose);
        final String _tmpTueOpen;
        _tmpTueOpen = _cursor.getString(_cursorIndexOfTueOpen);
        final String _tmpTueClose;
        _tmpTueClose = _cursor.getString(_cursorIndexOfTueClose);
        final String _tmpWedOpen;
        _tmpWedOpen = _cursor.getString(_cursorIndexOfWedOpen);
        final String _tmpWedClose;
        _tmpWedClose = _cursor.getString(_cursorIndexOfWedClose);
        final String _tmpThuOpen;
        _tmpThuOpen = _cursor.getString(_cursorIndexOfThuOpen);
        final String _tmpThuClose;
        _tmpThuClose = _cursor.getString(_cursorIndexOfThuClose);
        final String _tmpFriOpen;
        _tmpFriOpen = _cursor.getString(_cursorIndexOfFriOpen);
        final String _tmpFriClose;
        _tmpFriClose = _cursor.getString(_cursorIndexOfFriClose);
        final String _tmpSatOpen;
        _tmpSatOpen = _cursor.getString(_cursorIndexOfSatOpen);
        final String _tmpSatClose;
        _tmpSatClose = _cursor.getString(_cursorIndexOfSatClose);
        final String _tmpSunOpen;
        _tmpSunOpen = _cursor.getString(_cursorIndexOfSunOpen);
        final String _tmpSunClose;
        _tmpSunClose = _cursor.getString(_cursorIndexOfSunClose);
        // Arguments go in the constructor's order: id, name, then for each day from Monday to
        // Sunday the close value before the open value. imagePath is not a constructor argument,
        // so it is set afterwards through its setter.
        _item = new SquareLocationEntry(_tmpId,_tmpName,_tmpMonClose,_tmpMonOpen,_tmpTueClose,_tmpTueOpen,_tmpWedClose,_tmpWedOpen,_tmpThuClose,_tmpThuOpen,_tmpFriClose,_tmpFriOpen,_tmpSatClose,_tmpSatOpen,_tmpSunClose,_tmpSunOpen);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and statement are released in finally: on success, on an empty table and on an
      // exception alike.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SquareCategoryEntry> getCategories(String locationId) {
    // A null locationId binds NULL, and location_id = NULL is never true in SQL, so a null
    // argument returns an empty list rather than the categories that have no location.
    final String _sql = "SELECT * FROM categories where location_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAutoGeneratedId = _cursor.getColumnIndexOrThrow("auto_generated_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      // Each matching row becomes a new category object whose public fields are set directly from
      // the cursor.
      final List<SquareCategoryEntry> _result = new ArrayList<SquareCategoryEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SquareCategoryEntry _item;
        _item = new SquareCategoryEntry();
        final int _tmpAutoGeneratedId;
        _tmpAutoGeneratedId = _cursor.getInt(_cursorIndexOfAutoGeneratedId);
        _item.autoGeneratedId = _tmpAutoGeneratedId;
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.categoryId = _tmpCategoryId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.imagePath = _tmpImagePath;
        final String _tmpLocationId;
        _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        _item.locationId = _tmpLocationId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SquareCategoryEntry>> getCategoriesWithLiveData(String locationId) {
    // The statement is built and bound once here and reused by every later compute, so locationId
    // stays fixed for the life of the returned LiveData.
    final String _sql = "SELECT * FROM categories where location_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // compute runs on the database's query executor, not on the caller's thread, and the returned
    // LiveData delivers each computed list to its observers.
    return new ComputableLiveData<List<SquareCategoryEntry>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SquareCategoryEntry> compute() {
        // The observer is created on the first compute only and added as a weak observer, so the
        // tracker does not keep this object alive; the _observer field holds the strong reference.
        // Any change to categories calls invalidate, which makes compute run again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("categories") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // This is a single query with no transaction, because there is no second read here that
        // needs a consistent view.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfAutoGeneratedId = _cursor.getColumnIndexOrThrow("auto_generated_id");
          final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
          final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
          final List<SquareCategoryEntry> _result = new ArrayList<SquareCategoryEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SquareCategoryEntry _item;
            _item = new SquareCategoryEntry();
            final int _tmpAutoGeneratedId;
            _tmpAutoGeneratedId = _cursor.getInt(_cursorIndexOfAutoGeneratedId);
            _item.autoGeneratedId = _tmpAutoGeneratedId;
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item.categoryId = _tmpCategoryId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.imagePath = _tmpImagePath;
            final String _tmpLocationId;
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            _item.locationId = _tmpLocationId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement must outlive every compute, so it is released only when this object
        // is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<LocationAndCategories>> getLocationsWithCategories() {
    // imagePath is not selected, so this query never reads the locations' image path.
    final String _sql = "SELECT id, name, mon_close, mon_open, tue_close, tue_open, wed_close, wed_open, thu_close, thu_open, fri_close, fri_open, sat_close,sat_open,sun_close, sun_open FROM locations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<LocationAndCategories>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LocationAndCategories> compute() {
        if (_observer == null) {
          // Both tables are observed because the result combines location rows with their category
          // rows, so a change to either reruns compute.
          _observer = new InvalidationTracker.Observer("categories","locations") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The transaction puts the locations query and the later category query on one consistent
        // view, so categories cannot change between the two reads.
        __db.beginTransaction();
        try {
          final Cursor _cursor = __db.query(_statement);
          try {
            // Maps each location id to the list that will receive its categories; the batched
            // fetch below fills these lists in place.
            final ArrayMap<String, ArrayList<SquareCategoryEntry>> _collectionCategories = new ArrayMap<String, ArrayList<SquareCategoryEntry>>();
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfMonClose = _cursor.getColumnIndexOrThrow("mon_close");
            final int _cursorIndexOfMonOpen = _cursor.getColumnIndexOrThrow("mon_open");
            final int _cursorIndexOfTueClose = _cursor.getColumnIndexOrThrow("tue_close");
            final int _cursorIndexOfTueOpen = _cursor.getColumnIndexOrThrow("tue_open");
            final int _cursorIndexOfWedClose = _cursor.getColumnIndexOrThrow("wed_close");
            final int _cursorIndexOfWedOpen = _cursor.getColumnIndexOrThrow("wed_open");
            final int _cursorIndexOfThuClose = _cursor.getColumnIndexOrThrow("thu_close");
            final int _cursorIndexOfThuOpen = _cursor.getColumnIndexOrThrow("thu_open");
            final int _cursorIndexOfFriClose = _cursor.getColumnIndexOrThrow("fri_close");
            final int _cursorIndexOfFriOpen = _cursor.getColumnIndexOrThrow("fri_open");
            final int _cursorIndexOfSatClose = _cursor.getColumnIndexOrThrow("sat_close");
            final int _cursorIndexOfSatOpen = _cursor.getColumnIndexOrThrow("sat_open");
            final int _cursorIndexOfSunClose = _cursor.getColumnIndexOrThrow("sun_close");
            final int _cursorIndexOfSunOpen = _cursor.getColumnIndexOrThrow("sun_open");
            // Sized to the number of location rows; each row yields one item even when it has no
            // categories.
            final List<LocationAndCategories> _result = new ArrayList<LocationAndCategories>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final LocationAndCategories _item;
              _item = new LocationAndCategories();
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId);
              _item.id = _tmpId;
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              _item.name = _tmpName;
              final String _tmpMon_close;
              _tmpMon_close = _cursor.getString(_cursorIndexOfMonClose);
              _item.mon_close = _tmpMon_close;
              final String _tmpMon_open;
              _tmpMon_open = _cursor.getString(_cursorIndexOfMonOpen);
              _item.mon_open = _tmpMon_open;
              final String _tmpTue_close;
              _tmpTue_close = _cursor.getString(_cursorIndexOfTueClose);
              _item.tue_close = _tmpTue_close;
              final String _tmpTue_open;
              _tmpTue_open = _cursor.getString(_cursorIndexOfTueOpen);
              _item.tue_open = _tmpTue_open;
              final String _tmpWed_close;
              _tmpWed_close = _cursor.getString(_cursorIndexOfWedClose);
              _item.wed_close = _tmpWed_close;
              final String _tmpWed_open;
              _tmpWed_open = _cursor.getString(_cursorIndexOfWedOpen);
              _item.wed_open = _tmpWed_open;
              final String _tmpThu_close;
              _tmpThu_close = _cursor.getString(_cursorIndexOfThuClose);
              _item.thu_close = _tmpThu_close;
              final String _tmpThu_open;
              _tmpThu_open = _cursor.getString(_cursorIndexOfThuOpen);
              _item.thu_open = _tmpThu_open;
              final String _tmpFri_close;
              _tmpFri_close = _cursor.getString(_cursorIndexOfFriClose);
              _item.fri_close = _tmpFri_close;
              final String _tmpFri_open;
              _tmpFri_open = _cursor.getString(_cursorIndexOfFriOpen);
              _item.fri_open = _tmpFri_open;
              final String _tmpSat_close;
              _tmpSat_close = _cursor.getString(_cursorIndexOfSatClose);
              _item.sat_close = _tmpSat_close;
              final String _tmpSat_open;
              _tmpSat_open = _cursor.getString(_cursorIndexOfSatOpen);
              _item.sat_open = _tmpSat_open;
              final String _tmpSun_close;
              _tmpSun_close = _cursor.getString(_cursorIndexOfSunClose);
              _item.sun_close = _tmpSun_close;
              final String _tmpSun_open;
              _tmpSun_open = _cursor.getString(_cursorIndexOfSunOpen);
              _item.sun_open = _tmpSun_open;
              // A location with a null id gets no list and keeps whatever categories value the
              // model starts with. Rows that share an id share one list: two locations with id "A"
              // both point at the same ArrayList, so both see every category for "A".
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfId);
                ArrayList<SquareCategoryEntry> _tmpCategoriesCollection = _collectionCategories.get(_tmpKey);
                if (_tmpCategoriesCollection == null) {
                  _tmpCategoriesCollection = new ArrayList<SquareCategoryEntry>();
                  _collectionCategories.put(_tmpKey, _tmpCategoriesCollection);
                }
                _item.categories = _tmpCategoriesCollection;
              }
              _result.add(_item);
            }
            // Runs after every location row is read and fills the lists already attached to the
            // result items, so _result is complete once this call returns.
            __fetchRelationshipcategoriesAscomGaldevanSquareloyaltySquareModelSquareCategoryEntry(_collectionCategories);
            // The transaction is marked successful only after both reads finish. If either read
            // throws, endTransaction in the outer finally ends the transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Appends to each list in _map every category row whose location_id equals that list's key. Keys
   * and lists are used as given, and an empty map returns without running a query.
   */
  private void __fetchRelationshipcategoriesAscomGaldevanSquareloyaltySquareModelSquareCategoryEntry(final ArrayMap<String, ArrayList<SquareCategoryEntry>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Fetch in batches so the IN clause stays within SQLite's bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Splits the keys into inner maps of at most MAX_BIND_PARAMETER_CNT entries and calls itself
      // on each one. With a cap of 999 and 2500 keys, the loop flushes after keys 999 and 1998,
      // and the 502 left over are flushed after the loop. The inner maps hold the same list
      // objects as _map, so filling them fills the caller's lists.
      ArrayMap<String, ArrayList<SquareCategoryEntry>> _tmpInnerMap = new ArrayMap<String, ArrayList<SquareCategoryEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcategoriesAscomGaldevanSquareloyaltySquareModelSquareCategoryEntry(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<SquareCategoryEntry>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. When the key count is an exact multiple of the cap, this
      // is skipped because _tmpIndex was just reset to 0.
      if (_tmpIndex > 0) {
        __fetchRelationshipcategoriesAscomGaldevanSquareloyaltySquareModelSquareCategoryEntry(_tmpInnerMap);
      }
      return;
    }
    // Builds one IN clause with a placeholder per key; for example, three keys give IN (?,?,?) and
    // an argument count of 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `auto_generated_id`,`category_id`,`name`,`image_path`,`location_id` FROM `categories` WHERE `location_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding follows the key set's iteration order, starting at index 1. A null key is bound as
    // NULL, which an IN test never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_stmt);
    try {
      // Without a location_id column the rows cannot be grouped, so the method returns and leaves
      // the lists as they were.
      final int _itemKeyIndex = _cursor.getColumnIndex("location_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAutoGeneratedId = _cursor.getColumnIndexOrThrow("auto_generated_id");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("category_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("image_path");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      while(_cursor.moveToNext()) {
        // Rows with a null location_id, or with a key that is not in this map, are skipped. Each
        // matching row becomes a new entry appended to that key's shared list.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<SquareCategoryEntry> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final SquareCategoryEntry _item_1;
            _item_1 = new SquareCategoryEntry();
            final int _tmpAutoGeneratedId;
            _tmpAutoGeneratedId = _cursor.getInt(_cursorIndexOfAutoGeneratedId);
            _item_1.autoGeneratedId = _tmpAutoGeneratedId;
            final String _tmpCategoryId;
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            _item_1.categoryId = _tmpCategoryId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item_1.name = _tmpName;
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item_1.imagePath = _tmpImagePath;
            final String _tmpLocationId;
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
            _item_1.locationId = _tmpLocationId;
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even when the column check returns early or a read throws.
      _cursor.close();
    }
  }
}
