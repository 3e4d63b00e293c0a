/*
 * Shows the home page as a RecyclerView of modules that are fed by an activity-scoped
 * NextGenHomeViewModel, and keeps the bottom bar's cart total in step with the cart. onViewCreated
 * builds the adapter and sends every HomePageAction it emits to handleAction, which either
 * navigates or hands the action to the view model. The whole-page LiveData replaces all rows, and
 * twelve per-module LiveData sources each replace one row through updateModule. An offer-landing
 * result opens one of three bottom sheets, and their listener classes report the user's choice
 * back through openOfferLanding. The nested function classes reach the fragment through the
 * lateinit homeAdapter, viewModel and binding fields, so they may run only after onViewCreated has
 * set those fields.
 */
package com.Bralenor.activity.fragment.next_gen_home

import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.SearchActivity
import com.Bralenor.dynamiccombo.activities.NextGenDynamicComboBuilderActivity
import com.Bralenor.activity.customization.NextGenCustomizationActivity
import com.Bralenor.collections.CollectionsLandingActivity
import com.Bralenor.customviews.NextGenBottomNavigationBar
import com.Bralenor.customviews.bottom_nav.BottomNavItem
import com.Bralenor.models.Link
import com.google.gson.reflect.TypeToken
import com.Bralenor.databinding.NextGenHomeFragmentBinding
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.data.RepeatComboModel
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.webrtc.presentation.util.WebRtcCallHelper
import com.Bralenor.webrtc.presentation.util.WebRtcUrlRepository
import com.bralenor.srilanka.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.content.Intent
import android.text.SpannableStringBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.Bralenor.dynamiccombo.fragments.FragmentAddEditComboBottomSheet
import com.Bralenor.dynamiccombo.viewmodel.NextGenDynamicComboViewModel
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingEventModel
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingModel
import com.Bralenor.activity.fragment.next_gen_home.offers.OfferLandingPageBottomSheet
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockedBottomSheet
import com.Bralenor.nexgencoupons.presentation.util.CouponModuleBuilder
import com.Bralenor.utils.extensionFunctions.toExplodingCouponBar
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.models.BaseResponseModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar
import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockingBottomSheet
import com.Bralenor.nexgencoupons.presentation.fragments.ExploreOptionCouponInvalidBottomSheet
import com.Bralenor.nextGenPostOrderTracking.presentation.widget.OrderTrackingWidget
import kotlin.jvm.internal.Ref

class NextGenHomeFragment : CartCalculationsFragment(), AdapterViewCallback, NextGenBottomNavigationBar.BottomNavListener {

    /**
     * Refreshes a row after a product update. homePageAction must be an
     * ActionNotifyUpdatedProduct, because each cast below throws ClassCastException for any other
     * action. When sectionInDex is -1, positionInModule indexes moduleItems directly. Any other
     * section index names a child inside a section row.
     */
    class ItemActionHandler(
        private val homePageAction: HomePageAction, private val fragment: NextGenHomeFragment
    ) : Function2<Int, Int, Unit> {
        override fun invoke(sectionInDex: Int, positionInModule: Int) {
            val productQuantities = MyApplication.getInstance().productQuantities
            if (productQuantities != null) {
                val quantity = productQuantities.get((homePageAction as HomePageAction.ActionNotifyUpdatedProduct).menuItem.id)
                // The cart bar is refreshed only when the item's app-wide quantity is exactly 1
                // and the update came from the menu. For example, a quantity of 2, or an update
                // from another screen, skips the refresh.
                if (quantity != null && quantity == 1
                    && (homePageAction as HomePageAction.ActionNotifyUpdatedProduct).updateType == "ITEM_ADDED_FROM_MENU"
                ) {
                    fragment.onProductSelected((homePageAction as HomePageAction.ActionNotifyUpdatedProduct).menuItem.id)
                }
            }
            if (sectionInDex == -1) {
                // A top-level row here must hold a MenuItemModel, because the cast on the next
                // line throws for any other module type.
                val module: Any? = (fragment.homeAdapter.getHomeData().moduleItems.get(positionInModule) as HomeViewModule).module
                var second: MenuItemModel = module as MenuItemModel
                fragment.lifecycleScope.launch {
                    // Reload the customized item off the main thread before refreshing the module
                    second = withContext(Dispatchers.IO) {
                        CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), second, false)
                    }
                    // The cache is keyed by toppingInfoCount and keeps only the first element of
                    // the pair that describeToppingChanges returns.
                    SpannableCache.setSpannable(
                        second.toppingInfoCount,
                        UtilKt.describeToppingChanges(second, MyApplication.getInstance()).first
                    )
                    (fragment.homeAdapter.getHomeData().moduleItems.get(positionInModule) as HomeViewModule)
                        .module = second
                    fragment.homeAdapter.notifyItemChanged(positionInModule)
                }
            } else {
                // Section children are refreshed in place, and their data is not reloaded.
                fragment.homeAdapter.notifyChildChanged(sectionInDex, positionInModule)
            }
        }

    }

    /**
     * Set in showRepeatComboSheet as the sheet's close-button listener. It records the combo
     * selection under the cross_tap label, with the reorder's section name and the repeat model's
     * product name. That product name is null when no repeat model was given.
     */
    class CrossTapNotifier(private val it: ComboDefinition, private val second: HomePageAction.ActionNotifyUpdatedProductComboReorder, private val dynamicRepeatModel: RepeatComboModel?) : Function0<Unit> {
        override fun invoke() {
            ComboAnalytics.trackComboSelection(
                it,
                second.comboData.menuItems,
                second.sectionName, dynamicRepeatModel?.productName,
                MyApplication.getInstance().getResources()
                    .getString(R.string.cross_tap)
            )
        }

    }

    /**
     * Set in showRepeatComboSheet as the sheet's default-dismiss listener. It records the same
     * selection event as CrossTapNotifier, but under the default_dismiss label.
     */
    class DefaultDismissNotifier(private val it: ComboDefinition, private val second: HomePageAction.ActionNotifyUpdatedProductComboReorder, private val dynamicRepeatModel: RepeatComboModel?) : Function0<Unit> {
        override fun invoke() {
            ComboAnalytics.trackComboSelection(
                it,
                second.comboData.menuItems,
                second.sectionName, dynamicRepeatModel?.productName,
                MyApplication.getInstance().getResources()
                    .getString(R.string.default_dismiss)
            )
        }


    }

    /**
     * Launched on Dispatchers.IO after the repeat sheet has put the combo in the cart. It loads
     * the combo's customized details once as a menu item, then passes that item to both analytics
     * events, so the database read happens a single time.
     */
    class RepeatComboReorderContinuation(private val second: HomePageAction.ActionNotifyUpdatedProductComboReorder, private val it: ComboDefinition, private val dynamicRepeatModel: RepeatComboModel?) : suspend () -> Unit {
        override suspend fun invoke() {
            val mim = CustomizedMenuItemORM.fillCustomizedDetails(
                second.ctx,
                UtilKt.toMenuItemModel(second.comboData),
                false
            )
            ComboAnalytics.trackComboAdded(
                it,
                mim,
                second.comboData.menuItems,
                second.sectionName
            )
            ComboAnalytics.trackComboCartEvent(
                it,
                dynamicRepeatModel,
                second.sectionPos,
                second.posWithInSection,
                second.subCategory,
                second.pushEcomEvent,
                second.comboData.menuItems,
                mim,
                second.sectionName
            )
        }
    }

    /**
     * Must be called from a coroutine. A blank it returns before any fetch. The fetched URL is
     * saved only when it is non-blank, so a blank result keeps any earlier saved URL and logs
     * nothing.
     */
    class WebRtcCallRetryLauncher(private val it: String, private val callerNumber: String) :
        suspend () -> Unit {
        override suspend fun invoke() {
            if (!it.isNotBlankString()) return

            val number = WebRtcUrlRepository.fetchWebrtcUrl(callerNumber)

            if (number.isNotBlankString()) {
                WebRtcCallHelper.saveUrl(it, number, true)
                AppLogger.logInfo("WEB_RTC", "Call successful")

            }
        }
    }

    /**
     * Takes the same steps as WebRtcCallRetryLauncher: it returns early on a blank it, fetches the
     * URL for callerNumber, and saves and logs only a non-blank URL.
     */
    class WebRtcCallLauncher(private val it: String, private val callerNumber: String) :
        suspend () -> Unit {
        override suspend fun invoke() {
            if (!it.isNotBlankString()) return

            val number = WebRtcUrlRepository.fetchWebrtcUrl(callerNumber)

            if (number.isNotBlankString()) {
                WebRtcCallHelper.saveUrl(it, number, true)
                AppLogger.logInfo("WEB_RTC", "Call successful")
            }
        }
    }


    /**
     * Reading any of these three lateinit fields before it is set throws
     * UninitializedPropertyAccessException. binding is set in onCreateView, and the other two are
     * set in onViewCreated.
     */
    internal lateinit var homeAdapter: NextGenHomeAdapter

    /**
     * Obtained from the activity's ViewModelProvider, so this instance outlives the fragment's
     * view and is shared with anything else that asks the same activity for it.
     */
    internal lateinit var viewModel: NextGenHomeViewModel

    internal lateinit var binding: NextGenHomeFragmentBinding

    /**
     * Scoped to this fragment and created lazily on first access, which happens when removeResult
     * is observed in onViewCreated.
     */
    private val dynamicComboViewModel: NextGenDynamicComboViewModel by viewModels()

    companion object {
        const val TAG = "NextGenHomeFragment"
        // One shared Factory; each createFromIntent call still returns a new fragment.
        val factory = Factory()

        /** The fragment's own fields, for the helper classes of this package that act on it. */
        fun getHomeAdapter(fragment: NextGenHomeFragment) = fragment.homeAdapter

        fun getViewModel(fragment: NextGenHomeFragment) = fragment.viewModel

        fun getBinding(fragment: NextGenHomeFragment) = fragment.binding
    }

    class Factory {
        /** The home intent's extras become the fragment's arguments. */
        fun createFromIntent(intent: Intent): NextGenHomeFragment =
            NextGenHomeFragment().apply { arguments = intent.extras }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        binding = NextGenHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is fetched and the adapter is built before any observer is registered.
        // Observers deliver only once viewLifecycleOwner has started, so by then homeAdapter
        // already exists.
        viewModel = ViewModelProvider(requireActivity())[NextGenHomeViewModel::class.java]
        binding.rvHome.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with an empty HomeInfoApiAdapterData. Stream events and clicks both
        // go to handleAction, while combo clicks are dropped by the empty lambda.
        homeAdapter = NextGenHomeAdapter(
            requireActivity(),
            binding.rvHome,
            HomeInfoApiAdapterData(),
            "nextgen home screen",
            eventStream = { action -> handleAction(action) },
            clickListener = { action -> handleAction(action) },
            comboClickListener = { }
        )
        binding.rvHome.adapter = homeAdapter
        // The whole page arrives at once; each module's own data then replaces its row.
        viewModel.getHomeInfoEvent().observe(viewLifecycleOwner) { homeData ->
            binding.homePlaceholder.root.visibility = View.GONE
            homeAdapter.setHomeData(homeData)
            homeAdapter.refreshAll()
        }
        // These twelve sources, five here and seven in the next list, all funnel into
        // updateModule. A null module, or one whose position lies outside the current rows,
        // changes nothing.
        for (moduleData in listOf(
            viewModel.getHeroModuleLiveData(), viewModel.getPrimaryModuleData(), viewModel.getSecondaryModuleData(),
            viewModel.getTertiaryModuleData(), viewModel.getHomeViewModuleUpdates()
        )) moduleData.observe(viewLifecycleOwner) { module -> updateModule(module) }
        for (moduleData in listOf(
            viewModel.getHomeViewModuleData(), viewModel.getHomeModules(), viewModel.getModuleUpdate(),
            viewModel.getProductModules(), viewModel.getModuleEvent(), viewModel.getModuleRefresh(), viewModel.getSecondaryModules()
        )) moduleData.observe(viewLifecycleOwner) { module -> updateModule(module) }
        // A start with no store yet (the splash's handle_request_ip_location_on_home) takes the store of the IP location
        // first; fetchStoreFromIpLocation loads the page once a store is applied.
        if (arguments?.getBoolean("need_to_get_current_location") == true
            && DominosPreferences.getInstance().getBoolean("handle_request_ip_location_on_home", false)
        ) viewModel.fetchStoreFromIpLocation(LocationUpdateCallback(this)) else viewModel.fetchHomePageInfo()
        binding.bottomNav.setListener(this)
        // A null nav payload leaves the bar's current tabs as they are.
        viewModel.getBottomNavData().observe(viewLifecycleOwner) { it?.let(binding.bottomNav::setTotalNavData) }
        // The coupon a link brought (utm_offer), as the offer landing check answered it for this user.
        viewModel.getOfferLandingLiveData().observe(viewLifecycleOwner) { offer -> offer?.let { showOfferLanding(it) } }
        // Drawn here and in onResume with false; onProductSelected passes true after a cart
        // change.
        updateCartBar(binding.bottomNav, false)
        // A combo the reorder row's sheet put in the cart: its card and the cart bar follow.
        dynamicComboViewModel.removeResult.observe(viewLifecycleOwner) { (_, skuId) ->
            viewModel.forEachComboReorderPosition(skuId ?: "") { index, pos -> homeAdapter.notifyChildChanged(index, pos) }
            onProductSelected(skuId)
        }
    }

    /**
     * A coupon the user may use shows its offer sheet; one they can't, with an exclusive coupon in reserve, offers to
     * unlock that one; any other offers the menu to explore.
     */
    private fun showOfferLanding(offer: OfferLandingModel) {
        // An offer without data shows no sheet.
        val data = offer.data ?: return
        // Only an explicit false counts as invalid. For example, valid = null gives offerStatus
        // "valid" and takes the first branch.
        val event = OfferLandingEventModel(couponName = data.couponCode, offerStatus = if (data.valid == false) "invalid" else "valid")
        val reserve = data.reserveOffer
        when {
            // Validity is checked first, so a valid coupon never looks at its reserve offer.
            data.valid != false -> OfferLandingPageBottomSheet.newInstance(offer, null)
                .show(parentFragmentManager, OfferLandingPageBottomSheet::class.java.simpleName)
            reserve != null -> {
                // An offer without a timestamp uses the current time as the start of the exclusive
                // coupon.
                val timestamp = offer.timestamp ?: System.currentTimeMillis()
                val exclusive = CouponModuleBuilder.mapToOffersResponse(reserve, timestamp)
                // If the reserve offer maps to no exploding bar, no sheet is shown at all.
                val bar = exclusive.toExplodingCouponBar() ?: return
                // A null coupon code is shown as an empty string, and only the first message is
                // passed to the sheet, or null when there are none.
                val sheet = ExclusiveCouponUnlockingBottomSheet.newInstance(data.couponCode.orEmpty(), null, data.messages.firstOrNull()?.message)
                sheet.setListener(ExclusiveCouponUnlockListener(event, this, exclusive, CouponModuleBuilder.createBottomBar(exclusive, false), bar, timestamp))
                sheet.show(parentFragmentManager, ExclusiveCouponUnlockingBottomSheet.TAG)
            }
            else -> ExploreOptionCouponInvalidBottomSheet.newInstance().also {
                it.setListener(ExploreOptionDismissListener(event, this))
            }.show(parentFragmentManager, ExploreOptionCouponInvalidBottomSheet.TAG)
        }
    }

    /** A module's row is replaced at the position the view model gave it. */
    private fun updateModule(module: HomeViewModule?) {
        // A null module, or one without modulePos, returns here.
        val position = module?.modulePos ?: return
        val items = homeAdapter.getHomeData().moduleItems
        // Rows are replaced and never appended. For example, modulePos 5 against a list of 3 rows
        // is dropped.
        if (position in items.indices) {
            items[position] = module
            homeAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Actions not matched by type fall through to viewModel.handleAction, so a new action type
     * reaches the view model unless a branch is added here.
     */
    private fun handleAction(action: HomePageAction) {
        when (action) {
            is HomePageAction.ActionNotifyUpdatedProduct -> {
                // The cart bar is updated first, then every row is redrawn so each card shows the
                // new quantities.
                onProductSelected(action.menuItem.id)
                homeAdapter.refreshAll()
            }
            is HomePageAction.NavToCustomization -> openCustomization(
                action.menuItem, false, action.sectionName, action.subCategory, action.sectionPos
            )
            is HomePageAction.NavToAddEditFragment -> openCustomization(
                action.menuItem, action.showCustomization, action.sectionName, action.subCategory, action.sectionPos
            )
            is HomePageAction.NavToCartActivity -> startActivity(Intent(requireContext(), NextGenCartActivity::class.java))
            is HomePageAction.NavToSearch -> startActivity(Intent(requireContext(), SearchActivity::class.java))
            is HomePageAction.NavToCollectionsPage -> startActivity(
                Intent(requireContext(), CollectionsLandingActivity::class.java)
                    .putExtra("nodeId", action.nodeId)
                    .putExtra("hierarchyId", action.hierarchyId)
                    .putExtra("nodeName", action.nodeName)
                    .putExtra("collectionName", action.collectionName)
            )
            is HomePageAction.ActionProductCartEvent -> viewModel.handleHomePageAction(action)
            is HomePageAction.ActionIngredientsScroll -> viewModel.handleHomeAction(action)
            is HomePageAction.ActionFilter -> viewModel.handlePageAction(action)
            is HomePageAction.CollectionsEvents -> viewModel.trackCollectionsEvent(action)
            is HomePageAction.BpgHomeScreenEvents -> viewModel.trackBpgHomeScreenEvent(action)
            is HomePageAction.ActionLocationBar -> if (action.viewId == R.id.ivProfile) {
                (requireActivity() as NextGenHomeActivity).handleAction("ACTION_DRAWER")
            } else viewModel.handleAction(action)
            is HomePageAction.ActionDynamicCTA -> action.links?.let {
                // Only the links filtered for "home" are followed. Null links do nothing, and a
                // null label is passed as an empty string.
                Util.handleLinkNavigation(Util.filterLinks(it, "home"), requireContext(), action.actionLabel ?: "")
            }
            is HomePageAction.ActionNotifyUpdatedProductComboReorder -> openReorderedCombo(action)
            else -> viewModel.handleAction(action)
        }
    }

    /**
     * A reordered combo with everything in stock offers to repeat it. One with an out-of-stock child opens the builder
     * on the combo's available defaults, with the sheet naming that child; the builder reads the reorder's definitions
     * from preferences, as the menu leaves them.
     */
    private fun openReorderedCombo(action: HomePageAction.ActionNotifyUpdatedProductComboReorder) {
        // Only the first element of the pair is used, and its list of out-of-stock names picks the
        // path.
        val model = viewModel.buildComboOutOfStockModel(action.comboData).first
        // An empty list means every child is in stock, so the repeat sheet opens instead of the
        // builder.
        if (model.listOutOfStockItemName.isEmpty()) return showRepeatComboSheet(action)
        val reorder = viewModel.getDynamicComboReorder()
        val preferences = DominosPreferences.getInstance()
        // All four definitions are written before startActivity so the builder finds them when it
        // starts. With no reorder, Gson serializes each null as the text "null".
        preferences.putString("pref_dynamic_combo_product_definition", Util.getGson().toJson(reorder?.productDefinitions))
        preferences.putString("pref_dynamic_combo_add_on_group_definition", Util.getGson().toJson(reorder?.addOnGroupDefinitions))
        preferences.putString("pref_dynamic_combo_add_on", Util.getGson().toJson(reorder?.addOn))
        preferences.putString("pref_dynamic_combo_attributes", Util.getGson().toJson(reorder?.productAttributes))
        // The host activity must be a BaseActivity, because the cast throws for any other
        // activity.
        startActivity(NextGenDynamicComboBuilderActivity.buildIntent(
            requireActivity() as BaseActivity, model.comboDefinition, null, model, sectionName = action.sectionName))
    }

    /** The last combo's sheet: repeating it puts the combo, with the reorder's choices as its defaults, in the cart. */
    private fun showRepeatComboSheet(action: HomePageAction.ActionNotifyUpdatedProductComboReorder) {
        // No sheet opens unless the repeat combo, the reorder and the combo definition all exist.
        val (model, combo) = viewModel.buildRepeatCombo(null, action.comboData) ?: return
        val reorder = viewModel.getDynamicComboReorder() ?: return
        combo ?: return
        val sheet = FragmentAddEditComboBottomSheet.newInstance(model, getString(R.string.repeat_last_combo), action.comboData.isItemVeg)
        sheet.setRepeatComboListener {
            // The reorder's lists are cast to ArrayList, and each cast throws if the list has
            // another concrete type. The cart add is made first, then analytics runs on IO in
            // lifecycleScope, which cancels it if the fragment is destroyed.
            dynamicComboViewModel.addRemoveComboItemFromCart(requireContext(), true, combo,
                reorder.productDefinitions as ArrayList<ProductDefinition>?, reorder.addOnGroupDefinitions as ArrayList<AddOnGroupDefinition>?,
                reorder.addOn as ArrayList<Addon>?, reorder.productAttributes as ArrayList<Attribute>?,
                "nextgen home screen", action.sectionName)
            lifecycleScope.launch(Dispatchers.IO) { RepeatComboReorderContinuation(action, combo, model)() }
        }
        sheet.setCloseBtnListener(CrossTapNotifier(combo, action, model))
        sheet.setDefaultDismissListener(DefaultDismissNotifier(combo, action, model))
        sheet.show(parentFragmentManager, "FragmentAddEditComboBottomSheet")
    }

    /**
     * Every home entry into customization is tagged with FROM_SCREEN "nextgen home screen". Only
     * sectionPosition must be non-null; the other section fields may be null.
     */
    private fun openCustomization(
        menuItem: MenuItemModel, isUpdate: Boolean, sectionName: String?, subCategory: String?, sectionPosition: String
    ) {
        startActivity(
            Intent(requireContext(), NextGenCustomizationActivity::class.java)
                .putExtra("MENU_ITEM", menuItem)
                .putExtra("IS_ITEM_UPDATE", isUpdate)
                .putExtra("SECTION_NAME", sectionName)
                .putExtra("SUB_CATEGORY", subCategory)
                .putExtra("SECTION_POSITION", sectionPosition)
                .putExtra("FROM_SCREEN", "nextgen home screen")
        )
    }

    /** A tab opens the screen its links name; without tabs from the page, the first is the menu and the second the deals. */
    override fun onFirstTabClicked(xPosition: Float, showTitle: Boolean, data: BottomNavItem?) = openTab(data, "menu")

    /**
     * Falls back to the "edv" action when the tab has no links of its own.
     */
    override fun onSecondTabClicked(data: BottomNavItem?) = openTab(data, "edv")

    /**
     * The third tab has no fallback action: without links it follows a single Link with an empty
     * action.
     */
    override fun onThirdTabClicked(data: BottomNavItem) = openTab(data, "")

    override fun onCartClicked() = startActivity(Intent(requireContext(), NextGenCartActivity::class.java))

    private fun openTab(data: BottomNavItem?, defaultAction: String) {
        // edvLinksJson is parsed into a list of Link. For example, a null tab on the first slot
        // yields [Link(action = "menu")], and a null title becomes an empty label.
        val links: ArrayList<Link> = data?.edvLinksJson?.let {
            UtilKt.getGson().fromJson(it, object : TypeToken<ArrayList<Link>>() {}.type)
        } ?: arrayListOf(Link().apply { action = defaultAction })
        Util.handleLinkNavigation(Util.filterLinks(links, "home"), requireContext(), data?.title ?: "")
    }

    /** The cart changed: its count and total on the bottom bar follow. */
    fun onProductSelected(productId: String?) {
        // The count is refreshed in the view model before the bar is redrawn, so the bar reads the
        // new total.
        viewModel.updateCartCount()
        updateCartBar(binding.bottomNav, true)
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check keeps onResume from throwing when binding was never set.
        if (this::binding.isInitialized) updateCartBar(binding.bottomNav, false)
    }

    /**
     * Without a LinearLayoutManager the position counts as 0, so the method returns false. It
     * returns true once the first visible row is at index 1 or later.
     */
    override fun hasScrolledPastFirst(): Boolean =
        ((binding.rvHome.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0) > 0

    override fun scrollToTop() = binding.rvHome.smoothScrollToPosition(0)

    private fun scrollToModule(viewType: Int) {
        // The first row with the given view type is chosen. When no row matches, the index is -1
        // and nothing scrolls.
        val position = homeAdapter.getHomeData().moduleItems.indexOfFirst { it.viewType == viewType }
        if (position >= 0) binding.rvHome.smoothScrollToPosition(position)
    }

    /** Coming back from the payment offers: the payment offers row is brought into view. */
    fun paymentOfferSelectedAnimation() = scrollToModule(119)

    /** Coming back from the offers: the offers row is brought into view. */
    fun offerSelectedAnimation() = scrollToModule(107)

    /**
     * Scrolls to the same row as offerSelectedAnimation.
     */
    fun nextGenOfferSelectedAnimation() = scrollToModule(107)

    fun handlePermissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array, which a cancelled request delivers, counts as denied, and so does
        // a single refused permission.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            viewModel.fetchStoreForCurrentLocation()
        } else {
            viewModel.onLocationPermissionDenied(false, null)
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any RESULT_OK reloads the whole page, whatever the request code, while other results
        // change nothing.
        if (resultCode == Activity.RESULT_OK) viewModel.fetchHomePageInfo()
    }

    private fun unlockCoupon(
        data: OffersResponseData,
        localBinder: Any?,
        bar: ExplodingCouponBar,
        timerPath: Long?
    ) {
        // The unlocked sheet tags the user into the coupon's campaign and then shows the coupon.
        val offer = NextGenOffersData(
            offerData = data, bottomBarData = localBinder, topRightCouponTimerData = bar,
            moduleName = "Exclusive Offers", optionName = null
        )
        // isFromHomeScreen is true, and optionName stays null for this path.
        ExclusiveCouponUnlockedBottomSheet.newInstance(offer, null, isFromHomeScreen = true)
            .show(parentFragmentManager, "ExclusiveOfferBottomSheet")
    }

    /**
     * Moves the tracking widget's progress view to the given step. The widget's binding must
     * already be inflated.
     */
    class RefreshItemRetryTask(
        private val widget: OrderTrackingWidget,
        private val position: Int
    ) : () -> Unit {

        override fun invoke() {
            widget.binding.progressView.updateStep(position)
        }
    }

    /**
     * Takes the same step as RefreshItemRetryTask: it moves the progress view to the given
     * position.
     */
    class RefreshItemTask(
        private val widget: OrderTrackingWidget,
        private val position: Int
    ) : () -> Unit {

        override fun invoke() {
            widget.binding.progressView.updateStep(position)
        }
    }

    /**
     * Accepts any response, null included, and does nothing with it.
     */
    object ResponseIgnoringCallback : (BaseResponseModel?) -> Unit {
        override fun invoke(model: BaseResponseModel?) {
        }
    }

    /**
     * Records the new selection in the view model before redrawing. For example, (2, 5) rebinds
     * rows 2 and 5, while (-1, 5) rebinds only row 5.
     */
    class ItemChangedNotifier(private val fragment: NextGenHomeFragment) : (Int, Int) -> Unit {

        override fun invoke(previousPosition: Int, position: Int) {
            fragment.viewModel.updateSelectedIndex(position)
            // -1 means there was no previous item to refresh
            if (previousPosition == -1) {
                fragment.homeAdapter.notifyItemChanged(position)
                return
            }
            fragment.homeAdapter.notifyItemsChanged(previousPosition, position)
        }
    }

    /**
     * Redraws the same rows as ItemChangedNotifier but leaves the view model's selected index
     * untouched.
     */
    class ItemChangedListener(private val fragment: NextGenHomeFragment) : (Int, Int) -> Unit {

        override fun invoke(previousPosition: Int, position: Int) {
            // -1 means there was no previous item to refresh
            if (previousPosition == -1) {
                fragment.homeAdapter.notifyItemChanged(position)
                return
            }
            fragment.homeAdapter.notifyItemsChanged(previousPosition, position)
        }
    }

    /**
     * Each user path sets userAction to offer_invalid_click and a validStatusUserAction label,
     * then reports through openOfferLanding. The timeout unlocks the coupon only if neither a
     * dismiss nor the primary button came first.
     */
    class ExclusiveCouponUnlockListener(
        private val offerAnalyticsModel: OfferLandingEventModel,
        private val nextGenHomeFragment: NextGenHomeFragment,
        private val data: OffersResponseData,
        private val localBinder: Any?,
        private val bar: ExplodingCouponBar,
        private val timerPath: Long?
    ) : ExclusiveCouponUnlockingBottomSheet.ExclusiveCouponUnlockingBottomSheetListener {

        // Set once the sheet was dismissed or unlocked, so the timeout does not unlock again
        private var isHandled = false

        override fun onDismissed(isDismissedThroughCrossTap: Boolean) {
            isHandled = true
            if (isDismissedThroughCrossTap) {
                offerAnalyticsModel.userAction = nextGenHomeFragment.getString(R.string.offer_invalid_click)
                offerAnalyticsModel.validStatusUserAction = "cross tap"
                nextGenHomeFragment.viewModel.openOfferLanding(offerAnalyticsModel)
                return
            }
            offerAnalyticsModel.userAction = nextGenHomeFragment.getString(R.string.offer_invalid_click)
            offerAnalyticsModel.validStatusUserAction = "default dismiss"
            nextGenHomeFragment.viewModel.openOfferLanding(offerAnalyticsModel)
        }

        override fun onTimeout() {
            if (!isHandled) {
                // onOutsideClick leaves isHandled false, so a timeout after a banner click still
                // unlocks the coupon.
                nextGenHomeFragment.unlockCoupon(data, localBinder, bar, timerPath)
            }
        }

        override fun onPrimaryAction() {
            isHandled = true
            // The unlocked sheet is shown before the event is reported, and isHandled keeps a
            // later timeout from opening it a second time.
            nextGenHomeFragment.unlockCoupon(data, localBinder, bar, timerPath)
            offerAnalyticsModel.userAction = nextGenHomeFragment.getString(R.string.offer_invalid_click)
            offerAnalyticsModel.validStatusUserAction =
                MyApplication.getInstance().getString(R.string.exclusive_coupon_unlock_bnt_text)
            nextGenHomeFragment.viewModel.openOfferLanding(offerAnalyticsModel)
        }

        override fun onOutsideClick() {
            offerAnalyticsModel.userAction = nextGenHomeFragment.getString(R.string.offer_invalid_click)
            offerAnalyticsModel.validStatusUserAction = "banner click"
            nextGenHomeFragment.viewModel.openOfferLanding(offerAnalyticsModel)
        }
    }

    class ExploreOptionDismissListener(
        private val offerAnalyticsModel: OfferLandingEventModel,
        private val nextGenHomeFragment: NextGenHomeFragment
    ) : ExploreOptionCouponInvalidBottomSheet.ExploreOptionCouponInvalidBottomSheetListener {

        /**
         * Set by each dismiss and by the primary button.
         */
        private var isHandled = false

        override fun onDismissed(isDismissedThroughCrossTap: Boolean) {
            isHandled = true
            if (isDismissedThroughCrossTap) {
                offerAnalyticsModel.validStatusUserAction = "cross tap"
                nextGenHomeFragment.viewModel.openOfferLanding(offerAnalyticsModel)
                return
            }
            offerAnalyticsModel.validStatusUserAction = "default dismiss"
            nextGenHomeFragment.viewModel.openOfferLanding(offerAnalyticsModel)
        }

        override fun onPrimaryAction() {
            isHandled = true
            // A fragment that is no longer attached has a null context, so no menu opens, but the
            // choice is still reported.
            val context = nextGenHomeFragment.context
            if (context != null) {
                val intent = Intent(context, NextGenMenuActivity::class.java)
                intent.putExtra("home", true)
                context.startActivity(intent)
            }
            offerAnalyticsModel.validStatusUserAction = MyApplication.getInstance().getString(R.string.msg_lets_explore_menu)
            nextGenHomeFragment.viewModel.openOfferLanding(offerAnalyticsModel)
        }
    }

    /**
     * Reports a combo removal. A null combo passes null for both the definition and the model. The
     * customized item read from the database must be non-null, because the !! below throws
     * otherwise.
     */
    class ManageComboActionCoroutine(
        private val action: HomePageAction.ActionRemoveFromCartComboReorder,
        private val combo: Pair<RepeatComboModel, ComboDefinition>?
    ) {
        suspend operator fun invoke() {
            val menuItem = CustomizedMenuItemORM.getCustomizedItem(
                action.ctx,
                UtilKt.toMenuItemModel(action.comboData),
                false
            )
            ComboAnalytics.trackComboCartEvent(
                combo?.second,
                combo?.first,
                action.sectionPos,
                action.posWithInSection,
                action.subCategory,
                action.pushEcomEvent,
                action.comboData.menuItems,
                menuItem!!,
                action.sectionName
            )
        }
    }

    /**
     * Reads the customized form of the ref's current item and returns it without writing it back
     * to the ref.
     */
    class SecondMenuItemLoader(
        private val menuItem: Ref.ObjectRef<MenuItemModel>,
    ) {
        suspend operator fun invoke(): MenuItemModel {
            return CustomizedMenuItemORM.getCustomizedItem(MyApplication.getInstance(), menuItem.element, false)
        }
    }

    /**
     * Must start on the main thread: the database read switches to IO, and the cache and row
     * writes run back on the caller's dispatcher. The row is not notified, so it shows the new
     * item only at its next bind.
     */
    class ResumeMenuItemCoroutine(
        private val menuItem: Ref.ObjectRef<MenuItemModel>,
        private val fragment: NextGenHomeFragment,
        private val itemAdded: Int
    ) {
        suspend operator fun invoke() {
            menuItem.element = withContext(Dispatchers.IO) { SecondMenuItemLoader(menuItem)() }
            SpannableCache.setSpannable(
                menuItem.element.toppingInfoCount,
                UtilKt.describeToppingChanges(menuItem.element, MyApplication.getInstance()).first
            )
            fragment.homeAdapter.getHomeData().moduleItems[itemAdded].module = menuItem.element
        }
    }

    /**
     * Performs the same read as SecondMenuItemLoader for ManageActionsMenuCoroutine.
     */
    class LoadMenuItemCoroutine(private val menuItem: Ref.ObjectRef<MenuItemModel>) {
        suspend operator fun invoke(): MenuItemModel {
            return CustomizedMenuItemORM.getCustomizedItem(MyApplication.getInstance(), menuItem.element, false)
        }
    }

    /**
     * Must start on the main thread. The reloaded item goes into the shared ref, so the caller
     * sees it after invoke. It is also written into row itemAdded, and that row is then redrawn.
     */
    class ManageActionsMenuCoroutine(
        private val menuItem: Ref.ObjectRef<MenuItemModel>,
        private val nextGenHomeFragment: NextGenHomeFragment,
        private val itemAdded: Int
    ) {
        suspend operator fun invoke() {
            menuItem.element = withContext(Dispatchers.IO) { LoadMenuItemCoroutine(menuItem)() }
            SpannableCache.setSpannable(
                menuItem.element.toppingInfoCount,
                UtilKt.describeToppingChanges(menuItem.element, MyApplication.getInstance()).first
            )
            nextGenHomeFragment.homeAdapter.getHomeData().moduleItems[itemAdded].module = menuItem.element
            nextGenHomeFragment.homeAdapter.notifyItemChanged(itemAdded)
        }
    }

}
