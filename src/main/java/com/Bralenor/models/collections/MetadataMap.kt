/*
 * Gathers optional metadata sections, each parsed by Gson from its own JSON key; a missing key
 * leaves that section null.
 */
package com.Bralenor.models.collections

import com.google.gson.annotations.SerializedName

data class MetadataMap (

        @SerializedName("categoryId") val categoryId : CategoryId? = null,
        @SerializedName("categoryType") val categoryType : CategoryType? = null,
        @SerializedName("isComboCategory") val isComboCategory : IsComboCategory? = null,
        @SerializedName("menuCode") val menuCode : MenuCode? = null,
        @SerializedName("oldMenuAction") val oldMenuAction : OldMenuAction? = null,
        @SerializedName("menuCategoryId") val menuCategoryId : CategoryId? = null
)
