package com.galdevan.squareloyalty.square.activities.locations;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.galdevan.squareloyalty.square.data.LocationsRepository;
import com.galdevan.squareloyalty.square.data.Resource;
import com.galdevan.squareloyalty.square.model.SquareLocationEntry;

import java.util.List;

/**
 * Holds the locations screen's data. The locations are loaded once, when the view model is made,
 * and survive the screen being made again.
 */
public class LocationsViewModel extends ViewModel {
    private final LiveData<Resource<List<SquareLocationEntry>>> mLocations;

    public LocationsViewModel(LocationsRepository repository) {
        mLocations = repository.loadLocations();
    }

    public LiveData<Resource<List<SquareLocationEntry>>> getLocations() {
        return mLocations;
    }
}
