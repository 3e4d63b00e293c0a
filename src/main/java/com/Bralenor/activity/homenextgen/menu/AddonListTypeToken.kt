/*
 * Gson type token for deserializing a JSON array into ArrayList<Addon> despite erasure.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.dynamiccombo.data.Addon
import com.google.gson.reflect.TypeToken

class AddonListTypeToken : TypeToken<java.util.ArrayList<Addon>>()
