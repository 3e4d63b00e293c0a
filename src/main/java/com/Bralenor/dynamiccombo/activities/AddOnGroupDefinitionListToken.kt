/*
 * Gson type token that keeps the ArrayList<AddOnGroupDefinition> element type for JSON parsing.
 */
package com.Bralenor.dynamiccombo.activities

import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.google.gson.reflect.TypeToken

class AddOnGroupDefinitionListToken: TypeToken<ArrayList<AddOnGroupDefinition>>()
