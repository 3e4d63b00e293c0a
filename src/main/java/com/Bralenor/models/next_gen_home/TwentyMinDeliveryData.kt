package com.Bralenor.models.next_gen_home

/**
 * Carries only nullable module properties; callers must handle null.
 */
data class TwentyMinDeliveryData(
    val moduleProps: ModuleProps?,
)
