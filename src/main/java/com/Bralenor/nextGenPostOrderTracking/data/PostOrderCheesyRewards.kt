/*
 * Holds display texts and point counts as one PostOrderModule; every field is mutable and
 * defaulted, so it can be built with no arguments.
 */
package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Counts default to zero, except maxPiecesPerPie at 6 and pointsPerOrder at 100.
 */
data class PostOrderCheesyRewards(
    var title: String? = "",
    var subTitle: String? = null,
    var description: String? = null,
    var bottomText: String? = "Points will be credited post order delivery.",
    var secondaryButtonText: String? = "Know More",
    var buttonText: String? = "Redeem Free Pizza",
    var pointsText: String? = null,
    var earnable: Int = 0,
    var burnable: Int = 0,
    var maxPiecesPerPie: Int = 6,
    var freePizzas: Int = 0,
    var pointsPerOrder: Int = 100,
    var pointsOverFreePizza: Int = 0
) : PostOrderModule()
