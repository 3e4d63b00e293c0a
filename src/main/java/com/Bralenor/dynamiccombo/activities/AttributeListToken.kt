/*
 * Gson type token that keeps the ArrayList<Attribute> element type for JSON parsing.
 */
package com.Bralenor.dynamiccombo.activities

import com.Bralenor.dynamiccombo.data.Attribute
import com.google.gson.reflect.TypeToken

class AttributeListToken: TypeToken<ArrayList<Attribute>>()
