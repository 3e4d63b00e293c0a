/*
 * Looks up the device's approximate position from an IP location service, and the pick-up stores
 * around a coordinate, each time with a Retrofit Call enqueued asynchronously.
 * fetchIpLocation(IpLocationCallback) makes the one position request. getIpLocation and the
 * IpLocationListener overload turn its two outcomes into a LiveData value, or into a single
 * callback where null means failure. getNearbyPickUpStores is independent and reports through
 * StoreCallback. No state is kept between calls, and each method builds a new Call.
 */
package com.Bralenor.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.Bralenor.Constants;
import com.Bralenor.models.BasePickUpStoreResponse;
import com.Bralenor.models.IpLocationModel;
import com.Bralenor.models.PickUpStoreResponse;
import com.Bralenor.rest.API;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Where the user roughly is (from the network's IP address) and which pick-up, curbside and
 * dine-in stores are near a point.
 */
public class SelectPickUpLocationRepository {
    private static final String TAG = "SelectPickUpLocationRepo";
    /** Answers the approximate position of the calling device. */
    static final String IP_LOCATION_URL = Constants.BASE_URL + "/locator-service/ve2/ip-location";
    /** The pick-up stores around latitude=, longitude=. */
    static final String NEARBY_PICKUP_STORES_URL = Constants.STORES_V3_URL + "/pickup";

    /** Receives the IP location: a position, or onError when it could not be had. */
    public interface IpLocationCallback {
        void onLocation(IpLocationModel.LocationModel location);

        void onError();
    }

    /** Receives the IP location, or null when it could not be had. */
    public interface IpLocationListener {
        void onResult(IpLocationModel.LocationModel location);
    }

    /** Receives the stores near a point; onFailure when the lookup failed. */
    public interface StoreCallback {
        void onStoresFound(ArrayList<PickUpStoreResponse> storesList);

        void onFailure();
    }

    /**
     * Observers see either the position or null. Because onLocation is only ever given a non-null
     * location, null here means the lookup failed.
     */
    public LiveData<IpLocationModel.LocationModel> getIpLocation() {
        MutableLiveData<IpLocationModel.LocationModel> data = new MutableLiveData<>();
        fetchIpLocation(new IpLocationCallback() {
            @Override
            public void onLocation(IpLocationModel.LocationModel location) {
                // setValue must run on the main thread, and Retrofit on Android delivers enqueue
                // callbacks there, so postValue is not needed.
                data.setValue(location);
            }

            @Override
            public void onError() {
                data.setValue(null);
            }
        });
        return data;
    }

    public void fetchIpLocation(IpLocationCallback callback) {
        Call<IpLocationModel> call = API.ipLocationService(false, false)
                .fetchIpLocation(IP_LOCATION_URL, Util.buildRequestHeaders(null, false));
        call.enqueue(new Callback<IpLocationModel>() {
            @Override
            public void onResponse(Call<IpLocationModel> call, Response<IpLocationModel> response) {
                IpLocationModel body = response.body();
                // Success needs all three: an HTTP 2xx, a parsed body and a location inside it.
                // For example, a 200 whose JSON has no location goes to onError just like a 500.
                if (response.isSuccessful() && body != null && body.location != null) {
                    callback.onLocation(body.location);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<IpLocationModel> call, Throwable t) {
                // Transport and conversion failures, such as no connection, a timeout or an
                // unparseable body, arrive here rather than in onResponse.
                DominosLog.logError(TAG, t.getMessage());
                callback.onError();
            }
        });
    }

    /**
     * For callers that want a single method: a failure collapses to onResult(null).
     */
    public void fetchIpLocation(IpLocationListener listener) {
        fetchIpLocation(new IpLocationCallback() {
            @Override
            public void onLocation(IpLocationModel.LocationModel location) {
                listener.onResult(location);
            }

            @Override
            public void onError() {
                listener.onResult(null);
            }
        });
    }

    public void getNearbyPickUpStores(String latitude, String longitude, StoreCallback callback) {
        // The coordinates are appended exactly as given, so "12.9" and "77.6" give
        // ".../pickup?latitude=12.9&longitude=77.6".
        String url = NEARBY_PICKUP_STORES_URL + "?latitude=" + latitude + "&longitude=" + longitude;
        Call<BasePickUpStoreResponse> call = API.ipLocationService(false, false)
                .fetchPickUpStores(Util.buildRequestHeaders(null, false), url);
        call.enqueue(new Callback<BasePickUpStoreResponse>() {
            @Override
            public void onResponse(Call<BasePickUpStoreResponse> call, Response<BasePickUpStoreResponse> response) {
                BasePickUpStoreResponse body = response.body();
                // A 200 whose body carries an errors field counts as a failure.
                // storeStationDetails is passed on unchecked, so onStoresFound can receive null or
                // an empty list.
                if (response.isSuccessful() && body != null && body.errors == null) {
                    callback.onStoresFound(body.storeStationDetails);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(Call<BasePickUpStoreResponse> call, Throwable t) {
                DominosLog.logError(TAG, t.getMessage());
                callback.onFailure();
            }
        });
    }
}
