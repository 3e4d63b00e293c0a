/*
 * Lists the cart sub-sections that subSectionName maps to analytics labels.
 */
package com.Bralenor.nextGenCart.events

sealed class SubSectionType{
    object AppliedCouponStrip:SubSectionType()

    object MoreDetailsLayover:SubSectionType()

    /**
     * subSectionName returns null for this one.
     */
    object NullSubSection:SubSectionType()

    object BestOfferOnCart:SubSectionType()
}
