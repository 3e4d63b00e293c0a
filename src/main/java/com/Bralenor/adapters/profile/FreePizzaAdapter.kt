/*
 * Lists free cart items as cards, each with its struck-through normal price and a delete icon.
 * Tapping delete removes the item from the stored cart through CartORM. Then removeItem drops it
 * from the in-memory list, logs the removal to analytics and passes the remaining count to the
 * ItemCountListener. The count goes out through sharedItemListener, which is only filled from
 * itemListener during onBindViewHolder, so nothing is reported before the first bind. Card widths
 * are worked out from the screen width on every bind.
 */
package com.Bralenor.adapters.profile

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.reward.FreePizzaActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.databinding.FreePizzaItemBinding
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bralenor.srilanka.R

/**
 * Shows free cart items as cards and removes them from the cart; each removal reports a count to
 * this adapter's listener.
 */
class FreePizzaAdapter(
    private val mContext: FreePizzaActivity,
    private var menuItemModel: ArrayList<CartItemModel>,
    private val itemListener: ItemCountListener
) :
    RecyclerView.Adapter<FreePizzaAdapter.FreePizzaViewHolder>() {

    /**
     * This adapter's own listener; set on every bind.
     */
    private var sharedItemListener : ItemCountListener?= null

    /**
     * Receives the number of free items still listed after each removal; 0 means the list is now
     * empty.
     */
    interface ItemCountListener{
        fun onCountChanged(finalCount: Int)
    }

    companion object {
        private val TAG: String = FreePizzaAdapter::class.java.simpleName
    }

    override fun onBindViewHolder(holder: FreePizzaViewHolder, position: Int) {
        val screenWidth = Util.getScreenSize(holder.itemView.context)
        val margin = Util.dpToPx(24, holder.itemView.context)
        // Card width is the screen width less the margin, divided by 1.17; e.g. screen width 1080
        // with margin 72 gives 1008 / 1.17 = 861.5, truncated to 861.
        val width = ((screenWidth.x - margin) / 1.17).toInt()
        val containerParams = holder.binding.container.layoutParams
        containerParams.width = width
        containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.binding.container.layoutParams = containerParams
        // These fresh RelativeLayout params are what container keeps, since they are assigned
        // after the width set above.
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT)

        // A single free item fills the row with margin6 on both sides; with more items each card
        // gets the computed width and only a right margin.
        if(position == 0 && menuItemModel.size == 1) {
            layoutParams.leftMargin =
                holder.itemView.context.resources.getDimension(R.dimen.margin6).toInt()
            layoutParams.rightMargin =
                holder.itemView.context.resources.getDimension(R.dimen.margin6).toInt()
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        }else if(position <= menuItemModel.size -1) {
            layoutParams.rightMargin =
                holder.itemView.context.resources.getDimension(R.dimen.margin6).toInt()
            layoutParams.width = width
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        holder.binding.container.layoutParams = layoutParams

        // Reassigned on every bind from this adapter's listener.
        sharedItemListener = itemListener

        val item = menuItemModel[position]
        holder.binding.pizzaTitle.text = item.menuItemModel.name
        // The struck-through label is the item's normal paid price, computed with toppings
        // included.
        val oldPricePizza = (calculatePrice(item.menuItemModel, true))
        holder.binding.oldPrice.text = holder.itemView.context.resources.getString(R.string.rupees) +" " + oldPricePizza
        holder.binding.oldPrice.paintFlags = holder.binding.oldPrice.paintFlags or STRIKE_THRU_TEXT_FLAG

        // The position captured here is the bound one; removeItem's notifyDataSetChanged rebinds
        // every row, so the remaining rows pick up their new positions.
        holder.binding.deletePizzaIcon.setOnClickListener {view ->
           removeFreeItemFromCart(holder,item, this, position, view)
        }

        }


    /**
     * Starts from the price of the free crust and size. When isSizePrice is true and the topping
     * map is loaded, it adds the extra toppings and any replacement difference. Example: crust
     * price 500, two added toppings at 80 each, and a 100 topping replaced by a 120 topping of a
     * different type give 500 + 160 + 20 = 680.
     */
    private fun calculatePrice(item: MenuItemModel, isSizePrice: Boolean): Int {
        var totalPrice = item.getPriceForCrust(item.freeCrustId, item.freeSizeId).toFloat()
        if(isSizePrice){
            if (MyApplication.getInstance().toppingMap != null &&
                MyApplication.getInstance().toppingMap.data != null
            ) {
                var toppingTotalPrice = 0
                // addtopings
                if (item.addToppings != null && item.addToppings.size > 0) {
                    // Every matching pair counts, so an id listed twice in addToppings is charged
                    // twice; each topping price is truncated to a whole number before adding.
                    for (baseToppings in MyApplication.getInstance().toppingMap.data) {
                        for (addToppingId in item.addToppings) {
                            if (addToppingId.equals(
                                    baseToppings.toppingId,
                                    ignoreCase = true
                                )
                            ) {
                                toppingTotalPrice += baseToppings.getPriceBySize(item.defaultselectedSizeId)
                                    .toFloat().toInt()
                            }
                        }
                    }
                }

                // modify toppings
                if (item.deleteToppings != null && item.deleteToppings.size > 0) {
                    var deleteTopping: BaseToppings? = null
                    var addTopping: BaseToppings? = null

                    // Only the first delete id and the first replace id are looked up; if several
                    // map entries match, the last one wins.
                    for (baseToppings in MyApplication.getInstance().toppingMap.data) {
                        if (baseToppings.toppingId.equals(
                                item.deleteToppings.get(0),
                                ignoreCase = true
                            )
                        ) {
                            deleteTopping = baseToppings
                        }
                        if (item.replaceToppings != null && item.replaceToppings.size > 0 && baseToppings.toppingId.equals(
                                item.replaceToppings.get(0),
                                ignoreCase = true
                            )
                        ) {
                            addTopping = baseToppings
                        }
                    }

                    if (deleteTopping != null && addTopping != null) {
                        // Swapping for a topping of the same type costs nothing; only a type
                        // change adds the price difference, which may be negative.
                        if (deleteTopping!!.type != addTopping!!.type) {
                            totalPrice += (addTopping.getPriceBySize(item.defaultselectedSizeId)
                                .toFloat()
                                    - deleteTopping.getPriceBySize(item.defaultselectedSizeId)
                                .toFloat())
                        }
                    }
                }
                totalPrice += toppingTotalPrice.toFloat()
            }
        }
        // The float total is truncated toward zero, e.g. 649.9 becomes 649.
        return (totalPrice).toInt()
    }


    private fun removeFreeItemFromCart(
        holder: FreePizzaViewHolder,
        item: CartItemModel,
        parent: FreePizzaAdapter,
        position: Int,
        view: View
    ) {
        try {
            // The cart row is removed first; if that throws, the adapter list stays unchanged and
            // no count is reported.
            CartORM.removeItem(holder.itemView.context as FreePizzaActivity, item.menuItemModel.id,
                Util.createGson().toJson(item.menuItemModel),item.menuItemModel.id,Util.buildItemKey(
                    item.menuItemModel,"freeItem"))
            parent.removeItem(position)
        } catch (e : Exception){
            // Removal failures are ignored
        }
    }


    /**
     * Takes the item out of the list and redraws the rows, so the count passed on is the size left.
     */
    fun removeItem(position: Int) {
        // Reads the item before removing it so analytics still gets its id, name, size and crust.
        val item = menuItemModel[position]
        trackRemoval(item, position)
        menuItemModel.removeAt(position)
        notifyDataSetChanged()
        // Reported after removal, so removing the last item reports 0.
        sharedItemListener?.onCountChanged(menuItemModel.size)
    }

    private fun trackRemoval(cartItemModel: CartItemModel, position: Int) {
        try {
            // Tracking runs before the list changes; any exception here is logged and does not
            // stop the removal.
            AnalyticsTracker.trackEventWithFlags(mContext, "removeFromCart", "remove_from_cart",
                "Ecommerce", "remove", "Remove From Cart",
                cartItemModel.menuItemModel.id, cartItemModel.menuItemModel.name, "FreeMenu", "" + position, "Pizzeria",
                cartItemModel.menuItemModel.getSelectedSizeName(cartItemModel.menuItemModel.selectedSizeId), "0",
                "FreeMenu", "1", cartItemModel.menuItemModel.getSelectedCrutName(
                    cartItemModel.menuItemModel.selectedCrustId),
                null, null, "FREE PIZZA list screen", MyApplication.getInstance().selectedAddressId,
                cartItemModel.menuItemModel.isPersonalised, false)

            JFlEvents.factory.getInstance().generalEvents.setCartId(PrefUtil.getString2(mContext, "pref_cart_id", ""))
                .setQuantity("1").setPrice("0").setExtraInfo("")
                .setPersonalised(cartItemModel.menuItemModel.isPersonalised).setSecondaryFlag(false).setScreenName("FREE PIZZA list screen")
                .setProductId(cartItemModel.menuItemModel.id)
                .setSize(cartItemModel.menuItemModel.getSelectedSizeName(cartItemModel.menuItemModel.selectedSizeId))
                .setProductName(cartItemModel.menuItemModel.name).fireEventByName("Remove Item From Cart")

            val facebookMap = HashMap<String, Any>()
            // productType 1 is labelled NON-VEG; any other value counts as VEG.
            if (cartItemModel.menuItemModel.productType != 1) {
                facebookMap["content_type"] = "VEG"
            } else {
                facebookMap["content_type"] = "NON-VEG"
            }
            facebookMap["content_id"] = cartItemModel.menuItemModel.id
            facebookMap["content"] = "FreeMenu"
            facebookMap["quantity"] = cartItemModel.menuItemModel.qty
            facebookMap["price"] = "0"
        } catch (e: Exception) {
            DominosLog.logError(TAG,e.message)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreePizzaViewHolder {
            val binding = FreePizzaItemBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return FreePizzaViewHolder(binding)

    }

    inner class FreePizzaViewHolder(val binding: FreePizzaItemBinding):
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener{
        override fun onClick(v: View?) {

        }
    }

    override fun getItemCount(): Int {
        // Reads the live list, so it shrinks as items are removed.
        return menuItemModel.size
    }


}
