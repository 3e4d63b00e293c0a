/*
 * Toolbar module data: help button on, favorite button off by default.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderToolbar(
    var title: String? = "",
    var showHelpBtn: Boolean = true,
    var showFavoriteBtn: Boolean = false
) : PostOrderModule()
