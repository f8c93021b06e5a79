/*
 * Declares how the location and category rows are written, cleared and read. Room supplies the
 * bodies of the abstract methods, while bulkInsert is written here and calls the two inserts
 * inside one transaction.
 */
package com.galdevan.squareloyalty.square.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.galdevan.squareloyalty.square.model.LocationAndCategories;
import com.galdevan.squareloyalty.square.model.SquareCategoryEntry;
import com.galdevan.squareloyalty.square.model.SquareLocationEntry;

import java.util.List;

/**
 * Reads and writes the stored locations and their categories. LocationDao_Impl is Room's code for
 * it.
 */
@Dao
public abstract class LocationDao {

    /**
     * A location whose id is already stored replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SquareLocationEntry location);

    /**
     * Categories are keyed by auto_generated_id, so REPLACE acts only when that key matches a
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(SquareCategoryEntry category);

    /**
     * Stores each location followed by its categories.
     */
    @Transaction
    public void bulkInsert(List<SquareLocationEntry> locations) {
        // Each location's categories must already be set, as loadLocations does, because the inner
        // loop reads them directly; an error part way through rolls back every insert.
        for (SquareLocationEntry location : locations) {
            insert(location);
            for (SquareCategoryEntry category : location.getCategories()) {
                insert(category);
            }
        }
    }

    @Query("DELETE FROM locations")
    public abstract void deleteAllLocations();

    @Query("DELETE FROM categories")
    public abstract void deleteAllCategories();

    @Query("SELECT * FROM locations")
    public abstract List<SquareLocationEntry> getLocations();

    @Query("SELECT * FROM categories where location_id = :locationId")
    public abstract List<SquareCategoryEntry> getCategories(String locationId);

    /**
     * Returns the same rows as getCategories, but the LiveData re-runs the query whenever the
     * categories table changes.
     */
    @Query("SELECT * FROM categories where location_id = :locationId")
    public abstract LiveData<List<SquareCategoryEntry>> getCategoriesWithLiveData(String locationId);

    @Transaction
    @Query("SELECT id, name, mon_close, mon_open, tue_close, tue_open, wed_close, wed_open, thu_close, thu_open, fri_close, fri_open, sat_close,sat_open,sun_close, sun_open FROM locations")
    public abstract LiveData<List<LocationAndCategories>> getLocationsWithCategories();
}
