/*
 * Suspending wrapper that returns the repository's details for one combo id unchanged.
 */
package com.Bralenor.dynamiccombo.viewmodel

import com.Bralenor.dynamiccombo.data.DynamicComboDetails
import com.Bralenor.dynamiccombo.repository.DynamicComboRepository

suspend fun fetchComboDetailsCoroutine(comboId: String): DynamicComboDetails {
    // Exceptions from the repository reach the caller, since nothing here catches them.
    return DynamicComboRepository.fetchComboDetails(comboId)
}
