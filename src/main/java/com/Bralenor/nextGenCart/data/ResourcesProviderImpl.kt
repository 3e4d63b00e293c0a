package com.Bralenor.nextGenCart.data

import android.content.Context
import com.Bralenor.nextGenCart.domain.ResourcesProvider

/**
 * Lets domain code read string resources through ResourcesProvider without holding Android types.
 */
class ResourcesProviderImpl(val context:Context):ResourcesProvider {
    override fun getStringResource(id: Int): String {
        return context.getString(id)
    }
}
