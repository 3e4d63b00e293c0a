/*
 * Holds autosuggest results as type and item string pairs; data starts as an empty list rather
 * than null.
 */
package com.Bralenor.models.autosuggestsearch;

import java.util.ArrayList;
import java.util.List;

public class AutoSearch {
    public List<Datum> data = new ArrayList<>();

    public class Datum {
        public String type;
        public String item;
    }
}
