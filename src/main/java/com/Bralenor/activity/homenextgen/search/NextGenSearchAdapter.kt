/*
 * Shows search results as a list of product cards, filters them by a text query, and handles the
 * add, remove, customise and detail taps on each card. getFilter narrows the full product list
 * into products, and each SearchViewHolder binds one entry of it with price, discount, tags, a veg
 * icon and ingredient pills. Taps either change the cart through CartORM directly or go to
 * clickListener as a SearchNavAction for the screen to act on. Most taps also send a click
 * analytics event. A cart event follows only when the holder's pendingCartEvent flag was raised by
 * a cart change just before.
 */
package com.Bralenor.activity.homenextgen.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.TransparentBottomSheetOffer
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.activity.homenextgen.NextGenModuleAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.databinding.RecyclerItemSearchProductBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.Bralenor.utils.extensionFunctions.isSameType
import com.bralenor.srilanka.R
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale

/**
 * Navigation and refresh requests from every card go through clickListener. currentScreenName is
 * passed only to the ingredient helper and the scroll reports, while the analytics events set a
 * fixed screen name of their own.
 */
class NextGenSearchAdapter(val ctxActivity: Activity,
                           private val allProducts: ArrayList<MenuItemModel>,
    val currentScreenName: String = "nextgen search screen",
    val clickListener: (SearchNavAction) -> Unit
) : RecyclerView.Adapter<NextGenSearchAdapter.SearchViewHolder>(), Filterable {

    /**
     * Raw text of the last filter constraint, with spaces and case kept. trackProductClick sends
     * it as the search query. It is written inside performFiltering, so it changes when filtering
     * runs, not when the results are published.
     */
    var query: String = ""
    /**
     * Full list that every filter pass searches. It starts as allProducts and is not reassigned
     * here, so filtering never narrows the source.
     */
    private var baseProducts: ArrayList<MenuItemModel> = allProducts
    /**
     * The list currently shown: all products until the first filter result is published, then the
     * filtered list. Adapter positions, taps and analytics all index into this list.
     */
    var products: ArrayList<MenuItemModel> = allProducts

    /**
     * Track add to cart / remove from cart event from the search screen
     * @param menuItemModel product information
     * @param cartAction starts with "add+" for add, anything else is a remove
     */
    private fun trackCartEvent(
        menuItemModel: MenuItemModel,
        cartAction: String,
        controllerName: String,
        sectionName: String,
        ingredientData: ArrayList<String>,
        toppingInfo: ArrayList<String>?,
        includedInfo: ArrayList<String>?
    ) {

        // Cohort and frequency are read from preferences before the try block, falling back to an
        // empty string when unset. They are attached to the event near the end.
        val cohortID =
            DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequency =
            DominosPreferences.getInstance().getString("pref_user_frequency", "")

        try {
            val event = JFlEvents.getInstance().generalEvents
            val actionType = "add+"
            // Matching ignores case, so the "Add+" passed from addToCart counts as an add. The
            // "Add-" from the minus button selects the remove action.
            if (cartAction.startsWith(actionType, ignoreCase = true)) {
                event.setEventAction("Add To Cart")
            } else {
                event.setEventAction("Remove Item From Cart")
            }
            event.setScreenCategory("search")
            event.setCurrentScreenName("nextgen search screen")
            event.setEventCategory("ecommerce")
            // Unlike in trackProductClick, the previous screen name is lowercased here.
            event.setPreviousScreenName(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            event.setProductId(menuItemModel.id)
            event.setProductName(menuItemModel.name)
            event.setItemName(menuItemModel.name.lowercase(Locale.ROOT))
            // The quantity key does not reflect the cart total; it is the same fixed value for
            // adds and removes.
            event.setQuantity("1")
            event.setPrice(menuItemModel.getTotalPrice(menuItemModel).toString())
            event.setCartId(PrefUtil.getString2(MyApplication.getInstance(), "pref_cart_id",""))
            event.setSizeName(menuItemModel.getSelectedSizeName(menuItemModel.selectedSizeId))
            event.setCrustName(menuItemModel.getSelectedCrutName(menuItemModel.selectedCrustId))

            event.setFilteredToppings(Util.getFilteredToppingNames(menuItemModel.addToppings)?.toString()?.lowercase(Locale.ROOT) ?: "")
            event.setAllToppings(Util.getToppingNames(menuItemModel.addToppings)?.toString()?.lowercase(Locale.ROOT) ?: "")
            event.setToppingsText(UtilKt.getAddToppingsText(menuItemModel) ?: "")
            // The count is the sum of the sizes of both topping-name lists. For example, 2
            // filtered names and 3 names give "5".
            event.setToppingsCount(
                (Util.getFilteredToppingNames(menuItemModel.addToppings).size + Util.getToppingNames(
                    menuItemModel.addToppings
                ).size).toString()
            )
            event.setDefaultToppings(Util.getToppingIds2(menuItemModel.defaultToppings) ?: ArrayList())
            event.setDefaultToppingsCount(Util.getToppingIds2(menuItemModel.defaultToppings).size.toString())
            event.setToppingsSummary(UtilKt.getToppingsSummary(menuItemModel) ?: "")
            event.setMenuItemCount(UtilKt.getMenuItemCount(menuItemModel))
            // trackProductClick passes the 1-based card position as sectionName and "-1" as
            // controllerName. So for the third card, the section and position-within-section keys
            // are "3" and the position key is "-1".
            event.setSectionName(sectionName)
            event.setPosition(controllerName)
            event.setPositionWithinSection(sectionName)

            // Discount analytics keys, only sent for discounted products
            var discountPercentage: String? = null
            var priceBeforeDiscount: String? = null
            var priceAfterDiscount: String? = null
            // getPriceSaving returns a pair. Its first value says whether a saving applies, and
            // its second is sent as the discount percentage. The three discount keys are only set
            // when the first value is true.
            val pair = UtilKt.getPriceSaving(menuItemModel)
            val isDiscounted = pair.first
            if (isDiscounted!!) {
                discountPercentage = pair.second
                // Pizzas take their old price from mOldPriceOfPizza, formatted. Other items use
                // originalPrice as stored.
                priceBeforeDiscount =
                    if (menuItemModel.isItemPizza) UtilKt.formatPrice(menuItemModel.mOldPriceOfPizza) else menuItemModel.originalPrice
                priceAfterDiscount = menuItemModel.getTotalPrice(menuItemModel).toString()

                event.setPriceBeforeDiscount(priceBeforeDiscount ?: "")
                event.setPriceAfterDiscount(priceAfterDiscount ?: "")
                event.setDiscountPercentage(discountPercentage ?: "")
            }

            val productRating = menuItemModel.productRating ?: ""
            val productRatingType = menuItemModel.productRatingType ?: ""
            event.setProductRating(productRating)
            event.setProductRatingType(productRatingType)
            event.setIngredients(ingredientData)
            event.setToppingInfo(toppingInfo)
            event.setCheeseAndSauce(includedInfo)
            event.setCohortId(cohortID)
            event.setUserFrequency(userFrequency)


            // Tracking add to cart event from search screen
            if (cartAction.startsWith(actionType, ignoreCase = true)) {
                event.sendEvent("Add To Cart")

                TikTokEventHandler.trackAddToCart(
                    menuItemModel,
                    itemPosition = controllerName,
                    sectionName = "search",
                    ingredientsList = ingredientData,
                    toppingsList = toppingInfo,
                    cheeseAndSauceList = includedInfo,
                    currentScreenName = "nextgen search screen"
                )

                Util.sendAnalyticsEvent(
                    MyApplication.getInstance().applicationContext,
                    "add_to_cart",
                    Util.buildAnalyticsParams(
                        menuItemModel,
                        menuItemModel.totalToppings,
                        menuItemModel.getTotalPrice(menuItemModel).toString()
                    )
                )
            } else {
                event.sendEvent("Remove Item From Cart")
            }
        } catch (e: Exception) {
            // Any failure while building or sending is logged here, so analytics errors do not
            // reach the cart action that triggered them.
            DominosLog.logError("NextGenSearchAdapter", e.message)
        }
    }

    /**
     * Auto-applies the bogoDetails offer only on the first add of a product, when productQty is 0.
     * It also needs applicable product ids, an auto-apply detail, and a stored deal id that
     * differs from the detail's promo code; otherwise nothing happens.
     */
    private fun applyBogoOffer(productQty: Int, baseConfigResponse: BaseConfigResponse ,ctx: Context, menuItem: MenuItemModel){
        if (productQty == 0 && !baseConfigResponse.bogoDetails?.applicableProductsIds.isNullOrEmpty() && baseConfigResponse.bogoDetails.autoApplyOfferDetail != null && DominosPreferences.getInstance().getString("pref_selected_deal_id","") !=
            baseConfigResponse.bogoDetails.autoApplyOfferDetail.promoCode) {
            // Once the guard passes, the offer is stored in the application and as JSON in
            // preferences, even when this product is not in the applicable list.
            var data = OffersResponseData()
            data.couponCode = (baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.couponCode)
            data.description = (baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.title)
            data.title = (baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.title)
            data.confettiMessage = (baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.confettiMessage)
            data.nudgeMessage = (baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.nudgeMessage)
            data.nudgeSubTitleMessage = (baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.nudgeSubTitleMessage)
            MyApplication.getInstance().setOffers(data)
            PrefUtil.setString(ctx,"pref_selected_offer", Util.createGson().toJson(data))
            // Only a product in the applicable list records the coupon code as the selected deal
            // and shows the offer sheet.
            if (baseConfigResponse.bogoDetails.applicableProductsIds.contains(menuItem.id)
            ) {
                PrefUtil.setString(
                    ctx, "pref_selected_deal_id",
                    baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.couponCode
                )
                // ctx must be an AppCompatActivity, or this cast throws.
                val fragmentManager = (ctx as AppCompatActivity).supportFragmentManager
                val transparentBottomSheet = TransparentBottomSheetOffer()
                val args = Bundle()
                transparentBottomSheet.arguments = args

                args.putString(
                    "coupon",
                    baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.couponCode
                )
                args.putString(
                    "coupondesc",
                    baseConfigResponse.bogoDetails?.autoApplyOfferDetail?.confettiMessage
                )
                transparentBottomSheet.show(fragmentManager, "pizzaunlock")

            }
        }
    }
    /**
     * Each call builds a new Filter. Under the platform Filter contract, performFiltering runs on
     * a worker thread and publishResults on the UI thread.
     */
    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Whitespace is removed and case folded on both sides. So "gar lic" becomes
                // "garlic" and matches the name "Garlic Bread", which is compared as
                // "garlicbread".
                val searchQuery = constraint.toString().replace("\\s".toRegex(), "").lowercase()
                query = constraint.toString()

                val filteredList = ArrayList<MenuItemModel>()
                // An empty or all-space query yields an empty list, not all products, so clearing
                // the text shows no results.
                if (searchQuery.isNotEmpty()) {
                    baseProducts.filter {
                        // A product matches if the query occurs in its name or its description;
                        // the infix or evaluates both sides.
                        it.name.replace("\\s".toRegex(), "").lowercase().contains(searchQuery) or it.description.replace("\\s".toRegex(), "").lowercase().contains(searchQuery)
                    }.forEach {
                        filteredList.add(it)
                    }
                }
                val results = FilterResults()
                results.values = filteredList
                return results
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // A null result value becomes an empty list. After the refresh, the screen is sent
                // DismissAction.
                products = if (results?.values == null) {
                    arrayListOf()
                } else {
                    results.values as ArrayList<MenuItemModel>
                }
                notifyDataSetChanged()
                clickListener(SearchNavAction.DismissAction)
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Each position gets its own view type, so RecyclerView only hands a pooled holder back for
     * the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        // A bind for a position beyond the current list is skipped, leaving the row's views as
        // they were.
        if (products.size > position) {
            holder.bind(products[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = RecyclerItemSearchProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchViewHolder(binding)
    }

    /**
     * Owns one card: it binds a product, routes the card's taps, and keeps per-card state that
     * lives as long as the holder.
     */
    inner class SearchViewHolder(
        private val binding: RecyclerItemSearchProductBinding
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        /**
         * Cart quantity of the bound product, refreshed on each bind from the application's
         * productQuantities map, with 0 when absent. addToCart, openProductDetail and
         * applyBogoOffer branch on it.
         */
        private var quantityInCart: Int = 0
        /**
         * Whether the toppings list (first) and the cheese and sauce list (second) have already
         * reported reaching their end. SearchScrollListener reads and sets these.
         */
        private var firstListAtEnd: Boolean = false
        private var secondListAtEnd: Boolean = false
        /**
         * Raised just before a direct cart add or remove. The next trackProductClick reads and
         * clears it, and sends a cart event only while it is raised.
         */
        private var pendingCartEvent: Boolean = false
        private val context = binding.root.context
        /**
         * Read once per holder. The scroll listeners and the ingredient list tags are only set up
         * when it matches pillVariant.
         */
        private val experimentVariant = XLabsImplementation.getInstance().ingredientsHomeVariant
        private var pillVariant: XLabsState.IngredientsVariant = XLabsState.IngredientsVariant.NGH_INGREDIENTS_PILL
        /**
         * Fallback width and height, in dp, for tag icons that give no size.
         */
        private val defaultIconDp = 14
        /**
         * Read once when the holder is created, so a change to this setting only reaches holders
         * created later.
         */
        private val customizationEnabled = UtilKt.isAddOpenCustomisationRegular()
        /**
         * Refreshed from UtilKt.getExcludedPizzaSet on every addToCart, before isAutoApplied reads
         * it.
         */
        private var autoAppliedIds: HashSet<String> = hashSetOf()
        /**
         * Cached config, read once per holder. bind uses its bogoDetails for the offer label, and
         * addToCart passes it to applyBogoOffer.
         */
        private val config = Util.getCachedConfigResponse(context)
        init {
            // The holder is the click listener for all seven views; onClick tells them apart by
            // id.
            binding.layoutCta.ivQtyPlus.setOnClickListener(this)
            binding.layoutCta.ivQtyMinus.setOnClickListener(this)
            binding.layoutCta.btnAdd.setOnClickListener(this)
            binding.layoutCta.tvSizeCrust.setOnClickListener(this)
            binding.tvCustomized.setOnClickListener(this)
            binding.tvNotCustomized.setOnClickListener(this)
            binding.cvProduct.setOnClickListener(this)

            // Only the pill variant gets end-of-list listeners on its two ingredient lists, each
            // backed by its own flag.
            if (experimentVariant.isSameType(pillVariant)) {
                setupEndReachedListener(binding.layoutIngredients.rvIngredient1,
                    { firstListAtEnd }, { firstListAtEnd = it }, currentScreenName, "toppings")

                setupEndReachedListener(binding.layoutIngredients.rvIngredient2,
                    { secondListAtEnd }, { secondListAtEnd = it }, currentScreenName, "cheese and sauce")
            }
        }

        private fun addToCart(menuItem: MenuItemModel, pos: Int) {
            // A customised pizza already in the cart is not added again here. The tap is tracked
            // and the add/edit screen opens with true as its first argument.
            if (menuItem.isPizzaCustomized && quantityInCart > 0) {
                trackProductClick(query, products[pos].name, "add+", products[pos].isCustomizable, pos, products[pos])
               clickListener(SearchNavAction.NavToAddEditPizza(true, bindingAdapterPosition, menuItem, "Search", "add+"))
                return
            }

            // The offer check uses the quantity from before this add, so it can only act on the
            // first unit.
            applyBogoOffer(quantityInCart, config, context, menuItem)
            autoAppliedIds = UtilKt.getExcludedPizzaSet()
            // Opens customisation instead of adding when all of these hold: the pizza is not yet
            // in the cart, has a real crust or size choice, customisation is enabled, it is not
            // auto-applied, and its productModel is set and differs from the excluded value. For
            // example, one crust with three sizes goes to customisation, while one crust with one
            // size is added directly.
            if (menuItem.isItemPizza && quantityInCart == 0 && !menuItem.crust.isNullOrEmpty() &&
                (menuItem.crust.size > 1 || (menuItem.crust.size == 1 && !menuItem.crust[0].sizes.isNullOrEmpty() && menuItem.crust[0].sizes.size > 1))
                && customizationEnabled && !isAutoApplied(menuItem) && menuItem.productModel.isNotNullOrEmpty() && menuItem.productModel != "PIZZA-MANIA") {
                // This path returns without tracking the tap or saving the category section.
                clickListener(SearchNavAction.NavToCustomization(bindingAdapterPosition, products[pos], "add+", "Search"))
                return
            } else {
                // Set before the add so that the trackProductClick call below also sends the cart
                // event.
                pendingCartEvent = true
                // Adds one unit of the item, serialised as JSON and keyed by Util.buildItemKey.
                CartORM.addItem(context, null,
                    Util.createGson().toJson(menuItem),
                    menuItem.id,
                    Util.buildItemKey(menuItem, ""),
                    "1", "", "", menuItem.qtyModifiable, false
                )
                // Rebinds this card so its price and quantity controls are drawn again.
                notifyItemChanged(bindingAdapterPosition)
                trackProductClick(query, products[pos].name, "Add+", products[pos].isCustomizable, pos, products[pos])
                clickListener(SearchNavAction.EmptyAction)
            }
            // Reached only by the direct add path. The category falls back to the selected outlet
            // name when the item has none.
            UtilKt.savePizzaCategorySection(UtilKt.buildItemKey(menuItem),menuItem.categoryName ?: MyApplication.getInstance().selectedOutletName, "search card")
        }

        /**
         * True only when the set is non-empty, the product has an id, and the set holds that id. A
         * product with a null or empty id is never treated as auto-applied.
         */
        private fun isAutoApplied(product: MenuItemModel): Boolean {
            if(autoAppliedIds.isNotEmpty() && !product.id.isNullOrEmpty() && autoAppliedIds.contains(product.id)){
                return true
            }
            return false
        }

        /**
         * A customised pizza already in the cart opens the add/edit screen with false as its first
         * argument. Anything else opens customisation, with entryFrom naming the control that was
         * tapped. The navigation payload is read from products at bindingAdapterPosition.
         */
        private fun openProductDetail(menuItem: MenuItemModel, entryFrom : String) {
            if (menuItem.isPizzaCustomized && quantityInCart > 0) {
                clickListener(SearchNavAction.NavToAddEditPizza(false, bindingAdapterPosition, products[bindingAdapterPosition], "Search", entryFrom))
            } else {
                clickListener(SearchNavAction.NavToCustomization(
                    bindingAdapterPosition,
                    products[bindingAdapterPosition],
                    entryFrom,
                    "Search"
                ))
            }
        }

        /**
         * Draws the top-left and bottom-left tags. isNextGenProductTagsDisabled in the cached
         * config hides both, and a missing config counts as not disabled.
         */
        private fun bindProductTags(product: MenuItemModel) {
            val cachedResponse = Util.getCachedConfigResponse(context)
            val disableTagsAll = cachedResponse?.isNextGenProductTagsDisabled ?: false

            // Handle top left tag
            if (disableTagsAll || product.topLeftTag == null ||
                (product.topLeftTag.icon.isNullOrEmpty() && product.topLeftTag.displayName.isNullOrEmpty())) {
                // Hidden when tags are off, the tag is absent, or it has neither icon nor text.
                // When only one of the two is present, the other is hidden below.
                com.Bralenor.utils.ViewUtils.hide(binding.rlTopTagContainer)
            } else {
                com.Bralenor.utils.ViewUtils.showView(binding.rlTopTagContainer)

                // Set display name or hide if empty
                if (product.topLeftTag.displayName.isNotNullOrEmpty()) {
                    com.Bralenor.utils.ViewUtils.showView(binding.tvTopTagText)
                    binding.tvTopTagText.text = product.topLeftTag.displayName
                    binding.ivTopTagIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(0, 0, UtilKt.dpToPx(4), 0)
                    }
                } else {
                    com.Bralenor.utils.ViewUtils.hide(binding.tvTopTagText)
                    binding.ivTopTagIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(0, 0, 0, 0)
                    }
                }

                // Set text color
                if (product.topLeftTag.textColor.isNotNullOrEmpty()) {
                    binding.tvTopTagText.setTextColor(
                        Color.parseColor(
                            product.topLeftTag.textColor
                        )
                    )
                } else {
                    binding.tvTopTagText.setTextColor(
                        binding.tvTopTagText.context.resources.getColor(
                            R.color.black
                        )
                    )
                }

                // Set background color
                if (product.topLeftTag.backgroundColor.isNotNullOrEmpty()) {
                    binding.rlTopTagContainer.background.setTint(
                        Color.parseColor(
                            product.topLeftTag.backgroundColor
                        )
                    )
                } else {
                    binding.rlTopTagContainer.background.setTint(
                        binding.rlTopTagContainer.context.resources.getColor(
                            R.color.yellow
                        )
                    )
                }
                // With an icon, the container gets 8dp side padding only for an icon-only tag on a
                // background that is set and does not start with "#00000000"; otherwise the
                // padding is zero. Without an icon, the text gets 8dp side padding and the icon is
                // hidden.
                if (product.topLeftTag.icon.isNotNullOrEmpty()) {
                    com.Bralenor.utils.ViewUtils.showView(binding.ivTopTagIcon)
                    if (product.topLeftTag.backgroundColor.isNotNullOrEmpty()
                        && product.topLeftTag.backgroundColor?.startsWith("#00000000") != true
                    ) {
                        if (product.topLeftTag.displayName.isNullOrEmpty()) {
                            binding.rlTopTagContainer.setPadding(
                                UtilKt.dpToPx(8),
                                0,
                                UtilKt.dpToPx(8),
                                0
                            )
                        } else {
                            binding.rlTopTagContainer.setPadding(
                                0,
                                0,
                                0,
                                0
                            )
                        }
                    } else {
                        binding.rlTopTagContainer.setPadding(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                    Util.loadImageNoAnimate(product.topLeftTag.icon, binding.ivTopTagIcon)
                    // Icon size comes from the tag in dp; for example, iconWidth 20 becomes
                    // dpToPx(20). Missing sizes use 14dp.
                    binding.ivTopTagIcon.layoutParams.width =
                        UtilKt.dpToPx(product.topLeftTag.iconWidth ?: defaultIconDp)
                    binding.ivTopTagIcon.layoutParams.height =
                        UtilKt.dpToPx(product.topLeftTag.iconHeight ?: defaultIconDp)
                } else {
                    binding.rlTopTagContainer.setPadding(UtilKt.dpToPx(8), 0, UtilKt.dpToPx(8), 0)
                    com.Bralenor.utils.ViewUtils.hide(binding.ivTopTagIcon)
                }
            }

            // Handle bottom left tag, only shown when it has an icon and no display name
            if (disableTagsAll || product.bottomLeftTag == null ||
                (product.bottomLeftTag.icon.isNullOrEmpty() && product.bottomLeftTag.displayName.isNullOrEmpty())) {
                com.Bralenor.utils.ViewUtils.hide(binding.rlSecondBottomTagContainerOuter)
            } else {
                // Text is never drawn for the bottom tag; only its icon is loaded.
                if (product.bottomLeftTag.icon.isNotNullOrEmpty() && !product.bottomLeftTag.displayName.isNotNullOrEmpty()) {
                    com.Bralenor.utils.ViewUtils.showView(binding.rlSecondBottomTagContainerOuter)
                    Util.loadImageNoAnimate(
                        product.bottomLeftTag.icon,
                        binding.ivSecondBottomTagIcon
                    )

                    // Margins of 6dp at the sides and 2dp at top and bottom are used on a
                    // background that is set and does not start with "#00000000". Otherwise the
                    // margins are cleared.
                    binding.ivSecondBottomTagIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Update margins based on background color
                        if (product.bottomLeftTag.backgroundColor.isNotNullOrEmpty()
                            && product.bottomLeftTag.backgroundColor?.startsWith("#00000000") != true
                        ) {
                            setMargins(
                                UtilKt.dpToPx(6),
                                UtilKt.dpToPx(2),
                                UtilKt.dpToPx(6),
                                UtilKt.dpToPx(
                                    2
                                )
                            )
                        } else {
                            setMargins(0, 0, 0, 0)
                        }
                    }

                    binding.ivSecondBottomTagIcon.layoutParams.width =
                        UtilKt.dpToPx(product.bottomLeftTag.iconWidth ?: defaultIconDp)
                    binding.ivSecondBottomTagIcon.layoutParams.height =
                        UtilKt.dpToPx(product.bottomLeftTag.iconHeight ?: defaultIconDp)

                    // Set background color for inner container
                    if (product.bottomLeftTag.backgroundColor.isNotNullOrEmpty()) {
                        binding.rlSecondBottomTagContainerInner.background.setTint(
                            Color.parseColor(
                                product.bottomLeftTag.backgroundColor
                            )
                        )
                    } else {
                        binding.rlSecondBottomTagContainerInner.background.setTint(
                            binding.rlSecondBottomTagContainerInner.context.resources.getColor(
                                R.color.dom_transparent_80
                            )
                        )
                    }

                    // Set border color for outer container
                    if (product.bottomLeftTag.borderColor.isNotNullOrEmpty()) {
                        binding.rlSecondBottomTagContainerOuter.background.setTint(
                            Color.parseColor(
                                product.bottomLeftTag.borderColor
                            )
                        )
                    } else {
                        binding.rlSecondBottomTagContainerOuter.background.setTint(
                            binding.rlSecondBottomTagContainerOuter.context.resources.getColor(
                                R.color.trans_white_separator
                            )
                        )
                    }
                } else {
                    com.Bralenor.utils.ViewUtils.hide(binding.rlSecondBottomTagContainerOuter)
                }
            }
        }

        /**
         * When CartORM counts more than one for this product id, nothing is removed here. A dialog
         * asks first, and confirming opens the cart screen.
         */
        private fun removeFromCart(menuItem: MenuItemModel, position: Int) {
            val countByProductId = CartORM.countByProductId(ctxActivity, menuItem.id)

            if (countByProductId > 1) {
                DialogUtil.showDefaultDialog(
                    ctxActivity,
                    context.resources.getString(R.string.reduce_quantity_header),
                    context.resources.getString(R.string.reduce_quantity_message),
                    context.resources.getString(R.string.text_yes),
                    context.resources.getString(R.string.text_no),
                    { progress, limit ->
                        confirmDecrement(position, menuItem, progress, limit)
                    }, 0, 33
                )
            } else {
                // Raised before removal so that the trackProductClick in onClick, which runs right
                // after this method, sends the remove event.
                pendingCartEvent = true
                val removed = CartORM.removeItem(ctxActivity,
                    menuItem.id,
                    Util.createGson().toJson(menuItem),
                    menuItem.id,
                    Util.buildItemKey(menuItem, ""))
                // On success, the card is redrawn and its saved category section is removed under
                // the same key used when adding.
                if (removed) {
                    notifyItemChanged(bindingAdapterPosition)
                    clickListener(SearchNavAction.EmptyAction)
                    val cardName = UtilKt.buildItemKey(menuItem)
                    UtilKt.removePizzaCategorySection(
                        cardName,
                        menuItem.categoryName ?: MyApplication.getInstance().selectedOutletName,
                        "search card"
                    )
                } else {
                    // A failed removal sends no cart event; the dialog offers the cart screen
                    // instead.
                    pendingCartEvent = false
                    DialogUtil.showDefaultDialog(
                        ctxActivity,
                        context.resources.getString(R.string.reduce_quantity_header),
                        context.resources.getString(R.string.reduce_quantity_message),
                        context.resources.getString(R.string.text_yes),
                        context.resources.getString(R.string.text_no),
                        { progress, limit -> confirmRemove(position, menuItem, progress, limit) },
                        0,
                        33
                    )
                }
            }
        }

        /**
         * Both confirm handlers send NavToCart with the card position and the item.
         */
        private fun confirmRemove(position: Int, menuItem: MenuItemModel, progress: Int, limit: Int) {
            clickListener(SearchNavAction.NavToCart(position, menuItem))
        }

        private fun confirmDecrement(position: Int, menuItem: MenuItemModel, progress: Int, limit: Int) {
            clickListener(SearchNavAction.NavToCart(position, menuItem))
        }

        /**
         * Adds a scroll listener to one ingredient list. The getter and setter lambdas let the
         * listener read and write the holder flag for that list.
         */
        private fun setupEndReachedListener(
            rvIngredient: RecyclerView,
            getEndReached: () -> Boolean,
            setEndReached: (Boolean) -> Unit,
            screenName: String,
            scrollSection: String
        ) {
            rvIngredient.addOnScrollListener(SearchScrollListener(getEndReached, this@SearchViewHolder, screenName, scrollSection, setEndReached))
        }

        /**
         * Reports the end of an ingredient list once when scrolling stops there, and re-arms when
         * a later stop falls short of the end.
         */
        inner class SearchScrollListener(
            private val isEndReached: () -> Boolean,
            private val holder: SearchViewHolder,
            private val currentScreenName: String,
            private val scrollSection: String,
            private val setEndReached: (Boolean) -> Unit
        ) : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The ingredient lists must use a LinearLayoutManager, or this cast throws.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // The +1 turns the zero-based index into a count so it can be compared with
                    // itemCount. For example, with 5 pills and index 4 fully visible, 4 + 1 = 5
                    // equals itemCount, so the end has been reached. A NO_POSITION result is kept
                    // as it is.
                    val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                        .let { if (it == RecyclerView.NO_POSITION) it else it + 1 }
                    // When no item is completely visible, the flag is left unchanged.
                    if (lastVisibleItemPosition != RecyclerView.NO_POSITION) {
                        val adapter = recyclerView.adapter
                        // The first idle stop at the end reports and sets the flag, and further
                        // stops at the end report nothing. A stop short of the end, say at count 3
                        // of 5, clears the flag so the next arrival reports again.
                        if (adapter != null && lastVisibleItemPosition == adapter.itemCount) {
                            if (!isEndReached()) {
                                holder.openScrollTarget(recyclerView, currentScreenName, lastVisibleItemPosition, scrollSection)
                                setEndReached(true)
                            }
                        } else {
                            setEndReached(false)
                        }
                    }
                }
            }
        }

        private fun openScrollTarget(rvIngredient: RecyclerView?, currentScreenName: String, lastVisibleItemPosition: Int, scrollSection: String) {
            // Only lists whose tag holds the bound product report, and bind sets that tag only in
            // the pill variant. The card position is sent 1-based, so the first card gives "1".
            val menuItem = rvIngredient?.tag as? MenuItemModel ?: return
            clickListener(SearchNavAction.ActionSearchIngredientsScroll(menuItem, lastVisibleItemPosition, scrollSection, currentScreenName, (bindingAdapterPosition+1).toString()))
        }

        private fun loadProductImage(product: MenuItemModel?) {
            // A product media path takes precedence over image. A null product passes a null image
            // path.
            if(product?.productImageMediaPath != null) {
                Util.loadImage2(product.productImageMediaPath, binding.ivProduct)
            } else {
                Util.loadImage2(product?.image, binding.ivProduct)
            }
        }

        private fun bindVegIndicator(menuItem: MenuItemModel) {
            // Veg requires a productType other than 1, plus either both topping lists empty or no
            // non-veg topping added. A null topping list does not count as empty. For example, a
            // productType 2 item with a non-veg topping added gets the non-veg icon.
            val isVeg = (menuItem.productType != 1) && ((menuItem.addToppings?.isEmpty() == true && menuItem.replaceToppings?.isEmpty() == true) || !menuItem.isNonVegToppingAdded)
            val vegIcon = ContextCompat.getDrawable(context,if (isVeg) {
                R.drawable.ic_veg
            } else {
                R.drawable.ic_non_veg
            })
            // An ImageSpan draws its drawable at the drawable's bounds, so they are set to the
            // intrinsic size first.
            vegIcon?.setBounds(
                0, 0, vegIcon.intrinsicWidth, vegIcon.intrinsicHeight
            )
            // The icon replaces the first of the two leading spaces (span range 0 to 1), leaving
            // one space before the translated name.
            val span = SpannableString(
                "  " + menuItem.name.getTranslated()
            )
            span.setSpan(
                ImageSpan(vegIcon!!, ImageSpan.ALIGN_BASELINE), 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvProductName.text = span
        }

        /**
         * Fills every part of the card from the product and the current cart quantity. It runs on
         * each bind, including after the notifyItemChanged calls made by this holder's cart
         * actions.
         */
        @SuppressLint("SetTextI18n")
        fun bind(product: MenuItemModel) {

            // Read first because the quantity controls below and later tap handling depend on it.
            quantityInCart = MyApplication.getInstance().productQuantities?.get(product.id) ?: 0
            bindVegIndicator(product)
            loadProductImage(product)
            binding.tvProductDescription.text = product.description
            var topTagText: String? = null
            if(product.topLeftTag != null) {
                topTagText = product.topLeftTag.displayName
            }
            val priceText = product.getTotalPrice(product).toString()

            // The offer label is only updated when bogoDetails exists. Otherwise its visibility is
            // left as the layout or an earlier bind set it.
            if (config.bogoDetails != null) {
                if (config.bogoDetails.applicableProductsIds.contains(product.id)) {
                    com.Bralenor.utils.ViewUtils.showView(binding.tvBuyOneGetOneText)
                    binding.tvBuyOneGetOneText.text = config.bogoDetails.searchText
                }else{
                    com.Bralenor.utils.ViewUtils.hide(binding.tvBuyOneGetOneText)
                }
            }
            binding.layoutCta.run {
                tvPrice.text =  String.format(context.getString(R.string.rs_symbol_prefix), priceText)

                val priceSaving = UtilKt.getPriceSaving(product)
                if (priceSaving.first!!) {
                    tvOriginalPrice.visibility = View.VISIBLE
                    frameStrike.visibility = View.VISIBLE
                    tvOriginalPrice.text = String.format(
                        context.getString(R.string.rs_symbol_prefix),
                        if(product.isItemPizza) UtilKt.formatPrice(product.mOldPriceOfPizza) else product.originalPrice
                    )
                    // The Save text uses the second value of getPriceSaving, formatted with the
                    // same price prefix.
                    tvSavePrice.text = "Save ${String.format(context.getString(R.string.rs_symbol_prefix),priceSaving.second)}"
                } else {
                    tvOriginalPrice.visibility = View.GONE
                    frameStrike.visibility = View.GONE
                }
                tvSizeCrust.text = "${(product.getSelectedSizeName(product.selectedSizeId)).getTranslated()} | ${(product.getSelectedCrutName(product.selectedCrustId)).getTranslated()}"
                // A product already in the cart shows the quantity stepper instead of the add
                // button.
                if (quantityInCart > 0) {
                    btnAdd.visibility = View.GONE
                    llQty.visibility = View.VISIBLE
                    tvQty.text = quantityInCart.toString()
                } else {
                    btnAdd.visibility = View.VISIBLE
                    llQty.visibility = View.GONE
                }
            }
            if (product.isCustomizable) {
                // The toppings label comes from SpannableCache for the product's toppingInfoCount;
                // an empty label hides the view.
                val tToppingsLabel = SpannableCache.getSpannable(product.toppingInfoCount)
                binding.tvToppings.visibility = if (tToppingsLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.tvToppings.text = tToppingsLabel
                binding.ctvCustomized.text = if (product.customisedTagTitle.isNotNullOrEmpty()) product.customisedTagTitle else itemView.context.resources.getString(R.string.text_customized)
                binding.ctvNotCustomized.text = if (product.customiseTagTitle.isNotNullOrEmpty()) product.customiseTagTitle else itemView.context.resources.getString(R.string.text_customize)
                binding.tvCustomized.visibility = if (product.isPizzaCustomized) View.VISIBLE else View.GONE
                binding.tvNotCustomized.visibility = if (!product.isPizzaCustomized) View.VISIBLE else View.GONE
                // The current size and crust are captured as defaults only while no default crust
                // id is stored, so later binds do not overwrite them.
                if(product.defaultselectedCrustId.isNullOrEmpty()){
                    product.defaultselectedSizeId = product.selectedSizeId
                    product.defaultselectedCrustId = product.selectedCrustId
                }
            } else {
                binding.tvCustomized.visibility = View.GONE
                binding.tvNotCustomized.visibility = View.GONE
            }
            // The size and crust controls are shown only for pizzas.
            binding.layoutCta.grpCustomize.visibility = if(product.isItemPizza) View.VISIBLE else View.GONE
            bindProductTags(product)

            // Storing the product on both ingredient lists lets openScrollTarget read it. Other
            // variants clear the tags, which stops scroll reports.
            if (experimentVariant.isSameType(pillVariant)) {
                binding.layoutIngredients.rvIngredient1.tag = product
                binding.layoutIngredients.rvIngredient2.tag = product
            } else {
                binding.layoutIngredients.rvIngredient1.tag = null
                binding.layoutIngredients.rvIngredient2.tag = null
            }
            // The section position is sent 1-based and positionWithinSection as "-1". Pill taps go
            // straight to clickListener through searchClickListener.
            UtilKt.bindIngredientsOrPills(binding.layoutIngredients.tvIngredientText, binding.tvProductDescription, binding.layoutIngredients.rvIngredient1, binding.layoutIngredients.rvIngredient2, binding.layoutIngredients.fadingEdgeLayout, product, currentScreenName, sectionPosition = (bindingAdapterPosition+1).toString(), positionWithinSection = "-1", sectionName = "search", actionWidgetType = "", viewMore = true, initialMaxLines = 3, clickListener = null, searchClickListener = clickListener)

            // Text and pill colours are set after the ingredient helper has bound the views.
            binding.layoutIngredients.tvIngredientText.setTextColor(ContextCompat.getColor(context,R.color.dark_gray))
            (binding.layoutIngredients.rvIngredient1.adapter as? NextGenModuleAdapter)?.setColor(
                ContextCompat.getColor(context,R.color.dark_gray)
            )
            (binding.layoutIngredients.rvIngredient2.adapter as? NextGenModuleAdapter)?.setColor(
                ContextCompat.getColor(context,R.color.dark_gray)
            )
        }

        override fun onClick(v: View?) {
            val pos = bindingAdapterPosition
            // A tap on a holder that no longer has an adapter position is ignored, so products is
            // never indexed with NO_POSITION.
            if(pos == RecyclerView.NO_POSITION) {
                return
            }
            when (v?.id) {
                R.id.btnAdd -> {
                    addToCart(products[pos], pos)
                }

                R.id.ivQtyMinus -> {
                    // removeFromCart runs before tracking, so a pendingCartEvent it raised is seen
                    // by trackProductClick and the remove event is sent.
                    removeFromCart(products[pos], pos)
                    trackProductClick(query, products[pos].name, "Add-", products[pos].isCustomizable, pos, products[pos])
                }

                R.id.ivQtyPlus -> {
                    // The plus button follows the same path as the add button, including the
                    // navigation for customised pizzas.
                    addToCart(products[pos], pos)
                }

                R.id.tvSizeCrust -> {
                    openProductDetail(products[pos], "Crust&Size")
                    trackProductClick(query, products[pos].name, "Crust&Size", products[pos].isCustomizable, pos, products[pos])
                }

                R.id.tvCustomized,
                R.id.tvNotCustomized -> {
                    openProductDetail(products[pos], "Customise")
                    trackProductClick(query, products[pos].name, "Customise", products[pos].isCustomizable, pos, products[pos])
                }
                R.id.cvProduct -> {
                    // The card tap is tracked first. Pizzas go to customisation or add/edit, and
                    // other items go to their detail page.
                    trackProductClick(query, products[pos].name, "banner", products[pos].isCustomizable, pos, products[pos])
                    val menuItem = products[pos]
                    if(menuItem.isItemPizza) {
                        openProductDetail(menuItem, "banner")
                    } else {
                        clickListener(SearchNavAction.NavToNonCustomizableDetailPage(pos, menuItem, subCategory = "banner", sectionName = "Search"))
                    }
                }
            }
        }

        /**
         * Track single product click from the search screen
         */
        fun trackProductClick(
            query: String,
            category: String,
            subCategory: String,
            isCustomisable: Boolean,
            position: Int,
            menuItem: MenuItemModel
        ) {
            // Ingredient and topping lists are built before the try block, and passed on to the
            // cart event when one is sent.
            val ingredientData: ArrayList<String> = UtilKt.getHeroToppingNames(menuItem)
            val toppingsList: Pair<ArrayList<String>, ArrayList<String>>? = UtilKt.getToppingNamesByType(menuItem)
            val toppingInfo: ArrayList<String>? = toppingsList?.first
            val includedInfo: ArrayList<String>? = toppingsList?.second
            try {

                val event = JFlEvents.getInstance().generalEvents
                event.setClickAction("Click")
                event.setScreenCategory("search")
                event.setSearchSource("search bar")
                event.setSearchQuery(query)
                event.setClickCategory(category)
                event.setClickSubCategory(subCategory)
                // Positions are sent 1-based, so position 0 becomes "1".
                event.setPositionWithinSection((position+1).toString())
                // The top result is the first shown product, and the result count is the size of
                // the shown list.
                event.setTopResultName(products[0].name.lowercase(Locale.ROOT))
                event.setResultCount(products.size.toString())
                // Cart quantity comes from the application map, or "0" when absent.
                event.setCartQuantity(MyApplication.getInstance().productQuantities?.get(products[position].id)?.toString() ?: "0")
                event.setCurrentScreenName("nextgen search screen")
                event.setPreviousScreenName(MyApplication.getInstance().previousScreenName)
                event.setCustomisable(if (products[position].isCustomizable) "Yes" else "No")

                // Selected size, crust and topping names are only sent for Customise and
                // Crust&Size taps.
                if (subCategory.startsWith("Customise", ignoreCase = true) || subCategory.startsWith("Crust&Size", ignoreCase = true)) {
                    event.setSelectedSize(products[position].getSelectedSizeName(products[position].selectedSizeId).lowercase(Locale.ROOT))
                    event.setSelectedCrust(products[position].getSelectedCrutName(products[position].selectedCrustId).lowercase(Locale.ROOT))
                    event.setSelectedFilteredToppings(Util.getFilteredToppingNames(products[position].addToppings).toString().lowercase(Locale.ROOT))
                    event.setSelectedToppingNames(Util.getToppingNames(products[position].addToppings).toString().lowercase(Locale.ROOT))
                }
                event.setCustomisable(if (isCustomisable) "Yes" else "No")

                // Discount analytics keys, only sent for discounted products
                var discountPercentage: String? = null
                var priceBeforeDiscount: String? = null
                var priceAfterDiscount: String? = null
                val pair = UtilKt.getPriceSaving(products[position])
                val isDiscounted = pair.first
                if (isDiscounted!!) {
                    discountPercentage = pair.second
                    priceAfterDiscount = products[position].getTotalPrice(products[position]).toString()
                    priceBeforeDiscount =if (products[position].isItemPizza) UtilKt.formatPrice(products[position].mOldPriceOfPizza) else products[position].originalPrice

                    event.setPriceBeforeDiscount(priceBeforeDiscount ?: "")
                    event.setPriceAfterDiscount(priceAfterDiscount ?: "")
                    event.setDiscountPercentage(discountPercentage ?: "")
                }

                val productRating = products[position].productRating ?: ""
                val productRatingType = products[position].productRatingType ?: ""
                event.setProductRating(productRating)
                event.setProductRatingType(productRatingType)
                event.setIngredients(ingredientData)
                event.setToppingInfo(toppingInfo)
                event.setCheeseAndSauce(includedInfo)
                event.sendEvent("Click")

                // A cart event needs both the raised flag and an add or remove sub-category. For
                // example, "Add-" on an item with one cart line sends a remove event. An "Add-"
                // that opened the reduce dialog sends only the click.
                if(pendingCartEvent && (subCategory.startsWith("add+", ignoreCase = true) || subCategory.startsWith("add-", ignoreCase = true))) {
                    trackCartEvent(products[position], subCategory, "-1",
                        (position+1).toString(), ingredientData, toppingInfo, includedInfo
                    )
                }
                // Cleared after the click event so a later tap does not send a cart event left
                // over from this one.
                pendingCartEvent = false

            } catch (e: Exception) {
                // Errors are logged so a failed analytics call does not interrupt the tap handling
                // in onClick.
                DominosLog.logError("NextGenSearchAdapter", e.message)
            }
        }

    }
}
