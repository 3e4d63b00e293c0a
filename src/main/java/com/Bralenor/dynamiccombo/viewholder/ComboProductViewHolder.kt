/*
 * Renders one product slot of a combo builder list and turns taps on it into analytics events and
 * a navigation action. bind() stores the slot's context in fields, then draws the image, name,
 * pizza size and crust, veg icon, and one of two price modes: savings, or a price difference
 * against an out-of-stock value. onClick reads those stored fields, so bind must run before any
 * tap is handled. The click listener is registered once at construction, and every bind reuses it.
 */
package com.Bralenor.dynamiccombo.viewholder

import android.app.Activity
import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.LayoutDynamicComboBuilderBinding
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.NextGenMediaType
import com.Bralenor.nextGenCart.util.formatWithFractionDigits
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R

class ComboProductViewHolder(
    private val activity: Activity,
    private val clickListener: (ComboAction) -> Unit,
    private val binding: LayoutDynamicComboBuilderBinding,
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * These lateinit fields are first set in bind. onClick reads them, so a tap before any bind
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var product: MenuItemModel
    private lateinit var groupName: String
    /**
     * Starts at 1, which keeps onClick inert until bind supplies a count above one.
     */
    private var changingOptionsCount = 1
    private lateinit var productList: ArrayList<MenuItemModel>
    private lateinit var changeOptions: ArrayList<Int>
    private var comboDefinition: ComboDefinition? = null
    private var mealSavingsTag: String? = null
    private var sectionName: String? = null
    private var category: String? = null
    private var errorType: String? = null

    init {
        // One listener covers the whole product container, and onClick dispatches on the view id.
        binding.clProduct.setOnClickListener(this)
    }

    fun bind(
        productData: MenuItemModel,
        groupName: String,
        totalChangingOptions: Int,
        isEdvCombo: Boolean,
        productList: ArrayList<MenuItemModel>,
        changeOptions: ArrayList<Int>,
        comboDefinition: ComboDefinition?,
        mealSavingsTag: String?,
        sectionName: String?,
        category: String?,
        errorType: String?,
        outOfStockItem: Pair<String, Double?>?
    ) {
        this.product = productData
        this.groupName = groupName
        changingOptionsCount = totalChangingOptions
        this.productList = productList
        this.changeOptions = changeOptions
        this.comboDefinition = comboDefinition
        this.mealSavingsTag = mealSavingsTag
        this.sectionName = sectionName
        this.category = category
        this.errorType = errorType
        // Items with productType 1 are always non-veg. Any other item is veg when both topping
        // lists are non-null and empty, or when no non-veg topping was added. For example,
        // productType 2 with null topping lists and isNonVegToppingAdded false is veg.
        val isVegItem: Boolean = if (productData.productType != 1) {
            (productData.addToppings != null && productData.addToppings!!.isEmpty() &&
                    productData.replaceToppings != null && productData.replaceToppings!!.isEmpty()) || !productData.isNonVegToppingAdded
        } else false

        //load Image
        val productImage = productData.images.find {
            "SearchProductV1" == it.mediaSize
        }
        // A SearchProductV1 image is preferred, then HomeProductV1, otherwise an empty path. The
        // result is written back onto the model itself, not only used for display.
        if (productImage == null) {
            val homeProductImage = productData.images.find {
                "HomeProductV1" == it.mediaSize
            }
            productData.productImageMediaPath = if (homeProductImage != null) {
                Util.getCatalogImageUrl(homeProductImage.mediaPath, MyApplication.getInstance())
            } else ""
        } else {
            productData.productImageMediaPath =
                Util.getCatalogImageUrl(productImage.mediaPath, MyApplication.getInstance())
        }
        Util.loadImageWithCrossFade(productData.productImageMediaPath, binding.ivProduct)

        binding.tvProductName.text = productData.name

        //size and crust
        if (productData.isItemPizza) {
            ViewUtils.showView(binding.tvProductDesc)
            // Pizzas show the selected size and crust names joined by " | ", while other items
            // hide the description line.
            binding.tvProductDesc.text = StringBuilder().append(
                productData.getSelectedSizeName(productData.selectedSizeId)
            ).append(" | ").append(
                productData.getSelectedCrutName(productData.selectedCrustId)
            )
        } else {
            ViewUtils.hide(binding.tvProductDesc)
        }
        binding.ivFoodType.setImageResource(
            if (isVegItem) R.drawable.ic_veg_small else R.drawable.ic_non_veg_small
        )

        //show that pizza is customised
        binding.tvCustomised.text =
            if (StringExtensions.isNotBlankString(productData.customisedTagTitle)) {
                productData.customisedTagTitle
            } else itemView.context.resources.getString(R.string.text_customized)

        // A null pair means normal mode: savings and customized tags. A non-null pair switches to
        // price-difference mode against its second value, and its first value is not read here.
        when(outOfStockItem) {
            null -> {
                ViewUtils.hide(binding.containerPriceDiff)
                if (isEdvCombo) {
                    //show saving
                    var oldPriceOfProduct = 0.0
                    var newPriceOfProduct = 0.0
                    // Pizzas compare mOldPriceOfPizza with the computed total price. Other items
                    // compare originalPrice with defaultPrice, and null prices count as 0.
                    if (productData.isItemPizza) {
                        newPriceOfProduct = productData.getTotalPrice(productData)?.toDouble() ?: 0.0
                        oldPriceOfProduct = productData.mOldPriceOfPizza.toDouble()
                    } else {
                        oldPriceOfProduct = productData.originalPrice?.toDouble() ?: 0.0
                        newPriceOfProduct = productData.defaultPrice?.toDouble() ?: 0.0
                    }
                    // With an old price of 500 and a new price of 420, savingsValue is 80 and is
                    // shown formatted with 2 fraction digits. A zero or negative result hides the
                    // savings and the customized marker.
                    val savingsValue = oldPriceOfProduct - newPriceOfProduct
                    if (savingsValue > 0) {
                        // viewCustomised appears only when there is a saving and the pizza is
                        // customized.
                        if (productData.isPizzaCustomized) {
                            ViewUtils.showView(binding.viewCustomised)
                        } else {
                            ViewUtils.hide(binding.viewCustomised)
                        }
                        ViewUtils.showView(binding.tvSaving)
                        binding.tvSaving.text =
                            itemView.context.resources.getString(
                                R.string.savings_combo_rupee,
                                savingsValue.formatWithFractionDigits(2)
                            )
                    } else {
                        ViewUtils.hide(binding.viewCustomised)
                        ViewUtils.hide(binding.tvSaving)
                    }
                } else {
                    ViewUtils.hide(binding.viewCustomised)
                    ViewUtils.hide(binding.tvSaving)
                }
                // The customized tag and icon depend only on isPizzaCustomized, independent of the
                // savings outcome above.
                if (productData.isPizzaCustomized) {
                    ViewUtils.showView(binding.tvCustomised)
                    ViewUtils.showView(binding.ivCustomised)
                } else {
                    ViewUtils.hide(binding.tvCustomised)
                    ViewUtils.hide(binding.ivCustomised)
                }
            }
            else -> {
                // Price-difference mode hides all savings and customized views so only the price
                // container shows.
                ViewUtils.showView(binding.containerPriceDiff)
                ViewUtils.hide(binding.tvCustomised)
                ViewUtils.hide(binding.ivCustomised)
                ViewUtils.hide(binding.viewCustomised)
                ViewUtils.hide(binding.tvSaving)

                //set out of stock price
                val itemActualPrice = when {
                    productData.isItemPizza -> {
                        productData.getTotalPrice(productData).toDouble()
                    }
                    else -> {
                        productData.defaultPrice?.toDouble() ?: 0.0
                    }
                }
                // A null second value counts as 0, so the full price becomes the amount to add.
                // For example, an item at 450 against 300 gives priceToAdd 150, and an item at or
                // below the compared value shows a zero balance.
                if (itemActualPrice > (outOfStockItem.second ?: 0.0)) {
                    val priceToAdd = itemActualPrice - (outOfStockItem.second ?: 0.0)
                    binding.tvPrice.text =
                        activity.resources.getString(
                            R.string.add_rupees_balance, priceToAdd.formatWithFractionDigits()
                        )
                } else {
                    binding.tvPrice.text = activity.resources.getString(
                        R.string.rupees_balance, activity.resources.getString(R.string.zero)
                    )
                }

                //set actual price
                val originalItemPrice = when {
                    productData.isItemPizza -> {
                        productData.mOldPriceOfPizza.toDouble()
                    }
                    else -> {
                        productData.originalPrice?.toDouble() ?: 0.0
                    }
                }
                // The original price is shown struck through. OR-ing the flag keeps any paint
                // flags already set.
                binding.tvOriginalPrice.text = activity.resources.getString(
                    R.string.rupees_balance, originalItemPrice.formatWithFractionDigits()
                )
                binding.tvOriginalPrice.paintFlags =
                    binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        //All changable products to be shown if number of options are greater than 1
        if (totalChangingOptions > 1) {
            ViewUtils.showView(binding.clChangePizza)
        } else {
            ViewUtils.hide(binding.clChangePizza)
        }

        // This must run after every visibility change above. The name shrinks to one line whenever
        // the customized tag or savings line is visible, and otherwise gets two.
        if (binding.tvCustomised.visibility == View.VISIBLE ||
            binding.tvSaving.visibility == View.VISIBLE
        ) {
            binding.tvProductName.maxLines = 1
        } else {
            binding.tvProductName.maxLines = 2
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.clProduct -> {
                // With a single option the tap does nothing: no analytics and no navigation.
                if (changingOptionsCount > 1) {
                    //analytics event
                    if (sectionName == MyApplication.getInstance().resources.getString(R.string.previously_ordered)) {
                        val eventItemName = MyApplication.getInstance().resources.getString(R.string.text_change).lowercase()
                       ComboAnalytics.trackComboError(
                           comboDefinition,
                           productList,
                            MyApplication.getInstance().resources.getString(R.string.previously_ordered),
                            category,
                            eventItemName,
                           errorType?:""
                        )
                    } else {
                        // Other sections send a change event with a 1-based position; the boolean
                        // argument is always true inside this branch. If the adapter position is
                        // unavailable (NO_POSITION, -1), the position string becomes "0".
                        ComboAnalytics.sendChangeEvent(
                            product,
                            changingOptionsCount > 1,
                            (bindingAdapterPosition + 1).toString(),
                            productList,
                            changeOptions,
                            comboDefinition,
                            mealSavingsTag,
                            sectionName
                        )
                    }
                    // Navigation carries the 0-based bindingAdapterPosition along with the
                    // product, group name and option count, so the listener can tell which slot
                    // was tapped.
                    clickListener(
                        ComboAction.ActionNavToProductList(
                            product,
                            groupName,
                            changingOptionsCount,
                            bindingAdapterPosition
                        )
                    )
                }
            }
        }
    }
}
