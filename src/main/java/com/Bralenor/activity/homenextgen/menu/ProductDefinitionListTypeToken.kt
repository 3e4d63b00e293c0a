/*
 * Gson type token that lets a JSON array deserialize into ArrayList<ProductDefinition> despite
 * generic erasure.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.google.gson.reflect.TypeToken

class ProductDefinitionListTypeToken : TypeToken<java.util.ArrayList<ProductDefinition>>()
