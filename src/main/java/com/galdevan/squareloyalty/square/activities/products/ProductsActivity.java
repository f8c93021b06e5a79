package com.galdevan.squareloyalty.square.activities.products;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdevan.squareloyalty.square.base.L5BaseActivity;

/**
 * The products of a location's category, opened with the location's id and the category's id (empty
 * for all of the location's products). Only its title is part of this app so far.
 */
public class ProductsActivity extends L5BaseActivity {
    public static final String EXTRA_LOCATION_ID = "location_id";
    public static final String EXTRA_CATEGORY_ID = "category_id";

    public static Intent getCallingIntent(Context context, String locationId, String categoryId) {
        return new Intent(context, ProductsActivity.class)
                .putExtra(EXTRA_LOCATION_ID, locationId)
                .putExtra(EXTRA_CATEGORY_ID, categoryId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetTitle("Products");
    }
}
