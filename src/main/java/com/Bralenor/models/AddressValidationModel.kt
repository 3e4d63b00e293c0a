/*
 * Holds the overall verdict, a save-button flag and per-field validation results.
 */
package com.Bralenor.models

data class AddressValidationModel(
    var isAllValid : Boolean = false,
    var fromSaveButtonCall : Boolean = false,
    val errorFields : ArrayList<FieldValidationData> = ArrayList<FieldValidationData>()
)
