/*
 * Serializable description of a store and the address it serves: ids, location, order-type flags,
 * operating times, messages and a service guarantee. It also serves as a list entry that shows
 * only an address, since toString returns displayAddress and two constructors build such entries.
 */
package com.Bralenor.models;

import com.Bralenor.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class StoreResponse implements Serializable {
    public String address;
    public String id;
    public String name;
    /**
     * locality, city and region start as empty strings and the coordinates as 0.0, so none is null
     * on a fresh instance.
     */
    public String locality = "";
    public String city = "";
    public String region = "";
    public Double latitude = 0.0;
    public Double longitude = 0.0;
    public boolean edvMixMatch;
    public boolean defaultStore;
    public int statusCode;
    public boolean edvEnable;
    public ArrayList<String> loyaltyProgramCodes;
    public ArrayList<String> allowedDeliveryTypeCodes = new ArrayList<>();
    /**
     * Defaults to -1, not the int default of 0.
     */
    public int online = -1;

    public String childStoreId;
    public String advanceOrderStoreId;
    public String storeId;
    public String source;
    public String store_name;
    public String store_code;
    public String reason;

    public String footerAddress;

    public String displayAddress;
    public boolean isHint;
    public ArrayList<ErrorMessage> errors;
    public boolean advanceOrderAvailable;

    public HomePageAddressModel homePageAddress;
    public HashMap<String, String> addressComponent;
    public String offline_msg;
    public String storeMsg;
    public String store_msg;
    public String storeOperationalTag;
    public String storeOperationalStartTime;
    public String storeOperationalEndTime;
    public String storeOperationalNonOperational;
    public WeatherApiModels.EventInfo eventInfo;
    public boolean handleStoreOffline;
    public String issueType;
    public String startTime;

    public TimeServiceGuaranteeModel timeServiceGuarantee;

    /**
     * Tries offline_msg, then storeMsg, then store_msg, returning the first for which
     * StringUtils.c is false, or the empty string when all three are rejected.
     */
    public String getMessage() {
        if (!StringUtils.c(offline_msg)) return offline_msg;
        else if (!StringUtils.c(storeMsg)) return storeMsg;
        else if (!StringUtils.c(store_msg)) return store_msg;
        else return "";
    }

    public StoreResponse() {
    }

    public StoreResponse(String displayAddress) {
        this.displayAddress = displayAddress;
        city = "";
        locality = "";
    }

    /**
     * Same as the one-argument constructor but also sets isHint; the Boolean is unboxed, so
     * passing null throws NullPointerException.
     */
    public StoreResponse(String displayAddress, Boolean isHint) {
        this.displayAddress = displayAddress;
        city = "";
        locality = "";
        this.isHint = isHint;
    }

    /**
     * Returns only displayAddress, which stays null on instances from the no-argument constructor
     * unless assigned.
     */
    @Override
    public String toString() {
        return displayAddress;
    }
}
