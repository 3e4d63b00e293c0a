/*
 * Gson type token that keeps the ArrayList<ProductDefinition> element type for JSON parsing.
 */
package com.Bralenor.dynamiccombo.activities

import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.google.gson.reflect.TypeToken

class ProductDefinitionListToken: TypeToken<ArrayList<ProductDefinition>>()
