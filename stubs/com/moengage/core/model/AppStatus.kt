// Stand-in for the MoEngage SDK (not served by the registry): whether this run is a fresh install
// or an update.
package com.moengage.core.model

enum class AppStatus {
    INSTALL,
    UPDATE
}
