package com.Bralenor

/**
 * The environments the drawer's "Select Environment" dialog offers (see [EnvironmentVariant]).
 */
object ApiEnvironment {
    @JvmField
    val SRILANKA_VARIANTS_LIST: List<EnvironmentVariant> = EnvironmentVariant.SRILANKA_VARIANTS_LIST
}
