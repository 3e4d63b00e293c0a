package com.Bralenor.models.next_gen_home

/**
 * Represents the data for frequency-based sorting.
 *
 * @property categoryId The set of category IDs.
 * @property sortingOrder The sorting order.
 */
data class FrequencyBasedSortingData(
    val categoryId:Set<String>? = null,
    val sortingOrder:String? = null
)
