/*
 * Holds one selection's item, combo, group, size and crust ids. Only isDefault can be reassigned.
 */
package com.Bralenor.dynamiccombo.data

class ComboSelectedData(
    val itemId: String?,
    val comboId: String?,
    val groupId: String?,
    var isDefault: Boolean?,
    val selectedSizeId: String?,
    val selectedCrustId: String?,
    val defaultCrustId: String?
)
