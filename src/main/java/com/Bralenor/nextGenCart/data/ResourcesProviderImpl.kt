package com.Bralenor.nextGenCart.data

import android.content.Context
import com.Bralenor.nextGenCart.domain.StringProvider

/**
 * Lets domain code read string resources through StringProvider without holding Android types.
 */
class ResourcesProviderImpl(val context:Context):StringProvider {
    override fun provideStringResource(id: Int): String {
        return context.getString(id)
    }
}
