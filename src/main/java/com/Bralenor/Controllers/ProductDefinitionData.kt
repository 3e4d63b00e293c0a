/*
 * Bundles the product, combo, add-on group, add-on and attribute definition lists into one value;
 * each list defaults to a new empty ArrayList, so an instance built without arguments starts with
 * empty, mutable lists.
 */
package com.Bralenor.Controllers

import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ProductDefinition

data class ProductDefinitionData(
    val productDefinitions: ArrayList<ProductDefinition> = java.util.ArrayList(),
    val comboDefinitions: ArrayList<ComboDefinition> = java.util.ArrayList(),
    val addOnGroupDefinitions: ArrayList<AddOnGroupDefinition> = java.util.ArrayList(),
    val addOns: ArrayList<Addon> = java.util.ArrayList(),
    val productAttributes: ArrayList<Attribute> = java.util.ArrayList()
)
