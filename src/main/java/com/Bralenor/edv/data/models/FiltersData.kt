/*
 * Pairs the filter entries with optional module properties.
 */
package com.Bralenor.edv.data.models

data class FiltersData(
  val filters: ArrayList<FilterTypeResponse>, val moduleProps: ModuleProps?
)
