/*
 * Sealed widget event type whose single case carries optional SGWidgetData.
 */
package com.Bralenor.sgoneclick.data.actions

import com.Bralenor.sgoneclick.data.models.SGWidgetData

sealed class SgOneClickWidgetActions{
    data class ClaimSgClick(val sgWidgetData: SGWidgetData? = null):SgOneClickWidgetActions()
}
