/*
 * Runs the EDV offer screen: a category tab row, filter chips, a product list and a row of bottom
 * card slots that the user fills with pizzas. The view model's LiveData drives it: a modules map
 * loads the list and tabs and then applies any deep-link extras, and a single module sizes the
 * bottom cards and supplies the savings texts. Taps from the three adapters and the tabs arrive as
 * EdvAction values in handleAction, which keeps the card slots, the per-product counts in
 * MenuItemAdapter and the per-category counts in viewModel.moduleIndexes in step. pizzaKeyMap
 * links each added product to the category selected when it was added. The cart button, and the OK
 * of the dialog shown on back when every slot is filled, pass the filled cards to
 * viewModel.addPizzasToCart.
 */
package com.Bralenor.edv.presentation.activity

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.models.MenuItemModel
import com.Bralenor.utils.UtilKt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.Controllers.GenericApiController
import com.Bralenor.activity.customization.NextGenCustomizationActivity
import com.Bralenor.customviews.languagecustom.CustomButton
import com.Bralenor.databinding.NextGenEdvBinding
import com.Bralenor.edv.data.actions.EdvAction
import com.Bralenor.edv.data.models.BottomCardModel
import com.Bralenor.edv.data.models.FiltersData
import com.Bralenor.edv.data.models.Module
import com.Bralenor.edv.events.EdvEventManager
import com.Bralenor.edv.presentation.adapter.BottomCardAdapter
import com.Bralenor.edv.presentation.adapter.FilterAdapter
import com.Bralenor.edv.presentation.adapter.MenuItemAdapter
import com.Bralenor.edv.presentation.fragments.NextGenEdvSortingBottomSheet
import com.Bralenor.edv.presentation.viewmodel.NextGenEdvViewModel
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotNullOrEmpty
import com.bralenor.srilanka.R
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

@AndroidEntryPoint
class NextGenEdvActivity : Hilt_NextGenEdvActivity(), View.OnClickListener {

    /**
     * Function object that returns the given producer's extras, or the activity's default
     * view-model creation extras when no producer was given.
     */
    private inner class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?
    ) : Function0<CreationExtras> {
        override fun invoke(): CreationExtras =
            extrasProducer?.invoke() ?: this@NextGenEdvActivity.defaultViewModelCreationExtras
    }

    /**
     * Function object that returns this activity's own ViewModelStore each time it is invoked.
     */
    private inner class ViewModelStoreProvider : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore = this@NextGenEdvActivity.viewModelStore
    }

    /**
     * Function object that returns this activity's default view-model factory each time it is
     * invoked.
     */
    private inner class DefaultViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory = this@NextGenEdvActivity.defaultViewModelProviderFactory
    }

    /**
     * Gets the customised item from fillCustomizedDetails for freshMenuItem off the main thread
     * (the !! throws if it returns null), refreshes its upsell data and caches its topping-change
     * text under toppingInfoCount. Only when the result Intent carries TO_EDV=true does it replace
     * the list row at position, fill the next empty card, record the category and bump the counts;
     * otherwise nothing on screen changes.
     */
    private suspend fun onCustomizationResult(
        position: Int,
        freshMenuItem: MenuItemModel,
        result: ActivityResult,
    ) {
        val menuItem = withContext(Dispatchers.Default) {
            CustomizedMenuItemORM.fillCustomizedDetails(
                MyApplication.getInstance(),
                freshMenuItem,
                false
            )
        }!!

        updateUpsellData(menuItem)

        SpannableCache.setSpannable(
            menuItem.toppingInfoCount,
            UtilKt.describeToppingChanges(menuItem, MyApplication.getInstance()).first
        )

        if (result.data?.getBooleanExtra("TO_EDV", false) == true) {
            pizzaAdapter?.getItems()?.set(position, menuItem)
            pizzaAdapter?.notifyItemChanged(position)

            addPizzaToCard(menuItem = menuItem, position)

            // The selected category key is stored under the item's key only when one exists.
            // Otherwise the map is left as it was.
            viewModel.selectedKey?.let {
                pizzaKeyMap[menuItemKey(menuItem = menuItem)] = it
            }

            updatePizzaCount(menuItemKey(menuItem), true)

            updateShimmerForCards()
        }
    }

    private val viewModel: NextGenEdvViewModel by viewModels()
    private lateinit var mBinding: NextGenEdvBinding

    /**
     * Maps a product key (id#sizeId from menuItemKey) to the category key selected when that
     * product was added; updatePizzaCount and onPizzaRemoved read it to find which category count
     * and delete event to use. Entries are overwritten but never removed.
     */
    private var pizzaKeyMap: MutableMap<String, String> = mutableMapOf()
    /**
     * Banner template shown once every card slot is filled; its "XX" is replaced by the formatted
     * total discount. Set from the module props in handleModuleUpdate.
     */
    private var savingText: String? = ""
    /**
     * Number of bottom card slots, parsed from the module's qty. While it is 0, validateSelections
     * rejects every multi-pizza deep link and a deep-link quantity is capped to zero copies.
     */
    private var pizzaQuantity: Int = 0
    /**
     * Banner template shown while some slots are still empty, with the same "XX" placeholder.
     */
    private var savingMessageForAddOtherPizza: String? = ""

    // --- Deep Link Fields ---
    private var requestedCrustSizeId: String? = null
    /**
     * Comma-separated deep-link values kept as raw strings until performDeeplinkAction splits
     * them; each stays null when its extra is absent.
     */
    private var productId: String? = null
    private var requestedCrustId: String? = null
    /**
     * Requested copies for a single-pizza deep link, capped at pizzaQuantity when used; a
     * non-numeric value leads to the customization screen instead.
     */
    private var quantity: String? = null

    /**
     * These getters read the adapter from the binding on every access and give null before it is
     * set; the bottom card adapter exists only after handleModuleUpdate, so every cardAdapter?.
     * call does nothing until then.
     */
    private val cardAdapter get() = mBinding.bottomCardLayout.rvBottomCards.adapter as? BottomCardAdapter
    private val filterAdapter get() = mBinding.rvFilters.adapter as? FilterAdapter
    private val pizzaAdapter get() = mBinding.rvData.adapter as? MenuItemAdapter

    companion object {
        val TAG: String = NextGenEdvActivity::class.java.simpleName
    }

    /**
     * Extras must be read before observeViewModel, since a module emission runs
     * performDeeplinkAction, which reads them. Observers are registered before fetchEdvMixMatchInfo so
     * its results reach the UI.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        readIntentExtras(intent)
        initViews()
        observeViewModel()
        setupCartButton()
        viewModel.fetchEdvMixMatchInfo()
        showOfferAppliedDialog()
        setupBackNavigation()
    }

    /**
     * Pure Inflation
     */
    private fun bindViews() {
        mBinding = NextGenEdvBinding.inflate(LayoutInflater.from(this))
        setContentView(mBinding.root)
    }

    /**
     * Read Deep Link Extras
     */
    private fun readIntentExtras(intent: Intent) {
        // An absent extra leaves its field untouched, which is null on a fresh activity.
        if (intent.hasExtra("requested_crust_size_id")) {
            requestedCrustSizeId = intent.getStringExtra("requested_crust_size_id")
        }
        if (intent.hasExtra("productId")) {
            productId = intent.getStringExtra("productId")
        }
        if (intent.hasExtra("requested_crust_id")) {
            requestedCrustId = intent.getStringExtra("requested_crust_id")
        }
        if (intent.hasExtra("quantity")) {
            quantity = intent.getStringExtra("quantity")
        }
    }

    // --- Utility Methods ---

    private fun menuItemKey(menuItem: MenuItemModel?): String {
        // Builds the key shared with BottomCardAdapter and the list counters: id 12 with size 3
        // gives "12#3", a null size gives "12#", and a null item gives "".
        return if (menuItem != null) "${menuItem.id}#${menuItem.selectedSizeId ?: ""}" else ""
    }

    private fun initViews() {
        // A failure anywhere in this block is logged and skips the remaining setup, so adapters
        // set after the failing step stay unset and their getters return null.
        try {
            changeHomeStatusBar()
            setSupportActionBar(mBinding.toolBar)
            setEdvTitle()

            // Data List
            mBinding.rvData.layoutManager = LinearLayoutManager(this)
            // The product list starts empty; onProductMapChanged and the filter and sort actions
            // replace its items. Each adapter's callback is routed to handleAction.
            mBinding.rvData.adapter = MenuItemAdapter(
                this,
                ArrayList(),
                { action -> handleAction(action) },
            )

            // Filters
            mBinding.rvFilters.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            mBinding.rvFilters.adapter = FilterAdapter(
                this,
                { action -> handleAction(action) },
            )

            mBinding.rvFilters.addItemDecoration(
                SpaceItemDecoration(
                    mBinding.rvFilters.resources.getDimensionPixelSize(R.dimen.margin12),
                    true,
                ),
            )
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    private fun setEdvTitle() {
        val baseConfigResponse = Util.getCachedConfigResponse(this)
        val edvRebranding = baseConfigResponse?.edvRebranding
        // The configured landing title is used only when the edvRebranding block exists and its
        // title is non-empty; otherwise the default string resource is shown.
        if (edvRebranding != null && !StringUtils.isEmpty(edvRebranding.edvLandingPageTitle)) {
            mBinding.tvTitle.text = edvRebranding.edvLandingPageTitle
        } else {
            mBinding.tvTitle.text = resources.getString(R.string.text_edv)
        }
    }

    private fun observeViewModel() {
        // Each observer is bound to this activity's lifecycle; a null Boolean counts as false.
        viewModel.loadingLiveData.observe(this) { onLoadingChanged(it == true) }
        viewModel.refreshingLiveData.observe(this) { onShimmerChanged(it == true) }
        viewModel.modulesLiveData.observe(this) { @Suppress("UNCHECKED_CAST") onProductMapChanged(it as Map<String, Module>?) }
        viewModel.filtersLiveData.observe(this) { it?.let { data -> onFiltersChanged(data) } }
        // Any emission on this stream closes the screen, whatever its value.
        viewModel.toggleLiveData.observe(this) {
            finish()
        }
        viewModel.errorLiveData.observe(this) {
            Util.showErrorDialog(this, it)
        }
        // A single module builds the bottom card row; see handleModuleUpdate.
        viewModel.moduleLiveData.observe(this) {
            handleModuleUpdate(it)
        }
        viewModel.emptyLiveData.observe(this) {
            onNoOrderChanged(it == true)
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            DialogUtil.showLoading(this, false)
        } else {
            DialogUtil.dismissLoading()
        }
    }

    private fun onShimmerChanged(isVisible: Boolean) {
        ViewUtils.toggleShimmer(mBinding.edvShimmerLayout, isVisible)
        if (isVisible) {
            mBinding.edvShimmerLayout.startShimmerAnimation()
        } else {
            mBinding.edvShimmerLayout.stopShimmerAnimation()
        }
    }

    private fun onFiltersChanged(filterData: FiltersData) {
        ViewUtils.showView(mBinding.rvFilters)
        setFilters(filterData)
    }

    /**
     * On each non-null modules map it reloads the filtered list, resets every category's count to
     * 0, rebuilds the tabs and then applies the deep-link extras, so a later emission starts the
     * counts afresh while the card slots are left as they are.
     */
    private fun onProductMapChanged(modulesByKey: Map<String, Module>?) {
        modulesByKey?.let { productMap ->
            pizzaAdapter?.setItems(viewModel.getFilteredMenuItems())
            EdvEventManager.getInstance().trackPreselectedCategory(this, viewModel.selectedKey)

            // Initialize Module Indexes
            productMap.keys.forEach { key ->
                if (key != null) viewModel.moduleIndexes[key] = 0
            }

            populateTabs(productMap)
            // Runs after populateTabs so that refreshTabs inside the deep-link handling finds the
            // tab of the chosen category.
            performDeeplinkAction()
        }
    }

    /**
     * Rebuilds the bottom card row from the module props; a null module is ignored. Any exception
     * (non-numeric qty, unparsable colour, qtyMap without the qty key) is logged and ends the
     * setup at that step. pizzaQuantity is assigned before the colour and qtyMap steps, so it
     * keeps its new value if they fail.
     */
    private fun handleModuleUpdate(module: Module?) {
        module ?: return
        try {
            pizzaQuantity = module.moduleProps?.qty?.toInt() ?: 0
            val bgColor = module.moduleProps?.backgroundColour ?: "#FFFFFF"
            val parsedColor = Color.parseColor(bgColor)

            // Calculate Quantity Map if available
            val qtyValues = module.moduleProps?.qty?.let { qty ->
                module.moduleProps?.qtyMap?.let { JSONObject(it).get(qty).toString().split(",") }
            }

            mBinding.bottomCardLayout.root.setBackgroundColor(parsedColor)

            // Initialize Bottom Card List
            val cardList =
                getList(
                    module.moduleProps?.qty?.toInt(),
                    qtyValues,
                    module.moduleProps?.deleteIcon,
                    module.moduleProps?.unselectedPizzaIcon,
                )

            // A new adapter with a new list replaces any earlier one, so cards filled before a
            // later module emission are dropped.
            mBinding.bottomCardLayout.rvBottomCards.adapter =
                BottomCardAdapter(
                    this,
                    cardList,
                    module.moduleProps,
                    { action -> handleAction(action) },
                )
            mBinding.bottomCardLayout.rvBottomCards.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            mBinding.bottomCardLayout.btnGoToCart.text = module.let {
                it.moduleProps?.buttonText
                    ?: resources.getString(R.string.text_go_to_cart)
            }

            viewModel.setAllowOneItemFromCategory(module.moduleProps?.allowOneItemFromCategory ?: false)

            // Set Messages
            savingMessageForAddOtherPizza = module.moduleProps?.savingMessageForAddOtherPizza
            savingText = module.moduleProps?.savingText

            // Sets the shimmer on the freshly built empty cards.
            updateShimmerForCards()
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    // --- Logic Methods ---

    private fun onPizzaRemoved(menuItem: MenuItemModel?) {
        pizzaKeyMap[menuItemKey(menuItem)]?.let {
            // The delete event is sent only when the item's key was recorded in pizzaKeyMap when
            // it was added.
            EdvEventManager.getInstance().trackItemDelete(this, it, menuItem!!)
        }
        if (ViewUtils.isVisible(mBinding.transLayout)) {
            ViewUtils.hide(mBinding.transLayout)
        }
        if (mBinding.bottomCardLayout.btnGoToCart.isEnabled) {
            setButtonEnabled(false, mBinding.bottomCardLayout.btnGoToCart)
        }
        if (noPizzaSelected()) {
            ViewUtils.hide(mBinding.bottomCardLayout.infoCartButton)
            return
        }
        val totalPrice = cardAdapter?.let { viewModel.calculateTotalDiscount(it.cardItems) }
        val message = savingMessageForAddOtherPizza?.replace(
            "XX",
            resources.getString(R.string.currency_value, totalPrice.toString()),
        )
        mBinding.bottomCardLayout.tvPrice.text = message?.let { UtilKt.toSpannedHtml(it) }
    }

    /**
     * Switches the list to the given category and shows it from its first row; a null category is
     * ignored.
     */
    private fun selectCategory(category: String?) {
        category?.let {
            try {
                viewModel.selectedKey = it
                pizzaAdapter?.setItems(viewModel.getFilteredMenuItems())
                mBinding.rvData.scrollToPosition(0)
                // ===== EDV: track category toggled =======
                EdvEventManager.getInstance().trackCategoryToggled(this, cardAdapter?.cardItems, it)
            } catch (ex: Exception) {
                AppLogger.logError(TAG, exception = ex)
            }
        }
    }

    /**
     * Adjusts the count of the category recorded for key in pizzaKeyMap: +1 on add, -1 on removal
     * but never below 0; a key with no recorded category changes no count. After an add, once
     * viewModel.initialised is true, focus moves to the next zero-count category. E.g. counts
     * {A:0,B:0} with A selected: an add gives {A:1,B:0} and selects B.
     */
    private fun updatePizzaCount(key: String?, isAdded: Boolean) {
        try {
            key?.let { itemKey ->
                pizzaKeyMap[itemKey]?.let { key1 ->
                    var count = viewModel.moduleIndexes[key1] ?: 0

                    if (isAdded) {
                        count++
                    } else {
                        count = if (count > 0) count - 1 else 0
                    }
                    viewModel.moduleIndexes[key1] = count
                }

                if (viewModel.initialised && isAdded) {
                    selectNextCategory()
                    refreshTabs()
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    /**
     * True when no card slot is empty, and also when the card adapter is missing or has no slots.
     */
    private fun allPizzasSelected(): Boolean {
        return cardAdapter?.cardItems?.firstOrNull { model -> model.pizzaItem == null } == null
    }

    /**
     * True when no card slot holds a pizza, including when the card adapter is missing or has no
     * slots.
     */
    private fun noPizzaSelected(): Boolean {
        return cardAdapter?.cardItems?.firstOrNull { model -> model.pizzaItem != null } == null
    }

    /**
     * Replaces the offer content with the no-offer layout; its message embeds the title already on
     * screen, which setEdvTitle sets during initViews.
     */
    private fun onNoOrderChanged(data: Boolean) {
        ViewUtils.showView(mBinding.noEdvOfferLayout.root)
        mBinding.noEdvOfferLayout.tvTitle.text =
            resources.getString(R.string.no_order_edv_string, mBinding.tvTitle.text)
        ViewUtils.hide(mBinding.restEdvLayout)
    }

    /**
     * Requests the app config again on every resume; failures are only logged.
     */
    private fun resetApiController() {
        try {
            GenericApiController.getInstance().fetchAppConfig(null)
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    // --- Deep Link Logic ---

    private fun normalizeListSizes(
        pizzaSizes: ArrayList<String>?,
        pizzaItems: ArrayList<String>?,
        crustSizes: ArrayList<String>?,
    ) {
        // Brings the three deep-link lists to the length of the longest via padArray. E.g. sizes
        // [S1,S2,S3], products [P1] and crusts [C1,C2] become products [P1,P1,P1] and crusts
        // [C1,C2,C2]. Does nothing if any list is null or empty.
        if (pizzaSizes.isNullOrEmpty() || pizzaItems.isNullOrEmpty() || crustSizes.isNullOrEmpty()) return

        val maxSize = maxOf(pizzaSizes.size, pizzaItems.size, crustSizes.size)

        padArray(pizzaSizes, maxSize)
        padArray(pizzaItems, maxSize)
        padArray(crustSizes, maxSize)
    }

    // Repeats the last entry until the list reaches the requested size
    private fun padArray(arr: ArrayList<String>, newSize: Int) {
        // Needs a non-empty list, since last() throws on an empty one; normalizeListSizes rules
        // that case out.
        while (arr.size < newSize) arr.add(arr.last())
    }

    /**
     * Adds several deep-linked pizzas at once; pizzaSizes holds the requested size ids, crustSizes
     * the crust ids, and all three lists must already have the same length. Every entry is checked
     * first (its size maps to a module, the product is found there, the crust is offered for that
     * size), and any failure returns before a card is filled. Then each product gets its crust and
     * goes into the next free slot, the last entry's category is selected and the list scrolls to
     * the last product.
     */
    private fun applyPizzaSelections(
        pizzaItems: ArrayList<String>,
        pizzaSizes: ArrayList<String>,
        crustSizes: ArrayList<String>,
    ) {
        try {
            val products = arrayListOf<Pair<Int, MenuItemModel?>>()
            var categoryName: String? = null

            for (i in pizzaItems.indices) {
                val module = viewModel.findModuleBySize(pizzaSizes[i]) ?: return
                val result = viewModel.findProductIndex(module, pizzaItems[i])
                if (result.first == -1 || result.second == null) return

                val product = result.second!!
                if (!viewModel.isCrustAvailableForSize(product, crustSizes[i], pizzaSizes[i])) return

                products.add(result)
                categoryName = module.name
            }

            for (index in 0 until crustSizes.size) {
                val product = products[index].second
                product?.apply {
                    // The product's current crust is kept in defaultselectedCrustId before the
                    // requested crust replaces it.
                    defaultselectedCrustId = selectedCrustId
                    selectedCrustId = crustSizes[index]
                }
                addPizzaToCard(products[index].second, products[index].first)
            }
            selectCategory(categoryName)
            refreshTabs()
            // products is non-empty here because pizzaItems was non-empty and every entry passed.
            mBinding.rvData.scrollToPosition(products.last().first)
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    /**
     * Accepts a multi-pizza deep link only when all three lists are non-empty and none is longer
     * than pizzaQuantity. E.g. with 2 slots, three size ids are rejected.
     */
    private fun validateSelections(
        pizzaSizes: ArrayList<String>?,
        pizzaItems: ArrayList<String>?,
        crustSizes: ArrayList<String>?,
    ): Boolean {
        if (pizzaSizes.isNullOrEmpty() || pizzaItems.isNullOrEmpty() || crustSizes.isNullOrEmpty()) return false
        val maxquantity = pizzaQuantity
        return pizzaSizes.size <= maxquantity && pizzaItems.size <= maxquantity && crustSizes.size <= maxquantity
    }

    /**
     * Opens customization for item and, only on RESULT_OK, applies the saved customisation to
     * item, records its category, puts it in the next free card slot for list position itemPos and
     * updates the counts and shimmer; any other result changes nothing. The callback work runs in
     * lifecycleScope with the database read moved off the main thread.
     */
    private fun launchCustomization(
        intent: Intent,
        itemPos: Int,
        item: MenuItemModel,
    ) {
        try {
            activityLauncher.launch(
                intent,
            ) { result ->
                if (result.resultCode == RESULT_OK) {
                    lifecycleScope.launch {
                        // The saved customisation is copied onto item itself.
                        withContext(Dispatchers.Default) {
                            CustomizedMenuItemORM.fillCustomizedDetails(MyApplication.getInstance(), item, false)
                        }
                        updateUpsellData(item)
                        viewModel.selectedKey?.let { pizzaKeyMap[menuItemKey(item)] = it }
                        addPizzaToCard(item, itemPos)
                        updatePizzaCount(menuItemKey(item), true)
                        updateShimmerForCards()
                    }
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    /**
     * Applies the deep-link extras once the modules have loaded; without a requested size id it
     * does nothing. More than one product or size id takes the multi-pizza path. Otherwise the
     * first product is looked up in the module for that size, scrolled to, given the first
     * requested crust on a clone, and either added directly or opened in customization. A failed
     * lookup or an unavailable crust ends the coroutine without any message.
     */
    private fun performDeeplinkAction() {
        try {
            lifecycleScope.launch {
                val crustSizeId = requestedCrustSizeId ?: return@launch
                // split yields at least one entry, so crustSizeList is never empty; "S1,S2" gives
                // [S1,S2].
                val crustSizeList = ArrayList(crustSizeId.split(","))
                val pizzaList = productId?.split(",")?.let { ArrayList(it) }
                val crustList = requestedCrustId?.split(",")?.let { ArrayList(it) }

                // The multi path also needs product and crust lists; one size with one product
                // falls through to the single path below.
                if (!pizzaList.isNullOrEmpty() && crustSizeList.isNotEmpty() && !crustList.isNullOrEmpty() &&
                    (pizzaList.size > 1 || crustSizeList.size > 1)
                ) {
                    if (!validateSelections(crustSizeList, pizzaList, crustList)) return@launch
                    normalizeListSizes(crustSizeList, pizzaList, crustList)
                    applyPizzaSelections(pizzaList, crustSizeList, crustList)
                    return@launch
                }

                // In the single path the whole requested size string is used as one size id.
                val module = viewModel.findModuleBySize(crustSizeId)
                // The category switches even if the product lookup below fails.
                selectCategory(module?.name)
                refreshTabs()

                val currentPizza = pizzaList?.getOrNull(0) ?: return@launch
                val pizzaResult = viewModel.findProductIndex(module, currentPizza)
                if (pizzaResult.first == -1) return@launch

                // Suspends for one second first; the coroutine belongs to the activity's
                // lifecycleScope and is cancelled if the activity is destroyed meanwhile.
                delay(1000)
                mBinding.rvData.scrollToPosition(pizzaResult.first)

                val crustId = crustList?.getOrNull(0) ?: return@launch
                // The crust is set on a clone of the found product; if the clone is not a
                // MenuItemModel the coroutine ends.
                val moduleProduct = pizzaResult.second?.clone() as? MenuItemModel ?: return@launch
                if (!viewModel.isCrustAvailableForSize(moduleProduct, crustId, crustSizeId)) return@launch
                moduleProduct.defaultselectedCrustId = moduleProduct.selectedCrustId
                moduleProduct.selectedCrustId = crustId

                // A quantity above one adds the pizza directly instead of opening customization
                if (quantity.isNotNullOrEmpty()) {
                    val requestedQuantity = quantity?.toIntOrNull()
                    if (requestedQuantity != null && requestedQuantity > 1) {
                        viewModel.selectedKey?.let { pizzaKeyMap[menuItemKey(moduleProduct)] = it }
                        quantity?.let {
                            // E.g. quantity "3" with 2 slots adds two copies; the clone then
                            // replaces the product's row in the list.
                            val qty = minOf(it.toInt(), pizzaQuantity)
                            for (i in 0 until qty) {
                                addPizzaToCard(moduleProduct, pizzaResult.first)
                            }
                            pizzaAdapter?.getItems()?.set(pizzaResult.first, moduleProduct)
                            pizzaAdapter?.notifyItemChanged(pizzaResult.first)
                        }
                        return@launch
                    }
                }

                // The 1-based list position is passed as both position arguments, so row index 4
                // is sent as "5".
                val cIntent = NextGenCustomizationActivity.create(
                    this@NextGenEdvActivity,
                    moduleProduct,
                    false,
                    "",
                    moduleProduct.categoryName,
                    -1,
                    "",
                    TAG,
                    (pizzaResult.first + 1).toString(),
                    (pizzaResult.first + 1).toString(),
                )
                launchCustomization(cIntent, pizzaResult.first, moduleProduct)
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    /**
     * Removes the pizza at pos by moving every later card's pizza one slot to the left and
     * emptying the last slot. E.g. [A,B,C] with pos 0 becomes [B,C,empty]; a pos past the end
     * changes nothing.
     */
    private fun clearPizzasFrom(array: ArrayList<BottomCardModel>, pos: Int) {
        try {
            for (index in pos until array.size) {
                array[index].pizzaItem = null
                if (index + 1 < array.size) array[index].pizzaItem = array[index + 1].pizzaItem
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    private fun setupBackNavigation() {
        // System back goes through the same tracking and handleBackAction path as the toolbar back
        // icon in onClick.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setScreenName()
                    cardAdapter?.cardItems?.let {
                        // ===== EDV: track preselected card =======
                        EdvEventManager.getInstance().trackCustomizedPizza(this@NextGenEdvActivity, it, false)
                    }
                    handleBackAction()
                }
            },
        )
    }

    private fun setupCartButton() {
        // Clicks on the cart button and the back icon are handled in onClick.
        Util.setClickListeners(this, mBinding.bottomCardLayout.btnGoToCart, mBinding.ivBack)
    }

    /**
     * Selects the tab whose text equals the "key\ntitle" label that populateTabs gives the
     * selected category, using the title of its first data item. If several tabs match the last
     * one wins; if none does, getTabAt(-1) returns null and the selection is left as it was.
     */
    private fun refreshTabs() {
        var selectedTabPosition = -1
        for (position in 0 until mBinding.tlAnchors.tabCount) {
            val tabText =
                viewModel.selectedKey.plus("\n")
                    .plus(viewModel.modulesByKey[viewModel.selectedKey]?.data?.get(0)?.title)
            if (mBinding.tlAnchors.getTabAt(position)?.text?.equals(tabText) == true) {
                selectedTabPosition = position
            }
        }
        mBinding.tlAnchors.getTabAt(selectedTabPosition)?.select()
    }

    /**
     * Rebuilds the fixed tab row from the modules map in its iteration order, one tab per category
     * labelled with its key, a newline and the title of the module's first data item (empty when
     * absent). Tab clicks become ChangeCategory actions, and the tab of the current selectedKey is
     * selected as it is added.
     */
    private fun populateTabs(productMap: Map<String, Module>) {
        try {
            mBinding.tlAnchors.removeAllTabs()
            mBinding.tlAnchors.tabMode = TabLayout.MODE_FIXED
            productMap.takeIf { it.isNotEmpty() }?.forEach { item ->
                val categoryName = item.value.data?.get(0)?.title ?: ""
                val tab = mBinding.tlAnchors.newTab().setText("${item.key}\n$categoryName")
                mBinding.tlAnchors.addTab(tab)

                tab.view.setOnClickListener {
                    onTabClicked(item, it)
                }

                if (viewModel.selectedKey.isNotNullOrEmpty() && viewModel.selectedKey == item.key) {
                    tab.select()
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    private fun onTabClicked(item: Map.Entry<String, Module>, view: View?) {
        handleAction(EdvAction.ChangeCategory(item.key))
    }

    /**
     * Replaces the filter chips; a null FiltersData or a null filter list clears them. Does
     * nothing before the filter adapter is set.
     */
    fun setFilters(filterModule: FiltersData?) {
        try {
            filterAdapter?.let { adapter ->
                adapter.updateFilters(filterModule?.filters ?: arrayListOf())
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    /**
     * Shown on back when every slot is filled: tapping OK records the event, adds the filled cards
     * to the cart and closes the screen.
     */
    fun showOfferAddedDialog() {
        try {
            EdvEventManager.getInstance().trackPopupImpression(this)
            DialogUtil.showDefaultDialog(
                this,
                "Offer Added",
                getString(R.string.text_add_more_items_edv_added_to_cart_mofify_later),
                resources.getString(R.string.ok_got_it),
                "",
                { _, _ ->
                    EdvEventManager.getInstance().trackPopupOkGotIt(this)
                    cardAdapter?.cardItems?.let { viewModel.addPizzasToCart(this, it) }
                    finish()
                },
                0,
                0
            )
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    /**
     * Picks the first category after the selected one whose count is 0, then wraps to the start,
     * in moduleIndexes' entry order. E.g. keys [A,B,C] with counts [0,1,1] and C selected: nothing
     * follows C, so A is chosen. With no zero count the selection stays.
     */
    private fun selectNextCategory() {
        val moduleList = viewModel.moduleIndexes.entries.toList()
        val currentIndex = moduleList.indexOfFirst { it.key == viewModel.selectedKey }
        // Priority: Next modules, then wrap around
        val nextEdvKey = moduleList.subList(
            currentIndex + 1,
            moduleList.size,
        ).firstOrNull { it.value == 0 }
            ?: moduleList.subList(0, currentIndex).firstOrNull { it.value == 0 }

        nextEdvKey?.let { selectCategory(it.key) }
    }

    /**
     * Finds the first empty card slot: it loses its shimmer and every slot after it gets one. E.g.
     * 4 cards with slots 0 and 1 filled clears slot 2, sets slot 3 and notifies the range (2, 2).
     * With no empty slot nothing changes.
     */
    private fun updateShimmerForCards() {
        val cardItems = cardAdapter?.cardItems ?: return
        val pizzaItem = cardItems.firstOrNull { item -> item.pizzaItem == null }
        val index = cardAdapter?.cardItems?.indexOf(pizzaItem) ?: -1
        if (index != -1) {
            cardItems[index].toShowShimmer = false
            if (index + 1 < cardItems.size) {
                for (i in index + 1 until cardItems.size) {
                    cardItems[i].toShowShimmer = true
                }
                cardAdapter?.notifyItemRangeChanged(
                    index,
                    cardItems.size - index,
                )
            } else {
                cardAdapter?.notifyItemChanged(index)
            }
        }
    }

    private fun setScreenName() {
        MyApplication.getInstance().screenName = "EDV Product list screen"
    }

    // --- Upsell & Cart Logic ---

    private fun updateUpsellData(menuItem: MenuItemModel) {
        // Matches the item's crust and size against every personalised upsell entry; each match
        // replaces upSellData with that entry's suggestions ordered by hashCode, so the last
        // matching entry wins. With no match upSellData is left as it was.
        MyApplication.getInstance().personalizedData?.upsell?.data?.forEach { upsellData ->
            if (upsellData?.crustId == menuItem.selectedCrustId &&
                upsellData?.sizeId == menuItem.selectedSizeId
            ) {
                menuItem.upSellData = ArrayList()
                upsellData?.suggestions?.sortedBy { it.hashCode() }?.let { menuItem.upSellData.addAll(it) }
            }
        }
    }

    /**
     * Builds a new MenuItemModel and assigns the listed fields one by one; unlisted fields keep
     * MenuItemModel's defaults, and object-valued fields are shared with the source, not
     * duplicated. A null source gives a blank model. Cards hold this copy, so fields later
     * reassigned on the list's item do not reach the card.
     */
    private fun copyMenuItem(pizzaItem: MenuItemModel?): MenuItemModel {
        val menuitemModel = MenuItemModel()
        pizzaItem?.let {
            try {
                menuitemModel.apply {
                    id = it.id
                    code = it.code
                    addToppings = it.addToppings
                    allowedToppings = it.allowedToppings
                    canReplaceToppings = it.canReplaceToppings
                    replaceToppings = it.replaceToppings
                    isExtraCheeseAdded = it.isExtraCheeseAdded
                    isCustomizable = it.isCustomizable
                    crust = it.crust
                    defaultToppings = it.defaultToppings
                    selectedSizeId = it.selectedSizeId
                    selectedCrustId = it.selectedCrustId
                    default_crust = it.default_crust
                    defaultPrice = it.defaultPrice
                    deleteToppings = it.deleteToppings
                    isChecked = it.isChecked
                    itemId = it.itemId
                    qty = it.qty
                    totalSizes = it.totalSizes
                    totalToppings = it.totalToppings
                    totalToppingsid = it.totalToppingsid
                    name = it.name
                    image = it.image
                    discount = it.discount
                    dealId = it.dealId
                }
            } catch (ex: Exception) {
                AppLogger.logError(TAG, exception = ex)
            }
        }
        return menuitemModel
    }

    /**
     * Creates cardNo cards with the matching position entry and the given icon URLs; a null cardNo
     * gives an empty list and a null positionMap leaves positions null. If positionMap has fewer
     * entries than cardNo, get throws, the error is logged and the list keeps the cards added so
     * far, the last one without a position.
     */
    private fun getList(
        cardNo: Int?,
        positionMap: List<String>?,
        deleteURL: String?,
        unSelectedPizzaURL: String?,
    ): ArrayList<BottomCardModel> {
        val list = ArrayList<BottomCardModel>()
        cardNo?.let { count ->
            try {
                for (i in 0 until count) {
                    list.add(BottomCardModel())
                    list[i].position = positionMap?.get(i)
                    deleteURL?.let { list[i].deleteIconUrl = it }
                    unSelectedPizzaURL?.let { list[i].unSelectedPizzaURL = it }
                }
            } catch (ex: Exception) {
                AppLogger.logError(TAG, exception = ex)
            }
        }
        return list
    }

    /**
     * Puts a copy of menuItem into the first empty card slot, then refreshes the footer: with
     * every slot now filled the banner shows savingText, the cart button is enabled and the
     * overlay shown; otherwise the add-another message appears. Both banners replace XX with the
     * total from calculateTotalDiscount. The product's count in the list adapter is raised by key
     * without notifying its row. A null item does nothing.
     */
    private fun addPizzaToCard(menuItem: MenuItemModel?, itemPos: Int) {
        menuItem?.let { pizzaItem ->
            try {
                val nextEmptySlot = cardAdapter?.cardItems?.firstOrNull { it.pizzaItem == null }
                // idx is -1 when every slot is already full; then no slot is filled and no
                // selection event is sent, though the footer and count steps below still run.
                val idx = cardAdapter?.cardItems?.indexOf(nextEmptySlot) ?: -1

                if (idx != -1) {
                    nextEmptySlot?.pizzaItem = copyMenuItem(pizzaItem)
                    cardAdapter?.notifyItemChanged(idx)

                    // ===== EDV: track pizza add =======
                    EdvEventManager.getInstance().trackPizzaSelected(
                        this,
                        nextEmptySlot!!,
                        viewModel.selectedKey,
                        itemPos,
                    )
                }

                if (!ViewUtils.isVisible(mBinding.bottomCardLayout.infoCartButton)) {
                    ViewUtils.showView(mBinding.bottomCardLayout.infoCartButton)
                }

                // Calculate total price for banner
                val totalPrice = cardAdapter?.let { viewModel.calculateTotalDiscount(it.cardItems) }

                if (allPizzasSelected()) {
                    val message = savingText?.replace(
                        "XX",
                        resources.getString(R.string.currency_value, totalPrice.toString()),
                    )
                    mBinding.bottomCardLayout.tvPrice.text = message?.let { UtilKt.toSpannedHtml(it) }
                    setButtonEnabled(true, mBinding.bottomCardLayout.btnGoToCart)
                    ViewUtils.showView(mBinding.transLayout)
                } else {
                    val message = savingMessageForAddOtherPizza?.replace(
                        "XX",
                        resources.getString(R.string.currency_value, totalPrice.toString()),
                    )
                    mBinding.bottomCardLayout.tvPrice.text = message?.let { UtilKt.toSpannedHtml(it) }
                }
                pizzaAdapter?.increamentCount(menuItemKey(pizzaItem))
            } catch (ex: Exception) {
                AppLogger.logError(TAG, exception = ex)
            }
        }
    }

    /**
     * A disabled button is dimmed to half opacity.
     */
    private fun setButtonEnabled(enable: Boolean, btn: CustomButton) {
        val alphaBtn = if (enable) 1f else 0.5f
        try {
            btn.alpha = alphaBtn
            btn.isEnabled = enable
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    // --- Action Handling ---

    fun handleAction(action: EdvAction) {
        // Handles every EdvAction from the list, filter and card adapters and the tab row; an
        // exception in a branch is logged and skips the rest of that branch.
        try {
            when (action) {
                is EdvAction.ChangeCategory -> selectCategory(action.getItem())
                is EdvAction.NavToCustomization -> {
                    val intent = NextGenCustomizationActivity.create(
                        this,
                        action.getMenuItem(),
                        false,
                        "",
                        action.getSectionName(),
                        -1,
                        action.getSubCategory() ?: "",
                        TAG,
                        action.getSectionPos(),
                        action.getPosWithInSection().toString(),
                    )
                    setScreenName()
                    launchCustomization(intent, action.getItemPosition(), action.getMenuItem())
                }
                is EdvAction.FilterByVegNonVeg -> {
                    mBinding.rvData.scrollToPosition(0)
                    pizzaAdapter?.setItems(viewModel.applyFilters(action.getFilter()))
                    filterAdapter?.refresh()
                    // ===== EDV: track filter selection =======
                    EdvEventManager.getInstance().trackFilterSelected(this, cardAdapter?.cardItems, viewModel.selectedFilterType)
                }
                is EdvAction.Sorting -> {
                    mBinding.rvData.scrollToPosition(0)
                    // Reset clears both sort flags but keeps the last sortingOption; the two
                    // discount options turn on discount sorting and every other option price
                    // sorting, never both at once.
                    if (action.getSortAction() == NextGenEdvSortingBottomSheet.EdvSort.Reset) {
                        viewModel.priceSortEnabled = false
                        viewModel.discountSortEnabled = false
                    } else {
                        if (action.getSortAction() == NextGenEdvSortingBottomSheet.EdvSort.LowToHighDiscount ||
                            action.getSortAction() == NextGenEdvSortingBottomSheet.EdvSort.HighToLowDiscount
                        ) {
                            viewModel.discountSortEnabled = true
                            viewModel.priceSortEnabled = false
                        } else {
                            viewModel.priceSortEnabled = true
                            viewModel.discountSortEnabled = false
                        }
                        viewModel.sortingOption = action.getSortAction()
                    }
                    pizzaAdapter?.setItems(viewModel.getFilteredMenuItems())
                    filterAdapter?.refresh()
                    // ===== EDV: track sorting =======
                    EdvEventManager.getInstance().trackSortOptions(this, cardAdapter?.cardItems, action.getSortAction())
                }
                is EdvAction.AddRemoveItems -> {
                    // Adding records the current category for the item's key before filling a
                    // slot, so later counts and removal tracking can find it.
                    if (action.getAddItem()) {
                        viewModel.selectedKey?.let { pizzaKeyMap[menuItemKey(action.getPizzaItem())] = it }
                        addPizzaToCard(action.getPizzaItem(), action.getItemPos())
                    } else {
                        // Removal targets the last card holding a product with the same id,
                        // whatever its size, then moves later cards left. E.g. cards [A,B,A]
                        // removing A empties slot 2.
                        val index = cardAdapter?.cardItems?.indexOfLast { it.pizzaItem?.id == action.getPizzaItem().id } ?: -1
                        if (index != -1) {
                            cardAdapter?.cardItems?.get(index)?.pizzaItem = null
                            cardAdapter?.cardItems?.let { clearPizzasFrom(it, index) }
                            cardAdapter?.let { it.notifyItemRangeChanged(index, it.getSize() - index) }
                        }
                        onPizzaRemoved(action.getPizzaItem())
                        pizzaAdapter?.decrementCount(menuItemKey(action.getPizzaItem()))
                    }
                    // Both paths then refresh the tapped row and adjust the category count and the
                    // shimmer.
                    pizzaAdapter?.notifyItemChanged(action.getItemPos())
                    updatePizzaCount(menuItemKey(action.getPizzaItem()), action.getAddItem())
                    updateShimmerForCards()
                }
                is EdvAction.NotifyUpdatedProduct -> {
                    // A changed product is re-cached, saved, and written back to its list row
                    // (matched by id) and to the card slot matched by id and size, which gets a
                    // fresh copy. The cast throws if describeToppingChanges' first value is not a
                    // SpannableStringBuilder; the outer catch then logs it and the save and
                    // updates are skipped.
                    val pizzaItemIndex = pizzaAdapter?.indexOfMenuItem(action.getProduct())
                    SpannableCache.setSpannable(
                        action.getProduct().toppingInfoCount,
                        UtilKt.describeToppingChanges(action.getProduct(), MyApplication.getInstance()).first as SpannableStringBuilder,
                    )
                    CustomizedMenuItemORM.saveCustomized(this, action.getProduct())
                    if (pizzaItemIndex != null) {
                        pizzaAdapter?.getItems()?.set(pizzaItemIndex, action.getProduct())
                        pizzaAdapter?.notifyItemChanged(pizzaItemIndex)
                    }
                    val itemIndex = cardAdapter?.indexOfItem(action.getProduct())
                    if (itemIndex != null && itemIndex != -1) {
                        cardAdapter?.cardItems?.get(itemIndex)?.pizzaItem = copyMenuItem(action.getProduct())
                        cardAdapter?.notifyItemChanged(itemIndex)
                    }
                }
                is EdvAction.DeleteButton -> {
                    // Deleting card slot n lowers the product's list count, refreshes its row,
                    // moves later cards left over slot n and updates the footer, category count
                    // and shimmer. An empty slot yields a null item whose key "" matches no count.
                    val pizzaItem = cardAdapter?.cardItems?.get(action.getPosWithInSection())?.pizzaItem
                    val pizzaindex = pizzaAdapter?.indexOfMenuItem(pizzaItem)

                    pizzaAdapter?.decrementCount(menuItemKey(pizzaItem))
                    if (pizzaindex != null) pizzaAdapter?.notifyItemChanged(pizzaindex)

                    cardAdapter?.let {
                        it.notifyItemRangeChanged(
                            action.getPosWithInSection(),
                            it.getSize() - action.getPosWithInSection(),
                        )
                    }
                    cardAdapter?.cardItems?.let { clearPizzasFrom(it, action.getPosWithInSection()) }
                    onPizzaRemoved(pizzaItem)
                    updatePizzaCount(menuItemKey(pizzaItem), false)
                    updateShimmerForCards()
                }
            }
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    /**
     * Opens the cart screen on top; this activity stays open.
     */
    fun openCart() {
        try {
            setScreenName()
            val cartIntent = Intent(this, NextGenCartActivity::class.java)
            startActivity(cartIntent)
        } catch (ex: Exception) {
            AppLogger.logError(TAG, exception = ex)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Adds the filled cards to the cart before opening it.
            R.id.btn_go_to_cart -> {
                cardAdapter?.let { viewModel.addPizzasToCart(this, it.cardItems) }
                openCart()
            }
            R.id.iv_back -> {
                try {
                    setScreenName()
                    cardAdapter?.cardItems?.let {
                        // ===== EDV: track preselected card =======
                        EdvEventManager.getInstance().trackCustomizedPizza(this, it, false)
                    }
                } catch (ex: Exception) {
                    AppLogger.logError(TAG, exception = ex)
                }
                handleBackAction()
            }
        }
    }

    // ===== EDV: Goback from the screen =======
    private fun handleBackAction() {
        // With every slot filled the dialog decides the exit; otherwise the screen closes at once.
        // If anything throws here the screen still closes.
        try {
            if (allPizzasSelected()) {
                showOfferAddedDialog()
            } else {
                finish()
            }
        } catch (ex: Exception) {
            finish()
            AppLogger.logError(TAG, exception = ex)
        }
    }

    override fun onResume() {
        super.onResume()
        // Config is fetched again and a screen view tracked on every resume, including the return
        // from the cart or customization.
        resetApiController()
        EdvEventManager.getInstance().trackScreenView(this)
    }
}
