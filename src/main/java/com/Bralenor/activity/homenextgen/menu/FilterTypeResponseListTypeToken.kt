/*
 * Gson type token that lets a JSON array deserialize into ArrayList<FilterTypeResponse> despite
 * generic erasure.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.google.gson.reflect.TypeToken

class FilterTypeResponseListTypeToken :
    TypeToken<java.util.ArrayList<FilterTypeResponse>>()
