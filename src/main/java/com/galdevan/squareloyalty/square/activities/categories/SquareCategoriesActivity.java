package com.galdevan.squareloyalty.square.activities.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdevan.squareloyalty.square.base.L5BaseActivity;

/**
 * The categories of one location, opened from the locations list with the location's id. Only its
 * title is part of this app so far.
 */
public class SquareCategoriesActivity extends L5BaseActivity {
    public static final String EXTRA_LOCATION_ID = "location_id";

    public static Intent getCallingIntent(Context context, String locationId) {
        return new Intent(context, SquareCategoriesActivity.class).putExtra(EXTRA_LOCATION_ID, locationId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetTitle("Categories");
    }
}
