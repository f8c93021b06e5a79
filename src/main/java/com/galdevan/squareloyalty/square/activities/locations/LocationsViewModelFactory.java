/*
 * Gives ViewModelProvider a way to build LocationsViewModel, which needs a repository and so has
 * no no-argument constructor for the default factory to call.
 */
package com.galdevan.squareloyalty.square.activities.locations;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galdevan.squareloyalty.square.data.LocationsRepository;

/**
 * Makes LocationsViewModel with its repository.
 */
public class LocationsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final LocationsRepository mRepository;

    public LocationsViewModelFactory(LocationsRepository repository) {
        mRepository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Builds a LocationsViewModel whatever modelClass asks for.
        return (T) new LocationsViewModel(mRepository);
    }
}
