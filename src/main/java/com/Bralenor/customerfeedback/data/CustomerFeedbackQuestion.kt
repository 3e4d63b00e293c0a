/*
 * Holds one feedback question with its label, type, nextQId, short code and nullable choices.
 */
package com.Bralenor.customerfeedback.data

data class CustomerFeedbackQuestion(var label: String?, var type: String?, var nextQId: String?, var questionShortCode: String?, var choices: ArrayList<CustomerFeedbackChoices>?)
