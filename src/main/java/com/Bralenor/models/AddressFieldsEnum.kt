/*
 * Names the address form fields that validation marks valid or invalid.
 */
package com.Bralenor.models

enum class AddressFieldsEnum  {
    ADDRESS_LINE_1,
    ADDRESS_LINE_2,
    CUSTOMER_NAME,
    CUSTOMER_NUMBER,
    RECIPIENT_NAME,
    RECIPIENT_NUMBER,
}
