package com.Bralenor.models.next_gen_home

import com.google.gson.annotations.SerializedName

/**
 * Represents the hook object.
 *
 * @property modules The list of modules in the hook.
 */
data class Hook(
    @SerializedName("modules") val modules: List<ModulesItem?>? = null
)
