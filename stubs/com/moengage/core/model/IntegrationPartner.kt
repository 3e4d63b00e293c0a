// Stand-in for the MoEngage SDK (not served by the registry): the partner SDK a MoEngage set-up
// can run through. None is used here, so it has no entries.
package com.moengage.core.model

enum class IntegrationPartner
