// Stand-in for the MoEngage SDK (not served by the registry): where an SDK set-up came from.
package com.moengage.core.internal.model.initialisation

enum class InitialisationConfigSource {
    SOURCE_CODE
}
