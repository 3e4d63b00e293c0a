/*
 * Gson type token that captures a nullable ArrayList of nullable DataItem.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.DataItem
import com.google.gson.reflect.TypeToken

class DataItemListTypeToken: TypeToken<ArrayList<DataItem?>?>(){}
