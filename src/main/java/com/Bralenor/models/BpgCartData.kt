/*
 * Serializable cart holder for bpg content: title, subtitle, image URL with optional height and
 * width, a user action with label, and a show flag defaulting to false.
 */
package com.Bralenor.models

import java.io.Serializable

data class BpgCartData (
        var bpgSubtitle: String? = null,
        var bpgTitle: String? = null,
        var bpgImageUrl: String? = null,
        var bpgUserAction: String? = null,
        var bpgUserActionLabel: String? = null,
        var bpgImageHeight: Int? = null,
        var bpgImageWidth: Int? = null,
        var showBpgOnCart: Boolean = false): Serializable
