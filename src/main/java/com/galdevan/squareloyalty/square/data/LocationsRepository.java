/*
 * Loads the locations and their categories from the web service, replaces the stored copies in the
 * database and hands the stored result back through LiveData. loadLocations drives the work on an
 * io thread, the two parsers turn each JSON body into entries, and LocationDao does the clearing,
 * inserting and reading.
 */
package com.galdevan.squareloyalty.square.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galdevan.squareloyalty.square.model.SquareCategoryEntry;
import com.galdevan.squareloyalty.square.model.SquareLocationEntry;
import com.galdevan.squareloyalty.square.retrofit.SquareApiService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the locations and their categories from the web service and keeps them in the database.
 */
public class LocationsRepository {
    private final LocationDao mLocationDao;
    private final SquareApiService mService;

    public LocationsRepository(LocationDao locationDao, SquareApiService service) {
        mLocationDao = locationDao;
        mService = service;
    }

    /**
     * Emits LOADING, then, off the main thread, fetches every location and its categories, replaces
     * the stored rows with them and emits SUCCESS with the stored locations, each holding its
     * categories. A failed fetch emits ERROR and leaves the stored rows alone.
     */
    public LiveData<Resource<List<SquareLocationEntry>>> loadLocations() {
        final MutableLiveData<Resource<List<SquareLocationEntry>>> result = new MutableLiveData<>();
        // setValue needs the main thread, so loadLocations must be called there; the later results
        // use postValue because they arrive on an io thread.
        result.setValue(Resource.loading());
        Observable.fromCallable(() -> {
            // Blocking is fine here because the callable runs on an io thread. One request is made
            // for the locations, then one per location for its categories, so three locations make
            // four requests.
            List<SquareLocationEntry> locations = parseLocations(mService.getLocations().blockingFirst());
            for (SquareLocationEntry location : locations) {
                location.setCategories(parseCategories(mService.getCategories(location.getId()).blockingFirst(), location.getId()));
            }
            // Categories are cleared before locations, and both before the insert, so rows of a
            // location the service no longer returns do not stay behind.
            mLocationDao.deleteAllCategories();
            mLocationDao.deleteAllLocations();
            mLocationDao.bulkInsert(locations);
            // The locations are read back from the database, so SUCCESS carries what was stored
            // rather than the parsed objects.
            List<SquareLocationEntry> stored = mLocationDao.getLocations();
            for (SquareLocationEntry location : stored) {
                location.setCategories(mLocationDao.getCategories(location.getId()));
            }
            return stored;
        })
                .subscribeOn(Schedulers.io())
                .subscribe(stored -> result.postValue(Resource.success(stored)),
                        error -> result.postValue(Resource.error()));
        return result;
    }

    /**
     * Reads {"locations": [{"id", "name", "image_path", "mon_open", "mon_close", ...}]}.
     */
    private static List<SquareLocationEntry> parseLocations(String body) throws JSONException {
        // A missing locations array or location id throws JSONException, which fails the whole
        // load with ERROR before anything is deleted; other missing keys become empty strings
        // through optString.
        JSONArray array = new JSONObject(body).getJSONArray("locations");
        List<SquareLocationEntry> locations = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            // The constructor takes each day's closing time before its opening time, Monday to
            // Sunday.
            SquareLocationEntry location = new SquareLocationEntry(json.getString("id"), json.optString("name"),
                    json.optString("mon_close"), json.optString("mon_open"),
                    json.optString("tue_close"), json.optString("tue_open"),
                    json.optString("wed_close"), json.optString("wed_open"),
                    json.optString("thu_close"), json.optString("thu_open"),
                    json.optString("fri_close"), json.optString("fri_open"),
                    json.optString("sat_close"), json.optString("sat_open"),
                    json.optString("sun_close"), json.optString("sun_open"));
            location.setImagePath(json.optString("image_path"));
            locations.add(location);
        }
        return locations;
    }

    /**
     * Reads {"categories": [{"id", "name", "image_path"}]}.
     */
    private static List<SquareCategoryEntry> parseCategories(String body, String locationId) throws JSONException {
        JSONArray array = new JSONObject(body).getJSONArray("categories");
        List<SquareCategoryEntry> categories = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            SquareCategoryEntry category = new SquareCategoryEntry();
            category.categoryId = json.getString("id");
            category.name = json.optString("name");
            category.imagePath = json.optString("image_path");
            // The location id comes from the caller, not the JSON, so each row can be found by
            // location_id.
            category.locationId = locationId;
            categories.add(category);
        }
        return categories;
    }
}
