/*
 * Formats cent amounts as US dollar text with two decimals.
 */
package com.galdevan.squareloyalty.square.helper;

import java.util.Locale;

public class MoneyFormatter {

    /**
     * Cents as dollars: 1234 gives "$12.34".
     */
    public static String stringForPrice(long cents) {
        return String.format(Locale.US, "$%.2f", cents / 100.0);
    }
}
