/*
 * Mutable holder that pairs an SgGetResponse with module props.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.sgoneclick.data.models.SgGetResponse

data class SgOneClickWidgetData(
    var sgOneClickWidgetResponse: SgGetResponse?,
    var moduleProps: ModuleProps?
)
