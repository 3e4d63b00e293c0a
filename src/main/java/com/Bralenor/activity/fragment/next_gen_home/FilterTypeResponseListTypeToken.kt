/*
 * Gson type token that captures a nullable ArrayList of nullable FilterTypeResponse.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.google.gson.reflect.TypeToken

class FilterTypeResponseListTypeToken: TypeToken<ArrayList<FilterTypeResponse?>?>(){}
