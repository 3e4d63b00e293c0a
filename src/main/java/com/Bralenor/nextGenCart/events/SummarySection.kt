package com.Bralenor.nextGenCart.events

/**
 * Sections of the cart screen used as analytics section names.
 */
sealed class SummarySection{
    /**
     * Represents the top bar section of the cart screen.
     */
    object TopBarSection:SummarySection()
    /**
     * Represents the savings and rewards section of the cart screen.
     */
    object SavingsAndRewardsSection:SummarySection()
}
