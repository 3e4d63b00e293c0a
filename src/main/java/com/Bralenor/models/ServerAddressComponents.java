/*
 * Address split into locality, sub-locality, three area levels, district, city, state, postal code
 * and country, plus coordinates and a display string. Latitude and longitude are kept as strings.
 */
package com.Bralenor.models;

public class ServerAddressComponents {

    public String locality;
    public String area1;
    public String area2;
    public String area3;
    public String latitude;
    public String longitude;
    public String district;
    public String state;
    public String postalCode;
    public String country;
    public String city;
    public String displayAddress;
    public String subLocality;


}
