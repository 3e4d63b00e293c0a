/*
 * Serializable pair of category name and ID, with an explicit empty no-arg constructor.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class CategoryInformation implements Serializable {
    public String categoryName;
    public String categoryId;

    public CategoryInformation() {
    }
}
