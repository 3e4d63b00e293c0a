/*
 * Builds the request bodies and headers for saving, updating and ordering to a delivery address,
 * and keeps the application's in-memory address lists in step with the local address table and the
 * account's address endpoint. Loading depends on the login flag. Logged-in users get the server
 * list, which is written to the local table and to MyApplication.savedAddresses before the caller
 * is notified. Other users get the local table only. Save and update enqueue asynchronous calls
 * and report through SaveAddressListener. The nearby-address helpers read savedAddresses, filter
 * and sort it by distance, and move the address whose id is stored in preferences to the front.
 */
package com.Bralenor.Controllers;

import android.content.Context;

import com.Bralenor.Constants;
import com.Bralenor.MyApplication;
import com.Bralenor.analytics.JFlEvents;
import com.Bralenor.database.SavedAddressORM;
import com.Bralenor.models.BaseAddressResponse;
import com.Bralenor.models.BaseConfigResponse;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.BaseSaveAddressResponse;
import com.Bralenor.models.ErrorResponseModel;
import com.Bralenor.models.MyAddress;
import com.Bralenor.models.UserDetail;
import com.Bralenor.network.AddressCallback;
import com.Bralenor.rest.API;
import com.Bralenor.rest.ErrorAwareResponseCallback;
import com.Bralenor.rest.ResponseCallback;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.LocationUtil;
import com.Bralenor.utils.PrefUtil;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.Bralenor.utils.extension.MyAddressKtKt;
import com.Bralenor.utils.extension.StringExtensions;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class AddressController {

    private static final String LOG_TAG = "AddressController";

    /**
     * Gives the anonymous response callbacks the tag for their error logging.
     */
    static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Fills the given map in place and returns that same map, so the caller can chain it or ignore
     * the return. The analytics client id and deep-link source are always set. order_feature is
     * set only for two cases: an empty order id with one-click gives one_click, and a non-empty
     * order id without one-click gives advance. Any other combination leaves the key unset. Lat,
     * long and a discovery_source are added only when the delivery preference is on. Otherwise
     * discovery_source is set empty.
     */
    public static Map<String, String> putRequestParams(Context context, Map<String, String> headers, String order_id, boolean isOneClick, String latitude, String longitude, boolean isDeliverySelected, String discoverySource) {
        headers.put("ga_client_id", Util.readGaClientId(context));
        headers.put("utm_source", PrefUtil.getString(context, "deeplink_source", ""));
        // For example, saveAddress passes an empty order id with isOneClick false, so neither
        // branch matches and no order_feature header is sent.
        if ((StringUtils.isEmpty(order_id) && isOneClick)) {
            headers.put("order_feature", "one_click");
        } else if ((!StringUtils.isEmpty(order_id) && !isOneClick)) {
            headers.put("order_feature", "advance");
        }
        if (PrefUtil.getBoolean(context, "pref_is_delivery", false)) {
            if (!StringUtils.isEmpty(latitude))
                headers.put("latitude", latitude);
            if (!StringUtils.isEmpty(longitude))
                headers.put("longitude", longitude);
            // An explicit discoverySource always wins. Without one, the value is empty when both
            // coordinates are present and manual when either is missing. On the non-selected path,
            // a stored discovery_source_value takes priority over that rule. For example, latitude
            // "12.9" with an empty longitude and no stored value gives manual.
            if (!StringUtils.isEmpty(discoverySource))
                headers.put("discovery_source", discoverySource);
            else {
                if (isDeliverySelected) {
                    if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude))
                        headers.put("discovery_source", "");
                    else {
                        headers.put("discovery_source", "manual");
                    }
                } else {
                    if (StringUtils.isEmpty(PrefUtil.getString(context, "discovery_source_value", ""))) {
                        if (!StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude))
                            headers.put("discovery_source", "");
                        else {
                            headers.put("discovery_source", "manual");
                        }
                    } else {
                        headers.put("discovery_source", PrefUtil.getString(context, "discovery_source_value", ""));
                    }
                }
            }

        } else {
            headers.put("discovery_source", "");
        }
        return headers;
    }

    /**
     * Serialises a new address into the create request body. Any exception stops the building, is
     * logged, and returns whatever properties were added before it. The caller therefore always
     * gets a JsonObject, possibly a partial one.
     */
    public static JsonObject buildSaveAddressJson(Context context, MyAddress myAddress) {
        JsonObject paramJson = new JsonObject();
        try {
            paramJson.addProperty("first_name", myAddress.userDetail.firstName);
            paramJson.addProperty("last_name", myAddress.userDetail.lastName);

            // A logged-in user's mobile number comes from preferences, not from the address form.
            // The same number is used to build the save URL in saveAddress.
            if (PrefUtil.getBoolean(context, "is_login", false)) {
                paramJson.addProperty("mobile_no", PrefUtil.getString(context, "pref_user_mobile", ""));
            } else {
                paramJson.addProperty("mobile_no", myAddress.userDetail.mobile);
            }

            paramJson.addProperty("email", myAddress.userDetail.email);

            paramJson.addProperty("street_name", myAddress.street_name);

            paramJson.addProperty("landmark", myAddress.landmark);


            paramJson.addProperty("building_number", myAddress.building_number);
            if (!StringUtils.isEmpty(myAddress.customer_address_name))
                paramJson.addProperty("customer_address_name", myAddress.customer_address_name);

            // When structured address components exist, they are sent as one nested object along
            // with the coordinates, and the flat city and area fields are skipped. Otherwise each
            // flat field is added only if non-empty. Coordinates are added only when both latitude
            // and longitude are non-empty.
            if (myAddress.address_components != null) {
                JsonObject jsonObject = Util.createGson().toJsonTree(myAddress.address_components).getAsJsonObject();
                paramJson.add("address_component", jsonObject);
                paramJson.addProperty("latitude", "" + myAddress.latitude);
                paramJson.addProperty("longitude", "" + myAddress.longitude);
            } else {
                if (!StringUtils.isEmpty(myAddress.city))
                    paramJson.addProperty("city", myAddress.city);
                if (!StringUtils.isEmpty(myAddress.city_region))
                    paramJson.addProperty("city_region", myAddress.city_region);

                if (!StringUtils.isEmpty(myAddress.area_level0))
                    paramJson.addProperty("area_level0", myAddress.area_level0);

                if (!StringUtils.isEmpty(myAddress.area_level1))
                    paramJson.addProperty("area_level1", myAddress.area_level1);

                if (!StringUtils.isEmpty(myAddress.area_level2))
                    paramJson.addProperty("area_level2", myAddress.area_level2);

                if (!StringUtils.isEmpty(myAddress.latitude) && !StringUtils.isEmpty(myAddress.longitude)) {
                    paramJson.addProperty("latitude", myAddress.latitude);
                    paramJson.addProperty("longitude", myAddress.longitude);
                }
            }


            // saveAddress reads this property back, after round-tripping the JSON through Gson, to
            // choose the discovery_source header. Leaving it out for an empty value sends that
            // header down the fallback rules in putRequestParams.
            if (!StringUtils.isEmpty(myAddress.discovery_source))
                paramJson.addProperty("discovery_source", myAddress.discovery_source);

            // The flag is always written, true or false. Recipient name and number are added only
            // when the address has recipient details.
            if (MyAddressKtKt.hasRecipientDetails(myAddress)) {
                paramJson.addProperty("order_for_someone_else", true);
                paramJson.addProperty("recipient_name", myAddress.recipient_name);
                paramJson.addProperty("recipient_number", myAddress.recipient_number);
            } else {
                paramJson.addProperty("order_for_someone_else", false);
            }

        } catch (Exception ex) {
            DominosLog.logError(LOG_TAG, ex.getMessage());
        }
        return paramJson;
    }

    /**
     * Receives the outcome of saveAddress and updateAddress: the server's address on success, an
     * error model (possibly null) on failure, or a no-network signal.
     */
    public interface SaveAddressListener {
        void onSuccess(MyAddress myAddress);

        void onError(ErrorResponseModel errorResponseModel);

        void onNoNetwork();
    }

    /**
     * Same body as the create request with three differences. User details are optional and
     * null-checked. address_type and address_id are sent only when logged in. discovery_source is
     * always written, even when empty.
     */
    public static JsonObject buildUpdateAddressJson(Context context, MyAddress myAddress) {
        JsonObject paramJson = new JsonObject();
        try {
            if (myAddress.userDetail != null) {
                paramJson.addProperty("first_name", myAddress.userDetail.firstName);
                paramJson.addProperty("last_name", myAddress.userDetail.lastName);
                paramJson.addProperty("email", myAddress.userDetail.email);
            }
            if (PrefUtil.getBoolean(context, "is_login", false)) {
                paramJson.addProperty("mobile_no", PrefUtil.getString(context, "pref_user_mobile", ""));
            } else {
                if (myAddress.userDetail != null)
                    paramJson.addProperty("mobile_no", myAddress.userDetail.mobile);
            }


            paramJson.addProperty("street_name", myAddress.street_name);

            paramJson.addProperty("landmark", myAddress.landmark);


            paramJson.addProperty("building_number", myAddress.building_number);

            if (!StringUtils.isEmpty(myAddress.customer_address_name))
                paramJson.addProperty("customer_address_name", myAddress.customer_address_name);
            // The address id and type identify the server-side record, so they are included only
            // for logged-in users, who have server-stored addresses.
            if (PrefUtil.getBoolean(context, "is_login", false)) {
                paramJson.addProperty("address_type", myAddress.address_type);
                paramJson.addProperty("address_id", myAddress.address_id);
            }

            if (myAddress.address_components != null) {
                JsonObject jsonObject = Util.createGson().toJsonTree(myAddress.address_components).getAsJsonObject();
                paramJson.add("address_component", jsonObject);
                paramJson.addProperty("latitude", "" + myAddress.latitude);
                paramJson.addProperty("longitude", "" + myAddress.longitude);
            } else {
                if (!StringUtils.isEmpty(myAddress.city))
                    paramJson.addProperty("city", myAddress.city);
                if (!StringUtils.isEmpty(myAddress.city_region))
                    paramJson.addProperty("city_region", myAddress.city_region);
                if (!StringUtils.isEmpty(myAddress.area_level0))
                    paramJson.addProperty("area_level0", myAddress.area_level0);

                if (!StringUtils.isEmpty(myAddress.area_level1))
                    paramJson.addProperty("area_level1", myAddress.area_level1);

                if (!StringUtils.isEmpty(myAddress.area_level2))
                    paramJson.addProperty("area_level2", myAddress.area_level2);
                if (!StringUtils.isEmpty(myAddress.latitude) && !StringUtils.isEmpty(myAddress.longitude)) {
                    paramJson.addProperty("latitude", myAddress.latitude);
                    paramJson.addProperty("longitude", myAddress.longitude);
                }
            }
            paramJson.addProperty("discovery_source", myAddress.discovery_source);
            if (MyAddressKtKt.hasRecipientDetails(myAddress)) {
                paramJson.addProperty("order_for_someone_else", true);
                paramJson.addProperty("recipient_name", myAddress.recipient_name);
                paramJson.addProperty("recipient_number", myAddress.recipient_number);
            } else {
                paramJson.addProperty("order_for_someone_else", false);
            }

        } catch (Exception ex) {
            DominosLog.logError(LOG_TAG, ex.getMessage());
        }
        return paramJson;
    }

    /**
     * Body for placing an order to this address. Unlike the other builders, it takes
     * discovery_source from the stored preference instead of the address, and adds address_id only
     * for logged-in users. Exceptions are logged and the partial object is returned.
     */
    public static JsonObject buildOrderAddressJson(Context context, MyAddress myAddress) {
        JsonObject paramJson = new JsonObject();
        try {
            paramJson.addProperty("first_name", myAddress.userDetail.firstName);
            paramJson.addProperty("last_name", myAddress.userDetail.lastName);

            if (PrefUtil.getBoolean(context, "is_login", false)) {
                paramJson.addProperty("mobile_no", PrefUtil.getString(context, "pref_user_mobile", ""));
                paramJson.addProperty("address_id", myAddress.address_id);
            } else {
                paramJson.addProperty("mobile_no", myAddress.userDetail.mobile);
            }

            paramJson.addProperty("email", myAddress.userDetail.email);

            paramJson.addProperty("street_name", myAddress.street_name);

            paramJson.addProperty("landmark", myAddress.landmark);


            paramJson.addProperty("building_number", myAddress.building_number);
            if (!StringUtils.isEmpty(myAddress.customer_address_name))
                paramJson.addProperty("customer_address_name", myAddress.customer_address_name);

            if (myAddress.address_components != null) {
                JsonObject jsonObject = Util.createGson().toJsonTree(myAddress.address_components).getAsJsonObject();
                paramJson.add("address_component", jsonObject);
                paramJson.addProperty("latitude", "" + myAddress.latitude);
                paramJson.addProperty("longitude", "" + myAddress.longitude);
            } else {
                if (!StringUtils.isEmpty(myAddress.city))
                    paramJson.addProperty("city", myAddress.city);
                if (!StringUtils.isEmpty(myAddress.city_region))
                    paramJson.addProperty("city_region", myAddress.city_region);

                if (!StringUtils.isEmpty(myAddress.area_level0))
                    paramJson.addProperty("area_level0", myAddress.area_level0);

                if (!StringUtils.isEmpty(myAddress.area_level1))
                    paramJson.addProperty("area_level1", myAddress.area_level1);

                if (!StringUtils.isEmpty(myAddress.area_level2))
                    paramJson.addProperty("area_level2", myAddress.area_level2);

                if (!StringUtils.isEmpty(myAddress.latitude) && !StringUtils.isEmpty(myAddress.longitude)) {
                    paramJson.addProperty("latitude", myAddress.latitude);
                    paramJson.addProperty("longitude", myAddress.longitude);
                }
            }
            paramJson.addProperty("discovery_source", PrefUtil.getString(context, "discovery_source_value", ""));

            if (MyAddressKtKt.hasRecipientDetails(myAddress)) {
                paramJson.addProperty("order_for_someone_else", true);
                paramJson.addProperty("recipient_name", myAddress.recipient_name);
                paramJson.addProperty("recipient_number", myAddress.recipient_number);
            } else {
                paramJson.addProperty("order_for_someone_else", false);
            }

        } catch (Exception ex) {
            DominosLog.logError(LOG_TAG, ex.getMessage());
        }
        return paramJson;
    }

    /**
     * Reloads MyApplication.addressHistory on a fresh single-thread executor and returns
     * immediately, so callers must not expect the list to be updated when this returns.
     */
    public static void refreshSavedAddresses(Context context) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            // The table query flag is true exactly when the user is not logged in.
            boolean isDelivery = !PrefUtil.getBoolean(context, "is_login", false);
            CopyOnWriteArrayList<MyAddress> addresses = SavedAddressORM.getSavedAddresses(context, isDelivery);
            // The clear and addAll run under the class lock, so two overlapping refreshes cannot
            // interleave and leave a mix of both results.
            synchronized (AddressController.class) {
                MyApplication.getInstance().addressHistory.clear();
                MyApplication.getInstance().addressHistory.addAll(addresses);
            }
        });
        // shutdown only stops new submissions. The task already queued still runs to completion,
        // and the executor's thread ends after it.
        executorService.shutdown();
    }

    /**
     * Synchronous read of the local table. It replaces savedAddresses with the result and passes
     * that same list to the callback if one is given.
     */
    public static void loadSavedAddressesLocally(Context context, AddressCallback callback, boolean goScheduleOrder) {
        boolean isDelivery = !PrefUtil.getBoolean(context, "is_login", false);
        CopyOnWriteArrayList<MyAddress> addresses = SavedAddressORM.getSavedAddresses(context, isDelivery);
        MyApplication.getInstance().savedAddresses.clear();
        MyApplication.getInstance().savedAddresses.addAll(addresses);
        if (callback != null) callback.onAddressesReceived(addresses);
    }

    /**
     * Same as loadSavedAddressesLocally but always queries with the flag true, whatever the login
     * state. Used by loadAddresses for users who are not logged in.
     */
    private static void loadDefaultAddresses(Context context, AddressCallback callback, boolean goScheduleOrder) {
        boolean isDelivery = true;
        CopyOnWriteArrayList<MyAddress> addresses = SavedAddressORM.getSavedAddresses(context, isDelivery);
        MyApplication.getInstance().savedAddresses.clear();
        MyApplication.getInstance().savedAddresses.addAll(addresses);
        if (callback != null) callback.onAddressesReceived(addresses);
    }

    /**
     * Every server response is reported through callback.onFailure, including success. Without
     * network, or on a setup error, the callback receives null through onFailure.
     */
    private static void fetchAddressesFromServer(Context context, AddressCallback callback, boolean goScheduleOrder) {
        try {
            // Starts the background reload of addressHistory before the network call. The two are
            // not ordered relative to each other.
            refreshSavedAddresses(context);
            if (Util.isNetworkAvailable(context)) {
                long startTime = System.currentTimeMillis();
                Map<String, String> headers = new HashMap<>();
                headers.put("api_key", Constants.HOST_NAME);
                // The account's addresses endpoint is addressed by user id, placed into the URL
                // template where "xxx" stands.
                String url = Constants.USER_ADDRESSES_UPDATE_URL.replace("xxx", PrefUtil.getString(context, "user_id", ""));
                Call<BaseAddressResponse> call = API.accountService(false, false).fetchAddresses(Util.buildRequestHeaders(headers, false), url);
                call.enqueue(new ResponseCallback<BaseAddressResponse>(call) {
                    @Override
                    public void onSuccess(Response<BaseAddressResponse> baseAddressResponse) {
                        if (baseAddressResponse != null) {
                            BaseAddressResponse addressResponse = baseAddressResponse.body();
                            // Only a body with no errors and at least one address replaces local
                            // state. An empty or errored response leaves savedAddresses and the
                            // table untouched, but is still forwarded to the callback below.
                            if (addressResponse != null && addressResponse.errors == null && addressResponse.data != null && addressResponse.data.size() > 0) {
                                MyApplication.getInstance().savedAddresses.clear();
                                MyApplication.getInstance().savedAddresses.addAll(addressResponse.data);
                                // All stored rows of type D are deleted before the server list is
                                // written back. The table then mirrors the server exactly, and
                                // addresses deleted elsewhere do not linger.
                                SavedAddressORM.deleteSavedAddressesByType(context, "D");
                                for (MyAddress i : addressResponse.data) {
                                    // Server addresses carry no contact details, so each one is
                                    // given the profile stored in preferences before being
                                    // serialised into the table.
                                    UserDetail userDetails = new UserDetail();
                                    userDetails.email = PrefUtil.getString(context, "pref_email", "");
                                    userDetails.firstName = PrefUtil.getString(context, "pref_first_name", "");
                                    userDetails.lastName = PrefUtil.getString(context, "pref_last_name", "");
                                    userDetails.mobile = PrefUtil.getString(context, "pref_user_mobile", "");
                                    i.userDetail = userDetails;
                                    SavedAddressORM.saveSavedAddress(context, i.address_id, Util.createGson().toJson(i), false, "D");
                                }
                                try {
                                    // Reports the call's outcome and elapsed time. The elapsed
                                    // time is measured from startTime, taken just before the
                                    // request was built. Any failure here is swallowed so
                                    // reporting cannot block the callback.
                                    JFlEvents.getInstance().getGeneralEvents().setApiName("savedAddressApi").setApiUrl(Constants.USER_ADDRESSES_UPDATE_URL).setApiStatus("success").setResponseTime("" + (System.currentTimeMillis() - startTime)).setErrorMessage("").sendEvent("savedAddressApi");
                                } catch (Exception e) {
                                }
                            }
                            // Called after savedAddresses has been replaced. loadAddresses relies
                            // on this order when it hands savedAddresses to its caller.
                            if (callback != null) callback.onFailure(baseAddressResponse.body());
                        }
                    }

                    @Override
                    public void onError(BaseResponseModel baseResponseModel) {
                        try {
                            JFlEvents.getInstance().getGeneralEvents().setApiName("savedAddressApi").setApiUrl(Constants.USER_ADDRESSES_UPDATE_URL).setApiStatus("failure").setResponseTime(""+(System.currentTimeMillis() - startTime)).setErrorMessage("error").sendEvent("savedAddressApi");
                        }catch (Exception e){}
                        try {
                            // Copies the four shared fields of the error model into a
                            // BaseAddressResponse. The callback can then always cast its argument
                            // to BaseAddressResponse, and a null model is forwarded as null.
                            BaseAddressResponse baseAddressResponse = null;
                            if (baseResponseModel != null) {
                                baseAddressResponse = new BaseAddressResponse();
                                baseAddressResponse.displayMsg = baseResponseModel.displayMsg;
                                baseAddressResponse.header = baseResponseModel.header;
                                baseAddressResponse.status = baseResponseModel.status;
                                baseAddressResponse.errors = baseResponseModel.errors;
                            }
                            if (callback != null) callback.onFailure(baseAddressResponse);
                        } catch (Exception ex) {
                            DominosLog.logError(getLogTag(), ex.getMessage());
                        }
                    }
                });
            } else {
                if (callback != null) callback.onFailure(null);
            }
        } catch (Exception ex) {
            DominosLog.logError(LOG_TAG, ex.getMessage());
            if (callback != null) callback.onFailure(null);
        }
    }

    /**
     * Asynchronous for logged-in users: the callback fires after the server call, with either the
     * refreshed savedAddresses or the local table. Other users get the local table synchronously
     * before this returns.
     */
    public static void loadAddresses(Context context, AddressCallback callback, boolean goScheduleOrder) {
        if (PrefUtil.getBoolean(context, "is_login", false)) {
            // Fetch from the server first, fall back to the locally saved addresses
            fetchAddressesFromServer(context, new AddressCallback() {
                @Override
                public void onAddressesReceived(CopyOnWriteArrayList<MyAddress> savedAddresses) {
                    // No savedAddresses will be received here when calling fetchAddressesFromServer(...);
                }

                @Override
                public void onFailure(Object baseAddressResponse) {
                    // A null response is treated like an error and falls back to local
                    // storage.
                    BaseAddressResponse response = (BaseAddressResponse) baseAddressResponse;
                    // A response with no errors and at least one address means
                    // fetchAddressesFromServer has already filled savedAddresses. Every other
                    // case, including null from no network, reloads from the local table.
                    if (response != null && response.errors == null) {
                        if (response.data != null && response.data.size() > 0) {
                            if (callback != null)
                                callback.onAddressesReceived(MyApplication.getInstance().savedAddresses);
                        } else {
                            loadSavedAddressesLocally(context, callback, goScheduleOrder);
                        }
                    } else {
                        loadSavedAddressesLocally(context, callback, goScheduleOrder);
                    }
                }
            }, goScheduleOrder);
            return;
        } else {
            loadDefaultAddresses(context, callback, goScheduleOrder);
            return;
        }
    }


    /**
     * Uses the application context, so it can run without an activity. The listener gets exactly
     * one of onSuccess, onError or onNoNetwork on each handled path.
     */
    public void saveAddress(MyAddress myAddress, SaveAddressListener saveAddressListener) {
        // Coordinates default to 0.0. If parsing fails partway, the value already parsed is kept.
        // For example, latitude "12.97" with longitude "abc" gives 12.97 and 0.0, and the headers
        // carry those strings.
        Context context = MyApplication.getInstance();
        if (Util.isNetworkAvailable(context)) {
            try {
                Map<String, String> headers = new HashMap<>();
                double latitude = 0.0;
                double longitude = 0.0;
                try {
                    if (!StringUtils.isEmpty(myAddress.latitude) && !StringUtils.isEmpty(myAddress.longitude)) {
                        latitude = Double.parseDouble(myAddress.latitude);
                        longitude = Double.parseDouble(myAddress.longitude);
                    }
                } catch (Exception ex) {
                    DominosLog.logError(LOG_TAG, ex.getMessage());
                }
                JsonObject jsonObject = buildSaveAddressJson(context, myAddress);
                // Reading the built JSON back into a MyAddress gives discovery_source exactly as
                // it will be sent. It is null when buildSaveAddressJson omitted it.
                MyAddress myAddress1 = Util.createGson().fromJson(jsonObject, MyAddress.class);
                // An empty order id with isOneClick false adds no order_feature header, and
                // isDeliverySelected false sends discovery_source through the stored-value
                // fallback.
                putRequestParams(context, headers, "", false, String.valueOf(latitude), String.valueOf(longitude), false, myAddress1.discovery_source);
                String url = "";
                // The create URL is keyed by mobile number: the stored one when logged in,
                // otherwise the number entered on the address. When not logged in, a missing
                // userDetail throws here, and the outer catch reports onError(null).
                if (PrefUtil.getBoolean(context, "is_login", false))
                    url = Constants.USER_ADDRESSES_UPDATE_URL.replace("xxx", PrefUtil.getString(context, "pref_user_mobile", ""));
                else
                    url = Constants.USER_ADDRESSES_UPDATE_URL.replace("xxx", myAddress.userDetail.mobile);
                Call<BaseSaveAddressResponse> call = API.accountService(false, false).createAddress(jsonObject, Util.buildRequestHeaders(headers, false), url);
                call.enqueue(new ErrorAwareResponseCallback<BaseSaveAddressResponse>(call) {
                    @Override
                    public void onSuccess(Response<BaseSaveAddressResponse> baseAddressResponse) {
                        if (baseAddressResponse.body() != null) {
                            // Success needs all four: status SUCCESS in any case, no errors, a
                            // data list, and at least one entry. The first entry is treated as the
                            // created address.
                            if ("SUCCESS".equalsIgnoreCase(baseAddressResponse.body().status) && baseAddressResponse.body().errors == null && baseAddressResponse.body().data != null && baseAddressResponse.body().data.size() > 0) {
                                baseAddressResponse.body().data.get(0).userDetail = myAddress.userDetail;
                                // Re-fetches the server list so savedAddresses and the local table
                                // include the new address before the listener is told. Both
                                // callback methods report success, because the fetch reports every
                                // outcome through onFailure and the save itself has already
                                // succeeded.
                                fetchAddressesFromServer(context, new AddressCallback() {
                                    @Override
                                    public void onAddressesReceived(CopyOnWriteArrayList<MyAddress> myAddresses) {
                                        saveAddressListener.onSuccess(baseAddressResponse.body().data.get(0));
                                    }

                                    @Override
                                    public void onFailure(Object o) {
                                        saveAddressListener.onSuccess(baseAddressResponse.body().data.get(0));
                                    }
                                }, false);
                            } else {
                                saveAddressListener.onError(null);
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponseModel) {
                        saveAddressListener.onError(errorResponseModel);
                    }
                });
            } catch (Exception ex) {
                DominosLog.logError(LOG_TAG, ex.getMessage());
                saveAddressListener.onError(null);
            }
        } else {
            saveAddressListener.onNoNetwork();
        }
    }

    /**
     * Sends to the base addresses URL, with "/" and the address id appended when the id is
     * non-empty. A logged-in update therefore targets that record.
     */
    public void updateAddress(MyAddress myAddress, SaveAddressListener saveAddressListener) {
        Context context = MyApplication.getInstance();
        if (Util.isNetworkAvailable(context)) {
            try {
                Map<String, String> headers = new HashMap<>();
                JsonObject paramJson = buildUpdateAddressJson(context, myAddress);
                String url = Constants.USER_ADDRESSES_URL;
                if (myAddress != null && !StringUtils.isEmpty(myAddress.address_id))
                    url = url + "/" + myAddress.address_id;
                Call<BaseSaveAddressResponse> call = API.accountService(false, false).updateAddress(paramJson, Util.buildRequestHeaders(headers, false), url);
                call.enqueue(new ErrorAwareResponseCallback<BaseSaveAddressResponse>(call) {
                    @Override
                    public void onSuccess(Response<BaseSaveAddressResponse> baseAddressResponse) {
                        // Same four-part success test as saveAddress. The first returned address
                        // replaces the edited one.
                        if (baseAddressResponse.body() != null && "SUCCESS".equalsIgnoreCase(baseAddressResponse.body().status) && baseAddressResponse.body().errors == null && baseAddressResponse.body().data != null && baseAddressResponse.body().data.size() > 0) {
                            MyAddress myAddress1 = baseAddressResponse.body().data.get(0);
                            // data.get(0) returns the same object as myAddress1, so the user
                            // details set here are also in the JSON saved to the table and in the
                            // object given to the listener.
                            myAddress1.userDetail = myAddress.userDetail;
                            // The old row is removed by the id that was sent, and the new row is
                            // saved by the id the server returned, so a changed id leaves no stale
                            // row.
                            SavedAddressORM.deleteSavedAddress(context, myAddress.address_id, !PrefUtil.getBoolean(context, "is_login", false), "D");
                            SavedAddressORM.saveSavedAddress(context, baseAddressResponse.body().data.get(0).address_id, Util.createGson().toJson(baseAddressResponse.body().data.get(0)), !PrefUtil.getBoolean(context, "is_login", false), "D");
                            // Replaces the matching entry in savedAddresses in place, matching ids
                            // without regard to case. If no entry matches, the list is left
                            // unchanged and nothing is appended.
                            int index = -1;
                            for (int i = 0; i < MyApplication.getInstance().savedAddresses.size(); i++) {
                                if (MyApplication.getInstance().savedAddresses.get(i).address_id.equalsIgnoreCase(baseAddressResponse.body().data.get(0).address_id)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index > -1) {
                                MyApplication.getInstance().savedAddresses.set(index, baseAddressResponse.body().data.get(0));
                            }
                            saveAddressListener.onSuccess(baseAddressResponse.body().data.get(0));
                        } else {
                            saveAddressListener.onError(null);
                        }
                    }

                    @Override
                    public void onError(ErrorResponseModel errorResponseModel) {
                        saveAddressListener.onError(errorResponseModel);
                    }
                });
            } catch (Exception ex) {
                DominosLog.logError(LOG_TAG, ex.getMessage());
                saveAddressListener.onError(null);
            }
        } else {
            saveAddressListener.onNoNetwork();
        }
    }

    /**
     * Completion signal for callers that only need to know loading has finished, not its result.
     */
    public interface SimpleCallback {
        void onComplete();
    }

    /**
     * Calls onComplete once whichever way loadAddresses ends, success or fallback. The callback
     * must be non-null because it is called without a check.
     */
    public static void loadAddressesAndNotify(Context context, SimpleCallback callback) {
        loadAddresses(context, new AddressCallback() {
            @Override
            public void onAddressesReceived(CopyOnWriteArrayList<MyAddress> savedAddresses) {
                callback.onComplete();
            }

            @Override
            public void onFailure(Object baseAddressResponse) {
                callback.onComplete();
            }
        }, false);
    }

    /**
     * Synchronous local read with the flag always true. It replaces savedAddresses and returns the
     * same list it loaded.
     */
    public static CopyOnWriteArrayList<MyAddress> getSavedAddresses() {
        boolean isDelivery = true;
        CopyOnWriteArrayList<MyAddress> addresses = SavedAddressORM.getSavedAddresses(MyApplication.getInstance(), isDelivery);
        MyApplication.getInstance().savedAddresses.clear();
        MyApplication.getInstance().savedAddresses.addAll(addresses);
        return addresses;
    }

    /**
     * Returns the first index whose address_id equals the stored address_id, ignoring case. It
     * returns 0 when the list is empty or nothing matches, so callers cannot tell "not found" from
     * a match at the front.
     */
    public static int findSelectedAddressIndex(ArrayList<MyAddress> myAddresses) {
        if (!myAddresses.isEmpty()) {
            for (int i = 0; i < myAddresses.size(); i++) {
                if (myAddresses.get(i).address_id.equalsIgnoreCase(PrefUtil.getString(MyApplication.getInstance().getApplicationContext(), "address_id", ""))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Builds a new list from savedAddresses and leaves savedAddresses itself unchanged. For
     * example, with radius 2000 and addresses at distances 500, 2500 and 1800, the result is the
     * 500 and 1800 ones in that order. If the 1800 one is the selected address, it then moves to
     * the front.
     */
    public static ArrayList<MyAddress> getNearbyAddresses(double savedLatitude, double savedLongitude) {
        ArrayList<MyAddress> addresses = new ArrayList<>();
        BaseConfigResponse baseConfigResponse = Util.getCachedConfigResponse(MyApplication.getInstance().getApplicationContext());
        double metersToBeInside = 2000.0; // default radius when no config is available
        if (baseConfigResponse != null) {
            // The configured radius replaces the default whenever a cached config exists, even if
            // that field was not filled.
            metersToBeInside = baseConfigResponse.aerialDistanceToShowAddress;
        }
        if (MyApplication.getInstance().savedAddresses != null && MyApplication.getInstance().savedAddresses.size() > 0) {
            for (MyAddress myAddress : MyApplication.getInstance().savedAddresses) {
                if (MyAddressKtKt.distanceMeters(myAddress, savedLatitude, savedLongitude) <= metersToBeInside) {
                    addresses.add(myAddress);
                }
            }
            // Sorting must come before the move to the front. Sorting afterwards would push the
            // selected address back to its distance position.
            Collections.sort(addresses, new DistanceComparator(savedLatitude, savedLongitude));
            moveSelectedAddressToFront(addresses);
        }
        return addresses;
    }

    // Move the selected address at 0th (front) position
    public static void moveSelectedAddressToFront(ArrayList<MyAddress> myAddresses) {
        String addressId = PrefUtil.getString(MyApplication.getInstance().getApplicationContext(), "address_id", "");
        int selectedAddressIndex = findSelectedAddressIndex(myAddresses);
        if (!StringUtils.isEmpty(addressId) && selectedAddressIndex >= 0 && selectedAddressIndex < myAddresses.size()) {
            MyAddress selectedAddress = myAddresses.remove(selectedAddressIndex);
            myAddresses.add(0, selectedAddress);
        }
    }

    /**
     * Orders addresses by straight-line distance from the point given to the constructor, nearest
     * first.
     */
    public static class DistanceComparator implements Comparator<MyAddress> {
        double latitude = 0.0, longitude = 0.0;

        public DistanceComparator(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        private int distanceFromOrigin(MyAddress location) {
            // The distance is truncated to an int before comparing. Two addresses that differ only
            // in the fractional part, such as 1500.7 and 1500.2, compare as equal.
            return (int) LocationUtil.haversineDistance(latitude, longitude, Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
        }

        private int distanceFromOriginCheck(MyAddress location) {
            return (int) LocationUtil.haversineDistance(latitude, longitude, Double.parseDouble(location.latitude), Double.parseDouble(location.longitude));
        }

        @Override
        public int compare(MyAddress lhs, MyAddress rhs) {
            // Only latitude is checked for blankness. Addresses without one sort after all others
            // and compare equal to each other. Their longitude is never parsed.
            if (StringExtensions.isBlankOrNull(lhs.latitude) && StringExtensions.isBlankOrNull(rhs.latitude))
                return 0;
            if (StringExtensions.isBlankOrNull(lhs.latitude)) return 1;
            if (StringExtensions.isBlankOrNull(rhs.latitude)) return -1;
            return distanceFromOrigin(lhs) - distanceFromOriginCheck(rhs);
        }
    }
}
