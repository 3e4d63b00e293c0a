package com.Bralenor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.extension.getTranslated
import com.bralenor.srilanka.R

private var paginationEnabled = false

fun attachScrollListener(recyclerView: RecyclerView) {


    recyclerView.addOnItemTouchListener(TouchInterceptListener())


}


fun setPaginationEnabled(enable: Boolean) {
    paginationEnabled = enable
}

/**
 * This method contains logic to get information about added toppings, replaced toppings into a displayable format.
 *
 * */
@SuppressLint("SetTextI18n")
fun describeToppingChanges(menuItem: MenuItemModel, ctx: Context): Pair<SpannableStringBuilder, Boolean> {

    // Reset first so isChecked ends true only when toppings were added or the deleted topping
    // matched a known topping.
    menuItem.isChecked = false // setting it false we may change at below code

    if (menuItem.isToppingUpdated()) {
        var containPaid = false
        val addedString = StringBuilder("")
        var replacedPizza: String? = ""
        var replacedTopping: String? = ""

        // Only the first entry of deleteToppings and replaceToppings is described; a null list
        // leaves the value null, an empty one leaves it empty.
        if(menuItem.deleteToppings!=null) {
            if (menuItem.deleteToppings!!.size > 0) {
                replacedPizza = menuItem.deleteToppings!![0]
            }
        } else {
            replacedPizza = null
        }
        if(menuItem.replaceToppings!=null) {
            if (menuItem.replaceToppings!!.size > 0) {
                replacedTopping = menuItem.replaceToppings!![0]
            }
        } else {
            replacedTopping = null
        }

        // With no topping map, no additions are listed and any replacement text shows raw topping
        // ids.
        val toppingData = MyApplication.getInstance().toppingMap?.data
        if (toppingData != null) {
            for (list in toppingData) {
                // isChecked is set once any additions exist, even if none of their ids match this
                // entry.
                if (menuItem.addToppings?.isNotEmpty() == true) {
                    menuItem.isChecked = true
                    for (id in menuItem.addToppings!!.iterator()) {
                        if (list?.toppingId != null && id != null && id == list.toppingId) {
                            // Type 1 marks a paid topping.
                            if (list.type == 1) containPaid = true
                            addedString.append(list.name.getTranslated() + ", ")
                        }
                    }
                }
                // The id is swapped for its display name so the text below shows names.
                if (replacedPizza.equals(list.toppingId)) {
                    menuItem.isChecked = true
                    replacedPizza = list.name.getTranslated()
                }
                if (replacedTopping.equals(list.toppingId)) {
                    replacedTopping = list.name.getTranslated()
                }
            }
        }
        var applySpann = ""
        val description = SpannableStringBuilder("")
        if (addedString.isNotEmpty()) {
            // Drops the trailing ", " left by the loop, e.g. "Cheese, Olive, " becomes "Cheese,
            // Olive".
            addedString.delete(addedString.length - 2, addedString.length)
            var stAdd = ctx.getString(R.string.text_added).getTranslated()
            val spanAdd = SpannableStringBuilder(stAdd)
            spanAdd.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                spanAdd.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanAdd.append(": $addedString")
            description.append(spanAdd)
        }


        // The replaced part appears only when a replacement topping exists.
        if (!replacedTopping.isNullOrEmpty()) {
            if (description.trim().isNotEmpty()) {
                // A leading space separates it from an added part before it.
                applySpann = " "
            }
            var stReplaced = ctx.getString(R.string.text_replaced).getTranslated()
            val spanReplaced = SpannableStringBuilder(applySpann + stReplaced)
            spanReplaced.setSpan(
                ForegroundColorSpan(Color.BLACK),
                0,
                spanReplaced.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            var stWith = String.format(ctx.getString(R.string.text_replaced_with_toopings).getTranslated(), replacedPizza.getTranslated(), replacedTopping.getTranslated())

            spanReplaced.append(": $stWith")
            description.append(spanReplaced)
        }


        return Pair(description, containPaid) // first: description, second: whether a paid topping was added
    } else {
        return Pair(SpannableStringBuilder(""), false)
    }
}
