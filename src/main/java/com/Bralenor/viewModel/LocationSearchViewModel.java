/*
 * Turns StoreLocationHelper's callback-based place search and geocoding into observable data. Each
 * call creates a fresh MutableLiveData, starts the helper request and returns at once; the value
 * arrives when the helper calls back. Search yields the prediction list, or null on failure.
 * Geocoding yields a LocationUpdateModel whose status string names the outcome.
 */
package com.Bralenor.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Controllers.StoreLocationHelper;
import com.Bralenor.models.LocationUpdateModel;
import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;

import java.util.ArrayList;

public class LocationSearchViewModel extends AndroidViewModel {

    StoreLocationHelper controller;


    public LocationSearchViewModel(Application application) {
        super(application);

        controller = new StoreLocationHelper(getApplication());
    }

    public LiveData<ArrayList<GooglePlaceItem>> searchPlaces(String searchText,String countryName,String sessionToken){

        // A new holder per call keeps one search's results from reaching observers of another; it
        // stays empty until a callback fires, and setValue requires that callback to run on the
        // main thread.
        final MutableLiveData<ArrayList<GooglePlaceItem>> liveData=new MutableLiveData<>();
        controller.fetchPredictions(searchText, countryName, sessionToken, new StoreLocationHelper.PredictionCallback() {
            @Override
            public void onFailure() {
                // Null, not an empty list, signals failure, so observers must check for it.
                liveData.setValue(null);
            }

            @Override
            public void onPredictions(ArrayList<GooglePlaceItem> predictions) {
                liveData.setValue(predictions);
            }
        });

        return liveData;
    }
    public LiveData<LocationUpdateModel> getLocationFromPlace(GooglePlaceItem item){
        final MutableLiveData<LocationUpdateModel> liveData=new MutableLiveData<>();
        controller.geocodePlaceId(item, new StoreLocationHelper.GeocodeCallback() {
            @Override
            public void onNoResults() {
                LocationUpdateModel model=new LocationUpdateModel();
                // A geocode with no results is reported as store_not_found, with no coordinates
                // set.
                model.status = "store_not_found";
                liveData.setValue(model);
            }

            // Address-only results are ignored: nothing is posted, so observers get no value in
            // this case.
            @Override
            public void onAddressFound(String autoAddress, String updatedDisplayText) {

            }

            @Override
            public void onLocationFound(double latitude, double longitude, String locationText, String locality) {

                LocationUpdateModel model=new LocationUpdateModel();
                // Only this status carries coordinates and location texts from the helper.
                model.status = "location_label_update";
                model.lat = latitude;
                model.lon = longitude;
                model.locationText = locationText;
                model.locality = locality;
                liveData.setValue(model);
            }

            @Override
            public void onError() {

                LocationUpdateModel model=new LocationUpdateModel();
                // Errors get their own status, distinct from no results, and only the status field
                // is set.
                model.status = "location_error";

                liveData.setValue(model);
            }
        });

        return liveData;

    }
}
