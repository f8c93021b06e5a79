package com.galdevan.squareloyalty.square.response;

/**
 * Reply of a SquareApiService route, filled by Gson. Nothing in this part of the app reads its fields.
 */
public class CreatingCustomerResponse {
}
