/*
 * Shows a screen that lists combos, with filter chips, a collapsing toolbar, a cart bar and a
 * coupon nudge, all driven by NextGenDynamicComboViewModel. onCreate calls setupViews, which wires
 * the toolbar, the recycler, the LiveData observers and the first fetch; results come back through
 * the observers, which update the adapters and the cart views. Taps from both adapters go through
 * handleAction, which filters the list, opens the combo builder, removes a combo or shows the
 * repeat sheet. The combo adapter and the view model share viewModel.comboInfoData, and filtering
 * changes that object in place. onResume refreshes the cart price and the nudge, and rebuilds the
 * list only when the app-wide selectedAddressId holds one of three screen labels.
 */
package com.Bralenor.dynamiccombo.activities

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.offers.MilestoneOfferBottomSheet
import com.Bralenor.databinding.NextGenDynamicComboListBinding
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.adapter.ComboInfoAdapter
import com.Bralenor.dynamiccombo.adapter.FilterAdapter
import com.Bralenor.dynamiccombo.fragments.FragmentAddEditComboBottomSheet
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.dynamiccombo.utils.ComboDefinitionData
import com.Bralenor.dynamiccombo.utils.DynamicComboInfoApiAdapterData
import com.Bralenor.dynamiccombo.viewmodel.NextGenDynamicComboViewModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.SpaceItemDecoration
import com.bralenor.srilanka.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles its own view clicks: setupViews registers this activity as the click listener for the
 * back icon, both coach-mark buttons, the coupon layout and the cart bar.
 */
class NextGenDynamicComboListActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Builds a plain explicit intent with no extras, so restoreScrollState never scrolls for a
         * screen started through it.
         */
        fun createIntent(activity: BaseActivity) = Intent(activity, NextGenDynamicComboListActivity::class.java)
    }

    /**
     * Inflated on first access, which happens in onCreate through setContentView, so every later
     * binding read sees the same view tree.
     */
    private val binding: NextGenDynamicComboListBinding by lazy {
        NextGenDynamicComboListBinding.inflate(LayoutInflater.from(this))
    }

    private val viewModel: NextGenDynamicComboViewModel by viewModels()

    /**
     * Built at construction time; filter taps come back as ComboAction.ActionFilter through
     * handleAction.
     */
    private val filterAdapter: FilterAdapter = FilterAdapter(this, { handleAction(it) }, "nextgen combo listing screen")

    /**
     * Recasts the recycler's adapter on every read, so it is usable only after setupCombosRecycler
     * has assigned a ComboInfoAdapter; before that the cast throws.
     */
    private val comboAdapter: ComboInfoAdapter
        get() = binding.rvCombos.adapter as ComboInfoAdapter

    /**
     * Holds -1 until the first app-bar offset callback caches the real scroll range.
     */
    private var totalScrollRange = -1
    /**
     * Lets the offset listener restyle the toolbar only when collapsed state changes, not on every
     * scroll pixel.
     */
    private var isToolbarCollapsed: Boolean = false

    /**
     * Sets the exit animation before super.finish so it applies to this transition.
     */
    override fun finish() {
        overridePendingTransitionExit()
        super.finish()
    }

    override fun overridePendingTransitionEnter() {
        overridePendingTransition(
            R.anim.slide_from_right,
            R.anim.slide_to_left
        )
    }

    override fun overridePendingTransitionExit() {
        overridePendingTransition(
            R.anim.slide_from_left,
            R.anim.slide_to_right
        )
    }

    /**
     * Puts this screen's label into the app-wide selectedAddressId field. onResume below reads the
     * same field to decide whether to reload combos.
     */
    override fun onBackPressed() {
        MyApplication.getInstance().selectedAddressId = "nextgen combo listing screen"
        super.onBackPressed()
    }

    /**
     * Dispatches on view id; ids not listed here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                ComboAnalytics.trackBackClick()
                onBackPressed()
            }

            // Done and the cross do the same thing: hide the coach mark and save the "first" flag.
            // Only the analytics label differs.
            R.id.btnDone -> {
                ViewUtils.hide(binding.coachMarkLayout)
                UtilKt.saveBooleanPreference("first", true)
                ComboAnalytics.trackCoachmarkShown("done", 1)
            }

            R.id.ivCross -> {
                ViewUtils.hide(binding.coachMarkLayout)
                UtilKt.saveBooleanPreference("first", true)
                ComboAnalytics.trackCoachmarkShown("cross", 1)
            }

            R.id.cart_btn_outer -> {
                startActivity(Intent(this, NextGenCartActivity::class.java))
            }

            // Disables the layout for 500 ms so a quick double tap cannot open two sheets.
            R.id.code_applied_layout -> {
                binding.codeAppliedLayout.isEnabled = false
                lifecycleScope.launch {
                    delay(500)
                    binding.codeAppliedLayout.isEnabled = true
                }
                // Reads the selected offer stored as JSON; Gson returns null for an empty string,
                // and the layout is shown only when updateCouponNudge found a coupon.
                val offersResponseData = Util.createGson().fromJson(
                    PrefUtil.getString(this, "pref_selected_offer", ""),
                    OffersResponseData::class.java
                )
                val dialog = MilestoneOfferBottomSheet().create(offersResponseData, "AppliedCouponFlow", "yes", "offer popup"
                    ,"-1","-1","nextgen menu screen")
                // Re-runs updateCouponNudge when the sheet is dismissed, so the nudge matches
                // whatever offer is stored then.
                dialog.setSheetDismissedListener {
                    updateCouponNudge()
                }
                dialog.show(supportFragmentManager, dialog.tag)
            }
        }
    }

    /**
     * setContentView must come before setupViews, because setupViews reads views through the
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        disableEnterExitAnimation()
        setupViews()
        MyApplication.getInstance().selectedOutletName = "nextgen combo listing screen"
        ComboAnalytics.trackScreenView()
    }

    /**
     * Runs on first start and on every return to this screen, so the cart price and the coupon
     * nudge are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        // Stores a new timestamp on every resume, so the value differs on each return.
        viewModel.selectedComboId = System.currentTimeMillis()
        MyApplication.getInstance().selectedOutletName = "nextgen combo listing screen"
        changeHomeStatusBar()
        loadCartPrice()
        // Only the three labels below trigger a rebuild. Any other value, including this screen's
        // own label, leaves the list as it is.
        updateCouponNudge()

        // load all combos return from the following screen
        when (MyApplication.getInstance().selectedAddressId) {
            "Cart Screen",
            "nextgen search screen",
            "nextgen menu screen" -> {
                // reload combos configuration
                refreshCart()
            }
        }
    }

    /**
     * Starts the toolbar in its expanded look: no title, divider hidden, transparent arrow tint
     * and background. The offset listener then switches between that look and the collapsed one.
     */
    private fun setupViews() {
        val toolbar = binding.layoutToolbar.actionbar
        setSupportActionBar(toolbar)
        binding.layoutToolbar.atvTitle.text = ""
        ViewUtils.hide(binding.layoutToolbar.view1)
        ViewUtils.showView(binding.layoutToolbar.ivBack)
        binding.layoutToolbar.ivBackArrow.setColorFilter(
            ContextCompat.getColor(
                this, R.color.transparent
            ), PorterDuff.Mode.SRC_IN
        )
        binding.layoutToolbar.myProgressToolbar.setBackgroundColor(
            ContextCompat.getColor(
                this, R.color.transparent
            )
        )
        // The offset runs from 0 (expanded) down to minus the scroll range. With a range of 300,
        // only an offset of -300 gives 300 + (-300) == 0 and counts as collapsed. Any other offset
        // restores the expanded look, and only if the toolbar was collapsed.
        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            if (totalScrollRange == -1) {
                totalScrollRange = binding.appBarLayout.totalScrollRange
            }
            if (totalScrollRange + verticalOffset == 0) {
                binding.layoutToolbar.atvTitle.text = resources.getString(R.string.value_combos)
                ViewUtils.showView(binding.layoutToolbar.view1)
                ViewUtils.showView(binding.layoutToolbar.ivBack)
                binding.layoutToolbar.ivBackArrow.setColorFilter(
                    ContextCompat.getColor(
                        this, R.color.charcoal_grey
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.layoutToolbar.myProgressToolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.colorWhite
                    )
                )
                isToolbarCollapsed = true
            } else if (isToolbarCollapsed) {
                binding.layoutToolbar.atvTitle.text = ""
                ViewUtils.hide(binding.layoutToolbar.view1)
                ViewUtils.showView(binding.layoutToolbar.ivBack)
                binding.layoutToolbar.ivBackArrow.setColorFilter(
                    ContextCompat.getColor(
                        this, R.color.transparent
                    ), PorterDuff.Mode.SRC_IN
                )
                binding.layoutToolbar.myProgressToolbar.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.transparent
                    )
                )
                isToolbarCollapsed = false
            }
        }
        // All five views route taps to onClick.
        Util.setClickListeners(
            this,
            binding.layoutToolbar.ivBack,
            binding.btnDone,
            binding.ivCross,
            binding.codeAppliedLayout,
            binding.cartBtnOuter
        )
        // The adapter must exist before observeViewModel, because the combo and cart observers
        // reach it through comboAdapter. loadCombos comes last, once the observers are registered.
        setupCombosRecycler() // recycler view setup
        observeViewModel()
        loadCombos()
    }

    private fun setupCombosRecycler() {
        // Items do not change the recycler's own size, so the layout can skip full re-measuring.
        binding.rvCombos.setHasFixedSize(true)
        // Passes the view model's comboInfoData object itself. updateFilteredProducts edits that
        // same object, and refresh then redraws it.
        binding.rvCombos.adapter = ComboInfoAdapter(this, binding.rvCombos, viewModel.comboInfoData) { action ->
            handleAction(action)
        }
        // A vertical linear list built on the application context.
        val gridLayoutManager = LinearLayoutManager(MyApplication.getInstance(), RecyclerView.VERTICAL, false)
        binding.rvCombos.layoutManager = gridLayoutManager
    }

    // viewModel observer
    private fun observeViewModel() {
        // Every observer is bound to this activity's lifecycle, so updates stop while it is
        // destroyed. This is called once, from setupViews.
        viewModel.loadingState.observe(this, shimmerObserver)
        viewModel.errorMessage.observe(this, messageObserver)
        viewModel.noNetworkState.observe(this, noInternetObserver)
        viewModel.topBannerProps.observe(this, bannerObserver)
        viewModel.filtersData.observe(this, filtersObserver)
        viewModel.comboInfoLiveData.observe(this, combosObserver)
        viewModel.removeResult.observe(this, cartUpdateObserver)
        viewModel.totalCartPrice.observe(this, cartPriceObserver)
        viewModel.menuItemsLiveData.observe(this, menuItemsObserver)
    }

    // observers
    private val shimmerObserver = Observer<Boolean> { visible ->
        if (visible) showShimmer() else hideShimmer()
    }
    /**
     * Any error ends loading, and a null message is shown as an empty string.
     */
    private val messageObserver = Observer<String> { message ->
        hideShimmer()
        Util.showMessage(
            this,
            message ?: "",
            ""
        )
    }
    /**
     * Acts only on true; false is ignored, leaving any earlier UI as it was.
     */
    private val noInternetObserver = Observer<Boolean> { visible ->
        if (visible) {
            hideShimmer()
            Util.showMessage(
                this,
                resources.getString(R.string.no_internet),
                ""
            )
        }
    }
    /**
     * With no props or no URL, loadImage gets an empty string.
     */
    private val bannerObserver = Observer<ModuleProps> { props ->
        UtilKt.loadImage(props?.bannerUrl ?: "", binding.bannerImage)
    }
    private val filtersObserver = Observer<FiltersData> { filtersData ->
        showFilters(filtersData)
    }
    /**
     * A non-empty list replaces the adapter's data and then restores scroll, so the scroll target
     * index matches the new items. A null or empty list leaves the old items on screen.
     */
    private val combosObserver = Observer<DynamicComboInfoApiAdapterData> {
        if (!it.items.isNullOrEmpty()) {
            comboAdapter.updateComboData(it)
            comboAdapter.refresh()
            // restore scroll state
            restoreScrollState()
        } else {
            Util.showMessage(
                this,
                "",
                ""
            )
        }

    }
    /**
     * Only success matters here: every row is redrawn and the price is fetched again. The message
     * in the pair is not used.
     */
    private val cartUpdateObserver = Observer<Pair<Boolean, String?>> { (resultSuccess, _) ->
        if (resultSuccess) {
            comboAdapter.notifyDataSetChanged()
            loadCartPrice()
        }
    }
    /**
     * updateCartSummary(0F) hides totalAmountText, and the price goes into cartTotalText instead.
     * toInt truncates, so 349.9 shows as "349". A price of zero or less hides the text.
     */
    private val cartPriceObserver = Observer<Float> { cartPrice ->
        updateCartSummary(0F)
        binding.shimmerCartPrice.stopShimmerAnimation()
        ViewUtils.hide(binding.shimmerCartPrice)
        if (cartPrice > 0) {
            binding.cartTotalText.visibility = View.VISIBLE
            val cartText = getString(R.string.cart_rs_taxes, cartPrice.toInt().toString())
            binding.cartTotalText.text = cartText
        } else {
            binding.cartTotalText.visibility = View.GONE
        }
    }
    /**
     * Passes the menu items to analytics as its default products.
     */
    private val menuItemsObserver = Observer<ArrayList<MenuItemModel>> { items ->
        ComboAnalytics.setDefaultProducts(items)
    }

    // shimmer UI
    private fun showShimmer() {
        ViewUtils.showView(binding.shimmerLayout)
        binding.shimmerLayout.startShimmerAnimation()
        ViewUtils.hide(binding.dataLayout)
    }

    private fun hideShimmer() {
        binding.shimmerLayout.stopShimmerAnimation()
        ViewUtils.hide(binding.shimmerLayout)
        ViewUtils.showView(binding.dataLayout)
    }

    /**
     * Uses itemDecorationCount == 0 as a first-call guard, so later emissions do not stack spacing
     * or reset the adapter. The spacing keeps the moduleProps of the first emission.
     */
    private fun showFilters(filtersData: FiltersData?) {
        ViewUtils.showView(binding.rvFilters)
        binding.rvFilters.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpaceItemDecoration(
                        context.resources.getDimensionPixelSize(R.dimen.margin7),
                        true,
                        filtersData?.moduleProps
                    )
                )
                layoutManager =
                    LinearLayoutManager(
                        MyApplication.getInstance(),
                        RecyclerView.HORIZONTAL,
                        false
                    )
                adapter = filterAdapter
            }
        }
        filterAdapter.run {
            // Every emission replaces the chips; null filters become an empty list. The arguments
            // 0 and "1" are passed unchanged on every call.
            updateFilters(filtersData?.filters ?: arrayListOf(), 0, "1")

        }
    }

    /**
     * Shows the cart bar when cartQuantity is above zero and fills both count labels from it. The
     * amount line shows only for a positive price, and every call in this file passes 0F, so that
     * line ends up hidden.
     */
    private fun updateCartSummary(cartPrice: Float) {
        // show/hide cart bar
        binding.cartBtnOuter.visibility =
            if (MyApplication.getInstance().cartQuantity > 0) View.VISIBLE else View.GONE
        binding.cartCountText.text = String.format(
            getTranslated(getString(R.string.items)),
            MyApplication.getInstance().cartQuantity
        )
        binding.cartCountRoundText.text = MyApplication.getInstance().cartQuantity.toString()
        binding.totalAmountText.apply {
            // The price is truncated to an int before formatting, so 499.75 becomes 499.
            var mText = String.format(context.getString(R.string.rs_symbol_prefix), cartPrice.toInt())
            mText += " " + getTranslated(context.getString(R.string.text_plus_taxes))
            text = mText
            // hide  layout if cart total is 0
            visibility = if (cartPrice > 0F) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    // shows the cart price shimmer while the price is fetched
    private fun loadCartPrice() {
        updateCartSummary(0F)
        if (binding.cartTotalText.visibility == View.VISIBLE || MyApplication.getInstance().cartQuantity > 0) {
            ViewUtils.showView(binding.shimmerCartPrice)
            binding.shimmerCartPrice.startShimmerAnimation()
        }
        viewModel.calculateTotalCartPrice()
    }

    /**
     * Shows the nudge only when the stored offer has a couponCode and a deal id is stored too. An
     * empty or unreadable offer string parses to null and hides both views.
     */
    private fun updateCouponNudge() {
        val offersResponseData = Util.createGson().fromJson(PrefUtil.getString(this, "pref_selected_offer", ""), OffersResponseData::class.java)
        if (offersResponseData?.couponCode != null && DominosPreferences.getInstance()
                .getString("pref_selected_deal_id", null) != null
        ) {
            // A null or empty nudgeMessage falls back to the default string resource.
            val nudgeMessage = if (!offersResponseData.nudgeMessage.isNullOrEmpty()) {
                offersResponseData.nudgeMessage.toString()
            } else {
                getString(R.string.default_nudge_message)
            }
            binding.codeAppliedLayout.visibility = View.VISIBLE
            binding.couponAppliedTextView.visibility = View.VISIBLE
            binding.couponAppliedTextView.text = nudgeMessage
        } else {
            binding.codeAppliedLayout.visibility = View.GONE
            binding.couponAppliedTextView.visibility = View.GONE
        }
    }

    // fetch combo info from the network
    private fun loadCombos() {
        if (Util.isNetworkAvailable(this)) {
            viewModel.fetchDynamicListInfo()
        } else {
            DialogUtil.showMessageDialog(
                resources.getString(R.string.no_internet),
                this
            )
        }
    }

    /**
     * If the view model already holds homeResponse, this rebuilds the list from it without a
     * network call. Only when it is null does it fetch again.
     */
    private fun refreshCart() {
        viewModel.homeResponse?.let {
            viewModel.prepareListData(it)
        } ?: loadCombos()
    }

    /**
     * Acts only when the launch intent carries "dynamic_combo_scroll_state" equal to "1". It then
     * collapses the app bar and scrolls to the matching combo, or to index 0 if none matches. It
     * runs on every non-empty combo emission, so the scroll repeats each time.
     */
    private fun restoreScrollState() {
        val isEdvComboIntent = intent.hasExtra("dynamic_combo_scroll_state") && intent.extras?.getString("dynamic_combo_scroll_state") == "1"
        if (isEdvComboIntent) {
            val edvIndex = findEdvComboIndex("edv")
            binding.appBarLayout.setExpanded(false)
            binding.rvCombos.scrollToPosition(edvIndex)
        }
    }

    /**
     * Scans only when category is "edv", ignoring case, and returns the first item whose
     * isEdvCombo() is "1". With flags [null, "0", "1", "1"] it returns 2. In every other case it
     * returns 0.
     */
    private fun findEdvComboIndex(category: String?): Int {
        if (category.equals("edv", ignoreCase = true)) {
            val comboDataList = viewModel.comboInfoData.items
            for (i in comboDataList.indices) {
                val model = comboDataList[i]
                // Every item's module must be a ComboDefinitionData, or this cast throws.
                val dataModel = model.module as ComboDefinitionData
                val moduleProps = dataModel.moduleProps
                if (moduleProps?.isEdvCombo() == "1") {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Clears and refills the shared items list in place, so the adapter holding that object sees
     * the filtered items after refresh.
     */
    private fun updateFilteredProducts(filterProductsList: List<FilterTypeResponse>) {
        viewModel.comboInfoData.items.clear()
        val filteredList = viewModel.filterComboDefinitions(filterProductsList)
        viewModel.comboInfoData.items.addAll(filteredList)
        comboAdapter.refresh()
    }

    // combo cancel ok handler
    private fun removeComboFromCart(comboDefinition: ComboDefinition?, sectionName: String?) {
        val comboClone = comboDefinition?.copy()
        viewModel.addRemoveComboItemFromCart(
            this,
            false,
            comboDefinition,
            viewModel.productDefinitions,
            viewModel.addOnGroups,
            viewModel.addOns,
            viewModel.attributes,
            "nextgen combo listing screen",
            sectionName
        ) {
            // The callback builds the combo's menu items on the IO dispatcher and sends both parts
            // of the result pair to the removal event.
            lifecycleScope.launch(Dispatchers.IO) {
                val cartData = UtilKt.buildComboMenuItems(
                    this@NextGenDynamicComboListActivity.lifecycleScope,
                    comboClone,
                    viewModel.productDefinitions,
                    viewModel.addOnGroups,
                    viewModel.addOns,
                    viewModel.attributes
                )
                ComboAnalytics.trackComboRemoval(
                    comboClone,
                    cartData.first,
                    cartData.second
                )
            }

        }
    }

    /**
     * Passes each adapter action on to its handler; action types not listed are ignored.
     */
    private fun handleAction(
        action: ComboAction
    ) {
        when (action) {
            is ComboAction.ActionFilter -> {
                updateFilteredProducts(action.filters)
            }
            is ComboAction.ActionNavToDynamicComboBuilder -> {
                // no update for edit and adding combo
                launchComboBuilder(action.comboDefinition, action.moduleProps, false, false)
            }
            is ComboAction.ActionRemoveCombo -> {
                removeComboFromCart(action.comboDefinition, action.sectionName)
            }
            is ComboAction.ActionAddCombo -> {
                // For an add, the action's sectionName becomes the sheet's cartItemId.
                showRepeatComboSheet(action.comboDefinition, action.moduleProps, action.sectionName)
            }
            else -> Unit
        }
    }

    /**
     * Writes the view model's product definitions, add-on groups, add-ons and attributes to
     * preferences as JSON under fixed keys, then launches the builder. Only an OK result updates
     * the list.
     */
    private fun launchComboBuilder(
        comboDefinition: ComboDefinition?,
        moduleProps: ModuleProps?,
        isComboUpdate: Boolean = false,
        isChangeComboItem: Boolean = false,
    ) {
        when {
            else -> {
                // save for builder screen
                DominosPreferences.getInstance()
                    .putString(
                        "pref_dynamic_combo_product_definition",
                        Util.createGson().toJson(viewModel.productDefinitions)
                    )
                DominosPreferences.getInstance()
                    .putString(
                        "pref_dynamic_combo_add_on_group_definition",
                        Util.createGson().toJson(viewModel.addOnGroups)
                    )
                DominosPreferences.getInstance()
                    .putString(
                        "pref_dynamic_combo_add_on",
                        Util.createGson().toJson(viewModel.addOns)
                    )
                DominosPreferences.getInstance()
                    .putString(
                        "pref_dynamic_combo_attributes",
                        Util.createGson().toJson(viewModel.attributes)
                    )
                activityLauncher.launch(
                    NextGenDynamicComboBuilderActivity.buildIntent(
                        this,
                        comboDefinition,
                        moduleProps,
                        isComboUpdate = isComboUpdate,
                        isChangeComboItem = isChangeComboItem
                    )
                ) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        // The view model gives back the affected position, the item count and
                        // whether to scroll. The adapter range is redrawn only after the combo
                        // definition has been set again.
                        viewModel.notifyComboProductChanged(comboDefinition?.skuId) { position, itemCount, scrollToItem ->
                            viewModel.setComboDefinitionOnSetResultCallback(comboDefinition) {
                                comboAdapter.notifyItemRangeChanged(position, itemCount)
                                if (scrollToItem) {
                                    binding.rvCombos.scrollToPosition(position)
                                }
                            }
                        }
                    }
                }
                // Set right after launch, without waiting for a result. This label is not one of
                // the three that make onResume call refreshCart.
                MyApplication.getInstance().selectedAddressId = "nextgen combo listing screen"
            }
        }
    }

    // repeat combo sheet
    private fun showRepeatComboSheet(combo: ComboDefinition?, moduleProps: ModuleProps?, cartItemId: String?) {
        val repeatComboModel = viewModel.buildRepeatComboModel(combo, viewModel.productDefinitions)
        // The first part of the pair holds the menu items; whether it is empty is passed to the
        // sheet as its third argument.
        val dynamicComboData = UtilKt.buildComboMenuItems(this.lifecycleScope,
            combo,
            viewModel.productDefinitions,
            viewModel.addOnGroups,
            viewModel.addOns,
            viewModel.attributes
        )
        val bottomSheetDialogFragment = FragmentAddEditComboBottomSheet.newInstance(
            repeatComboModel,
            resources.getString(R.string.repeat_last_combo),
            dynamicComboData.first.isNotEmpty()
        )
        // show commits the fragment transaction without waiting, so the listeners set below are in
        // place before the user can tap anything.
        bottomSheetDialogFragment.show(supportFragmentManager, "FragmentAddEditComboBottomSheet")
        // callbacks
        bottomSheetDialogFragment.setChangeComboListener {
            launchComboBuilder(combo, moduleProps, isComboUpdate = false, isChangeComboItem = true)
            ComboAnalytics.trackComboSelection(combo, dynamicComboData.first, moduleProps?.title, repeatComboModel.productName
                ,MyApplication.getInstance().resources.getString(R.string.change_items))
        }
        // Repeat adds the same combo to the cart again, passing true, with cartItemId as the last
        // argument. The change arrives later through removeResult and cartUpdateObserver.
        bottomSheetDialogFragment.setRepeatComboListener {
            ComboAnalytics.trackAddToCartWithOptions(dynamicComboData.second, dynamicComboData.first, combo)
            ComboAnalytics.trackRepeatLastCombo(dynamicComboData.second, combo, dynamicComboData.first, moduleProps?.title)
            viewModel.addRemoveComboItemFromCart(
                this,
                true,
                combo,
                viewModel.productDefinitions,
                viewModel.addOnGroups,
                viewModel.addOns,
                viewModel.attributes,
                "nextgen combo listing screen",
                cartItemId
            )
            ComboAnalytics.trackComboSelection(combo, dynamicComboData.first, moduleProps?.title, repeatComboModel.productName
                ,MyApplication.getInstance().resources.getString(R.string.yes_repeat))

        }
        // Closing with the cross and any other dismissal only log analytics; the cart is not
        // changed.
        bottomSheetDialogFragment.setCloseBtnListener {
            ComboAnalytics.trackComboSelection(combo, dynamicComboData.first, moduleProps?.title, repeatComboModel.productName
                ,MyApplication.getInstance().resources.getString(R.string.cross_tap))
        }
        bottomSheetDialogFragment.setDefaultDismissListener {
            ComboAnalytics.trackComboSelection(combo, dynamicComboData.first, moduleProps?.title, repeatComboModel.productName
                ,MyApplication.getInstance().resources.getString(R.string.default_dismiss))
        }
    }
}
