/*
 * Post-order module that holds only a nullable title, which is empty by default.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderFooter(var title: String? = ""): PostOrderModule()
