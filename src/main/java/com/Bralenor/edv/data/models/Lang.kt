/*
 * Gson model for a language: id, ISO and language codes, display name and full and short date
 * formats. Each field is nullable.
 */
package com.Bralenor.edv.data.models

import com.google.gson.annotations.SerializedName

data class Lang(
  @SerializedName("dateFormatFull") val dateFormatFull: String?,
  @SerializedName("dateFormatLite") val dateFormatLite: String?,
  @SerializedName("id") val id: Int?,
  @SerializedName("isoCode") val isoCode: String?,
  @SerializedName("languageCode") val languageCode: String?,
  @SerializedName("name") val name: String?
)
