/*
 * Closed set of two singleton click actions, so a `when` over them can be exhaustive.
 */
package com.Bralenor.activity.feedback.data.actions

sealed class UCRFeedbackClickActions {
    object ExploreMenuActions : UCRFeedbackClickActions()
    object CheckWalletActions : UCRFeedbackClickActions()
}
