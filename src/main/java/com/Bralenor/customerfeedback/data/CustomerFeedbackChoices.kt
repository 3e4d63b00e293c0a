/*
 * Holds one answer option: its label and a nextQId, both nullable.
 */
package com.Bralenor.customerfeedback.data

data class CustomerFeedbackChoices(val label: String?, val nextQId: String?)
