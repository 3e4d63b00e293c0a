/*
 * Runs a full-screen customisation sheet for one menu item, where the user picks size, crust,
 * toppings and extra cheese, then adds, updates or returns the item. onCreate reads the extras
 * that companion create packs, fills in a default size and crust, and snapshots the item when
 * editing. It then hooks the view model observers and binds the views. Every size, crust, topping
 * or cheese handler mutates the shared menuItem in place and then calls updatePriceAndSummary, so
 * the price and summary text always come from that object. A coupon flow keyed on size ids "6" and
 * "7" can run a nudge sheet or save an offer to preferences before addItemToCart. addItemToCart
 * hands the item to the view model, sends analytics, and then either finishes with a result or
 * opens the combo builder.
 */
package com.Bralenor.activity.customization

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.ExtraCheeseFlags
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.customization.toppings.ReplaceToppingBottomSheetFragment
import com.Bralenor.activity.customization.toppings.ToppingsAdapter
import com.Bralenor.activity.customization.toppings.ToppingSectionsAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.NewItemClick
import com.Bralenor.activity.homenextgen.NextGenModuleAdapter
import com.Bralenor.collections.CollectionScreenViewData
import com.Bralenor.databinding.NextGenCustomizationBinding
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboBuilderActivity
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.edv.presentation.activity.NextGenEdvActivity
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.BaseToppings
import com.Bralenor.models.CrustModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.SizeModel
import com.Bralenor.nextGenCart.util.formatPriceString
import com.Bralenor.nextGenCart.util.setCollapsedStyle
import com.Bralenor.nextGenCart.util.setExpandedStyle
import com.Bralenor.utils.AppBarStateChangeListener
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StatusBarColorUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewMarginUtil
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.StatusBarUtil
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.Bralenor.utils.extension.toDisplayName
import com.Bralenor.utils.extension.toEventLabel
import com.Bralenor.utils.extensionFunctions.isSameType
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap

/**
 * Activity that owns the customisation UI; it is its own click listener for the close, reset,
 * product-name and add buttons and routes them by view id in onClick.
 */
class NextGenCustomizationActivity : BaseActivity(), View.OnClickListener {

    // ── Core menu item state ────────────────────────────────────────────────
    lateinit var menuItem: MenuItemModel
    /**
     * Gson JSON of menuItem taken in onCreate before any change; it is assigned only when
     * isItemUpdate is true and is read only on the update branch of addItemToCart.
     */
    lateinit var originalMenuItem: String
    /**
     * Checksum of the unedited item, set with originalMenuItem and passed with it to the cart
     * update calls so the existing cart line can be matched.
     */
    lateinit var originalItemCheckSum: String
    /**
     * Topping lists keyed by category id; the view model observer replaces the whole map, while
     * reset and the replace sheet mutate its entries in place, clearing replacedWith on the
     * entries under key 3.
     */
    var toppingsByCategory: HashMap<Int, ArrayList<BaseToppings>> = HashMap()
    /**
     * Topping emitted by the view model for the extra-cheese row; its toppingId is what
     * setExtraCheeseChecked adds to or removes from addToppings. It stays null until the first
     * emission.
     */
    var selectedTopping: BaseToppings? = null
    /**
     * Passed in only for combo entries; bindMenuItem compares its price with this item's price to
     * derive sizePriceDifference.
     */
    private var lowestPricePizza: MenuItemModel? = null

    // ── Price / size helpers ────────────────────────────────────────────────
    private var crustPriceDifference = 0.0
    /**
     * Extra cost of this item over the lowest-priced combo pizza, computed once in bindMenuItem;
     * it is handed to SizeListAdapter and added into the combo extra price together with
     * crustPriceDifference and topping cost.
     */
    private var sizePriceDifference = 0.0
    /**
     * Filled at the end of onCreate from the initial selection and passed as-is to every click and
     * add-to-cart analytics call.
     */
    var selectedSizeName = ""
    var selectedCrustName = ""

    // ── Edit mode ───────────────────────────────────────────────────────────
    private var isItemUpdate = false

    // ── Entry point / intent args ───────────────────────────────────────────
    private var query: String? = null
    /**
     * Intent extras read in onCreate; they only feed analytics, the chosen screen name and the
     * cart routing in addItemToCart.
     */
    private var subCategory: String? = null
    private var sectionName: String = ""
    /**
     * Stays -1 when the caller sends no CUSTOMISED_COUNT extra.
     */
    private var customisedCount: Int = -1
    var fromScreen: String = ""
    /**
     * The "-1" defaults are replaced in onCreate by "" when the extra is absent, so after onCreate
     * a missing position reads as an empty string.
     */
    private var sectionPosition: String = "-1"
    private var positionWithinSection: String = "-1"
    /**
     * A non-empty comboId switches screen names, analytics and image loading to the combo path and
     * can launch the combo builder after add-to-cart.
     */
    private var comboId: String? = null
    private var collectionSet: String? = null
    private var collectionCategory: String? = null

    // ── Coupon state ────────────────────────────────────────────────────────
    private var mediumCouponConfig: BaseConfigResponse.MediumToRegularCouponConfig? = null
    /**
     * Item ids parsed from the config's comma-separated excludePizza; an item whose id is in this
     * list never gets the coupon nudge or auto-apply.
     */
    private var excludedPizzaIds: List<String>? = null
    /**
     * Set when the user closes the coupon sheet without accepting; after that, size taps and
     * add-to-cart stop showing the nudge for size "6".
     */
    private var isCouponNudgeDeclined = false
    /**
     * True once the coupon is applied via the sheet or applyMediumCoupon; cleared only when the
     * combo path picks a size other than "7".
     */
    private var isCouponApplied = false
    /**
     * Recomputed on each setupSizes call and reported with every customisation event.
     */
    private var isSizeCouponEligible = false

    // ── Extra cheese state ──────────────────────────────────────────────────
    private var isExtraCheeseAdded = false
    /**
     * UI-facing flag that only updateExtraCheese writes; the cheese row click reads it to decide
     * the next toggle state.
     */
    private var isExtraCheeseSelected = false

    // ── Non-veg flag ────────────────────────────────────────────────────────
    private var hasNonVegTopping = false

    // ── Scroll reach flags ──────────────────────────────────────────────────
    private var isToppingsEndReached = false
    /**
     * One-way latches, one per ingredient list; once a list has been scrolled to its last item,
     * its scroll events stop being tracked for the life of the screen.
     */
    private var isCheeseEndReached = false

    // ── Colors ──────────────────────────────────────────────────────────────
    val charcoalGreyColor by lazy{ContextCompat.getColor(this, com.bralenor.srilanka.R.color.charcoal_grey)}
    /**
     * Lazy so the colours are resolved after the Activity is attached to a context, not during
     * construction.
     */
    val slateGrayColor by lazy { ContextCompat.getColor(this, com.bralenor.srilanka.R.color.slate_gray) }
    val whiteColor by lazy{ContextCompat.getColor(this, com.bralenor.srilanka.R.color.colorWhite)}

    // ── Experiment flags ────────────────────────────────────────────────────
    val xLabsExperiment: XLabsState.IngredientsVariant = XLabsImplementation.getInstance().ingredientsHomeVariant
    /**
     * Reference variants compared against xLabsExperiment to pick the pill layout (two ingredient
     * lists with scroll tracking) or the text layout.
     */
    private var nghPillExperiment: XLabsState.IngredientsVariant = XLabsState.IngredientsVariant.NGH_INGREDIENTS_PILL
    private var nghTextExperiment: XLabsState.IngredientsVariant = XLabsState.IngredientsVariant.NGH_INGREDIENTS_TEXT

    /**
     * Inflated on first access, which is setContentView in onCreate; every view access in this
     * class goes through this one instance.
     */
    val binding: NextGenCustomizationBinding by lazy {
        NextGenCustomizationBinding.inflate(
            LayoutInflater.from(this)
        )
    }
    /**
     * Scoped to this Activity by viewModels(), so it is created lazily on first use and kept
     * across configuration changes.
     */
    private val viewModel: NextGenCustomizationViewModel by viewModels()


    /**
     * Log tag used when deserialising or analytics calls throw.
     */
    private val screenTag = "NextGenCustomisationActivity"
    /**
     * One-element array handed to SizeListAdapter alongside the size list.
     */
    private val defaultSelection = arrayOf("")

    // ── Derived coupon eligibility flags ────────────────────────────────────
    private val isMediumCouponEnabled: Boolean = UtilKt.isSavedLocationDisabled()
    /**
     * Both coupon gates are read once when the Activity is constructed: the medium nudge follows
     * isSavedLocationDisabled and the combo auto-apply follows isTestingMode.
     */
    private val isComboCouponEnabled: Boolean = UtilKt.isTestingMode()

    // Builds the correct screen-view name for the current context
    private fun buildScreenName(): String = when {
        // Order matters: a combo entry wins even when fromScreen is "Search" or the collection
        // landing screen.
        comboId.isNotNullOrEmpty() -> "nextgen combo customisation screen"
        fromScreen == "Search" -> "nextgen search customisation screen"
        fromScreen == "nextgen collection landing screen" -> "nextgen collection customisation screen"
        else -> "nextgen customisation screen"
    }

    // ── Price and summary ────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    private fun updatePriceAndSummary() {
        // Summary line reads "Size | Crust", for example "Regular | Thin", using the names looked
        // up from the currently selected ids.
        binding.tvCrustSize.text =
            "${Util.toTitleCase(menuItem.getSelectedSizeName(menuItem.selectedSizeId))} | ${
                Util.getCrustName(
                    this,
                    menuItem.getSelectedCrutName(menuItem.selectedCrustId),
                )
            }"
        // Returns a pair: first is the readable topping-change text, second is whether any change
        // adds a non-veg topping.
        val toppingsValue = UtilKt.describeToppingChanges(menuItem,this)
        binding.tvToppings.text =toppingsValue.first.trim()
        // The check is on the untrimmed text, so whitespace-only text still shows the view with an
        // empty trimmed value.
        binding.tvToppings.visibility =
            if (toppingsValue.first.isEmpty()) View.GONE else View.VISIBLE
        // Kept for the add, update and EDV save calls, which take it as an argument.
        hasNonVegTopping = toppingsValue.second
        updateProductTypeIcon(menuItem)
        // Recomputes the price and add/update button for the new selection.
        updatePriceLabels()
    }

    /**
     * Redraws the price area and the action button from menuItem, isItemUpdate and the two price
     * differences; it has no other inputs.
     */
    private fun updatePriceLabels() {
        // Combo entries show only what the customisation costs on top of the combo, plus the
        // struck-out original price, instead of the full price.
        if (fromScreen == "Combo") {
            ViewUtils.visible(binding.ctvCustomizationPriceComboExtra)
            ViewUtils.visible(binding.ctvCustomizationPriceComboStrike)
            ViewUtils.gone(binding.ctvCustomizationPrice)
            // Pizzas use the stored old pizza price, other items their originalPrice, and 0.0 when
            // that is null.
            val originalPrice = if (menuItem.isItemPizza()) menuItem.mOldPriceOfPizza.toDouble()
            else menuItem.originalPrice?.toDouble() ?: 0.0
            // For example 60 of toppings plus a crust difference of 30 and a size difference of 0
            // gives 90, shown formatted; any result of 0 or below is shown as 0.
            val extraPrice =
                menuItem.addedTotalToppingsPrice + crustPriceDifference + sizePriceDifference
            binding.ctvCustomizationPriceComboExtra.text = String.format(
                getString(com.bralenor.srilanka.R.string.rs_symbol_prefix),
                if (extraPrice > 0) (UtilKt.formatAmount(extraPrice) ?: "0").formatPriceString()
                else 0,
            )
            // The struck-out price shows 0 when the original price is not positive.
            binding.ctvCustomizationPriceComboStrike.text = String.format(
                getString(com.bralenor.srilanka.R.string.rs_symbol_prefix),
                if (originalPrice > 0) UtilKt.formatAmount(originalPrice) else 0,
            )
        } else {
            ViewUtils.gone(binding.ctvCustomizationPriceComboExtra)
            ViewUtils.gone(binding.ctvCustomizationPriceComboStrike)
            // Outside combos the label is the item's full total, including size, crust and
            // toppings.
            binding.ctvCustomizationPrice.text = String.format(
                getString(com.bralenor.srilanka.R.string.rs_symbol_prefix),
                menuItem.getTotalPrice(menuItem).toString(),
            )
        }

        // Reads "Update" when editing an existing cart line and "Add" otherwise.
        binding.ctvCustomizationType.text = if (isItemUpdate)
            Util.toTitleCase(getString(com.bralenor.srilanka.R.string.btn_text_update)).toString()
        else
            Util.toTitleCase(getString(com.bralenor.srilanka.R.string.button_text_add)).toString()

        // The plus icon appears only in add mode; update mode clears all compound drawables.
        if (isItemUpdate) {
            binding.ctvCustomizationType.setCompoundDrawablesWithIntrinsicBounds(
                null, null, null, null,
            )
        } else {
            binding.ctvCustomizationType.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(
                    binding.ctvCustomizationType.context,
                    com.bralenor.srilanka.R.drawable.ic_plus_white,
                ),
                null,
            )
        }

        // Reset is offered only while the model reports that toppings have changed.
        binding.tvResetCustomization.visibility =
            if (menuItem.isToppingUpdated) View.VISIBLE else View.GONE
    }

    // ── Observers ────────────────────────────────────────────────────────────

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Each new topping map rebuilds the topping adapter and sends another product-view event,
        // so a second emission sends a second event.
        viewModel.getToppingsByTypeLiveData().observe(this) { categoryToToppingMap ->
            toppingsByCategory = categoryToToppingMap
            setupToppings()
            trackProductView()
        }
        // This emission carries the BaseToppings used for the extra-cheese row; it is stored
        // before the visibility check so the cheese toggle can use it.
        viewModel.getCartItemCountLiveData().observe(this) { topping ->
            selectedTopping = topping
            // The cheese row needs an eligible source screen, the new-cheese flag and
            // extraCheeseInfo on the item; otherwise it is hidden.
            if (UtilKt.isEligibleScreen(fromScreen) &&
                ExtraCheeseFlags.isShowCheeseNew() &&
                menuItem.extraCheeseInfo != null
            ) {
                binding.layoutCustomization.llExtraCheeseNewV2.visibility = View.VISIBLE
                // The price is looked up for the currently selected size id, falling back to "0"
                // when that size has no price.
                binding.layoutCustomization.layoutExtraCheese.tvExtraCheesePrice.text =
                    "+ ${
                        String.format(
                            getString(com.bralenor.srilanka.R.string.rs_symbol_prefix),
                            (topping.getPriceBySize(menuItem.selectedSizeId) ?: "0").formatPriceString(),
                        )
                    }"
                // Restores the row to the topping's own selected state, for example when editing
                // an item that already has cheese.
                updateExtraCheese(topping.isSelected)
            } else {
                binding.layoutCustomization.llExtraCheeseNewV2.visibility = View.GONE
            }
        }
    }

    // ── Setup ────────────────────────────────────────────────────────────────

    private fun setupListeners() {
        // All six views route to onClick; the cheese row gets its own lambda instead.
        binding.ivCloseCustomization.setOnClickListener(this)
        binding.ivToolbarClose.setOnClickListener(this)
        binding.icCloseOuter.setOnClickListener(this)
        binding.tvProductName.setOnClickListener(this)
        binding.tvResetCustomization.setOnClickListener(this)
        binding.flAddToCart.setOnClickListener(this)
        // setExtraCheeseChecked does not touch isExtraCheeseSelected, so both calls get the same
        // negated value; updateExtraCheese then stores it, flipping the row for the next tap.
        binding.layoutCustomization.layoutExtraCheese.clExtraCheese.setOnClickListener {
            setExtraCheeseChecked(!isExtraCheeseSelected)
            updateExtraCheese(!isExtraCheeseSelected)
        }

        // Scroll tracking exists only for the pill variant, where the two ingredient RecyclerViews
        // are shown.
        if (xLabsExperiment.isSameType(nghPillExperiment)) {
            addIngredientScrollListener(
                binding.layoutIngredients.rvIngredient1,
                { isToppingsEndReached },
                { isToppingsEndReached = it },
                buildScreenName(),
                "toppings",
            )
            addIngredientScrollListener(
                binding.layoutIngredients.rvIngredient2,
                { isCheeseEndReached },
                { isCheeseEndReached = it },
                buildScreenName(),
                "cheese and sauce",
            )
        }
    }

    /**
     * Adds a listener that reports how far an ingredient list was scrolled; the flag is passed as
     * a getter and setter pair because a Boolean field cannot be passed by reference.
     */
    private fun addIngredientScrollListener(
        recyclerView: RecyclerView,
        isEndReached: () -> Boolean,
        setEndReached: (Boolean) -> Unit,
        currentScreenName: String,
        scrollSection: String,
    ) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Lists that do not use a LinearLayoutManager are not tracked.
                val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisibleItemPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
                // Stops once the latch is set or when no item is visible, such as before the list
                // has any items.
                if (isEndReached() ||
                    lastVisibleItemPosition == RecyclerView.NO_POSITION
                ) {
                    return
                }
                // Sends one event for every scroll-state change until the end is reached, each
                // carrying the last visible position.
                trackIngredientScroll(
                    recyclerView,
                    currentScreenName,
                    lastVisibleItemPosition,
                    scrollSection,
                )
                // With itemCount 8, reaching position 7 sets the latch, so later scrolls of that
                // list send nothing more.
                if (lastVisibleItemPosition >= linearLayoutManager.itemCount - 1) {
                    setEndReached(true)
                }
            }
        })
    }

    /**
     * Sends the scroll event only when the list carries a MenuItemModel tag; bindMenuItem sets
     * that tag only in the pill variant, so other variants send nothing.
     */
    internal fun trackIngredientScroll(
        recyclerView: RecyclerView?,
        currentScreenName: String,
        pos: Int,
        scrollSection: String,
    ) {
        val taggedItem = recyclerView?.tag as? MenuItemModel ?: return
        viewModel.pushIngredientsScrollEvent(
            taggedItem,
            pos,
            scrollSection,
            currentScreenName,
            positionWithinSection,
        )
    }

    /**
     * Rebuilds the crust adapter for the given size; it is called again on each size change, so
     * the crust prices always match the current size.
     */
    private fun setupCrusts(selectedSizeId: String) {
        val crustList = menuItem.getCrustBySizeId(selectedSizeId)
        // Preselects the crust matching menuItem.selectedCrustId within this size's list, or else
        // the first of all the item's crusts.
        binding.layoutCustomization.rvCrust.adapter = CrustAdapter(
            { crust: CrustModel, _: Int, basePrice: Double ->
                onCrustSelected(crust, basePrice)
            },
            crustList.firstOrNull { it.crustId == menuItem.selectedCrustId }
                ?: menuItem.crust.first(),
            fromScreen,
            UtilKt.isEligibleScreen(fromScreen),
            { handleHomeAction(it) },
        ).apply {
            setCrustList(crustList)
            // The adapter reports a crust price difference directly; storing it and redrawing the
            // labels keeps the combo extra price in step.
            setPriceUpdateCallback {
                crustPriceDifference = it
                updatePriceLabels()
            }
        }
    }

    /**
     * Applies a crust pick: stores the difference from the base price, records the crust id,
     * rebuilds sizes for that crust, and redraws the summary.
     */
    private fun onCrustSelected(crustModel: CrustModel, crustBasePrice: Double) {
        // For example a crust price of 250 against a base of 200 gives 50; a null crust price
        // counts as 0.0, so the difference becomes minus the base price.
        crustPriceDifference = (crustModel.price?.toDouble() ?: 0.0) - crustBasePrice
        menuItem.selectedCrustId = crustModel.getCrustId()
        // Sizes depend on the crust, so the size list is rebuilt after the crust id has been
        // stored.
        setupSizes(crustModel.getCrustId())
        updatePriceAndSummary()
        viewModel.sendCustomisationClickEvent(
            null,
            crustModel.name?.lowercase() ?: "",
            null,
            selectedSizeName,
            selectedCrustName,
            buildScreenName(),
        )
    }

    /**
     * Rebuilds the size list for a crust, wires the coupon logic into size taps, and recomputes
     * isSizeCouponEligible.
     */
    private fun setupSizes(selectedCrust: String) {
        val isNgh = UtilKt.isEligibleScreen(fromScreen)
        // Eligible screens with the new-size flag lay sizes out horizontally; all other cases
        // stack them vertically.
        val layoutManager = if (isNgh && ExtraCheeseFlags.isShowSizeNew()) {
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        } else {
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
        binding.layoutCustomization.rvSize.layoutManager = layoutManager
        val rvSize = binding.layoutCustomization.rvSize

        // The size-tap callback: it can show the coupon nudge, then applies the size, and finally
        // handles combo coupon state and analytics.
        val sizesAdapter = SizeListAdapter(
            { size: SizeModel, _: Int, isEligible: Boolean, isDisabled: Boolean ->
                if (isMediumCouponEnabled && isEligible && mediumCouponConfig != null &&
                    !mediumCouponConfig?.couponCode.isNullOrEmpty() &&
                    (excludedPizzaIds.isNullOrEmpty() || !excludedPizzaIds!!.contains(menuItem.id)) &&
                    !isCouponNudgeDeclined
                ) {
                    // The nudge is shown without an add-to-cart follow-up, so accepting it only
                    // switches the size to "7".
                    showMediumSizeCouponSheet(false)
                } else if (isDisabled) {
                    showMediumSizeCouponSheet(false)
                }

                // The size id must be stored before the crust and topping adapters are rebuilt,
                // because both read menuItem.selectedSizeId.
                menuItem.selectedSizeId = size.getSizeId()
                setupCrusts(size.getSizeId())
                setupToppings()
                updatePriceAndSummary()

                // On the combo-coupon path, choosing size "7" auto-applies the coupon; any other
                // size clears the saved deal id and offer from preferences and unmarks the coupon.
                if (isComboCouponEnabled && !isDisabled && mediumCouponConfig != null &&
                    !mediumCouponConfig?.couponCode.isNullOrEmpty() &&
                    (excludedPizzaIds.isNullOrEmpty() || !excludedPizzaIds!!.contains(menuItem.id))
                ) {
                    if (menuItem.selectedSizeId == "7") {
                        applyMediumCoupon(false)
                    } else {
                        PrefUtil.putString(rvSize.context, "pref_selected_deal_id", "")
                        PrefUtil.remove(rvSize.context, "pref_selected_offer")
                        isCouponApplied = false
                    }
                }

                // Size name is lowercased for the event; crust and topping slots are null for a
                // size tap.
                viewModel.sendCustomisationClickEvent(
                    size.name?.lowercase() ?: "",
                    null,
                    null,
                    selectedSizeName,
                    selectedCrustName,
                    buildScreenName(),
                )
            },
            menuItem.selectedSizeId,
            fromScreen,
            defaultSelection,
            sizePriceDifference,
            isNgh,
            { handleHomeAction(it) },
        )

        // Sizes offered for the chosen crust; the list is read before the coupon eligibility check
        // below.
        val sizeModelList: ArrayList<SizeModel> = menuItem.getSizeByCrustId(selectedCrust, true)
        // On eligible screens with the new-size flag, the adapter sorts and removes duplicate
        // sizes before the list is shown.
        if (UtilKt.isEligibleScreen(fromScreen) && ExtraCheeseFlags.isShowSizeNew()) {
            sizesAdapter.sortAndDedupeSizes(sizeModelList)
        }
        // The data is loaded before the adapter is attached at the end of this method.
        sizesAdapter.updateData(menuItem.id, sizeModelList)
        // The coupon needs both size ids "6" and "7" to be offered
        isSizeCouponEligible =
            isMediumCouponEnabled &&
            sizeModelList.filter { it.getSizeId() == "6" || it.getSizeId() == "7" }.size >= 2 &&
            mediumCouponConfig != null &&
            !mediumCouponConfig?.couponCode.isNullOrEmpty() &&
            (excludedPizzaIds.isNullOrEmpty() || !excludedPizzaIds!!.contains(menuItem.id))
        rvSize.adapter = sizesAdapter
    }

    /**
     * Rebuilds the topping adapter from the current map and size id; size changes call it so
     * topping prices follow the size.
     */
    private fun setupToppings() {
        binding.layoutCustomization.rvToppings.adapter = ToppingSectionsAdapter(
            { data: ToppingsAdapter.ToppingClickEvent ->
                when (data) {
                    is ToppingsAdapter.ToppingClickEvent.Normal -> {
                        // A topping that is both a default and a replace target cannot be toggled;
                        // the dialog's OK deselects it again in the adapter.
                        val topping: BaseToppings = data.topping
                        val replaceToppings = menuItem.replaceToppings
                        val defaultToppings = menuItem.defaultToppings
                        if (replaceToppings?.contains(topping.toppingId) == true &&
                            defaultToppings?.contains(topping.toppingId) == true
                        ) {
                            DialogUtil.showDialog(
                                this@NextGenCustomizationActivity,
                                this@NextGenCustomizationActivity.getResources().getString(com.bralenor.srilanka.R.string.text_error),
                                this@NextGenCustomizationActivity.getResources()
                                    .getString(com.bralenor.srilanka.R.string.error_message_topping),
                                this@NextGenCustomizationActivity.getResources()
                                    .getString(com.bralenor.srilanka.R.string.text_ok),
                                "",
                                { _, _ ->
                                    (binding.layoutCustomization.rvToppings.adapter as ToppingSectionsAdapter)
                                        .deselectTopping(data.position, topping)
                                },
                                0,
                                0,
                            )
                        } else {
                            // Toggles the topping id: a null list is created with it, a missing id
                            // is added, and a present id is removed, so tapping twice leaves the
                            // list as it was.
                            if (menuItem.addToppings == null) {
                                menuItem.addToppings = ArrayList()
                                menuItem.addToppings.add(topping.toppingId)
                            } else if (!menuItem.addToppings.contains(topping.toppingId)) {
                                menuItem.addToppings.add(topping.toppingId)
                            } else {
                                menuItem.addToppings.remove(topping.toppingId)
                            }
                        }
                        // Redraws after every tap, including the blocked case, where the lists are
                        // unchanged.
                        updatePriceAndSummary()
                        // Select or Unselect follows the adapter's isSelected on the tapped
                        // topping, not the list membership above.
                        viewModel.sendCustomisationClickEvent(
                            null, null, topping.toppingId, selectedSizeName,
                            selectedCrustName, buildScreenName(),
                            if (data.topping.isSelected) "Select" else "Unselect",
                        )
                    }

                    is ToppingsAdapter.ToppingClickEvent.Default -> showReplaceToppingSheet(data.topping)
                    is ToppingsAdapter.ToppingClickEvent.Idle -> {
                        // An Idle event drops any replacement, clearing both the replace and
                        // delete lists before the redraw.
                        menuItem.replaceToppings?.clear()
                        menuItem.deleteToppings?.clear()
                        updatePriceLabels()
                        updatePriceAndSummary()
                    }

                    else -> Unit
                }
            },
            toppingsByCategory,
            false,
            menuItem.selectedSizeId,
            isNonVegItem = menuItem.isItemNonVeg,
            isComeFromNewCatalogScreen = UtilKt.isEligibleScreen(fromScreen),
        )
    }

    // ── Event handlers ───────────────────────────────────────────────────────

    private fun handleHomeAction(action: NewItemClick) {
        // Handles crust and size taps from the newer item layouts; any other click type is
        // ignored.
        when (action) {
            is NewItemClick.NewCrustItemClick -> {
                // Runs the same crust logic as the adapter callback and then moves the adapter's
                // own selection to the tapped crust.
                onCrustSelected(action.crustModel, action.crustBasePrice)
                (binding.layoutCustomization.rvCrust.adapter as CrustAdapter)
                    .updateSelectedCrust(action.crustModel)
            }

            is NewItemClick.NewSizeItemClick -> {
                // Sets the size, moves the adapter selection, scrolls the tapped size to the start
                // of the list, then rebuilds crusts and toppings and redraws.
                menuItem.selectedSizeId = action.sizeModel.getSizeId()
                (binding.layoutCustomization.rvSize.adapter as SizeListAdapter)
                    .selectSize(action.sizeModel.getSizeId())
                (binding.layoutCustomization.rvSize.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(action.position, 0)
                setupCrusts(action.sizeModel.getSizeId())
                setupToppings()
                updatePriceAndSummary()
                viewModel.sendCustomisationClickEvent(
                    action.sizeModel.name?.lowercase() ?: "",
                    null,
                    null,
                    selectedSizeName,
                    selectedCrustName,
                    buildScreenName(),
                )
            }

            else -> Unit
        }
    }

    /**
     * Shows the medium-to-regular coupon sheet; its callback reports whether the coupon was
     * accepted and whether the sheet came from add-to-cart.
     */
    private fun showMediumSizeCouponSheet(isFromAddToCart: Boolean) {
        MediumSizeCouponBottomSheetFragment.create(
            { applyDefaultCoupon: Boolean, isAddToCart: Boolean ->
                if (applyDefaultCoupon) {
                    // Accepting forces size "7", rebuilding crusts and toppings for it before the
                    // size adapter is told to reselect and redraw.
                    menuItem.selectedSizeId = "7"
                    setupCrusts("7")
                    setupToppings()
                    this.updatePriceAndSummary()
                    (binding.layoutCustomization.rvSize.adapter as SizeListAdapter).apply {
                        this.selectSize("7")
                        this.notifyDataSetChanged()
                    }
                    // The toast text depends on whether the sheet was opened from add-to-cart.
                    isCouponApplied = true
                    if (isAddToCart) {
                        Util.showToast(
                            this, resources.getString(com.bralenor.srilanka.R.string.default_nudge_message_2),
                            1,
                        )
                    } else {
                        Util.showToast(
                            this, resources.getString(com.bralenor.srilanka.R.string.default_nudge_message),
                            1,
                        )
                    }
                } else {
                    // Declining stops the nudge from reappearing on later size taps and
                    // add-to-cart taps.
                    isCouponNudgeDeclined = true
                }
                // From add-to-cart, the item is added whether the coupon was accepted or declined.
                if (isAddToCart) addItemToCart()
            },
            menuItem,
            isFromAddToCart,
            sectionName,
            sectionPosition,
            positionWithinSection,
        ).show(supportFragmentManager, "MediumSizeCouponBottomSheetFragment")
    }

    /**
     * With a coupon config present, builds an offer from it and saves the coupon code and the
     * offer JSON in preferences for later steps to read; with no config it does nothing.
     */
    private fun applyMediumCoupon(isAddToCart: Boolean) {
        if (mediumCouponConfig != null) {
            viewModel.pushMediumSizeClickEvent(
                menuItem,
                sectionName,
                sectionPosition,
                positionWithinSection,
                mediumCouponConfig,
                "medium coupon auto applied",
            )
            // The offer is flagged as a medium-to-regular coupon.
            val offer = OffersResponseData()
            val config = mediumCouponConfig
            offer.couponCode = config?.couponCode
            offer.description = config?.couponDescription
            offer.title = config?.couponTitle
            offer.isMediumToRegularCoupon = true
            val couponCode = config?.couponCode
            offer.couponCode = couponCode
            // Two preference keys are written: the deal id gets the bare coupon code and the offer
            // gets the full Gson JSON.
            PrefUtil.putString(this, "pref_selected_deal_id", couponCode)
            PrefUtil.putString(this, "pref_selected_offer", Util.getGson().toJson(offer))
            // Toast text depends on whether this runs during add-to-cart.
            isCouponApplied = true
            if (isAddToCart) {
                Util.showToast(
                    this, getResources().getString(com.bralenor.srilanka.R.string.default_nudge_message_2),
                    1,
                )
            } else {
                Util.showToast(
                    this, getResources().getString(com.bralenor.srilanka.R.string.default_nudge_message),
                    1,
                )
            }
        }
    }

    /**
     * Opens the sheet for replacing default topping b; only one replacement is kept at a time.
     */
    private fun showReplaceToppingSheet(b: BaseToppings) {
        ReplaceToppingBottomSheetFragment.newInstance(
            { replacedTopping: BaseToppings ->
                val toppingsAdapter = binding.layoutCustomization.rvToppings.adapter as ToppingSectionsAdapter
                // Clears every replacedWith label under key 3 first, so only b shows a replacement
                // after the refresh.
                toppingsByCategory[3]?.forEach { it.replacedWith = "" }
                b.replacedWith = replacedTopping.name
                toppingsAdapter.refreshAfterReplace(true)
                // Lists that are null or empty are swapped for new ones, then both are cleared, so
                // each ends up holding exactly one id: the new topping in replaceToppings and b in
                // deleteToppings.
                if (menuItem.replaceToppings.isNullOrEmpty()) menuItem.replaceToppings = ArrayList()
                if (menuItem.deleteToppings.isNullOrEmpty()) menuItem.deleteToppings = ArrayList()
                menuItem.replaceToppings?.clear()
                menuItem.deleteToppings?.clear()
                menuItem.replaceToppings?.add(replacedTopping.toppingId)
                menuItem.deleteToppings?.add(b.toppingId)
                updatePriceAndSummary()
            },
            b,
            menuItem,
            toppingsByCategory,
        ).show(supportFragmentManager, "ReplaceToppingBottomSheetFragment")
    }

    // ── Add to cart ──────────────────────────────────────────────────────────

    private fun addItemToCart() {
        // Edit mode: logs an "Update" event, then replaces the existing cart line using the
        // snapshot and checksum taken in onCreate.
        if (isItemUpdate) {
            viewModel.sendCustomisationEvent(
                sectionName,
                subCategory.orEmpty(),
                query.orEmpty(),
                "Update",
                customisedCount,
                positionWithinSection,
                sectionPosition,
                isExtraCheeseAdded,
                menuItem,
                fromScreen,
                mediumCouponConfig,
                isCouponApplied,
                isSizeCouponEligible,
                collectionSet,
                collectionCategory,
            )
            // Edits opened from the cart screen update the cart line; edits from every other
            // source go through the combo replacement call with comboId.
            if (fromScreen == "NEXT_GEN_CART_ACTIVITY") {
                viewModel.updateCartItem(
                    this, menuItem, originalMenuItem, originalItemCheckSum,
                    isExtraCheeseAdded, hasNonVegTopping,
                )
            } else {
                viewModel.replaceComboCartItem(
                    this, menuItem, originalMenuItem,
                    originalItemCheckSum, isExtraCheeseAdded, hasNonVegTopping, comboId,
                )
            }
            // The snapshot is parsed back into a model off the main thread so the update event can
            // compare old and new items; any exception is logged under screenTag and does not stop
            // the flow.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val oldItem = Util.getGson().fromJson(originalMenuItem, MenuItemModel::class.java)
                    UtilKt.trackItemUpdateEvent(oldItem, menuItem, false)
                } catch (e: Exception) {
                    DominosLog.logError(screenTag, e.message)
                }
            }
        } else {
            // New item: logs an "Add+" event and adds the item with the current cheese and non-veg
            // flags.
            viewModel.sendCustomisationEvent(
                sectionName,
                subCategory.orEmpty(),
                query.orEmpty(),
                "Add+",
                customisedCount,
                positionWithinSection,
                sectionPosition,
                isExtraCheeseAdded,
                menuItem,
                fromScreen,
                mediumCouponConfig,
                isCouponApplied,
                isSizeCouponEligible,
                collectionSet,
                collectionCategory,
            )
            viewModel.addItemToCart(
                applicationContext,
                menuItem,
                isExtraCheeseAdded,
                hasNonVegTopping,
                fromScreen,
            )
            // Category falls back to the application's categoryName; if both are null, the !!
            // throws.
            UtilKt.trackCartValueAdded(
                UtilKt.buildItemKey(menuItem),
                (menuItem.categoryName ?: MyApplication.getInstance().categoryName)!!,
                sectionName.toEventLabel(),
            )
        }

        // Combo entries report add-to-cart through ComboAnalytics. Every other entry uses the
        // view model.
        if (comboId.isNullOrEmpty()) {
            // The screen name is chosen here without the combo case, since this branch runs only
            // when comboId is empty.
            viewModel.pushNghCustomisationEvent(
                sectionName,
                menuItem,
                selectedSizeName,
                selectedCrustName,
                menuItem.getTotalPrice(menuItem),
                when (fromScreen) {
                    "Search" -> "nextgen search customisation screen"
                    "nextgen collection landing screen" -> "nextgen collection customisation screen"
                    else -> "nextgen customisation screen"
                },
                collectionSet,
                collectionCategory
            )
        } else {
            ComboAnalytics.sendCustomisationEvent(
                sectionName, menuItem, selectedSizeName,
                selectedCrustName, menuItem.getTotalPrice(menuItem), "nextgen combo customisation screen",
            )
        }

        // Records the entry screen before leaving so the next screen's events carry it.
        updateAnalyticsScreenName()

        // Combo entries whose config has no or zero comboProductScreenTime go straight into the
        // combo builder with this item; all other cases return RESULT_OK to the caller.
        val response = Util.getBaseConfigResponse(MyApplication.getInstance())
        if (!comboId.isNullOrEmpty() &&
            (response?.comboProductScreenTime == null || response.comboProductScreenTime == 0L)
        ) {
            startActivity(
                Intent(this, NextGenDynamicComboBuilderActivity::class.java)
                    .putExtra("MENU_ITEM_MODEL", menuItem)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP),
            )
            // CLEAR_TOP with SINGLE_TOP returns to an existing builder instance if one is on the
            // stack, and this screen then closes.
            finish()
        } else {
            // The caller reads IS_ITEM_UPDATE to tell an edit from a new
            // add.
            setResult(RESULT_OK, Intent().putExtra("IS_ITEM_UPDATE", isItemUpdate))
            finish()
        }
    }

    // ── Bind menu item to views ──────────────────────────────────────────────

    private fun bindMenuItem(menuItem: MenuItemModel) {
        // Default crust and size ids are recorded only on first bind, so an item that already
        // carries defaults keeps them.
        if (menuItem.defaultselectedCrustId.isNullOrEmpty()) {
            menuItem.defaultselectedCrustId = menuItem.selectedCrustId
            menuItem.defaultselectedSizeId = menuItem.selectedSizeId
        }

        binding.tvProductName.text = menuItem.name
        binding.tvProductDesc.text = menuItem.description

        // Server-supplied section titles win; empty or null titles fall back to the string
        // resources.
        binding.layoutCustomization.tvExtraCheeseHeading.text = when {
            menuItem.extraCheeseTitle.isNotNullOrEmpty() -> menuItem.extraCheeseTitle
            else -> resources.getString(com.bralenor.srilanka.R.string.add_extra_cheese_title_case)
        }
        binding.layoutCustomization.tvSizeTitle.text = when {
            menuItem.sizeCustomisationTitle.isNotNullOrEmpty() -> menuItem.sizeCustomisationTitle
            else -> resources.getString(com.bralenor.srilanka.R.string.lbl_change_size)
        }
        binding.layoutCustomization.tvCrustTitle.text = when {
            menuItem.crustCustomisationTitle.isNotNullOrEmpty() -> menuItem.crustCustomisationTitle
            else -> resources.getString(com.bralenor.srilanka.R.string.lbl_change_crust)
        }

        // Combo and collection entries build the URL with getImageUrl, other entries a resized
        // URL; when no URL results, the item's plain image is loaded instead.
        val homePath = menuItem.images?.find { it.mediaSize == "HomeProductV1" }?.mediaPath
        val imagePath = if (!comboId.isNullOrEmpty() || fromScreen == "nextgen collection landing screen") {
            Util.getImageUrl(homePath, this)
        } else {
            Util.getResizedImageUrl(homePath, this)
        }
        imagePath?.let { Util.loadImage(it, binding.ivProductImage) }
            ?: Util.loadImage(menuItem.image, binding.ivProductImage)

        // Same rule as in updatePriceLabels, applied here for the first draw.
        binding.tvResetCustomization.visibility =
            if (menuItem.isToppingUpdated) View.VISIBLE else View.GONE

        // For combos, the size difference is how much this item costs over the lowest-priced
        // pizza: current 500 against lowest 400 gives 100, and a lower current price gives 0.
        if (fromScreen == "Combo") {
            val currentPrice = if (menuItem.isItemPizza())
                menuItem.getTotalPrice(menuItem).toDouble()
            else
                menuItem.defaultPrice?.toDouble() ?: 0.0
            // With no lowestPricePizza both branches yield 0.0, so the whole current price becomes
            // the difference.
            val lowestPrice = if (lowestPricePizza != null && (lowestPricePizza?.isItemPizza() == true))
                lowestPricePizza?.getTotalPrice(lowestPricePizza)?.toDouble() ?: 0.0
            else
                lowestPricePizza?.defaultPrice?.toDouble() ?: 0.0
            sizePriceDifference = if (lowestPrice < currentPrice) currentPrice - lowestPrice else 0.0
        }

        // Crusts are built for the selected size and sizes for the selected crust, so both lists
        // start from the ids set in onCreate.
        setupCrusts(menuItem.selectedSizeId)
        setupSizes(menuItem.selectedCrustId)

        // The collapsed-toolbar image loads only when a SearchProductV1 path exists; combo and
        // collection entries resolve it through getImageUrl.
        val collapsedImagePath = menuItem.images?.find { it.mediaSize == "SearchProductV1" }?.mediaPath
        if (collapsedImagePath.isNotNullOrEmpty()) {
            if (!comboId.isNullOrEmpty() || fromScreen == "nextgen collection landing screen") {
                Util.loadImage(Util.getImageUrl(collapsedImagePath, binding.root.context), binding.ivCollapsedState)
            } else {
                Util.loadImage(collapsedImagePath, binding.ivCollapsedState)
            }
        }

        // Switches the header between a large white expanded style and a compact grey collapsed
        // style, including which close button is visible.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    binding.tvProductName.setTextAppearance(com.bralenor.srilanka.R.style.roboto_bold_18px)
                    binding.tvProductName.setTextColor(whiteColor)
                    binding.tvProductDesc.setTextColor(whiteColor)
                    binding.tvProductName.setExpandedStyle()
                    binding.tvProductDesc.maxLines = 10
                    binding.tvProductDesc.ellipsize = null
                    binding.ivCloseCustomization.visibility = View.VISIBLE
                    binding.ivToolbarClose.visibility = View.GONE
                    binding.icCloseOuter.visibility = View.GONE
                    // Ingredient colours follow the header state in whichever experiment variant
                    // is active.
                    if (xLabsExperiment.isSameType(nghPillExperiment)) {
                        (binding.layoutIngredients.rvIngredient1.adapter as? NextGenModuleAdapter)
                            ?.setColor(ContextCompat.getColor(this@NextGenCustomizationActivity, com.bralenor.srilanka.R.color.colorWhite))
                        (binding.layoutIngredients.rvIngredient2.adapter as? NextGenModuleAdapter)
                            ?.setColor(ContextCompat.getColor(this@NextGenCustomizationActivity, com.bralenor.srilanka.R.color.colorWhite))
                    } else if (xLabsExperiment.isSameType(nghTextExperiment)) {
                        binding.layoutIngredients.tvIngredientText.setTextColor(
                            ContextCompat.getColor(
                                this@NextGenCustomizationActivity,
                                com.bralenor.srilanka.R.color.colorWhite,
                            ),
                        )
                    }
                    ViewUtils.gone(binding.ivCollapsedState)
                    // Expanded state leaves 56dp of bottom padding under the toolbar block;
                    // collapsed uses 16dp.
                    binding.rlToolBarOuter.setPadding(
                        0, 0, 0, UtilKt.dpToPx(56, binding.root.context).toInt(),
                    )
                } else {
                    binding.tvProductName.setTextAppearance(com.bralenor.srilanka.R.style.roboto_medium_14px)
                    binding.tvProductName.setTextColor(charcoalGreyColor)
                    binding.tvProductDesc.setTextColor(slateGrayColor)
                    binding.tvProductName.setCollapsedStyle()
                    binding.tvProductDesc.maxLines = 2
                    binding.tvProductDesc.ellipsize = TextUtils.TruncateAt.END
                    binding.ivCloseCustomization.visibility = View.GONE
                    binding.ivToolbarClose.visibility = View.VISIBLE
                    binding.icCloseOuter.visibility = View.VISIBLE
                    if (xLabsExperiment.isSameType(nghPillExperiment)) {
                        (binding.layoutIngredients.rvIngredient1.adapter as? NextGenModuleAdapter)
                            ?.setColor(ContextCompat.getColor(this@NextGenCustomizationActivity, com.bralenor.srilanka.R.color.slate_gray))
                        (binding.layoutIngredients.rvIngredient2.adapter as? NextGenModuleAdapter)
                            ?.setColor(ContextCompat.getColor(this@NextGenCustomizationActivity, com.bralenor.srilanka.R.color.slate_gray))
                    } else if (xLabsExperiment.isSameType(nghTextExperiment)) {
                        binding.layoutIngredients.tvIngredientText.setTextColor(
                            ContextCompat.getColor(this@NextGenCustomizationActivity, com.bralenor.srilanka.R.color.slate_gray),
                        )
                    }
                    ViewUtils.visible(binding.ivCollapsedState)
                    binding.rlToolBarOuter.setPadding(
                        0, 0, 0, UtilKt.dpToPx(16, binding.root.context).toInt(),
                    )
                }
            }
        })

        // The header starts expanded or collapsed according to the product-image flag, animated.
        binding.appBarLayout.setExpanded(ExtraCheeseFlags.isShowProductImage(), true)

        // The tag is what trackIngredientScroll needs; the null tags in other variants turn scroll
        // tracking off.
        if (xLabsExperiment.isSameType(nghPillExperiment)) {
            binding.layoutIngredients.rvIngredient1.tag = menuItem
            binding.layoutIngredients.rvIngredient2.tag = menuItem
        } else {
            binding.layoutIngredients.rvIngredient1.tag = null
            binding.layoutIngredients.rvIngredient2.tag = null
        }
        // Fills either the ingredient text or the two pill lists for the item, with no click
        // handlers attached.
        UtilKt.bindIngredientsOrPills(
            tvIngredient = binding.layoutIngredients.tvIngredientText,
            tvDescription = binding.tvProductDesc,
            rv1 = binding.layoutIngredients.rvIngredient1,
            rv2 = binding.layoutIngredients.rvIngredient2,
            fadingEdgeLayout = binding.layoutIngredients.fadingEdgeLayout,
            product = menuItem,
            currentScreenName = buildScreenName(),
            sectionPosition = sectionPosition,
            positionWithinSection = positionWithinSection,
            sectionName = sectionName,
            actionWidgetType = "",
            viewMore = false,
            initialMaxLines = 5,
            clickListener = null,
            searchClickListener = null,
        )

        // The horizontal size layout gets a 10dp end margin.
        if (UtilKt.isEligibleScreen(fromScreen) && ExtraCheeseFlags.isShowSizeNew()) {
            (binding.layoutCustomization.rvSize.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.marginEnd = UtilKt.toPx(10)
                binding.layoutCustomization.rvSize.layoutParams = it
            }
        }
    }

    // ── Extra cheese ─────────────────────────────────────────────────────────

    private fun updateExtraCheese(isSelected: Boolean) {
        // Redraws the cheese row from extraCheeseInfo in its added or not-added state and stores
        // that state; callers check extraCheeseInfo is non-null before calling.
        val extraCheeseViews = binding.layoutCustomization.layoutExtraCheese
        Util.loadImageNoPlaceholder(Util.getImageUrl(menuItem.extraCheeseInfo.extraCheeseBackgroundImage, this), extraCheeseViews.ivExtraCheeseBackground)
        Util.loadImageNoPlaceholder(Util.getImageUrl(menuItem.extraCheeseInfo.extraCheeseIconImage, this), extraCheeseViews.ivExtraCheeseIcon)

        // Selected shows the post-add texts and the Remove button; unselected shows the pre-add
        // texts and the Add button.
        if (isSelected) {
            isExtraCheeseSelected = true

            ViewUtils.setText(extraCheeseViews.tvExtraCheeseTitle, menuItem.extraCheeseInfo.extraCheesePostTitle.orEmpty())
            ViewUtils.setText(extraCheeseViews.tvExtraCheeseDescription, menuItem.extraCheeseInfo.extraCheesePostSubtitle.orEmpty())

            // Server colours go through Color.parseColor, which throws IllegalArgumentException on
            // a string it cannot parse; empty values fall back to resource colours.
            if (menuItem.extraCheeseInfo.extraCheesePostTitleColor.isNotNullOrEmpty()) {
                extraCheeseViews.tvExtraCheeseTitle.setTextColor(
                    Color.parseColor(menuItem.extraCheeseInfo.extraCheesePostTitleColor),
                )
            } else {
                ViewUtils.setTextColorRes(extraCheeseViews.tvExtraCheeseTitle, com.bralenor.srilanka.R.color.dom_black)
            }
            if (menuItem.extraCheeseInfo.extraCheesePostSubtitleColor.isNotNullOrEmpty()) {
                extraCheeseViews.tvExtraCheeseDescription.setTextColor(
                    Color.parseColor(menuItem.extraCheeseInfo.extraCheesePostSubtitleColor),
                )
            } else {
                ViewUtils.setTextColorRes(extraCheeseViews.tvExtraCheeseDescription, com.bralenor.srilanka.R.color.charcoal_grey)
            }
            if (menuItem.extraCheeseInfo.extraCheeseRemoveBtnColor.isNotNullOrEmpty()) {
                extraCheeseViews.tvRemove.setTextColor(
                    Color.parseColor(menuItem.extraCheeseInfo.extraCheeseRemoveBtnColor),
                )
            } else {
                ViewUtils.setTextColorRes(extraCheeseViews.tvRemove, com.bralenor.srilanka.R.color.slate_gray)
            }

            // Only one of Add and Remove is visible at a time.
            ViewUtils.gone(extraCheeseViews.btnAdd)
            ViewUtils.visible(extraCheeseViews.btnRemove)
        } else {
            // Same layout as above, using the pre-add texts and colours.
            isExtraCheeseSelected = false

            ViewUtils.setText(extraCheeseViews.tvExtraCheeseTitle, menuItem.extraCheeseInfo.extraCheesePreTitle.orEmpty())
            ViewUtils.setText(extraCheeseViews.tvExtraCheeseDescription, menuItem.extraCheeseInfo.extraCheesePreSubtitle.orEmpty())

            if (menuItem.extraCheeseInfo.extraCheesePreTitleColor.isNotNullOrEmpty()) {
                extraCheeseViews.tvExtraCheeseTitle.setTextColor(
                    Color.parseColor(menuItem.extraCheeseInfo.extraCheesePreTitleColor),
                )
            } else {
                ViewUtils.setTextColorRes(extraCheeseViews.tvExtraCheeseTitle, com.bralenor.srilanka.R.color.dom_black)
            }
            if (menuItem.extraCheeseInfo.extraCheesePreSubtitleColor.isNotNullOrEmpty()) {
                extraCheeseViews.tvExtraCheeseDescription.setTextColor(
                    Color.parseColor(menuItem.extraCheeseInfo.extraCheesePreSubtitleColor),
                )
            } else {
                ViewUtils.setTextColorRes(extraCheeseViews.tvExtraCheeseDescription, com.bralenor.srilanka.R.color.charcoal_grey)
            }

            ViewUtils.visible(extraCheeseViews.btnAdd)
            ViewUtils.gone(extraCheeseViews.btnRemove)
        }
    }

    /**
     * productType 1 always shows the non-veg icon; otherwise non-null, empty add and replace lists
     * show veg, and any other case follows isNonVegToppingAdded.
     */
    private fun updateProductTypeIcon(menuItem: MenuItemModel) {
        binding.ivProductType.visibility = View.VISIBLE
        if (menuItem.productType == 1) {
            binding.ivProductType.setImageResource(com.bralenor.srilanka.R.drawable.ic_non_veg)
        } else {
            val addToppings = menuItem.addToppings
            val replaceToppings = menuItem.replaceToppings
            // A null list skips this check and falls through to the isNonVegToppingAdded test.
            if (addToppings != null && addToppings.isEmpty() &&
                replaceToppings != null && replaceToppings.isEmpty()
            ) {
                binding.ivProductType.setImageResource(com.bralenor.srilanka.R.drawable.ic_veg)
            } else if (menuItem.isNonVegToppingAdded) {
                binding.ivProductType.setImageResource(com.bralenor.srilanka.R.drawable.ic_non_veg)
            } else {
                binding.ivProductType.setImageResource(com.bralenor.srilanka.R.drawable.ic_veg)
            }
        }
        // Refreshes the product name with its display form on every redraw.
        binding.tvProductName.text = menuItem.name.toDisplayName()
    }

    /**
     * Writes the application-wide entryScreen, which the product-view event later reads; combo
     * takes priority over collection.
     */
    private fun updateAnalyticsScreenName() {
        when {
            !comboId.isNullOrEmpty() ->
                MyApplication.getInstance().entryScreen = "nextgen combo customisation screen"

            fromScreen == "nextgen collection landing screen" ->
                MyApplication.getInstance().entryScreen = "nextgen collection customisation screen"

            else ->
                MyApplication.getInstance().entryScreen = "nextgen customisation screen"
        }
    }


    /**
     * Sends one product-view event with the item, its current selection and its veg and non-veg
     * topping breakdown; any exception is logged and swallowed.
     */
    private fun trackProductView() {
        try {
            if (menuItem != null) {
                EventBuilder
                    .create("Customize Product/Product View")
                    .withAttribute("Item ID", menuItem.id)
                    .withAttribute("Product Name", menuItem.name ?: "")
                    .withAttribute("MRP", menuItem.getTotalPrice(menuItem))
                    .withAttribute("Size", menuItem.getSelectedSizeName(menuItem.selectedSizeId ?: ""))
                    .withAttribute("Crust", menuItem.getSelectedCrutName(menuItem.selectedCrustId ?: ""))
                    .withAttribute("Extra Cheese", menuItem.isExtraCheeseAdded)
                    .withAttribute("Veg Topping", Util.getVegToppingNames(menuItem.addToppings ?: ArrayList()))
                    .withAttribute("Veg Topping ID", Util.getToppingIds(Util.getVegToppingNames(menuItem.addToppings ?: ArrayList())))
                    .withAttribute("Non Veg Topping", Util.getNonVegToppingNames(menuItem.addToppings ?: ArrayList()))
                    .withAttribute("Non Veg Topping ID", Util.getToppingIds(Util.getNonVegToppingNames(menuItem.addToppings ?: ArrayList())))
                    .withAttribute("Product Image URL", Util.getProductImageUrl(menuItem.image, this))
                    .withAttribute("Entry Screen", MyApplication.getInstance().entryScreen)
                    .withAttribute("Quantity", "1")
                    .withAttribute("Product Description", menuItem.description)
                    .screenName("Customisation Screen")
                    .send()
            }
        } catch (e: Exception) {
            DominosLog.logError(screenTag, e.message)
        }
    }

    /**
     * Clears every topping change and the cheese state on menuItem and on the cached topping map,
     * then redraws prices and the topping list.
     */
    private fun resetCustomization() {
        menuItem.addToppings?.clear()
        menuItem.replaceToppings?.clear()
        menuItem.deleteToppings?.clear()
        for (categoryId in toppingsByCategory.asSequence().map { it.key }) {
            toppingsByCategory[categoryId]?.forEach { topping ->
                topping.isSelected = false
                // Only entries under key 3 carry replacement labels, so only those are blanked.
                if (categoryId == 3) topping.replacedWith = ""
            }
        }
        isExtraCheeseAdded = false
        // The cheese row is redrawn only when the item has extraCheeseInfo.
        if (menuItem.extraCheeseInfo != null) updateExtraCheese(false)
        // Turns topping customisation off in the adapter through its class-level switch before the
        // list is redrawn.
        ToppingsAdapter.setCustomizationEnabled(false)
        updatePriceLabels()
        updatePriceAndSummary()
        binding.layoutCustomization.rvToppings.adapter?.notifyDataSetChanged()
    }

    /**
     * Records the cart cheese flag and adds or removes selectedTopping's id in addToppings, then
     * redraws and logs the tap.
     */
    private fun setExtraCheeseChecked(b: Boolean) {
        isExtraCheeseAdded = b
        // A null or empty list is replaced with a new list, so the add and remove below always
        // have a list.
        if (menuItem.addToppings.isNullOrEmpty()) menuItem.addToppings = ArrayList()
        if (b) {
            // The contains check keeps the id from being added twice.
            if (menuItem.addToppings != null && !menuItem.addToppings.contains(selectedTopping?.toppingId)) {
                menuItem.addToppings.add(selectedTopping?.toppingId)
            }
        } else {
            menuItem.addToppings.remove(selectedTopping?.toppingId)
        }
        updatePriceAndSummary()
        updatePriceLabels()
        viewModel.sendCustomisationClickEvent(
            null,
            null,
            selectedTopping?.toppingId,
            selectedSizeName,
            selectedCrustName,
            buildScreenName(),
            if (isExtraCheeseAdded) "Select" else "Unselect",
        )
    }

    // ── OnClickListener ───────────────────────────────────────────────────────

    override fun onClick(view: View?) {
        // Views without a handled id, including tvProductName, do nothing here.
        when (view?.id) {
            com.bralenor.srilanka.R.id.ivCloseCustomization,
            com.bralenor.srilanka.R.id.ic_close_outer,
            com.bralenor.srilanka.R.id.iv_toolbar_close,
            -> {
                viewModel.sendCustomisationEvent(
                    sectionName,
                    subCategory.orEmpty(),
                    query.orEmpty(),
                    "Crosstap",
                    customisedCount,
                    positionWithinSection,
                    sectionPosition,
                    isExtraCheeseAdded,
                    menuItem,
                    fromScreen,
                    mediumCouponConfig,
                    isCouponApplied,
                    isSizeCouponEligible,
                )
                // Any of the three close buttons logs "Crosstap" and leaves via onBackPressed,
                // which also resets the customisation.
                onBackPressed()
                updateAnalyticsScreenName()
            }

            // Logs "Reset all" with the pre-reset state before clearing it.
            com.bralenor.srilanka.R.id.tvResetCustomization -> {
                viewModel.sendCustomisationEvent(
                    sectionName,
                    subCategory.orEmpty(),
                    query.orEmpty(),
                    "Reset all",
                    customisedCount,
                    positionWithinSection,
                    sectionPosition,
                    isExtraCheeseAdded,
                    menuItem,
                    fromScreen,
                    mediumCouponConfig,
                    isCouponApplied,
                    isSizeCouponEligible,
                )
                resetCustomization()
            }

            com.bralenor.srilanka.R.id.flAddToCart -> {
                // When opened from the EDV screen, add-to-cart only returns the customised item to
                // it and skips the coupon and cart logic.
                if (fromScreen == NextGenEdvActivity.TAG) {
                    returnToEdv()
                    return
                }

                // Combo coupon at add time: size "6" with the nudge not declined opens the sheet,
                // whose callback adds the item; size "7" applies the coupon first; any other case
                // adds directly.
                if (isComboCouponEnabled && !isCouponApplied &&
                    mediumCouponConfig != null &&
                    !mediumCouponConfig?.couponCode.isNullOrEmpty() &&
                    (excludedPizzaIds.isNullOrEmpty() || !excludedPizzaIds!!.contains(menuItem.id))
                ) {
                    if (!isCouponNudgeDeclined && menuItem.selectedSizeId == "6") {
                        showMediumSizeCouponSheet(true)
                        return
                    }

                    if (menuItem.selectedSizeId == "7") {
                        applyMediumCoupon(true)
                        addItemToCart()
                        return
                    }
                }
                addItemToCart()
            }
        }
    }

    // ── Return to EDV ────────────────────────────────────────────────────────

    private fun returnToEdv() {
        // Saves the customised item through the view model and returns it to the EDV screen under
        // TO_EDV with RESULT_OK.
        updateAnalyticsScreenName()
        val resultIntent = Intent().putExtra(
            "TO_EDV",
            viewModel.saveCustomizedItem(
                this,
                menuItem,
                isExtraCheeseAdded,
                hasNonVegTopping,
            ),
        )
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    private fun setupWindowInsets() {
        // Draws edge to edge with a transparent status bar, so the insets listener below has to
        // pad content away from the bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.BLACK

        // For dark icons on light background:
        WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars = true

        // Top inset pads the toolbar and offsets the close button; bottom inset becomes the root's
        // bottom margin.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbarContainer.setPadding(0, insets.top, 0, 0)
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(0, 0, 0, insets.bottom)
            }
            ViewMarginUtil.setMargins(
                binding.ivCloseCustomization,
                0,
                insets.top,
                UtilKt.dpToPx(16, binding.root.context).toInt(),
                0,
            )
            // CONSUMED stops the insets from being passed on to child views, which would apply
            // them again.
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Order matters: content and window first, then intent state and defaults, then observers and
     * view model, then binding, listeners and the first price draw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window's insets controller needs the decor view that setContentView installs.
        setupWindowInsets()
        StatusBarUtil.applyStatusBarColor(window, StatusBarColorUtil.getStatusBarColor(this))


        disableEnterExitAnimation()

        // A missing MENU_ITEM extra yields an empty MenuItemModel, which then takes the default
        // ids below.
        menuItem = (intent.getSerializableExtra("MENU_ITEM") ?: MenuItemModel()) as MenuItemModel
        isItemUpdate = intent.getBooleanExtra("IS_ITEM_UPDATE", false)
        query = intent.getStringExtra("QUERY")
        subCategory = intent.getStringExtra("SUB_CATEGORY")
        // A missing section name becomes a single space, not an empty string.
        sectionName = intent.getStringExtra("SECTION_NAME") ?: " "
        customisedCount = intent.getIntExtra("CUSTOMISED_COUNT", -1)
        fromScreen = intent.getStringExtra("FROM_SCREEN") ?: ""
        sectionPosition = intent.getStringExtra("SECTION_POSITION") ?: ""
        positionWithinSection = intent.getStringExtra("POSITION_WITHIN_SECTION") ?: ""
        comboId = intent.getStringExtra("COMBO_ID")
        lowestPricePizza = intent.getSerializableExtra("EXTRA_LOWEST_PRICE_PIZZA") as MenuItemModel?
        collectionSet = intent.getStringExtra("COLLECTION_SET")
        collectionCategory = intent.getStringExtra("COLLECTION_CATEGORY")

        val baseConfig = Util.getBaseConfigResponse(this)
        mediumCouponConfig = baseConfig?.MediumToRegularCoupon
        // For example "12, 34" becomes ["12", "34"]; a null config or list leaves this null, which
        // the coupon checks treat as no exclusions.
        excludedPizzaIds = mediumCouponConfig?.excludePizza?.split(",")?.map { it.trim() }

        // If either id is missing, both are taken from the first crust and its first size; without
        // crust data only the missing one is set, to "7" or "1".
        if (menuItem.selectedSizeId == null || menuItem.selectedCrustId == null) {
            if (menuItem.crust != null && menuItem.crust.size > 0 &&
                menuItem.crust[0].sizes != null && menuItem.crust[0].sizes.size > 0
            ) {
                menuItem.selectedCrustId = menuItem.crust[0].crustId
                menuItem.selectedSizeId = menuItem.crust[0].sizes[0].sizeId
            } else {
                if (menuItem.selectedSizeId == null) menuItem.selectedSizeId = "7"
                if (menuItem.selectedCrustId == null) menuItem.selectedCrustId = "1"
            }
        }

        // The snapshot is taken after defaults are filled and before any user change, so it
        // describes the line as it was in the cart.
        if (isItemUpdate) {
            originalMenuItem = Util.getGson().toJson(menuItem)
            originalItemCheckSum = Util.GetChekSum(menuItem, "")
        }

        // Observers are registered before initialize so the topping map and cheese topping it
        // produces are handled.
        observeViewModel()

        viewModel.initialize(
            menuItem,
            !comboId.isNullOrEmpty(),
        )

        // Binding draws sizes and crusts, which need the ids set above.
        bindMenuItem(menuItem)
        setupListeners()
        updatePriceAndSummary()

        // Names come from the ids chosen above; a missing name becomes an empty string.
        selectedSizeName = menuItem.getSelectedSizeName(menuItem.selectedSizeId) ?: ""
        selectedCrustName =
            menuItem.getSelectedCrutName(menuItem.selectedCrustId) ?: ""
    }

    /**
     * Sends the screen view each time the screen resumes: combo, then collection, then the default
     * name.
     */
    override fun onResume() {
        super.onResume()
        when {
            !comboId.isNullOrEmpty() ->
                ComboAnalytics
                    .trackNamedScreenView("nextgen combo customisation screen")

            collectionCategory.isNotNullOrEmpty() ->
                viewModel.pushCollectionScreenView(
                    CollectionScreenViewData(
                        collectionSet,
                        collectionCategory,
                        screenName = "nextgen collection customisation screen",
                    ),
                )

            else -> BaseActivity.sendScreenViewEvent("nextgen customisation screen")
        }
    }

    /**
     * Slide up on enter while the screen below stays still; slide down on exit.
     */
    override fun overridePendingTransitionEnter() {
        overridePendingTransition(
            com.bralenor.srilanka.R.anim.slide_up,
            com.bralenor.srilanka.R.anim.no_animation,
        )
    }

    override fun overridePendingTransitionExit() {
        overridePendingTransition(
            com.bralenor.srilanka.R.anim.no_animation,
            com.bralenor.srilanka.R.anim.slide_down,
        )
    }

    /**
     * Every finish path, including add-to-cart and EDV return, gets the slide-down exit.
     */
    override fun finish() {
        overridePendingTransitionExit()
        super.finish()
    }

    /**
     * Records the entry screen, lets the system close the screen, then clears topping and cheese
     * changes on menuItem and applies the exit animation.
     */
    override fun onBackPressed() {
        updateAnalyticsScreenName()
        super.onBackPressed()
        resetCustomization()
        overridePendingTransitionExit()
    }

    // ── Static companion entry point ──────────────────────────────────────────

    companion object {
        /**
         * Builds the launch Intent with every extra onCreate reads; the keys here must match those
         * reads exactly, and optional arguments left at null come back as null there.
         */
        fun create(
            activity: Activity,
            menuItemModel: MenuItemModel,
            isItemToBeUpdated: Boolean,
            query: String?,
            subCategory: String?,
            customisedCount: Int,
            sectionName: String,
            fromScreen: String,
            sectionPosition: String,
            positionWithinSection: String,
            lowestPricePizza: MenuItemModel? = null,
            comboId: String? = null,
            collectionCategory: String? = null,
            collectionSet: String? = null,
        ): Intent = Intent(activity, NextGenCustomizationActivity::class.java).apply {
            putExtra("MENU_ITEM", menuItemModel)
            putExtra("IS_ITEM_UPDATE", isItemToBeUpdated)
            putExtra("QUERY", query)
            putExtra("SUB_CATEGORY", subCategory)
            putExtra("CUSTOMISED_COUNT", customisedCount)
            putExtra("SECTION_NAME", sectionName)
            putExtra("FROM_SCREEN", fromScreen)
            putExtra("SECTION_POSITION", sectionPosition)
            putExtra("POSITION_WITHIN_SECTION", positionWithinSection)
            putExtra("COMBO_ID", comboId)
            putExtra("EXTRA_LOWEST_PRICE_PIZZA", lowestPricePizza)
            putExtra("COLLECTION_CATEGORY", collectionCategory)
            putExtra("COLLECTION_SET", collectionSet)
        }
    }
}
