/*
 * Gson type token that keeps the ArrayList<Addon> element type for JSON parsing.
 */
package com.Bralenor.dynamiccombo.activities

import com.Bralenor.dynamiccombo.data.Addon
import com.google.gson.reflect.TypeToken

class AddonListToken: TypeToken<ArrayList<Addon>>()
