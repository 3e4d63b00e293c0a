/*
 * Subclassing TypeToken captures the generic type Map<String, CategoryTagItem> at runtime, so Gson
 * can deserialize JSON into a map of tag items keyed by string.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.CategoryTagItem
import com.google.gson.reflect.TypeToken

class CategoryTagMapTypeToken : TypeToken<Map<String, CategoryTagItem>>()
