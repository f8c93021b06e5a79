package com.galdevan.squareloyalty.square.helper;

import android.widget.ImageView;

import com.galdevan.squareloyalty.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    /**
     * Shows the radio icon's on or off state, and keeps that state as a Boolean tag for reading back.
     */
    public static void setRadioSelect(ImageView imageView, boolean selected) {
        imageView.setImageResource(selected ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
        imageView.setTag(selected);
    }

    /**
     * For example "Dec 17, 9:05 AM".
     */
    public static String formatAsShortDate(Date date) {
        return new SimpleDateFormat("MMM d, h:mm a", Locale.US).format(date);
    }
}
