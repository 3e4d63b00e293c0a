/*
 * Resolved location result: formatted address, locality, coordinates and a status string.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class CurrentLocationResponseModel implements Serializable {
    public String formattedAddress;
    public String locality;
    public double latitude;
    public double longitude;
    public String status;



}
