/*
 * Describes one place suggestion or lookup result: its text, place id, types, address parts,
 * coordinates, a linked MyAddress and display strings. The getters with underscore names return
 * the camelCase fields.
 */
package com.Bralenor.models.autosuggestsearch;

import com.Bralenor.models.MyAddress;

import java.util.ArrayList;

public class GooglePlaceItem {
    public String description;
    public String distanceMeters;
    public Geometry geometry;
    public String placeId;
    public ArrayList<String> types;
    public String formattedAddress;
    public ArrayList<AddressComponents> addressComponents;
    public MyAddress myAddress;

    public StructuredFormatting structuredFormatting;

    public String displayAddress;
    public String footerAddress;

    /**
     * Both lists start empty, so getTypes and getAddress_components return an empty list, not
     * null, until the public fields are reassigned. The two display strings start null.
     */
    public GooglePlaceItem() {
        this.types = new ArrayList();
        this.addressComponents = new ArrayList();
        this.displayAddress = null;
        this.footerAddress = null;
    }

    public ArrayList<String> getTypes() {
        return this.types;
    }

    public ArrayList<AddressComponents> getAddress_components() {
        return this.addressComponents;
    }

    public String getFormatted_address() {
        return this.formattedAddress;
    }

    public Geometry getGeometry() {
        return this.geometry;
    }

    public String getPlaceId() {
        return this.placeId;
    }
}
