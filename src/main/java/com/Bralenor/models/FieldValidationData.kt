/*
 * Pairs an AddressFieldsEnum field type with a message and a mutable validity flag that starts
 * false.
 */
package com.Bralenor.models

data class FieldValidationData(var isValid: Boolean = false, val type: AddressFieldsEnum, val message: String = "")
