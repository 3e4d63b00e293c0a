/*
 * A ConstraintLayout bottom bar shows up to three server-configured tabs plus a cart button, and
 * passes taps to a BottomNavListener. setTotalNavData stores the items and moduleProps and picks
 * at most three eligible tabs by store, experiment and edv checks, falling back to alternate tab
 * ids. It sorts them by sortOrder and applies a vertical or horizontal layout; both layout methods
 * end in bindTabs, which fills titles, colors, icons and badges. updateCart drives setCartState,
 * which shows or hides the cart button, optionally animated, and reapplies a layout. The methods
 * share visibleTabs, moduleProps, cartState, cartVisible and badgeValue; until setTotalNavData
 * runs, moduleProps is null and updateCart ignores its checkout flag.
 */
package com.Bralenor.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.Bralenor.MyApplication
import com.Bralenor.ab.XLabsImplementation
import com.Bralenor.customviews.bottom_nav.BottomNavItem
import com.Bralenor.databinding.BottomNavigationBarBinding
import com.Bralenor.models.BaseConfigResponse
import com.Bralenor.models.Link
import com.Bralenor.models.next_gen_home.Experiments
import com.Bralenor.models.next_gen_home.HomeBottomNavData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extension.nonBlankOrEmpty
import com.Bralenor.utils.extension.translated
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Full width bottom navigation bar showing up to three tabs and a cart button.
 */
@SuppressLint("ClickableViewAccessibility")
class NextGenBottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Set by setCartState as soon as it is called, before any animation ends; setTotalNavData
     * reads it to force the vertical layout while the cart is shown.
     */
    private var cartVisible: Boolean = false
    private var listener: BottomNavListener? = null // Listener for bottom nav taps
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this bar.
     */
    private val binding = BottomNavigationBarBinding.inflate(LayoutInflater.from(context), this, true)
    private var cartState: CartState = CartState.NO_CART_BUTTON // Default state of the cart button
    /**
     * Both animations are single shared objects; setCartState gives each a one-shot listener that
     * removes itself in onAnimationEnd.
     */
    private val cartShowAnimation = AnimationUtils.loadAnimation(context, R.anim.enter_from_right)
    private val cartHideAnimation = AnimationUtils.loadAnimation(context, R.anim.exit_to_right)
    /**
     * Read once at construction; the tab-2 branding in the layout methods uses this snapshot.
     */
    private val baseConfig: BaseConfigResponse? = Util.getBaseConfig(context)
    private var moduleProps: ModuleProps? = null
    /**
     * Copied from moduleProps in updateBadge and read by updateCartBadgeText and setBadgeText.
     */
    private var badgeValue: String? = null
    init {
        // Passes this view, an OnClickListener, together with the three tabs and the cart button;
        // onClick tells them apart by view id.
        Util.setClickListeners(this, binding.tab1, binding.tab2, binding.cartBtn, binding.tab3)
    }

    /**
     * Interface to bind onClick listener for dynamic bottomNav entry of maximum 3
     */
    interface BottomNavListener {
        /**
         * xPosition comes from getXPosition, showTitle is true only without a cart button, and
         * data is null when no tab was picked.
         */
        fun onFirstTabClicked(xPosition: Float, showTitle: Boolean, data: BottomNavItem?)
        /**
         * data is null only in the default menu, where visibleTabs is empty.
         */
        fun onSecondTabClicked(data: BottomNavItem?)
        /**
         * Called only when three tabs are visible, so data is never null.
         */
        fun onThirdTabClicked(data: BottomNavItem)
        fun onCartClicked()
    }

    /**
     * Full list from the latest setTotalNavData, in server order; findTabById searches it for
     * alternate tabs.
     */
    private var bottomNavItems = arrayListOf<BottomNavItem>()

    /**
     * At most three entries, sorted by sortOrder; index 0, 1 and 2 map to tab 1, 2 and 3 views.
     */
    private var visibleTabs: ArrayList<BottomNavItem> = ArrayList<BottomNavItem>()

    /**
     * Possible states of the cart button.
     */
    enum class CartState {
        HAS_CART_BUTTON,
        NO_CART_BUTTON
    }

    private fun bindTabs() {

        if (visibleTabs.isNotEmpty()) {
            // Tab 1 is filled but never shown here; its visibility comes from showFirstTab or
            // showDefaultMenu. With one tab, tabs 2 and 3 are hidden.
            var count = visibleTabs.size
            if (count >= 1) {
                binding.titleTab1.text = visibleTabs[0].title
                if (isNotBlankString(visibleTabs[0].titleColor)) {
                    binding.titleTab1.setTextColor(Color.parseColor(visibleTabs[0].titleColor))
                }
                if (isNotBlankString(visibleTabs[0].backgroundColor)) {
                    binding.tab1.setBackgroundColor(Color.parseColor(visibleTabs[0].backgroundColor))
                }
                Util.loadImage(visibleTabs[0].iconUrl, binding.icTab1)
                // Each filled tab's badge is shown or hidden by updateBadge; badges of hidden tabs
                // are left as they were.
                updateBadge(visibleTabs[0].tabId, binding.tvBadge1)
            }
            if (count >= 2) {
                showView(binding.tab2)
                binding.titleTab2.text = visibleTabs[1].title
                if (isNotBlankString(visibleTabs[1].titleColor)) {
                    binding.titleTab2.setTextColor(Color.parseColor(visibleTabs[1].titleColor))
                }
                if (isNotBlankString(visibleTabs[1].backgroundColor)) {
                    binding.tab2.setBackgroundColor(Color.parseColor(visibleTabs[1].backgroundColor))
                }
                Util.loadImage(visibleTabs[1].iconUrl, binding.icTab2)
                updateBadge(visibleTabs[1].tabId, binding.tvBadge2)
            } else {
                hide(binding.tab2)
            }
            if (count >= 3) {
                showView(binding.tab3)
                binding.titleTab3.text = visibleTabs[2].title
                if (isNotBlankString(visibleTabs[2].titleColor)) {
                    binding.titleTab3.setTextColor(Color.parseColor(visibleTabs[2].titleColor))
                }
                if (isNotBlankString(visibleTabs[2].backgroundColor)) {
                    binding.tab3.setBackgroundColor(Color.parseColor(visibleTabs[2].backgroundColor))
                }
                Util.loadImage(visibleTabs[2].iconUrl, binding.icTab3)
                updateBadge(visibleTabs[2].tabId, binding.tvBadge3)
            } else {
                hide(binding.tab3)
            }

            // moduleProps styles the checkout button; when isCheckoutVisible does not read as true
            // the cart button is hidden here, whatever updateCart last chose.
            moduleProps?.apply {
                if (isNotBlankString(checkoutBackgroundColor)) {
                    binding.cartBtn.background.setTint(Color.parseColor(checkoutBackgroundColor))
                }
                if (isNotBlankString(checkoutTextColor)) {
                    binding.tvTotalAmount.setTextColor(Color.parseColor(checkoutTextColor))
                }
                if (isNotBlankString(checkoutTextColor)) {
                    binding.tvCheckout.setTextColor(Color.parseColor(checkoutTextColor))
                }
                binding.tvCheckout.text = checkoutLabel
                if (!isCheckoutVisible.toBoolean()) {
                    hide(binding.cartBtn)
                }
            }
        } else {
            // With no eligible tabs the bar falls back to a menu tab and the tab-2 content set by
            // the calling layout method.
            showDefaultMenu()
        }

        // Runs after the per-tab colors above, so each tab ends with the theme's
        // selectableItemBackground as its background.
        setTabBackgrounds()
    }

    private fun setTabBackgrounds() {
        // resolveAttribute with resolveRefs true fills resourceId with the drawable for the
        // attribute, taken from the application theme rather than this view's context.
        val outValue = TypedValue()
        MyApplication.getInstance().theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue,
            true
        )
        binding.tab1.setBackgroundResource(outValue.resourceId)
        binding.tab2.setBackgroundResource(outValue.resourceId)
        binding.tab3.setBackgroundResource(outValue.resourceId)
    }

    /**
     * Sets the layout to display icon and caption in a vertical orientation.
     */
    private fun applyVerticalLayout() {
        //Changing orientation to Vertical
        binding.tab1.orientation = LinearLayout.VERTICAL
        binding.tab2.orientation = LinearLayout.VERTICAL
        binding.tab3.orientation = LinearLayout.VERTICAL
        // Tab-2 content has three sources: a fixed offers icon and title when PREF_EDV_ENABLE
        // (default true) is false, the base config's edvRebranding when present, or built-in
        // defaults. bindTabs overwrites it when two or more tabs are visible, so it only stays on
        // screen in the default menu.
        var isFeatureEnable = DominosPreferences.getInstance().getBoolean("PREF_EDV_ENABLE", true)
        if (!isFeatureEnable) {
            binding.icTab2.setImageResource(R.drawable.edv_offers)
            binding.titleTab2.text = context.getString(R.string.edv_ngh_offers)
        } else if (baseConfig?.edvRebranding != null) {
            val baseeConfig = baseConfig

            // Each rebranding field is applied only when non-empty; Glide loads the logo
            // asynchronously into the tab-2 icon.
            if (baseeConfig?.edvRebranding?.homeLogoUrl.isNullOrEmpty().not()) {
                Glide.with(this).load(
                    Util.getImageUrl(
                        baseeConfig?.edvRebranding?.homeLogoUrl,
                        MyApplication.getInstance()
                    )
                ).into(binding.icTab2)
            }
            if (baseeConfig?.edvRebranding?.homeEdvTitle.isNullOrEmpty().not()) {
                binding.titleTab2.text = baseeConfig?.edvRebranding?.homeEdvTitle
            }
        } else {
            binding.icTab2.setImageResource(R.drawable.ic_one_plus_one)
            binding.titleTab2.text = resources.getString(R.string.text_edv)
        }

        // Styles are applied before bindTabs, so a tab's titleColor set there wins over any text
        // color in the style.
        TextViewCompat.setTextAppearance(binding.titleTab1, R.style.NavTitleVertical)
        TextViewCompat.setTextAppearance(binding.titleTab2, R.style.NavTitleVertical)
        TextViewCompat.setTextAppearance(binding.titleTab3, R.style.NavTitleVertical)
        bindTabs()
    }

    /**
     * Sets the layout to display icon and caption in a horizontal orientation.
     */
    private fun applyHorizontalLayout() {
        //Changing orientation to Horizontal
        binding.tab1.orientation = LinearLayout.HORIZONTAL
        binding.tab2.orientation = LinearLayout.HORIZONTAL
        binding.tab3.orientation = LinearLayout.HORIZONTAL
        // Same tab-2 selection as applyVerticalLayout; only the orientation and the
        // NavTitleHorizontal style differ.
        var isFeatureEnable = DominosPreferences.getInstance().getBoolean("PREF_EDV_ENABLE", true)
        if (!isFeatureEnable) {
            binding.icTab2.setImageResource(R.drawable.edv_offers)
            binding.titleTab2.text = context.getString(R.string.edv_ngh_offers)
        } else if (baseConfig?.edvRebranding != null) {
            val baseeConfig = baseConfig

            if (baseeConfig?.edvRebranding?.homeLogoUrl.isNullOrEmpty().not()) {
                Glide.with(this).load(
                    Util.getImageUrl(
                        baseeConfig?.edvRebranding?.homeLogoUrl,
                        MyApplication.getInstance()
                    )
                ).into(binding.icTab2)
            }
            if (baseeConfig?.edvRebranding?.homeEdvTitle.isNullOrEmpty().not()) {
                binding.titleTab2.text = baseeConfig?.edvRebranding?.homeEdvTitle
            }
        } else {
            binding.icTab2.setImageResource(R.drawable.ic_one_plus_one)
            binding.titleTab2.text = resources.getString(R.string.text_edv)
        }
        TextViewCompat.setTextAppearance(binding.titleTab1, R.style.NavTitleHorizontal)
        TextViewCompat.setTextAppearance(binding.titleTab2, R.style.NavTitleHorizontal)
        TextViewCompat.setTextAppearance(binding.titleTab3, R.style.NavTitleHorizontal)

        bindTabs()
    }

    /**
     * Sets the state of the cartButton, that is whether or not to show it.
     * When the cart is shown with animateCartView, a gone cart button is first made invisible,
     * the vertical layout is applied on animation start and the button is shown on animation end.
     */
    private fun setCartState(type: CartState, animateCartView: Boolean) {

        // Both branches end by reapplying a layout, and so by calling bindTabs, then update the
        // badge text, which depends on whether cartBtn is visible.
        when (type) {
            CartState.HAS_CART_BUTTON -> {
                cartVisible = true
                if (animateCartView) {
                    // A GONE view takes no space; INVISIBLE lays it out while it stays hidden, so
                    // the slide-in has bounds to run in.
                    if (binding.cartBtn.visibility == View.GONE) {
                        binding.cartBtn.visibility = View.INVISIBLE
                    }
                    cartShowAnimation.setAnimationListener(object: Animation.AnimationListener {
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationStart(animation: Animation?) {
                            // The tabs switch to the vertical layout as the slide-in begins, not
                            // after it.
                            applyVerticalLayout()
                        }
                        override fun onAnimationEnd(animation: Animation?) {
                            showView(binding.cartBtn)
                            updateCartBadgeText()
                            // Clearing the listener keeps the shared animation from replaying
                            // these callbacks on a later start.
                            cartShowAnimation.setAnimationListener(null)
                        }
                    })
                    binding.cartBtn.startAnimation(cartShowAnimation)
                } else {
                    applyVerticalLayout()
                    showView(binding.cartBtn)
                    updateCartBadgeText()
                }
            }
            CartState.NO_CART_BUTTON -> {
                cartVisible = false
                if (animateCartView) {
                    cartHideAnimation.setAnimationListener(object: Animation.AnimationListener{
                        override fun onAnimationRepeat(animation: Animation?) {}

                        override fun onAnimationStart(animation: Animation?) {
                            // Making the button visible first lets the exit animation be seen even
                            // if it was hidden; it is hidden again in onAnimationEnd.
                            showView(binding.cartBtn)
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            // Three tabs keep the vertical layout; otherwise horizontal, without
                            // the showBadgeIcon check that setTotalNavData makes.
                            if(visibleTabs.size == 3){
                                applyVerticalLayout()

                            } else{
                                applyHorizontalLayout()
                            }
                            hide(binding.cartBtn)
                            updateCartBadgeText()
                            cartHideAnimation.setAnimationListener(null)
                        }
                    })
                    binding.cartBtn.startAnimation(cartHideAnimation)
                } else {
                    if(visibleTabs.size == 3){
                        applyVerticalLayout()
                    } else{
                        applyHorizontalLayout()
                    }
                    // Without animation the button goes straight to GONE so it stops taking space.
                    binding.cartBtn.visibility = View.GONE
                    updateCartBadgeText()
                }
            }
        }
        // Stored right away, even while an animation is still running, so onClick and getXPosition
        // see the new state at once.
        cartState = type
    }


    /**
     * Public function to take input as number of items in the cart and the total price
     * and publish that to the cart view and to set the cartState
     * @param cartCount Item Count in cart
     * @param cartPrice Total price of the cart
     * @param animateCartView whether the cartButton should be animated in if count > 0.
     */
    fun updateCart(cartCount: Int, cartPrice: Float, animateCartView: Boolean) {
        // A checkout hidden by moduleProps always wins: the cart is removed, animated only if it
        // is on screen, and count and price are not written.
        if (moduleProps != null && moduleProps?.isCheckoutVisible.toBoolean().not()) {
            if (binding.cartBtn.visibility == View.VISIBLE) {
                setCartState(CartState.NO_CART_BUTTON, animateCartView)
            } else {
                setCartState(CartState.NO_CART_BUTTON, false)
            }
            return

        }
        if (cartCount > 0) {
            // An already visible button is not animated again; otherwise the caller's
            // animateCartView decides.
            if (binding.cartBtn.visibility == View.VISIBLE) {
                setCartState(CartState.HAS_CART_BUTTON, false)
            } else {
                setCartState(CartState.HAS_CART_BUTTON, animateCartView)
            }
            binding.tvCartCount.text = cartCount.toString()
            // Example: cartPrice 499.9 passes 499 to the rs_symbol_prefix format, then a space and
            // the translated plus-taxes text are appended; a price of 0 hides this text but keeps
            // the count.
            binding.tvTotalAmount.apply {
                text = String.format(
                    context.getString(R.string.rs_symbol_prefix),
                    cartPrice.toInt()
                )
                append(" ${translated(context.getString(R.string.text_plus_taxes))}")
                visibility = if (cartPrice > 0) View.VISIBLE else View.GONE
            }
            return
        }
        // A count of zero or less removes the cart, animated only if the button is currently
        // visible.
        if (binding.cartBtn.visibility == View.VISIBLE) {
            setCartState(CartState.NO_CART_BUTTON, animateCartView)
        } else {
            setCartState(CartState.NO_CART_BUTTON, false)
        }
    }

    /**
     * Set the Listener to listen for clicks on all the buttons.
     */
    fun setListener(callback: BottomNavListener) {
        listener = callback
    }

    /**
     * OnClickListener for all the buttons
     */
    override fun onClick(view: View) {
        // Any exception from a listener callback is caught and logged with TAG, so a tap never
        // crashes the bar.
        try {
            val size = visibleTabs.size
            when (view.id) {
                R.id.tab_1 -> listener?.onFirstTabClicked(
                    getXPosition(),
                    cartState == CartState.NO_CART_BUTTON,
                    if (visibleTabs.isNotEmpty()) visibleTabs[0] else null
                )
                R.id.tab_2 -> {
                    // With no tabs the default menu's second tab sends null; with exactly one tab,
                    // tab 2 is hidden and nothing is sent.
                    if (size == 0) listener?.onSecondTabClicked(null)
                    if (size >= 2) listener?.onSecondTabClicked(visibleTabs[1])
                }
                R.id.tab_3 -> {
                    if (size >= 3) listener?.onThirdTabClicked(visibleTabs[2])
                }
                R.id.cart_btn -> listener?.onCartClicked()
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /** Returns the x position of the first tab's title or icon, depending on the cart state **/
    private fun getXPosition(): Float {
        // View.x is the left edge plus translation in the parent's coordinates, so this is a
        // position inside tab 1, not on screen.
        return when (cartState) {
            CartState.HAS_CART_BUTTON -> binding.titleTab1.x
            CartState.NO_CART_BUTTON -> binding.icTab1.x
        }
    }

    /**
     * Call this func to show the first bottomNavTab{Menu}
     */
    fun showFirstTab() {
        // Only changes visibility; nothing else in this class shows tab 1 except showDefaultMenu.
        binding.tab1.visibility = VISIBLE
    }


    /**
     * A null bottomNavData leaves bottomNavItems empty; otherwise the list is copied, so later
     * changes to the caller's list are not seen.
     */
    fun setTotalNavData(bottomNavResponse: HomeBottomNavData) {
        bottomNavItems.clear()
        bottomNavResponse.bottomNavData?.let {
            bottomNavItems = ArrayList(it)
        }
        moduleProps = bottomNavResponse.moduleProps
        pickAtmostThreeTabs()
        // Vertical when the cart is shown, three tabs are picked or badges are on; for example two
        // tabs, no cart and no badge give the horizontal layout.
        if (cartVisible || visibleTabs.size == 3) {
            applyVerticalLayout()
        } else {
            if (moduleProps != null && moduleProps?.showBadgeIcon == true) {
                applyVerticalLayout()
            } else {
                applyHorizontalLayout()

            }
        }
    }


    /**
     * Every tabId starts as unprocessed; tabs are picked in list order and shown in sortOrder.
     * Example: A (sortOrder 3), B (1), C (2), D gives A, B, C, shown as B, C, A.
     */
    private fun pickAtmostThreeTabs() {
        visibleTabs.clear()
        val processed = hashMapOf<String, Boolean>()
        bottomNavItems.forEach {
            processed[it.tabId.toString()] = false
        }

        for (item in bottomNavItems) {
            addTabIfEligible(item, processed)

            // Each call to addTabIfEligible adds at most one tab, so this check keeps the list at
            // no more than three.
            if (visibleTabs.size == 3) break
        }

        val sortedTabs = visibleTabs.sortedBy { it.sortOrder }
        visibleTabs.clear()
        visibleTabs.addAll(sortedTabs)
    }


    /**
     * Each tabId is handled at most once, which skips duplicate ids and stops alternate chains
     * such as A to B to A from looping. A failing item tries its alternateTabId instead; a null
     * one becomes "-1", which finds only a tab whose id is "-1".
     */
    private fun addTabIfEligible(item: BottomNavItem, processed: HashMap<String, Boolean>) {
        if (processed[item.tabId.toString()] != true) {
            processed[item.tabId.toString()] = true

            if (isAvailableAtStore(item) && checkExperimentsVisibility(item) && edvCheck(item)) {
                visibleTabs.add(item)
            } else {
                val alternateTabId: String? = item.alternateTabId
                findTabById(alternateTabId ?: "-1")
                    ?.let { alternateTab -> addTabIfEligible(alternateTab, processed) }
            }

        }
    }

    /**
     * Empty storeIds means every store. Example: "12, 34" splits to 12 and 34, and passes when
     * pref_store_id is "34".
     */
    private fun isAvailableAtStore(item: BottomNavItem): Boolean {
        if (item.storeIds.isNullOrEmpty()) return true
        val storeIds =
            item.storeIds?.split(",")?.map { it.trim() } ?: return false // Split and trim IDs
        val currentStoreId =
            DominosPreferences.getInstance().getString("pref_store_id", "") // Current store id from SharedPreference

        return storeIds.any {
            it.equals(
                currentStoreId,
                ignoreCase = true
            )
        } // Return true if current store id is present in storeIds
    }

    /**
     * Every listed experiment must be enabled and have its current variation in its
     * comma-separated list, case ignored. A missing or empty variation id counts as "NA", so a
     * list containing "NA" also matches users with no variation.
     */
    private fun checkExperimentsVisibility(item: BottomNavItem): Boolean {
        if (item.experimentsJson.isNullOrEmpty()) return true

        item.experimentsJson?.let {
            val experiments =
                Gson().fromJson<ArrayList<Experiments>>(it, object : TypeToken<ArrayList<Experiments>>() {}.type)

            experiments?.forEach { exp ->
                if (!XLabsImplementation.instance.enabledExperiments.contains(exp?.key)) {
                    return false
                }
                var variateId = XLabsImplementation.instance.getVariationId(exp?.key.nonBlankOrEmpty()) ?:"NA"
                if (variateId.isNullOrEmpty()) {
                    variateId = "NA"
                }
                val variations =
                    exp?.variations?.split(",")?.map { it.trim() } // Split and trim variations

                val isVariantValid =
                    variations?.any { it.equals(variateId, ignoreCase = true) } ?: false
                if (!isVariantValid) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * A null edvLinksJson becomes an empty string, which Gson parses to null; a tab is rejected
     * only when its first link's action is "edv" and PREF_EDV_ENABLE is false.
     */
    private fun edvCheck(item: BottomNavItem): Boolean {
        val listType = object : TypeToken<ArrayList<Link?>?>() {}.type
        val links: ArrayList<Link>? = Gson().fromJson(item.edvLinksJson ?: "", listType)

        if (links?.firstOrNull()?.action == "edv" && !DominosPreferences.getInstance().getBoolean("PREF_EDV_ENABLE",true)) {
            return false
        }
        return true
    }


    private fun findTabById(alternateTabId: String): BottomNavItem? {
        return bottomNavItems.find { it.tabId == alternateTabId }
    }

    /**
     * For the tab whose tabId equals badgeId exactly, true shows badgeValue at textSize9 and false
     * shows the combo_discount text at textSize12.
     */
    private fun setBadgeText(isBigText: Boolean) {
        if (visibleTabs.isNotEmpty()) {
            if (isNotBlankString(moduleProps?.badgeId)) {
                visibleTabs.forEachIndexed { index, tab ->
                    val tvBadge = getBadgeView(index)
                    if (tab.tabId == moduleProps?.badgeId && isNotBlankString(badgeValue)) {
                        if (isBigText) {
                            tvBadge.apply {
                                text = badgeValue
                                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimension(R.dimen.textSize9)
                                )
                            }
                        } else {
                            tvBadge.apply {
                                text = resources.getString(R.string.combo_discount)
                                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimension(R.dimen.textSize12)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * visibleTabs never holds more than three, so the else branch is not reached from
     * setBadgeText.
     */
    private fun getBadgeView(index: Int): TextView {
        return when (index) {
            0 -> binding.tvBadge1
            1 -> binding.tvBadge2
            2 -> binding.tvBadge3
            else -> binding.tvBadge1
        }
    }

    /**
     * A badge is shown only when showBadgeIcon is true and tabId matches badgeId, case ignored;
     * every other tab's badge is hidden.
     */
    private fun updateBadge(tabId: String?, tvBadge: TextView) {

        if (moduleProps != null && moduleProps?.showBadgeIcon == true && isNotBlankString(tabId)) {
            if (isNotBlankString(moduleProps?.badgeId) && tabId.equals(moduleProps?.badgeId,true)
            ) {
              showView(tvBadge)
                tvBadge.apply {
                    text = moduleProps?.badgeValue
                    // badgeValue is stored before updateCartBadgeText, which may at once replace
                    // the text just set, depending on whether the cart button is visible.
                    badgeValue = moduleProps?.badgeValue
                    updateCartBadgeText()

                }
                if (isNotBlankString(moduleProps?.badgeTextColor)) {
                    tvBadge.setTextColor(Color.parseColor(moduleProps?.badgeTextColor))
                }
                if (isNotBlankString(moduleProps?.badgeBackgroundColor)) {
                    tvBadge.background.setTint(Color.parseColor(moduleProps?.badgeBackgroundColor))
                }
                return
            }
        }
        hide(tvBadge)
    }

    /**
     * Called after each cart visibility change and from updateBadge; passes true only while the
     * cart button is not visible.
     */
    private fun updateCartBadgeText() {
        if (moduleProps?.showBadgeIcon == true && isNotBlankString(badgeValue)) {
            // Long badge text only while the cart button is not visible
            setBadgeText(!ViewUtils.isVisible(binding.cartBtn))
        }
    }

    /**
     * Tab 1 gets the menu title and icon. Tab 2 keeps what the layout method set, and bindTabs
     * calls setTabBackgrounds after these white backgrounds.
     */
    private fun showDefaultMenu() {
        showView(binding.tab1)
        showView(binding.tab2)
        hide(binding.tab3)
        binding.titleTab1.text = context.resources.getString(R.string.menu_title)
        binding.icTab1.setImageResource(R.drawable.ic_threedotlinemenu)
        binding.tab1.setBackgroundColor(context.resources.getColor(R.color.white))
        binding.tab2.setBackgroundColor(context.resources.getColor(R.color.white))
    }


    companion object {
        /**
         * Used only to tag errors logged in onClick.
         */
        private val TAG = NextGenBottomNavigationBar::class.java.simpleName
    }
}
