/*
 * Holds a typed display block with a title, subtitle, icon and two call-to-action labels.
 */
package com.Bralenor.sgoneclick.data.models.SgUiDataModels

data class SgPostRequestUi constructor(
    val type: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val iconUrl: Int? = null,
    val primaryCTA: String? = null,
    val secondaryCta: String? = null
)
