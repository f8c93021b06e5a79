package com.galdevan.squareloyalty.http.interfaces;

/**
 * Reply of a SquareApiService route, filled by Gson. Nothing in this part of the app reads its fields.
 */
public class Place {
}
