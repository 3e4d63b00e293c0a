package com.Bralenor.Controllers

import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ProductDefinition

/**
 * Every list defaults to a new empty ArrayList, so an instance built without arguments has no null
 * lists. Each default instance gets its own lists.
 */
data class ProductDefinitionData(
    val productDefinitionArrayList: ArrayList<ProductDefinition> = java.util.ArrayList(),
    val comboDefinitionArrayList: ArrayList<ComboDefinition> = java.util.ArrayList(),
    val addOnGroupDefinitionArrayList: ArrayList<AddOnGroupDefinition> = java.util.ArrayList(),
    val addOnArrayList: ArrayList<Addon> = java.util.ArrayList(),
    val productAttributeList: ArrayList<Attribute> = java.util.ArrayList()
)
