package com.galdevan.squareloyalty.Utils;

import android.content.Context;

import com.galdevan.squareloyalty.AppApplication;

/**
 * Values the app keeps between runs, in one SharedPreferences file.
 */
public class PrefUtils {
    private static final String PREFS_NAME = "square_loyalty";
    public static final String KEY_NEXT_REWARD_REMAINED = "next_reward_remained";

    /**
     * Stores how many stars the customer still needs for the next reward.
     */
    public static void saveNextRewardRemained(int count) {
        AppApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
                .putInt(KEY_NEXT_REWARD_REMAINED, count)
                .apply();
    }
}
