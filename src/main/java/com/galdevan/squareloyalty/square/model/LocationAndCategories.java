/*
 * Query result shape that Room fills from the locations table by matching these field names to its
 * column names.
 */
package com.galdevan.squareloyalty.square.model;

import androidx.room.Relation;

import java.util.List;

/**
 * A location's name and opening hours read with all of its categories.
 */
public class LocationAndCategories {
    public String id;
    public String name;
    public String mon_close;
    public String mon_open;
    public String tue_close;
    public String tue_open;
    public String wed_close;
    public String wed_open;
    public String thu_close;
    public String thu_open;
    public String fri_close;
    public String fri_open;
    public String sat_close;
    public String sat_open;
    public String sun_close;
    public String sun_open;
    /**
     * Room fills this with a second query for the categories whose location_id equals this row's
     * id.
     */
    @Relation(parentColumn = "id", entityColumn = "location_id")
    public List<SquareCategoryEntry> categories;
}
