/*
 * Shows one product collection as a scrolling list, with a banner header, a veg/non-veg filter, a
 * cart bar, a coupon nudge and product cross-sell. The activity reads the hierarchy and node ids
 * from its intent and asks the view model to fetch the collection. The view model answers through
 * LiveData, whose observers fill the shared HomeSectionAdapter and the header, filter, empty-state
 * and cart views. Product actions come back from the adapter as HomePageAction values and open
 * customization screens or bottom sheets. When a product is added or changed, its row in the
 * adapter's module list is rebuilt in place, its topping summary is cached, and the cart total and
 * deals are recalculated.
 */
package com.Bralenor.collections

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.customization.AddEditPizzaBottomSheetFragment
import com.Bralenor.activity.customization.NextGenCustomizationActivity
import com.Bralenor.activity.fragment.NonCustomizableItemBottomSheetFragment
import com.Bralenor.activity.fragment.next_gen_home.modules.product.ProductViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.activity.fragment.next_gen_home.offers.MilestoneOfferBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.CollectionsLandingBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.CollectionsBanner
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.utils.AppBarStateChangeListener
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale

class CollectionsLandingActivity : BaseActivity() {
    /**
     * Lazy, so the layout is inflated on the first access, which is the setContentView call in
     * onCreate; every later binding access reuses the same views.
     */
    val binding by lazy {
        CollectionsLandingBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * Owns the fetched collection (full and filtered copies), the filter flags and the analytics
     * calls; it is scoped to this activity, so it persists across configuration changes.
     */
    private val viewModel: CollectionsLandingViewModel by viewModels()
    private var hierarchyId: String? = null
    private var nodeId: String? = null
    /**
     * Nullable only until setupRecyclerView runs in onCreate; observers, onResume and the action
     * callbacks all dereference it with !!, which depends on that order.
     */
    private var adapter: HomeSectionAdapter? = null
    /**
     * Built in loadCollection as "collectionName-nodeName" and passed to the adapter and the
     * customization screens as section or sub-category name.
     */
    private var screenName: String? = null
    /**
     * "-1" marks that no product has yet had cross-sell items shown; otherwise it holds the id of
     * the last product whose cross-sell row was opened.
     */
    private var selectedItemId: String? = "-1"
    private var nodeName: String? = null
    private var collectionName: String? = null
    /**
     * Width-to-height ratio passed to setAspectRatioSize when sizing the banner container in
     * bindBannerImage.
     */
    private var aspectRatio: Float = 1.67f
    /**
     * Lets onResume tell the first resume after onCreate, where loadCollection has already started
     * a fetch, from later returns to the screen.
     */
    private var isFirstResume = true

    companion object {
        /**
         * Writes the four extras onto the caller's intent and returns that same intent; the keys
         * must match the ones loadCollection reads back.
         */
        fun buildIntent(
            intent: Intent,
            hierarchyId: String?,
            nodeId: String?,
            collectionName: String?,
            nodeName: String?
        ): Intent {
            intent.putExtra("hierarchyId", hierarchyId)
            intent.putExtra("nodeId", nodeId)
            intent.putExtra("collectionName", collectionName)
            intent.putExtra("nodeName", nodeName)
            return intent
        }
    }

    /**
     * Order matters: loadCollection sets screenName before setupRecyclerView hands it to the
     * adapter, and the observers registered before the adapter exists are not dispatched until the
     * activity is started, so the adapter is in place by the time homeDataObserver runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupClickListeners()
        loadCollection()
        observeViewModel()
        setupRecyclerView()
        setupSystemBars()
    }

    /**
     * Brings the list back in line with changes made on other screens, then refreshes the cart bar
     * and coupon nudge and sends a screen-view event.
     */
    override fun onResume() {
        // With data already loaded, products are only refreshed when the app-wide lastScreenName
        // names the cart, search or menu screen, where quantities may have changed.
        if (!viewModel.fullHomeData.moduleItems.isNullOrEmpty()) {
            if (MyApplication.getInstance().lastScreenName == "Cart Screen" ||
                MyApplication.getInstance().lastScreenName == "nextgen search screen" ||
                MyApplication.getInstance().lastScreenName == "nextgen menu screen"
            ) {
                // Every product id that has a cart quantity is looked up in the filtered sections;
                // for each match the callback returns the row's position in the top-level module
                // list.
                val itemIds = MyApplication.getInstance().productQuantities.keys
                for (itemId in itemIds) {
                    viewModel.notifyProductInSections(
                        viewModel.filteredHomeData.moduleItems,
                        itemId
                    ) { _, itemPosition ->
                        val m =
                            adapter!!.homeInfoData.moduleItems[itemPosition].module as MenuItemModel
                        val menuItemInstance =
                            CustomizedMenuItemORM.fillCustomizedDetails(
                                MyApplication.getInstance(),
                                m, false
                            )
                        // Caches the first part of the topping-change description under the item's
                        // toppingInfoCount, so product rows can reuse the text without rebuilding
                        // it.
                        SpannableCache.setSpannable(
                            menuItemInstance.toppingInfoCount,
                            UtilKt.describeToppingChanges(menuItemInstance, MyApplication.getInstance())
                                .first
                        )
                        (adapter!!.homeInfoData.moduleItems[itemPosition] as HomeViewModule).module =
                            menuItemInstance
                    }
                }
            }
        } else if (!isFirstResume) {
            loadCollection(true)
        }
        // The rows rebuilt above were only replaced in the data list, without per-row
        // notifications, so this refresh is what redraws them.
        adapter!!.refresh()
        refreshCart()
        updateCouponNudge()
        // Cleared after the first pass so later resumes can take the reload branch above.
        if (isFirstResume) {
            isFirstResume = false
        }
        viewModel.pushScreenViewEvent(
            CollectionScreenViewData(
                collectionSetName = collectionName,
                collectionCategory = nodeName
            )
        )
        super.onResume()
    }

    /**
     * Records this screen as the last one before leaving and sends the back-click analytics event,
     * so hardware back and the header back button report the same way.
     */
    override fun onBackPressed() {
        setCurrentScreen()
        viewModel.pushMenuBtnClickEvent(
            CollectionHeaderBtnClickData(
                category = "back click",
                collectionSetName = collectionName,
                collectionCategory = nodeName
            )
        )
        super.onBackPressed()
    }

    private fun setupClickListeners() {

        binding.onVegNonVegFilter.setOnClickListener {
            onVegClick()
        }

        binding.onVegNonVegFilter2.setOnClickListener {
            onNonVegClick()
        }

        // onBackPressed already records the screen name; it is set once more after it returns.
        binding.collectionsHeader.btnBack.setOnClickListener {
            onBackPressed()
            setCurrentScreen()
        }

        // Opens the full menu and reports the header menu click with this collection's set name
        // and category.
        binding.collectionsHeader.ivMenuCollection.setOnClickListener {
            startActivity(NextGenMenuActivity.create(this))
            setCurrentScreen()
            viewModel.pushMenuBtnClickEvent(
                CollectionHeaderBtnClickData(
                    category = "menu click",
                    collectionSetName = collectionName,
                    collectionCategory = nodeName
                )
            )
        }

        // Rebuilds the selected offer from the JSON stored under "pref_selected_offer" and opens
        // it in the milestone offer sheet, in the applied-coupon flow.
        ViewUtils.setSafeClickListener(binding.codeAppliedLayout, 500) {
            val offersResponseData =
                Util.createGson()
                    .fromJson(
                        PrefUtil.getString2(
                            this,
                            "pref_selected_offer",
                            ""
                        ),
                        OffersResponseData::class.java
                    )

            val offerSheet =
                MilestoneOfferBottomSheet().create(
                    offersResponseData,
                    "AppliedCouponFlow",
                    "yes",
                    "offer popup",
                    "-1",
                    "-1",
                    "nextgen menu screen"
                )
            // The user may change or remove the coupon in the sheet, so the nudge is re-evaluated
            // when the sheet closes.
            offerSheet.setSheetDismissedListener {
                updateCouponNudge()
            }

            offerSheet.show(supportFragmentManager, offerSheet.tag)
        }

        binding.cartBtnOuter.setOnClickListener {
            openCart()
        }

        // Switches the header look as the app bar collapses and expands over the banner.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                // Expanded: the banner is showing, so the title is hidden and the back icon is
                // tinted white; in every other state the title is shown and the icon turns
                // charcoal grey. SRC_IN replaces the icon's colour and keeps its shape.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    ViewUtils.hide(binding.collectionsHeader.tvTitle)
                    binding.collectionsHeader.btnBack.setColorFilter(
                        ContextCompat.getColor(this@CollectionsLandingActivity, R.color.dom_white),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    ViewUtils.show(binding.collectionsHeader.tvTitle)
                    binding.collectionsHeader.btnBack.setColorFilter(
                        ContextCompat.getColor(this@CollectionsLandingActivity, R.color.charcoal_grey),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        })
    }

    /**
     * Toggles the veg filter: a second click on an active veg chip clears both filters, otherwise
     * veg turns on and non-veg turns off, so at most one filter is ever active.
     */
    private fun onVegClick() {
        if (viewModel.vegFilterEnabled) {
            resetFilters()
        } else {
            viewModel.vegFilterEnabled = true
            viewModel.nonVegFilterEnabled = false

            binding.onVegNonVegFilter.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.bg_selected_highlight_blue
            )
            // The active chip gets the blue highlight and a clear icon on its right; the other
            // chip is reset to grey with only its own leading icon.
            binding.onVegNonVegFilter.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.veg,
                0,
                R.drawable.ic_baseline_clear_24,
                0
            )

            binding.onVegNonVegFilter2.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.bg_unselected_gray
            )
            binding.onVegNonVegFilter2.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.non_veg,
                0,
                0,
                0
            )
        }

        // Runs in both branches, so the list is re-filtered whether the click switched a filter on
        // or cleared it.
        viewModel.applyVegNonVegFilter()

        viewModel.pushFilterClickEvent(
            CollectionFilterEventData(
                category = "Veg",
                positionWithinSection = "1",
                sectionName = "filters",
                sectionPosition = "2",
                collectionSetName = collectionName,
                collectionCategory = nodeName,
                collectionFilterEnable = "true",
                userAction = "Click",
            )
        )
    }

    /**
     * Mirror of onVegClick for the non-veg chip: clicking it while active clears both filters,
     * otherwise it becomes the only active filter.
     */
    private fun onNonVegClick() {
        if (viewModel.nonVegFilterEnabled) {
            resetFilters()
        } else {
            viewModel.nonVegFilterEnabled = true
            viewModel.vegFilterEnabled = false

            binding.onVegNonVegFilter2.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.bg_selected_highlight_blue
            )
            binding.onVegNonVegFilter2.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.non_veg,
                0,
                R.drawable.ic_baseline_clear_24,
                0
            )

            binding.onVegNonVegFilter.background = ContextCompat.getDrawable(
                binding.root.context,
                R.drawable.bg_unselected_gray
            )
            binding.onVegNonVegFilter.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.veg,
                0,
                0,
                0
            )
        }

        viewModel.applyVegNonVegFilter()

        viewModel.pushFilterClickEvent(
            CollectionFilterEventData(
                category = "NonVeg",
                positionWithinSection = "2",
                sectionName = "filters",
                sectionPosition = "2",
                collectionSetName = collectionName,
                collectionCategory = nodeName,
                collectionFilterEnable = "true",
                userAction = "Click",
            )
        )
    }

    /**
     * Turns both filter flags off and returns both chips to the grey, icon-only look; it does not
     * re-filter by itself, so callers run applyVegNonVegFilter afterwards.
     */
    private fun resetFilters() {
        viewModel.vegFilterEnabled = false
        viewModel.nonVegFilterEnabled = false

        binding.onVegNonVegFilter.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.bg_unselected_gray
        )
        binding.onVegNonVegFilter.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.veg,
            0,
            0,
            0
        )

        binding.onVegNonVegFilter2.background = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.bg_unselected_gray
        )
        binding.onVegNonVegFilter2.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.non_veg,
            0,
            0,
            0
        )
    }

    /**
     * Builds the vertical list over the view model's filtered data and maps each HomePageAction
     * from the adapter to a screen, a bottom sheet or an analytics call.
     */
    private fun setupRecyclerView() {
        binding.layoutCollections.rvCollectionsData.layoutManager = LinearLayoutManager(this)
        // Nested scrolling is off because the list sits inside the activity's scroll view, which
        // does the scrolling.
        binding.layoutCollections.rvCollectionsData.setHasFixedSize(true)
        binding.layoutCollections.rvCollectionsData.isNestedScrollingEnabled = false
        // The adapter starts on the view model's filteredHomeData; homeDataObserver later replaces
        // its homeInfoData with each new result.
        adapter = HomeSectionAdapter(
            recyclerView = binding.layoutCollections.rvCollectionsData,
            activity = this,
            homeInfoData = viewModel.filteredHomeData,
            sectionName = screenName,
            clickListener = { action ->
                when (action) {
                    is HomePageAction.ActionNotifyUpdatedProduct -> {
                        // The callback gives (index, itemPosition); index -1 means a top-level
                        // product row at itemPosition, which is then rebuilt with its
                        // customization details, cached and redrawn.
                        viewModel.notifyProductUpdated(action.menuItem.id) { index, itemPosition ->
                            if (index == -1) {
                                val menuItemInstance =
                                    CustomizedMenuItemORM.fillCustomizedDetails(
                                        MyApplication.getInstance(),
                                        (adapter!!.homeInfoData.moduleItems[itemPosition] as HomeViewModule).module as MenuItemModel, false
                                    )
                                SpannableCache.setSpannable(
                                    menuItemInstance.toppingInfoCount,
                                    UtilKt.describeToppingChanges(menuItemInstance, MyApplication.getInstance())
                                        .first
                                )
                                (adapter!!.homeInfoData.moduleItems[itemPosition] as HomeViewModule).module = (
                                    menuItemInstance
                                )
                                adapter!!.notifyItemChanged(itemPosition)
                            }
                        }
                        // Runs once after notifyProductUpdated returns, so the cart total and
                        // deals refresh even when no row matched.
                        refreshCartAndDeals()
                    }

                    is HomePageAction.NavToCustomization -> {
                        val menuItem = action.menuItem
                        val sectionName = action.sectionName
                        val userAction = screenName ?: ""
                        // Section position sent with analytics: "3" while the filter row is
                        // visible and "2" without it, since the filter takes a slot above the
                        // products.
                        val headerIndex =
                            if (ViewUtils.isVisible(binding.layoutFiler)) {
                                "3"
                            } else {
                                "2"
                            }
                        // positionWithinSection is one-based, so a product at index 0 is reported
                        // as "1".
                        val intent = NextGenCustomizationActivity.create(
                            activity = this,
                            menuItemModel = menuItem,
                            isItemToBeUpdated = false,
                            query = "",
                            sectionName = sectionName ?: "",
                            customisedCount = -1,
                            subCategory = userAction,
                            fromScreen = "nextgen collection landing screen",
                            sectionPosition = headerIndex,
                            positionWithinSection = (viewModel.findProductPosition(action.menuItem.id) + 1).toString(),
                            collectionCategory = nodeName,
                            collectionSet = collectionName,
                        )

                        // Marks this screen as the last one before leaving; launchForResult then
                        // updates the row when the customization screen returns.
                        setCurrentScreen()
                        launchForResult(intent, action.menuItem.id, action.itemPosition)
                    }

                    is HomePageAction.NavToAddEditFragment -> {
                        openAddEditPizza(action)
                    }

                    is HomePageAction.NavToNonCustomizableDetailPage -> {
                        openNonCustomizableItem(action)
                    }

                    is HomePageAction.NavToCartActivity -> {
                        openCart()
                    }

                    is HomePageAction.ActionProductCartEvent -> {
                        // Same section index as for customization, but as an Int, paired with the
                        // product's position within its section for the product click event.
                        val headerIndex = if (ViewUtils.isVisible(
                                binding.layoutFiler
                            )
                        ) {
                            3
                        } else {
                            2
                        }

                        viewModel.pushProductClickAmpEvent(
                            action,
                            headerIndex to action.posWithInSection
                        )
                    }

                    is HomePageAction.PopulateCrossSell -> {
                        // A missing menu code or category name is passed on as an empty string.
                        requestCrossSell(
                            action.itemId,
                            action.menuCode ?: "",
                            action.itemPosition,
                            action.categoryName ?: ""
                        )
                    }
                    else -> {}
                }
            }
        )
        binding.layoutCollections.rvCollectionsData.adapter = adapter
    }

    /**
     * Chooses where cross-sell items come from: with the data-science cross-sell enabled the view
     * model fetches them and the answer arrives through crossSellLiveData; otherwise the algorithm
     * preference is set to "static" and the list already held by the application is shown at once.
     */
    private fun requestCrossSell(
        productId: String,
        productMenuCode: String,
        productPos: Int,
        categoryName: String,
    ) {
        if (UtilKt.isDsCrossSellEnabled()) {
            viewModel.fetchDsCrossSellData(productMenuCode,productId,productPos,categoryName)
        } else {
            DominosPreferences.getInstance().putString("pref_ds_cross_sell_algo","static")
            showCrossSell(productId,productPos)
        }
    }

    /**
     * Shows the stored cross-sell items under the product at productPos and scrolls the list to
     * that product.
     */
    private fun showCrossSell(productId: String,productPos: Int) {
        // Uses whatever list the application currently holds; it was set either by
        // crossSellLiveData or by menuItemsObserver.
        adapter?.updateCrossSellItems(productId, productPos, MyApplication.getInstance().crossSellData)
        // When another product was selected earlier, only that product's row is redrawn, found
        // through reportProductPosition; with no earlier selection the whole list is refreshed.
        if (selectedItemId != "-1") {
            viewModel.reportProductPosition(viewModel.filteredHomeData,selectedItemId) { pos ->
                adapter?.notifyItemChanged(pos)
            }
        } else {
            adapter?.refresh()
        }
        // Remembered so the next call can redraw this product's row.
        selectedItemId = productId

        // No scroll when there are no cross-sell items, or when the user is not logged in while
        // the data-science cross-sell is on.
        if (MyApplication.getInstance().crossSellData.isNullOrEmpty()
            || (DominosPreferences.getInstance().getBoolean(
                "is_login",
                false
            ).not()
                && UtilKt.isDsCrossSellEnabled())
        ) {
            return
        }

        // scroll the list to the product after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs 500 ms after posting; the negative offset of the product row's item offset
            // places the product that far below the top edge, so part of the row above stays
            // visible.
            val layoutManager =
                binding.layoutCollections.rvCollectionsData.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(
                productPos,
                -ProductViewHolder.getItemOffset()
            )
        }, 500)
    }

    /**
     * Opens a customization screen and, on RESULT_OK only, updates the changed product's row and
     * refreshes the cart; a cancelled screen leaves the list untouched.
     */
    private fun launchForResult(intent: Intent, menuItemId: String, itemPos: Int) {
        activityLauncher.launch(intent) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // With no result intent the flag counts as false, which is treated as a new add
                // rather than an edit.
                val isItemUpdate = result.data?.getBooleanExtra(
                    "IS_ITEM_UPDATE",
                    false
                ) ?: false

                // index -1 means itemPosition is a top-level product row; any other index is the
                // module holding a horizontal product strip, and itemPosition then points into
                // that strip's menuItems.
                viewModel.notifyProductUpdated(menuItemId) { index, itemPosition ->
                    if (index == -1) {
                        val menuItemInstance =
                            CustomizedMenuItemORM.fillCustomizedDetails(
                                MyApplication.getInstance(),
                                (adapter!!.homeInfoData.moduleItems[itemPosition] as HomeViewModule).module as MenuItemModel, false
                            )
                        SpannableCache.setSpannable(
                            menuItemInstance.toppingInfoCount,
                            UtilKt.describeToppingChanges(menuItemInstance, MyApplication.getInstance())
                                .first
                        )
                        (adapter!!.homeInfoData.moduleItems[itemPosition] as HomeViewModule).module =
                            menuItemInstance
                        adapter!!.notifyItemChanged(itemPosition)
                        // Cross-sell is requested only for a newly added item, using the rebuilt
                        // item's code and category, not when an existing item was edited.
                        if(!isItemUpdate){
                            requestCrossSell(menuItemId, menuItemInstance.code, itemPos, menuItemInstance.categoryName)
                        }
                    } else {
                        // Only HorizontalProductsData modules are updated; the strip element is
                        // replaced in place, without a per-row notify.
                        val module = adapter!!.homeInfoData.moduleItems[index].module
                        if (module is HorizontalProductsData) {
                            val horizontalProductsData =
                                module
                            val menuItemInstance =
                                CustomizedMenuItemORM.fillCustomizedDetails(
                                    MyApplication.getInstance(),
                                    horizontalProductsData.menuItems[itemPosition], false
                                )
                            SpannableCache.setSpannable(
                                menuItemInstance.toppingInfoCount,
                                UtilKt.describeToppingChanges(menuItemInstance, MyApplication.getInstance())
                                    .first
                            )
                            horizontalProductsData.menuItems[itemPosition] = menuItemInstance
                        }
                    }

                    // Both calls sit inside the callback, so they run each time it reports a
                    // position.
                    viewModel.showFilterWidgetOnCustomization()
                    refreshCartAndDeals()
                }
            }
        }
    }

    /**
     * Opens the add/edit pizza sheet with this screen's analytics context and handles its outcome.
     */
    private fun openAddEditPizza(action: HomePageAction.NavToAddEditFragment) {
        val pizza = action.menuItem
        val isShowCustomization = action.showCustomization
        val subCategory = action.subCategory
        val userAction = screenName ?: ""
        // One-based position of the pizza within the collection, so index 4 is sent as "5".
        val itemIndex = (viewModel.findProductPosition(action.menuItem.id) + 1).toString()

        val headerIndex =
            if (ViewUtils.isVisible(binding.layoutFiler)) {
                "3"
            } else {
                "2"
            }

        // The listener receives null when the item was added from the sheet itself: the row is
        // redrawn if it is top-level and the cart is refreshed. A non-null intent carries the
        // MENU_ITEM to customize and is launched for a result.
        AddEditPizzaBottomSheetFragment.newInstance(
            addToCartListener = { intent: Intent? ->
                if (intent == null) {
                    viewModel.notifyProductUpdated(action.menuItem.id) { index, itemPosition ->
                        if (index == -1) {
                            adapter!!.notifyItemChanged(itemPosition)
                        }
                        refreshCartAndDeals()
                    }
                    return@newInstance
                }
                val product = intent.extras?.getSerializable(
                    "MENU_ITEM"
                ) as MenuItemModel
                setCurrentScreen()
                launchForResult(intent, product.id, action.itemPosition)
            },
            menuItem = pizza,
            showCustomization = isShowCustomization,
            subCategory = subCategory,
            sectionName = userAction,
            posWithInSection = itemIndex,
            sectionPosition = headerIndex,
            query = "",
            topResult = "",
            resultCount = -1,
            customisedCount = 1,
            fromScreen = "nextgen collection landing screen",
            defaultPizzaSizeFromScreen = "Home",
            collectionCategory = nodeName,
            collectionSet = collectionName,
        ).show(supportFragmentManager, "AddEditPizzaBottomSheetFragment")
    }

    /**
     * Opens the bottom sheet for a product without customization and updates the product's row
     * once it is added.
     */
    private fun openNonCustomizableItem(action: HomePageAction.NavToNonCustomizableDetailPage) {
        val sideOrder = action.product

        val sectionName = action.sectionName
        val subCategory = action.subCategory
        // The sub-category is lowercased with Locale.ROOT so the text does not change with the
        // device language; both position fields are sent as "-1".
        val nonCustFragment: NonCustomizableItemBottomSheetFragment =
            NonCustomizableItemBottomSheetFragment.newInstance(
                product = sideOrder,
                from = "nextgen collection landing screen",
                query = "",
                sectionName = sectionName,
                subCategory = subCategory.lowercase(Locale.ROOT),
                position = "-1",
                positionWithinSection = "-1",
            )
        // Same two cases as launchForResult: index -1 rebuilds and redraws a top-level row, any
        // other index replaces the product inside a horizontal strip; the cart and deals are
        // refreshed either way.
        nonCustFragment.setOnItemAddedListener {
            viewModel.notifyProductUpdated(action.product.id) { index, position ->
                if (index == -1) {
                    val menuItemInstance =
                        CustomizedMenuItemORM.fillCustomizedDetails(
                            MyApplication.getInstance(),
                            (adapter!!.homeInfoData.moduleItems[position] as HomeViewModule).module as MenuItemModel, false
                        )
                    SpannableCache.setSpannable(
                        menuItemInstance.toppingInfoCount,
                        UtilKt.describeToppingChanges(menuItemInstance, MyApplication.getInstance())
                            .first
                    )
                    (adapter!!.homeInfoData.moduleItems[position] as HomeViewModule).module =
                        menuItemInstance
                    adapter!!.notifyItemChanged(position)
                } else {
                    val moduleItem = adapter!!.homeInfoData.moduleItems[index]
                    if (moduleItem.module is HorizontalProductsData) {
                        val horizontalProductsData =
                            moduleItem.module as HorizontalProductsData
                        val menuItemInstance =
                            CustomizedMenuItemORM.fillCustomizedDetails(
                                MyApplication.getInstance(),
                                horizontalProductsData.menuItems[position], false
                            )
                        SpannableCache.setSpannable(
                            menuItemInstance.toppingInfoCount,
                            UtilKt.describeToppingChanges(menuItemInstance, MyApplication.getInstance())
                                .first
                        )
                        horizontalProductsData.menuItems[position] = menuItemInstance
                    }
                }
                refreshCartAndDeals()
            }
        }
        nonCustFragment.show(supportFragmentManager, "NonCustomizableItemBottomSheetFragment")
    }

    /**
     * Records this screen as last before opening the cart, so onResume sees "Cart Screen" only if
     * the cart screen itself sets it.
     */
    private fun openCart() {
        setCurrentScreen()
        startActivity(Intent(this@CollectionsLandingActivity, NextGenCartActivity::class.java))
    }

    /**
     * All observers are tied to this activity's lifecycle, so they stop receiving values once it
     * is destroyed.
     */
    private fun observeViewModel() {
        viewModel.homeInfoLiveData.observe(this, homeDataObserver)
        viewModel.loadingLiveData.observe(this, loadingObserver)
        viewModel.mixedVegNonVegLiveData.observe(this, filterVisibilityObserver)
        viewModel.topBannerLiveData.observe(this, bannerObserver)
        viewModel.emptyModulesLiveData.observe(this, emptyStateObserver)
        viewModel.categoryTitleLiveData.observe(this, titleObserver)
        viewModel.cartDiscountLiveData.observe(this, cartPriceObserver)
        viewModel.categoryNameLiveData.observe(this, subtitleObserver)
        viewModel.recommendedProductsLiveData.observe(this, menuItemsObserver)
        // The triple carries the cross-sell list, the product id and the product's list position;
        // the list is stored before showCrossSell reads it.
        viewModel.crossSellLiveData.observe(this) { data ->
            setCrossSellData(data.first)
            showCrossSell(data.second, data.third)
        }
        // Turns off item animations before the selection changes, so the rows update without the
        // change animation.
        viewModel.scrollToProductLiveData.observe(this){
            binding.layoutCollections.rvCollectionsData.itemAnimator = null
            adapter?.updateSelectedItem(it)
        }
    }

    private fun setCrossSellData(it: List<MenuItemModel>) {
        MyApplication.getInstance().crossSellData = it
    }

    /**
     * Empty collection: the list, banner and menu icon are hidden, nodeName becomes the header
     * title and the app bar collapses; otherwise the list and banner return, the title is cleared
     * and the app bar expands.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            ViewUtils.show(binding.layoutEmptyCollections)
            ViewUtils.hide(binding.nestedScrollView)
            ViewUtils.hide(binding.ivBannerImage)
            ViewUtils.hide(binding.collectionsHeader.ivMenuCollection)
            binding.collectionsHeader.tvTitle.text = nodeName
            binding.appBarLayout.setExpanded(false)
        } else {
            ViewUtils.hide(binding.layoutEmptyCollections)
            ViewUtils.show(binding.nestedScrollView)
            ViewUtils.show(binding.ivBannerImage)
            binding.collectionsHeader.tvTitle.text = ""
            ViewUtils.show(binding.collectionsHeader.ivMenuCollection)
            binding.appBarLayout.setExpanded(true)
        }
    }

    /**
     * Shows or hides the filter row; its visibility also decides the section index ("3" or "2")
     * sent with product events.
     */
    private fun updateFilterVisibility(show: Boolean) {
        if (show) {
            ViewUtils.show(binding.layoutFiler)
        } else {
            ViewUtils.hide(binding.layoutFiler)
        }
    }

    /**
     * Replaces the whole coordinator layout with the animated shimmer while loading; hideShimmer
     * reverses both steps.
     */
    private fun showShimmer() {
        ViewUtils.show(binding.shimmerLayout)
        binding.shimmerLayout.startShimmerAnimation()
        ViewUtils.hide(binding.coordinateLayout)
    }


    private fun hideShimmer() {
        binding.shimmerLayout.stopShimmerAnimation()
        ViewUtils.hide(binding.shimmerLayout)
        ViewUtils.show(binding.coordinateLayout)
    }

    /**
     * Other screens may change this app-wide value; onResume compares it with the cart, search and
     * menu screen names.
     */
    private fun setCurrentScreen() {
        MyApplication.getInstance().lastScreenName =
            "nextgen collection landing screen"
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            showShimmer()
        } else {
            hideShimmer()
        }
    }

    /**
     * Shows the applied-coupon bar only when the stored offer has a coupon code and a deal id is
     * also stored; the safe call on couponCode covers a null parse result.
     */
    private fun updateCouponNudge() {
        val offersResponseData =
            Util.createGson()
                .fromJson(
                    PrefUtil.getString2(
                        this,
                        "pref_selected_offer",
                        ""
                    ),
                    OffersResponseData::class.java
                )

        if (offersResponseData?.couponCode != null && DominosPreferences.getInstance().getString(
                "pref_selected_deal_id",
                null
            ) != null
        ) {
            val couponCode = offersResponseData.couponCode
            // A null or empty nudge message from the offer falls back to the default nudge string.
            val nudgeMessage = if (offersResponseData.nudgeMessage?.isNotEmpty() == true) {
                offersResponseData.nudgeMessage.toString()
            } else {
                getString(R.string.default_nudge_message)
            }

            binding.codeAppliedLayout.visibility = View.VISIBLE
            binding.tvNudgeMessage.visibility = View.VISIBLE
            binding.tvNudgeMessage.text = nudgeMessage
        } else {
            binding.codeAppliedLayout.visibility = View.GONE
            binding.tvNudgeMessage.visibility = View.GONE
        }
    }

    /**
     * The header menu icon is shown only when the banner supplies an icon URL; the title colour
     * falls back to black when none is given, and the show flag decides whether the banner image
     * is visible.
     */
    private fun bindBanner(it: CollectionsBanner) {
        if(!it.moduleProps?.collectionMenuIcon.isNullOrEmpty()){
            Util.loadImageWithCrossFadeOrPlaceholder(
                it.moduleProps?.collectionMenuIcon,
                binding.collectionsHeader.ivMenuCollection
            )
            ViewUtils.show(binding.collectionsHeader.ivMenuCollection)
        }else{
            ViewUtils.hide(binding.collectionsHeader.ivMenuCollection)
        }

        binding.collectionsHeader.tvTitle.setTextColor(Color.parseColor(it.moduleProps?.titleColor?:"#000000"))
        if (it.show) {
            ViewUtils.show(binding.ivBannerImage)
        } else {
            ViewUtils.hide(binding.ivBannerImage)
        }
    }

    /**
     * Blank URLs leave the banner unchanged; otherwise the container is first sized from
     * aspectRatio, so it has its final height before the image loads.
     */
    private fun bindBannerImage(s: String?) {
        if (s.isNotBlankString()) {
            UtilKt.setAspectRatioSize(
                aspectRatio,
                binding.bannerContainer.layoutParams,
                binding.ivBannerImage.context
            )
            Util.loadImageWithCrossFadeOrPlaceholder(Util.getImageUrl(s, this), binding.ivBannerImage)
        }
    }

    /**
     * A blank title leaves the current header text in place.
     */
    private fun bindTitle(s: String?) {
        if (s.isNotBlankString()) binding.collectionsHeader.tvTitle.text = s
    }

    /**
     * Receives the result of calculateTotalCartPrice. Passing 0 to updateCartSummary refreshes the
     * item count and cart button and keeps tvCartPrice hidden, and the shimmer started by
     * refreshCart stops here.
     */
    private fun bindCartPrice(f: Float) {
        updateCartSummary(0f)
        binding.shimmerCartPrice.stopShimmerAnimation()
        ViewUtils.hide(binding.shimmerCartPrice)

        if(f>0){
            binding.tvRsTaxes.visibility = View.VISIBLE
            // The amount is truncated to whole units, so 249.9 is shown as 249.
            val text = getString(R.string.cart_rs_taxes, f.toInt().toString())
            binding.tvRsTaxes.text = text
        }else{
            binding.tvRsTaxes.visibility = View.GONE
        }
    }

    /**
     * Shows the price shimmer only if a price was already on screen or the cart has items, then
     * asks the view model for a new total, which arrives in bindCartPrice.
     */
    private fun refreshCart() {
        updateCartSummary(0f)
        if (binding.tvRsTaxes.visibility == View.VISIBLE || MyApplication.getInstance().cartQuantity > 0) {
            ViewUtils.show(binding.shimmerCartPrice)
            binding.shimmerCartPrice.startShimmerAnimation()
        }
        viewModel.calculateTotalCartPrice()
    }

    /**
     * Like refreshCart, but also swaps the deal title, subtitle, animation and image for a shimmer
     * while the totals are recalculated.
     */
    fun refreshCartAndDeals() {
        updateCartSummary(0f)
        if (binding.tvRsTaxes.visibility == View.VISIBLE || MyApplication.getInstance().cartQuantity > 0) {
            ViewUtils.show(binding.shimmerCartPrice)
            binding.shimmerCartPrice.startShimmerAnimation()
        }
        if (binding.llDealCont.visibility == View.VISIBLE || MyApplication.getInstance().cartQuantity > 0) {
            ViewUtils.hide(binding.tvDealOfferSubTitle)
            ViewUtils.hide(binding.tvDealOfferTitle)
            ViewUtils.hide(binding.lottieAnimation)
            ViewUtils.hide(binding.ivDealOffer)
            ViewUtils.show(binding.shimmerDealOfferSubTitle)
            binding.shimmerDealOfferSubTitle.startShimmerAnimation()
        }
        viewModel.calculateTotalCartPrice()
    }

    /**
     * The cart button shows only for a non-empty cart; a cart of 3 items sets the count text to
     * "3" and fills the translated items label.
     */
    fun updateCartSummary(cartPrice: Float) {
        binding.cartBtnOuter.visibility =
            if (MyApplication.getInstance().cartQuantity > 0) View.VISIBLE else View.GONE
        // The translated items string is used as the format pattern, with the cart quantity as its
        // argument.
        binding.tvItems.text = String.format(
            getTranslated(getString(R.string.items)),
            MyApplication.getInstance().cartQuantity
        )
        binding.tvCartCount.text = MyApplication.getInstance().cartQuantity.toString()
        binding.tvCartPrice.text = String.format(
            binding.tvCartPrice.context.getString(R.string.rs_symbol_prefix),
            cartPrice.toInt()
        )
        binding.tvCartPrice.append(
            " " + getTranslated(
                binding.tvCartPrice.context.getString(R.string.text_plus_taxes)
            )
        )
        // The price line is shown only for a positive amount, so the 0 passed by this file's
        // callers always hides it.
        binding.tvCartPrice.visibility = if (cartPrice > 0) View.VISIBLE else View.GONE
    }

    /**
     * Dark status and navigation bars with light status-bar icons; any failure is only logged, so
     * screen setup carries on.
     */
    private fun setupSystemBars() {
        try {
            val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)
            windowInsetsController.isAppearanceLightStatusBars = false

            val color = ContextCompat.getColor(this, R.color.dom_black)
            window.statusBarColor = color
            window.navigationBarColor = color
        } catch (e: Exception) {
            DominosLog.logError("Collection Landing Activity", e.message)
        }
    }

    /**
     * Reads the ids and names from the extras written by buildIntent and starts the fetch;
     * showShimmer decides whether the loading shimmer is shown.
     */
    private fun loadCollection(showShimmer: Boolean = true) {
        hierarchyId = intent.getStringExtra("hierarchyId")
        nodeId = intent.getStringExtra("nodeId")
        viewModel.fetchCollectionsInfo(hierarchyId, nodeId, showShimmer)
        nodeName = intent.getStringExtra("nodeName")
        collectionName = intent.getStringExtra("collectionName")
        // Plain string joining, so a null name appears as the text "null", for example
        // "Pizzas-null".
        screenName = collectionName + "-" + nodeName
    }

    /**
     * Each new result replaces the adapter's data and redraws the whole list.
     */
    private val homeDataObserver =
        Observer { homeAPIEvent: HomeInfoApiAdapterData ->
            adapter!!.homeInfoData = homeAPIEvent
            adapter!!.refresh()
        }

    private val loadingObserver = Observer<Boolean> { isLoading -> updateLoading(isLoading) }

    private val bannerObserver =
        Observer { it: CollectionsBanner ->
            bindBanner(it)
        }

    /**
     * Values from categoryTitleLiveData feed the banner image loader.
     */
    private val titleObserver = Observer({ s: String -> bindBannerImage(s) })

    private val filterVisibilityObserver = Observer<Boolean> { isVisible ->
        updateFilterVisibility(isVisible)
    }

    private val emptyStateObserver = Observer<Boolean> { isEmpty ->
        updateEmptyState(isEmpty)
    }

    /**
     * Values from categoryNameLiveData set the header title text.
     */
    private val subtitleObserver = Observer({ s: String? -> bindTitle(s) })

    private val cartPriceObserver = Observer({ f: Float -> bindCartPrice(f) })

    /**
     * Recommended products replace the app-wide cross-sell list, which showCrossSell uses when the
     * static cross-sell path is taken.
     */
    private val menuItemsObserver = Observer<List<MenuItemModel>> { list ->
        MyApplication.getInstance().crossSellData = list
    }
}
