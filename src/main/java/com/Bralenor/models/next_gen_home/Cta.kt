/*
 * Call-to-action label with its links, mapped by Gson and Java-Serializable; the JSON key "links"
 * fills linkItems.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.Link
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Cta(

        @SerializedName("label")
        val label: String? = null,

        @SerializedName("links")
        val linkItems: ArrayList<Link>? = null
) : Serializable
