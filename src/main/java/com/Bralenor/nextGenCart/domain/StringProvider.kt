/*
 * Supplies a string for an integer resource id, hiding how it is resolved.
 */
package com.Bralenor.nextGenCart.domain

interface StringProvider {
    fun provideStringResource(resource: Int): String

}
