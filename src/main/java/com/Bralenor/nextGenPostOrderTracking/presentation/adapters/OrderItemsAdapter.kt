/*
 * Binds each item of a placed order into a summary row with a quantity prefix, name, total price,
 * a veg or non-veg icon, a size and crust line, child item names, and added or replaced toppings.
 * Each bind builds the price and topping strings from the OrderItems entry. It then wires the
 * arrow so that taps show or hide that row's topping lines. The arrow appears only when the item
 * has toppings. The adapter-wide expanded flag is written by those taps and by setExpanded, and
 * read back through isExpanded.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.ItemSummaryLayoutVhBinding
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil
import com.Bralenor.nextGenPostOrderTracking.util.NextGenOrderTrackingUtil.formatNumber
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.hasNonVegChildItem
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.joinChildItemNames
import com.bralenor.srilanka.R

class OrderItemsAdapter(
    private val items: List<OrderItems>,
    private val moduleProps: ModuleProps?
) : RecyclerView.Adapter<OrderItemsAdapter.OrderItemViewHolder>() {

    /**
     * This is one flag for the whole adapter, not one per row. A tap on any row's arrow sets it
     * to that row's new state.
     */
    private var expanded: Boolean = false

    /**
     * Joins the added topping names with a comma and space, then drops the trailing separator:
     * Olives and Onion give "Olives, Onion, " and then "Olives, Onion". With no toppings the text
     * stays empty. If an exception occurs, it is logged and the text built so far is returned,
     * still cut by two characters.
     */
    private fun buildAddedToppingsText(item: OrderItems): String {
        var text = ""
        try {
            if (item.addTopngs != null && item.addTopngs.size > 0) {
                for (t in item.addTopngs) {
                    text += t.name + ", "
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
        return text.dropLast(2)
    }

    /**
     * Same joining as buildAddedToppingsText, but over the replaced toppings list.
     */
    private fun buildReplacedToppingsText(item: OrderItems): String {
        var text = ""
        try {
            if (item.repTopngs != null && item.repTopngs.size > 0) {
                for (t in item.repTopngs) {
                    text += t.name + ", "
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
        return text.dropLast(2)
    }

    class OrderItemViewHolder(val binding: ItemSummaryLayoutVhBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val binding = ItemSummaryLayoutVhBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        val binding = holder.binding
        val item = items[position]
        // Items with a null or empty product name hide the row and return here.
        if (item.product.name.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE

        val qty = item.quantity
        // A unit price of zero or less, or any exception while reading or formatting it, yields
        // "-", and the name and price are then greyed. Otherwise a positive quantity multiplies
        // the unit price: 250 per unit with quantity 2 gives 500, which is formatted and given the
        // rupee symbol by Util.withRupeeSymbol. With quantity 0 the unit price is shown alone.
        val price: String = try {
            val basePrice = item.pricePerQty
            if (basePrice <= 0f) {
                "-"
            } else {
                val finalPrice =
                    if (qty > 0 && basePrice > 0f) basePrice * qty else basePrice
                Util.withRupeeSymbol(
                    finalPrice.toDouble().formatNumber()
                )
            }
        } catch (e: Exception) {
            "-"
        }
        // Quantity 3 shows "3 x " before the name; zero or a negative quantity hides the prefix.
        if (qty > 0) {
            val qtyText = "$qty x "
            binding.quantityText.text = qtyText
            binding.quantityText.visibility = View.VISIBLE
        } else {
            binding.quantityText.visibility = View.GONE
        }

        binding.name.text = item.product.name
        ViewUtils.setTextColorRes(
            binding.name,
            if (price == "-") R.color.dom_label_grey_text else R.color.charcoal_grey
        )

        binding.priceText.text = price
        ViewUtils.setTextColorRes(
            binding.priceText,
            if (price == "-") R.color.dom_label_grey_text else R.color.charcoal_grey
        )

        // The icon is shown in both branches; only the drawable depends on whether
        // hasNonVegChildItem finds a non-veg child.
        if (item.hasNonVegChildItem()) {
            binding.foodType.setImageResource(R.drawable.non_veg)
            ViewUtils.showView(binding.foodType)
        } else {
            binding.foodType.setImageResource(R.drawable.veg)
            ViewUtils.showView(binding.foodType)
        }

        // The arrow is shown when either topping list has entries, and hidden only when both lists
        // are null or empty.
        if (item.addTopngs == null || item.addTopngs.size == 0) {
            if (item.repTopngs == null || item.repTopngs.size == 0) {
                binding.arrow.visibility = View.GONE
            } else {
                binding.arrow.visibility = View.VISIBLE
            }
        } else {
            binding.arrow.visibility = View.VISIBLE
        }

        val addedToppingsText = buildAddedToppingsText(item)
        // The label from resources is followed by the names in a grey span, and ViewUtils.setHtml
        // renders the result as HTML.
        if (addedToppingsText.isNotBlankString()) {
            ViewUtils.setHtml(
                binding.addedToppings,
                MyApplication.getInstance()
                    .getString(R.string.added) + "<span style=\"color:#666666\"> " + addedToppingsText + " </span>"
            )
        } else {
            ViewUtils.hide(binding.addedToppings)
        }

        val replacedToppingsText = buildReplacedToppingsText(item)
        if (replacedToppingsText.isNotBlankString()) {
            ViewUtils.setHtml(
                binding.replacedToppings,
                MyApplication.getInstance()
                    .getString(R.string.replaced) + "<span style=\"color:#666666\"> " + replacedToppingsText + " </span>"
            )
        } else {
            ViewUtils.hide(binding.replacedToppings)
        }

        if (!item.childItems.isNullOrEmpty()) {
            ViewUtils.setCustomText(binding.childItems, item.joinChildItemNames())
            ViewUtils.showView(binding.childItems)
        } else {
            ViewUtils.hide(binding.childItems)
        }

        // Size Medium with crust Thin gives "Medium | Thin". A crust without a size gives " |
        // Thin", which is not blank and so is still shown.
        val sb = StringBuilder("")
        if (item.size != null && item.size.name != null) {
            sb.append(item.size.name)
        }
        if (item.crust != null && item.crust.name != null) {
            sb.append(" | ")
            sb.append(item.crust.name)
        }
        if (sb.toString().isNotBlankString()) {
            binding.sizeCrust.visibility = View.VISIBLE
            binding.sizeCrust.text = sb
        } else {
            binding.sizeCrust.visibility = View.GONE
        }

        // rowExpanded is local to this bind, so every new bind starts the toggle collapsed. The
        // click closure captures it along with the topping texts computed above. Each tap flips it
        // and copies it into the adapter-wide flag. Opening shows only the non-blank topping
        // lines, and closing hides both.
        var rowExpanded = false
        ViewUtils.setSafeOnClickListener(binding.arrow, 0) {
            rowExpanded = !rowExpanded
            expanded = rowExpanded
            if (rowExpanded) {
                if (addedToppingsText.isNotBlankString()) {
                    ViewUtils.showView(binding.addedToppings)
                }
                if (replacedToppingsText.isNotBlankString()) {
                    ViewUtils.showView(binding.replacedToppings)
                }
                binding.arrow.setImageResource(R.drawable.up_arrow)
            } else {
                ViewUtils.hide(binding.addedToppings)
                ViewUtils.hide(binding.replacedToppings)
                binding.arrow.setImageResource(R.drawable.down_arrow)
            }
        }
    }

    /**
     * onBindViewHolder never reads expanded. Setting it changes nothing on screen.
     */
    fun isExpanded(): Boolean {
        return expanded
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
