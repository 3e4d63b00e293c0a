package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Fallback margins, in pixels, for the banner layout helpers when the banner props give none.
 */
data class Margins(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
