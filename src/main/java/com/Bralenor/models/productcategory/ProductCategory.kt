package com.Bralenor.models.productcategory

import java.io.Serializable

/**
 * A menu category as the category picker lists it: id, name, image, how many products it holds,
 * an optional tag image with its size in dp, and whether it is the selected one. The list is
 * handed to the picker in a Bundle, hence Serializable.
 */
class ProductCategory(
    menuCardCategoryId: String?,
    menuCardCategoryTitle: String?,
    menuCardCategoryImage: String?,
    menuCardProductCount: Int?,
    var isSelected: Boolean = false,
    menuCardTagImageUrl: String? = null,
    menuCardTagImageHeight: String? = null,
    menuCardTagImageWidth: String? = null,
) : Serializable {
    val categoryId: String? = menuCardCategoryId
    val name: String? = menuCardCategoryTitle
    val imageUrl: String? = menuCardCategoryImage
    val productCount: Int? = menuCardProductCount
    val tagImageUrl: String? = menuCardTagImageUrl
    val imgHeight: String? = menuCardTagImageHeight
    val imgWidth: String? = menuCardTagImageWidth

    /** The same flag as isSelected. */
    var selected: Boolean
        @JvmName("getSelectedFlag") get() = isSelected
        @JvmName("setSelectedFlag") set(value) {
            isSelected = value
        }
}
