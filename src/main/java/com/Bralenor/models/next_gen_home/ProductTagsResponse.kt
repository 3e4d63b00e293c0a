/*
 * Models one product tag that Gson reads from JSON, including its colours, icon size and
 * placement. Implementing Serializable lets the whole object be passed through Java serialization.
 */
package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable with a null default, so any key missing from the JSON stays null. The
 * display name is read from either display_name or displayName.
 */
data class ProductTagsResponse(
    @SerializedName("id")
    val id: String? =  null,
    @SerializedName("tag_name")
    val tagName: String? = null,
    @SerializedName("sku_ids")
    val skuIds: String? = null,
    @SerializedName("placement")
    val placement: String? =  null,
    @SerializedName("position")
    val position: Int? =  null,
    @SerializedName("priority_index")
    val priorityIndex: Int? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("icon_height")
    val iconHeight: Int? = null,
    @SerializedName("icon_width")
    val iconWidth: Int? = null,
    @SerializedName(value = "display_name", alternate = ["displayName"])
    val displayName: String? = null,
    @SerializedName("border_color")
    val borderColor: String? = null,
):Serializable
