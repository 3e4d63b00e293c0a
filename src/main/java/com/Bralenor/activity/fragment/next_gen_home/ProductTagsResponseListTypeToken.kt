package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.google.gson.reflect.TypeToken

/**
 * Subclass keeps the ProductTagsResponse list type at runtime for Gson.
 */
class ProductTagsResponseListTypeToken :  TypeToken<ArrayList<ProductTagsResponse?>?>()
