/*
 * Pairs a view type with an optional title, untyped data and position.
 */
package com.Bralenor.nextGenNavDrawer.data

data class NextGenLeftNavModuleData (
    val viewType : Int,
    val title : String?,
    val data : Any?,
    val actualDataPos : Int? = null
        )
