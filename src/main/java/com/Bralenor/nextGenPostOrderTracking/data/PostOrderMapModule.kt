/*
 * Adds a title defaulting to empty; generated equality compares only title, not inherited fields.
 */
package com.Bralenor.nextGenPostOrderTracking.data

data class PostOrderMapModule(
    var title:String? =""
):PostOrderModule()
