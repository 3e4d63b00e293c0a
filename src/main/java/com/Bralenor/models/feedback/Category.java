/*
 * Gson-mapped feedback category with an id, name, display text, single-value flag and its
 * sub-categories, plus a local selection flag. Each mapped field carries @SerializedName with a
 * key equal to its own name, and also @Expose. So a Gson that only handles exposed fields still
 * reads and writes them under those keys. Getters and setters each read or write the one field of
 * the same name.
 */
package com.Bralenor.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category {

    /**
     * Not annotated, so a Gson limited to exposed fields skips it; it starts false and changes
     * only through setSelected.
     */
    private Boolean isSelected = false;

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("displayText")
    @Expose
    private String displayText;

    @SerializedName("isSingleValue")
    @Expose
    private Integer isSingleValue;

    /**
     * Starts null and stays null when the JSON has no subCategories key, so callers must check
     * before iterating.
     */
    @SerializedName("subCategories")
    @Expose
    private List<SubCategory> subCategories = null;

    public String getDisplayText() {
        return displayText;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsSingleValue() {
        return isSingleValue;
    }

    public String getName() {
        return name;
    }

    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    /**
     * Returns the boxed value; after setSelected(null), a caller that unboxes the result throws
     * NullPointerException.
     */
    public Boolean isSelected() {
        return isSelected;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsSingleValue(Integer isSingleValue) {
        this.isSingleValue = isSingleValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }
}
