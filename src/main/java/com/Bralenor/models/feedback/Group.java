package com.Bralenor.models.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of feedback categories (for example "Food" or "Delivery"), shown as one row of chips.
 */
public class Group {

    @SerializedName("displayText")
    @Expose
    private String displayText;

    /**
     * Null until filled from the response, so callers must null-check before iterating.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public String getDisplayText() {
        return displayText;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
