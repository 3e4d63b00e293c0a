/*
 * Crust option with its sizes and selection and disabled flags, sortable so that enabled crusts
 * come first.
 */
package com.Bralenor.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CrustModel implements Serializable, Comparable<CrustModel> {
    public String code;
    public String description;
    public String image;
    public String name;
    public String crustID;// both crustID and crustId are being used
    public String tags;
    public String price;
    public boolean isSelected;
    public int id;
    public String crustId;
    public ArrayList<SizeModel> sizes;
    public boolean isDisabled;
    public String tagsBackground;
    public String crustDescription;

    /**
     * Returns crustId when set, else crustID; if both are null the result is null.
     */
    public String getCrustId() {
        return crustId != null ? crustId : crustID;
    }


    /**
     * Example: a disabled crust compared with an enabled one gives Boolean.compare(true, false) =
     * 1; equal flags give 0.
     */
    @Override
    public int compareTo(CrustModel crustModel) {
        // places enabled crusts before disabled ones
        return Boolean.compare(isDisabled, crustModel.isDisabled);
    }
}
