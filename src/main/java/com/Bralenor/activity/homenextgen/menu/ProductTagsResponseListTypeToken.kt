/*
 * Gson type token that lets a JSON array deserialize into ArrayList<ProductTagsResponse> despite
 * generic erasure.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.next_gen_home.ProductTagsResponse
import com.google.gson.reflect.TypeToken

class ProductTagsResponseListTypeToken :
    TypeToken<java.util.ArrayList<ProductTagsResponse>>()
