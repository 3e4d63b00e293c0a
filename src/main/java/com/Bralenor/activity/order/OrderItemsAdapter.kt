/*
 * Binds a list of ordered items to rows showing the image, name, description, size and crust,
 * quantity, price, a veg or non-veg mark and a line of topping customizations. onBindViewHolder
 * reads the item at the given position and uses helper functions that inspect its removed,
 * replaced and additional topping lists. Topping, size and crust names pass through
 * Util.translateText before they are shown. Each optional view is set in both branches of its
 * condition, because rows are recycled and would otherwise keep the previous item's state.
 */
package com.Bralenor.activity.order

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.databinding.RowOrderItemsBinding
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.orders.OrderItems
import com.Bralenor.utils.Util
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.srilanka.R

class OrderItemsAdapter(private val context: Context,
                        private var orderItems: ArrayList<OrderItems>) : RecyclerView.Adapter<OrderItemsAdapter.OrderItemViewHolder>() {

    /**
     * True when any of the removed, replaced or additional topping lists is non-null and
     * non-empty. Removed toppings count here but are subtracted from the joined text, so an item
     * whose only change is a removal shows the customization row with empty text.
     */
    private fun hasToppings(position : Int) : Boolean {
        if(orderItems[position].remTopngs != null && orderItems[position].remTopngs.size > 0) {
            return true
        } else if (orderItems[position].repTopngs != null && orderItems[position].repTopngs.size > 0) {
            return true
        } else if (orderItems[position].additionalToppings != null && orderItems[position].additionalToppings.size > 0) {
            return true
        } else {
            return false
        }
    }

    /**
     * Collects additional names first, then replaced names, removes every name equal to a removed
     * one, and joins the rest with bare commas. For example, additional [Olives, Onion], replaced
     * [Paneer] and removed [Onion] give Olives,Paneer. Names are compared after translation, and
     * removeAll drops every copy of a removed name.
     */
    private fun joinToppingNames(position: Int) : String {
        val toppingsNameList = ArrayList<String>()
        val remToppingsNames = toToppingNames(orderItems[position].remTopngs)
        val repToppingsNames = toToppingNames(orderItems[position].repTopngs)
        toppingsNameList.addAll(toToppingNames(orderItems[position].additionalToppings))
        toppingsNameList.addAll(repToppingsNames)
        // Removed toppings are not listed among the customizations
        toppingsNameList.removeAll(remToppingsNames.toSet())
        return  TextUtils.join(",", toppingsNameList)
    }

    /**
     * Marks the item non-veg when the product, or any replaced or additional topping, has food
     * type NON_VEG, ignoring case. Removed toppings are not checked, and the first match returns
     * early.
     */
    private fun hasNonVeg(item: OrderItems): Boolean {
        if (item.product.foodType.equals("NON_VEG", ignoreCase = true)) {
            return true
        }
        if (item.repTopngs != null && item.repTopngs.size > 0) {
            for (baseToppings in item.repTopngs) {
                if (baseToppings.foodType.equals("NON_VEG", ignoreCase = true)) {
                    return true
                }
            }
        }
        if (item.additionalToppings != null && item.additionalToppings.size > 0) {
            for (baseToppings in item.additionalToppings) {
                if (baseToppings.foodType.equals("NON_VEG", ignoreCase = true)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns an empty list for a null or empty input, so callers can add its result without null
     * checks.
     */
    private fun toToppingNames(toppingsList: ArrayList<BaseToppings>?): ArrayList<String> {
        val toppingsNameList = ArrayList<String>()
        if(toppingsList != null && toppingsList.size > 0) {
            for(baseToppings in toppingsList) {
                toppingsNameList.add(Util.translateText(context, baseToppings.name))
            }
        }
        return toppingsNameList
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        // The placeholder image is shown while loading and also when loading fails.
        val options: RequestOptions = RequestOptions()
        options.placeholder(R.drawable.place_holder)
        options.error(R.drawable.place_holder)

        Glide.with(context).setDefaultRequestOptions(options)
                .load(Util.resolveCdnUrl(orderItems[position].product.imageUrl, context))
                .into(holder.binding.ivItem)

        holder.binding.tvItemName.setText(orderItems[position].product.name)
        // The topping description, when present, takes precedence over the product's own
        // description.
        if(orderItems[position].toppings != null && orderItems[position].toppings.description != null) {
            holder.binding.tvItemDesc.setText(orderItems[position].toppings.description)
        } else {
            holder.binding.tvItemDesc.setText(orderItems[position].product.description)
        }

        // Size and crust are shown only for pizzas that have both, so Medium and Thin give Medium
        // | Thin. Otherwise the view is made INVISIBLE, which keeps its layout space, unlike the
        // GONE used for the customization row.
        if(orderItems[position].pizza && orderItems[position].size != null && orderItems[position].crust != null) {
            holder.binding.tvItemSize.visibility = View.VISIBLE
            holder.binding.tvItemSize.setText(Util.translateText(context, orderItems[position].size.name) +
                    " | " + Util.translateText(context, orderItems[position].crust.name))
        } else {
            holder.binding.tvItemSize.visibility = View.INVISIBLE
        }

        // The quantity is converted to a string and passed as the single format argument for
        // text_qty.
        holder.binding.tvQuantity.setFormattedText(context.getString(R.string.text_qty), arrayOf(""+ orderItems[position].quantity))
        // pricePerQty is shown as is, without being multiplied by the quantity, after the currency
        // string and a space.
        holder.binding.tvAmount.setText(context.resources.getString(R.string.rupees) + " " + orderItems[position].pricePerQty)

        // Both branches set an image, so a recycled row never keeps the other mark.
        if(hasNonVeg(orderItems[position]).not()) {
            holder.binding.ivVegNonveg.setImageResource(R.drawable.veg)
        } else if(hasNonVeg(orderItems[position])) {
            holder.binding.ivVegNonveg.setImageResource(R.drawable.non_veg)
        }

        if(hasToppings(position)) {
            holder.binding.rlCustomization.visibility = View.VISIBLE
            holder.binding.tvCustomization.setText(joinToppingNames(position))
        } else {
            holder.binding.rlCustomization.visibility = View.GONE
        }

    }

    /**
     * Returns the list size, or zero when the list is empty.
     */
    override fun getItemCount(): Int {
        return if(orderItems != null && orderItems.isNotEmpty()) {
            orderItems.size
         } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        // attachToParent is false because the RecyclerView adds the row to the parent itself.
        val binding = RowOrderItemsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderItemViewHolder(binding)
    }

    /**
     * Holds the inflated row binding for onBindViewHolder to fill.
     */
    inner class OrderItemViewHolder(val binding: RowOrderItemsBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        override fun onClick(view: View) {

        }
    }
}
