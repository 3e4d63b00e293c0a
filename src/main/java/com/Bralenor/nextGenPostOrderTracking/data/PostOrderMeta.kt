/*
 * Gson reads the optional theme from the JSON key "theme".
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.google.gson.annotations.SerializedName

data class PostOrderMeta(
    @SerializedName("theme")
    val theme: PostOrderTheme?
)
