/*
 * Groups nullable colour codes and an icon URL that style a sub-label.
 */
package com.Bralenor.paymentnexgen.data

data class SubLabelThemeData(
    var bgColorCode: String?,
    var borderColorCode: String?,
    var labelColorCode: String?,
    var iconUrl: String?
)
