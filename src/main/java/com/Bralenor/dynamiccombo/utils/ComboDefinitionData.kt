/*
 * Pairs a list of combo definitions with module properties, both mutable and null by default.
 */
package com.Bralenor.dynamiccombo.utils

import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.models.next_gen_home.ModuleProps

data class ComboDefinitionData(
    var comboDefinitionList: List<ComboDefinition>? = null,
    var moduleProps: ModuleProps? = null
)
