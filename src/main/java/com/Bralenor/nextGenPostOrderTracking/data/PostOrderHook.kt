/*
 * Gson maps the JSON keys onto this hook's description, name, placeholder, alias and list of
 * post-order modules; in Kotlin calls, only description and alias must be passed.
 */
package com.Bralenor.nextGenPostOrderTracking.data

import com.google.gson.annotations.SerializedName

data class PostOrderHook(@SerializedName("description") val description: String?,
                              @SerializedName("modules") val modules: List<PostOrderModule>?=null,
                              @SerializedName("name") val name: String? = null,
                              @SerializedName("placeholder") val placeholder: String? = null,
                              @SerializedName("alias") val alias: String?)
