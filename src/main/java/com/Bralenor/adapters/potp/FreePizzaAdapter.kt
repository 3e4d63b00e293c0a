/*
 * Shows a list of free pizza items in a RecyclerView and lets the user put one in the cart, take
 * it out or mark it as a favourite. Each row's quantity comes from MyApplication's
 * freeCrustQuantities map, keyed by item id; that quantity decides whether the row shows quantity
 * controls or an add button. The add clicks reset the item to its free crust and size, write it to
 * CartORM through updateFreeItemInCart and tell the ItemListListener, then log analytics.
 * setFilteredItems swaps the list being shown and redraws every row.
 */
package com.Bralenor.adapters.potp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.reward.FreePizzaActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.database.FavItemORM
import com.Bralenor.databinding.FreeItemMenuBinding
import com.Bralenor.databinding.ItemMenuOthersBinding
import com.Bralenor.models.FavController
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.AnimationUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.srilanka.R

/**
 * Rows are built from filteredItems, not menuItems, so a filter can be applied or cleared without
 * touching the source list.
 */
class FreePizzaAdapter(private val activity: FreePizzaActivity, private val menuItems: ArrayList<MenuItemModel>, private val listener: ItemListListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as the same list object as menuItems; it must not be null once the RecyclerView lays
     * out rows, because getItemCount and onBindViewHolder use it with !!.
     */
    private var filteredItems: ArrayList<MenuItemModel>?
    private var selectedItems: MutableSet<MenuItemModel> = HashSet()
    // This adapter's own listener; set on every bind
    private var sharedListener: ItemListListener? = null
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; only
     * TYPE_ITEM rows get their views filled in onBindViewHolder.
     */
    private val TYPE_ITEM = 1
    private val TYPE_CUSTOM_ITEM = 2

    init {
        filteredItems = menuItems
    }

    /**
     * Marks the item as a free item and writes it to the cart under a key built with "freeItem".
     * When isChecked is false, all four topping lists are cleared first and null is passed in
     * place of itemId. Both click handlers pass false. Any exception is logged and the redraw is
     * skipped.
     */
    private fun updateFreeItemInCart(isChecked: Boolean, finalMenuItem: MenuItemModel, view: View) {
        try {
            finalMenuItem.potpFreeItem = true
            if (isChecked) {
                CartORM.addItem(activity, finalMenuItem.itemId, Util.createGson().toJson(finalMenuItem), finalMenuItem.id, Util.buildItemKey(finalMenuItem, "freeItem"), "1", "", "", finalMenuItem.qtyModifiable, false)
            } else {
                finalMenuItem.totalToppings = null
                finalMenuItem.addToppings = null
                finalMenuItem.replaceToppings = null
                finalMenuItem.deleteToppings = null
                CartORM.addItem(activity, null, Util.createGson().toJson(finalMenuItem), finalMenuItem.id, Util.buildItemKey(finalMenuItem, "freeItem"), "1", "", "", finalMenuItem.qtyModifiable, false)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Logs the add with a price of "0", through AnalyticsTracker and then trackAddToCart. A
     * failure in either call is only logged, and haptic feedback on quickAdd is still turned on
     * afterwards.
     */
    private fun addToCart(menuItemModel: MenuItemModel, position: Int, viewHolder: ItemViewHolder) {
        try {
            AnalyticsTracker.trackEventWithFlags(activity, "addToCart", "add_to_cart", "Ecommerce", "add", "Add To Cart", menuItemModel.id, menuItemModel.name, "FreeMenu", "" + position, "Dominos", menuItemModel.getSelectedSizeName(menuItemModel.selectedSizeId), "0", "FreeMenu", "1", menuItemModel.getSelectedCrutName(menuItemModel.selectedCrustId), null, null, "FREE PIZZA list screen", MyApplication.getInstance().selectedAddressId, menuItemModel.isPersonalised, false
            )
            trackAddToCart(menuItemModel, position, "0", false)
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        viewHolder.binding.quickAdd.setHapticFeedbackEnabled(true)
    }

    /**
     * Records a removal with quantity "1" and price "0", through the same two analytics paths that
     * addToCart uses; the position is the row index captured when the row was bound.
     */
    private fun trackRemoveFromCart(finalMenuItem: MenuItemModel, position: Int) {
        try {
            AnalyticsTracker.trackEventWithFlags(activity, "removeFromCart", "remove_from_cart", "Ecommerce", "remove", "Remove From Cart", finalMenuItem.id, finalMenuItem.name, "FreeMenu", "" + position, "Dominos", finalMenuItem.getSelectedSizeName(finalMenuItem.selectedSizeId), "0", "FreeMenu", "1", finalMenuItem.getSelectedCrutName(finalMenuItem.selectedCrustId), null, null, "FREE PIZZA list screen", MyApplication.getInstance().selectedAddressId, finalMenuItem.isPersonalised, false
            )
            JFlEvents.factory().generalEvents
                    .setCartId(PrefUtil.getString(activity, "pref_cart_id", ""))
                    .setQuantity("1")
                    .setPrice("0")
                    .setCouponCode("")
                    .setPersonalised(finalMenuItem.isPersonalised)
                    .setRecommended(false)
                    .setScreenName("FREE PIZZA list screen")
                    .setProductId(finalMenuItem.id)
                    .setSize(finalMenuItem.getSelectedSizeName(finalMenuItem.selectedSizeId))
                    .setProductName(finalMenuItem.name)
                    .trackEvent("Remove Item From Cart")
            val params: MutableMap<String, Any> = HashMap()
            if (finalMenuItem.productType != 1) {
                params["content_type"] = "VEG"
            } else {
                params["content_type"] = "NON-VEG"
            }
            val id = finalMenuItem.id
            params["content_id"] = id
            params["content"] = "FreeMenu"
            params["quantity"] = finalMenuItem.qty
            params["price"] = "0"
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Sends the JFlEvents "Add To Cart" event with the stored cart id, or an empty string if none
     * is stored. A null size name is sent as an empty string so the builder never receives null.
     */
    private fun trackAddToCart(finalMenuItem: MenuItemModel, position: Int, totalPrice: String, isrecommended: Boolean) {
        val sizeSelectedName = finalMenuItem.getSelectedSizeName(finalMenuItem.selectedSizeId)
        JFlEvents.factory().generalEvents
                .setCartId(PrefUtil.getString(activity, "pref_cart_id", ""))
                .setQuantity("1")
                .setPrice("" + totalPrice)
                .setCouponCode("")
                .setPersonalised(finalMenuItem.isPersonalised)
                .setRecommended(isrecommended)
                .setScreenName("FREE PIZZA list screen")
                .setProductId(finalMenuItem.id)
                .setSize(sizeSelectedName ?: "")
                .setProductName(finalMenuItem.name)
                .setPosition("" + position)
                .trackEvent("Add To Cart")
    }

    /**
     * A productType of 1 selects the non-veg icon; any other value, including 0, selects the veg
     * icon.
     */
    private fun bindVegIcon(viewHolder: ItemViewHolder, menuItem: MenuItemModel) {
        if (menuItem.productType == 1) {
            viewHolder.binding.vegBtn.setImageResource(R.drawable.non_veg)
        } else {
            viewHolder.binding.vegBtn.setImageResource(R.drawable.veg)
        }
    }

    override fun getItemCount(): Int {
        return filteredItems!!.size
    }

    /**
     * An item with a non-null crust gets the full pizza row (TYPE_ITEM); an item with a null crust
     * gets TYPE_CUSTOM_ITEM and the ItemMenuOthersBinding layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredItems!![position].crust != null) {
            TYPE_ITEM
        } else {
            TYPE_CUSTOM_ITEM
        }
    }
    class ItemViewHolder(val binding: FreeItemMenuBinding) : RecyclerView.ViewHolder(binding.root)

    class CustomItemViewHolder(private val binding: ItemMenuOthersBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Passing null here makes the next getItemCount call throw, so callers should pass an empty
     * list when nothing matches.
     */
    fun setFilteredItems(filterllist: ArrayList<MenuItemModel>?) {
        this.filteredItems = filterllist
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The click handlers notify this adapter's listener
        sharedListener = listener
        // displayItem is the copy returned by fillCustomizedDetails, and the click handlers change
        // that copy. The crust and size ids chosen on the source item are copied onto it so the
        // labels start from the list's selection.
        val menuItem = filteredItems!![position]
        val displayItem: MenuItemModel = CustomizedMenuItemORM.fillCustomizedDetails(activity, menuItem, true)
        var itemQty = 0
        displayItem.selectedCrustId = menuItem.selectedCrustId
        displayItem.selectedSizeId = menuItem.selectedSizeId
        // A missing or non-positive quantity leaves itemQty at 0. For example, a stored value of 2
        // shows the quantity bar with "2" and hides both add views, while no entry shows the add
        // views instead.
        val qty = MyApplication.getInstance().freeCrustQuantities[displayItem.id]
        if (qty != null) {
            if (qty > 0) {
                itemQty = MyApplication.getInstance().freeCrustQuantities[displayItem.id]!!
            }
        }
        // Only pizza rows are filled in; a CustomItemViewHolder keeps whatever its layout
        // inflated.
        if (holder.itemViewType == TYPE_ITEM) {
            val itemHolder = holder as ItemViewHolder
            if (itemQty > 0) {
                itemHolder.binding.layoutQty.visibility = View.VISIBLE
                itemHolder.binding.quickAdd.visibility = View.GONE
                itemHolder.binding.addLayout.visibility = View.GONE
                itemHolder.binding.txtQty.text = "" + itemQty
            } else {
                itemHolder.binding.layoutQty.visibility = View.GONE
                itemHolder.binding.quickAdd.visibility = View.VISIBLE
                itemHolder.binding.addLayout.visibility = View.VISIBLE
            }
            itemHolder.binding.quickAdd.text = "Add to cart"
            itemHolder.binding.txtOldPrice.visibility = View.GONE
            itemHolder.binding.sizeSpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            itemHolder.binding.titleTxt.text = displayItem.name
            itemHolder.binding.contentTxt.text = displayItem.description
            itemHolder.binding.discountTxt.visibility = View.GONE
            // The labels always show the free size and free crust, not the size and crust the user
            // picked, because the free item is always added with those values.
            itemHolder.binding.sizeSpinner.text = displayItem.getSelectedSizeName(displayItem.freeSizeId)
            displayItem.selectedCrustId = displayItem.freeCrustId
            itemHolder.binding.crustSpinner.text = displayItem.getSelectedCrutName(displayItem.selectedCrustId)
            if (displayItem.productType == 1) {
                itemHolder.binding.vegBtn.setImageResource(R.drawable.non_veg)
            } else {
                itemHolder.binding.vegBtn.setImageResource(R.drawable.veg)
            }
            val options = RequestOptions()
            options.placeholder(R.drawable.place_holder)
            options.error(R.drawable.place_holder)
            // The placeholder image is shown while the picture loads and also if it fails; the
            // image path goes through Util.resolveCdnUrl before Glide loads it.
            if (activity != null) {
                Glide.with(activity).setDefaultRequestOptions(options).load(Util.resolveCdnUrl(displayItem.image, activity)).into(itemHolder.binding.thumbnail)
            }
            if (FavController.favList.contains(displayItem.id)) {
                itemHolder.binding.likeBtn.setImageResource(R.drawable.favorite_active)
            } else {
                itemHolder.binding.likeBtn.setImageResource(R.drawable.favorite)
            }
            bindVegIcon(itemHolder, displayItem)
            // The plus button does the same as quickAdd, but first saves the reset item through
            // CustomizedMenuItemORM and activity.saveSelectedItem so the free size and crust stay
            // selected. The listener is notified before the analytics call, and position is the
            // index captured at bind time.
            itemHolder.binding.plusQtyBtn.setOnClickListener {
                displayItem.totalToppings = null
                displayItem.addToppings = null
                displayItem.replaceToppings = null
                displayItem.selectedCrustId = displayItem.freeCrustId
                displayItem.selectedSizeId = displayItem.freeSizeId
                CustomizedMenuItemORM.updateCustomized(activity, displayItem)
                activity.saveSelectedItem(displayItem)
                updateFreeItemInCart(false, displayItem, itemHolder.binding.thumbnail)
                sharedListener?.onFreeItemAdded()
                addToCart(displayItem, position, itemHolder)
                notifyDataSetChanged()
            }
            // The removal key is built with the same buildItemKey(displayItem, "freeItem") call
            // used when adding, so it finds the cart entry the add created; changing either side
            // on its own would stop removals from matching.
            itemHolder.binding.minusQtyBtn.setOnClickListener {
                CartORM.removeItem(activity, displayItem.id, Util.createGson().toJson(displayItem), displayItem.id, Util.buildItemKey(displayItem, "freeItem"))
                sharedListener?.onItemRemoved()
                notifyDataSetChanged()
                trackRemoveFromCart(displayItem, position)
            }
            // Toppings are cleared and crust and size are forced back to the free values before
            // the cart write, so a free item never carries customisations into the cart.
            itemHolder.binding.quickAdd.setOnClickListener { view ->
                displayItem.totalToppings = null
                displayItem.addToppings = null
                displayItem.replaceToppings = null
                displayItem.selectedCrustId = displayItem.freeCrustId
                displayItem.selectedSizeId = displayItem.freeSizeId
                updateFreeItemInCart(false, displayItem, itemHolder.binding.thumbnail)
                sharedListener?.onFreeItemAdded()
                notifyDataSetChanged()
                addToCart(displayItem, position, itemHolder)
            }
            // The favourites check reads FavController.favList when clicked. An id already in the
            // list is saved with flag 1 and shows the inactive icon; any other id is marked
            // selected, saved with flag 0 and shows the active icon. The icon changes at once,
            // without waiting for the list to redraw.
            itemHolder.binding.likeBtn.setOnClickListener { view ->
                try {
                    AnimationUtil.applyBounce(activity, itemHolder.binding.likeBtn)
                    if (FavController.favList.contains(displayItem.id)) {
                        FavItemORM.saveFavItem(activity, displayItem, displayItem.id, Util.buildItemKey(displayItem, "freeItem"), 1)
                        itemHolder.binding.likeBtn.setImageResource(R.drawable.favorite)
                    } else {
                        itemHolder.binding.likeBtn.setImageResource(R.drawable.favorite_active)
                        displayItem.isSelected = true
                        FavItemORM.saveFavItem(activity, displayItem, displayItem.id, Util.buildItemKey(displayItem, "freeItem"), 0)
                    }
                } catch (e: Exception) {
                    DominosLog.logError(TAG, e.message)
                }
            }
        }
    }

    /**
     * Any view type other than the two known ones falls back to the pizza row layout, so a holder
     * is always returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            TYPE_ITEM -> {
                val binding = FreeItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
            TYPE_CUSTOM_ITEM -> {
                val binding = ItemMenuOthersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CustomItemViewHolder(binding)
            }
            else -> {
                val binding = FreeItemMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ItemViewHolder(binding)
            }
        }
    }

    /**
     * onFreeItemAdded is called by the plus and quick-add buttons and onItemRemoved by the minus
     * button, each right after the cart write.
     */
    interface ItemListListener {
        fun onItemRemoved()
        fun onFreeItemAdded()
    }

    companion object {
        /**
         * Tag used on every error logged by this adapter.
         */
        private val TAG = FreePizzaAdapter::class.java.simpleName
    }
}
