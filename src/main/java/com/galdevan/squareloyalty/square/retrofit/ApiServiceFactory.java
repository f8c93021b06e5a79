/*
 * Creates the Retrofit SquareApiService on the first call and returns that same instance
 * afterwards; the method is synchronized so two first callers cannot build two.
 */
package com.galdevan.squareloyalty.square.retrofit;

public class ApiServiceFactory {
    private static SquareApiService sSquareService;

    public static synchronized SquareApiService squareService() {
        if (sSquareService == null) {
            sSquareService = RetrofitClient.getClient().create(SquareApiService.class);
        }
        return sSquareService;
    }
}
