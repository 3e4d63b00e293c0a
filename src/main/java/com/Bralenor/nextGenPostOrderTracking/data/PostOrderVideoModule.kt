/*
 * Video module carrying only a nullable title, empty by default.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderVideoModule(
    var title: String? = ""
) : PostOrderModule()
