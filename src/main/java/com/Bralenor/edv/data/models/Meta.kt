/*
 * Gson model grouping page metadata: category, language, platform, site, theme and a list of
 * props. Each field is nullable, so a missing JSON key leaves null.
 */
package com.Bralenor.edv.data.models

import com.Bralenor.models.next_gen_home.Category
import com.google.gson.annotations.SerializedName

data class Meta(
  @SerializedName("category") val category: Category?,
  @SerializedName("lang") val lang: Lang?,
  @SerializedName("platform") val platform: Platform?,
  @SerializedName("props") val props: ArrayList<Prop>?,
  @SerializedName("site") val site: Site?,
  @SerializedName("theme") val theme: Theme?
)
