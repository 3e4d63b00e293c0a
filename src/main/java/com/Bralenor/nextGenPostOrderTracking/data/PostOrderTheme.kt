/*
 * Gson maps the JSON key hooks into a nullable hook list.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.google.gson.annotations.SerializedName

data class PostOrderTheme(
    @SerializedName("hooks")
    val hooks: List<PostOrderHook>?
)
