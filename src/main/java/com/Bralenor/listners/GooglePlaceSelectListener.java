/*
 * Callback receiving the chosen GooglePlaceItem along with its position index.
 */
package com.Bralenor.listners;

import com.Bralenor.models.autosuggestsearch.GooglePlaceItem;

public interface GooglePlaceSelectListener {
    void onPlaceSelected(GooglePlaceItem point, int index);
}
