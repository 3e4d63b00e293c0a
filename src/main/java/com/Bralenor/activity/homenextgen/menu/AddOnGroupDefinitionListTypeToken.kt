/*
 * Gson type token that lets a JSON array deserialize into ArrayList<AddOnGroupDefinition> despite
 * generic type erasure.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.google.gson.reflect.TypeToken

class AddOnGroupDefinitionListTypeToken :
    TypeToken<java.util.ArrayList<AddOnGroupDefinition>>()
