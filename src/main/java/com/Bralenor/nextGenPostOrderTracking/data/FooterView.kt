package com.Bralenor.nextGenPostOrderTracking.data

/**
 * Last row of the order summary page, styled from the summary module's props.
 */
class FooterView(
    var moduleProps: PostOrderModuleProps? = null
) : OrderSummary(NextGenOrderSummaryViewTypes.FOOTER)
