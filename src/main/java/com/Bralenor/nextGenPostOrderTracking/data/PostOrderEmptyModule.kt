/*
 * Post-order module that holds only an optional title, null by default.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderEmptyModule(val title: String? =null): PostOrderModule()
