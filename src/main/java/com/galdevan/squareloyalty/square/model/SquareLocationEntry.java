/*
 * Room maps this entity's fields to the locations table and builds each row through its only
 * constructor, matching parameters to fields by name. imagePath is a column the constructor lacks,
 * so Room sets it through setImagePath. Room ignores the categories, which start as an empty list;
 * code that has read them from their own table attaches them with setCategories.
 */
package com.galdevan.squareloyalty.square.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop location, stored in the locations table, with its opening and closing time ("HH:mm:ss")
 * for each day of the week. Its categories are not a column: they are stored in their own table.
 */
@Entity(tableName = "locations")
public class SquareLocationEntry {
    /**
     * Room requires a String primary key to be non-null.
     */
    @PrimaryKey
    @NonNull
    private String id;
    private String name;
    private String imagePath;
    /**
     * The day columns carry the same snake_case names as the fields of LocationAndCategories,
     * which is how that class reads them.
     */
    @ColumnInfo(name = "mon_open")
    private String monOpen;
    @ColumnInfo(name = "mon_close")
    private String monClose;
    @ColumnInfo(name = "tue_open")
    private String tueOpen;
    @ColumnInfo(name = "tue_close")
    private String tueClose;
    @ColumnInfo(name = "wed_open")
    private String wedOpen;
    @ColumnInfo(name = "wed_close")
    private String wedClose;
    @ColumnInfo(name = "thu_open")
    private String thuOpen;
    @ColumnInfo(name = "thu_close")
    private String thuClose;
    @ColumnInfo(name = "fri_open")
    private String friOpen;
    @ColumnInfo(name = "fri_close")
    private String friClose;
    @ColumnInfo(name = "sat_open")
    private String satOpen;
    @ColumnInfo(name = "sat_close")
    private String satClose;
    @ColumnInfo(name = "sun_open")
    private String sunOpen;
    @ColumnInfo(name = "sun_close")
    private String sunClose;
    /**
     * Created per instance, so getCategories returns an empty list rather than null until
     * categories are set.
     */
    @Ignore
    private List<SquareCategoryEntry> categories = new ArrayList<>();

    /**
     * Takes each day's closing time before its opening time.
     */
    public SquareLocationEntry(@NonNull String id, String name,
                               String monClose, String monOpen,
                               String tueClose, String tueOpen,
                               String wedClose, String wedOpen,
                               String thuClose, String thuOpen,
                               String friClose, String friOpen,
                               String satClose, String satOpen,
                               String sunClose, String sunOpen) {
        // Room matches columns to these parameters by name, so each parameter must keep its
        // field's name.
        this.id = id;
        this.name = name;
        this.monOpen = monOpen;
        this.monClose = monClose;
        this.tueOpen = tueOpen;
        this.tueClose = tueClose;
        this.wedOpen = wedOpen;
        this.wedClose = wedClose;
        this.thuOpen = thuOpen;
        this.thuClose = thuClose;
        this.friOpen = friOpen;
        this.friClose = friClose;
        this.satOpen = satOpen;
        this.satClose = satClose;
        this.sunOpen = sunOpen;
        this.sunClose = sunClose;
    }

    /**
     * Room reads the private fields through these getters.
     */
    @NonNull
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMonOpen() {
        return monOpen;
    }

    public String getMonClose() {
        return monClose;
    }

    public String getTueOpen() {
        return tueOpen;
    }

    public String getTueClose() {
        return tueClose;
    }

    public String getWedOpen() {
        return wedOpen;
    }

    public String getWedClose() {
        return wedClose;
    }

    public String getThuOpen() {
        return thuOpen;
    }

    public String getThuClose() {
        return thuClose;
    }

    public String getFriOpen() {
        return friOpen;
    }

    public String getFriClose() {
        return friClose;
    }

    public String getSatOpen() {
        return satOpen;
    }

    public String getSatClose() {
        return satClose;
    }

    public String getSunOpen() {
        return sunOpen;
    }

    public String getSunClose() {
        return sunClose;
    }

    /**
     * This is also how Room fills imagePath after construction.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Returns the held list itself, so changes to it change this entry.
     */
    public List<SquareCategoryEntry> getCategories() {
        return categories;
    }

    /**
     * Replaces the list reference; nothing is copied.
     */
    public void setCategories(List<SquareCategoryEntry> categories) {
        this.categories = categories;
    }
}
