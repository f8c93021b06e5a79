package com.galdevan.squareloyalty.square.activities.tip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galdevan.squareloyalty.square.base.L5BaseActivity;

/**
 * The tip screen that checkout opens; it reads the order from CartManager. Only its title is part
 * of this app so far.
 */
public class TipActivity extends L5BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TipActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetTitle("Tip");
    }
}
