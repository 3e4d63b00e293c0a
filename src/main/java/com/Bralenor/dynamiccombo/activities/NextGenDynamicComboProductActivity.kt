/*
 * Shows a screen where the user picks one product for a combo group. It reads the combo context
 * from the launching intent and cached definition lists from preferences, then asks the view model
 * for the group's products. The view model's loader, error and products LiveData drive the
 * shimmer, the error message and the list setup. The product lists report taps through
 * handleAction, tagged "BEST_SELLER" or "MENU", and each selection path sets the chosen id on one
 * adapter and clears the other. Choosing or customising a product saves the selection, then after
 * a delay sets a result and finishes.
 */
package com.Bralenor.dynamiccombo.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.customization.NextGenCustomizationActivity
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.NextGenDynamicComboProductBinding
import com.Bralenor.dynamiccombo.adapter.ComboProductAdapter
import com.Bralenor.dynamiccombo.adapter.FilterAdapter
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ComboSelectedData
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.dynamiccombo.viewmodel.NextGenDynamicComboBuilderViewModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.FilterTypeResponse
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.SpaceItemDecoration
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.VerticalSpacingDecoration
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.gson.reflect.TypeToken

/**
 * Implements View.OnClickListener so that setupToolbar can register this activity as the handler
 * for the close, done and coach-mark cross buttons.
 */
class NextGenDynamicComboProductActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set on every onResume and passed to the menu-load analytics calls; it stays null until the
     * first onResume.
     */
    private var resumeTime: Long? = null
    /**
     * Built only by setupMenuList and stays null when no menu list is created, so every use goes
     * through a safe call.
     */
    private var menuAdapter: ComboProductAdapter? = null
    private var comboDefinition: ComboDefinition? = null
    private var productData: MenuItemModel? = null
    private var moduleProps: ModuleProps? = null
    private var groupName: String? = null
    /**
     * Filled from the intent with a default of 1; the toolbar shows this value minus one.
     */
    private var totalOptions: Int? = null
    /**
     * Chosen in readIntentExtras from the combo metadata; it decides between the single list with
     * filters and the bestseller-plus-menu layout.
     */
    private var isEDVCombo: Boolean = false
    /**
     * Built only by setupBestSellerList, so it stays null for EDV combos, which never create a
     * bestseller list.
     */
    private var bestSellerAdapter: ComboProductAdapter? = null
    /**
     * Starts empty; readIntentExtras replaces it and the other three lists below with values
     * parsed from preferences.
     */
    private var productDefinitions: ArrayList<ProductDefinition> = arrayListOf()
    private var addOnGroupDefinitions: ArrayList<AddOnGroupDefinition> = arrayListOf()
    private var addOns: ArrayList<Addon> = arrayListOf()
    private var attributes: ArrayList<Attribute> = arrayListOf()

    /**
     * Inflated on first access, which happens in setContentView inside onCreate.
     */
    private val binding by lazy {
        NextGenDynamicComboProductBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Scoped to this activity by viewModels(), so it lives as long as the activity.
     */
    private val viewModel: NextGenDynamicComboBuilderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableEnterExitAnimation()
        setContentView(binding.root)
        overridePendingTransitionEnter()
        // Extras must be read before setupToolbar, because the toolbar title and the product
        // request both use these fields.
        readIntentExtras()
        // Observers are attached before setupToolbar calls requestComboData, so loader, error and
        // product updates from that request are delivered.
        observeViewModel()
        setupToolbar()
        // Stores the screen label on the application singleton; onResume writes it again so it is
        // restored when the user returns here.
        MyApplication.getInstance().selectedOutletName = "nextgen combo selection screen"
        ComboAnalytics.trackScreenView()
    }

    override fun onResume() {
        super.onResume()
        // Reset on each resume, so menu-load timing is measured from the latest resume.
        resumeTime = System.currentTimeMillis()
        MyApplication.getInstance().selectedOutletName = "nextgen combo selection screen"
        changeHomeStatusBar()
    }

    /**
     * True shows the shimmer and hides the data layout; false stops the shimmer and shows the data
     * again.
     */
    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) showShimmer() else hideShimmer()
    }

    private fun showShimmer() {
        val viewUtils = ViewUtils
        viewUtils.showView(binding.shimmerLayout)
        binding.shimmerLayout.startShimmerAnimation()
        viewUtils.hide(binding.dataLayout)
    }

    private fun hideShimmer() {
        binding.shimmerLayout.stopShimmerAnimation()
        val viewUtils = ViewUtils
        viewUtils.hide(binding.shimmerLayout)
        viewUtils.showView(binding.dataLayout)
    }

    /**
     * On error the shimmer is removed, the message is shown (empty if null), and a failed load is
     * reported with status 0 and no product lists.
     */
    private val errorObserver = Observer<String> { error ->
        hideShimmer()
        Util.showErrorMessage(this, error.orEmpty(), "")
        ComboAnalytics.trackMenuLoad(0, resumeTime, null)
    }

    /**
     * Splits the loaded products across the lists and finds the cheapest one, which the adapters
     * get as a reference product when no launching product was passed.
     */
    private val menuItemsObserver = Observer<ArrayList<MenuItemModel>> { products ->
        val viewUtils = ViewUtils

        // Pizzas are priced with getTotalPrice and other items with defaultPrice, and a missing
        // price counts as 0.0. The running minimum is kept in maxPrice and starts from the first
        // item. It is replaced only by a strictly lower price, so ties keep the earlier item. For
        // example, prices 5.0, 3.0, 3.0 pick the second item.
        var lowestPricePizza: MenuItemModel? = null
        var maxPrice = 0.0

        // An empty list leaves lowestPricePizza null and the loop below does nothing.
        if (products.isNotEmpty()) {
            maxPrice = if (products[0].isItemPizza) {
                products[0].getTotalPrice(products[0])?.toDouble() ?: 0.0
            } else {
                products[0].defaultPrice?.toDouble() ?: 0.0
            }
            lowestPricePizza = products[0]
        }

        // Loop through the products to find the one with the lowest price
        products.forEach { item ->
            val price = if (item.isItemPizza) {
                item.getTotalPrice(item)?.toDouble() ?: 0.0
            } else {
                item.defaultPrice?.toDouble() ?: 0.0
            }

            if (maxPrice > price) {
                maxPrice = if (item.isItemPizza) {
                    item.getTotalPrice(item)?.toDouble() ?: 0.0
                } else {
                    item.defaultPrice?.toDouble() ?: 0.0
                }
                lowestPricePizza = item
            }
        }

       // EDV layout: the bestseller section is hidden and all products go into the menu list,
       // together with the filter row.
       if (isEDVCombo){

            viewUtils.hide(binding.llBestseller)
            viewUtils.hide(binding.tvTitle1)
            viewUtils.hide(binding.rvBestseller)
            viewUtils.showView(binding.llMoreMenu)
            viewUtils.hide(binding.tvTitle2)
            viewUtils.showView(binding.rvMenu)
            viewUtils.showView(binding.rvFilters)
            viewUtils.hide(binding.viewMargin)

            setupMenuList(
                binding.rvMenu,
                products,
                true,
                resources.getString(R.string.more_from_the_menu),
                lowestPricePizza
            )

            setupFilterList()

        }else{
            // One to three products all go into the bestseller list and the menu section is
            // hidden. An empty list falls through to the else branch.
            if (products.isNotEmpty() && products.size <= 3) {
                viewUtils.hide(binding.llMoreMenu)
                viewUtils.hide(binding.tvTitle2)
                viewUtils.hide(binding.rvMenu)

                setupBestSellerList(
                    binding.rvBestseller,
                    products,
                    false,
                    resources.getString(R.string.todays_bestseller),
                    lowestPricePizza
                )
            } else {
                viewUtils.showView(binding.llMoreMenu)
                viewUtils.showView(binding.tvTitle2)
                viewUtils.showView(binding.rvMenu)

                // For five products, the first three go to the bestseller list and takeLast(2)
                // puts the remaining two in the menu list. With no products, the bestseller list
                // gets an empty list and no menu list is built.
                val firstThreeItems = ArrayList(products.take(3))
                setupBestSellerList(
                    binding.rvBestseller,
                    firstThreeItems,
                    false,
                    resources.getString(R.string.todays_bestseller),
                    lowestPricePizza
                )
                if (products.size >3){
                    val remainingItems = ArrayList(products.takeLast(products.size - 3))
                    setupMenuList(
                        binding.rvMenu,
                        remainingItems,
                        false,
                        resources.getString(R.string.more_from_the_menu),
                        lowestPricePizza
                    )
                }
                //bestseller and more menu data
            }

            viewUtils.showView(binding.llBestseller)
            viewUtils.showView(binding.tvTitle1)
            viewUtils.showView(binding.rvBestseller)
            viewUtils.hide(binding.rvFilters)
            viewUtils.showView(binding.viewMargin)
        }

        // Gathers the current items of both adapters, with a null entry for an adapter that was
        // never built, and reports a successful load with status 1.
        val products = ArrayList<ArrayList<MenuItemModel>?>().apply {
            add(bestSellerAdapter?.getItems())
            add(menuAdapter?.getItems())
        }
        ComboAnalytics.trackMenuLoad(1, resumeTime, products)
    }

    /**
     * The LiveData observers are tied to this activity's lifecycle, so callbacks arrive only while
     * it is started and are removed on destroy.
     */
    private fun observeViewModel() {
        viewModel.getLoaderLiveData().observe(this, loadingObserver)

        viewModel.getErrorLiveData().observe(this, errorObserver)

        viewModel.getProductsLiveData().observe(this, menuItemsObserver)
    }

    /**
     * Reads the combo context from the intent, then parses the four cached definition lists from
     * their preference JSON with Gson. A TypeToken supplies the generic list type that Gson needs.
     */
    private fun readIntentExtras() {
        intent.run {
            comboDefinition = getParcelableExtra("EXTRA_COMBO_DEFINITION")
            productData = getSerializableExtra("EXTRA_MENU_PRODUCT_DATA") as MenuItemModel?
            if (hasExtra("EXTRA_MODULE_PROPS")) {
                moduleProps = getParcelableExtra<ModuleProps>("EXTRA_MODULE_PROPS")
            }
            groupName = getStringExtra("EXTRA_GROUP_NAME") as String?
            totalOptions = getIntExtra("EXTRA_TOTAL_OPTIONS", 1)
        }

        // These cached lists are passed unchanged to fetchProductsList in requestComboData.
        val addOnGroupDefStr = DominosPreferences.getInstance().getString(
            "pref_dynamic_combo_add_on_group_definition", null
        )
        addOnGroupDefinitions = UtilKt.getGson().fromJson(
            addOnGroupDefStr,
            object : TypeToken<ArrayList<AddOnGroupDefinition?>?>() {}.getType())

        val addOnStr = DominosPreferences.getInstance().getString(
            "pref_dynamic_combo_add_on", null
        )
        addOns = UtilKt.getGson().fromJson(
            addOnStr,
            object : TypeToken<ArrayList<Addon?>?>() {}.getType())

        val attributesStr = DominosPreferences.getInstance().getString(
            "pref_dynamic_combo_attributes", null
        )
        attributes = UtilKt.getGson().fromJson(
            attributesStr,
            object : TypeToken<ArrayList<Attribute?>?>() {}.getType())

        val productDefStr = DominosPreferences.getInstance().getString(
            "pref_dynamic_combo_product_definition", null
        )
        productDefinitions = UtilKt.getGson().fromJson(
            productDefStr,
            object : TypeToken<ArrayList<ProductDefinition?>?>() {}.getType())

        // The result is true only when the metadata's isEDVCombo values exist, are non-empty and
        // the first one equals "YES" in any case. For example, ["yes", "NO"] gives true, while an
        // empty or null list gives false.
        val isEDVListData = comboDefinition?.metadataMap?.isEDVCombo?.values?.toList()
        isEDVCombo = isEDVListData != null && isEDVListData.isNotEmpty() && isEDVListData[0].equals(
            "YES", ignoreCase = true
        )
    }

    /**
     * A missing group name or parent product id is sent as an empty string. The results come back
     * through the observers attached in observeViewModel.
     */
    private fun requestComboData() {
        viewModel.fetchProductsList(
            groupName = groupName.orEmpty(),
            parentSkuId = productData?.id.orEmpty(),
            comboDefinition = comboDefinition,
            productDefinitionArrayList = productDefinitions,
            addOnGroupDefinitionArrayList = addOnGroupDefinitions,
            addOnArrayList = addOns,
            attributeArrayList = attributes
        )
    }

    /**
     * Casts the menu list's adapter. It is reached only from applyFilters, and the filter row that
     * triggers it is created only on the EDV path, after setupMenuList has set that adapter.
     */
    private fun getMenuAdapter() = binding.rvMenu.adapter as ComboProductAdapter

    /**
     * The title is picked in order. A product with a selected size gives the "select a pizza" text
     * with that size. Otherwise a group name is used with everything except letters and spaces
     * removed, so "Pizza #1 (Veg)" becomes "Pizza Veg". If neither applies, a generic prompt is
     * shown.
     */
    private fun setupToolbar() = with(binding) {
        setSupportActionBar(toolbarLayout.toolbar)
        toolbarLayout.tvTitle.text =
            when {
                productData?.selectedSizeId.isNotBlankString() -> {
                    val size = productData?.getSelectedSizeName(productData?.selectedSizeId)
                    resources.getString(R.string.select_a_pizza, size)
                }

                groupName != null -> {
                    val name = groupName?.replace("[^A-Za-z ]".toRegex(), "")
                    resources.getString(R.string.select_combo_group_name, name)
                }

                else -> {
                    resources.getString(R.string.select_option_no_astric)
                }
            }

        // Shows the number of remaining options: totalOptions of 3 shows "2", and a missing value
        // counts as 1, which shows "0".
        toolbarLayout.tvOptions.text =
            resources.getString(R.string.plus_options, ((totalOptions ?: 1) - 1).toString())
        Util.setClickListeners(this@NextGenDynamicComboProductActivity, toolbarLayout.ivClose, btnDone, ivCross)
        // Called at the end of toolbar setup, so onCreate starts the product load through this
        // call.
        requestComboData()
    }

    /**
     * The item key is recorded before launching and compared after the customisation returns. On
     * RESULT_OK the product is rebuilt, placed at its position in the list that raised the action
     * and marked selected. Then, after a configurable delay, the selection is saved and the
     * activity finishes with a result. Any exception thrown while doing this is caught and
     * ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun launchCustomization(
        intent: Intent,
        menuItem: MenuItemModel,
        comboItemPosition: Int,
        type: String,
    ) = try {
        val initialKey = Util.buildItemKey(menuItem, null)
        activityLauncher.launch(intent) {
            if (it.resultCode == RESULT_OK) {
                it.data?.getBooleanExtra("IS_ITEM_UPDATE", false)

                var updatedProduct = if (menuItem.isItemPizza) {

                    // When no default crust is set, the current crust and size become the
                    // defaults; the size is also filled separately if it is still empty.
                    if (StringUtils.isEmpty(menuItem.defaultselectedCrustId)) {
                        menuItem.defaultselectedCrustId = menuItem.selectedCrustId
                        menuItem.defaultselectedSizeId = menuItem.selectedSizeId
                    }
                    if (StringUtils.isEmpty(menuItem.defaultselectedSizeId))
                        menuItem.defaultselectedSizeId = menuItem.selectedSizeId

                    val updatedProduct =
                        CustomizedMenuItemORM.fillCustomizedDetails(
                            MyApplication.getInstance(), menuItem,false
                        )

                    updatedProduct
                } else {
                    menuItem
                }

                updatedProduct.defaultselectedCrustId = updatedProduct.defaultselectedCrustId
                updatedProduct.defaultselectedSizeId = updatedProduct.defaultselectedSizeId

                // For a customizable product, the topping-change description is added to
                // SpannableCache, and the value returned by addSpannable is stored in
                // toppingInfoCount.
                if (updatedProduct.isCustomizable) {
                    val (spannableStringBuilder, _) = UtilKt.describeToppingChanges(
                        updatedProduct,
                        MyApplication.getInstance()
                    )
                    updatedProduct.toppingInfoCount =
                        SpannableCache.addSpannable(spannableStringBuilder)
                }

                // A position of -1 means the product has no slot in the list, so the lists are
                // left as they are. The empty type used by filter actions updates the menu list
                // like "MENU" does.
                if(type == "BEST_SELLER"){
                    if (comboItemPosition != -1) {
                        bestSellerAdapter?.getItems()?.set(comboItemPosition, updatedProduct)
                        bestSellerAdapter?.setSelectedProductId(updatedProduct.id)
                        menuAdapter?.setSelectedProductId(null)
                    bestSellerAdapter?.notifyDataSetChanged()
                        menuAdapter?.notifyDataSetChanged()
                    }
                }else if (type == "MENU") {
                    if (comboItemPosition != -1) {
                        menuAdapter?.getItems()?.set(comboItemPosition, updatedProduct)
                    menuAdapter?.setSelectedProductId(updatedProduct.id)
                        bestSellerAdapter?.setSelectedProductId(null)
                    menuAdapter?.notifyDataSetChanged()
                        bestSellerAdapter?.notifyDataSetChanged()
                }
                } else if (comboItemPosition != -1) {
                    menuAdapter?.getItems()?.set(comboItemPosition, updatedProduct)
                    menuAdapter?.setSelectedProductId(updatedProduct.id)
                    menuAdapter?.notifyDataSetChanged()

                    bestSellerAdapter?.setSelectedProductId(null)
                    bestSellerAdapter?.notifyDataSetChanged()
                }

                // The finish delay comes from the cached config's comboProductScreenTime, or 1000
                // ms when the config or that field is missing.
                val brandResponse =
                    Util.getCachedConfigResponse(MyApplication.getInstance())

                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // Save selected combo data
                    val comboSelectedData = ComboSelectedData(
                        updatedProduct.id,
                        updatedProduct.comboId,
                        updatedProduct.dynamicComboGroupId,
                        true,
                        updatedProduct.selectedSizeId,
                        updatedProduct.selectedCrustId,
                        updatedProduct.defaultselectedCrustId
                    )
                    UtilKt.saveComboSelectedData(updatedProduct.id, comboSelectedData)

                    setCurrentScreenName()
                    // If customisation changed the item key, the result carries
                    // EXTRA_HIGHLIGHT_ROW set to true; otherwise it is a plain RESULT_OK.
                    val isProductUpdated = initialKey != Util.buildItemKey(updatedProduct,null)
                    if (isProductUpdated) {
                        val setResultIntent = Intent().apply {
                            putExtra("EXTRA_HIGHLIGHT_ROW", true)
                        }
                        setResult(RESULT_OK, setResultIntent)
                    } else
                        setResult(RESULT_OK)
                    finish()
                }, brandResponse?.comboProductScreenTime?.toLong() ?: 1000)
            }
        }
        // Records the screen name right after launching; the delayed block records it again just
        // before finishing.
        setCurrentScreenName()
    } catch (_: Exception) {
    }

    /**
     * Handles the three action kinds coming from the product and filter adapters; any other action
     * is ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun handleAction(action: ComboAction, type: String) {
        when (action) {
            is ComboAction.ActionNavToCustomisation -> {
                // Actions without a product do nothing. A non-customizable product also returns
                // here, without opening customisation.
                val newProduct = action.data ?: return
                if (newProduct.isCustomizable) {
                    val title = moduleProps?.title.orEmpty()
                    val comboId = comboDefinition?.skuId.orEmpty()

                    val intent = NextGenCustomizationActivity.create(
                        this,
                        newProduct,
                        newProduct.isPizzaCustomized,
                        "",
                        "",
                        -1,
                        title,
                        "Combo",
                        "",
                        "",
                        action.lowestPricePizza,
                        comboId
                    )
                    launchCustomization(intent, newProduct, action.position, type)
                }
                return
            }

            is ComboAction.ActionSelect -> {
                // The tapped list gets the selected id and the other list is cleared, so only one
                // row is shown as selected across both lists.
                if (type == "BEST_SELLER"){
                    bestSellerAdapter?.setSelectedProductId(action.data?.id)
                    menuAdapter?.setSelectedProductId(null)
                    bestSellerAdapter?.notifyDataSetChanged()
                    menuAdapter?.notifyDataSetChanged()
                }else if (type == "MENU") {
                    menuAdapter?.setSelectedProductId(action.data?.id)
                    bestSellerAdapter?.setSelectedProductId(null)
                    menuAdapter?.notifyDataSetChanged()
                bestSellerAdapter?.notifyDataSetChanged()
                } else {
                    menuAdapter?.setSelectedProductId(action.data?.id)
                    menuAdapter?.notifyDataSetChanged()
                bestSellerAdapter?.setSelectedProductId(null)
                bestSellerAdapter?.notifyDataSetChanged()
                }

                // Saves the selection under the product id; each field is null if the action has
                // no data.
                val comboSelectedData = ComboSelectedData(
                    action.data?.id,
                    action.data?.comboId,
                    action.data?.dynamicComboGroupId,
                    true,
                    action.data?.selectedSizeId,
                    action.data?.selectedCrustId,
                    action.data?.defaultselectedCrustId
                )

                UtilKt.saveComboSelectedData(action.data?.id, comboSelectedData)

                val handler = Handler(Looper.getMainLooper())
                // After a fixed 1000 ms, the chosen product's key is compared with the launching
                // product's key; a difference adds EXTRA_HIGHLIGHT_ROW to the result.
                handler.postDelayed({
                    setCurrentScreenName()
                    val isProductUpdated =
                        Util.buildItemKey(productData,null) != Util.buildItemKey(action.data,null)
                    if (isProductUpdated) {
                        val setResultIntent = Intent().apply {
                            putExtra("EXTRA_HIGHLIGHT_ROW", true)
                        }
                        setResult(RESULT_OK, setResultIntent)
                    } else setResult(RESULT_OK)
                    finish()
                }, 1000)
                return
            }

            is ComboAction.ActionFilter -> {
                // Filter actions only refresh the menu list and leave the current selection as it
                // is.
                applyFilters(
                    action.filters
                )
                return
            }

            else -> return
        }
    }

    /**
     * Creates a new adapter on each call. It receives the launching product's id and data, the
     * section title, the module title, the "BEST_SELLER" tag and a reference product: the
     * launching product, or the cheapest one when none was passed. Its actions are sent to
     * handleAction with the same tag.
     */
    private fun setupBestSellerList(
        recyclerView: RecyclerView,
        products: ArrayList<MenuItemModel>,
        isEDVCombo: Boolean,
        subSection: String,
        lowestPricePizza: MenuItemModel?,
    ) {
        recyclerView.setHasFixedSize(true)
        bestSellerAdapter = ComboProductAdapter(
            productData?.id,
            this,
            recyclerView,
            productData,
            subSection,
            moduleProps?.title,
            "BEST_SELLER",
            productData ?: lowestPricePizza
        ) { handleAction(it, "BEST_SELLER") }

        recyclerView.layoutManager =
            LinearLayoutManager(MyApplication.getInstance(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = bestSellerAdapter

        recyclerView.addItemDecoration(VerticalSpacingDecoration(12))
        bestSellerAdapter?.updateItems(products, isEDVCombo)
    }

    /**
     * Same setup as setupBestSellerList but for the menu list; its actions are tagged "MENU", and
     * the later filter results are shown in this adapter.
     */
    private fun setupMenuList(
        recyclerView: RecyclerView,
        products: ArrayList<MenuItemModel>,
        isEDVCombo: Boolean,
        subSection: String,
        lowestPricePizza: MenuItemModel?,
    ) {
        recyclerView.setHasFixedSize(true)
        menuAdapter = ComboProductAdapter(
            productData?.id,
            this,
            recyclerView,
            productData,
            subSection,
            moduleProps?.title,
            "MENU",
            productData ?: lowestPricePizza
        ) { handleAction(it, "MENU") }

        recyclerView.layoutManager =
            LinearLayoutManager(MyApplication.getInstance(), RecyclerView.VERTICAL, false)
        recyclerView.adapter = menuAdapter

        recyclerView.addItemDecoration(VerticalSpacingDecoration(12))
        menuAdapter?.updateItems(products, isEDVCombo)
    }

    /**
     * Handles the buttons registered in setupToolbar.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Reports a "cross tap" with position "-1" and closes the screen without setting a
            // result here.
            R.id.iv_close -> {
                ComboAnalytics.trackItemSelection(
                    "cross tap",
                    productData,
                    null,
                    null,
                    moduleProps?.title,
                    "-1"
                )
                finishAfterTransition()
            }

            R.id.btnDone -> {
                // Both coach-mark buttons hide the overlay, save the "fourth" coach-mark state as
                // true and report step 4 along with the button that was used.
                ViewUtils.hide(binding.coachMarkLayout)

                UtilKt.saveComboCoachMarkState("fourth", true)
                ComboAnalytics.trackCoachmarkShown("done", 4)
            }

            R.id.ivCross -> {
                ViewUtils.hide(binding.coachMarkLayout)

                UtilKt.saveComboCoachMarkState("fourth", true)
                ComboAnalytics.trackCoachmarkShown("cross", 4)
            }
        }
    }

    /**
     * The filter adapter's actions go to handleAction with an empty tag.
     */
    private fun setupFilterList() {
        binding.rvFilters.setHasFixedSize(true)
        val adapter =
            FilterAdapter(
                this,
                { handleAction(it, "") },
                "nextgen combo product screen"
            )

        binding.rvFilters.adapter = adapter
        val rv = binding.rvFilters
        // The spacing decoration and horizontal layout manager are added only when the list has no
        // decoration yet, so repeated calls do not stack spacing.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(
                SpaceItemDecoration(
                    rv.context.resources.getDimensionPixelSize(R.dimen.margin7),
                    true,
                    null
                )
            )
            rv.layoutManager =
                LinearLayoutManager(
                    MyApplication.getInstance(),
                    RecyclerView.HORIZONTAL,
                    false
                )
            rv.adapter = adapter
        }
        // Starts the filter row with the view model's filter options, using the arguments 0 and
        // "1".
        adapter.updateFilters(viewModel.getFilterOptions(), 0, "1")
    }

    /**
     * Clears the view model's selectedItems and refills it with filterMenuItems' result, so
     * selectedItems always holds the list currently shown in the menu adapter.
     */
    private fun applyFilters(filterProductsList: List<FilterTypeResponse>) {
        viewModel.selectedItems.clear()
        val filteredItems =
            viewModel.filterMenuItems(filterProductsList)
        viewModel.selectedItems.addAll(filteredItems)
        getMenuAdapter().updateItems(viewModel.selectedItems, isEDVCombo)
    }

    /**
     * Writes the screen label into selectedAddressId on the application singleton.
     */
    private fun setCurrentScreenName() {
        MyApplication.getInstance().selectedAddressId = "nextgen combo selection screen"
    }

    /**
     * Every finish, including the delayed ones after a selection, plays the slide-down exit
     * animation.
     */
    override fun finish() {
        overridePendingTransitionExit()
        super.finish()
    }

    /**
     * Back always returns RESULT_OK with no extras, so going back never asks the caller to
     * highlight a row.
     */
    override fun onBackPressed() {
        MyApplication.getInstance().selectedAddressId = "nextgen combo selection screen"
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        /**
         * Builds the launch intent with the same keys that readIntentExtras reads. The product is
         * read back with getSerializableExtra. moduleProps is cast to Parcelable to pick that
         * putExtra overload, and it is left out when null.
         */
        fun createIntent(
            activity: BaseActivity,
            comboDefinition: ComboDefinition?,
            productData: MenuItemModel?,
            moduleProps: ModuleProps?,
            groupName: String?,
            totalOptions: Int,
        ): Intent {
            val intent = Intent(activity, NextGenDynamicComboProductActivity::class.java)
            intent.putExtra("EXTRA_COMBO_DEFINITION", comboDefinition)
            intent.putExtra("EXTRA_MENU_PRODUCT_DATA", productData)
            if (moduleProps != null)
                intent.putExtra("EXTRA_MODULE_PROPS", moduleProps as Parcelable)
            intent.putExtra("EXTRA_GROUP_NAME", groupName)
            intent.putExtra("EXTRA_TOTAL_OPTIONS", totalOptions)
            return intent
        }
    }

    /**
     * Entering slides this screen up over an unmoving previous screen; the exit animation below
     * does the reverse.
     */
    override fun overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_up, R.anim.no_animation)
    }

    override fun overridePendingTransitionExit() {
        overridePendingTransition(R.anim.no_animation, R.anim.slide_down)
    }
}
