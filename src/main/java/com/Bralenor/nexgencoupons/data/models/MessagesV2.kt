package com.Bralenor.nexgencoupons.data.models

import java.io.Serializable

/**
 * Every field is a nullable var defaulting to null; Java serialization of an instance with
 * non-null variables or actionCTAs also needs those types to be Serializable.
 */
data class MessagesV2(
    var message: String? = null,
    var language: String? = null,
    var defaultMessage: String? = null,
    var messageType: String? = null,
    var validationTag: String? = null,
    var variables: Variables? = null,
    var actionCTAs: ActionCTA? = null
) : Serializable
