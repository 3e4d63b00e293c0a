/*
 * Maps a hook from JSON: a named placeholder with description, alias and its list of modules.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.google.gson.annotations.SerializedName

/**
 * Description and alias have no defaults, so Kotlin callers must pass them; modules are declared
 * as the base Module type.
 */
data class Hook (@SerializedName("description")
                 val description: String?,
                 @SerializedName("modules")
                 val modules: List<Module>?=null,
                 @SerializedName("name")
                 val name: String? = null,
                 @SerializedName("placeholder")
                 val placeholder: String? = null,
                 @SerializedName("alias")
                 val alias: String?)
