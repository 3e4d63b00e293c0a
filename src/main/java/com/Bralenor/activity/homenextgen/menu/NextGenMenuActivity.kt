/*
 * Runs the menu screen: a row of category tabs above a pager with one page, plus a cart button, a
 * deal-offer banner, a coupon strip, a loyalty enrollment strip, a combo nudge and an
 * auto-scrolling message strip. onCreate reads the intent, wires the views, registers LiveData
 * observers on the view model and only then asks it to fetch the menu. Each observed event drives
 * one render path, such as renderMenu, updateDealOffer or updateCartSummaryAndBanner. Filter and
 * sort actions come back through dispatchAction, rebuild the list in the view model and re-render
 * the tabs. Fields such as cartTotal, cartMinOrder, selectedCategoryId, isMenuReloaded and
 * isLoadingTab carry state between these paths, alongside app-wide singletons and stored
 * preferences such as the cart quantity and the selected offer JSON.
 */
package com.Bralenor.activity.homenextgen.menu

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.bottomsheet.MenuCategoryBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeFragment
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.TransparentBottomSheetOffer
import com.Bralenor.activity.fragment.next_gen_home.modules.FilterAdapter
import com.Bralenor.activity.fragment.next_gen_home.modules.SortingBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.offers.MilestoneOfferBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.potp.PotpEnrollBottomSheet
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.SearchActivity
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.dot_indicator_carousel.SimpleSnapHelper
import com.Bralenor.databinding.NextGenMenuBinding
import com.Bralenor.dynamiccombo.utils.DynamicComboUtils
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.Link
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.AppThemeData
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.Cta
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.rest.Resource
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.ThemeUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.caching.PreCachingWork
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.utils.extension.applyDefaultStatusBar
import com.Bralenor.utils.extension.applyStatusBarColor
import com.Bralenor.utils.extension.hasValue
import com.Bralenor.utils.extension.setOffscreenLimit
import com.Bralenor.utils.extension.toDisplayText
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bralenor.srilanka.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.moengage.core.analytics.MoEAnalyticsHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Implements View.OnClickListener for the back, search, all-categories and cart views that
 * setupToolbarAndPager registers; onClick dispatches on their ids.
 */
class NextGenMenuActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set to true only in updateBpgBanner, once a non-empty message list arrives, and never set
     * back to false in this class; showMessageStrip and isBpgStripAvailable read it.
     */
    private var hasBpgStrip: Boolean = false
    /**
     * Assigned by setAppTheme and set to null by the home-info observer when the "menu_theme"
     * preference is false; read for the collapsed status bar colours and for the category header
     * image URL passed to the pager.
     */
    private var appThemeData: AppThemeData? = null
    /**
     * Main-looper handler that runs the message-strip auto-scroll runnable; onDestroy removes the
     * runnable's pending callbacks from it.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * The auto-scroll task currently queued on handler; startAutoScroll cancels and replaces it on
     * every call.
     */
    private var updateRunnable: Runnable? = null
    /**
     * Product, crust and crust size ids come from parseIntent and are only passed on to the pager
     * page through the bundle built in renderMenu.
     */
    private var productId: String? = null
    private var crustId: String? = null
    private var crustSizeId: String? = null
    /**
     * True while the app bar is fully collapsed, as computed in onAppBarOffset; it decides between
     * the theme status bar colour and the default one.
     */
    private var isStatusBarLight = false
    /**
     * Category ids on which the combo nudge may appear, split on commas with no trimming, so each
     * entry must match a tab tag string exactly; null means the nudge never shows.
     */
    private var comboNudgeCategoryIds: List<String>? = null

    /**
     * Sheet opened by the latest openPotpEnroll call; onPotpResult switches it between its
     * enrolling and enrolled states.
     */
    private var potpEnrollSheet: PotpEnrollBottomSheet? = null

    /**
     * Set to true just before a tab is selected by a user tap or from the category sheet, so the
     * tab listener scrolls the page and tracks a tap instead of a scroll; the listener clears it
     * again.
     */
    internal var isLoadingTab = false

    /**
     * Filled at the end of onCreate from the "selected_home_source" extra; onResume plays the
     * offer animation once when it equals "offers", then overwrites it.
     */
    private var sourceName: String? = null

    /**
     * Tag string of the last tab chosen outside a filter or sort reload; after such a reload,
     * findProductSection uses it to find where to scroll. An empty string means no tab has been
     * chosen yet.
     */
    private var selectedCategoryId: String = ""
    /**
     * Set through setFromCart from the add-to-cart event; updateCouponNudge shows the coupon strip
     * only while this is true.
     */
    private var isFromCart = false
    /**
     * Set by filterProducts and sortProducts; the first tab selection after the rebuild keeps
     * selectedCategoryId (unless it is empty) and then clears this flag.
     */
    private var isMenuReloaded = false
    /**
     * Category requested by the caller, from the "categoryId" extra or the deep link's cat_id
     * query parameter.
     */
    private var requestedCategoryId: String? = null

    // region binding
    internal val binding by lazy {
        // Inflated lazily on first access, which is setContentView in onCreate; every later view
        // access goes through this same instance.
        NextGenMenuBinding.inflate(LayoutInflater.from(this))
    }
    //endregion

    internal val viewModel: NextGenMenuViewModel by viewModels()

    /**
     * Built when the activity is constructed; every chip action it reports goes to dispatchAction,
     * and it is attached to rvFilters in both setupToolbarAndPager and renderFilters.
     */
    private val filterAdapter = FilterAdapter(
        this,
        { action -> dispatchAction(action) },
        "nextgen menu screen"
    )

    /**
     * Latest list from the menu-items event; the observer also publishes the same list app-wide.
     */
    private var menuItems: List<MenuItemModel>? = null

    /**
     * Single entry point for actions raised by the filter adapter and the message-strip adapter;
     * any other action type is ignored.
     */
    private fun dispatchAction(action: HomePageAction) {
        when (action) {
            is HomePageAction.ActionFilter -> {
                // The chips are refreshed, the menu is rebuilt from the filtered list, and the
                // view model then records the action.
                filterAdapter.refresh()
                filterProducts(action.filter)
                viewModel.applyFilterAction(action)
            }

            is HomePageAction.ActionSorting -> {
                filterAdapter.refresh()
                sortProducts(action)
            }

            is HomePageAction.NavToBenefitsPage -> {
                UtilKt.navigateToBenefitsPage(action, this)
                // A missing position defaults to 0 and a missing message to an empty string in the
                // tracked strip event.
                viewModel.updateOfferStrip(action.itemPosition ?: 0, "BPG Small Strip", action.bpgMessage ?: "")
            }

            else -> {}
        }
    }

    /**
     * Float.MAX_VALUE means that no deal offer has been loaded, so the test cartTotal >=
     * cartMinOrder can never pass; updateDealOffer replaces it with the first deal entry's
     * cartMOV.
     */
    private var cartMinOrder: Float = Float.MAX_VALUE
    /**
     * Latest cart total delivered by totalCartPrice, used to pick the deal banner and to compute
     * the amount still needed.
     */
    private var cartTotal: Float = 0F
    /**
     * Text of the last selected tab, reported as the previous category when the next selection
     * comes from scrolling; the initial value is used only for the first such report.
     */
    private var categoryName: String = "Veg Pizza"
    /**
     * Index of the message currently shown in the strip; scrollToNextMessage wraps it, and the
     * scroll listener or setCurrentMessagePosition overwrite it.
     */
    private var currentPosition: Int = 0
    /**
     * Lower bound in dp for getMessageStripHeight; for example, a strip that measures 0 before
     * layout still reports dpToPx(40).
     */
    private val bpgStripMinHeight = 40

    private var pageIndex = 0
    /**
     * Flag stored by setActionPerformed and returned by isActionPerformed; nothing else in this
     * class reads it.
     */
    private var pendingMode = false
    fun setActionPerformed(isPerformed: Boolean) {
        pendingMode = isPerformed
    }

    /**
     * Assigned only in updateDealOffer, once a minimum order value is known;
     * updateCartSummaryAndBanner checks isInitialized before it reads this.
     */
    lateinit var dealOfferData: DealOfferData

    /**
     * Driven by the view model's loading event: while loading, the shimmer is shown, the
     * all-category button is hidden and the tab row is made invisible; when loading ends, the
     * shimmer stops and refreshTabs shows both views again.
     */
    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            showLoadingViews()
            ViewUtils.show(binding.shimmerLayout)
            binding.shimmerLayout.startShimmerAnimation()
            ViewUtils.hide(binding.ivAllCategory)
            // INVISIBLE, unlike GONE, keeps the tab row's space in the layout while it is hidden.
            binding.tlAnchors.visibility = View.INVISIBLE
        } else {
            binding.shimmerLayout.stopShimmerAnimation()
            ViewUtils.hide(binding.shimmerLayout)
            refreshTabs()
        }
    }

    /**
     * Driven by refreshEvent: it shows a separate shimmer in place of the header container. On
     * false it only stops that shimmer; the header container is not shown again here.
     */
    private fun setTabSwitchLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoadingViews()
            ViewUtils.hide(binding.headerLayout.headerContainer)
            ViewUtils.show(binding.shimmerLayoutTabSwitch)
            binding.shimmerLayoutTabSwitch.startShimmerAnimation()
        } else {
            binding.shimmerLayoutTabSwitch.stopShimmerAnimation()
            ViewUtils.hide(binding.shimmerLayoutTabSwitch)
        }
    }

    /**
     * With the app bar collapsed, the theme's status bar colour is applied when one is set, and
     * otherwise the bar is left unchanged; with it expanded, the default status bar is applied.
     * The navigation bar is always set to the dom_black colour.
     */
    private fun applySelectedStatusBar() {
        if (isStatusBarLight) {
            if (appThemeData?.moduleProps?.statusBarColor.hasValue()) {
                window.applyStatusBarColor(
                    appThemeData?.moduleProps?.statusBarColor,
                    appThemeData?.moduleProps?.isStatusBarColorDark,
                    ThemeUtils.isDarkMode(this@NextGenMenuActivity)
                )
            }
        } else {
            window.applyDefaultStatusBar(ThemeUtils.isDarkMode(this), true)
        }
        window.navigationBarColor = ContextCompat.getColor(
            this,
            R.color.dom_black
        )
    }

    /**
     * Handles a tap on the message strip: the first visible position indexes both itemActionList
     * and messageList. For example, with three actions and item 1 visible, it opens the benefits
     * page for action 1 and tracks message 1 at position 1.
     */
    private fun scrollBpgHeader(bpgHeaderData: BpgHeaderData) {
        val layoutManager = binding.messageStrip.rvMessages.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        if (firstVisiblePosition < (bpgHeaderData.itemActionList?.size ?: 0)) {
            val action = bpgHeaderData.itemActionList?.get(firstVisiblePosition) ?: ""
            UtilKt.navigateToBenefitsPage(
                HomePageAction.NavToBenefitsPage(action), this
            )
            viewModel.updateOfferStrip(
                firstVisiblePosition,
                "BPG Small Strip",
                bpgHeaderData.messageList?.get(firstVisiblePosition) ?: ""
            )
        }
    }

    /**
     * Called in onCreate before fetchMenu. Every observer is bound to this activity's lifecycle,
     * so updates arrive only while it is started and stop on destroy. The view model is added as a
     * lifecycle observer first, so it receives lifecycle callbacks as well.
     */
    private fun observeAll() {
        lifecycle.addObserver(viewModel)
        viewModel.getLoadingEvent().observe(this) { isLoading ->
            setLoadingState(isLoading)
        }
        viewModel.refreshEvent.observe(this) { isLoading ->
            setTabSwitchLoading(isLoading)
        }
        viewModel.dismissEvent.observe(this) { isVisible ->
            setSearchIconVisibility(isVisible)
        }
        viewModel.appTheme.observe(this) { appThemeData ->
            setAppTheme(appThemeData)
        }

        viewModel.getFiltersEvent().observe(
            this
        ) { filters ->
            showFilters(filters)
        }

        viewModel.getMenuItemsEvent().observe(this) { list ->
            menuItems = list
            // The same list is also stored app-wide on the application instance.
            MyApplication.getInstance().menuItemList = list
        }

        viewModel.totalCartPrice.observe(
            this,
            { totalPrice -> updateCartSummaryAndBanner(totalPrice) }
        )

        viewModel.getHomeModuleUpdateLiveData().observe(
            this,
            { dealOffers -> updateDealOffer(dealOffers) }
        )

        viewModel.getErrorEvent().observe(this) {
            // Shows the generic error message with an empty title and empty text.
            Util.showErrorMessage(this, "", "")
        }

        viewModel.noNetworkEvent.observe(this) {
            Util.showErrorMessage(this, getString(R.string.no_internet), "")
        }

        // For each menu payload: when the "menu_theme" preference is false, all theme visuals are
        // reset to the plain white look before rendering. The payload is then rendered without
        // navigation, filter or sort handling, and its product videos are queued for caching.
        viewModel.getHomeInfoEvent().observe(this) { productMenu ->
            if (!DominosPreferences.getInstance().getBoolean("menu_theme", false)) {
                appThemeData = null
                binding.ivThemeBackground.setImageDrawable(null)
                binding.toolbarLayout.ivHeaderImage.setImageDrawable(null)
                binding.themeBackgroundLayout.visibility = View.GONE
                // A 2dp elevation brings back the card shadow that setAppTheme sets to 0 for
                // themed headers.
                binding.cvFilterHeader.cardElevation = UtilKt.dpToPx(2).toFloat()
                binding.cvFilterHeader.background.setTintList(null)
                binding.ivAllCategory.background =
                    ContextCompat.getDrawable(this, R.drawable.dom_white_background)
                binding.rvFilters.background =
                    ContextCompat.getDrawable(this, R.drawable.dom_white_background)
                binding.filterSeparator.background =
                    ContextCompat.getDrawable(this, R.drawable.grey_filter_seperator_line)
                binding.toolbarLayout.headerSeparator.background =
                    ContextCompat.getDrawable(this, R.drawable.grey_filter_seperator_line)
                binding.themeDivider.visibility = View.GONE
            }
            // The first render neither jumps to the first tab nor runs the post-filter scroll.
            val isNavToFirstCat = false
            val isFilterApplied = false
            val isSortApplied = false
            renderMenu(productMenu, isNavToFirstCat, isFilterApplied, isSortApplied)
            pushProductVideos(productMenu)
        }
        viewModel.getLoyaltyOfferEvent().observe(this) {
            updateLoyalty(it)
        }

        viewModel.potpEnrollResult.observe(this) { response ->
            onPotpResult(response)
        }
        viewModel.getComboNudgeProps().observe(this) { comboNudgeProps ->
            setupComboNudge(comboNudgeProps)
        }
        // The event's first flag means the user came from the cart. With a stored coupon code and
        // a stored deal id, the coupon strip is shown and the handler stops there. Otherwise, when
        // both flags are true, the combo nudge is evaluated again.
        viewModel.getAddToCartEvent().observe(this) { isComingFromCart ->
            if (isComingFromCart.first) {
                // The deal strip is hidden on every return from the cart, before any other check.
                binding.dealOfferStrip.visibility = View.GONE
            }
            setFromCart(isComingFromCart.first)
            // Gson returns null for an empty stored string, so the null-safe checks below also
            // cover the case where no offer is stored.
            val couponData = Util.getGson()
                .fromJson(
                    PrefUtil.getString(
                        this,
                        "pref_selected_offer",
                        ""
                    ),
                    OffersResponseData::class.java
                )

            if (isComingFromCart.first && couponData?.couponCode != null
                && DominosPreferences.getInstance()
                    .getString("pref_selected_deal_id", null) != null
            ) {
                binding.couponStrip.visibility = View.VISIBLE
                return@observe
            }
            if (isComingFromCart.first && isComingFromCart.second) {
                val selectedTab = binding.tlAnchors.getTabAt(binding.tlAnchors.selectedTabPosition)
                // The nudge is rendered for the currently selected tab.
                renderNudge(selectedTab?.tag.toString())
            }
        }
        viewModel.menuErrorEvent.observe(this) {
        }
        // Each home module delivered here is treated as message-strip data.
        viewModel.getHomeModuleLiveData().observe(this
        ) { bpgModule ->
            updateBpgBanner(bpgModule)
        }
    }

    private fun setSearchIconVisibility(isVisible: Boolean) {
        binding.toolbarLayout.ivSearch.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * FAILURE returns the sheet to its enrolling state. SUCCESS marks it enrolled, republishes the
     * loyalty offer so that updateLoyalty redraws the strip, stores the status and sends
     * analytics. Every other status is ignored. Each analytics block has its own try/catch, so a
     * failure in one does not skip the next.
     */
    private fun onPotpResult(data: Resource<PotpEnrollResponse>) {
        when (data.status) {
            ResourceStatus.FAILURE -> {
                potpEnrollSheet?.showEnrolling()
            }

            ResourceStatus.SUCCESS -> {
                potpEnrollSheet?.showEnrolled()
                // The loyalty event this triggers reaches updateLoyalty through the observer
                // registered in observeAll.
                viewModel.publishLoyaltyOffer()
                try {
                    val prefsManager = DominosPreferences.getInstance()
                    // A missing enrollment status is stored as an empty string.
                    prefsManager.putString(
                        "pref_user_loyalty_status",
                        (data.data as PotpEnrollResponse?)?.enrollmentStatus ?: ""
                    )
                    MoEAnalyticsHelper.setUserAttribute(
                        this,
                        "Loyalty Program Eligible",
                        PrefUtil.getString(
                            this,
                            "pref_loyality_card_code",
                            ""
                        )
                    )
                    MoEAnalyticsHelper.setUserAttribute(this, "Loyalty Opt-in", true)
                } catch (ex: Exception) {
                    DominosLog.logError(
                        "NextGenMenuActivity",
                        ex.message
                    )
                }
                // A separate try block keeps this event firing even when the user attribute
                // updates above threw.
                try {
                    EventBuilder.create("Loyalty Confirm Now Click")
                        .withAttribute(
                            "Loyalty Program Eligible",
                            PrefUtil.getString(
                                this,
                                "pref_loyality_card_code",
                                ""
                            )
                        )
                        .withAttribute("Loyalty Opt-in", true)
                        .withScreenName("ENROLLMENT SCREEN").track()
                } catch (ex: Exception) {
                    DominosLog.logError(
                        "NextGenMenuActivity",
                        ex.message
                    )
                }

                // The enrollment flag is stored whatever the outcome of the analytics calls above.
                PrefUtil.putBoolean(this, "pref_user_enrollment", true)
                val transactionProperties: MutableMap<String, Any> = HashMap()
                transactionProperties["program_name"] = PrefUtil.getString(
                    this,
                    "pref_loyality_card_code",
                    ""
                )
                transactionProperties["enrolled"] = true
                // The properties are copied into a fresh HashMap when passed on.
                Util.trackEvent(this, "EnrollProgram", HashMap(transactionProperties))

                // Goal tracking and both event sends share one try block; any exception is dropped
                // without logging, so a failure in the first call skips the rest.
                try {
                    VwoImplementation.getInstance().trackGoal("User_Enrolled")
                    EventBuilder.create("Programme_enroll")
                        .category("Enrollment")
                        .action("enroll_now_click")
                        .screenName("ENROLLMENT SCREEN")
                        .label("loyalty_enroll")
                        .send()
                    JFlEvents.getInstance()
                        .generalEvents()
                        .setCategory("Enrollment")
                        .setPreviousScreen(MyApplication.getInstance().previousScreenName)
                        .setAction("enroll_now_click")
                        .setLabel("loyalty_enroll")
                        .addUserDetails()
                        .setScreenName("nextgen menu screen")
                        .send("Programme_enroll")
                    JFlEvents.getInstance()
                        .userProperties()
                        .setLoyaltyStatus()
                        .setLoyaltyEnrolled()
                        .updateOptIn()
                        .push()
                } catch (ignore: Exception) {
                }
            }

            else -> {}
        }
    }

    /**
     * Puts the bottom margin of linearLayout1 back to -18dp, its value while the combo nudge is
     * hidden; collapseComboNudgeMargin uses -71dp while the nudge is shown.
     */
    private fun resetComboNudgeMargin() {
        val layoutParams = binding.linearLayout1.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin, layoutParams.topMargin,
            layoutParams.rightMargin,
            -UtilKt.dpToPx(18)
        )
        // Assigning the params back makes the view request a new layout with the changed margin.
        binding.linearLayout1.layoutParams = layoutParams
    }

    /**
     * Moves the strip forward one item and wraps at the end: with 3 items the position goes 0, 1,
     * 2, 0. An empty adapter returns with no change. The dot indicator, the list and the first
     * pager page's header tab are then all updated to the same position.
     */
    private fun scrollToNextMessage(adapter: BpgHeaderAdapter) {
        if (adapter.itemCount == 0) return
        currentPosition++
        if (currentPosition >= adapter.itemCount) {
            currentPosition = 0
        }

        binding.messageStrip.indicator.onPageSelected(currentPosition)

        binding.messageStrip.rvMessages.scrollToPosition(currentPosition)
        // The page tag is built from item 0, the single page that the adapter created in
        // renderMenu provides.
        val activeFragment = supportFragmentManager.findFragmentByTag("f" + 0)
        if (activeFragment != null) {
            (activeFragment as NextGenMenuFragment).updateBpgHeaderTab(currentPosition)
        }
    }

    /**
     * Bottom margin of -71dp, used while the combo nudge is visible; resetComboNudgeMargin
     * restores -18dp.
     */
    private fun collapseComboNudgeMargin() {
        val layoutParams = binding.linearLayout1.layoutParams as RelativeLayout.LayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin, layoutParams.topMargin,
            layoutParams.rightMargin,
            -UtilKt.dpToPx(71)
        )
        binding.linearLayout1.layoutParams = layoutParams
    }

    /**
     * Acts only when setupBpgRecycler has created the adapter and the module carries a non-empty
     * message list. It styles the strip, swaps in the new data, starts auto-scroll for a positive
     * interval and refreshes the current page's sticky header. Any exception is logged and
     * swallowed, so the strip may stay partly updated.
     */
    private fun updateBpgBanner(module: HomeViewModule) {
        try {
            // A module of any other type throws ClassCastException here, which the catch below
            // logs.
            val bpgHeaderData = module.module as BpgHeaderData
            if (binding.messageStrip.rvMessages.adapter != null) {
                bpgHeaderData.messageList.let {
                    if (it != null && it.isNotEmpty()) {
                        hasBpgStrip = true
                        Util.loadImage(
                            bpgHeaderData.messageStripLeftIcon,
                            binding.messageStrip.ivMessageIcon
                        )
                        // Color.parseColor throws IllegalArgumentException for a malformed colour
                        // string, which also ends up in the catch below.
                        if (bpgHeaderData.messageStripBgColor.hasValue())
                            binding.messageStrip.root.background.setTint(
                                Color.parseColor(bpgHeaderData.messageStripBgColor)
                            )

                        if (bpgHeaderData.selectedIndicatorColor.hasValue())
                            binding.messageStrip.indicator.setSelectedIndicatorColor(
                                Color.parseColor(
                                    bpgHeaderData.selectedIndicatorColor
                                )
                            )
                        if (bpgHeaderData.unselectedIndicatorColor.hasValue()
                        )
                            binding.messageStrip.indicator.setIndicatorColor(
                                Color.parseColor(
                                    bpgHeaderData.unselectedIndicatorColor
                                )
                            )
                        (binding.messageStrip.rvMessages.adapter as BpgHeaderAdapter).bpgHeaderData = bpgHeaderData
                        (binding.messageStrip.rvMessages.adapter as BpgHeaderAdapter).notifyDataSetChanged()
                        val bpgStrip =
                            (binding.messageStrip.rvMessages.adapter as BpgHeaderAdapter).bpgHeaderData.messageList
                        // The interval is passed to postDelayed, so it is in milliseconds; zero or
                        // a negative value leaves auto-scroll off.
                        if (bpgStrip != null && bpgStrip.isNotEmpty() && bpgHeaderData.autoScroll != null) {
                            if (bpgHeaderData.autoScroll!! > 0L) {
                                startAutoScroll(bpgHeaderData.autoScroll!!)
                            }
                        }
                        // Keeps currentPosition in step with manual swipes, so auto-scroll resumes
                        // from the item the user left visible.
                        binding.messageStrip.rvMessages.addOnScrollListener(
                            messageScrollListener
                        )
                        // ViewPager2 tags its page fragments as "f" + item id
                        val activeFragment =
                            supportFragmentManager.findFragmentByTag("f" + binding.vpProducts.currentItem)
                        if (activeFragment != null) {
                            (activeFragment as NextGenMenuFragment).apply {
                                updateStickyHeaderVisibility()
                                // The current page re-evaluates its sticky header and scrolls back
                                // to the category it reports as visible.
                                scrollToCategory(getVisibleCategoryId())
                            }
                        }
                        // The strip's root and its list both route taps to the same handler, which
                        // reads the first visible message.
                        binding.messageStrip.root.setOnClickListener { scrollBpgHeader(bpgHeaderData) }
                        binding.messageStrip.rvMessages.setOnClickListener { scrollBpgHeader(bpgHeaderData) }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(
                "NextGenMenuActivity",
                e.message
            )
        }
    }

    /**
     * Sends a loyalty strip impression with tabName as the sub-category. The previous screen name
     * is lowercased with Locale.ROOT, so the result does not depend on the device language. Any
     * failure is only logged.
     */
    private fun logCategoryImpression(tabName: String) {
        try {
            JFlEvents.getInstance()
                .generalEvents()
                .setEventType("Impression")
                .setSection("menu enrollment strip")
                .setSubSection("cheesy rewards")
                .setSubCategory(tabName)
                .setScreenName("nextgen home screen")
                .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
                .send("CR_Impression")
        } catch (e: Exception) {
            DominosLog.logError(
                NextGenHomeViewModel.TAG,
                e.message
            )
        }
    }

    /**
     * Paints the deal strip with a left-to-right two-colour gradient. cornerRadii takes x,y pairs
     * for top-left, top-right, bottom-right and bottom-left, so only the top corners get the
     * margin8 radius. A bad colour string is logged and leaves the old background in place.
     */
    private fun applyBackgroundGradient(firstColorCode: String, lastColorCode: String) {
        try {
            val orientation = GradientDrawable.Orientation.LEFT_RIGHT
            val colors = intArrayOf(
                Color.parseColor(firstColorCode),
                Color.parseColor(lastColorCode)
            )
            val gradientDrawable = GradientDrawable(orientation, colors)
            val radius = resources.getDimension(R.dimen.margin8)
            gradientDrawable.cornerRadii =
                floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius,
                    0f,
                    0f, 0f, 0f
                )

            binding.dealOfferStrip.background = gradientDrawable
        } catch (ex: Exception) {
            DominosLog.logError(
                "NextGenMenuActivity",
                ex.message
            )
        }
    }

    /**
     * The coupon and deal strips are mutually exclusive here: the coupon strip is hidden first.
     * The banner matching the current cartTotal is chosen, white is used as the fallback gradient,
     * and a shimmer is shown before updateDealOfferViews fills the views with fireLottie false,
     * which shows the static icon instead of an animation.
     */
    private fun showDealOfferBanner(dealModule: DealOfferData) {
        binding.couponStrip.visibility = View.GONE
        binding.dealOfferStrip.visibility = View.VISIBLE
        val dealOfferInfo = UtilKt.findCartTotalBanner(
            cartTotal,
            dealModule
        )

        applyBackgroundGradient(
            dealOfferInfo?.startColor ?: "#ffffff",
            dealOfferInfo?.endColor ?: "#ffffff"
        )
        ViewUtils.hide(binding.tvDealOfferSubTitle)
        ViewUtils.hide(binding.tvDealOfferTitle)
        ViewUtils.hide(binding.ivDealOffer)
        ViewUtils.hide(binding.lottieAnimation)
        ViewUtils.show(binding.shimmerDealOfferSubTitle)
        binding.shimmerDealOfferSubTitle.startShimmerAnimation()

        // Sizes arrive as strings and default to 48 by 48 dp; updateDealOfferViews ignores any
        // value that is not numeric.
        val height = dealOfferInfo?.props?.lottieHeight ?: "48"
        val width = dealOfferInfo?.props?.lottieWidth ?: "48"

        updateDealOfferViews(
            dealOfferInfo,
            cartTotal, height,
            width, false
        )
        // An empty listener still makes the strip clickable, so taps on it are consumed by the
        // strip itself.
        binding.dealOfferStrip.setOnClickListener {}
    }

    /**
     * Besides hiding the nudge and restoring the margin, it clears the app-wide showComboNudge
     * flag, which renderNudge checks before showing the nudge again.
     */
    private fun closeComboNudge(v: View) {
        DynamicComboUtils.sendNudgeClickEvent("cross tap")
        ViewUtils.hide(binding.layoutComboMenuNudge)
        resetComboNudgeMargin()
        MyApplication.getInstance().showComboNudge = false
    }

    /**
     * The click event is always sent; navigation happens only when the CTA JSON parsed into a Cta.
     */
    private fun openComboExplore(
        exploreCta: Cta?,
        v: View
    ) {
        DynamicComboUtils.sendNudgeClickEvent("explore")
        if (exploreCta != null) {
            showLinks(exploreCta.linkItems, exploreCta.label)
        }
    }

    /**
     * Cancels any earlier loop and builds a runnable that advances the strip and posts itself
     * again after scrollTime ms. The first run is posted at once, so the strip advances
     * immediately. The loop stops only when its callbacks are removed, by the next call or by
     * onDestroy.
     */
    private fun startAutoScroll(scrollTime: Long) {
        updateRunnable?.let { handler.removeCallbacks(it) }
        updateRunnable = object : Runnable {
            override fun run() {
                val rv = binding.messageStrip.rvMessages
                val adapter = rv.adapter as BpgHeaderAdapter
                scrollToNextMessage(adapter)
                handler.postDelayed(
                    this,
                    scrollTime
                )
            }
        }
        updateRunnable?.let { runnable ->
            handler.removeCallbacks(runnable)
            // Removing the callbacks before posting leaves exactly one copy of the runnable
            // queued.
            handler.post(runnable)
        }
    }

    /**
     * A null props object changes nothing. Otherwise the nudge is styled from the props and its
     * CTA JSON is parsed. A parse failure leaves exploreCta null, and the click listeners capture
     * this one value.
     */
    private fun setupComboNudge(comboNudgeProps: ModuleProps?) {
        comboNudgeProps?.let { props ->
            comboNudgeCategoryIds = props.showComboNudgeOnIds?.split(",")

            if (props.nudgeBtnTextColor.hasValue()) {
                binding.tvComboNudgeCta.setTextColor(
                    Color.parseColor(props.nudgeBtnTextColor)
                )
            }

            if (props.nudgeBgColor.hasValue()) {
                binding.comboNudgeBackground.setBackgroundTintList(
                    ColorStateList.valueOf(Color.parseColor(props.nudgeBgColor))
                )
            }

            // A null title is shown as empty text after HTML conversion.
            binding.tvComboNudgeTitle.text = UtilKt.fromHtml(props.nudgeTitle ?: "")

            if (props.nudgeTitleColor.hasValue()) {
                binding.tvComboNudgeTitle.setTextColor(Color.parseColor(props.nudgeTitleColor))
            }

            // Unlike the title, the button text is set without HTML conversion.
            binding.tvComboNudgeCta.text = props.nudgeBtnText

            Util.loadImage(
                props.nudgeIcon,
                binding.ivComboNudgeIcon
            )
            val combosJsonCta = props.comboBtnCta
            var exploreCta: Cta? = null

            if (combosJsonCta.hasValue()) {
                try {
                    exploreCta =
                        UtilKt.getGson()
                            .fromJson(
                                combosJsonCta,
                                Cta::class.java
                            )
                } catch (e: Exception) {
                    DominosLog.logError(
                        "NextGenMenuActivity",
                        e.message
                    )
                }
            }

            binding.ivComboNudgeClose.setOnClickListener {
                closeComboNudge(
                    it
                )
            }
            binding.comboNudgeExplore.setOnClickListener {
                openComboExplore(
                    exploreCta,
                    it
                )
            }
        }
    }

    /**
     * Sets up a horizontal list with a placeholder adapter that updateBpgBanner fills later, and a
     * 5-dot indicator. Taps in the adapter are routed to dispatchAction. Runs only when BPG is
     * enabled; otherwise the adapter stays null and updateBpgBanner does nothing.
     */
    private fun setupBpgRecycler() {
        binding.messageStrip.indicator.setDotCount(5)
        binding.messageStrip.rvMessages.layoutManager =
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )

        binding.messageStrip.rvMessages.adapter =
            BpgHeaderAdapter(
                BpgHeaderData(),
                true,
                { action -> dispatchAction(action) }
            )
        // A SnapHelper throws IllegalStateException when attached to a RecyclerView that already
        // has an OnFlingListener, so the listener is cleared first.
        binding.messageStrip.rvMessages.onFlingListener = null
        binding.messageStrip.indicator.attachToRecyclerView(binding.messageStrip.rvMessages)
        // The snap helper is attached only if no fling listener is set once the indicator has been
        // attached.
        if (binding.messageStrip.rvMessages.onFlingListener == null) {
            SimpleSnapHelper(
                binding.messageStrip.indicator
            )
                .attachToRecyclerView(binding.messageStrip.rvMessages)
        }
    }

    /**
     * The spacing decoration and adapter are added only the first time, when no decoration exists
     * yet, so repeated filter events do not stack spacing; the decoration keeps the first
     * payload's moduleProps. Null filters produce an empty chip list.
     */
    private fun renderFilters(filters: FiltersData?) {
        if (binding.rvFilters.itemDecorationCount == 0) {
            binding.rvFilters.addItemDecoration(
                SpaceItemDecoration(
                    binding.rvFilters.context.resources.getDimensionPixelSize(
                        R.dimen.margin7
                    ),
                    true,
                    filters?.moduleProps
                )
            )
            binding.rvFilters.adapter = filterAdapter
        }
        val filterTypes = filters?.filters ?: ArrayList<FilterTypeResponse>()
        filterAdapter.updateFilters(
            filterTypes, 0, "0"
        )
    }

    /**
     * Builds the page arguments, replaces the pager adapter with one that has a single page, and
     * rebuilds one tab per section that contains a category title item (viewType 115). Sections
     * without such an item get no tab, so tab positions can differ from section indexes. An empty
     * menu only clears the refreshing flag.
     */
    private fun renderMenu(
        productMenu: ArrayList<HomeInfoApiAdapterData>,
        isNavToFirstCat: Boolean,
        isFilterApplied: Boolean,
        isSortApplied: Boolean
    ) {
        val bundle = Bundle()
        bundle.putString("PRODUCT_ID", productId)
        bundle.putString("CATEGORY_ID", requestedCategoryId)
        bundle.putString("CRUST_ID", crustId)
        bundle.putString("CRUST_SIZE_ID", crustSizeId)
        bundle.putString("EXTRA_CATEGORY_TITLE_IMAGE_URL", appThemeData?.moduleProps?.menuCategoryHeaderImage)
        // The refreshing flag is cleared first and set again below only when a filter or sort was
        // applied.
        viewModel.setMenuRefreshing(false)
        if (productMenu.size > 0) {
            // A new adapter is created on every render, so the page is recreated with the new
            // bundle.
            binding.vpProducts.adapter = NextGenMenuPagerAdapter(
                this,
                bundle,
                1
            )
            binding.tlAnchors.removeAllTabs()
            for (index in productMenu.indices) {
                var categoryNameIndex = -1
                // When a section has more than one title item, the last one wins.
                for (i in 0 until productMenu[index].moduleItems.size) {
                    if (productMenu[index].moduleItems.get(i).viewType == 115) {
                        categoryNameIndex = i
                    }
                }
                if (productMenu[index].moduleItems != null
                    &&
                    productMenu[index].moduleItems.size > 0 && categoryNameIndex != -1
                ) {
                    // Inflated with no parent, so its layout params are set explicitly before the
                    // custom view is attached to the tab.
                    val customView =
                        LayoutInflater.from(this).inflate(
                            R.layout.tab_layout_custom_view,
                            null
                        )
                    val ivTagImage = customView.findViewById<AppCompatImageView>(R.id.iv_tag_tab_layout)
                    val tvTabName = customView.findViewById<AppCompatTextView>(R.id.tv_title_tab_layout)
                    tvTabName.text =
                        (productMenu[index].moduleItems.get(categoryNameIndex).module as CategoryTitleData).categoryName
                    ViewUtils.styleTabTitle(tvTabName)

                    (productMenu[index].moduleItems.get(categoryNameIndex).module as CategoryTitleData).moduleProps.let {
                        if (it?.titleTagImageUrl.hasValue()) {
                            Glide.with(this).load(
                                it?.titleTagImageUrl
                            ).into(
                                ivTagImage
                            )
                        }
                    }

                    val newTab = binding.tlAnchors.newTab()
                        .setText((productMenu[index].moduleItems.get(categoryNameIndex).module as CategoryTitleData).categoryName)
                        .setTag((productMenu[index].moduleItems.get(categoryNameIndex).module as CategoryTitleData).categoryId?.let { it.toInt() } ?: -1)
                    customView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    newTab.setCustomView(customView)
                    // A tap on a tab sets isLoadingTab before selecting it, so the shared listener
                    // handles it as a tap and not as a scroll-driven selection.
                    newTab.view.setOnClickListener(View.OnClickListener {
                        isLoadingTab = true
                        newTab.select()
                    })
                    binding.tlAnchors.addTab(newTab)
                }
            }
            // Swiping is turned off, so the page changes only through code or
            // setPagerSwipeEnabled.
            binding.vpProducts.isUserInputEnabled = false
            binding.tlAnchors.addOnTabSelectedListener(tabSelectionListener)
            if (isFilterApplied || isSortApplied) {
                // While the post-filter scroll runs, the view model is told the menu is
                // refreshing.
                viewModel.setMenuRefreshing(true)
            }
            val activity = this
            // The follow-up work waits 100 ms; the lookup of the page by tag "f0" below does
            // nothing if the page is not attached yet.
            Handler(Looper.getMainLooper()).postDelayed(Runnable {
                if (isFilterApplied || isSortApplied) {
                    try {
                        // The result pairs the category id to scroll to with a tab index, or is
                        // null when nothing matches; with a sort, the view model is told so
                        // through the last argument.
                        val filterResult =
                            activity.viewModel.findProductSection(
                                productMenu,
                                activity.selectedCategoryId,
                                isSortApplied
                            )
                        if (filterResult != null) {
                            val activeFragment = activity.supportFragmentManager.findFragmentByTag("f0")
                            if (activeFragment != null) {
                                (activeFragment as NextGenMenuFragment).scrollToCategory(filterResult.first)
                                // The tab is selected on the tab layout's own message queue, after
                                // the page has been asked to scroll.
                                activity.binding.tlAnchors.post {
                                    val tab = activity.binding.tlAnchors.getTabAt(filterResult.second)
                                    tab?.select()

                                }
                            }
                        }
                        // The refreshing flag is cleared 600 ms after the scroll has been started.
                        Handler(Looper.getMainLooper()).postDelayed(Runnable {
                            activity.viewModel.setMenuRefreshing(false)
                        }, 600)
                    } catch (e: Exception) {
                        DominosLog.logError("NextGenMenuActivity", e.message)
                    }
                } else {
                    if(isNavToFirstCat){
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                val tab = activity.binding.tlAnchors.getTabAt( 0)
                                tab?.select()
                            },100
                        )
                    }
                }
            }, 100)

        }
    }

    /**
     * Runs in lifecycleScope, so it is cancelled when the activity is destroyed. The filtered list
     * is rendered first and only then copied into the view model's list, after which the category
     * counts are rebuilt. The delayed scroll in renderMenu uses the list passed to it, not the
     * view model's copy.
     */
    private fun filterProducts(filterType: FilterTypeResponse) {
        isMenuReloaded = true
        lifecycleScope.launch {
            val filteredMenuList: ArrayList<HomeInfoApiAdapterData> = viewModel.applyFilter(filterType)
            renderMenu(filteredMenuList, isNavToFirstCat = true, isFilterApplied = true, isSortApplied = false)
            viewModel.getHomeInfoList().clear()
            viewModel.getHomeInfoList().addAll(filteredMenuList)
            viewModel.maintainCategoryCountMap()
        }
    }

    /**
     * Handles every selection. Outside a reload, the tag becomes selectedCategoryId. A tapped tab
     * scrolls the current page and is tracked with its 1-based position, for example the third tab
     * as "3". Any other selection is tracked as a scroll from the previous category name. The
     * nudge is then evaluated again.
     */
    private val tabSelectionListener: TabLayout.OnTabSelectedListener =
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // For example, after a filter run with selectedCategoryId "12", the first
                // selection keeps "12"; later selections overwrite it.
                if (!isMenuReloaded || selectedCategoryId == "") {
                    selectedCategoryId = tab?.tag.toString()
                }
                isMenuReloaded = false
                if (isLoadingTab) {
                    val activeFragment =
                        supportFragmentManager.findFragmentByTag("f" + binding.vpProducts.currentItem)
                    if (activeFragment != null) {
                        (activeFragment as NextGenMenuFragment).scrollToCategory(tab?.tag.toString())
                    }
                    isLoadingTab = false
                    viewModel.trackCategoryTap(
                        tab?.tag.toString(),
                        tab?.text.toString(),
                        "3",
                        ((tab?.position ?: -1) + 1).toString()
                    )
                } else {
                    viewModel.trackMenuScroll(categoryName, tab?.text.toString())
                }
                categoryName = tab?.text.toString()
                renderNudge(tab?.tag.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }

    fun setPagerSwipeEnabled(isEnabled: Boolean) {
        binding.vpProducts.isUserInputEnabled = isEnabled
    }

    fun setCurrentMessagePosition(position: Int) {
        currentPosition = position
    }

    fun getCurrentMessagePosition(): Int {
        return currentPosition
    }

    /**
     * Returns the selected tab's Int tag, or -1 when no tab is selected, because getTabAt returns
     * null for an out-of-range index.
     */
    fun getSelectedTabTag(): Any {
        val activeTab = binding.tlAnchors.getTabAt(binding.tlAnchors.selectedTabPosition)
        return activeTab?.tag ?: -1
    }

    /**
     * Finds the last tab whose Int tag equals categoryId and selects it after 100 ms; with no
     * match the index stays -1, getTabAt returns null and nothing is selected.
     */
    fun setCurrentProductTab(categoryId: Int) {
        var tabPosition = -1
        for (i in 0 until binding.tlAnchors.tabCount) {
            val tem = binding.tlAnchors.getTabAt(i)
            if (tem?.tag == categoryId) {
                tabPosition = i
            }
        }

        lifecycleScope.launch {
            delay(100)
            binding.tlAnchors.getTabAt(tabPosition)
                ?.select()
        }
    }

    /**
     * The nudge is shown only while the session flag is set, both the coupon strip and the deal
     * strip are gone, and the id is listed; for example, with ids ["12","14"] and tag "14" it
     * appears with the -71dp margin. Any other case hides it and restores -18dp.
     */
    private fun renderNudge(categoryId: String?) {
        // A non-empty cart always hides the nudge and restores the margin.
        if ((MyApplication.getInstance().cartQuantity > 0
                )
        ) {
            ViewUtils.hide(binding.layoutComboMenuNudge)
            resetComboNudgeMargin()
            return
        }
        if (MyApplication.getInstance().showComboNudge && binding.couponStrip.visibility == View.GONE && binding.dealOfferStrip.visibility == View.GONE && comboNudgeCategoryIds?.contains(categoryId) == true
        ) {
            collapseComboNudgeMargin()
            ViewUtils.show(binding.layoutComboMenuNudge)
        } else {
            ViewUtils.hide(binding.layoutComboMenuNudge)

            resetComboNudgeMargin()
        }
    }

    /**
     * Same flow as filterProducts, but the filter object's isFilterApplied is set to false for
     * Reset and to true for any other sort, and renderMenu gets isSortApplied so the section
     * lookup knows a sort was applied. The selected tab position is stored in pageIndex first.
     */
    private fun sortProducts(sortBy: HomePageAction.ActionSorting) {
        isMenuReloaded = true
        pageIndex = binding.tlAnchors.selectedTabPosition
        val filterTypeResponse = sortBy.filter
        filterTypeResponse?.isFilterApplied =
            sortBy.sortType != SortingBottomSheet.SortType.Reset
        lifecycleScope.launch {
            val sortedMenuList: ArrayList<HomeInfoApiAdapterData> = viewModel.applyFilter(sortBy.filter!!)
            renderMenu(sortedMenuList, isNavToFirstCat = false, isFilterApplied = false, isSortApplied = true)
            viewModel.getHomeInfoList().clear()
            viewModel.getHomeInfoList().addAll(sortedMenuList)
            viewModel.maintainCategoryCountMap()
        }
    }

    /**
     * The first deal entry's cartMOV becomes the minimum order. Once a minimum is known, from this
     * or an earlier call, the banner is shown and the data is kept. The cart price is always put
     * back into loading and recalculated; the result returns through totalCartPrice to
     * updateCartSummaryAndBanner.
     */
    private fun updateDealOffer(dealModule: HomeViewModule) {
        val dealOfferList = (dealModule.module as DealOfferData).dealOfferDataList
        if (dealOfferList != null && dealOfferList.size >= 1) {
            cartMinOrder =
                dealOfferList[0].cartMOV.toFloat()
        }
        if (cartMinOrder != Float.MAX_VALUE) {
            showDealOfferBanner(dealModule.module as DealOfferData)
            dealOfferData = dealModule.module as DealOfferData
        }
        showCartPriceLoading()
    }

    /**
     * On every scroll state change, currentPosition is set to the first visible message so that
     * auto-scroll continues from there.
     */
    private val messageScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val layoutManager = binding.messageStrip.rvMessages.getLayoutManager() as LinearLayoutManager
            setCurrentMessagePosition(layoutManager.findFirstVisibleItemPosition())
        }
    }

    /**
     * Stores the new total and refreshes the cart button with 0, which hides its price. Label
     * priority: the stored coupon's nudge subtitle, then the taxes text with the total cut to an
     * integer (499.9 shows 499), else no label. With deal data loaded, the banner is refreshed
     * with its animation and the confetti rules are checked.
     */
    private fun updateCartSummaryAndBanner(totalAmount: Float) {
        cartTotal = totalAmount
        updateCartButton(0F)
        binding.shimmerCartPrice.stopShimmerAnimation()
        ViewUtils.hide(binding.shimmerCartPrice)
        val couponData = Util.getGson()
            .fromJson(
                PrefUtil.getString(
                    this,
                    "pref_selected_offer",
                    ""
                ),
                OffersResponseData::class.java
            )
        val cartNudge = couponData?.nudgeSubTitleMessage

        if (cartNudge.hasValue()) {
            ViewUtils.show(binding.tvCartTotal)
            binding.tvCartTotal.text = cartNudge
        } else if (totalAmount > 0) {
            ViewUtils.show(binding.tvCartTotal)
            binding.tvCartTotal.text = getString(
                R.string.cart_rs_taxes, totalAmount.toInt().toString()
            )
        } else {
            ViewUtils.hide(binding.tvCartTotal)
        }
        if (this::dealOfferData.isInitialized) {
            val dealOfferInfo = UtilKt.findCartTotalBanner(
                cartTotal,
                dealOfferData
            )
            val height = dealOfferInfo?.props?.lottieHeight ?: "48"
            val width = dealOfferInfo?.props?.lottieWidth ?: "48"
            updateDealOfferViews(dealOfferInfo, cartTotal, height, width, true)
            // Confetti needs the minimum to be reached, the launched flag to be unset, a non-zero
            // total and items in the cart; for example, minimum 500, total 520, flag false and 2
            // items passes.
            if (cartTotal >= cartMinOrder &&
                !PrefUtil.getBoolean(
                    MyApplication.getInstance().getApplicationContext(),
                    "deal_offer_confetti_launched",
                    false
                ) && cartTotal != 0f && MyApplication.getInstance().cartQuantity > 0
            ) {
                var userFrequency = DominosPreferences.getInstance()
                    .getString("pref_user_frequency", "") as String
                // A user with no stored frequency is treated as "NL".
                if (userFrequency.length == 0) {
                    userFrequency = "NL"
                }
                // The configured list is split on commas, then lowercased and trimmed: "NL,
                // Repeat" becomes ["nl","repeat"], so a user frequency of "Repeat" matches. An
                // empty list puts no restriction on frequency.
                val appliedFrequencies: MutableList<String> = ArrayList()
                val confettiAppliedFrequency = dealOfferInfo?.props?.confettiAppliedFrequency
                if (confettiAppliedFrequency != null && confettiAppliedFrequency.length != 0) {
                    val frequencies =
                        confettiAppliedFrequency.split(",")
                    frequencies.forEach { frequency -> appliedFrequencies.add(frequency.lowercase(Locale.ROOT).trim()) }
                }
                if (appliedFrequencies.isNotEmpty()) {
                    if (!appliedFrequencies.contains(
                            userFrequency.lowercase(
                                Locale.ROOT
                            ).trim()
                        )
                    ) {
                        // Returning here leaves the launched flag unset, so the next total update
                        // checks again.
                        return
                    }
                }
                val confettiTitle = dealOfferInfo?.props?.confettiTitle
                val confettiSubTitle = dealOfferInfo?.props?.confettiSubTitle
                dealOfferAutoSelectedAnimation(
                    confettiTitle,
                    confettiSubTitle,
                    dealOfferInfo?.cartAnimation2,
                    dealOfferInfo?.cartAnimation3
                )
            } else if (cartTotal < cartMinOrder || cartTotal == 0f) {
                // Clearing the flag once the total drops below the minimum, or to 0, lets the
                // confetti play again the next time the minimum is reached.
                PrefUtil.putBoolean(
                    MyApplication.getInstance().getApplicationContext(),
                    "deal_offer_confetti_launched",
                    false
                )
            }
        }
    }

    /**
     * The "<price>" placeholder becomes the rupee string plus cartMOV minus the integer total: MOV
     * 500 with a total of 320.7 gives 180. With an animation URL and fireLottie true, the icon is
     * hidden, any running animation is cancelled and the URL is played; otherwise the static icon
     * is loaded by Glide. Both use the lottie size strings.
     */
    private fun updateDealOfferViews(
        bannerWidgetItem: BannerWidgetItem?,
        cartTotal: Float,
        lottieHeight: String,
        lottieWidth: String,
        fireLottie: Boolean
    ) {
        val subTitle = bannerWidgetItem?.subTitle
        // When there is no banner or no subtitle, the subtitle text is cleared.
        val priceSubTitle = if (bannerWidgetItem != null && subTitle != null) {
            subTitle.replace(
                "<price>",
                resources.getString(R.string.rupees) + (bannerWidgetItem.cartMOV - cartTotal.toInt())
            )
        } else {
            null
        }
        binding.tvDealOfferTitle.text = bannerWidgetItem?.title?.let { UtilKt.fromHtml(it) }
        binding.tvDealOfferSubTitle.text = priceSubTitle?.let { UtilKt.fromHtml(it) }
        ViewUtils.show(binding.tvDealOfferSubTitle)
        ViewUtils.show(binding.tvDealOfferTitle)
        binding.shimmerDealOfferSubTitle.stopShimmerAnimation()
        ViewUtils.hide(binding.shimmerDealOfferSubTitle)
        val cartAnimation = bannerWidgetItem?.cartAnimation
        if (cartAnimation != null && fireLottie) {
            binding.ivDealOffer.visibility = View.GONE
            if (binding.lottieAnimation.isAnimating()) {
                binding.lottieAnimation.cancelAnimation()
            }
            binding.lottieAnimation.visibility = View.VISIBLE
            // Both sizes must parse as integers before they are applied in dp; otherwise the view
            // keeps its current size.
            if (lottieWidth.hasValue() && lottieHeight.hasValue()) {
                val height = lottieHeight.toIntOrNull()
                val width = lottieWidth.toIntOrNull()
                if (height != null && width != null) {
                    val layoutParams = binding.lottieAnimation.layoutParams
                    layoutParams.height = UtilKt.dpToPx(height)
                    layoutParams.width = UtilKt.dpToPx(width)
                    binding.lottieAnimation.layoutParams = layoutParams
                }
            }
            playLottie(cartAnimation)
            return
        }
        binding.lottieAnimation.visibility = View.GONE
        binding.ivDealOffer.visibility = View.VISIBLE
        if (lottieWidth.hasValue() && lottieHeight.hasValue()) {
            val height = lottieHeight.toIntOrNull()
            val width = lottieWidth.toIntOrNull()
            if (height != null && width != null) {
                val layoutParams = binding.ivDealOffer.layoutParams
                layoutParams.height = UtilKt.dpToPx(height)
                layoutParams.width = UtilKt.dpToPx(width)
                binding.ivDealOffer.layoutParams = layoutParams
            }
        }
        // The icon is cached on disk both as the source and as the decoded result, because of
        // DiskCacheStrategy.ALL.
        Glide.with(this).load(bannerWidgetItem?.iconUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivDealOffer)
    }

    /**
     * The launched flag is stored at once, before the sheet appears, so later total updates do not
     * queue another sheet. The sheet itself is shown only once the activity is at least STARTED,
     * because launchWhenStarted suspends until then. Its description joins the confetti title and
     * subtitle with a newline.
     */
    private fun dealOfferAutoSelectedAnimation(
        confettiTitle: String?,
        confettiSubTitle: String?,
        couponConfetti: String?,
        couponIconConfetti: String?
    ) {
        lifecycleScope.launchWhenStarted {
            val fragmentManager = supportFragmentManager
            val transparentBottomSheetOffer = TransparentBottomSheetOffer()
            val bundleWithData = Bundle()
            // The bundle is attached first and filled afterwards; the sheet still sees every
            // value, because it holds the same Bundle object.
            transparentBottomSheetOffer.arguments = bundleWithData
            bundleWithData.putBoolean(
                "isDealOffer",
                true
            )
            bundleWithData.putBoolean(
                "isFromNextGenOffer",
                true
            )
            bundleWithData.putString(
                "couponTitle",
                ""
            )
            bundleWithData.putString(
                "couponSubTitle",
                ""
            )
            bundleWithData.putString(
                "coupondesc",
                confettiTitle + "\n" + confettiSubTitle
            )
            bundleWithData.putString(
                "couponConfetti",
                couponConfetti ?: ""
            )
            bundleWithData.putString(
                "couponIconConfetti",
                couponIconConfetti ?: ""
            )

            transparentBottomSheetOffer.show(
                fragmentManager,
                "freeDelivery"
            )
        }

        PrefUtil.putBoolean(
            MyApplication.getInstance().getApplicationContext(),
            "deal_offer_confetti_launched",
            true
        )
    }

    /**
     * Keeps only the links for the "home" context and passes them to the shared navigation
     * handler; any error is logged with the home fragment's tag.
     */
    internal fun showLinks(linkItems: ArrayList<Link>?, label: String?) {
        try {
            val list = Util.filterLinks(
                linkItems,
                "home"
            )
            Util.handleLinkNavigation(
                list,
                this,
                label
            )
        } catch (e: Exception) {
            DominosLog.logError(
                NextGenHomeFragment.TAG,
                e.message
            )
        }
    }

    /**
     * Loads the composition asynchronously from the URL; on success the view is shown and played,
     * on failure it is hidden and the error is logged at debug level.
     */
    private fun playLottie(lottieUrl: String) {
        try {
            val lottieAnim =
                LottieCompositionFactory.fromUrl(
                    this,
                    lottieUrl
                )
            lottieAnim.addListener { composition: LottieComposition? ->
                if (composition != null) {
                    binding.lottieAnimation.visibility = View.VISIBLE
                    binding.lottieAnimation.setComposition(composition)
                    binding.lottieAnimation.playAnimation()
                }
            }
            lottieAnim.addFailureListener { error: Throwable ->
                ViewUtils.hide(binding.lottieAnimation)
                DominosLog.logDebug(
                    "lotti_anim",
                    "addFailureListener, " + error.message
                )
            }
        } catch (ex: Exception) {
            DominosLog.logError(
                "NextGenMenuActivity",
                ex.message
            )
        }
    }

    /**
     * isEnrolled is a string, and parseBoolean accepts only "true" in any letter case, so null
     * counts as not enrolled. Enrolled users get the title only; others also get the CTA text,
     * with the button shown only when the module carries a CTA. The strip is always shown, and the
     * impression label is either "enrolled" or the CTA text.
     */
    private fun updateLoyalty(loyaltyModule: LoyaltyOfferData) {
        val loyaltyOfferInfo = loyaltyModule.loyaltyOfferItem

        if (java.lang.Boolean.parseBoolean(loyaltyOfferInfo?.props?.isEnrolled)) {
            binding.tvPotpTitle.text = loyaltyOfferInfo?.title?.let { UtilKt.fromHtml(it) }
            ViewUtils.hide(binding.btnPotpEnroll)
            logCategoryImpression("enrolled")
        } else {
            val loyaltyTitle =
                loyaltyOfferInfo?.title?.let { UtilKt.fromHtml(it) }
            binding.tvPotpTitle.text = loyaltyTitle
            binding.btnPotpEnroll.text = loyaltyOfferInfo?.props?.ctaText
            if (loyaltyModule.moduleProps?.cta != null) {
                ViewUtils.show(binding.btnPotpEnroll)
            }
            logCategoryImpression(loyaltyOfferInfo?.props?.ctaText ?: "")
        }
        ViewUtils.show(binding.potpNotificationStrip)
    }

    /**
     * Message-strip setup runs only when BPG is enabled, which is what later makes updateBpgBanner
     * act. The four views registered here reach onClick; the remaining strips get their own
     * lambdas.
     */
    private fun setupToolbarAndPager() {
        setSupportActionBar(binding.toolbarLayout.toolbar)

        binding.rvFilters.adapter = filterAdapter

        if (UtilKt.isBpgEnabled()) {
            setupBpgRecycler()
        }

        Util.setClickListeners(
            this,
            binding.toolbarLayout.ivBack,
            binding.toolbarLayout.ivSearch,
            binding.ivAllCategory,
            binding.cartBtnOuter
        )
        val viewPager = binding.vpProducts
        // Keeps up to 4 pages beyond the visible one alive.
        viewPager.setOffscreenLimit(4)

        binding.slideToZeroOuter.setOnClickListener { scrollToFirstCategory(it) }

        binding.couponStrip.setOnClickListener { onOffersClicked(it) }
        binding.ivPotpClose.setOnClickListener { closeOffersStrip(it) }
        binding.btnPotpEnroll.setOnClickListener { openPotpEnroll(it) }
    }

    /**
     * Scrolls the current page to the category of the first tab; the scroll-to-top event is
     * tracked even when no page is found.
     */
    private fun scrollToFirstCategory(v: View) {
        val activeFragment = supportFragmentManager.findFragmentByTag("f" + binding.vpProducts.currentItem)
        if (activeFragment != null) {
            val firstTab = binding.tlAnchors.getTabAt(0)
            (activeFragment as NextGenMenuFragment).scrollToCategory(firstTab?.tag.toString())
        }
        viewModel.trackScrollToTop()
    }

    /**
     * The strip is disabled for 1 s to stop double taps; closing the sheet also enables it again.
     * The sheet is built from the stored offer JSON, and the same offer feeds the tracked
     * applied-coupon text.
     */
    private fun onOffersClicked(v: View) {
        binding.couponStrip.isEnabled = false
        lifecycleScope.launch {
            delay(1000L)
            binding.couponStrip.isEnabled = true
        }
        val offersResponse =
            Util.getGson().fromJson(
                PrefUtil.getString(this, "pref_selected_offer", ""),
                OffersResponseData::class.java
            )

        val milestoneOfferBottomSheet = MilestoneOfferBottomSheet().create(
            offersResponse,
            "AppliedCouponFlow",
            "yes",
            "offer popup",
            "-1",
            "-1",
            "nextgen menu screen",
        )
        milestoneOfferBottomSheet.setSheetDismissedListener {
            binding.couponStrip.isEnabled = true
        }
        milestoneOfferBottomSheet.show(
            supportFragmentManager,
            milestoneOfferBottomSheet.tag
        )
        viewModel.trackOfferStripClick(
            getCouponAppliedText(offersResponse!!),
            offersResponse
        )
    }

    /**
     * Clears the session flag and slides the strip right by its own width; translationXBy adds to
     * the current offset, so the strip moves off screen without a change of visibility.
     */
    private fun closeOffersStrip(v: View) {
        MyApplication.getInstance().showPotpStrip = false
        binding.potpNotificationStrip.animate().translationXBy(binding.potpNotificationStrip.width.toFloat()).start()
        viewModel.trackCheesyRewardsClick()
    }

    /**
     * Opens a new enrollment sheet, tracks the click and starts registration; the result returns
     * through potpEnrollResult to onPotpResult, which updates this sheet.
     */
    private fun openPotpEnroll(v: View) {
        val f =
            supportFragmentManager.findFragmentByTag("PotpEnrollBottomSheet")
        if (f != null && f.isVisible) return
        potpEnrollSheet = PotpEnrollBottomSheet.create()
        potpEnrollSheet?.show(
            supportFragmentManager,
            potpEnrollSheet?.tag
        )
        viewModel.trackCheesyEnrollClick()
        viewModel.registerPotpUser()
    }

    /**
     * Reads the section after the selected tab (position + 1) and takes the category id from its
     * first item, for a title (115) or a message-strip header (136), else "-1"; with tab 0
     * selected it reads section 1. A bottom sheet lists the categories. A choice re-renders the
     * menu from the view model's displayed modules and then selects the tab by numeric id.
     */
    private fun selectCategory(sectionPos: String, fromSection: String) {
        val nextTabPosition = binding.tlAnchors.selectedTabPosition + 1
        var sectionId: String? = "-1"
        val headerList = viewModel.getHomeInfoList()
        if (headerList.isNotEmpty() && nextTabPosition > -1
            && headerList.size > nextTabPosition && headerList[nextTabPosition].moduleItems.size > 0
        ) {
            sectionId = when (headerList[nextTabPosition].moduleItems[0].viewType) {
                115 -> (headerList[nextTabPosition].moduleItems[0].module as CategoryTitleData).categoryId
                136 -> (headerList[nextTabPosition].moduleItems[0].module as BpgHeaderData).categoryId
                else -> "-1"
            }
        }
        val bundle = Bundle()
        bundle.putSerializable(
            "CATEGORY_LIST",
            viewModel.getFilteredProductCategories()
        )
        bundle.putString(
            "SECTION_POSITION",
            sectionPos
        )
        bundle.putString(
            "SELECTED_CATEGORY_ID",
            sectionId ?: "-1"
        )
        bundle.putString(
            "SCREEN_NAME",
            "nextgen menu screen"
        )
        bundle.putString(
            "SUB_SECTION", fromSection
        )
        val menuCategoryBottomSheet = MenuCategoryBottomSheet.newInstance(bundle)
        menuCategoryBottomSheet.setListener(object : MenuCategoryBottomSheet.CategorySelectionListener {
            override fun onCategorySelected(
                categoryId: String?,
                categoryName: String?,
                categoryPos: Int
            ) {
                // The view model's list is cleared before rendering and refilled afterwards, and
                // the filter chips are refreshed.
                val list = viewModel.displayedModules
                if (list.isNotEmpty()) {
                    viewModel.getHomeInfoList().clear()
                    renderMenu(list, false, false, false)
                    viewModel.getHomeInfoList().addAll(list)
                    filterAdapter.refresh()
                }
                isLoadingTab = true
                viewModel.maintainCategoryCountMap()

                lifecycleScope.launch {
                    // An id that is not numeric selects no tab.
                    categoryId?.toIntOrNull()?.let { setCurrentProductTab(it) }
                }
            }
        })
        menuCategoryBottomSheet.show(
            supportFragmentManager,
            MenuCategoryBottomSheet.TAG
        )
    }

    /**
     * The offset runs from 0 when expanded to -totalScrollRange when collapsed, so a sum of zero
     * means fully collapsed; for example, a range of 300 with an offset of -300 gives true.
     */
    private fun onAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        isStatusBarLight = verticalOffset + appBarLayout.totalScrollRange == 0
        applySelectedStatusBar()
    }

    /**
     * When the app-wide resetSavedState flag is set, the saved state is cleared before
     * super.onCreate, so no earlier state is restored; the flag is used once. The intent must be
     * parsed before fetchMenu, because renderMenu reads its ids, and the observers must exist
     * before the fetch starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (MyApplication.getInstance().resetSavedState) {
            savedInstanceState?.clear()
            MyApplication.getInstance().resetSavedState = false
        }
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        parseIntent(intent)
        setupToolbarAndPager()
        observeAll()
        fetchMenu()
        BaseActivity.sendScreenViewEvent("nextgen menu screen")
        onViewsCreated()
        // getStringExtra returns null when the extra is absent. The template then yields "null",
        // which never matches "offers".
        sourceName = "${intent.getStringExtra("selected_home_source")}"
    }

    private fun onViewsCreated() {
    }

    /**
     * Reloads menu data in the view model and records this screen as the previous one. When the
     * caller asked for it, home is started as a fresh task that clears the back stack, and this
     * screen finishes; otherwise the default back handling runs.
     */
    override fun onBackPressed() {
        viewModel.loadMenuData()
        markScreenVisited()
        if (intent != null && intent.getBooleanExtra(
                "navigate_to_home_on_close",
                false
            )
        ) {
            val homeIntent =
                Intent(this, NextGenHomeActivity::class.java)
                    .setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
            startActivity(homeIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Removing the pending runnable ends the auto-scroll loop, which would otherwise keep
     * reposting itself on the main looper.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateRunnable?.let { runnable ->
            handler.removeCallbacks(runnable)
        }
    }

    /**
     * On every resume it stamps the menu load time, puts the cart price back into loading and
     * recalculates it, refreshes the coupon nudge and fetches app config. An empty cart resets the
     * cart state.
     */
    override fun onResume() {
        super.onResume()
        DominosPreferences.getInstance()
            .putLong("menu_load_time_stamp", System.currentTimeMillis())
        showCartPriceLoading()
        updateCouponNudge()
        fetchGenericData()

        if (sourceName.equals("offers", ignoreCase = true)) {
            offerSelectedAnimation()
            // The new value no longer matches "offers", so later resumes skip the animation.
            sourceName = "offerAnimationDone"
        }

        if (MyApplication.getInstance().cartQuantity == 0) {
            UtilKt.resetCartState()
        }
    }

    private fun fetchGenericData() {
        GenericApiController.getInstance().fetchAppConfig { }
    }

    /**
     * The "categoryId" extra takes precedence over a deep link; the link also supplies item_id and
     * crust_id. Non-null extras then override product and crust, and the crust size comes only
     * from an extra. For example, a URI with ?cat_id=12&item_id=77 and no extras gives category 12
     * and product 77.
     */
    private fun parseIntent(intent: Intent) {
        if (intent.hasExtra("categoryId")) {
            requestedCategoryId = intent.getStringExtra("categoryId")
        } else if (intent.data != null) {
            requestedCategoryId = intent.data!!.getQueryParameter("cat_id")
            productId = intent.data!!.getQueryParameter("item_id")
            crustId = intent.data!!.getQueryParameter("crust_id")
        }
        if (intent.hasExtra("productId") && intent.getStringExtra("productId") != null) {
            productId = intent.getStringExtra("productId")
        }
        if (intent.hasExtra("requested_crust_id") && intent.getStringExtra("requested_crust_id") != null) {
            crustId = intent.getStringExtra("requested_crust_id")
        }
        if (intent.hasExtra("requested_crust_size_id") && intent.getStringExtra("requested_crust_size_id") != null) {
            crustSizeId = intent.getStringExtra("requested_crust_size_id")
        }

        Util.trackDeepLink(
            this,
            "nextgen menu screen",
            getIntent().data,
            false,
            false
        )
        // A requested category seeds selectedCategoryId, so a filter or sort before any tab
        // selection still has a target.
        if (requestedCategoryId.hasValue()) {
            selectedCategoryId = requestedCategoryId.toString()
        }
    }

    /**
     * Suspends until the activity is started and reads the stored offer. When the next-gen coupons
     * preference is set, a confetti sheet is shown with the offer's confetti texts; otherwise only
     * the description is put in the bundle and no sheet is shown. Either way, the coupon code is
     * stored as the selected deal id and the offer is set app-wide.
     */
    private fun offerSelectedAnimation() {
        if (isFinishing) return
        try {
            lifecycleScope.launchWhenStarted {
                val selectedOfferResponse: OffersResponseData? =
                    Util.getGson()
                        .fromJson(
                            PrefUtil.getString(
                                this@NextGenMenuActivity,
                                "pref_selected_offer",
                                ""
                            ),
                            OffersResponseData::class.java
                        )
                if (selectedOfferResponse != null) {
                    val transparentBottomSheetOffer =
                        TransparentBottomSheetOffer()
                    val bundleWithData = Bundle()
                    transparentBottomSheetOffer.arguments =
                        bundleWithData
                    bundleWithData.putString(
                        "coupon",
                        selectedOfferResponse.couponCode
                    )
                    if (PrefUtil.getBoolean(
                            this@NextGenMenuActivity,
                            "IS_FROM_NEXT_GEN_COUPONS",
                            false
                        )
                    ) {
                        bundleWithData.putString(
                            "couponTitle",
                            selectedOfferResponse.confettiTitle
                        )
                        bundleWithData.putString(
                            "couponSubTitle",
                            selectedOfferResponse.confettiSubMessage
                        )
                        bundleWithData.putString(
                            "coupondesc",
                            selectedOfferResponse.confettiMessage
                        )
                        bundleWithData.putBoolean("isFromNextGenOffer", true)
                        transparentBottomSheetOffer.show(
                            supportFragmentManager,
                            "NEXT_GEN_COUPON_CONFETTI"
                        )
                    } else {
                        bundleWithData.putString(
                            "coupondesc",
                            selectedOfferResponse.description
                        )
                    }
                    PrefUtil.putString(
                        this@NextGenMenuActivity,
                        "pref_selected_deal_id", selectedOfferResponse.couponCode
                    )
                    MyApplication.getInstance().setSelectedOffer(selectedOfferResponse)
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(
                "NextGenMenuActivity",
                e.message
            )
        }
    }

    /**
     * Sub-text priority: a non-zero maxCap, then a non-zero discountAmount, else the code alone;
     * for example, maxCap 100 with a minimum of 499 gives the applied text, "! ", then the
     * sub-text filled with 499 and 100.
     */
    private fun getCouponAppliedText(offerData: OffersResponseData): String {
        if (offerData.couponDetail != null) {
            if (offerData.couponDetail.maxCap != 0) {
                val couponText = String.format(getString(R.string.coupon_applied_text), offerData.couponCode)
                val subText = String.format(
                    getString(R.string.coupon_applied_sub_text),
                    offerData.couponDetail.minCartValue.toString(),
                    offerData.couponDetail.maxCap.toString()
                )
                return "$couponText! $subText"
            }
            if (offerData.couponDetail.discountAmount != 0) {
                val couponText = String.format(getString(R.string.coupon_applied_text), offerData.couponCode)
                val subText = String.format(
                    getString(R.string.coupon_applied_sub_text),
                    offerData.couponDetail.minCartValue.toString(),
                    offerData.couponDetail.discountAmount.toString()
                )
                return "$couponText! $subText"
            }
            val couponText = String.format(getString(R.string.coupon_applied_text), offerData.couponCode)
            return "$couponText!"
        }
        val couponText = String.format(getString(R.string.coupon_applied_text), offerData.couponCode)
        return "$couponText!"
    }

    private fun showLoadingViews() {
        binding.anchorsHeader.loadingView.visibility = View.VISIBLE
        binding.headerLayout.loadingView.visibility = View.VISIBLE
    }

    /**
     * Shows the all-category button and the tab row again once loading ends, since setLoadingState
     * hid them.
     */
    private fun refreshTabs() {
        ViewUtils.show(binding.ivAllCategory)
        ViewUtils.show(binding.tlAnchors)
    }

    private fun showFilters(filters: FiltersData?) {
        binding.rvFilters.visibility = View.VISIBLE

        renderFilters(filters)
    }

    /**
     * Collects every menu item of viewType 105 that has a video path, registers an empty list for
     * each path in the shared static map and queues one caching job for the collected paths. A
     * menu without videos still queues a job with an empty array.
     */
    private fun pushProductVideos(productMenu: ArrayList<HomeInfoApiAdapterData>) {
        val videoList = ArrayList<MenuItemModel>()
        for (data in productMenu) {
            val items =
                data.moduleItems.filter { it.viewType == 105 }
            for (item in items) {
                val menuItem = item.module as MenuItemModel
                if (menuItem.productVideoMediaPath != null) {
                    videoList.add(menuItem)
                    productVideoMap[menuItem.productVideoMediaPath] = ArrayList()
                }
            }
        }

        enqueueVideoCache(videoList)
    }

    /**
     * Passes the URLs under the "array" key to one OneTimeWorkRequest with no unique name, so each
     * call queues another job. WorkManager's Data has a size limit, and build() rejects input
     * larger than that.
     */
    private fun enqueueVideoCache(items: List<MenuItemModel>) {
        val videoUrls = arrayOfNulls<String>(items.size)
        for ((index, item) in items.withIndex()) {
            videoUrls[index] = item.productVideoMediaPath
        }
        val data = Data.Builder().putStringArray("array", videoUrls).build()
        val fileDownload = OneTimeWorkRequest.Builder(PreCachingWork::class.java).setInputData(data).build()
        WorkManager.getInstance(this).enqueue(fileDownload)
    }

    /**
     * A null theme only clears the stored field and leaves the current visuals. A theme shows the
     * background layer, makes the header surfaces transparent with no elevation, loads both images
     * and adds an app bar listener that drives the status bar colour; every non-null call adds one
     * more listener.
     */
    private fun setAppTheme(appThemeData: AppThemeData?) {
        this.appThemeData = appThemeData
        if (appThemeData != null) {
            binding.themeBackgroundLayout.visibility = View.VISIBLE
            binding.filterSeparator.background =
                ContextCompat.getDrawable(this, R.drawable.grey_filter_line)
            binding.toolbarLayout.headerSeparator.background =
                ContextCompat.getDrawable(this, R.drawable.grey_filter_line)
            binding.themeDivider.visibility = View.VISIBLE
            binding.cvFilterHeader.cardElevation = UtilKt.dpToPx(0).toFloat()
            binding.cvFilterHeader.background.setTint(
                ContextCompat.getColor(
                    this,
                    R.color.dom_transparent
                )
            )
            binding.ivAllCategory.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.dom_transparent_background
                )
            binding.rvFilters.background =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.dom_transparent_background
                )
            UtilKt.loadImage(
                this.appThemeData?.moduleProps?.backgroundImage,
                binding.ivThemeBackground
            )
            UtilKt.loadImage(
                this.appThemeData?.moduleProps?.navigationHeaderImg,
                binding.toolbarLayout.ivHeaderImage
            )
            binding.appBarLayout.addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    onAppBarOffset(
                        appBarLayout,
                        verticalOffset
                    )
                }
            )
        }
    }

    /**
     * Handles the four views registered in setupToolbarAndPager; any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.ivAllCategory -> {
                viewModel.trackViewAllCategories("-1", "navigation bar")
                // "-1" as the section position, together with the sub-section, records that the
                // category sheet was opened from the navigation bar.
                selectCategory("-1", "navigation bar")
            }

            R.id.iv_search -> {
                viewModel.trackSearchClick()
                markScreenVisited()
                startActivity(
                    Intent(this, SearchActivity::class.java)
                )
            }

            R.id.cart_btn_outer -> {
                openCart()
            }
        }
    }

    /**
     * Tracks the tap and records this screen before opening the cart.
     */
    fun openCart() {
        viewModel.trackCartClick()
        markScreenVisited()
        startActivity(Intent(this, NextGenCartActivity::class.java))
    }

    private fun markScreenVisited() {
        MyApplication.getInstance().previousScreenName = "nextgen menu screen"
    }

    fun isBpgStripAvailable(): Boolean {
        return hasBpgStrip
    }

    /**
     * Puts the cart price into a shimmer, unless a coupon nudge subtitle replaces the price, and
     * does the same for the deal banner when it is shown or the cart has items. It then asks the
     * view model to recalculate; the result reaches updateCartSummaryAndBanner, which stops both
     * shimmers. A visible nudge is hidden whenever the cart has items.
     */
    fun showCartPriceLoading() {
        updateCartButton(0F)
        if (binding.tvCartTotal.visibility == View.VISIBLE || MyApplication.getInstance().cartQuantity > 0) {
            val couponData = Util.getGson()
                .fromJson(
                    PrefUtil.getString(
                        this,
                        "pref_selected_offer",
                        ""
                    ),
                    OffersResponseData::class.java
                )
            if (couponData?.nudgeSubTitleMessage == null || couponData.nudgeSubTitleMessage.length == 0) {
                ViewUtils.show(binding.shimmerCartPrice)
                binding.shimmerCartPrice.startShimmerAnimation()
            }
        }
        if (binding.dealOfferStrip.visibility == View.VISIBLE || MyApplication.getInstance().cartQuantity > 0) {
            ViewUtils.hide(binding.tvDealOfferSubTitle)
            ViewUtils.hide(binding.tvDealOfferTitle)
            ViewUtils.hide(binding.lottieAnimation)
            ViewUtils.hide(binding.ivDealOffer)
            ViewUtils.show(binding.shimmerDealOfferSubTitle)
            binding.shimmerDealOfferSubTitle.startShimmerAnimation()
        }
        viewModel.calculateTotalCartPrice()
        if (MyApplication.getInstance().cartQuantity > 0 && binding.layoutComboMenuNudge.visibility == View.VISIBLE) {
            ViewUtils.hide(binding.layoutComboMenuNudge)
            resetComboNudgeMargin()
        }
    }

    /**
     * Flattens the module items of every section into one list, in section order; any exception is
     * logged and an empty list returned.
     */
    fun getAllModuleItems(): ArrayList<HomeViewModule> {
        return try {
            val list = ArrayList<HomeViewModule>()
            for (index in viewModel.getHomeInfoList().indices) {
                list.addAll(
                    viewModel.getHomeInfoList().get(index).moduleItems
                )
            }
            list
        } catch (e: Exception) {
            DominosLog.logError(
                "NextGenMenuActivity",
                e.message
            )
            ArrayList<HomeViewModule>()
        }
    }

    /**
     * The button shows only with items in the cart, and the price only when it is above 0; the
     * amount is cut to an integer and followed by the taxes suffix.
     */
    fun updateCartButton(totalAmount: Float) {
        binding.cartBtnOuter.visibility = if (MyApplication.getInstance().cartQuantity > 0) View.VISIBLE else View.GONE
        binding.tvItemCount.text = String.format(
            getString(R.string.items).toDisplayText(), MyApplication.getInstance().cartQuantity
        )
        binding.tvCartCount.text = MyApplication.getInstance().cartQuantity.toString()
        binding.tvCartPrice.text =
            String.format(
                binding.tvCartPrice.context.getString(R.string.rs_symbol_prefix),
                totalAmount.toInt()
            )
        binding.tvCartPrice.append(
            " " + binding.tvCartPrice.context.getString(R.string.text_plus_taxes).toDisplayText()
        )
        // The whole price view is hidden for 0, which is what the 0F calls elsewhere rely on.
        binding.tvCartPrice.visibility = if (totalAmount > 0) View.VISIBLE else View.GONE
    }

    fun showMessageStrip() {
        if (hasBpgStrip) {
            binding.messageStrip.root.visibility = View.VISIBLE
        }
    }

    fun hideMessageStrip() {
        binding.messageStrip.root.visibility = View.INVISIBLE
    }

    fun updateSlideToTopVisibility(position: Int) {
        // Shown only past position 2; for example, position 3 shows it and position 2 hides it.
        binding.slideToZeroOuter.visibility = if (position > 2) View.VISIBLE else View.GONE
    }

    fun setFromCart(isFromCart: Boolean) {
        this.isFromCart = isFromCart
    }

    fun isActionPerformed(): Boolean {
        return pendingMode
    }

    fun getMessageStripHeight(): Int {
        // Returns the measured strip height, but never less than dpToPx(40).
        return binding.messageStrip.root.height.coerceAtLeast(UtilKt.dpToPx(bpgStripMinHeight))
    }

    /**
     * A coupon counts as active when the stored offer has a code and a deal id is stored. The
     * nudge text then falls back to the default message when blank, and the strip is shown only
     * when coming from the cart. Otherwise both are hidden, the first pager item is redrawn and
     * the combo nudge is evaluated for the current tab.
     */
    fun updateCouponNudge() {
        val couponData = Util.getGson()
            .fromJson(
                PrefUtil.getString(
                    this,
                    "pref_selected_offer",
                    ""
                ),
                OffersResponseData::class.java
            )

        if (couponData?.couponCode != null
            && DominosPreferences.getInstance()
                .getString("pref_selected_deal_id", null) != null
        ) {
            var nudgeMessage: String? = couponData.nudgeMessage
            if (nudgeMessage == null || nudgeMessage.length == 0) {
                nudgeMessage = getString(R.string.default_nudge_message)
            }
            viewModel.trackOfferStrip(getCouponAppliedText(couponData), couponData)

            if (isFromCart) {
                binding.couponStrip.visibility = View.VISIBLE
            }
            binding.tvCouponNudge.visibility = View.VISIBLE
            binding.tvCouponNudge.text = nudgeMessage
        } else {
            binding.couponStrip.visibility = View.GONE
            binding.tvCouponNudge.visibility = View.GONE
            val adapter = binding.vpProducts.adapter
            if (adapter != null && adapter.itemCount > 0) {
                adapter.notifyItemChanged(0)
            }
            val selectedTab = binding.tlAnchors.getTabAt(binding.tlAnchors.selectedTabPosition)
            renderNudge(selectedTab?.tag.toString())
        }
    }

    /**
     * Results arrive through the observers registered in observeAll, mainly the home-info event
     * that calls renderMenu.
     */
    fun fetchMenu() {
        viewModel.fetchMenuInfo()
    }

    companion object {

        /**
         * Static, so it is shared by every instance for the whole process; pushProductVideos adds
         * an entry per video path, and nothing in this class removes entries.
         */
        private val productVideoMap: HashMap<String, ArrayList<String>> = HashMap()

        /**
         * Builds a plain intent with no extras, so parseIntent leaves every requested id null.
         */
        fun create(context: Context) = Intent(context, NextGenMenuActivity::class.java)

        fun getVideoMap(): HashMap<String, ArrayList<String>> {
            return productVideoMap
        }
    }
}
