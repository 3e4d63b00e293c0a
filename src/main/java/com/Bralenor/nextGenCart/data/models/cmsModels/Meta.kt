/*
 * Wraps the theme object read from the JSON "theme" key.
 */
package com.Bralenor.nextGenCart.data.models.cmsModels

import com.google.gson.annotations.SerializedName

data class Meta (@SerializedName("theme")
                 val theme: Theme?)
