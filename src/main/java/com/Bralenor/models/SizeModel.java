/*
 * One selectable size of a product, with prices and ids. Sorting a list of sizes moves enabled
 * ones ahead of disabled ones.
 */
package com.Bralenor.models;

import java.io.Serializable;

public class SizeModel  implements Serializable, Comparable<SizeModel> {
    public String name;
    public String price;
    public String originalPrice;
    public String skuId;
    public String slices;
    public boolean isDisabled;
    public boolean isSelected;
    public String sizeID;
    public String mrp;
    public int id;
    public String description;
    public String code;
    public String sizeId;
    public String customAttribField;
    public String sizeDescription;

    /**
     * Prefers sizeId and falls back to sizeID when sizeId is null.
     */
    public String getSizeId() {
        return sizeId != null ? sizeId : sizeID;
    }

    @Override
    public int compareTo(SizeModel o) {
        // Equal flags give 0, so a stable sort keeps input order among enabled sizes and among
        // disabled ones.
        if (isDisabled == o.isDisabled) {
            return 0;
        } else if (o.isDisabled) {
            return -1;
        } else {
            return 1;
        }
    }
}
