/*
 * Gson type token for deserializing a JSON array into ArrayList<MenuItemModel> despite erasure.
 */
package com.Bralenor.activity.homenextgen.menu

import com.Bralenor.models.MenuItemModel
import com.google.gson.reflect.TypeToken

class MenuItemModelListTypeToken : TypeToken<java.util.ArrayList<MenuItemModel>>()
