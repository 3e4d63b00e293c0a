/*
 * Shows a non-customizable menu item in a bottom sheet: its name with a veg or non-veg icon,
 * price, image and ingredients, plus a close control and an add-to-cart control. The caller builds
 * it through newInstance, which packs the product and tracking context into the arguments;
 * onViewCreated unpacks them into fields, binds the views and, for the matching ingredients
 * variant, attaches end-of-list scroll tracking to both ingredient lists. Every exit path fires a
 * "Click" analytics event with its own action type: cancel is "default dismiss", the close control
 * is "crosstap" and add is "add+". Adding also writes the cart stores, fires the cart events,
 * dismisses the sheet and then calls the optional item-added callback.
 */
package com.Bralenor.activity.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.ab.XLabsState
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.NonCustomizableItemBottomSheetBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.tikTokEvent.TikTokEventHandler
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.nonBlankOrZero
import com.Bralenor.utils.extension.toCardName
import com.Bralenor.utils.extension.toCardNameIfNeeded
import com.Bralenor.utils.extensionFunctions.isSameType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bralenor.srilanka.R

/**
 * Implements View.OnClickListener itself, so both the close and add controls share the onClick
 * branch below.
 */
class NonCustomizableItemBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Inflated on first access and kept for the fragment's lifetime, so onCreateView and every
     * later binding use see the same view tree.
     */
    val binding by lazy {
        NonCustomizableItemBottomSheetBinding.inflate(layoutInflater)
    }

    /**
     * Only one callback is held; each call to setOnItemAddedListener replaces it. It runs only
     * after a successful add-to-cart click.
     */
    private var itemAddedListener: (() -> Unit)? = null



    companion object {
        /**
         * Strings go into the arguments bundle so that they survive fragment recreation;
         * onViewCreated reads them back under the same keys.
         */
        fun newInstance(
            product: MenuItemModel,
            from: String,
            query: String,
            sectionName: String,
            subCategory: String,
            position: String,
            positionWithinSection: String
        ): NonCustomizableItemBottomSheetFragment {
            val instance = NonCustomizableItemBottomSheetFragment()
            val args = Bundle().apply {
                putSerializable("PRODUCT", product)
                putSerializable("FROM", from)
                putSerializable("SECTION_NAME", sectionName)
                putString("QUERY", query)
                putString("POSITION", position)
                putString("POSITION_WITHIN_SECTION", positionWithinSection)
                putString("SUB_CATEGORY", subCategory)

            }
            instance.arguments = args
            return instance
        }
    }

    /**
     * Separate end-reached flags for the two ingredient lists, so each list reports its own
     * scroll-to-end independently.
     */
    private var toppingsEndReached = false
    private var cheeseAndSauceEndReached = false

    /**
     * Placeholder values until onViewCreated overwrites them from the arguments; "na" and "-1" are
     * the values sent to analytics when a key is absent.
     */
    private var query: String = "na"
    private var from: String = ""
    private var sectionName: String = ""
    private var subCategory: String = "na"
    private var position: String = "-1"
    private var positionWithinSection: String = "-1"

    /**
     * Read once when the fragment is constructed; the variant check in onViewCreated and
     * bindProduct compares this against xLabsVariant.
     */
    private val xLabsFeature = XLabsImplementation.getInstance().getIngredientsHomeVariant()

    private var xLabsVariant = XLabsState.IngredientsVariant.NGH_INGREDIENTS_PILL

    /**
     * Assigned in onViewCreated; onCancel, onClick and addToCart read it, so they rely on the view
     * having been created first.
     */
    lateinit var product: MenuItemModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, which is why it is here rather than in
        // onViewCreated.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }


    /**
     * Product type 1 is always shown with the non-veg icon. Any other type is veg when both
     * topping lists are non-null and empty, or when no non-veg topping was added.
     */
    private fun setNameWithVegIcon(product: MenuItemModel) {
        val isVeg = if (product.productType == 1) false
        else {
            (product.addToppings?.isEmpty() == true && product.replaceToppings?.isEmpty() == true)
                    || !product.isNonVegToppingAdded
        }
        val drawableRes = if (isVeg) R.drawable.ic_veg else R.drawable.ic_non_veg
        val vegNonVegIcon = ContextCompat.getDrawable(requireContext(), drawableRes)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // The two leading spaces matter: the span below replaces the first space with the icon,
        // and the second space separates the icon from the name.
        val productName = "  ${product.name.getTranslated()}"
        val spannableString = SpannableString(productName)
        spannableString.setSpan(
            ImageSpan(vegNonVegIcon!!, ImageSpan.ALIGN_BASELINE),
            0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.productName.text = spannableString
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires a non-null product argument. The remaining values fall back to the
        // same defaults as the field initializers, except that "from" falls back to "na" rather
        // than "".
        product = arguments?.getSerializable("PRODUCT") as MenuItemModel
        query = arguments?.getString("QUERY") ?: "na"
        from = arguments?.getString("FROM") ?: "na"
        sectionName = arguments?.getString("SECTION_NAME") ?: ""
        subCategory = arguments?.getString("SUB_CATEGORY") ?: "na"
        position = arguments?.getString("POSITION") ?: "-1"
        positionWithinSection = arguments?.getString("POSITION_WITHIN_SECTION") ?: "-1"

        binding.closeCustomizationCard.setOnClickListener(this)
        binding.addToCartLayout.setOnClickListener(this)
        // Runs before the listeners are attached; bindProduct sets the RecyclerView tags that
        // onListScrolledToEnd needs to build its event.
        bindProduct()
        if (xLabsFeature.isSameType(xLabsVariant)) {
            attachScrollListener(
                binding.ingredientsLayout.rvIngredient1,
                { toppingsEndReached },
                { toppingsEndReached = it },
                from, "toppings"
            )

            attachScrollListener(
                binding.ingredientsLayout.rvIngredient2,
                { cheeseAndSauceEndReached },
                { cheeseAndSauceEndReached = it },
                from, "cheese and sauce"
            )
        }

    }

    /**
     * Shares one listener implementation between both lists by passing the flag in as a getter and
     * setter pair. The list must use a LinearLayoutManager, because the cast inside throws
     * otherwise.
     */
    private fun attachScrollListener(
        recyclerView: RecyclerView,
        isEndReached: () -> Boolean,
        setEndReached: (Boolean) -> Unit,
        from: String?,
        scrollSection: String
    ) {
        // Reports the scroll once each time the list settles at its end
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lm = rv.layoutManager as LinearLayoutManager
                    // Converts the last visible index into a count of items shown. For example,
                    // with 8 items and index 7 visible, the result is 8, which equals itemCount,
                    // so the end is reported. After scrolling back until index 5 is last, the
                    // result is 6, which resets the flag and lets the next arrival at the end
                    // report again.
                    val lastVisible = lm.findLastVisibleItemPosition() + 1
                    if (lastVisible != -1) {
                        if (lastVisible == rv.adapter?.itemCount) {
                            if (!isEndReached()) {
                                onListScrolledToEnd(rv, from, lastVisible, scrollSection)
                                setEndReached(true)
                            }
                        } else {
                            setEndReached(false)
                        }
                    }
                }
            }
        })
    }

    private fun bindProduct() {

        setNameWithVegIcon(product)
        binding.ingredientsLayout.tvDescription.text = product.description
        binding.productPrice.text =
            String.format(
                getString(R.string.rs_symbol_prefix),
                product.getTotalPrice(product).toString()
            )

        // Uses the first image whose size tag is "HomeProductV1". The result is null when there
        // are no images or none match.
        val catalogImagePath = product.images
            ?.firstOrNull { it.mediaSize == "HomeProductV1" }
            ?.mediaPath

        // The collection landing screen builds its URL from the catalog path, while every other
        // origin builds a CDN URL.
        val imageUrl = if (from == "nextgen collection landing screen") {
            Util.getCatalogImageUrl(catalogImagePath, MyApplication.getInstance().applicationContext)
        } else {
            Util.getCdnImageUrl(catalogImagePath, MyApplication.getInstance().applicationContext)
        }

        // When no URL could be built, it falls back to the product's own image field.
        imageUrl?.let {
            Util.loadImageVectorCrossFade(it, binding.productImage)
        } ?: run {
            Util.loadImageVectorCrossFade(product.image, binding.productImage)
        }
        // The tag is what onListScrolledToEnd reads to find the product. Clearing it outside the
        // variant makes any scroll callback return without firing an event.
        if (xLabsFeature.isSameType(xLabsVariant)) {
            binding.ingredientsLayout.rvIngredient1.tag = product
            binding.ingredientsLayout.rvIngredient2.tag = product
        } else {
            binding.ingredientsLayout.rvIngredient1.tag = null
            binding.ingredientsLayout.rvIngredient2.tag = null
        }
        // The section and position values here are fixed at "-1", and the product's category is
        // used as the section, rather than the values passed in the arguments.
        UtilKt.bindIngredientsOrPills(
            tvIngredient = binding.ingredientsLayout.tvIngredientText,
            tvDescription = binding.ingredientsLayout.tvDescription,
            rv1 = binding.ingredientsLayout.rvIngredient1,
            rv2 = binding.ingredientsLayout.rvIngredient2,
            fadingEdgeLayout = binding.ingredientsLayout.fadingEdgeLayout,
            product = product,
            currentScreenName = MyApplication.getInstance().currentScreenName,
            sectionPosition = "-1",
            positionWithinSection = "-1",
            sectionName = product.categoryName.orEmpty(),
            actionWidgetType = "",
            viewMore = false,
            initialMaxLines = 5,
            clickListener = null,
            searchClickListener = null
        )
    }

    /**
     * Fills the shared general events object and fires "nghCardScroll". It returns silently when
     * the list has no MenuItemModel tag. Any exception thrown while building or firing the event
     * is logged, not rethrown.
     */
    private fun onListScrolledToEnd(
        rv: RecyclerView?,
        from: String?,
        pos: Int,
        scrollSection: String
    ) {
        val menuItem = rv?.tag as? MenuItemModel ?: return
        try {
            val genericEvents = JFlEvents.getInstance().generalEvents
            // Any origin containing "search", ignoring case, is reported as the search variant of
            // this screen. trackItemClick, trackCartEvent and updatePreviousScreenName use the
            // same rule.
            if (from?.contains("search", true) == true) {
                genericEvents.screenName = "nextgen search non customisation screen"
            } else {
                genericEvents.screenName = "nextgen non customisation screen"
            }
            genericEvents.userAction = "nghCardScroll"
            genericEvents.sectionName = menuItem.categoryName.toCardName()
            genericEvents.categoryName = menuItem.name?.lowercase()
            // pos is the count of items shown, computed in the scroll listener as the last visible
            // index plus one.
            genericEvents.scrollPosition = pos.toString()
            // Reuses whatever scrollIndex the shared events object already holds; this method does
            // not set it.
            genericEvents.positionWithinSection = genericEvents.scrollIndex
            genericEvents.scrollSection = scrollSection
            genericEvents.previousScreenName = MyApplication.getInstance().previousScreenName.lowercase()
            genericEvents.fireEventByName("nghCardScroll")
        } catch (e: Exception) {
            DominosLog.logError(NextGenHomeViewModel.TAG, e.message)
        }
    }

    /**
     * DialogFragment calls this for back presses and outside touches but not for dismiss(). Each
     * path is therefore reported once: "default dismiss" here and "crosstap" or "add+" in onClick.
     */
    override fun onCancel(dialog: DialogInterface) {
        trackItemClick(
            "default dismiss",
            from,
            sectionName,
            query,
            product.id,
            product.name,
            subCategory,
            product.isCustomizable,
            position,
            positionWithinSection,
            product
        )
        super.onCancel(dialog)
    }

    override fun onClick(v: View?) {
        // Any other view id fires no click event but still reaches updatePreviousScreenName below.
        when (v?.id) {
            R.id.ivCloseCustomization -> {
                trackItemClick(
                    "crosstap",
                    from,
                    sectionName,
                    query,
                    product.id,
                    product.name,
                    subCategory,
                    product.isCustomizable,
                    position,
                    positionWithinSection,
                    product
                )
                dismiss()
            }

            R.id.flAddToCart -> {
                // The click is tracked before the cart is written, and the callback runs only
                // after the sheet has been dismissed.
                trackItemClick(
                    "add+",
                    from,
                    sectionName,
                    query,
                    product.id,
                    product.name,
                    subCategory,
                    product.isCustomizable,
                    position,
                    positionWithinSection,
                    product
                )
                addToCart(requireContext(), product)
                dismiss()
                itemAddedListener?.invoke()
            }

        }
        // Runs after tracking, so the events above report the previous screen name from before
        // this sheet, and later screens see this sheet as the previous one.
        updatePreviousScreenName(from)
    }

    /**
     * Adds a single unit, with quantity "1", to the cart. The item is serialized to JSON with the
     * app's Gson, and the same item key is used for the category and section record. The category
     * falls back to the current screen name when the product has none.
     */
    fun addToCart(context: Context, menuItem: MenuItemModel) {
        CartORM.addItem(
            context, menuItem.itemId,
            Util.createGson().toJson(menuItem), menuItem.id,
            Util.buildItemKey(menuItem, ""), "1", "",
            "", menuItem.qtyModifiable, false
        )
        UtilKt.savePizzaCategorySection(
            UtilKt.buildItemKey(menuItem),
            product.categoryName ?: MyApplication.getInstance().currentScreenName,
            sectionName.toCardNameIfNeeded()
        )
        CustomizedMenuItemORM.saveCustomized(context, menuItem)
    }

    private fun updatePreviousScreenName(from: String?) {
        MyApplication.getInstance().previousScreenName =
            if (from?.contains("search", true) == true) "nextgen search non customisation screen"
            else "nextgen non customisation screen"
    }

    /**
     * Builds and fires the "Click" event on the shared events object. The category parameter
     * receives the product name from every caller in this class. For add or remove actions, it
     * also fires the cart event.
     */
    private fun trackItemClick(
        actionType: String,
        from: String?,
        section: String?,
        query: String?,
        productId: String,
        category: String,
        subCategory: String?,
        isCustomizable: Boolean,
        position: String,
        positionWithinSection: String,
        product: MenuItemModel
    ) {
        // These lookups run outside the try block, so a failure here is not caught by the logging
        // handler below.
        val ingredientsList = UtilKt.getHeroToppingNames(product)
        val toppingsPair = UtilKt.getToppingNamesByType(product)
        val toppingsList = toppingsPair?.first
        val cheeseAndSauceList = toppingsPair?.second
        try {
            val mGenericEvents = JFlEvents.getInstance().generalEvents
            if (from?.contains("search", true) == true) {
                mGenericEvents.setSearchSource("search bar")
                mGenericEvents.screenName = "nextgen search non customisation screen"
                mGenericEvents.searchQuery = query
            } else {
                mGenericEvents.screenName = "nextgen non customisation screen"
            }
            mGenericEvents.sectionName = section
            mGenericEvents.userAction = "Click"
            mGenericEvents.categoryName = category
            mGenericEvents.subCategory = subCategory
            mGenericEvents.subCategoryName = subCategory
            mGenericEvents.positionIndex = position
            mGenericEvents.positionWithinSection = positionWithinSection
            // Reports 0 when the quantities map is null or has no entry for this product id.
            val quantity = MyApplication.getInstance().productQuantities?.get(productId) ?: 0
            mGenericEvents.setItemQuantity(quantity.toString())
            mGenericEvents.previousScreenName = MyApplication.getInstance().previousScreenName
            mGenericEvents.isCustomisable = if (isCustomizable) "Yes" else "No"
            mGenericEvents.actionType = actionType
            mGenericEvents.productRating = product.productRating ?: ""
            mGenericEvents.productRatingType = product.productRatingType ?: ""
            mGenericEvents.setIngredients(ingredientsList)
            mGenericEvents.setToppingsList(toppingsList)
            mGenericEvents.setCheeseAndSauce(cheeseAndSauceList)
            mGenericEvents.fireEventByName("Click")
            // Of the action types this class passes, only "add+" matches this check. "add-" is
            // also accepted, and trackCartEvent would report it as a removal.
            if (actionType.contains("add+", true) || actionType.contains("add-", true)) {
                trackCartEvent(
                    product,
                    actionType,
                    from,
                    section,
                    position,
                    positionWithinSection,
                    ingredientsList,
                    toppingsList,
                    cheeseAndSauceList
                )
            }
        } catch (e: Exception) {
            DominosLog.logError("NonCustomizableItemBottomSheetFragment", e.message)

        }
    }

    /**
     * Fills the shared events object with ecommerce details and fires "Add To Cart" or "Remove
     * Item From Cart". An add also sends a TikTok add-to-cart event and an "add_to_cart" analytics
     * event. Cohort id and user frequency default to an empty string when unset.
     */
    private fun trackCartEvent(
        product: MenuItemModel,
        actionType: String,
        from: String?,
        section: String?,
        position: String,
        positionWithinSection: String,
        ingredientsList: ArrayList<String>,
        toppingsList: ArrayList<String>?,
        cheeseAndSauceList: ArrayList<String>?
    ) {
        val cohortId: String? = DominosPreferences.getInstance().getString("pref_cohort_id", "")
        val userFrequency: String =
            DominosPreferences.getInstance().getString("pref_user_frequency", "") as String
        val genericEvents = JFlEvents.getInstance().generalEvents
        if (actionType.contains("add+", true)) {
            genericEvents.eventLabel = "Add To Cart"

        } else {
            genericEvents.eventLabel = "Remove Item From Cart"
        }
        if (from?.contains("search", true) == true) {
            genericEvents.screenName = "nextgen search non customisation screen"
        } else {
            genericEvents.screenName = "nextgen non customisation screen"
        }

        genericEvents.eventCategory = "ecommerce"
        genericEvents.previousScreenName = MyApplication.getInstance().previousScreenName.lowercase()
        genericEvents.setProductId(product.id)
        genericEvents.productName = product.name
        genericEvents.itemName = product.name.lowercase()
        genericEvents.quantity = "1"
        genericEvents.price = product.getTotalPrice(product).toString()
        genericEvents.cartId = PrefUtil.getString(MyApplication.getInstance(), "pref_cart_id", "")
        genericEvents.size = product.getSelectedSizeName(product.selectedSizeId)
        genericEvents.crust = product.getSelectedCrutName(product.selectedCrustId)

        genericEvents.setToppingNames(Util.getFilteredToppingNames(product.addToppings)?.toString()?.lowercase() ?: "")
        genericEvents.toppingsLabels =
            Util.getToppingNames(product.addToppings)?.toString()?.lowercase() ?: ""
        genericEvents.setAddToppingsText(UtilKt.getAddToppingsText(product) ?: "")
        // The count is the filtered topping names plus all topping names of the added toppings.
        // For example, 2 filtered names and 3 names give 5.
        genericEvents.setToppingCount(Util.getFilteredToppingNames(product.addToppings).size + Util.getToppingNames(product.addToppings).size)
        genericEvents.setDefaultToppingsList(Util.toppingIdsToNames(product.defaultToppings) ?: ArrayList())
        genericEvents.setDefaultToppingCount(Util.toppingIdsToNames(product.defaultToppings).size)
        genericEvents.setToppingsSummary(UtilKt.getToppingsSummary(product) ?: "")
        genericEvents.itemCount = UtilKt.getMenuItemCount(product)?.nonBlankOrZero()
        genericEvents.setPosition(position)
        // toString on a null section yields "null", so the lowercased value is "null" rather than
        // empty.
        genericEvents.sectionName = section.toString().lowercase()
        genericEvents.positionIndex = position
        genericEvents.positionWithinSection = positionWithinSection
        genericEvents.productRating = product.productRating ?: ""
        genericEvents.productRatingType = product.productRatingType ?: ""
        genericEvents.setIngredients(ingredientsList)
        genericEvents.setToppingsList(toppingsList)
        genericEvents.setCheeseAndSauce(cheeseAndSauceList)
        genericEvents.cohortId = cohortId
        genericEvents.userFrequency = userFrequency
        if (actionType.contains("add+", true)) {
            genericEvents.fireEventByName("Add To Cart")
            TikTokEventHandler.trackAddToCart(
                menuItem = product,
                itemPosition = position,
                sectionName = section.toCardName(),
                sectionPosition = position,
                positionWithinSection = positionWithinSection,
                ingredientsList = ingredientsList,
                toppingsList = toppingsList,
                cheeseAndSauceList = cheeseAndSauceList,
                currentScreenName = if (from?.contains("search", true) == true)
                    "nextgen search non customisation screen"
                else
                    "nextgen non customisation screen"
            )

            Util.sendAnalyticsEvent(
                MyApplication.getInstance().applicationContext,
                "add_to_cart",
                Util.buildAnalyticsParams(
                    product,
                    product.totalToppings,
                    "" + product.getTotalPrice(product)
                )
            )
        } else {
            genericEvents.fireEventByName("Remove Item From Cart")
        }
    }


    override fun onResume() {
        super.onResume()
        val dialog = dialog
        // The window needs this flag for the navigation bar colour set on the next line to take
        // effect. The dialog window exists by onResume, which is why this runs here.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.dom_black)
    }

    /**
     * Must be set before the add control is tapped for the callback to run.
     */
    fun setOnItemAddedListener(onItemAddedListener: () -> Unit) {
        this.itemAddedListener = onItemAddedListener
    }
}
