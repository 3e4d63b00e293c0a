/*
 * Validates the address form and records one result per field on an AddressValidationModel. The
 * extension appends a FieldValidationData for each of the six fields in enum order: address lines,
 * customer name, customer number, recipient name and recipient number. A failed check adds false
 * with a message, and any other outcome adds true. The overall verdict is written last. It never
 * clears errorFields, so a second call on the same model leaves two entries per field.
 */
package com.Bralenor.models

import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.extension.isExpectedLength

fun AddressValidationModel.getValidationData(
    nonMandatoryNameFieldAndPositionChange: Boolean,
    isRecipientFieldsEnable: Boolean,
    buildingNo: String?,
    location: String?,
    name: String?,
    number: String?,
    recipientName: String?,
    recipientNumber: String?
) {
    // Starts true and is only ever lowered by a failed check; the model's isAllValid is not
    // touched until the end.
    var isAllValid = true
    if (StringUtils.isNullOrBlank(buildingNo)) {
        errorFields.add(
            FieldValidationData(
                false,
                AddressFieldsEnum.ADDRESS_LINE_1,
                "Please enter your address details"
            )
        )
        isAllValid = false
    } else {
        errorFields.add(
            FieldValidationData(
                true,
                AddressFieldsEnum.ADDRESS_LINE_1
            )
        )
    }

    if (StringUtils.isNullOrBlank(location)) {
        errorFields.add(
            FieldValidationData(
                false,
                AddressFieldsEnum.ADDRESS_LINE_2,
                "Please enter your locality"
            )
        )
        isAllValid = false
    } else {
        errorFields.add(
            FieldValidationData(
                true,
                AddressFieldsEnum.ADDRESS_LINE_2
            )
        )
    }

    // When nonMandatoryNameFieldAndPositionChange is true the name is not required, so a null or
    // blank name still gets a valid entry.
    if (!nonMandatoryNameFieldAndPositionChange && StringUtils.isNullOrBlank(name)) {
        errorFields.add(
            FieldValidationData(
                false,
                AddressFieldsEnum.CUSTOMER_NAME,
                "Please enter your name"
            )
        )
        isAllValid = false
    } else {
        errorFields.add(
            FieldValidationData(
                true,
                AddressFieldsEnum.CUSTOMER_NAME
            )
        )
    }

    // The typed number is checked only when no mobile is stored under "pref_user_mobile"; with a
    // stored mobile, even a null number passes, e.g. stored non-blank mobile and number null gives
    // a valid CUSTOMER_NUMBER entry.
    if (StringUtils.isNullOrBlank(DominosPreferences.getInstance().getString("pref_user_mobile", ""))
        && StringUtils.isNullOrBlank(number)
    ) {
        errorFields.add(
            FieldValidationData(
                false,
                AddressFieldsEnum.CUSTOMER_NUMBER,
                "Please enter your phone number"
            )
        )
        isAllValid = false
    } else if (StringUtils.isNullOrBlank(
            DominosPreferences.getInstance().getString("pref_user_mobile", "")
        )
        && !number.isExpectedLength()
    ) {
        // Reached only when no mobile is stored and the number is non-blank but fails
        // isExpectedLength.
        errorFields.add(
            FieldValidationData(
                false,
                AddressFieldsEnum.CUSTOMER_NUMBER,
                "Please enter a valid phone number"
            )
        )
        isAllValid = false
    } else {
        errorFields.add(
            FieldValidationData(
                true,
                AddressFieldsEnum.CUSTOMER_NUMBER
            )
        )

    }


    // Copies the flag without changing it; the branch below reads the copy.
    val isRecipientFieldsEnableTemp = isRecipientFieldsEnable

    // When recipient fields are disabled, both recipient entries are still added as valid, so
    // every call appends exactly six entries.
    if (isRecipientFieldsEnableTemp) {
        if (StringUtils.isNullOrBlank(recipientName)) {
            errorFields.add(
                FieldValidationData(
                    false,
                    AddressFieldsEnum.RECIPIENT_NAME,
                    "Please enter recipient name"
                )
            )
            isAllValid = false
        } else {
            errorFields.add(
                FieldValidationData(
                    true,
                    AddressFieldsEnum.RECIPIENT_NAME
                )
            )
        }

        if (StringUtils.isNullOrBlank(recipientNumber)) {
            errorFields.add(
                FieldValidationData(
                    false,
                    AddressFieldsEnum.RECIPIENT_NUMBER,
                    "Please enter recipient phone number"
                )
            )
            isAllValid = false
        } else if (!recipientNumber.isExpectedLength()) {
            // Recipient number is present but fails isExpectedLength, giving a separate message
            // from the blank case.
            errorFields.add(
                FieldValidationData(
                    false,
                    AddressFieldsEnum.RECIPIENT_NUMBER,
                    "Please enter recipient valid phone number"
                )
            )
            isAllValid = false
        } else {
            errorFields.add(
                FieldValidationData(
                    true,
                    AddressFieldsEnum.RECIPIENT_NUMBER
                )
            )
        }
    } else {
        errorFields.add(
            FieldValidationData(
                true,
                AddressFieldsEnum.RECIPIENT_NAME
            )
        )
        errorFields.add(
            FieldValidationData(
                true,
                AddressFieldsEnum.RECIPIENT_NUMBER
            )
        )
    }

    // Publishes the combined result; fromSaveButtonCall is left as the caller set it.
    this.isAllValid = isAllValid
}
