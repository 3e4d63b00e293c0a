package com.Bralenor.models.next_gen_home

/**
 * Represents the filters data.
 *
 * @param filters The list of filter type responses.
 * @param moduleProps The properties to apply at module level.
 */
data class FiltersData(
    val filters:ArrayList<FilterTypeResponse>,
    val moduleProps: ModuleProps?
)
