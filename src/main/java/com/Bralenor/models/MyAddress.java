/*
 * Customer address record with geographic parts, contact numbers, store and status codes, and the
 * owning UserDetail. Three constructors cover empty, city-plus-region and user-only creation.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.HashMap;

public class MyAddress implements Serializable {
    /**
     * Raw components keyed by string; starts null.
     */
    public HashMap<String, String> address_components;
    public String address_type;
    /**
     * These string parts and the coordinates start as empty strings, so reads get "" rather than
     * null unless a field is set to null.
     */
    public String area_level0 = "";
    public String area_level1 = "";
    public String area_level2 = "";
    public String area_level3 = "";
    public String city_region = "";
    public String city = "";
    public String country = "";
    public String customers_mobile;
    public String formatted_address = "";
    public String landmark;
    public String longitude = "";
    public String latitude = "";
    public String postal_code;
    public String state;
    public String zippr_code;
    public String zippr_flag;
    public String mobile_no;
    public String storeCode;
    public int statusCode;
    public String alternate_fax_number;

    public String sort_order;

    public String cslmid;
    public String is_pos_address;

    public String fax_number;
    public String alternate_telephone_number;
    public String telephone_number;

    public String address_id;

    public String building_number;
    public String company_name;

    public String recipient_number;
    public String recipient_name;

    /**
     * addressId and address_id, like addressStatus and address_status, are separate fields;
     * nothing here keeps them in sync.
     */
    public String addressId;
    public String street_name;

    public String customer_address_name;

    public String address_status;

    public String addressStatus;
    public String discovery_source;
    public boolean isSelected = false;

    public UserDetail userDetail;

    public MyAddress() {


    }

    /**
     * Other fields keep their initializers, so the area levels and coordinates are still empty
     * strings.
     */
    public MyAddress(String city, String city_region, UserDetail userDetail) {
        this.city = city;
        this.city_region = city_region;
        this.userDetail = userDetail;
    }

    public MyAddress(UserDetail userDetail) {
        this.userDetail = userDetail;
    }


}
