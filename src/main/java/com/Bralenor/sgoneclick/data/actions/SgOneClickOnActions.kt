/*
 * Sealed set of events, so a when over them can be exhaustive without else.
 */
package com.Bralenor.sgoneclick.data.actions

import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestUi

sealed class SgOneClickOnActions{
    data class ActionButtonClick(val data: SgPostRequestUi? = null):SgOneClickOnActions()
    data class DismissClick(val data: SgPostRequestUi? = null):SgOneClickOnActions()
    data class SubActionButtonClick(val data: SgPostRequestUi? = null):SgOneClickOnActions()
    /**
     * orderId defaults to 0 rather than null, yet null may still be passed.
     */
    data class CallSgSubmitApi(val orderId : Long? = 0):SgOneClickOnActions()
}
