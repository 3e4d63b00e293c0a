/*
 * Pairs a feedback widget response with its module properties; both are nullable.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.inhousefeedback.data.response.FeedBackWidgetResponse

data class FeedbackwidgetData(
    var feedbackWidgetResponse: FeedBackWidgetResponse?,
    var moduleProps: ModuleProps?
)
