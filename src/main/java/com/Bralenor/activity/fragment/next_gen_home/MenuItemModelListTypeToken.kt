/*
 * Gson type token that captures a nullable ArrayList of nullable MenuItemModel.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.MenuItemModel
import com.google.gson.reflect.TypeToken

class MenuItemModelListTypeToken: TypeToken<ArrayList<MenuItemModel?>?>()
