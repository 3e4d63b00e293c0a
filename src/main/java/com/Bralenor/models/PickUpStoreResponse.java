/*
 * Response carrying one store and a refreshCart flag, on top of the fields BaseResponseModel
 * holds. Store gathers the store's address, location, enabled order types, loyalty codes and
 * pickup stations. Its getMessage picks one of its three message fields for display.
 */
package com.Bralenor.models;

import com.Bralenor.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PickUpStoreResponse extends BaseResponseModel implements Serializable {

    public Store store;
    public boolean refreshCart;

    public PickUpStoreResponse() {
    }

    public class Store implements Serializable {
        public String id;
        public String address;
        public String city;
        public String phone;

        public double latitude;
        public double longitude;

        public String locality;
        public String name;
        public String region;
        public String storeMsg;
        public String offline_msg;
        public String store_msg;

        public int online;
        public boolean deliveryEnable;
        public boolean pickUpEnable;
        public boolean edvEnable;
        public boolean edvMixMatch;
        public boolean handleStoreOffline;

        public ArrayList<String> allowedDeliveryTypeCodes;
        public ArrayList<String> loyaltyProgramCodes;
        public ArrayList<PickUpStation> stations;

        public Store() {
            stations = new ArrayList<>();
        }

        /**
         * Tries offline_msg, then storeMsg, then store_msg, and returns the first one for which
         * StringUtils.c is false. If all three are rejected, the result is the empty string.
         */
        public String getMessage() {
            if (!StringUtils.c(offline_msg)) return offline_msg;
            else if (!StringUtils.c(storeMsg)) return storeMsg;
            else if (!StringUtils.c(store_msg)) return store_msg;
            else
                return "";
        }
    }
}
