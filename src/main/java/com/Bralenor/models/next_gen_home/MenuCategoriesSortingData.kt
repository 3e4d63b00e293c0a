package com.Bralenor.models.next_gen_home

/**
 * Holds five optional frequency-based sorting entries, one per key, each defaulting to null.
 */
data class MenuCategoriesSortingData(
    val N: FrequencyBasedSortingData? = null,
    val M: FrequencyBasedSortingData? = null,
    val H: FrequencyBasedSortingData? = null,
    val L: FrequencyBasedSortingData? = null,
    val NL: FrequencyBasedSortingData? = null
)
