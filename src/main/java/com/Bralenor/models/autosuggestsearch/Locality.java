/*
 * One locality entry: its name, its URL and whether it has child localities.
 */
package com.Bralenor.models.autosuggestsearch;

public class Locality {
    public boolean hasChild;
    public String name;
    public String url;

}
