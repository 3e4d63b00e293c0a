/*
 * Holds the title, subtitle and private timer shown for a loading state.
 */
package com.Bralenor.sgoneclick.data.models.SgUiDataModels

data class SgPostRequestLoaderUi constructor(
    val title: String? = null,
    val subtitle: String? = null,
    private val timer: Long? = null
)
