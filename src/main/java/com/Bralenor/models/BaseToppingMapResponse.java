/*
 * Topping list response whose "data" array fills a list of BaseToppings.
 */
package com.Bralenor.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseToppingMapResponse extends BaseResponseModel implements Serializable {
    @SerializedName("data")
    public ArrayList<BaseToppings> data;

    public BaseToppingMapResponse() {
    }
}
