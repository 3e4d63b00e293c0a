/*
 * Shows a horizontal strip of previously ordered items, each either a dynamic combo or a single
 * menu item, capped at a row count taken from cached config. bind reads the quantity for each row
 * from the application-wide productQuantities map and uses it to choose between the Add button and
 * the quantity stepper. Non-combo rows are converted to MenuItemModel, given crust and size
 * defaults, and filled with saved customization before prices and the veg marker are shown.
 * onClick routes combo taps straight to the listener, while single items go through addItem or
 * reduceItem, which write CartORM and the pizza category section records. Most non-combo clicks
 * then emit an ActionProductCartEvent carrying the shared isItemAdded flag. Holders never change
 * quantity on their own, so a row only shows a new count after the listener causes a rebind, for
 * example through updateItems.
 */
package com.Bralenor.dynamiccombo.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.ReorderProductItemBinding
import com.Bralenor.dynamiccombo.data.DynamicComboReorder.Data
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.UtilKt.formatPrice as formatAmount
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.toCardName
import com.Bralenor.utils.UtilKt.formatPrice
import com.Bralenor.utils.UtilKt.getExcludedPizzaSet
import com.Bralenor.utils.UtilKt.getPriceSaving
import com.Bralenor.utils.UtilKt.buildItemKey as getProductSectionName
import com.Bralenor.utils.UtilKt.isAddOpenCustomisationRegular
import com.Bralenor.utils.UtilKt.isRegularOnlyMode
import com.Bralenor.utils.UtilKt.isSavedLocationDisabled
import com.Bralenor.utils.UtilKt.removePizzaCategorySection
import com.Bralenor.utils.UtilKt.savePizzaCategorySection
import com.Bralenor.utils.UtilKt.toMenuItemModel
import com.bralenor.srilanka.R

/**
 * Every user action leaves this adapter as a HomePageAction passed to clickListener;
 * sectionPosition is the strip's index on the page and is sent alongside each action.
 */
class PreviousOrderAdapter(
    ctxActivity: Activity,
    items: ArrayList<Data>?,
    val moduleProps: ModuleProps?,
    val sectionPosition: Int,
    val clickListener: (action: HomePageAction) -> Unit
) : RecyclerView.Adapter<PreviousOrderAdapter.PreviousOrderViewHolder>() {

    val activity = ctxActivity
    var items = items
        private set
    /**
     * Shared by all holders: addItem and reduceItem set it to true when the cart changes, and
     * onClick reads it into the cart event and then clears it.
     */
    private var isItemAdded: Boolean = false
    /**
     * Upper bound on rows returned by getItemCount, fixed at construction.
     */
    private val quickOrderLimit :Int
    private val quickOrderAllowedWithCustomization :Boolean
    /**
     * Replaced with getExcludedPizzaSet() on every non-edit addItem call and consulted by
     * isProductAdded to skip opening customization for pizzas whose id is in that set.
     */
    private var addedProductIds = HashSet<String>()
    /**
     * Section name sent with every navigation and cart action from this strip, and also the key
     * passed through toCardName for category section records.
     */
    val title: String
    init {
        val cachedConfigResponse = Util.getCachedConfigResponse(ctxActivity)
        // Falls back to 5 rows when there is no cached config or its quickOrderCount is null.
        val quickOrder = cachedConfigResponse?.quickOrderCount ?: 5
        quickOrderLimit = quickOrder
        // Read once here, so a change to this setting reaches an existing adapter only after the
        // adapter is rebuilt.
        quickOrderAllowedWithCustomization = isAddOpenCustomisationRegular()

        // titlev2 from the module props is preferred, and the localized default label is used when
        // the props or the title are null.
        title = moduleProps?.titlev2 ?: ctxActivity.getString(R.string.lbl_previous_order)

    }

    inner class PreviousOrderViewHolder(private val binding: ReorderProductItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Refreshed on every bind from the app-wide quantity map; addItem and dispatchSelection
         * read it to tell a first add (0) from an item already in the cart.
         */
        private var quantity = 0
        private val context = binding.root.context

        /**
         * All six views share this holder as their listener, and onClick tells them apart by view
         * id.
         */
        init {
            binding.ivQtyPlus.setOnClickListener(this@PreviousOrderViewHolder)
            binding.ivQtyMinus.setOnClickListener(this@PreviousOrderViewHolder)
            binding.btnAdd.setOnClickListener(this@PreviousOrderViewHolder)
            binding.tvCustomized.setOnClickListener(this@PreviousOrderViewHolder)
            binding.cvProduct.setOnClickListener(this@PreviousOrderViewHolder)
            binding.clProduct.setOnClickListener(this@PreviousOrderViewHolder)
        }

        /**
         * Handles a plus or Add tap on a single item, and the paths are tried in order. A
         * customized pizza that is already in the cart opens the add/edit screen with
         * customization shown. A pizza with several crust or size choices opens customization on
         * its first add. In every other case one entry is written to the cart, the section record
         * is saved and the listener is notified.
         */
        private fun addItem(product: MenuItemModel) {
            if (product.isPizzaCustomized && this.quantity > 0) {
                clickListener.invoke(
                    HomePageAction.NavToAddEditFragment(
                        showCustomization = true,
                        itemPosition = bindingAdapterPosition,
                        menuItem = product,
                        sectionName = title,
                        subCategory = "Add+",
                        sectionPos = bindingAdapterPosition.toString(),
                        actionWidgetType = "reorder",
                    )
                )
            } else {
                // The excluded set is refreshed before isProductAdded reads it, so the check
                // reflects the set at the moment of the tap.
                val excludedIds = getExcludedPizzaSet()
                this@PreviousOrderAdapter.addedProductIds = excludedIds
                if (product.isItemPizza) {
                    if (!product.crust.isNullOrEmpty()) {
                        // Multiple choice means more than one crust, or a single crust with more
                        // than one size. For example, one crust with sizes [S, M] gives true,
                        // while one crust with one size gives false and the pizza is added
                        // directly.
                        if (product.crust.size > 1 || (product.crust.size == 1 && (!product.crust[0].sizes.isNullOrEmpty() && product.crust[0].sizes.size > 1))) {
                            // Customization is opened only when all of these hold: this is the
                            // first unit, the config allows quick order with customization, the id
                            // is not in the excluded set, and productModel is non-blank and not
                            // "PIZZA-MANIA". If any of them fails, the tap falls through to a
                            // direct add.
                            if (this.quantity == 0 && quickOrderAllowedWithCustomization && !isProductAdded(
                                    product
                                )
                                && isNotBlankString(product.productModel) && product.productModel != "PIZZA-MANIA"
                            ) {
                                clickListener.invoke(
                                    HomePageAction.NavToCustomization(
                                        itemPosition = bindingAdapterPosition,
                                        sectionName = title,
                                        menuItem = product,
                                        subCategory = "add+",
                                        sectionPos = sectionPosition.toString(),
                                        posWithInSection = (bindingAdapterPosition + 1),
                                        actionWidgetType = "reorder"
                                    )
                                )
                                // Returning here means nothing is written to the cart and
                                // isItemAdded stays false for this tap.
                                return
                            }
                        }
                    }
                }

                // Set before the cart write so that the ActionProductCartEvent onClick sends right
                // after this call reports the add.
                this@PreviousOrderAdapter.isItemAdded = true
                // Stores the product serialized with Gson under its id and the key from
                // Util.buildItemKey(product, ""), the same id and key reduceItem later passes to
                // removeItem.
                CartORM.addItem(
                    context,
                    null,
                    Util.createGson().toJson(product),
                    product.id,
                    Util.buildItemKey(product, ""),
                    "1",
                    "",
                    "",
                    product.qtyModifiable,
                    false
                )

                // Records that this item came from this strip, under its category or under the
                // selected outlet name when categoryName is null; reduceItem removes the same
                // record using identical arguments.
                val productSectionValue = getProductSectionName(product)
                val category = product.categoryName ?: MyApplication.getInstance().selectedOutletName
                savePizzaCategorySection(
                    productSectionValue,
                    category,
                    title.toCardName()
                )

                // Customized pizzas also have their choices written to CustomizedMenuItemORM, the
                // store that bind and onClick read back through fillCustomizedDetails.
                if (product.isPizzaCustomized) {
                    CustomizedMenuItemORM.saveCustomized(activity, product)
                }

                // The adapter does not change quantity itself, so this notification is how the
                // listener learns the row needs updating.
                this@PreviousOrderAdapter.clickListener.invoke(
                    HomePageAction.ActionNotifyUpdatedProduct(
                        product
                    )
                )
            }
        }

        /**
         * Gives false for an empty set or a null or empty id, and true only when the non-empty id
         * is in the set from the last addItem call.
         */
        private fun isProductAdded(product: MenuItemModel):Boolean{
            val isProductAdded =
                addedProductIds?.isNotEmpty() == true && !product.id.isNullOrEmpty() && addedProductIds.contains(
                    product.id
                )
            return isProductAdded
                    }

        /**
         * Used for customize and pizza card taps. A customized pizza already in the cart goes to
         * the add/edit screen with showCustomization false, and any other item opens customization
         * with the given subCategory label.
         */
        private fun dispatchSelection(item: MenuItemModel,subCategory: String)= if (item.isPizzaCustomized && this.quantity > 0) {
            clickListener.invoke(
                HomePageAction.NavToAddEditFragment(
                    showCustomization = false,
                    itemPosition = bindingAdapterPosition,
                    menuItem = item,
                    sectionName = title,
                    subCategory = subCategory,
                    sectionPos = bindingAdapterPosition.toString(),
                    actionWidgetType = "reorder"
                )
            )
        } else {
            clickListener.invoke(
                HomePageAction.NavToCustomization(
                    itemPosition = bindingAdapterPosition,
                    sectionName = title,
                    menuItem = item,
                    subCategory = subCategory,
                    sectionPos = sectionPosition.toString(),
                    posWithInSection = (bindingAdapterPosition + 1),
                    actionWidgetType = "reorder"
                )
            )
        }

        /**
         * Used when the strip has several rows: width = screen width / itemsInScreen − left
         * margin. For example, 1080 px / 2.5 = 432, minus 36 px of margin gives 396 px.
         * itemsInScreen defaults to 1, which gives a near full-width card.
         */
        private fun applyItemWidth() {

            val itemsInScreen = (
                    moduleProps?.itemsInScreen
                        ?: 1f).toFloat()

            // leftMargin is in dp and is converted to pixels; when the props or the margin are
            // absent, the margin12 dimension is used instead.
            val margin = moduleProps?.leftMargin?.let { Util.dpToPx(it.toInt(),context) }?.toInt()
                ?: context.resources.getDimensionPixelSize(R.dimen.margin12)

            // The cast requires the card's layout params to be MarginLayoutParams and throws
            // ClassCastException otherwise.
            val lp = binding.cardRoot.layoutParams as ViewGroup.MarginLayoutParams

            val screenWidth = Util.getScreenSize(context).x.toFloat() / itemsInScreen

            lp.width = (screenWidth - margin).toInt()
        }

        /**
         * Used when the strip has a single row: width = screen width − (left + right margin). For
         * example, 1080 − (36 + 36) = 1008 px.
         */
        private fun applyFullWidth() {
            val marginLeft = (moduleProps?.leftMargin?.let { Util.dpToPx(it.toInt(),context) }
                ?: context.resources.getDimensionPixelSize(R.dimen.margin12))
            val marginRight = (moduleProps?.rightMargin?.let { Util.dpToPx(it.toInt(),context) }
                ?: context.resources.getDimensionPixelSize(R.dimen.margin12))

            val screenWidth = Util.getScreenSize(context).x
            val newWidth = screenWidth - (marginLeft + marginRight)
            val layoutParams = binding.cardRoot.layoutParams
            layoutParams.width = newWidth
        }

        /**
         * Handles a minus tap on a single item. When the cart holds more than one entry for this
         * product id, nothing is removed and a dialog is shown whose positive button sends the
         * user to the cart. Otherwise one matching entry is removed, and if removal fails the same
         * dialog is shown. The listener is notified in every branch, including when nothing
         * changed.
         */
        private fun reduceItem(product: MenuItemModel) {
            if (CartORM.countByProductId(activity, product.id) > 1) {
                val header = context.resources.getString(R.string.reduce_quantity_header)
                val content = context.resources.getString(R.string.reduce_quantity_message)
                val yesMsg = context.resources.getString(R.string.text_yes)
                val noMsg = context.resources.getString(R.string.text_no)

                DialogUtil.showDefaultDialog(
                    activity,
                    header,
                    content,
                    yesMsg,
                    noMsg,
                    { _, _ -> clickListener.invoke(HomePageAction.NavToCartActivity(product, sectionPosition, title)) },
                    0,
                    33
                )
            } else if (CartORM.removeItem(
                    activity,
                    product.id,
                    Util.createGson().toJson(product),
                    product.id,
                    Util.buildItemKey(product, "")
                )
            ) {
                // Also set to true on a successful removal, so the cart event onClick sends after
                // a minus tap reports a cart change.
                this@PreviousOrderAdapter.isItemAdded = true
                val productSectionValue = getProductSectionName(product)
                val category = product.categoryName ?: MyApplication.getInstance().selectedOutletName
                removePizzaCategorySection(
                    productSectionValue,
                    category,
                    title.toCardName()
                )
            } else {
                val header = context.resources.getString(R.string.reduce_quantity_header)
                val content = context.resources.getString(R.string.reduce_quantity_message)
                val yesMsg = context.resources.getString(R.string.text_yes)
                val noMsg = context.resources.getString(R.string.text_no)

                DialogUtil.showDefaultDialog(
                    activity,
                    header,
                    content,
                    yesMsg,
                    noMsg,
                    { _, _ -> clickListener.invoke(HomePageAction.NavToCartActivity(product, sectionPosition, title)) },
                    0,
                    33
                )
            }
            // Runs after every branch above, including the dialog paths where the cart was not
            // touched.
            this@PreviousOrderAdapter.clickListener.invoke(
                HomePageAction.ActionNotifyUpdatedProduct(
                    product
                )
            )
        }

        /**
         * productImageMediaPath takes precedence whenever it is non-null, even if it is empty;
         * image is used only when that path is null.
         */
        private fun loadProductImage(product: MenuItemModel) {
            if (product.productImageMediaPath != null) {
                Util.loadImageWithCrossFadeOrPlaceholder(product.productImageMediaPath, binding.ivProduct)
            } else {
                Util.loadImageWithCrossFadeOrPlaceholder(product.image, binding.ivProduct)
            }
        }

        /**
         * Chooses the veg marker. productType 1 is always non-veg. Non-null but empty add and
         * replace topping lists mean veg. In every other case the item is veg unless
         * isNonVegToppingAdded is set; for pizzas, that flag is set on the model here when either
         * topping list contains a non-veg topping. For example, a pizza of another type with
         * addToppings null and a non-veg replace topping is shown as non-veg.
         */
        private fun bindProductDetails(product: MenuItemModel) {
            var isVeg = false
            if (product.productType == 1) {
                isVeg = false
            } else if ((product.addToppings != null && product.addToppings.isEmpty()) && (product.replaceToppings != null && product.replaceToppings.isEmpty())) {
                isVeg = true
            } else {
                if (product.isItemPizza) {
                    if (product.addToppings != null && !product.addToppings.isEmpty() && Util.getNonVegToppings(product.addToppings).isNotEmpty()) {
                        product.isNonVegToppingAdded = true
                    } else if (product.replaceToppings != null && !product.replaceToppings.isEmpty() && Util.getNonVegToppings(product.replaceToppings).isNotEmpty()) {
                        product.isNonVegToppingAdded = true
                    }
                }
                if (!product.isNonVegToppingAdded) {
                    isVeg = true
                }
            }
            binding.ivProductType.setImageResource(if (isVeg) R.drawable.ic_veg_small else R.drawable.ic_non_veg_small)
            binding.tvProductName.text = product.name.getTranslated()
        }
        /**
         * Combos take their veg flag directly from Data rather than from their toppings.
         */
        private fun bindComboItemDetails(product: Data) {
            binding.ivProductType.setImageResource(if (product.isItemVeg) R.drawable.ic_veg_small else R.drawable.ic_non_veg_small)
            binding.tvProductName.text = product.product?.name.getTranslated()

        }

        /**
         * Binds a row along one of two paths, keyed on menuType "DYNAMIC_COMBO": combos use their
         * own price fields and image, while single items are converted to MenuItemModel first.
         */
        @SuppressLint("SetTextI18n")
        fun bind(product: Data) {
            // More than one row gives each card a fraction of the screen; a single row, or a null
            // list, makes the card span the full width.
            if (items?.size?:0 > 1) applyItemWidth() else applyFullWidth()
            if (product?.menuType == "DYNAMIC_COMBO"){

                // Combo quantities are keyed by parentId, while single items are keyed by
                // id.toString(); a missing map or key counts as 0.
                quantity = MyApplication.getInstance().productQuantities?.get(product?.parentId) ?: 0
                Util.loadImage2(product.imageUrl,binding.ivProduct)

                bindComboItemDetails(product)


                // Null prices count as 0. For example, regular 599 and current 499 show 599 struck
                // through and "Save" with 100 formatted; when regular is not above current, only
                // the current price is shown.
                if (product.regularPrice?:0.0 > (product.currentPrice?:0.0)){
                    ViewUtils.showView(binding.tvOriginalPrice)
                    ViewUtils.showView(binding.frameStrike)
                    ViewUtils.showView(binding.tvSavePrice)

                    binding.tvPrice.text = String.format(context.getString(R.string.rs_symbol_prefix),product.currentPrice?.formatAmount())
                    binding.tvOriginalPrice.text = String.format(context.getString(R.string.rs_symbol_prefix),product.regularPrice?.formatAmount())
                    binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvSavePrice.text = "Save " + String.format(
                        context.getString(R.string.rs_symbol_prefix),
                        ((product.regularPrice ?: 0.0) - (product.currentPrice ?: 0.0)).formatAmount())
                }else{
                    binding.tvPrice.text = String.format(context.getString(R.string.rs_symbol_prefix),product.currentPrice?.formatAmount())
                    ViewUtils.hide(binding.tvOriginalPrice)
                    ViewUtils.hide(binding.frameStrike)
                    ViewUtils.hide(binding.tvSavePrice)
                }


                    // A positive quantity replaces the Add button with the stepper that shows the
                    // count.
                    if (quantity > 0) {
                        binding.btnAdd.visibility = View.GONE
                        binding.llQty.visibility = View.VISIBLE
                        binding.tvQty.text = quantity.toString()
                    } else {
                        binding.btnAdd.visibility = View.VISIBLE
                        binding.llQty.visibility = View.GONE
                    }


                    // The customized tag is always shown for combos and always uses the default
                    // label.
                    binding.tvCustomized.visibility = View.VISIBLE
                    binding.ctvCustomized.text = itemView.context.resources.getString(R.string.text_customized)
            }else{
                quantity = MyApplication.getInstance().productQuantities?.get(product.id.toString()) ?: 0

                // The catalogue crust and size are kept in the default* fields before the
                // previously ordered crust and size, when present, overwrite the selected ids.
                var menuItem: MenuItemModel = toMenuItemModel(product)
                menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                menuItem.defaultselectedSizeId = menuItem.selectedSizeId

                if (!menuItem.orderedCrustId.isNullOrEmpty()) menuItem.selectedCrustId = menuItem.orderedCrustId
                if (!menuItem.orderedSizeId.isNullOrEmpty()) menuItem.selectedSizeId = menuItem.orderedSizeId

                // Two config modes are checked in order, and only the first that applies is used.
                // Each sets crust "1" when no crust is selected, then sets the default size id to
                // a fixed id ("7" in the first mode, "6" in the second) if the selected crust
                // offers that size. The selected size itself is left unchanged.
                if (menuItem.isItemPizza == true) {
                    if (isSavedLocationDisabled()) {
                        if (StringUtils.isNullOrEmpty(menuItem.selectedCrustId)) {
                            menuItem.selectedCrustId = "1"
                            menuItem.defaultselectedCrustId = "1"
                        }
                        // This only takes effect when a selected crust existed but the default was
                        // empty; the empty-crust case above already filled both.
                        if (StringUtils.isNullOrEmpty(menuItem.defaultselectedCrustId)) {
                            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                        }
                        val sizeList = menuItem.getSizeByCrustId(menuItem.selectedCrustId, true)
                        for (sizeModel in sizeList) {
                            if (sizeModel.sizeId == "7") {
                                menuItem.defaultselectedSizeId = "7"
                                break
                            }
                        }
                    } else if (isRegularOnlyMode()) {
                        if (StringUtils.isNullOrEmpty(menuItem.selectedCrustId)) {
                            menuItem.selectedCrustId = "1"
                            menuItem.defaultselectedCrustId = "1"
                        }
                        if (StringUtils.isNullOrEmpty(menuItem.defaultselectedCrustId)) {
                            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                        }
                        val sizeList = menuItem.getSizeByCrustId(menuItem.selectedCrustId, true)
                        for (sizeModel in sizeList) {
                            if (sizeModel.sizeId == "6") {
                                menuItem.defaultselectedSizeId = "6"
                                break
                            }
                        }
                    }
                }

                // Overlays any customization saved for this item; later steps use the returned
                // model.
                menuItem = CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), menuItem, false)

                bindProductDetails(menuItem)
                loadProductImage(menuItem)

                //set price and crossed price
                binding.tvPrice.text = String.format(context.getString(R.string.rs_symbol_prefix), menuItem.getTotalPrice(menuItem).toString())
                // getPriceSaving yields whether there is a saving and the saving text. The struck
                // price is the formatted mOldPriceOfPizza for pizzas and the raw originalPrice
                // string for other items.
                val priceDetail = getPriceSaving(
                    menuItem
                )
                if (priceDetail.first) {
                    binding.tvOriginalPrice.visibility = View.VISIBLE
                    binding.frameStrike.visibility = View.VISIBLE
                    binding.tvSavePrice.visibility = View.VISIBLE

                    binding.tvOriginalPrice.text = String.format(
                        binding.tvOriginalPrice.context.getString(R.string.rs_symbol_prefix),
                        if (menuItem.isItemPizza) formatPrice(menuItem.mOldPriceOfPizza) else menuItem.originalPrice
                    )
                    binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvSavePrice.text = "Save " + String.format(
                        binding.tvSavePrice.context.getString(R.string.rs_symbol_prefix),
                        priceDetail.second
                    )
                } else {
                    binding.tvOriginalPrice.visibility = View.GONE
                    binding.frameStrike.visibility = View.GONE
                    binding.tvSavePrice.visibility = View.GONE
                }


                //show or hide add btn
                    if (quantity > 0) {
                        binding.btnAdd.visibility = View.GONE
                        binding.llQty.visibility = View.VISIBLE
                        binding.tvQty.text = quantity.toString()
                    } else {
                        binding.btnAdd.visibility = View.VISIBLE
                        binding.llQty.visibility = View.GONE
                    }

                // For customizable items, the tag text is customisedTagTitle when it is not blank
                // and the default label otherwise; the tag is visible only when the pizza is
                // actually customized.
                if (menuItem.isCustomizable) {

                    binding.ctvCustomized.text = if (isNotBlankString(menuItem.customisedTagTitle)) {
                        menuItem.customisedTagTitle
                    } else {
                        itemView.context.resources.getString(R.string.text_customized)
                    }
                    binding.tvCustomized.visibility = if (menuItem.isPizzaCustomized) View.VISIBLE else View.GONE

                    // Default crust and size fall back to the selected ones when the crust default
                    // is still empty at this point.
                    if (menuItem.defaultselectedCrustId.isNullOrEmpty()) {
                        menuItem.defaultselectedSizeId = menuItem?.selectedSizeId
                        menuItem.defaultselectedCrustId = menuItem?.selectedCrustId
                    }
                } else {
                    binding.tvCustomized.visibility = View.GONE
                }


            }
        }

        /**
         * Each click reads the row again from items and, for single items, rebuilds the model with
         * fillCustomizedDetails, so crust and size changes made in bind are not part of it.
         * subCategory labels the click for the cart event sent at the end.
         */
        override fun onClick(v: View?) {
            val pos = bindingAdapterPosition
            // -1 is RecyclerView.NO_POSITION, which means the holder is no longer bound to a row,
            // so the click is ignored.
            if (pos == -1) return
            if (items?.get(pos) != null) {
                var subCategory = ""
                when (v?.id) {
                    R.id.ivQtyPlus -> {
                        // Combo plus taps are handed entirely to the listener under the "Repeat
                        // Last Combo" label, and no cart event is sent from here for combos.
                        if (items?.get(pos)?.menuType == "DYNAMIC_COMBO"){
                            clickListener.invoke(
                                HomePageAction.ActionNotifyUpdatedProductComboReorder(
                                    comboData = items?.get(pos)!!,
                                    sectionPos = sectionPosition.toString(),
                                    posWithInSection = "${pos + 1}",
                                    pushEcomEvent = true,
                                    subCategory = "Repeat Last Combo",
                                    ctx = activity,
                                    sectionName = title
                                )
                            )
                        }else{
                            // Single items go through addItem, and the click is labelled "add+".
                            addItem(CustomizedMenuItemORM.fillCustomizedDetails(context, toMenuItemModel(items?.get(pos)), false).apply {
                                subCategory = "add+"
                            })
                        }
                    }
                    R.id.ivQtyMinus -> {
                        // Combo minus taps are delegated to the listener under the "add-" label.
                        if (items?.get(pos)?.menuType == "DYNAMIC_COMBO"){
                            clickListener.invoke(
                                HomePageAction.ActionRemoveFromCartComboReorder( comboData = items?.get(pos)!!,
                                    sectionPos = sectionPosition.toString(),
                                    posWithInSection = "${pos + 1}",
                                    pushEcomEvent = true,
                                    subCategory = "add-",
                                    ctx = activity,
                                    sectionName = title)
                            )
                        }else{
                            // Single items go through reduceItem, and the click is labelled
                            // "add-".
                            reduceItem(CustomizedMenuItemORM.fillCustomizedDetails(context, toMenuItemModel(items?.get(pos)), false).apply {
                                subCategory = "add-"
                            })
                        }
                    }
                    R.id.btnAdd -> {
                        // The Add button follows the same path as plus: combos are delegated, and
                        // single items go through addItem.
                        if (items?.get(pos)?.menuType == "DYNAMIC_COMBO"){
                            clickListener.invoke(
                                HomePageAction.ActionNotifyUpdatedProductComboReorder(
                                    comboData = items?.get(pos)!!,
                                    sectionPos = sectionPosition.toString(),
                                    posWithInSection = "${pos + 1}",
                                    pushEcomEvent = true,
                                    subCategory = "Repeat Last Combo",
                                    ctx = activity,
                                    sectionName = title
                                )
                            )
                        }else{
                            addItem(CustomizedMenuItemORM.fillCustomizedDetails(context, toMenuItemModel(items?.get(pos)), false).apply {
                                subCategory = "add+"
                            })
                        }
                    }

                    // These ids only set a label, so the cart event below is the only action taken
                    // for them.
                    R.id.tvSizeCrust,
                    R.id.ivArrow,
                    -> {
                         subCategory = "crust&size"
                    }

                    // Customize taps on single items go through dispatchSelection; combos get no
                    // navigation.
                    R.id.tvCustomized,
                    R.id.tvNotCustomized,
                    -> {
                        subCategory = "customize"
                        if (items?.get(pos)?.menuType != "DYNAMIC_COMBO"){
                            val item = CustomizedMenuItemORM.fillCustomizedDetails(context, toMenuItemModel(items?.get(pos)), false)
                            dispatchSelection(item, subCategory)
                        }

                    }

                    // Card taps open customization or the add/edit screen for pizzas and the
                    // non-customizable detail page for other items; combos get no navigation.
                    R.id.cvProduct,
                    R.id.clProduct,
                    -> {
                        subCategory = "banner"
                        if (items?.get(pos)?.menuType != "DYNAMIC_COMBO"){
                            val item = CustomizedMenuItemORM.fillCustomizedDetails(context, toMenuItemModel(items?.get(pos)), false)
                            if (item.isItemPizza) {
                                dispatchSelection(item, subCategory)
                            } else {
                                this@PreviousOrderAdapter.clickListener.invoke(
                                    HomePageAction.NavToNonCustomizableDetailPage(
                                        itemPos = pos,
                                        product = item,
                                        sectionName = title,
                                        subCategory = subCategory,
                                        sectionPos = sectionPosition.toString(),
                                        posWithInSection = (pos + 1).toString(),
                                        actionWidgetType = "reorder"
                                    )
                                )
                            }
                        }
                    }

                    else -> {

                    }
                }

                // These ids leave before the cart event is sent.
                if (v?.id == R.id.llUpSellHeader)
                    return
                if (v?.id == R.id.shadowView)
                    return
                if (v?.id == R.id.tvToppings)
                    return

                // Every non-combo click that reaches this point sends a cart event with the label,
                // the 1-based position and the isItemAdded flag. pricePair is filled only when
                // there is a saving, as (original price, total price, saving), and is otherwise
                // null.
                if (items?.get(pos)?.menuType != "DYNAMIC_COMBO") {
                    val product = CustomizedMenuItemORM.fillCustomizedDetails(context, toMenuItemModel(items?.get(pos)), false)
                    var pricePair: Triple<String, String, String>? = null
                    val priceDetail = getPriceSaving(
                        product
                    )
                    if (priceDetail.first) {
                        pricePair = Triple(
                            product.originalPrice,
                            product.getTotalPrice(
                                product
                            ).toString(),
                            priceDetail.second
                        )
                    }
                    clickListener.invoke(
                        HomePageAction.ActionProductCartEvent(
                            product,
                            title,
                            subCategory,
                            sectionPosition.toString(),
                            pos + 1,
                            isItemAdded,
                            "reorder",
                            pricePair
                        )
                    )
                    // Cleared so that the next click starts from false unless addItem or
                    // reduceItem sets it again.
                    this@PreviousOrderAdapter.isItemAdded = false
               }
            }
        }

    }

    /**
     * Returns min(size, limit); for example, 8 items with a limit of 5 give 5, and a null list
     * gives 0.
     */
    override fun getItemCount(): Int = if ((items?.size ?: 0) > quickOrderLimit) quickOrderLimit else items?.size ?: 0

    override fun onBindViewHolder(holder: PreviousOrderViewHolder, position: Int) {
        // A null list binds nothing, although getItemCount already reports 0 in that case.
        items?.let { holder.bind(it[position]) }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviousOrderViewHolder {
        val binding = ReorderProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PreviousOrderViewHolder(binding)
    }

    /**
     * Replaces the list and rebinds every row, which is also how new quantities from the app-wide
     * map reach the holders.
     */
    fun updateItems(data: ArrayList<Data>?) {
        items = data
        notifyDataSetChanged()
    }

}
