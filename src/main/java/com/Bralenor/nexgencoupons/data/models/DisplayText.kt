/*
 * Holds two optional texts: a message shown on selection and a popup header.
 */
package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

data class DisplayText(
    var messageOnSelection: String? = null,
    var popupHeader: String? = null
) : Serializable
