/*
 * Separator module carrying only a visibility flag, visible by default.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderSeparator(
    val visible: Boolean = true
) : PostOrderModule()
