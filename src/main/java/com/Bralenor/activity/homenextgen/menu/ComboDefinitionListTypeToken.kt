/*
 * Gson type token for deserializing a JSON array into ArrayList<ComboDefinition> despite erasure.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.google.gson.reflect.TypeToken

class ComboDefinitionListTypeToken : TypeToken<java.util.ArrayList<ComboDefinition>>()
