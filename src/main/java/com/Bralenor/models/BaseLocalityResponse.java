/*
 * Wraps a boolean status and a list of LocalityResponse entries.
 */
package com.Bralenor.models;

import java.util.ArrayList;

public class BaseLocalityResponse {
    public boolean status;
    public ArrayList<LocalityResponse> data;
}
