/*
 * Groups optional categories, module props and menu-grid meta, all defaulting to null.
 */
package com.Bralenor.models.next_gen_home

data class CategoryData(
    var categories: ArrayList<DataItem>? = null,
    var moduleProps: ModuleProps? = null,
    var meta: MetaMenuGrid? = null
)
