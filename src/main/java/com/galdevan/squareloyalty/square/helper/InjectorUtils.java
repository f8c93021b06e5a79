/*
 * Wires the locations screen by hand: its view model factory gets a repository built over the
 * database's location DAO and the web service.
 */
package com.galdevan.squareloyalty.square.helper;

import android.content.Context;

import com.galdevan.squareloyalty.square.activities.locations.LocationsViewModelFactory;
import com.galdevan.squareloyalty.square.data.AppDatabase;
import com.galdevan.squareloyalty.square.data.LocationsRepository;
import com.galdevan.squareloyalty.square.retrofit.ApiServiceFactory;

/**
 * Joins the screens' view models to the app's database and web service.
 */
public class InjectorUtils {

    public static LocationsViewModelFactory provideLocationsViewModelFactory(Context context) {
        // Each call makes a new repository, while the service is the one ApiServiceFactory caches.
        LocationsRepository repository = new LocationsRepository(
                AppDatabase.getInstance(context).locationDao(), ApiServiceFactory.squareService());
        return new LocationsViewModelFactory(repository);
    }
}
