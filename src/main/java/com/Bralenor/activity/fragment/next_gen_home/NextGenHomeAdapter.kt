/*
 * Renders the home and menu screen as one RecyclerView of mixed modules, where each HomeViewModule
 * carries an integer viewType code, a module payload and optional moduleProps. onCreateViewHolder
 * turns each code into a view holder with its inflated binding and the shared click listeners.
 * onBindViewHolder casts the payload at that position to the type its code expects and hands it
 * over. The adapter also keeps state that outlives single binds: cross-sell items and the selected
 * item for product rows, the props for the reward module, and the scroll position of the
 * post-order carousel. Position-based helpers find live holders through recyclerView and fall back
 * to notifyItemChanged when that row is not laid out.
 */
package com.Bralenor.activity.fragment.next_gen_home

import android.annotation.SuppressLint
import android.app.Activity
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.activity.fragment.next_gen_home.modules.CheesyRewardViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.DotTwentyMinVH
import com.Bralenor.activity.fragment.next_gen_home.modules.FiltersViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.InfoVH
import com.Bralenor.activity.fragment.next_gen_home.modules.LocationBarViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.OrderTypeViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.PopularSearchViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.PotpBannerViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.MilestoneOffersViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.LoyaltyOfferViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.banner.BannerViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.CategoryTitleViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.edv_banner.TrackOrderBannerViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.ProductViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.HorizontalProductsViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.PromoBannerViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.product.Top10ProductsViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.reorder.ReorderViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.category.CategoryViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.bpg.BpgModuleViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.BpgHeaderViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.collections.CollectionsViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.inhouse_feedback.InHouseFeedbackViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.inhouse_feedback.FeedbackWidgetViewHolder
import com.Bralenor.activity.fragment.next_gen_home.modules.festive_offers_banner.FestiveOffersViewHolder
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.databinding.CollectionsLayoutBinding
import com.Bralenor.databinding.CurrentLocationModuleVhRowBinding
import com.Bralenor.databinding.DynamicComboHomePageBinding
import com.Bralenor.databinding.DynamicComboItemBinding
import com.Bralenor.databinding.FilterRecyclerviewUiBinding
import com.Bralenor.databinding.HomeCategoryTitleBinding
import com.Bralenor.databinding.HomeOrderTypeBinding
import com.Bralenor.databinding.ItemBannerUiBinding
import com.Bralenor.databinding.ItemBpgBinding
import com.Bralenor.databinding.ItemCsatWidgetBinding
import com.Bralenor.databinding.ItemHomeAddressBarBinding
import com.Bralenor.databinding.ItemHomeCategoryBinding
import com.Bralenor.databinding.ItemHomeReorderBinding
import com.Bralenor.databinding.ItemHomeSearchBinding
import com.Bralenor.databinding.ItemLoyalty2xBinding
import com.Bralenor.databinding.ItemTopProductBinding
import com.Bralenor.databinding.LoginLayoutUiBinding
import com.Bralenor.databinding.MenuBpgHeaderUiBinding
import com.Bralenor.databinding.MilestoneOfferRecyclerBinding
import com.Bralenor.databinding.NgPostOrderWidgetBinding
import com.Bralenor.databinding.NpsWidgetBinding
import com.Bralenor.databinding.OrderStatusBannerBinding
import com.Bralenor.databinding.PaymentOfferRecyclerviewBinding
import com.Bralenor.databinding.PotpBannerNextGenBinding
import com.Bralenor.databinding.ProductBigSmallBinding
import com.Bralenor.databinding.ProductsModuleBinding
import com.Bralenor.databinding.SgOneClickWidgetBinding
import com.Bralenor.databinding.StoreMessageModuleVhRowBinding
import com.Bralenor.databinding.TwentyMinDeliveryBinding
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.viewholder.ComboViewHolder
import com.Bralenor.dynamiccombo.viewholder.DynamicComboViewHolder
import com.Bralenor.models.BpgHeaderData
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.BannerData
import com.Bralenor.models.next_gen_home.BpgData
import com.Bralenor.models.next_gen_home.CategoryData
import com.Bralenor.models.next_gen_home.CategoryTitleData
import com.Bralenor.models.next_gen_home.CheesyRewardData
import com.Bralenor.models.next_gen_home.CollectionsData
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.next_gen_home.DynamicComboProductsData
import com.Bralenor.models.next_gen_home.FeedbackwidgetData
import com.Bralenor.models.next_gen_home.FiltersData
import com.Bralenor.models.next_gen_home.HomeInfoApiAdapterData
import com.Bralenor.models.next_gen_home.HomeViewModule
import com.Bralenor.models.next_gen_home.HorizontalProductsData
import com.Bralenor.models.next_gen_home.LoyaltyOfferData
import com.Bralenor.models.next_gen_home.MilestoneOffersData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.OrderStatusData
import com.Bralenor.models.next_gen_home.PaymentOffersData
import com.Bralenor.models.next_gen_home.QuickOrderData
import com.Bralenor.models.next_gen_home.SgOneClickWidgetData
import com.Bralenor.models.next_gen_home.Top10ProductsData
import com.Bralenor.models.next_gen_home.TwentyMinDeliveryData
import com.Bralenor.nextGenPostOrderTracking.data.NextGenPostOrderWidgetData
import com.Bralenor.nextGenPostOrderTracking.presentation.widget.NgPostOrderWidgetViewHolder
import com.Bralenor.sgoneclick.presentation.widget.SgOneClickWidgetViewHolder
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.stickyheader.StickyHeaderAdapter

/**
 * Adapter over homeInfoApiAdapterData.moduleItems that also pins rows flagged isSticky as headers.
 * clickListener reaches almost every holder, comboClickListener only the combo holders (132, 133),
 * and eventStream only the collections and BPG holders (134, 137). context must be a
 * NextGenMenuActivity whenever a 136 module is present, because onCreateViewHolder casts it to
 * that type. categoryTitleImageUrl is the same for every category title row.
 */
class NextGenHomeAdapter(
    private val context: Activity,
    private val recyclerView: RecyclerView,
    private var homeInfoApiAdapterData: HomeInfoApiAdapterData,
    private val currentScreenName: String,
    private val categoryTitleImageUrl: String? = null,
    private val eventStream: ((HomePageAction) -> Unit)? = null,
    private val clickListener: ((HomePageAction) -> Unit),
    private val comboClickListener: ((ComboAction) -> Unit),

    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter, StickyHeaderAdapter.StickyHeaderCallback {

    /**
     * Returns the index of the first category-title module (code 115) whose categoryId equals cId.
     * If nothing matches it returns 0, which looks the same as a match at the first row.
     */
    fun findCategoryPosition(cId: String): Int{
        homeInfoApiAdapterData.moduleItems.forEachIndexed { index, homeViewModule ->
            var id = ""
            // Only 115 modules are read, and their payload is assumed to be CategoryTitleData; a
            // null categoryId leaves id empty.
            if (homeViewModule.viewType == 115) {
                (homeViewModule.module as CategoryTitleData).categoryId?.let{ id = it }
            }
            // This return leaves findCategoryPosition itself, not just the lambda, so the scan
            // stops at the first match.
            if (id == cId) return index
        }
        return 0
    }

    /**
     * Returns the reference the adapter holds, so changes made through it show up in the list only
     * after a notify call.
     */
    fun getHomeData(): HomeInfoApiAdapterData {
        return homeInfoApiAdapterData
    }

    private val logTag: String = "NextGenHomeAdapter"
    /**
     * Set through setModuleProps and read only when binding the 101 reward module.
     */
    private var moduleProps: ModuleProps? = null
    /**
     * Replaced every time a 107 holder is created, so it refers to the most recently created
     * milestone holder.
     */
    private var milestoneOffersHolder: MilestoneOffersViewHolder? = null

    /**
     * Milestone holders get lambdas that read this field when they fire, not when the holder is
     * built, so a listener set later still gets events; while it is null the timer events are
     * dropped.
     */
    private var onCountdownTimerAdded: ((CountDownTimer) -> Unit)? = null
    fun setOnCountdownTimerAdded(onCountdownTimerAdded: (CountDownTimer) -> Unit) {
        this.onCountdownTimerAdded = onCountdownTimerAdded
    }
    /**
     * Counterpart of onCountdownTimerAdded, forwarded through a lambda in the same way.
     */
    private var onCountdownTimerRemoved: ((CountDownTimer) -> Unit)? = null
    fun setOnCountdownTimerRemoved(onCountdownTimerRemoved: (CountDownTimer) -> Unit) {
        this.onCountdownTimerRemoved = onCountdownTimerRemoved
    }

    /**
     * Written by updateCrossSell together with the cross-sell list.
     */
    private var crossSellProductPos = -1
    /**
     * Passed as-is to every product (105) bind; stays null until updateCrossSell supplies data.
     */
    private var crossSellItems: List<MenuItemModel>? = null
    /**
     * Starts as "-1" and "" until updateCrossSell or updateSelectedItem set them; every 105 bind
     * gets the same pair.
     */
    private var selectedItemId: String = "-1"
    private var selectedItemTitle: String = ""

    override fun getItemCount() = homeInfoApiAdapterData.moduleItems.size

    /**
     * The module's own code doubles as the RecyclerView view type, so onCreateViewHolder and
     * onBindViewHolder must handle the same codes.
     */
    override fun getItemViewType(position: Int) = homeInfoApiAdapterData.moduleItems[position].viewType

    /**
     * Rebinds every row; used when stored positions may no longer match.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAll() = notifyDataSetChanged()

    /**
     * Sends one change notification per given position, in the order given.
     */
    fun notifyItemsChanged(vararg positions: Int) = positions.forEach { notifyItemChanged(it) }

    /**
     * Removes the module from the shared list and updates the view; -1 is treated as "nothing to
     * remove".
     */
    fun removeItem(position: Int) {
        if (position != -1) {
            // The list must be changed before notifying, because RecyclerView reads getItemCount
            // straight after notifyItemRemoved.
            homeInfoApiAdapterData.moduleItems.removeAt(position)
            notifyItemRemoved(position)
            // Many holders receive position as a bind argument, so the full refresh rebinds the
            // rows after the removed one with their new positions.
            refreshAll()
        }
    }

    /**
     * Restarts the animation of the top-10 products module when its holder is on screen.
     */
    fun refreshTop10Products() {
        try{
            // The position used is the module's own modulePos, not its index in moduleItems, and
            // it is -1 when no 125 module exists. A failed cast of the result to Top10ProductsViewHolder
            // is caught and only logged.
            val modulePos = homeInfoApiAdapterData.moduleItems.find { it.viewType == 125 }?.modulePos ?: -1
            if (modulePos != -1) {
                (recyclerView.findViewHolderForAdapterPosition(modulePos) as Top10ProductsViewHolder).startAnimation()
            }
        } catch (ex: Exception) {
            DominosLog.logError(logTag, ex.message)
        }
    }

    // Moves the position back once for every earlier module that has nothing to show
    fun adjustForHiddenModules(actualLocation: Int): Int {
        var location = actualLocation
        try {
            // Only modules at indices strictly below actualLocation are counted; the module at
            // actualLocation and later ones never change the result.
            homeInfoApiAdapterData.moduleItems.forEachIndexed { index: Int, homeViewModule: HomeViewModule ->
                if (index < actualLocation) {
                    // Each listed code has its own "empty" test. Codes not listed here are never
                    // treated as hidden.
                    when (homeViewModule.viewType) {
                        106 -> {
                            val model = (homeViewModule.module) as CheesyRewardData
                            if (model.potpEnrollResponse == null) location--
                        }
                        109 -> {
                            val moduleData = homeViewModule.module as OrderStatusData
                            if (moduleData.trackOrderResponse == null) location--
                        }
                        114 -> {
                            // For 114 the payload itself being null counts as hidden, matching the
                            // 114 bind, which passes the payload without a cast.
                            if (homeViewModule.module == null) location--
                        }
                        107 -> {
                            val model = (homeViewModule.module) as MilestoneOffersData
                            if (model.milestoneOffers.isNullOrEmpty()) location--
                        }
                        121 -> {
                            val model = (homeViewModule.module) as QuickOrderData
                            if (model.reorderItems == null) location--
                        }
                        125 -> {
                            val model = (homeViewModule.module) as Top10ProductsData
                            if (model.menuItems == null) location--
                        }
                        131 -> {
                            val model = (homeViewModule.module) as TwentyMinDeliveryData
                            if (model.moduleProps==null) location--
                        }
                        137 -> {
                            val model = (homeViewModule.module) as BpgData
                            if (model.moduleProps==null) location--
                        }
                    }
                }
            }

        } catch (ex: Exception) {
            DominosLog.logError(logTag, ex.message)
        }
        return location
    }

    /**
     * When the product row is on screen, only the one cross-sell entry inside its nested list is
     * redrawn, so the product itself is not rebound. Otherwise the whole parent row is notified
     * and picks up the change at its next bind.
     */
    fun notifyCrossSellChanged(parentPos: Int, crossSellPos: Int) {
        val vh = recyclerView.findViewHolderForAdapterPosition(parentPos)
        if (vh is ProductViewHolder) {
            // If the nested list has no adapter nothing is redrawn, but the method still returns
            // without a parent notify.
            vh.binding.layoutCrossSell.rvCrossSell.adapter?.notifyItemChanged(crossSellPos)
            return
        }
        notifyItemChanged(parentPos)
    }

    /**
     * Sticky headers come from each module's isSticky flag; the position must lie inside
     * moduleItems.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return homeInfoApiAdapterData.moduleItems[position].isSticky
    }

    /**
     * Only swaps the data reference; the caller must notify (for example with refreshAll) before
     * the list shows the new data.
     */
    fun setHomeData(homeData: HomeInfoApiAdapterData) {
        this.homeInfoApiAdapterData = homeData
    }

    /**
     * Every branch casts both the holder and the payload to the types its code expects. A mismatch
     * throws ClassCastException, and nothing here catches it. Codes without a branch fall to else
     * and are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            101 -> {
                (holder as CheesyRewardViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as CheesyRewardData, moduleProps)
            }
            // The cast to ArrayList<DataItem> only checks the list type; generics are erased, so
            // element types are checked only when the holder uses them.
            102 -> {
                (holder as OrderTypeViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as ArrayList<DataItem>, homeInfoApiAdapterData.moduleItems[position].moduleProps, position)
            }
            // The category holder also gets the whole module list, so it can read the modules
            // around it.
            103 -> {
                (holder as CategoryViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as CategoryData, homeInfoApiAdapterData.moduleItems, position)
            }
            104->{
                (holder as PopularSearchViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as ModuleProps?, position)
            }
            105 -> {
                // With the menu theme on, a product directly above a category title is bound with the flag set
                if (DominosPreferences.getInstance().getBoolean("menu_theme", false)) {
                    // Looks at the next row's code; the size check stops the last row from reading
                    // past the end. Example: product at 4 and a category title at 5 gives
                    // isAboveCategoryTitle = true.
                    if (position + 1 < homeInfoApiAdapterData.moduleItems.size && getItemViewType(position + 1) == 115) {
                        (holder as ProductViewHolder).bindProduct(position, (homeInfoApiAdapterData.moduleItems[position].module) as MenuItemModel, crossSellItems, selectedItemId, homeInfoApiAdapterData.moduleItems[position].moduleProps, selectedItemTitle = selectedItemTitle, isAboveCategoryTitle = true)
                    } else {
                        (holder as ProductViewHolder).bindProduct(position, (homeInfoApiAdapterData.moduleItems[position].module) as MenuItemModel, crossSellItems, selectedItemId, homeInfoApiAdapterData.moduleItems[position].moduleProps, selectedItemTitle = selectedItemTitle)
                    }
                } else
                (holder as ProductViewHolder).bindProduct(position, (homeInfoApiAdapterData.moduleItems[position].module) as MenuItemModel, crossSellItems, selectedItemId, homeInfoApiAdapterData.moduleItems[position].moduleProps, selectedItemTitle = selectedItemTitle)
            }
            106 -> {
                (holder as PotpBannerViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as CheesyRewardData, position)
            }
            107 -> {
                (holder as MilestoneOffersViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as MilestoneOffersData, position)
            }
            108 -> {
                (holder as BannerViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as BannerData, homeInfoApiAdapterData.moduleItems, position)
            }
            109 -> {
                (holder as TrackOrderBannerViewHolder).bind(context, (homeInfoApiAdapterData.moduleItems[position].module) as OrderStatusData, position)
            }
            110 -> {
                (holder as HorizontalProductsViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as HorizontalProductsData, position)
            }
            111 -> {
                (holder as FiltersViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as FiltersData, position)
            }
            // Only moduleProps is used here; the 112 payload is not read.
            112 -> {
                (holder as PromoBannerViewHolder).bind(homeInfoApiAdapterData.moduleItems[position].moduleProps)
            }
            // The location bar binds no module data.
            113 -> {
                (holder as LocationBarViewHolder).show()
            }
            114 -> {
                (holder as InfoVH).bind(homeInfoApiAdapterData.moduleItems[position].module)
            }
            115 -> {
                (holder as CategoryTitleViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as CategoryTitleData, categoryTitleImageUrl)
            }
            119 -> {
                (holder as PaymentOffersViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as PaymentOffersData, position)
            }
            // This cast allows null, so a module without a payload reaches the holder as null.
            // Codes 125, 132, 133 and 137 do the same.
            121 -> {
                (holder as ReorderViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as QuickOrderData?, position)
            }
            122 -> {
                (holder as InHouseFeedbackViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as FeedbackwidgetData)
            }
            123 -> {
                (holder as FeedbackWidgetViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as FeedbackwidgetData)
            }
            125 -> {
                (holder as Top10ProductsViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as Top10ProductsData?, position)
            }
            127 -> {
                (holder as LoyaltyOfferViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as LoyaltyOfferData)
            }
            128 -> {
                (holder as FestiveOffersViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as BannerData, homeInfoApiAdapterData.moduleItems, position)
            }
            129 -> {
                (holder as SgOneClickWidgetViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as SgOneClickWidgetData)
            }
            // Only the moduleProps inside the TwentyMinDeliveryData are passed, not the whole
            // payload.
            131 -> {
                (holder as DotTwentyMinVH).bind(((homeInfoApiAdapterData.moduleItems[position].module) as TwentyMinDeliveryData).moduleProps, position)
            }
            132->{
                 (holder as DynamicComboViewHolder).bind( (homeInfoApiAdapterData.moduleItems[position].module) as DynamicComboProductsData?, position)
            }
            // Besides the combo and its props, the holder gets a fixed -1, a fixed screen label,
            // the position as text and the module title, or "" when there is none.
            133->{
                (holder as ComboViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as ComboDefinition?,
                    (homeInfoApiAdapterData.moduleItems[position].moduleProps),
                    position,
                    -1,
                    "nextgen home screen",
                    position.toString(),
                    homeInfoApiAdapterData.moduleItems[position].moduleProps?.title ?: ""
                )
            }
            134->{
                (holder as CollectionsViewHolder).bind((homeInfoApiAdapterData.moduleItems[position].module) as CollectionsData)
            }
            // After binding, the carousel scrolls back to the saved first visible item, and the
            // indicator is moved to match.
            135->{
                (holder as NgPostOrderWidgetViewHolder).apply {
                     bind((homeInfoApiAdapterData.moduleItems[position].module) as NextGenPostOrderWidgetData)
                    val manager = binding.rvPostOrderWidgets.layoutManager as LinearLayoutManager
                    manager.scrollToPositionWithOffset(firstVisiblePosition,0)
                    binding.indicator.setSelectedIndex(firstVisiblePosition)
                    // Removing before adding keeps the one shared listener registered only once,
                    // even when this holder is bound again.
                    binding.rvPostOrderWidgets.removeOnScrollListener(postOrderScrollListener)
                    binding.rvPostOrderWidgets.addOnScrollListener(postOrderScrollListener)

                }

            }
            136->{
                (holder as BpgHeaderViewHolder).bind(( homeInfoApiAdapterData.moduleItems[position].module) as BpgHeaderData)
            }
            137->{
                (holder as BpgModuleViewHolder).bind(homeInfoApiAdapterData.moduleItems[position].module as BpgData?, position)
            }

            else -> {

            }
        }
    }

   /**
    * One adapter-wide value shared by every post-order widget row. The scroll listener and
    * onViewRecycled keep it current, so the carousel comes back where it was after a rebind or
    * recycle.
    */
   private var firstVisiblePosition = 0
    /**
     * One listener instance, so it can be found and removed before it is added again in the 135
     * bind.
     */
    private val postOrderScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { firstVisiblePosition = it.findFirstVisibleItemPosition() }
        }
    }
    /**
     * Builds a holder for the given code. Each binding is inflated against parent without
     * attaching it, because RecyclerView attaches item views itself. Unknown codes get a
     * PromoBannerViewHolder with the login layout, the same as 112, but onBindViewHolder leaves
     * them unbound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            101 -> {
                CheesyRewardViewHolder(clickListener, ItemHomeAddressBarBinding.inflate(layoutInflater, parent, false))
            }
            102 -> {
                OrderTypeViewHolder(clickListener, HomeOrderTypeBinding.inflate(layoutInflater, parent, false))
            }
            103 -> {
                CategoryViewHolder(clickListener, ItemHomeCategoryBinding.inflate(layoutInflater, parent, false))
            }
            104->{
                PopularSearchViewHolder(clickListener, ItemHomeSearchBinding.inflate(layoutInflater, parent, false))
            }
            105 -> {
                // Product rows also get the activity and currentScreenName.
                ProductViewHolder(context, clickListener, ProductBigSmallBinding.inflate(layoutInflater, parent, false), this.currentScreenName)
            }
            106 -> {
                PotpBannerViewHolder(clickListener, PotpBannerNextGenBinding.inflate(layoutInflater, parent, false))
            }
            107 -> {
                // The timer callbacks go through the adapter's fields, so listeners set after this
                // holder exists still get the events.
                milestoneOffersHolder = MilestoneOffersViewHolder(clickListener, MilestoneOfferRecyclerBinding.inflate(layoutInflater, parent, false), { onCountdownTimerAdded?.invoke(it) }, { onCountdownTimerRemoved?.invoke(it) })
                milestoneOffersHolder!!
            }
            108 -> {
                BannerViewHolder(clickListener, ItemBannerUiBinding.inflate(layoutInflater, parent, false))
            }
            109 -> {
                TrackOrderBannerViewHolder(clickListener, OrderStatusBannerBinding.inflate(layoutInflater, parent, false))
            }
            110 -> {
                HorizontalProductsViewHolder(context, clickListener, ProductsModuleBinding.inflate(layoutInflater, parent, false))
            }
            111 -> {
                FiltersViewHolder(context, clickListener, this.currentScreenName, FilterRecyclerviewUiBinding.inflate(layoutInflater, parent, false))
            }
            112 -> {
                PromoBannerViewHolder(clickListener, LoginLayoutUiBinding.inflate(layoutInflater, parent, false))
            }
            113 -> {
                LocationBarViewHolder(clickListener, CurrentLocationModuleVhRowBinding.inflate(layoutInflater, parent, false))
            }
            114 -> {
                InfoVH(clickListener, StoreMessageModuleVhRowBinding.inflate(layoutInflater, parent, false))
            }
            115 -> {
                CategoryTitleViewHolder(clickListener, HomeCategoryTitleBinding.inflate(layoutInflater, parent, false))
            }
            119 -> {
                PaymentOffersViewHolder(clickListener, PaymentOfferRecyclerviewBinding.inflate(layoutInflater, parent, false))
            }
            121->{
                ReorderViewHolder(context, clickListener, ItemHomeReorderBinding.inflate(layoutInflater, parent, false))
            }
            122 -> {
                InHouseFeedbackViewHolder(clickListener, ItemCsatWidgetBinding.inflate(layoutInflater, parent, false))
            }
            123 -> {
                FeedbackWidgetViewHolder(clickListener, NpsWidgetBinding.inflate(layoutInflater, parent, false))
            }
            125 -> {
                Top10ProductsViewHolder(context, clickListener, ItemTopProductBinding.inflate(layoutInflater, parent, false))
            }
            127 -> {
                LoyaltyOfferViewHolder(clickListener, ItemLoyalty2xBinding.inflate(layoutInflater, parent, false))
            }
            128 -> {
                // Festive offers reuse the banner binding but use their own holder type.
                FestiveOffersViewHolder(clickListener, ItemBannerUiBinding.inflate(layoutInflater, parent, false))
            }
            129 -> {
                SgOneClickWidgetViewHolder(context, clickListener, SgOneClickWidgetBinding.inflate(layoutInflater, parent, false))
            }
            131->{
                DotTwentyMinVH(clickListener,TwentyMinDeliveryBinding.inflate(layoutInflater, parent, false))
            }
            132->{
                // Both combo holders get comboClickListener instead of clickListener.
                DynamicComboViewHolder(context, comboClickListener, DynamicComboHomePageBinding.inflate(layoutInflater, parent, false))
            }
            133->{
                ComboViewHolder(context, comboClickListener,
                    DynamicComboItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            134->{
                CollectionsViewHolder(context, clickListener, eventStream, CollectionsLayoutBinding.inflate(layoutInflater, parent, false))
            }
            135->{
                NgPostOrderWidgetViewHolder(context, clickListener, NgPostOrderWidgetBinding.inflate(layoutInflater, parent, false))
            }
            136->{
                // Throws ClassCastException if the adapter was built with any other activity.
                BpgHeaderViewHolder(context as NextGenMenuActivity, clickListener, MenuBpgHeaderUiBinding.inflate(layoutInflater, parent, false))
            }
            137->{
                BpgModuleViewHolder(context, clickListener, eventStream, ItemBpgBinding.inflate(layoutInflater, parent, false))
            }
            else -> {
                PromoBannerViewHolder(clickListener, LoginLayoutUiBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    /**
     * When a holder is recycled, a promo banner's timer is stopped so it does not keep running on
     * a reused view. For a post-order widget, its current scroll position is saved into the shared
     * field before the view is reused.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? PromoBannerViewHolder)?.cancelTimer()
        if (holder is NgPostOrderWidgetViewHolder){
            (holder.binding.rvPostOrderWidgets.layoutManager as? LinearLayoutManager)?.let { manager ->
                firstVisiblePosition = manager.findFirstVisibleItemPosition()
            }

        }

    }


    /**
     * Stores cross-sell data for one product row and rebinds that row. Rows of code 110 are left
     * out because their products live inside the horizontal module. Example: productPos 7, 10
     * modules, code 105 at 7: the data is stored and row 7 is rebound.
     */
    fun updateCrossSell(itemId: String, productPos: Int, crossSellData: List<MenuItemModel>) {
        if (homeInfoApiAdapterData.moduleItems.size > productPos && homeInfoApiAdapterData.moduleItems[productPos].viewType != 110){
            crossSellItems = crossSellData
            crossSellProductPos = productPos
            selectedItemId = itemId
            notifyItemChanged(productPos)
        }
    }

    /**
     * The triple is (position, item id, item title). It changes only the selection, not the
     * cross-sell list, and rebinds just the given row under the same 110 exclusion.
     */
    fun updateSelectedItem(triple: Triple<Int,String,String>) {
        if (triple.first < homeInfoApiAdapterData.moduleItems.size && homeInfoApiAdapterData.moduleItems[triple.first].viewType != 110){
            selectedItemId = triple.second
            selectedItemTitle = triple.third
            notifyItemChanged(triple.first)
        }
    }

    /**
     * Redraws one child inside a module's nested list. If the parent row is not on screen, the
     * whole row is rebound instead.
     */
    fun notifyChildChanged(parentPos: Int, childPos: Int) {
        val vh = recyclerView.findViewHolderForAdapterPosition(parentPos)
        if (vh == null) {
            notifyItemChanged(parentPos)
            return
        }

        // Only the four holder types below can refresh a single child. For any other holder type
        // the call does nothing, and the parent is not rebound either.
        when (vh) {
            is HorizontalProductsViewHolder -> {
                vh.notifyProductChanged(childPos)
            }

            is ReorderViewHolder -> {
                vh.refreshItem(childPos)
            }

            is Top10ProductsViewHolder -> {
                vh.refreshItem(childPos)
            }
            is DynamicComboViewHolder->{
                vh.notifyProductChanged(childPos)
            }

            else -> {}
        }

    }

    /**
     * Does not notify; the new props show only when the 101 reward row is next bound.
     */
    fun setModuleProps(data: ModuleProps?) {
        moduleProps = data
    }

    /**
     * Raises the pinned header above the rows scrolling under it; teardownStickyHeaderView sets
     * the elevation back to 0.
     */
    override fun setupStickyHeaderView(stickyHeader: View) {
        ViewCompat.setElevation(stickyHeader, 15f)
    }

    override fun teardownStickyHeaderView(stickyHeader: View) {
        ViewCompat.setElevation(stickyHeader, 0f)
    }

}
