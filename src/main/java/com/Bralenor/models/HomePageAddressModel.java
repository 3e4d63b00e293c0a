/*
 * Two-line address with getters only; no setter or constructor here assigns the fields, so they
 * stay null unless filled reflectively.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class HomePageAddressModel implements Serializable {
    private String topAddress;
    private String bottomAddress;


    public String getBottomAddress() {
        return bottomAddress;
    }

    public String getTopAddress() {
        return topAddress;
    }
}
