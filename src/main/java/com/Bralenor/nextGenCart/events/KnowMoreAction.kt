package com.Bralenor.nextGenCart.events

/**
 * Actions on the Know More sheet, named by CartEventLabels.knowMoreActionName.
 */
sealed class KnowMoreAction {
    object Open : KnowMoreAction()
    object Close : KnowMoreAction()
    object Dismiss : KnowMoreAction()
    object Done : KnowMoreAction()
}
