/*
 * Shows the menu as a RecyclerView list of home-feed modules that it takes from its parent
 * NextGenMenuActivity, and it shares the activity-scoped NextGenMenuViewModel with that activity.
 * onViewCreated reads the argument bundle, registers the view-model observers and builds a
 * NextGenHomeAdapter whose click callbacks go to handleHomePageAction and handleComboAction.
 * onResume binds the modules once, refreshes rows that may have changed in the cart or search, and
 * runs the deep link once per activity. The scroll listener drives image preloading through
 * loadedFlags, the sticky message strip and the selected category tab. Items changed by sheets or
 * launched activities come back through forEachMatchingProduct and onItemUpdate.
 */
package com.Bralenor.activity.homenextgen.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.customization.AddEditPizzaBottomSheetFragment
import com.Bralenor.activity.customization.NextGenCustomizationActivity
import com.Bralenor.activity.fragment.NonCustomizableItemBottomSheetFragment
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.TransparentBottomSheetOffer
import com.Bralenor.activity.fragment.next_gen_home.modules.BpgHeaderViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.ProductViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.FragmentNextGenMenuBinding
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboBuilderActivity
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.fragments.FragmentAddEditComboBottomSheet
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.dynamiccombo.viewmodel.NextGenDynamicComboViewModel
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.hasValue
import com.Bralenor.utils.extension.toIdList
import com.bralenor.srilanka.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A menu page hosted only by NextGenMenuActivity, because onViewCreated casts its activity to that
 * type. The module list lives in the activity and the view model. This fragment keeps only the
 * deep-link ids, the preload bookkeeping and the last product that showed cross-sell.
 */
class NextGenMenuFragment : Fragment() {

    companion object {
        private val TAG: String = NextGenMenuFragment::class.java.simpleName

        /**
         * The caller's bundle is nested whole under EXTRA_BUNDLE, so getData must read PRODUCT_ID,
         * CATEGORY_ID, CRUST_ID, CRUST_SIZE_ID and the title image URL from that inner bundle, not
         * from the arguments themselves.
         */
        fun newInstance(
            nextGenHomeInfoData: Bundle,
            fragmentPos: Int
        ): NextGenMenuFragment {
            val fragment = NextGenMenuFragment()
            val mArgs = Bundle()
            mArgs.putInt("EXTRA_FRAGMENT_POS", fragmentPos)
            mArgs.putBundle("EXTRA_BUNDLE", nextGenHomeInfoData)
            fragment.arguments = mArgs
            return fragment
        }
    }

    /**
     * Assigned in onCreateView. Any use before that throws because the property is lateinit.
     */
    internal lateinit var binding: FragmentNextGenMenuBinding
    private lateinit var parentActivity: NextGenMenuActivity
    /**
     * Scoped to parentActivity, so every fragment of that activity sees the same instance. The
     * delegate is lazy and its owner producer reads the lateinit parentActivity, so the first
     * access must come after onViewCreated has assigned it.
     */
    internal val menuViewModel: NextGenMenuViewModel by viewModels(ownerProducer = { parentActivity })
    /**
     * Scoped to this fragment, unlike menuViewModel. It survives configuration changes, but no
     * other fragment shares it.
     */
    internal val dynamicComboViewModel: NextGenDynamicComboViewModel by viewModels()
    /**
     * The deep-link targets are filled by getData and read by performDeeplinkAction. A null or
     * empty productId makes the deep link fall back to categoryId.
     */
    private var productId: String? = null
    private var categoryId: String? = null
    private var crustId: String? = null
    private var crustSizeId: String? = null
    /**
     * Once true, the scroll listener no longer makes the initial preload from row 0. Nothing in
     * this class sets it back to false, so that preload runs at most once per fragment instance.
     */
    private var isLoadingCategory = false
    /**
     * Filled lazily by requireMenuAdapter from rvProducts.adapter rather than at construction.
     */
    private lateinit var menuAdapter: NextGenHomeAdapter

    // Marks the list positions whose data has already been preloaded
    var loadedFlags: BooleanArray? = null
        /**
         * Only initLoadedFlags replaces the array, so outside readers can see the flags but cannot
         * swap them. Its length is meant to match moduleItems.size, and the scroll listener
         * rebuilds it when the two differ.
         */
        private set

    /**
     * Read in getData before setUpRecyclerView passes it to the adapter constructor. The call
     * order in onViewCreated keeps that sequence.
     */
    private var categoryTitleImageUrl: String? = null

    // Flag to track whether the data is already loaded
    private var dataLoaded = false

    // Flag to track whether the adapter is ready
    var isAdapterReady = false

    //Module's List
    internal var moduleItems: ArrayList<HomeViewModule> = arrayListOf()
    //Adapter's List
    private val homeInfoData = HomeInfoApiAdapterData()

    /**
     * The sentinel "-1" means no product has shown cross-sell yet. showCrossSell uses it to choose
     * between refreshing only the previous product's rows and refreshing the whole list.
     */
    internal var lastProductId: String = "-1"

    /**
     * Read once when the fragment is constructed, so both flags below keep this value for the
     * fragment's lifetime even if the experiment state changes later.
     */
    private val vwoState = VwoImplementation.getInstance().getNghUpgradeState()

    /**
     * True for any of the four upgrade variants, with or without discount, in either version.
     */
    internal val hasDiscountUpgrade =
        vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V1 ||
                vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITHOUT_DISCOUNT_V1 ||
                vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V2 ||
                vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITHOUT_DISCOUNT_V2

    /**
     * A subset of hasDiscountUpgrade: true only for the two WITH_DISCOUNT variants.
     */
    internal val hasDiscountUpgradeV2 =
        vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V1 ||
                vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V2

    // Replaces the BPG header module at the top of the list
    private val moduleObserver = Observer<HomeViewModule> { module ->
        if (requireMenuAdapter().getHomeData().moduleItems.size > 0 &&
            (requireMenuAdapter().getHomeData().moduleItems[0] as HomeViewModule).viewType == 136
        ) {
            // The replacement happens in place, so the row count stays the same and a single
            // notifyItemChanged(0) is enough. When the list is empty or row 0 has any other
            // viewType, the emitted module is dropped.
            requireMenuAdapter().getHomeData().moduleItems[0] = module
            // Skips the notification when no adapter is attached yet or the adapter reports no
            // rows, so row 0 is never notified on an empty list.
            if (binding.rvProducts.adapter != null) {
                if ((binding.rvProducts.adapter as NextGenHomeAdapter).itemCount > 0) {
                    binding.rvProducts.adapter?.notifyItemChanged(0)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentNextGenMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every return to this page. The first time data is present it binds the list, and
     * every later time it refreshes cart-affected rows. When there is no data yet, it asks the
     * activity to fetch the menu.
     */
    override fun onResume() {
        super.onResume()
        try {
            // Pairs with releasePlayer in onStop. Failures are only logged, so the rest of
            // onResume still runs.
            binding.rvProducts.recreatePlayer()
        } catch (e: Exception) {
            DominosLog.log(TAG, e.message)
        }
        // An empty module list means the activity has not delivered the menu yet, so the else
        // branch calls fetchMenu instead of touching the adapter.
        if (moduleItems.isNotEmpty()) {
            // dataLoaded is reset to false in getData, so binding and the full
            // notifyDataSetChanged happen once per view creation and not on each resume.
            if (!dataLoaded) {
                dataLoaded = true
                homeInfoData.moduleItems = this.moduleItems
                binding.rvProducts.adapter?.notifyDataSetChanged()
                menuViewModel.setMenuRefreshing(false)
            }
            //Refresh the items that may have changed on the cart or search screen
            when (MyApplication.getInstance().currentScreenName) {
                "Cart Screen", "nextgen search screen" -> {
                    // Each product id in the cart map is matched against moduleItems. The callback
                    // receives eventPosition and position, and a value other than NO_POSITION in
                    // eventPosition sends the change to notifyChildChanged.
                    for (productId in MyApplication.getInstance().cartProductMap.keys) {
                        menuViewModel.forEachMatchingProduct(
                            moduleItems,
                            productId
                        ) { eventPosition, position ->
                            if (eventPosition != RecyclerView.NO_POSITION) {
                                requireMenuAdapter().notifyChildChanged(eventPosition, position)
                                // Leaves only this lambda call, not onResume, so
                                // forEachMatchingProduct and the cart-key loop go on to the next
                                // match.
                                return@forEachMatchingProduct
                            }
                            // With eventPosition equal to NO_POSITION, the code treats position as
                            // a top-level row holding a MenuItemModel. It reloads that item's
                            // customized state from the database and writes it back into the row.
                            val customizedItem: MenuItemModel =
                                CustomizedMenuItemORM.fillCustomizedDetails(
                                    MyApplication.getInstance(),
                                    ((requireMenuAdapter().getHomeData()
                                        .moduleItems[position]) as HomeViewModule).module as MenuItemModel,
                                    false
                                )
                            // Caches the first element of describeToppingChanges under the item's
                            // toppingInfoCount, so the adapter can show the new topping text
                            // without rebuilding it.
                            SpannableCache.setSpannable(
                                customizedItem.toppingInfoCount,
                                UtilKt.describeToppingChanges(customizedItem, MyApplication.getInstance()).first
                            )
                            ((requireMenuAdapter().getHomeData().moduleItems[position]) as HomeViewModule).module =
                                customizedItem
                        }
                    }
                }
            }
            //Refresh all items
            requireMenuAdapter().refreshAll()
            // Because performDeeplinkAction sets this activity flag first, the deep link is
            // attempted at most once per activity, even across several resumes or fragments.
            if (!parentActivity.isActionPerformed()) {
                performDeeplinkAction()
            }
        } else {
            // While no data has arrived, every resume asks again; nothing here limits the number
            // of attempts.
            parentActivity.fetchMenu()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Releases the list's video player when the page is no longer visible. onResume
            // recreates it.
            binding.rvProducts.releasePlayer()
        } catch (e: Exception) {
            DominosLog.log(
                TAG, e.message
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: getData, observeData and the menuViewModel delegate all rely on
        // parentActivity. A host of any other type makes this cast throw.
        parentActivity = activity as NextGenMenuActivity
        // getData runs before setUpRecyclerView because the adapter constructor needs
        // categoryTitleImageUrl. The observers can be registered before the adapter exists because
        // LiveData delivers only once the view lifecycle is started, which is after this method
        // returns.
        getData()
        observeData()
        setUpRecyclerView()
        //Scroll listener for rvProducts
        binding.rvProducts.addOnScrollListener(scrollListener)
        scrollVideos()
        // Clears the app-wide set of tracked items each time this view is created.
        MyApplication.getInstance().trackedItems.clear()
    }

    /**
     * Resets dataLoaded so that the next onResume rebinds the list. It copies the deep-link ids
     * from the nested bundle, takes the module list from the activity, and sizes loadedFlags to
     * that list with every entry false.
     */
    private fun getData() {
        dataLoaded = false
        val bundle = arguments?.getBundle("EXTRA_BUNDLE")
        productId = bundle?.getString("PRODUCT_ID", null)
        categoryId = bundle?.getString("CATEGORY_ID", null)
        crustId = bundle?.getString("CRUST_ID", null)
        crustSizeId = bundle?.getString("CRUST_SIZE_ID", null)

        this.moduleItems = parentActivity.getAllModuleItems()
        categoryTitleImageUrl = bundle?.getString("EXTRA_CATEGORY_TITLE_IMAGE_URL", null)
        initLoadedFlags(this.moduleItems.size)
    }

    private fun observeData() {
        // The Triple holds the cross-sell data, the product id and the list position. The data is
        // stored app-wide first, because showCrossSell reads it from MyApplication rather than
        // taking it as a parameter.
        menuViewModel.getCategoryMenuEvent().observe(viewLifecycleOwner) { triple ->
            MyApplication.getInstance().crossSellData = triple.first
            showCrossSell(triple.second, triple.third)
        }
        // On a cross-sell fetch error, the same product and position are shown with whatever
        // crossSellData is already stored.
        menuViewModel.crossSellErrorEvent.observe(viewLifecycleOwner) { pair ->
            showCrossSell(pair.first, pair.second)
        }
        menuViewModel.crossSellStatus.observe(viewLifecycleOwner) { triple ->
            binding.rvProducts.itemAnimator = null
            requireMenuAdapter().updateSelectedItem(triple)
        }

        // A true first value in the pair refreshes every row. The cart price reload runs whatever
        // the result.
        dynamicComboViewModel.removeResult.observe(viewLifecycleOwner) { pair ->
            if (pair.first) {
                requireMenuAdapter().refreshAll()
            }
            updateCart()
        }
        // Registered with viewLifecycleOwner, so the observer is removed when the view is
        // destroyed and added again with the next view.
        menuViewModel.getHomeModuleLiveData().observe(viewLifecycleOwner, moduleObserver)
    }

    /**
     * Applies the auto-apply BOGO offer when productId is in the configured list of applicable
     * products. The config, its applicable list and autoApplyOfferDetail must all be present and
     * the list non-empty.
     */
    private fun applyBogoOffer(productId: String) {
        val data = Util.getBaseConfig()
        val bogoDetails = data?.bogoDetails
        if (bogoDetails != null) {
            val applicableProduct = bogoDetails.applicableProductsIds?.toIdList()
            if (applicableProduct != null && applicableProduct.isNotEmpty() && bogoDetails.autoApplyOfferDetail != null && applicableProduct.contains(
                    productId
                )
            ) {
                val couponCode = bogoDetails.autoApplyOfferDetail.promoCode
                val preferences = DominosPreferences.getInstance()
                // The stored deal id acts as a guard. When it already equals this promo code,
                // nothing is saved and the sheet is not shown again, so the user sees it once for
                // each change of code.
                if (preferences.getString("pref_selected_deal_id", "") != couponCode) {
                    //Save offer in preferences
                    val response = OffersResponseData()
                    response.couponCode = couponCode
                    response.description = bogoDetails.autoApplyOfferDetail.title
                    response.confettiMessage = bogoDetails.autoApplyOfferDetail.confettiMessage
                    response.nudgeMessage = bogoDetails.autoApplyOfferDetail.nudgeMessage
                    response.nudgeSubTitleMessage =
                        bogoDetails.autoApplyOfferDetail.nudgeSubTitleMessage
                    // The offer is saved in three places: as the app's selected offer, as JSON
                    // under pref_selected_offer, and as its promo code under
                    // pref_selected_deal_id.
                    MyApplication.getInstance().setSelectedOffer(response)
                    PrefUtil.putString(
                        requireContext(),
                        "pref_selected_offer",
                        Util.getGson().toJson(response)
                    )
                    preferences.putString(
                        "pref_selected_deal_id",
                        bogoDetails.autoApplyOfferDetail.promoCode
                    )

                    val displayDialog = TransparentBottomSheetOffer()
                    val bundle = Bundle()
                    // The bundle is assigned before it is filled. Because it is the same Bundle
                    // object, the coupon and confetti message added next are still in the
                    // fragment's arguments.
                    displayDialog.arguments = bundle
                    bundle.putString(
                        "coupon",
                        data.bogoDetails.autoApplyOfferDetail.promoCode
                    )
                    bundle.putString(
                        "coupondesc",
                        data.bogoDetails.autoApplyOfferDetail.confettiMessage
                    )
                    // Assumes the fragment's context is an AppCompatActivity so it can reach the
                    // activity's supportFragmentManager.
                    displayDialog.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "pizzaunlock"
                    )

                }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        // Runs on every scroll step. It updates the strip, preload flags, slide-to-top button and
        // selected category tab, all from the first visible row.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val linearLayoutMgr =
                binding.rvProducts.layoutManager as LinearLayoutManager
            val firstVisibleItemPos = linearLayoutMgr.findFirstVisibleItemPosition()
            // The row checked is the one after the first visible row. For example, when row 0 is
            // on screen, scrollPosition is 1 and row 1 decides the category.
            val scrollPosition = firstVisibleItemPos + 1

            // Show or hide sticky header as required
            if (UtilKt.isBpgEnabled()) {
                // The strip is hidden while row 0 is the first visible row, and shown once the
                // list has moved past it.
                if (scrollPosition <= 1) {
                    parentActivity.hideMessageStrip()
                } else {
                    parentActivity.showMessageStrip()
                }
            }

            if (scrollPosition != RecyclerView.NO_POSITION) {
                // Bounds guard for the moduleItems[scrollPosition] lookups below. When the adapter
                // list has scrollPosition rows or fewer, the whole block is skipped.
                if (requireMenuAdapter().getHomeData().moduleItems.size > scrollPosition) {

                    // Re-initializing the loadedFlags array
                    if (loadedFlags != null && loadedFlags!!.size != moduleItems.size) {
                        initLoadedFlags(moduleItems.size)
                    }

                    if (!isLoadingCategory && context != null && loadedFlags != null) {
                        // This runs only when there are more than 10 rows. It preloads from row 0
                        // for the rows whose viewType is 105 and then marks rows 0 to 9 as loaded.
                        if (loadedFlags!!.size > 10) {
                            isLoadingCategory = true
                            UtilKt.preloadFrom(
                                requireContext(),
                                moduleItems,
                                0,
                                105
                            )
                            markLoaded(0)
                        }
                    }

                    // Scrolling down, or not moving vertically, preloads the single row ten ahead
                    // of the first visible one. For example, with first visible 25, row 35 is
                    // preloaded once and then flagged so it is never repeated.
                    if (dy >= 0 && context != null && loadedFlags != null) {
                        if (firstVisibleItemPos + 10 < loadedFlags!!.size) {
                            val isAlreadyLoaded = loadedFlags!![firstVisibleItemPos + 10]
                            if (!isAlreadyLoaded) {
                                UtilKt.preloadImages(
                                    requireContext(),
                                    moduleItems,
                                    105,
                                    firstVisibleItemPos + 10,
                                    firstVisibleItemPos + 11
                                )
                                loadedFlags!![firstVisibleItemPos + 10] = true
                            }
                        }
                    }

                    // Scrolling up preloads the row eight behind the first visible one. For
                    // example, with first visible 20, row 12 is preloaded once. Rows before index
                    // 8 are never reached this way.
                    if (dy < 0 && context != null && loadedFlags != null) {
                        if (firstVisibleItemPos - 8 >= 0) {
                            val isAlreadyLoaded = loadedFlags!![firstVisibleItemPos - 8]
                            if (!isAlreadyLoaded) {
                                UtilKt.preloadImages(
                                    requireContext(),
                                    moduleItems,
                                    105,
                                    firstVisibleItemPos - 8,
                                    firstVisibleItemPos - 7
                                )
                                loadedFlags!![firstVisibleItemPos - 8] = true
                            }
                        }
                    }

                    // show the slide-to-top button once the list is scrolled down
                    parentActivity.updateSlideToTopVisibility(scrollPosition)

                    // The value -1 means the row carries no category, which leaves the tab
                    // unchanged.
                    var categoryID = -1
                    val viewType =
                        (requireMenuAdapter().getHomeData()
                            .moduleItems[scrollPosition] as HomeViewModule).viewType
                    // Rows with viewType 105 are cast to MenuItemModel here and their string
                    // categoryId is parsed to an Int.
                    if (viewType == 105) {
                        val menuItemModel =
                            ((requireMenuAdapter().getHomeData()
                                .moduleItems[scrollPosition] as HomeViewModule).module as MenuItemModel)
                        categoryID = menuItemModel.categoryId.toInt()
                    }

                    // Rows with viewType 133 are cast to ComboDefinition. The category comes from
                    // the first categoryInfo entry's metadata map, first value. A null anywhere on
                    // that path gives -1.
                    if (viewType == 133) {
                        val combo =
                            (requireMenuAdapter().getHomeData().moduleItems[scrollPosition] as HomeViewModule).module as ComboDefinition
                        categoryID =
                            combo.categoryInfo?.get(0)?.metadataMap?.categoryId?.values?.get(0)?.toInt() ?: -1
                    }

                    // Update category filter dropdown in recycler view
                    if (categoryID != -1) {
                        // Compares with the selected tab first, so the tab is set only when the
                        // category changes and not on every scroll pixel.
                        if (parentActivity.getSelectedTabTag() != categoryID) {
                            parentActivity.setCurrentProductTab(categoryID)
                        }
                    }
                }
            }
        }
    }

    /**
     * Caches the first adapter found on rvProducts. It must not be called before setUpRecyclerView
     * assigns one, and a later replacement of rvProducts.adapter is not picked up.
     */
    internal fun requireMenuAdapter(): NextGenHomeAdapter {
        if (!::menuAdapter.isInitialized) {
            menuAdapter =
                binding.rvProducts.adapter as NextGenHomeAdapter
        }
        return menuAdapter
    }

    /**
     * A fresh array holds only false values, so every earlier loaded mark is discarded.
     */
    private fun initLoadedFlags(itemCount: Int) {
        this.loadedFlags = BooleanArray(itemCount)
    }

    /**
     * Works out the analytics position, then opens the add/edit sheet. The sheet's callback either
     * refreshes the matching rows or launches customization.
     */
    private fun showAddEditPizzaSheet(action: HomePageAction.NavToAddEditFragment) {
        var mCarousal: String
        var mPositionRank: String
        // Outside the "Recommended" section, the carousel and rank come from the item's position
        // in the whole menu. Inside it, the section's own position is used with a 1-based rank, so
        // posWithInSection 0 becomes "1".
        if (!action.sectionName.equals("Recommended", ignoreCase = true)) {
            val rank = menuViewModel.findMenuItemPosition(action.menuItem)
            mCarousal = rank.first.toString()
            mPositionRank = rank.second.toString()
        } else {
            mCarousal = action.sectionPos
            mPositionRank = (action.posWithInSection + 1).toString()
        }
        AddEditPizzaBottomSheetFragment.newInstance(
            { intent ->
                if (intent == null) {
                    // A null intent from the sheet means the change is already saved, so only the
                    // rows showing this product are refreshed.
                    menuViewModel.forEachMatchingProduct(
                        moduleItems,
                        action.menuItem.id
                    ) { eventPosition, position ->
                        onItemUpdate(eventPosition, position)
                    }
                } else {
                    // The screen marker is reset before launching. A non-null intent must carry
                    // the item under MENU_ITEM, because the extra is cast to MenuItemModel without
                    // a null check.
                    setCurrentScreen()
                    val menuItemModel =
                        intent.extras?.getSerializable("MENU_ITEM")
                    launchForResult(
                        intent,
                        (menuItemModel as MenuItemModel).id,
                        action.itemPosition
                    )
                }
            }, action.menuItem, action.showCustomization, action.subCategory,
            action.sectionName, mPositionRank, mCarousal, "", "", -1, 1, "Menu"
        ).show(childFragmentManager, "AddEditPizzaBottomSheetFragment")
    }

    /**
     * Writes the view model's product definitions, add-on groups, add-ons and attributes to
     * preferences as JSON just before launching the combo builder. These four keys therefore hold
     * the current catalogue on every launch.
     */
    private fun openComboBuilder(
        combo: ComboDefinition?,
        moduleProps: ModuleProps?,
        isComboUpdate: Boolean = false,
        isChangeComboItem: Boolean = false
    ) {
        DominosPreferences.getInstance().putString(
            "pref_dynamic_combo_product_definition", Util.getGson().toJson(
                menuViewModel.productDefinitions
            )
        )
        DominosPreferences.getInstance().putString(
            "pref_dynamic_combo_add_on_group_definition", Util.getGson().toJson(
                menuViewModel.addOnGroups
            )
        )
        DominosPreferences.getInstance().putString(
            "pref_dynamic_combo_add_on", Util.getGson().toJson(
                menuViewModel.getAddons()
            )
        )
        DominosPreferences.getInstance().putString(
            "pref_dynamic_combo_attributes", Util.getGson().toJson(
                menuViewModel.getAttributes()
            )
        )
        // On RESULT_OK the combo definitions are reloaded into the view model and the whole list
        // is redrawn. Any other result leaves the list as it was.
        parentActivity.activityLauncher.launch(
            NextGenDynamicComboBuilderActivity
                .buildIntent(
                    requireActivity() as BaseActivity,
                    combo,
                    moduleProps,
                    isComboUpdate = isComboUpdate,
                    isChangeComboItem = isChangeComboItem
                )
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                menuViewModel.setComboDefinition()
                requireMenuAdapter().notifyDataSetChanged()
            }
        }
        setCurrentScreen()
    }

    /**
     * Launches through the activity's launcher. On RESULT_OK every row showing productId is
     * refreshed through onItemUpdate. An exception during the launch is caught, so the screen
     * marker is then not set.
     */
    private fun launchForResult(
        intent: Intent,
        productId: String,
        adapterPosition: Int
    ) {
        try {
            parentActivity.activityLauncher.launch(
                intent
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    menuViewModel.forEachMatchingProduct(moduleItems, productId) { eventPosition, position ->
                        onItemUpdate(eventPosition, position)
                    }
                }
            }
            setCurrentScreen()
        } catch (exception: Exception) {
        }
    }

    private fun showNonCustomizableItemSheet(action: HomePageAction.NavToNonCustomizableDetailPage) {
        var mCarousal: String
        var mPositionRank: String

        // Rank handling matches the add/edit sheet except for two points. Both "Recommended" and
        // "complete your order now" use the section's own values, and posWithInSection is passed
        // as it is, with no +1.
        if (!action.sectionName.equals("Recommended", ignoreCase = true) &&
            !action.sectionName
                .equals("complete your order now", ignoreCase = true)
        ) {
            val rank = menuViewModel.findMenuItemPosition(action.product)
            mCarousal = rank.first.toString()
            mPositionRank = rank.second.toString()

        } else {
            mCarousal = action.sectionPos
            mPositionRank = action.posWithInSection
        }
        setCurrentScreen()
        val nonCustomizableItemBottomSheetFragment = NonCustomizableItemBottomSheetFragment.newInstance(
            action.product,
            "Home",
            "",
            action.sectionName,
            action.subCategory.lowercase(),
            mCarousal,
            mPositionRank
        )
        // An item added from the sheet goes through ItemAddedAction, so the change updates this
        // list and the cart.
        nonCustomizableItemBottomSheetFragment.setOnItemAddedListener(ItemAddedAction(action, this))
        nonCustomizableItemBottomSheetFragment.show(
            childFragmentManager,
            "NonCustomizableItemBottomSheetFragment"
        )
    }

    private fun showRepeatComboSheet(
        combo: ComboDefinition?,
        moduleProperties: ModuleProps?
    ) {
        // Builds the cart model and the list of combo menu items that the repeat sheet and its
        // listeners share. The third sheet argument is true only when the built item list is
        // non-empty.
        val cartValue = dynamicComboViewModel.buildRepeatComboModel(combo, menuViewModel.productDefinitions)
        val repeatedCombo = UtilKt.buildComboMenuItems(
            lifecycleScope,
            combo,
            menuViewModel.productDefinitions,
            menuViewModel.addOnGroups,
            menuViewModel.getAddons(),
            menuViewModel.getAttributes()
        )

        val optionsBottomSheetFragment =
            FragmentAddEditComboBottomSheet.newInstance(
                cartValue,
                resources.getString(
                    R.string.repeat_last_combo
                ),
                repeatedCombo.second.isNotEmpty()
            )
        // Shown on parentFragmentManager, unlike the other sheets here, which use
        // childFragmentManager. The listeners are attached right after show(); the commit does not
        // run synchronously, so they are in place before the sheet is created.
        optionsBottomSheetFragment.show(
            parentFragmentManager,
            "FragmentAddEditComboBottomSheet"
        )

        optionsBottomSheetFragment.setChangeComboListener {
            // "Change items" reopens the combo builder in change-item mode rather than update
            // mode, then records the combo selection for analytics.
            openComboBuilder(combo, moduleProperties, false, isChangeComboItem = true)
            ComboAnalytics.trackComboSelection(
                combo,
                repeatedCombo.first,
                MyApplication.getInstance().resources.getString(R.string.seperate_menu),
                cartValue.productName,
                MyApplication.getInstance().resources.getString(R.string.change_items)
            )
        }
        // Repeat, default-dismiss and close each get their own action object, built from the same
        // combo, repeatedCombo and cartValue captured above.
        optionsBottomSheetFragment.setRepeatComboListener(
            ComboRepeatAction(repeatedCombo, combo, this, cartValue, moduleProperties)
        )
        optionsBottomSheetFragment.setDefaultDismissListener(ComboDefaultDismissAction(combo, repeatedCombo, cartValue))

        optionsBottomSheetFragment.setCloseBtnListener(ComboCrossTapAction(combo, repeatedCombo, cartValue))
    }

    /**
     * Entry point for every adapter click. Each HomePageAction subtype maps to one branch, and
     * unlisted subtypes fall through to the empty else, so they are ignored.
     */
    internal fun handleHomePageAction(action: HomePageAction) {
        when (action) {
            is HomePageAction.ActionNotifyUpdatedProduct -> {
                // A product changed in place, so its rows are refreshed, then the coupon nudge and
                // the cart price are reloaded.
                menuViewModel.forEachMatchingProduct(
                    moduleItems,
                    action.menuItem.id
                ) { eventPosition, position ->
                    onItemUpdate(eventPosition, position)
                }
                parentActivity.updateCouponNudge()
                updateCart()
            }

            is HomePageAction.ActionProductCartEvent -> {
                menuViewModel.trackProductAddToCart(action)
            }

            is HomePageAction.NavToCartActivity -> {
                menuViewModel.trackRemoveFromCart(action)
            }

            is HomePageAction.ActionIngredientsScroll -> {
                menuViewModel.onScrollAction(action)
            }

            is HomePageAction.NavToCustomization -> {

                val mCarousal: String
                val mPositionRank: String

                // Same rank rule as the add/edit sheet, except that posWithInSection is not
                // shifted by one here.
                if (!action.sectionName.equals("Recommended", ignoreCase = true)) {
                    val rank = menuViewModel.findMenuItemPosition(action.menuItem)
                    mCarousal = rank.first.toString()
                    mPositionRank = rank.second.toString()
                } else {
                    mCarousal = action.sectionPos
                    mPositionRank = action.posWithInSection.toString()
                }
                val intent = NextGenCustomizationActivity
                    .create(
                        parentActivity,
                        action.menuItem,
                        false,
                        "",
                        action.subCategory,
                        -1,
                        action.sectionName ?: "",
                        fromScreen = "Menu",
                        sectionPosition = mCarousal,
                        positionWithinSection = mPositionRank
                    )


                // The customization result is handled by launchForResult, which refreshes this
                // product's rows on RESULT_OK.
                launchForResult(intent, action.menuItem.id, action.itemPosition)
            }

            is HomePageAction.NavToNonCustomizableDetailPage -> {
                showNonCustomizableItemSheet(action)
            }

            is HomePageAction.NavToAddEditFragment -> {
                showAddEditPizzaSheet(action)
            }

            is HomePageAction.ActionViewMore -> {
                menuViewModel.trackViewMore(action)
            }

            is HomePageAction.PopulateCrossSell -> {
                handleCrossSell(
                    action.itemId,
                    action.menuCode,
                    action.itemPosition,
                    action.categoryName
                )
            }

            is HomePageAction.ActionScrollToCategory -> {
                //Select the category in the category dropdown
                parentActivity.setCurrentProductTab(action.categoryId.toInt())
                // The tab is set before scrolling. The category is tracked only when a title is
                // present, and the index comes from findCategoryIndex.
                scrollToCategory(action.categoryId)
                if (!action.categoryTitle.isNullOrEmpty()) {
                    menuViewModel.trackSelectedCategory(action.categoryId, action.categoryTitle, menuViewModel.findCategoryIndex(action.categoryId), false)
                }
            }

            is HomePageAction.ActionDynamicCTA -> {
                parentActivity.showLinks(
                    action.links, action.actionLabel
                )
            }

            is HomePageAction.UpdateItemPosition -> {
                // A null pos keeps the current message position unchanged.
                parentActivity.setCurrentMessagePosition(
                    action.pos ?: parentActivity.getCurrentMessagePosition()
                )
            }

            is HomePageAction.NavToBenefitsPage -> {
                UtilKt.openBenefitsPage(action, requireContext())
                // A missing itemPosition is reported as 0.
                menuViewModel.updateOfferStrip(action.itemPosition ?: 0, "BPG Big Strip", action.bpgMessage)
            }

            else -> {}
        }
    }

    /**
     * Routes the adapter's combo clicks. The builder action opens the builder, the remove action
     * calls addComboToCart, and the add action opens the repeat-combo sheet. Any other ComboAction
     * is ignored.
     */
    private fun handleComboAction(action: ComboAction) {
        when (action) {
            is ComboAction.ActionNavToDynamicComboBuilder -> {
                openComboBuilder(action.comboDefinition, action.moduleProps)
            }

            is ComboAction.ActionRemoveCombo -> {
                addComboToCart(
                    action.comboDefinition
                )
            }

            is ComboAction.ActionAddCombo -> {
                showRepeatComboSheet(action.comboDefinition, action.moduleProps)
            }

            else -> {}
        }
    }

    /**
     * Both the old and the new product's rows are refreshed because a swap changes both. The cart
     * price reloads once, after both refreshes.
     */
    internal fun updateSwappedItems(fromItem: MenuItemModel, toItem: MenuItemModel) {
        menuViewModel.forEachMatchingProduct(
            moduleItems,
            fromItem.id
        ) { eventPosition, position ->
            onItemUpdate(eventPosition, position)
        }
        menuViewModel.forEachMatchingProduct(
            moduleItems,
            toItem.id
        ) { a, b ->
            onItemUpdate(a, b)
        }
        updateCart()
    }

    /**
     * NO_POSITION means position is a top-level row holding a MenuItemModel. That row is reloaded
     * from the database, its topping text is recached and the row is notified. Any other
     * eventPosition is passed to notifyChildChanged as a change inside the row.
     */
    private fun onItemUpdate(eventPosition: Int, position: Int) {
        if (eventPosition == RecyclerView.NO_POSITION) {
            val customizedMenuItemORM =
                (requireMenuAdapter().getHomeData().moduleItems[position] as HomeViewModule).module
            // Get newly updated item from database and regenerate the topping info string
            val newlyUpdatedItem =
                CustomizedMenuItemORM.fillCustomizedDetails(
                    MyApplication.getInstance(),
                    customizedMenuItemORM as MenuItemModel,
                    false
                )
            SpannableCache.setSpannable(
                newlyUpdatedItem.toppingInfoCount, UtilKt.describeToppingChanges(
                    newlyUpdatedItem,
                    MyApplication.getInstance()
                ).first
            )
            // Get item from the home-feed and set its values
            (requireMenuAdapter().getHomeData().moduleItems[position] as HomeViewModule).module =
                newlyUpdatedItem
            requireMenuAdapter().notifyItemChanged(position)
            return
        }
        requireMenuAdapter().notifyChildChanged(eventPosition, position)
    }

    /**
     * Builds a throwaway holder for row 0, binds it and measures it at the list's exact width with
     * unbounded height. The result is the measured height plus 57; for example, 180 gives 237. It
     * returns 0 for an empty list or on any exception.
     */
    private fun measureFirstItemHeight(
        recyclerView: RecyclerView,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ): Int {
        return try {
            if (!homeInfoData.moduleItems.isEmpty() && adapter.itemCount > 0) {

                //Create a dummy holder, bind data and measure how much height it will take in sticky container
                val holder =
                    adapter.createViewHolder(recyclerView, adapter.getItemViewType(0))
                adapter.onBindViewHolder(holder, 0)

                val itemView = holder.itemView
                itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // we need to add margin as well
                itemView.measuredHeight + 57
            } else {
                0
            }
        } catch (exception: Exception) {
            DominosLog.log("NextGenMenuFragment", exception.message)
            0
        }
    }

    /**
     * The activity flag is set before anything else, so a failing deep link is not retried on the
     * next resume. Errors thrown directly here, such as a non-numeric categoryId, are logged and
     * swallowed.
     */
    private fun performDeeplinkAction() {
        parentActivity.setActionPerformed(true)
        try {
            if (!productId.isNullOrEmpty()) {
                // The product search waits for the resumed state plus 500 ms before it runs. The
                // category tab below is set immediately, before this coroutine runs.
                lifecycleScope.launchWhenResumed {
                    delay(500L)
                    // Copied into a local so that the null check smart-casts; the property itself
                    // is a mutable var.
                    val deeplinkProductId = productId
                    if (deeplinkProductId != null) {
                        val itemIndex =
                            menuViewModel.findProductPosition(moduleItems, deeplinkProductId)
                        // When the product is not in the list, the code scrolls to the category
                        // without deep-link matching and shows a not-found alert.
                        if (itemIndex == -1) {
                            scrollToCategory(categoryId, false)
                            DialogUtil.showAlertDialog(
                                parentActivity,
                                getString(R.string.text_alert),
                                getString(
                                    R.string.text_deeplink_menu_item_not_found_error
                                ),
                                getString(R.string.text_ok),
                                "",
                                null,
                                0, -1
                            )
                        } else {
                            val linearLayoutManager =
                                binding.rvProducts.layoutManager as LinearLayoutManager
                            // Places the found row 10 pixels below the top of the list.
                            linearLayoutManager.scrollToPositionWithOffset(
                                itemIndex,
                                10
                            )
                            scrollVideos()
                            if (crustId.hasValue()) {
                                // Works on a clone, so choosing a crust and size does not change
                                // the item shown in the list. Only customizable items open
                                // customization.
                                val menuItemModel =
                                    menuViewModel.findProductById(moduleItems, deeplinkProductId)?.clone() as? MenuItemModel
                                if (menuItemModel?.isCustomizable == true) {
                                    // The crust is applied only if the product offers it, and the
                                    // size only if it exists for that crust. Customization still
                                    // opens when neither matches.
                                    if (menuViewModel.hasCrust(menuItemModel, crustId!!)) {
                                        menuItemModel.selectedCrustId = crustId
                                        if (crustSizeId.hasValue()) {
                                            if (menuViewModel.isCrustSizeAvailable(menuItemModel, crustId!!, crustSizeId!!)) {
                                                menuItemModel.selectedSizeId = crustSizeId
                                            }
                                        }
                                    }
                                    val intent = NextGenCustomizationActivity.create(
                                        parentActivity,
                                        menuItemModel,
                                        false,
                                        "",
                                        menuItemModel.categoryName,
                                        -1,
                                        "",
                                        fromScreen = "Menu",
                                        sectionPosition = "${itemIndex + 1}",
                                        positionWithinSection = "${itemIndex + 1}"
                                    )
                                    launchForResult(intent, menuItemModel.id, itemIndex)
                                }
                            }
                        }
                    }
                }
            } else if (!categoryId.isNullOrEmpty()) {
                scrollToCategory(categoryId, true)
            }
            //to update category filter dropdown
            val selectedCategoryId = categoryId
            if (selectedCategoryId != null) {
                parentActivity.setCurrentProductTab(selectedCategoryId.toInt())
            }
        } catch (e: java.lang.Exception) {
            DominosLog.log(
                TAG, e.message
            )
        }
    }

    /**
     * Passes false as the second argument to addRemoveComboItemFromCart. The completion callback
     * runs removeComboCoroutine on the IO dispatcher in the fragment's lifecycleScope, so it is
     * cancelled if the fragment is destroyed.
     */
    private fun addComboToCart(
        combo: ComboDefinition?
    ) {
        dynamicComboViewModel.addRemoveComboItemFromCart(
            requireContext(),
            false,
            combo,
            menuViewModel.productDefinitions,
            menuViewModel.addOnGroups,
            menuViewModel.getAddons(),
            menuViewModel.getAttributes(),
            "nextgen combo listing screen",
            MyApplication.getInstance().resources.getString(R.string.seperate_menu)
        ) {
            lifecycleScope.launch(Dispatchers.IO) {
                removeComboCoroutine(this@NextGenMenuFragment, combo)
            }
        }
    }

    /**
     * Scrolls so that the category's first row sits below any sticky content, resets the preload
     * flags and preloads around the target. If the category is not found, any caller, not only a
     * deep link, gets the not-found alert.
     */
    fun scrollToCategory(
        categoryId: String?,
        isFromDeepLink: Boolean = false
    ) {
        val categoryFirstIndex =
            menuViewModel.findCategoryPosition(
                moduleItems,
                categoryId, isFromDeepLink
            )
        if (categoryFirstIndex != -1) {
            val linearLayoutManager =
                binding.rvProducts.layoutManager as LinearLayoutManager
            var toppingsHeight = 0
            // Index 1 sits directly under row 0, so the offset is row 0's measured height. At any
            // other index, the strip height is used only when BPG is enabled and the strip is
            // available; otherwise the offset is 0.
            if (categoryFirstIndex == 1 && UtilKt.isBpgEnabled()) {
                // Offset by the height the first item takes in the sticky header
                if (binding.rvProducts.adapter != null) {
                    toppingsHeight = measureFirstItemHeight(
                        binding.rvProducts,
                        binding.rvProducts.adapter as NextGenHomeAdapter
                    )
                }
            } else if (UtilKt.isBpgEnabled() && parentActivity.isBpgStripAvailable()) {
                toppingsHeight = parentActivity.getMessageStripHeight()
            }
            linearLayoutManager.scrollToPositionWithOffset(
                categoryFirstIndex,
                toppingsHeight
            )
            scrollVideos()
            // Jumping breaks the sequential preload pattern, so the flags are cleared and the ten
            // rows from the target are preloaded.
            initLoadedFlags(moduleItems.size)
            UtilKt.preloadFrom(
                requireContext(),
                moduleItems,
                categoryFirstIndex,
                105
            )
            markLoaded(categoryFirstIndex)

            // For targets beyond index 10, the ten rows before the target are also preloaded. For
            // example, index 30 marks rows 30–39 and 20–29.
            if (categoryFirstIndex > 10) {
                UtilKt.preloadFrom(
                    requireContext(),
                    moduleItems,
                    categoryFirstIndex - 10,
                    105
                )
                markLoaded(categoryFirstIndex - 10)
            }
        } else {
            // category id not found for deeplink error
            DialogUtil.showAlertDialog(
                parentActivity,
                getString(R.string.text_alert),
                getString(R.string.text_deeplink_menu_cat_id_not_found_error),
                getString(R.string.text_ok),
                "",
                null,
                0, -1
            )
        }
    }

    // Marks the ten positions starting at startIndex as loaded
    private fun markLoaded(startIndex: Int) {
        // Marks nothing unless all ten fit. For example, with 15 flags and a start of 6, 6+9 is
        // not below 15, so no rows are marked.
        if (loadedFlags != null) {
            if (startIndex + 9 < loadedFlags!!.size) {
                for (i in startIndex until startIndex + 10) {
                    loadedFlags!![i] = true
                }
            }
        }
    }

    /**
     * This acts only when the holder for row 0 is a BpgHeaderViewHolder; a null holder is ignored.
     */
    fun updateBpgHeaderTab(currentTabPosition: Int) {
        // Returns null whenever row 0 is not currently laid out, for example after it has scrolled
        // off screen, so the tab sync then does nothing.
        val mViewHolder =
            binding.rvProducts.findViewHolderForAdapterPosition(0)
        if (mViewHolder != null && mViewHolder is BpgHeaderViewHolder) {
            mViewHolder.scrollToPosition(currentTabPosition)
        }
    }

    /**
     * Reads the row after the first visible one without a bounds check, so the list must have
     * enough rows. For example, first visible 4 reads row 5. Unknown view types give "-1" and null
     * ids give "".
     */
    fun getVisibleCategoryId(): String {
        val linearLayoutManager =
            binding.rvProducts.layoutManager as LinearLayoutManager

        val firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition()
        val scrollPosition = firstVisibleItemPos + 1

        val viewItem = requireMenuAdapter().getHomeData().moduleItems[scrollPosition] as HomeViewModule
        return when (viewItem.viewType) {
            105 -> {
                (viewItem.module as MenuItemModel).categoryId
            }

            115 -> {
                (viewItem.module as CategoryTitleData).categoryId ?: ""
            }

            136 -> {
                (viewItem.module as BpgHeaderData).categoryId ?: ""
            }

            else -> {
                "-1"
            }
        }
    }

    //This function sets up the products list
    private fun setUpRecyclerView() {
        // The adapter shares homeInfoData with onResume, which fills it later. Clicks go to the
        // two handlers through lambdas, so they always reach this fragment's current state.
        binding.rvProducts.layoutManager =
            LinearLayoutManager(requireContext())

        //Initialize adapter
        binding.rvProducts.adapter =
            NextGenHomeAdapter(
                requireActivity(),
                binding.rvProducts,
                homeInfoData,
                "nextgen menu screen",
                categoryTitleImageUrl,
                clickListener = { action -> handleHomePageAction(action) },
                comboClickListener = { action -> handleComboAction(action) },
            )
    }


    //This function manages the visibility of top strip
    fun updateStickyHeaderVisibility() {
        // Matches the scroll listener's rule with one difference. A scrollPosition of 0, which
        // happens on an empty list, leaves the strip unchanged here, whereas the listener hides
        // it.
        if (UtilKt.isBpgEnabled()) {
            val linearLayoutManager =
                binding.rvProducts.layoutManager as LinearLayoutManager

            val firstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition()
            val scrollPosition = firstVisibleItemPos + 1
            // Show or hide sticky header as required
            if (scrollPosition == 1) {
                parentActivity.hideMessageStrip()
            } else if (scrollPosition > 1) {
                parentActivity.showMessageStrip()
            }
        }
    }


    /**
     * Only asks the activity to show the cart price loading state; the price itself is reloaded by
     * the activity.
     */
    internal fun updateCart() {
        parentActivity.showCartPriceLoading()
    }

    internal fun handleCrossSell(
        productId: String,
        positionRank: String?,
        position: Int,
        carousalName: String?
    ) {
        // With DS cross-sell, the fetch result arrives through the category-menu or error
        // observers. Otherwise "static" is recorded as the algorithm and the current stored data
        // is shown at once.
        if (UtilKt.isDsCrossSellEnabled()) {
            menuViewModel.fetchDsCrossSellData(positionRank, productId, position, carousalName)
        } else {
            val preferences = DominosPreferences.getInstance()
            preferences.putString("pref_ds_cross_sell_algo", "static")
            showCrossSell(productId, position)
        }
    }

    private fun showCrossSell(productId: String, position: Int) {
        requireMenuAdapter().updateCrossSell(
            productId,
            position,
            MyApplication.getInstance().crossSellData
        )
        // The previous product's rows are notified so its old cross-sell content is redrawn. The
        // very first call has no previous product, so it refreshes every row.
        if (lastProductId != "-1") {
            menuViewModel.forEachProductPosition(
                moduleItems,
                lastProductId
            ) { position: Int ->
                requireMenuAdapter().notifyItemChanged(position)
            }
        } else {
            requireMenuAdapter().refreshAll()
        }
        lastProductId = productId
        // Logged-out users with DS cross-sell enabled stop here: the data is updated but the list
        // does not scroll.
        if (!DominosPreferences.getInstance().getBoolean("is_login", false) && UtilKt.isDsCrossSellEnabled()) {
            return
        }
        if (!MyApplication.getInstance().crossSellData.isNullOrEmpty()) {
            // The scroll is posted 500 ms later on the main looper, while scrollVideos runs
            // immediately.
            Handler(Looper.getMainLooper()).postDelayed(
                { scrollToItems(position) },
                500
            )
            scrollVideos()
        }
    }

    private fun scrollToItems(position: Int) {
        val linearLayoutManager =
            binding.rvProducts.layoutManager as LinearLayoutManager
        // The negative offset moves the row up by the view holder's item offset.
        linearLayoutManager.scrollToPositionWithOffset(
            position,
            -ProductViewHolder.getItemOffset()
        )
    }

    /**
     * Does nothing unless the base config's video loop count is above 0; a missing config counts
     * as 0. Otherwise it hands the list the menu data, then after 500 ms scrolls by 4 pixels and
     * starts playback.
     */
    fun scrollVideos() {
        val data = Util.getBaseConfig()
        if ((data?.nghVideoLoopCount ?: 0) > 0) {
            binding.rvProducts
                .setMenuData(
                    menuViewModel.getHomeInfoList()
                )
            lifecycleScope.launch {
                delay(500L)
                binding.rvProducts.smoothScrollBy(
                    0,
                    4
                )
                binding.rvProducts.playVideo()
            }
        }
    }

    /**
     * onResume runs its cart-driven row refresh only when this name is "Cart Screen" or "nextgen
     * search screen", so setting it before launching resets that marker.
     */
    private fun setCurrentScreen() {
        MyApplication.getInstance().currentScreenName = "nextgen menu screen"
    }

    /**
     * For each upsell entry whose crust and size equal the item's selection, the item's list is
     * replaced with that entry's suggestions sorted by position. When several entries match, the
     * last one wins. Two null ids count as equal.
     */
    internal fun updateUpsellData(action: MenuItemModel) {
        val data = MyApplication.getInstance().personalizedData
        data?.upsell?.data?.forEach {
            if (it?.crustId.equals(action.selectedCrustId) &&
                it?.sizeId.equals(action.selectedSizeId)
            ) {
                action.upSellData = ArrayList()
                it?.suggestions?.sortedBy { suggestion -> suggestion.position }?.let { sorted ->
                    action.upSellData.addAll(sorted)
                }
            }
        }
    }

}
