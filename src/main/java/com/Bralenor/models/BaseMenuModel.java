/*
 * Menu response that keeps its own status, error flag, message and header instead of
 * BaseResponseModel's.
 */
package com.Bralenor.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseMenuModel{
    /**
     * The JSON key stays "data" whatever this field is named.
     */
    @SerializedName("data")
    public ArrayList<MenuCategory> categoryData;
    public boolean isError;
    public boolean status;
    public String message;
    public String header;

}
