/*
 * Bundles a collection with its module properties, API URL and alias; hideView defaults to false.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.collections.Collection

data class CollectionsData (
    var collection: Collection? = null,
    var moduleProps: ModuleProps? = null,
    var apiUrl: String? = null,
    var alias: String? = null,
    var hideView: Boolean = false
)
