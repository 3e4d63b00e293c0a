/*
 * Address used for both store and delivery data in orders. Gson writes each annotated field under
 * its camelCase value name and reads either spelling. For example, both addressId and address_id
 * fill address_id. Latitude and longitude are strings here, unlike the doubles in Station.
 */
package com.Bralenor.models.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StoreAddress implements Serializable {

    /**
     * Ten plain string fields in one declaration, each read only under its own name.
     */
    public String id,name,
            addressLine, phoneNumber,
            orderTime, orderDate, city, latitude, longitude, country;

    @SerializedName(value = "customerAddressName", alternate = "customer_address_name")
    public String customer_address_name;

    @SerializedName(value = "formattedAddress", alternate = "formatted_address")
    public String formatted_address;

    @SerializedName(value = "addressId", alternate = "address_id")
    public String address_id;

    @SerializedName(value = "areaLevel0", alternate = "area_level0")
    public String area_level0;

    @SerializedName(value = "areaLevel1", alternate = "area_level1")
    public String area_level1;

    @SerializedName(value = "areaLevel2", alternate = "area_level2")
    public String area_level2;

    @SerializedName(value = "buildingNumber", alternate = "building_number")
    public String building_number;

    @SerializedName(value = "areaLevel3", alternate = "area_level3")
    public String area_level3;

    @SerializedName(value = "cityRegion", alternate = "city_region")
    public String city_region;

    @SerializedName(value = "streetName", alternate = "street_name")
    public String street_name;

    @SerializedName(value = "recipientName", alternate = "recipient_name")
    public String recipient_name;

    @SerializedName(value = "recipientNumber", alternate = "recipient_number")
    public String recipient_number;


    /**
     * Primitive boolean, so a missing key leaves it false.
     */
    @SerializedName(value = "orderForSomeoneElse", alternate = "order_for_someone_else")
    public boolean order_for_someone_else;

    public Station station;

    /**
     * Defaults to an empty string rather than null; the default stays only when the key is absent,
     * since Gson builds the object through the implicit no-argument constructor.
     */
    public String orderId = "";

    /**
     * The only accessor in the class; every other field is read directly.
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }
}
