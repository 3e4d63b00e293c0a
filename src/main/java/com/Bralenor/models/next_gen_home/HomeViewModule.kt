/*
 * Pairs an untyped module payload with its view type and list position.
 */
package com.Bralenor.models.next_gen_home

/**
 * The price comparators check whether module is a MenuItemModel before casting it.
 */
class HomeViewModule(
    var module: Any?,
    var viewType: Int,
    var modulePos: Int? = -1,
    var isSticky:Boolean = false,
    var moduleProps:ModuleProps? = null
)
