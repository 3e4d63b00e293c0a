/*
 * Key and display label pair for an order type.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class OrderTypeModel implements Serializable {

    public String key;
    public String label;

}
