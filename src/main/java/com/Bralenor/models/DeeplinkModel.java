/*
 * Deep-link response: a status flag and a Data wrapper holding the list of Link entries.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class DeeplinkModel implements Serializable {

    public boolean status;
    public Data data;

    public class Data implements Serializable {
        public ArrayList<Link> links;
    }
}
