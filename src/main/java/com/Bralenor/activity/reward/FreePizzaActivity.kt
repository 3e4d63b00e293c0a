/*
 * Shows a reward's free pizzas, lets the user search them, and tracks how many free pizzas are
 * already in the cart against the number allowed. On each resume it requests the free menu through
 * FreePizzaViewModel and rebuilds the cart strip from CartORM. The menu arrives through LiveData
 * observed in observeMenu, which stores menuItems and creates freeMenuAdapter. Adapter callbacks
 * for added, removed or recounted items all lead back to refreshCart, which recounts free items
 * and switches between the partial, all-added and none-added layouts. Search filters the stored
 * menuItems without reloading, and the toolbar restyles as the search view opens and closes.
 */
package com.Bralenor.activity.reward

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.adapters.potp.FreePizzaAdapter
import com.Bralenor.adapters.profile.FreePizzaAdapter as FreePizzaCartAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.databinding.FreeMenuBinding
import com.Bralenor.models.BaseToppingMapResponse
import com.Bralenor.models.GenericOffersMoodel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.cart.CartItemModel
import com.Bralenor.nextGenCart.NextGenCartActivity
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.viewModel.ToppingMapSelectionViewModel
import com.Bralenor.viewModel.reward.FreePizzaViewModel
import com.bralenor.srilanka.R
import com.google.gson.JsonObject
import com.dravato.androidnetworking.constants.ApiStatusCode
import java.util.Locale

/**
 * Acts as the listener for both adapters, so menu additions and cart count changes land back here
 * and redraw the cart summary.
 */
class FreePizzaActivity : BaseActivity(), FreePizzaAdapter.ItemListListener, FreePizzaCartAdapter.ItemCountListener {
    private lateinit var binding: FreeMenuBinding
    private lateinit var freeMenuAdapter: FreePizzaAdapter
    private lateinit var freePizzaCartAdapter: FreePizzaCartAdapter
    /**
     * Reset from maxFreePizzas at the start of every refreshCart, so it is only as current as
     * maxFreePizzas at that moment.
     */
    private var requiredPizzaCount = 0

    private lateinit var layoutManager: LinearLayoutManager


    /**
     * Cleared together with the selection fields in onResume when the user returns from the cart
     * screen.
     */
    private var sizeIndexMap: HashMap<String, Int>? = null
    private var toppingIndexMap: HashMap<String, Int>? = null
    /**
     * Filled by the first saveSelectedItem call; while it is non-null, later selections go to
     * freeItemCopy instead.
     */
    private var selectedMenuItem: MenuItemModel? = null
    private var freeItemCopy: MenuItemModel? = null
    /**
     * Set only when selectedMenuItem is first filled.
     */
    private var lastSelectedTimeMillis: Long = 0
    /**
     * The last full list from the server, kept so that search can filter it locally.
     */
    private var menuItems: ArrayList<MenuItemModel>? = null
    /**
     * Read from MyApplication.cartItemCount at the end of onCreate and used as the allowed number
     * of free pizzas.
     */
    private var maxFreePizzas = 0

    private val viewModel: FreePizzaViewModel by viewModels()

    /**
     * A snackbar appears only for an internet status whose flag is false. Other status codes are
     * ignored. The menu observer is registered from here, so the menu only shows once this has
     * run.
     */
    private fun observeApiStatus() {
        viewModel.apiStatus.observe(this) { apiStatus ->
            if (apiStatus.code === ApiStatusCode.INTERNET) {
                if (!apiStatus.status) {
                    DialogUtil.showSnackbar(resources.getString(R.string.no_internet), this)
                }
            }
        }
        observeMenu()
    }

    /**
     * Only SUCCESS updates the screen. Other statuses leave the shimmer and the current list as
     * they are.
     */
    private fun observeMenu() {
        viewModel.freeMenuLiveData.observe(this) { listResource ->
            when (listResource.status) {
                ResourceStatus.SUCCESS -> {

                    binding.shimmerLayout.visibility = View.GONE
                    binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    // The adapter and menuItems come from the same response, so freeMenuAdapter is
                    // initialised whenever menuItems is non-null, which filterMenu relies on.
                    val adapter = FreePizzaAdapter(this, listResource.data!!.data, this)
                    freeMenuAdapter = adapter
                    menuItems = listResource.data!!.data

                    binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    binding.recyclerView.adapter = freeMenuAdapter
                }
                else -> {}
            }
        }
    }

    /**
     * Reads from this activity's own launching intent and copies the milestone offer onto the
     * outgoing mIntent. Nothing is added when the extra is absent or is null.
     */
    private fun addMilestoneOfferExtra(mIntent: Intent) {
        if (intent != null && intent.hasExtra("INTENT_DATA_MILESTONE_OFFER")) {
            val offerData = intent.getSerializableExtra("INTENT_DATA_MILESTONE_OFFER") as GenericOffersMoodel.MileStoneOfferDetail?
            offerData?.let {
                mIntent.putExtra("INTENT_DATA_MILESTONE_OFFER", it)
            }
        }
    }

    /**
     * Must run before any other use of binding, since it creates the binding and sets it as the
     * content view.
     */
    private fun bindViews() {
        binding = FreeMenuBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)


        binding.tvGotoCart.setOnClickListener {
            // Collapses the search before leaving, so the search view is not left expanded.
            binding.searchView.onActionViewCollapsed()
            binding.searchView.isIconified = true
            val intent = Intent(this@FreePizzaActivity, NextGenCartActivity::class.java)
            addMilestoneOfferExtra(intent)
            startActivity(intent)
        }
        binding.tvAddMoreItem.setOnClickListener {
            // The control group opens the menu screen directly. Others reopen the home screen with
            // NAV_TO_MENU, and FLAG_ACTIVITY_CLEAR_TOP drops any activities stacked above an
            // existing home instance.
            if (UtilKt.isControlGroup()) {
                startActivity(Intent(this, NextGenMenuActivity::class.java))
            } else {
                val intent = NextGenHomeActivity.createIntent(this@FreePizzaActivity)
                intent.putExtra("NAV_TO_MENU", true)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
    }

    /**
     * Expects text already lowercased and trimmed, as onQueryTextChange passes it. Each name is
     * lowercased and trimmed, then matched by substring, so "marg" matches "Margherita". An empty
     * query matches every item. Nothing happens before the menu has loaded.
     */
    private fun filterMenu(text: String) {
        val newList = ArrayList<MenuItemModel>()
        if (menuItems != null) {
            for (menuItemModel in menuItems!!) {
                val name = menuItemModel.name
                if (name.lowercase(Locale.getDefault()).trim().contains(text)) {
                    newList.add(menuItemModel)
                }
            }
            if (newList.isEmpty()) {
                newList.clear()
                // Picks between the empty-cart view and the free-pizza cart strip by whether the
                // application's freeCrustQuantities is empty.
                if (MyApplication.getInstance().freeCrustQuantities.size == 0) {
                    binding.emptyCartView.setVisibility(View.VISIBLE);
                    binding.rvFreePizzaCart.setVisibility(View.GONE);
                } else {
                    binding.rvFreePizzaCart.setVisibility(View.VISIBLE);
                    binding.emptyCartView.setVisibility(View.GONE);
                }
                binding.recyclerView.setVisibility(View.GONE)
                binding.emptyCartView.setVisibility(View.VISIBLE)
                binding.menuHeader.setVisibility(View.GONE)
                binding.noResultImage.setVisibility(View.VISIBLE)
                binding.noResultTitle.setVisibility(View.VISIBLE)
                binding.noResultMessage.setVisibility(View.VISIBLE)
                binding.contentContainer.setBackgroundColor(resources.getColor(R.color.colorWhite))
                binding.searchContainer.setVisibility(View.VISIBLE)
                // With no match, the adapter gets an empty list and the no-result image, title and
                // message appear on a white background.
                freeMenuAdapter.setFilteredItems(newList)
            } else {
                binding.menuHeader.setVisibility(View.VISIBLE)
                if (MyApplication.getInstance().freeCrustQuantities.size == 0) {
                    binding.emptyCartView.setVisibility(View.VISIBLE);
                    binding.rvFreePizzaCart.setVisibility(View.GONE);
                } else {
                    binding.rvFreePizzaCart.setVisibility(View.VISIBLE);
                    binding.emptyCartView.setVisibility(View.GONE);
                }
                binding.recyclerView.setVisibility(View.VISIBLE)
                binding.noResultTitle.setVisibility(View.GONE)
                binding.noResultImage.setVisibility(View.GONE)
                binding.noResultMessage.setVisibility(View.GONE)
                binding.searchContainer.setVisibility(View.VISIBLE)
                binding.contentContainer.setBackgroundColor(resources.getColor(R.color.grey_bg_light))
                // With matches, the no-result views are hidden and the grey background and menu
                // header return.
                freeMenuAdapter.setFilteredItems(newList)
            }
        }
    }

    /**
     * The loyalty card code and user id go both in the JSON body and in the params map, and the
     * store id is put in place of {storeId} in the URL. Each preference falls back to the default
     * passed when unset. The result comes back through freeMenuLiveData.
     */
    private fun fetchFreeMenu() {
        val headers = HashMap<String, String>()
        headers["authToken"] = PrefUtil.getString2(this, "auth_token", "")
        headers["api_key"] = Constants.API_VALUE
        headers["mobile"] = PrefUtil.getString2(this, "pref_user_mobile", "")
        val json = JsonObject()
        try {
            json.addProperty("loyaltyCardCode", PrefUtil.getString2(this, "pref_loyality_card_code", ""))
            json.addProperty("userId", PrefUtil.getString2(this, "user_id", ""))
        } catch (e: Exception) {
            DominosLog.logError("FreePizzaActivity", e.message)
        }
        val params = HashMap<String, String>()
        params["loyaltyCardCode"] = PrefUtil.getString2(this, "pref_loyality_card_code", "")
        params["userId"] = PrefUtil.getString2(this, "user_id", "")
        val url = Constants.REQUEST_POTP_FREE_MENU_URL.replace("{storeId}", PrefUtil.getString2(this, "pref_store_id", ""))
        viewModel.getFreeMenu(url, headers, json, params)
    }

    /**
     * Sends the same screen name to two analytics channels, with the previous screen from
     * MyApplication as context. Failures are only logged.
     */
    private fun trackScreenView() {
        try {
            JFlEvents.getInstance().screenViewEvents
                .setScreenName("FREE PIZZA list screen")
                .sendEvent()

            AnalyticsTracker.postScreenViewWithCustomisation(
                this,
                "FREE PIZZA list screen",
                MyApplication.getInstance().lastScreenName
            )
        } catch (e: Exception) {
            DominosLog.logError("FreePizzaActivity", e.message)
        }
    }

    /**
     * Rebuilds the free-pizza summary from the stored cart. Only items with a non-null freeCrustId
     * count. Each one's quantity is looked up by a checksum key, built with the freeItem suffix
     * when potpFreeItem is set. An item is added once per unit, so a quantity of 3 gives three
     * entries in the strip.
     */
    fun refreshCart() {
        // When onCreate calls this, maxFreePizzas is still 0 because it is assigned afterwards.
        // Later calls see the value read in onCreate.
        requiredPizzaCount = maxFreePizzas
        val items: ArrayList<CartItemModel> = CartORM.loadCartItems(this)
        val freeItems = java.util.ArrayList<CartItemModel>()
        var totalPizzaInCart = 0
        // Counts an item's quantity as 0 when reading it fails
        var itemQty = 0
        for (cartItemModel in items) {
            val model = cartItemModel.menuItemModel
            if (model.freeCrustId != null) {
                // Reset for every item, so a failed lookup counts as 0 rather than reusing the
                // previous item's quantity.
                itemQty = 0
                try {
                    val qty: String =
                        if (model.potpFreeItem) {
                            CartORM.getQtyByChecksum(
                                this,
                                Util.buildItemKey(model, "freeItem")
                            )
                        } else {
                            CartORM.getQtyByChecksum(
                                this,
                                Util.buildItemKey(model, "")
                            )
                        }
                    // A quantity string that is not an integer throws here and is caught below.
                    itemQty = qty.toInt()
                } catch (e: Exception) {
                    DominosLog.logError("FreePizzaActivity", e.message)
                }
                totalPizzaInCart += itemQty
                for (i in 0 until itemQty) {
                    freeItems.add(cartItemModel)
                }
            }
        }
        // Partially added, all added, or none added yet
        if (totalPizzaInCart < requiredPizzaCount && totalPizzaInCart != 0) {
            binding.tvFreePizzaCount.text =
                totalPizzaInCart.toString() + "/" + requiredPizzaCount + " Free Pizza Added"
            binding.rvFreePizzaCart.setVisibility(View.VISIBLE)
            binding.availablePizzaLayout.setVisibility(View.GONE)
            binding.allAddedHeader.setVisibility(View.GONE)
            binding.allAddedMessage.setVisibility(View.GONE)
            binding.tvPizzaAvailable.setVisibility(View.GONE)
            binding.goToCartLayout.setVisibility(View.VISIBLE)
        } else if (totalPizzaInCart == requiredPizzaCount) {
            binding.tvFreePizzaCount.text =
                totalPizzaInCart.toString() + "/" + requiredPizzaCount + " Free Pizza Added"
            binding.allAddedHeader.setVisibility(View.VISIBLE)
            binding.allAddedMessage.setVisibility(View.VISIBLE)
            // Once the count is reached, the search is collapsed and the available-pizza panel is
            // replaced by the all-added messages.
            binding.searchView.onActionViewCollapsed()
            binding.searchView.setIconified(true)
            binding.rvFreePizzaCart.setVisibility(View.VISIBLE)
            binding.availablePizzaLayout.setVisibility(View.GONE)
            binding.tvPizzaAvailable.setVisibility(View.GONE)
            binding.goToCartLayout.setVisibility(View.VISIBLE)
            window.statusBarColor =
                resources.getColor(R.color.trans_statusbar_color)
        } else {
            // The available label joins maxFreePizzas with a string resource, for example 2 gives
            // "2 " followed by that text.
            binding.tvFreePizzaCount.text = getString(R.string.add_free_pizzas)
            binding.tvPizzaAvailable.text = maxFreePizzas.toString() + " " + getString(R.string._1_pizza_available)
            binding.tvPizzaAvailable.visibility = View.VISIBLE
            binding.availablePizzaLayout.visibility = View.VISIBLE
            binding.rvFreePizzaCart.visibility = View.GONE
            binding.allAddedHeader.visibility = View.GONE
            binding.allAddedMessage.visibility = View.GONE
            binding.goToCartLayout.visibility = View.GONE
            binding.emptyCartView.setVisibility(View.VISIBLE)
            window.statusBarColor =
                resources.getColor(R.color.colorPrimaryDark)
        }
        // A new cart adapter is created on each refresh instead of updating the old one, so the
        // strip always matches the list just built.
        freePizzaCartAdapter = FreePizzaCartAdapter(this, freeItems, this)
        binding.rvFreePizzaCart.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        binding.rvFreePizzaCart.setAdapter(freePizzaCartAdapter)
        freePizzaCartAdapter.notifyDataSetChanged()
    }

    /**
     * The first call fills selectedMenuItem field by field, marks it as a free item and stamps the
     * selection time. Later calls, while selectedMenuItem is set, fill freeItemCopy with the same
     * fields. Both copies take the loyalty card code from preferences.
     */
    fun saveSelectedItem(menuItem: MenuItemModel) {
        if (selectedMenuItem == null) {
            selectedMenuItem = MenuItemModel()
            selectedMenuItem!!.id = menuItem.id
            selectedMenuItem!!.code = menuItem.code
            selectedMenuItem!!.addToppings = menuItem.addToppings
            selectedMenuItem!!.replaceToppings = menuItem.replaceToppings
            selectedMenuItem!!.isExtraCheeseAdded = menuItem.isExtraCheeseAdded
            selectedMenuItem!!.isCustomizable = menuItem.isCustomizable
            selectedMenuItem!!.crust = menuItem.crust
            selectedMenuItem!!.defaultToppings = menuItem.defaultToppings
            selectedMenuItem!!.selectedSizeId = menuItem.selectedSizeId
            selectedMenuItem!!.selectedCrustId = menuItem.selectedCrustId
            selectedMenuItem!!.default_crust = menuItem.default_crust
            selectedMenuItem!!.defaultPrice = menuItem.defaultPrice
            selectedMenuItem!!.deleteToppings = menuItem.deleteToppings
            selectedMenuItem!!.isChecked = menuItem.isChecked
            selectedMenuItem!!.itemId = menuItem.itemId
            selectedMenuItem!!.qty = menuItem.qty
            selectedMenuItem!!.totalSizes = menuItem.totalSizes
            selectedMenuItem!!.totalToppings = menuItem.totalToppings
            selectedMenuItem!!.totalToppingsid = menuItem.totalToppingsid
            selectedMenuItem!!.name = menuItem.name
            selectedMenuItem!!.image = menuItem.image
            selectedMenuItem!!.discount = menuItem.discount
            selectedMenuItem!!.dealId = menuItem.dealId
            selectedMenuItem!!.freeCrustId = menuItem.freeCrustId
            selectedMenuItem!!.freeSizeId = menuItem.freeSizeId
            // Forced to true regardless of the source item, which makes refreshCart build its
            // checksum with the freeItem suffix.
            selectedMenuItem!!.potpFreeItem = true

            selectedMenuItem!!.loyaltyCardCode =
                PrefUtil.getString2(this, "pref_loyality_card_code", "")
            lastSelectedTimeMillis = System.currentTimeMillis()
        } else {
            freeItemCopy = MenuItemModel()
            freeItemCopy!!.id = menuItem.id
            freeItemCopy!!.code = menuItem.code
            freeItemCopy!!.addToppings = menuItem.addToppings
            freeItemCopy!!.replaceToppings = menuItem.replaceToppings
            freeItemCopy!!.isExtraCheeseAdded = menuItem.isExtraCheeseAdded
            freeItemCopy!!.isCustomizable = menuItem.isCustomizable
            freeItemCopy!!.crust = menuItem.crust
            freeItemCopy!!.defaultToppings = menuItem.defaultToppings
            freeItemCopy!!.selectedSizeId = menuItem.selectedSizeId
            freeItemCopy!!.selectedCrustId = menuItem.selectedCrustId
            freeItemCopy!!.default_crust = menuItem.default_crust
            freeItemCopy!!.defaultPrice = menuItem.defaultPrice
            freeItemCopy!!.deleteToppings = menuItem.deleteToppings
            freeItemCopy!!.isChecked = menuItem.isChecked
            freeItemCopy!!.itemId = menuItem.itemId
            freeItemCopy!!.qty = menuItem.qty
            freeItemCopy!!.totalSizes = menuItem.totalSizes
            freeItemCopy!!.totalToppings = menuItem.totalToppings
            freeItemCopy!!.totalToppingsid = menuItem.totalToppingsid
            freeItemCopy!!.name = menuItem.name
            freeItemCopy!!.image = menuItem.image
            freeItemCopy!!.discount = menuItem.discount
            freeItemCopy!!.dealId = menuItem.dealId
            freeItemCopy!!.potpFreeItem = true
            freeItemCopy!!.freeSizeId = menuItem.freeSizeId
            freeItemCopy!!.freeCrustId = menuItem.freeCrustId

            // In this branch the card code is written to selectedMenuItem, not to freeItemCopy.
            selectedMenuItem!!.loyaltyCardCode =
                PrefUtil.getString2(this, "pref_loyality_card_code", "")
        }
    }

    /**
     * Recomputes the summary from the stored cart, then redraws the cart strip's current adapter.
     */
    override fun onItemRemoved() {
        refreshAdapters(CartORM.loadCartItems(this).size)
        freePizzaCartAdapter.notifyDataSetChanged()
    }

    /**
     * Stores any non-null topping map response in the application-wide toppingMap for other
     * screens to read. Null responses leave the stored map as it is.
     */
    fun loadToppingMap() {
        val viewModel = ViewModelProviders.of(this)[ToppingMapSelectionViewModel::class.java]
        try {
            val items = viewModel.getToppingMap(true)
            items.observe(this) { response: BaseToppingMapResponse? ->
                if (response != null) {
                    try {
                        MyApplication.getInstance().toppingMap = response
                    } catch (e: Exception) {
                        DominosLog.logError("FreePizzaActivity", e.message)
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("FreePizzaActivity", e.message)
        }
    }

    /**
     * Any count change in the cart strip triggers a full recount from the stored cart.
     */
    override fun onCountChanged(finalCount: Int) {
        refreshAdapters(finalCount)
    }

    /**
     * Runs from the search view's close listener. It shows the up button, hides the search back
     * icon, and gives the toolbar a primary-colour background with a title and a wrap-content
     * search view at the end.
     */
    fun setSearchToolbarStyle() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar!!.setHomeButtonEnabled(true)
        binding.ivSearchBack.setVisibility(View.GONE)
        binding.toolbar
            .context.setTheme(R.style.ToolbarBlackStyle)
        val p = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
        p.gravity = Gravity.END
        binding.toolbar.title = "Add Free pizzas"
        binding.toolbar.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding.searchView.layoutParams = p
        binding.searchContainer.visibility = View.VISIBLE
    }

    /**
     * Runs when the search icon is clicked. It hides the up button, shows a back icon that
     * collapses the search, clears the title, turns the toolbar white and lets the search view
     * fill it.
     */
    fun resetToolbarStyle() {
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
        supportActionBar!!.setHomeButtonEnabled(false)
        binding.ivSearchBack.setVisibility(View.VISIBLE)
        binding.ivSearchBack.setOnClickListener { binding.searchView.setIconified(true) }
        if (MyApplication.getInstance().freeCrustQuantities.size == 0) {
            binding.emptyCartView.setVisibility(View.VISIBLE);
            binding.rvFreePizzaCart.setVisibility(View.GONE);
        } else {
            binding.rvFreePizzaCart.setVisibility(View.VISIBLE);
            binding.emptyCartView.setVisibility(View.GONE);
        }
        binding.toolbar.context.setTheme(R.style.ToolbarStyle)
        val p = Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT)
        p.gravity = Gravity.END
        binding.toolbar.title = ""
        binding.toolbar.setBackgroundColor(resources.getColor(R.color.colorWhite))
        binding.searchView.layoutParams = p
        binding.searchContainer.visibility = View.VISIBLE
    }

    override fun onFreeItemAdded() {
        refreshCart()
    }

    /**
     * finalCount only triggers the refresh; the counts come from refreshCart reading the stored
     * cart. The menu adapter is redrawn only once the menu has loaded.
     */
    fun refreshAdapters(finalCount: Int) {
        refreshCart()
        if (::freeMenuAdapter.isInitialized) {
            freeMenuAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Records the home screen as the last screen before leaving, which trackScreenView reads as
     * context on later screens.
     */
    override fun onBackPressed() {
        MyApplication.getInstance().lastScreenName = "Home Screen"
        super.onBackPressed()
    }

    /**
     * The order matters: views and toolbar first, then observers before any data arrives, then the
     * first cart summary, and only then maxFreePizzas.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViews()
        setSupportActionBar(binding.toolbar)
        setUpToolBar(binding.toolbar)
        binding.toolbar.setTitle(resources.getString(R.string.text_free_pizza_menu))
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLayoutManager(layoutManager)
        loadToppingMap()
        observeApiStatus()
        showOfferAppliedDialog()
        refreshCart()
        maxFreePizzas = MyApplication.getInstance().cartItemCount
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu is inflated. This hook only wires the search view, taking its close button to
        // show it only while the query has text.
        val closeButton =
            binding.searchView
                .findViewById<View>(com.facebook.R.id.search_close_btn) as ImageView
        binding.searchView.setOnSearchClickListener {
            closeButton.visibility = View.GONE
            resetToolbarStyle()
        }
        // Returning false lets SearchView carry out its normal close after the toolbar is
        // restyled.
        binding.searchView.setOnCloseListener {
            closeButton.visibility = View.GONE
            setSearchToolbarStyle()
            false
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if (newText.trim().isEmpty()) closeButton.visibility = View.GONE else closeButton.visibility = View.VISIBLE
                // The query is lowercased and trimmed here because filterMenu compares it against
                // names treated the same way.
                filterMenu(newText.lowercase(Locale.getDefault()).trim())
                return false
            }
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After going back, super is still called and its result returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every resume requests the menu again and recounts the cart, so changes made on other screens
     * show up. Returning from the cart screen, matched case-insensitively, also clears the
     * selection copies and index maps, so the next selection starts fresh.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (::freeMenuAdapter.isInitialized) {
                freeMenuAdapter.notifyDataSetChanged()
            }
            trackScreenView()
        } catch (e: Exception) {
            DominosLog.logError("FreePizzaActivity", e.message)
        }
        fetchFreeMenu()
        refreshCart()
        if ("Cart Screen".equals(MyApplication.getInstance().lastScreenName, ignoreCase = true)) {
            freeItemCopy = null
            selectedMenuItem = null
            sizeIndexMap = null
            toppingIndexMap = null
        }
    }
}
