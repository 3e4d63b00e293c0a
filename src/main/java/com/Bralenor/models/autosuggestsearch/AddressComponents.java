package com.Bralenor.models.autosuggestsearch;

import java.util.ArrayList;

/**
 * One part of a geocoded address, such as the locality or the state, with the kinds it is
 * ("locality", "administrative_area_level_1", "route" ...).
 */
public class AddressComponents {
    public String longName;
    public ArrayList<String> types;

    public AddressComponents() {
        this.types = new ArrayList<>();
    }

    public String getLong_name() {
        return this.longName;
    }

    public ArrayList<String> getTypes() {
        return this.types;
    }
}
