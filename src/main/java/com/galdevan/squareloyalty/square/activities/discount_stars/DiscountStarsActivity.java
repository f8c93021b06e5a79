package com.galdevan.squareloyalty.square.activities.discount_stars;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdevan.squareloyalty.square.base.L5BaseActivity;

/**
 * The screen for paying with stars, opened from the cart. Only its title is part of this app so far.
 */
public class DiscountStarsActivity extends L5BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, DiscountStarsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetTitle("Apply Stars");
    }
}
