/*
 * Resolves Android string resource IDs through the supplied Context for the StringProvider
 * interface.
 */
package com.Bralenor.nextGenCart.data.domainImplementation

import android.content.Context
import com.Bralenor.nextGenCart.domain.StringProvider

class ResourcesProviderImpl(private val context: Context) : StringProvider {
    override fun provideStringResource(resource: Int): String = context.getString(resource)
}
