/*
 * Holds a banner's module properties and whether it shows; hidden by default.
 */
package com.Bralenor.models.next_gen_home

data class CollectionsBanner(

    var moduleProps: ModuleProps? = null,
    var show: Boolean = false
)
