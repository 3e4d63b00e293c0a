package com.Bralenor.listeners;

import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;

/**
 * Implemented by the location screens that list places and saved addresses: told which place
 * the user picked.
 */
public interface AddressDeleteListener {

    void onPlaceSelected(GooglePlaceItem place);
}
