/*
 * Gson-mapped feedback sub-category with an id, display text and isFtr flag, plus a local
 * selection flag without @Expose. Getters and setters each touch only the field of the same name.
 */
package com.Bralenor.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubCategory {

    /**
     * Starts false and carries no annotation, so a Gson limited to exposed fields neither reads
     * nor writes it; only setSelected changes it.
     */
    private Boolean isSelected = false;


    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("displayText")
    @Expose
    private String displayText;

    /**
     * Boxed Boolean, so it is null when the JSON omits isFtr, and getIsFtr can then return null.
     */
    @SerializedName("isFtr")
    @Expose
    private Boolean isFtr;

    public String getDisplayText() {
        return displayText;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsFtr() {
        return isFtr;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsFtr(Boolean isFtr) {
        this.isFtr = isFtr;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
