package com.galdevan.squareloyalty.square.activities.account;

import android.os.Bundle;

import com.galdevan.squareloyalty.square.base.L5BaseActivity;

/**
 * The account editing screen, opened from the cart. Only its title is part of this app so far.
 */
public class AccountEditActivity extends L5BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetTitle("Edit Account");
    }
}
