/*
 * Room type converters that store a MenuItemModel as Gson JSON text and read it back, using the
 * shared gson from UtilKt.instance. Null maps to null in both directions.
 */
package com.Bralenor.database.menuroom

import androidx.room.TypeConverter
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.UtilKt.instance
import com.google.gson.reflect.TypeToken

class Converter {
    // MenuItemModel Converter
    @TypeConverter
    fun toJsonString(menuItemModel: MenuItemModel?): String? {
        if (menuItemModel != null) {
            return instance.gson.toJson(menuItemModel)
        }
        return null
    }

    @TypeConverter
    fun fromJsonString(jsonString: String?): MenuItemModel? {
        // Null or blank text returns null without reaching Gson.
        if (jsonString.isNotBlankString()) {
            return instance.gson.fromJson(jsonString, object: TypeToken<MenuItemModel>() {}.type)
        }
        return null
    }


}
