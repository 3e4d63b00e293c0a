/*
 * Gson TypeToken that captures ArrayList<MenuItemModel?>? for deserializing lists.
 */
package com.Bralenor.database.menuroom

import com.Bralenor.models.MenuItemModel
import com.google.gson.reflect.TypeToken

class ConverterToMenuItemModelListTypeToken : TypeToken<ArrayList<MenuItemModel?>?>()
