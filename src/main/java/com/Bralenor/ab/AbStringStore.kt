/*
 * Keeps one nullable raw variant string per experiment in a process-wide singleton. Any caller can
 * read or overwrite each field, and every field reads null until something assigns it. Values are
 * stored exactly as given, with no check against the XLabsState enum texts, so readers must handle
 * null and unexpected strings.
 */
package com.Bralenor.ab

/**
 * Because this is an object, its state exists once per process, and nothing here clears it. A
 * value stays until it is reassigned.
 */
object AbStringStore {
    var customisationVariant: String? = null
    var loyaltyVariant: String? = null
    var addressRevampVariant: String? = null
    var formattedAddressVariant: String? = null
    var postOrderDelayVariant: String? = null
    var postOrderVariant: String? = null
    var homeVariant: String? = null
    var menuBottomSheetVariant: String? = null
    var mediumUpgradeVariant: String? = null
    var bpgVariant: String? = null
    var oodaHomeVariant: String? = null
    var collectionsVariant: String? = null
    var dynamicComboVariant: String? = null
    var influencerVariant: String? = null
    var ratingsVariant: String? = null
    var etaVariant: String? = null
    var exclusiveCouponVariant: String? = null
    var codLoaderVariant: String? = null
    var nextGenVsOldVariant: String? = null
    var hideCodVariant: String? = null
    var recentlyOrderedVariant: String? = null
    var oodaSolveVariant: String? = null
    var takeawayHeaderVariant: String? = null
    var driveCtaVariant: String? = null
    var ingredientsHomeVariant: String? = null
}
