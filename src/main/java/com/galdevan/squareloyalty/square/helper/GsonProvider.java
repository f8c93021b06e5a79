/*
 * Hands every caller the same Gson, created once when the class loads.
 */
package com.galdevan.squareloyalty.square.helper;

import com.google.gson.Gson;

public class GsonProvider {
    private static final Gson INSTANCE = new Gson();

    public static Gson getInstance() {
        return INSTANCE;
    }
}
