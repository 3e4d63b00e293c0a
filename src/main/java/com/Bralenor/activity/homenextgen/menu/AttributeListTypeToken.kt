/*
 * Gson type token for deserializing a JSON array into ArrayList<Attribute> despite erasure.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.dynamiccombo.data.Attribute
import com.google.gson.reflect.TypeToken

class AttributeListTypeToken : TypeToken<java.util.ArrayList<Attribute>>()
