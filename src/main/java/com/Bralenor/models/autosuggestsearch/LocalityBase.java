/*
 * A list of localities together with a status flag and a type string.
 */
package com.Bralenor.models.autosuggestsearch;

import java.util.ArrayList;

public class LocalityBase {
    public ArrayList<Locality> data;
    public boolean status;
    public String type;

}
