/*
 * OrderItems helpers: one reports whether additional toppings exist, the other builds a localized
 * add-ons label from them.
 */
package com.Bralenor.utils.extension

import android.content.Context
import android.text.TextUtils
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R
import java.util.ArrayList

fun OrderItems.hasAdditionalToppings(): Boolean = !additionalToppings.isNullOrEmpty()

fun OrderItems.getAddOnsText(context: Context): String {
    val addons = ArrayList<String>()
    for (toppings in this.additionalToppings) {
        addons.add(Util.translateText(context, toppings.name))
    }
    // Translated names are joined with ", ", so toppings A and B fill addons_with with "A, B".
    return context.getString(R.string.addons_with, TextUtils.join(", ", addons))
}
