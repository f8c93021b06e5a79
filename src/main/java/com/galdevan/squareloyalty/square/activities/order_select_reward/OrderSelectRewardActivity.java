/*
 * Turns the coupon list passed in its intent into a list of titles and shows them, one row per
 * coupon in list order.
 */
package com.galdevan.squareloyalty.square.activities.order_select_reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdevan.squareloyalty.square.base.L5BaseActivity;
import com.galdevan.squareloyalty.square.model.Coupon;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the coupons the customer can use on this order, by title.
 */
public class OrderSelectRewardActivity extends L5BaseActivity {
    private static final String EXTRA_COUPONS = "coupons";

    /**
     * The list goes in as a Serializable extra, so each Coupon in it must be serializable too.
     */
    public static Intent getCallingIntent(Context context, ArrayList<Coupon> coupons) {
        return new Intent(context, OrderSelectRewardActivity.class).putExtra(EXTRA_COUPONS, coupons);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoSetTitle("Select Reward");
        List<String> titles = new ArrayList<>();
        for (Coupon coupon : (ArrayList<Coupon>) getIntent().getSerializableExtra(EXTRA_COUPONS)) {
            titles.add(coupon.title);
        }
        // The list view is built in code and set through setContentView(View), which
        // L5BaseActivity does not override, so no view binding or EventBus registration happens
        // for this screen.
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        setContentView(listView);
    }
}
