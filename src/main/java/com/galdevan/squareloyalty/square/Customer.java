package com.galdevan.squareloyalty.square;

import android.content.Context;
import android.provider.Settings;

import com.galdevan.squareloyalty.AppApplication;

/**
 * The customer using this device. The loyalty routes know the customer by the device id, and the
 * shop routes by the Square customer id saved when the customer signed up.
 */
public class Customer {
    private static final String PREFS_NAME = "customer";
    private static final String KEY_SQUARE_ID = "square_id";
    private static Customer sShared;

    public static synchronized Customer shared() {
        if (sShared == null) {
            sShared = new Customer();
        }
        return sShared;
    }

    public String getDeviceId() {
        return Settings.Secure.getString(AppApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getSquareId() {
        return AppApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_SQUARE_ID, null);
    }
}
