/*
 * Holds a main and an alternate contact number, with their labels and button texts, as one
 * PostOrderModule.
 */
package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Both flags default to false, and altNumber and altName start as null.
 */
data class PostOrderDeliveryFor(
    var title: String? = "",
    var subTitle: String? = "",
    var mainNumber: String? = null,
    var altNumber: String? = null,
    var altTitle: String? = "Alternate Number",
    var altName: String? = null,
    var altVisibility: Boolean = false,
    var mainButtonTitle: String? = "Add Alternate No.",
    var altButtonTitle: String? = "Change",
    var errorTextForFailure: String? = "",
    var showAddButton: Boolean = false
) : PostOrderModule()
