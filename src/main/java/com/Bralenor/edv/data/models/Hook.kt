/*
 * Gson model for a hook: its alias, name, description, placeholder and list of modules. Every
 * field is nullable and defaults to null.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName

data class Hook(
  @SerializedName("alias") val alias: String? = null,
  @SerializedName("description") val description: String? = null,
  @SerializedName("modules") val modules: ArrayList<Module>? = null,
  @SerializedName("name") val name: String? = null,
  @SerializedName("placeholder") val placeholder: String? = null
)
