/*
 * Runs the screen where a customer reviews and edits a dynamic combo before adding it to the cart
 * or updating an existing cart entry. readIntentExtras takes the combo and styling from the intent
 * and restores the product, add-on group, add-on and attribute catalogs from preferences JSON;
 * setupViews then registers the observers and asks the view model to load the combo. View model
 * results come back through LiveData observers, which rebuild the item list, header, offer ribbon,
 * discount banner and loader state. Item changes from the product screen or from onNewIntent
 * trigger a reload. The add/update button ends in a cart call, and a later "added" signal finishes
 * the activity with the combo id.
 */
package com.Bralenor.dynamiccombo.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.next_gen_home.modules.product.SpannableCache
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.NextGenDynamicComboBuilderBinding
import com.Bralenor.dynamiccombo.adapter.DynamicComboBuilderAdapter
import com.Bralenor.dynamiccombo.data.AddOnGroupDefinition
import com.Bralenor.dynamiccombo.data.Addon
import com.Bralenor.dynamiccombo.data.Attribute
import com.Bralenor.dynamiccombo.data.ComboDefinition
import com.Bralenor.dynamiccombo.data.ComboOutOfStockModel
import com.Bralenor.dynamiccombo.data.ComboSelectedData
import com.Bralenor.dynamiccombo.data.Pentruple
import com.Bralenor.dynamiccombo.data.PizzaRecTitle
import com.Bralenor.dynamiccombo.data.ProductDefinition
import com.Bralenor.dynamiccombo.fragments.ComboAddedDialogFragment
import com.Bralenor.dynamiccombo.fragments.ComboBuilderProgressDialogFragment
import com.Bralenor.dynamiccombo.fragments.ComboRepeatOutOfStockBottomSheetFragment
import com.Bralenor.dynamiccombo.fragments.ComboSavingsBottomSheetFragment
import com.Bralenor.dynamiccombo.utils.ComboAction
import com.Bralenor.dynamiccombo.utils.ComboAnalytics
import com.Bralenor.dynamiccombo.utils.DividerDecoration
import com.Bralenor.dynamiccombo.viewmodel.NextGenDynamicComboBuilderViewModel
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.utils.UtilKt.formatPrice as formatAmount
import com.Bralenor.nextGenCart.util.formatNumber
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.formatPrice
import com.Bralenor.utils.extension.hasValue
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

/**
 * Also acts as the click listener for the header, coach-mark and back views that setupViews
 * registers. Most state lives in mutable fields that the observers overwrite and that each
 * loadCombo call reads back.
 */
class NextGenDynamicComboBuilderActivity : BaseActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which happens in onCreate's setContentView, so every later view
     * access shares this one binding.
     */
    val binding: NextGenDynamicComboBuilderBinding by lazy {
        NextGenDynamicComboBuilderBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Comes from the intent at start. comboDataObserver replaces it whenever the view model
     * delivers non-null details, and every later reload and analytics call reads the current
     * value.
     */
    private var comboDefinition: ComboDefinition? = null
    private var moduleProps: ModuleProps? = null
    private var isComboUpdate: Boolean = false
    private var isComboChange: Boolean = false
    private var errorType: String? = null
    /**
     * readIntentExtras overwrites this default with the intent's value. buildIntent always writes
     * that extra, with "-1" as its own default.
     */
    private var deepLinkSkuId: String? = "-1"
    private var sectionName: String? = ""

    private val viewModel: NextGenDynamicComboBuilderViewModel by viewModels()

    /**
     * These four catalogs are restored from preferences in readIntentExtras and replaced, then
     * re-persisted, by comboDataObserver. They are passed together to every loadCombo and to
     * buildComboMenuItems.
     */
    private var productDefinitions: ArrayList<ProductDefinition> = arrayListOf()
    private var addOnGroupDefinitions: ArrayList<AddOnGroupDefinition> = arrayListOf()
    private var addOns: ArrayList<Addon> = arrayListOf()
    private var attributes: ArrayList<Attribute> = arrayListOf()
    /**
     * Set only in update mode. It is a snapshot of the combo as opened, so submitComboRequest can
     * rebuild the cart entry being replaced even after comboDefinition has changed.
     */
    private var originalCombo: ComboDefinition? = null
    /**
     * menuItems and changeOptionIndexes are written only by setupProductList. They feed analytics
     * calls and syncBuilderState.
     */
    private var menuItems: ArrayList<MenuItemModel>? = null
    private var changeOptionIndexes: ArrayList<Int>? = null
    /**
     * Has three states. It is null until discountObserver first runs, then true or false.
     * animateEdvDiscountDown's end callback and updateEdvDiscountVisibility read it, and each
     * treats null the same as false.
     */
    var edvDiscountVisible: Boolean? = null
    private var isEdvCombo: Boolean = false
    /**
     * Stays false until the header slide-down animation ends. Until then, discountObserver does
     * not reveal the banner for a fresh build and leaves that to the animation callback.
     */
    var shouldAnimateEdvDiscount = false
    /**
     * Row index of the item last sent to the product list. scrollToHighlightedRow reapplies it
     * after every list rebuild, and nothing clears it.
     */
    private var highlightPosition: Int? = null
    /**
     * setupProductList runs on every grouped-items emission, so this flag keeps the out-of-stock
     * sheet from the intent to a single showing.
     */
    private var outOfStockShown = false

    /**
     * The order matters. The binding must be attached, and the intent and preference data read,
     * before setupViews binds the header and starts the first load with those fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        disableEnterExitAnimation()
        readIntentExtras()
        setupViews()
        MyApplication.getInstance().currentScreen = "nextgen combo builder screen"
        ComboAnalytics.trackScreenView()
        ViewUtils.setSafeClickListener(binding.layoutAddCombo.btnAddCombo, 500) {
            ComboAnalytics.trackAddToCart()
            ComboAnalytics.trackComboAnalytics()
            // The cart request runs first. The analytics calls that follow read the offer text,
            // item lists and ComboAnalytics.selectedProducts as syncBuilderState last left them.
            submitComboRequest()
            ComboAnalytics.trackProductChange(
                comboDefinition,
                binding.tvOfferText.text.toString(),
                menuItems,
                changeOptionIndexes,
                "add combo +",
            )
            // Positions are sent 1-based: the first selected product is reported as "1", the
            // second as "2", and so on.
            ComboAnalytics.selectedProducts?.forEachIndexed { index, menuItemModel ->
                ComboAnalytics.trackComboItemAdded(
                    comboDefinition,
                    moduleProps?.title,
                    (index + 1).toString(),
                    menuItemModel.name,
                )
            }
            setMyAppStoreName()
        }
    }

    /**
     * Receives an item picked on another screen under MENU_ITEM_MODEL. It records the pick as
     * ComboSelectedData keyed by the item id and reloads the combo as an item change. An intent
     * without that extra is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        var menuItemModel: MenuItemModel? = intent.getSerializableExtra("MENU_ITEM_MODEL") as MenuItemModel?
        if (menuItemModel == null) return
        if (menuItemModel.isItemPizza) {
            // For a pizza with no default crust, the current crust and size become the defaults.
            // The next check covers a pizza that has a default crust but no default size. For
            // example, crust "C1" selected with an empty default gives defaultselectedCrustId
            // "C1".
            if (StringUtils.isEmpty(menuItemModel.defaultselectedCrustId)) {
                menuItemModel.defaultselectedCrustId = menuItemModel.selectedCrustId
                menuItemModel.defaultselectedSizeId = menuItemModel.selectedSizeId
            }
            if (StringUtils.isEmpty(menuItemModel.defaultselectedSizeId)) {
                menuItemModel.defaultselectedSizeId = menuItemModel.selectedSizeId
            }
            // The customized version of the pizza from the local store replaces the incoming
            // model. The result goes into a nullable variable and is checked again below.
            menuItemModel = CustomizedMenuItemORM.getCustomizedItem(MyApplication.getInstance(), menuItemModel, false)
        }
        if (menuItemModel == null) return
        menuItemModel.defaultselectedCrustId = menuItemModel.defaultselectedCrustId
        menuItemModel.defaultselectedSizeId = menuItemModel.defaultselectedSizeId
        if (menuItemModel.isCustomizable) {
            // Only customizable items get toppingInfoCount. It is set to whatever SpannableCache
            // returns for the first element of the topping-change description pair.
            menuItemModel.toppingInfoCount = SpannableCache.addSpannable(
                UtilKt.describeToppingChanges(menuItemModel, MyApplication.getInstance())
                    .first
            )
        }
        UtilKt.saveComboSelectedData(
            menuItemModel.id,
            ComboSelectedData(
                menuItemModel.id,
                menuItemModel.comboId,
                menuItemModel.dynamicComboGroupId,
                true,
                menuItemModel.selectedSizeId,
                menuItemModel.selectedCrustId,
                menuItemModel.defaultselectedCrustId,
            ),
        )
        // The reload uses the catalogs already held here; isComboItemChanged = true marks it as an
        // edit rather than the initial load.
        viewModel.loadCombo(
            comboDefinition,
            productDefinitions,
            addOnGroupDefinitions,
            addOns,
            attributes,
            isComboItemChanged = true,
        )
        // After an item change, the recommendation tagline is replaced by the "show how" link.
        handleHideComboTag(true)
    }

    /**
     * currentScreen is reassigned on every resume, not only in onCreate, so it is restored after
     * returning from the product list or a dialog.
     */
    override fun onResume() {
        super.onResume()
        MyApplication.getInstance().currentScreen = "nextgen combo builder screen"
        changeHomeStatusBar()
    }

    /**
     * The exit transition is set before the call to the superclass, on every path that closes this
     * screen.
     */
    override fun finish() {
        overridePendingTransitionExit()
        super.finish()
    }

    /**
     * Returns RESULT_OK with no data. This differs from finishAfterSavings, which adds the comboId
     * extra. The view model cleanup receives the current combo first.
     */
    override fun onBackPressed() {
        viewModel.onBackPressedCleanup(comboDefinition)
        MyApplication.getInstance().previousScreen = "nextgen combo builder screen"
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Routes the header buttons and the two-step coach mark. On the top step, Next and its close
     * icon both move to the bottom step and record "second" as shown. On the bottom step, Done and
     * its close icon hide it and record "third"; analytics receives the button kind and step
     * number.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Both back icons log a "back" product-change event and then take the same path as the
            // system back button.
            R.id.iv_back,
            R.id.iv_back1,
            -> {
                ComboAnalytics.trackProductChange(
                    comboDefinition,
                    binding.tvOfferText.text.toString(),
                    menuItems,
                    changeOptionIndexes,
                    "back",
                )
                onBackPressed()
            }
            // Opening the savings sheet from the offer row is logged as "show how".
            R.id.ll_combo_offer -> {
                showSavingsSheet()
                ComboAnalytics.trackProductChange(
                    comboDefinition,
                    binding.tvOfferText.text.toString(),
                    menuItems,
                    changeOptionIndexes,
                    "show how",
                )
            }
            R.id.btnNextTop -> {
                ViewUtils.hide(binding.coachMarkLayoutTop)
                ViewUtils.show(binding.coachMarkLayoutBottom)
                UtilKt.setCoachMarkShown("second", true)
                ComboAnalytics.trackCoachmarkShown("next", 2)
            }
            R.id.ivCrossTop -> {
                ViewUtils.hide(binding.coachMarkLayoutTop)
                ViewUtils.show(binding.coachMarkLayoutBottom)
                UtilKt.setCoachMarkShown("second", true)
                ComboAnalytics.trackCoachmarkShown("cross", 2)
            }
            R.id.btnDoneBottom -> {
                ViewUtils.hide(binding.coachMarkLayoutBottom)
                UtilKt.setCoachMarkShown("third", true)
                ComboAnalytics.trackCoachmarkShown("done", 3)
            }
            R.id.ivCrossBottom -> {
                ViewUtils.hide(binding.coachMarkLayoutBottom)
                UtilKt.setCoachMarkShown("third", true)
                ComboAnalytics.trackCoachmarkShown("cross", 3)
            }
        }
    }

    /**
     * Only a true value has an effect. The loader closes through ActionProgressDismiss from the
     * dialog itself or through errorObserver, never through a false emission here.
     */
    private val loadingObserver = Observer<Boolean> { isLoading ->
        if (isLoading) {
            showComboLoader()
        }
    }

    private val shimmerObserver = Observer<Boolean> {
        handleShowShimmer(it)
    }

    /**
     * The loader is closed before the error dialog opens; a null message becomes an empty string.
     */
    private val errorObserver = Observer<String?> { message ->
        dismissProgressDialog()
        Util.showErrorDialog(this, message ?: "", "")
    }

    /**
     * The triple holds the items, their group names and their change-option indexes. The list is
     * rebuilt first, and then the header is rebound from the current comboDefinition.
     */
    private val menuItemsObserver = Observer<Triple<ArrayList<MenuItemModel>, ArrayList<String>, ArrayList<Int>>> { data ->
        setupProductList(data.first, data.second, data.third)
        bindComboDetails()
    }

    /**
     * The banner shows only for EDV combos whose discount truncates to a positive integer. For
     * example, 0.6 becomes 0 and is hidden, while 25.5 becomes 25 and shows with 25.5 formatted.
     * In a fresh build it waits for shouldAnimateEdvDiscount. In update or change mode it appears
     * at once without animation. isEdvCombo comes from bindComboDetails, which setupViews runs
     * before the first load.
     */
    private val discountObserver = Observer<Double?> { discount ->
        if (isEdvCombo && (discount?.toInt() ?: 0) > 0) {
            binding.tvComboDiscount.text =
                resources.getString(
                    R.string.explore_other_pizza_grab_discount,
                    discount?.formatNumber() ?: "",
                )
            edvDiscountVisible = true
            if (!isComboUpdate && !isComboChange) {
                if (shouldAnimateEdvDiscount) {
                    ViewUtils.show(binding.llEdvDiscount)
                    // This replays the animation that animateEdvDiscountDown's end callback
                    // attached to the banner.
                    binding.llEdvDiscount.startAnimation(binding.llEdvDiscount.animation)
                }
            } else {
                ViewUtils.show(binding.llEdvDiscount)
            }
        } else {
            ViewUtils.hide(binding.llEdvDiscount)
            edvDiscountVisible = false
        }
    }

    /**
     * Wired to getFilterStateLiveData in registerObservers. A true emission means the cart call
     * finished, and a false one is ignored.
     */
    private val comboAddedObserver = Observer<Boolean> {
        if (it) {
            showComboAddedDialog()
        }
    }

    /**
     * A null combo in the first slot is ignored entirely. Otherwise the four catalogs are saved as
     * JSON under the keys readIntentExtras reads on the next launch, the fields are swapped for
     * the new data, and the combo is loaded as an initial load rather than an item change.
     */
    private val comboDataObserver = Observer<Pentruple<ComboDefinition?, ArrayList<ProductDefinition>, ArrayList<AddOnGroupDefinition>, ArrayList<Addon>, ArrayList<Attribute>>> {
        if (it.first != null) {
            val editor = DominosPreferences.getInstance()
            editor.putString(
                "pref_dynamic_combo_product_definition",
                Util.getGson().toJson(it.second),
            )
            editor.putString(
                "pref_dynamic_combo_add_on_group_definition",
                Util.getGson().toJson(it.third),
            )
            editor.putString(
                "pref_dynamic_combo_add_on",
                Util.getGson().toJson(it.fourth),
            )
            editor.putString(
                "pref_dynamic_combo_attributes",
                Util.getGson().toJson(it.fifth),
            )
            this.comboDefinition = it.first
            this.productDefinitions = it.second
            this.addOnGroupDefinitions = it.third
            this.addOns = it.fourth
            this.attributes = it.fifth
            viewModel.loadCombo(
                comboDefinition,
                productDefinitions,
                addOnGroupDefinitions,
                addOns,
                attributes,
                isComboItemChanged = false,
            )
        }
    }

    /**
     * Title and subtitle are the first values of the combo's loader metadata lists. The click
     * listener is attached after show so that the dialog's actions, including its dismiss request,
     * reach handleAction.
     */
    private fun showComboLoader() {
        val comboLoaderTitle: String? = comboDefinition?.metadataMap?.comboLoaderTitle?.values?.get(0)
        val comboLoaderSubTitle: String? = comboDefinition?.metadataMap?.comboLoaderSubTitle?.values?.get(0)

        val comboBuilderProgressDialogFragment =
            ComboBuilderProgressDialogFragment.newInstance(comboLoaderTitle, comboLoaderSubTitle)
        comboBuilderProgressDialogFragment.show(
            supportFragmentManager,
            ComboBuilderProgressDialogFragment.getTag(),
        )
        comboBuilderProgressDialogFragment.setClickListener(::handleAction)
    }

    /**
     * Looks the dialog up by the same tag showComboLoader used, so nothing happens when no loader
     * is showing.
     */
    private fun dismissProgressDialog() {
        supportFragmentManager.findFragmentByTag(ComboBuilderProgressDialogFragment.getTag())?.let {
            (it as ComboBuilderProgressDialogFragment).dismiss()
        }
    }

    private fun handleShowShimmer(isShowSimmer: Boolean) {
        if (isShowSimmer) {
            showShimmer()
        } else {
            hideShimmer()
        }
    }

    /**
     * ActionProgressDismiss closes the loader, shows the tagline and starts the header animation
     * that later reveals the EDV banner. ActionNavToProductList opens the product list for one
     * row. Every other action is ignored here.
     */
    private fun handleAction(action: ComboAction) {
        when (action) {
            is ComboAction.ActionProgressDismiss -> {
                dismissProgressDialog()
                handleHideComboTag(false)
                animateEdvDiscountDown()
            }
            is ComboAction.ActionNavToProductList -> {
                // Set before launching, so if the product screen returns anything other than
                // RESULT_OK the row stays highlighted on the next rebuild.
                highlightPosition = action.itemPosition
                activityLauncher.launch(
                    NextGenDynamicComboProductActivity.createIntent(
                        this,
                        comboDefinition,
                        action.data,
                        moduleProps,
                        action.groupName,
                        action.totalOptions,
                    ),
                ) { result ->
                    if (result.resultCode == RESULT_OK) {
                        // On success, the row stays highlighted only when the product screen
                        // returns EXTRA_HIGHLIGHT_ROW = true; otherwise the highlight is cleared
                        // before the reload.
                        highlightPosition =
                            if (result.data?.getBooleanExtra("EXTRA_HIGHLIGHT_ROW", false) == true) {
                                action.itemPosition
                            } else {
                                null
                            }
                        viewModel.loadCombo(
                            comboDefinition,
                            productDefinitions,
                            addOnGroupDefinitions,
                            addOns,
                            attributes,
                            isComboItemChanged = true,
                        )
                        handleHideComboTag(true)
                    }
                }
                // Runs right after the launch call, not when the result comes back.
                setMyAppStoreName()
            }
            else -> {}
        }
    }

    /**
     * Records this screen as previousScreen in the application object.
     */
    private fun setMyAppStoreName() {
        MyApplication.getInstance().previousScreen = "nextgen combo builder screen"
    }

    /**
     * Passing true, or having no pizzaRecTitle values, hides the tagline and shows the "show how"
     * link. Otherwise the tagline shows the first pizzaRecTitle value and the link is hidden.
     */
    private fun handleHideComboTag(isHide: Boolean) {
        if (isHide) {
            binding.llComboTagline.setVisibility(View.GONE)
            binding.tvShowHow.setVisibility(View.VISIBLE)
        } else {
            val metadataMap: PizzaRecTitle? =
                comboDefinition?.metadataMap?.pizzaRecTitle
            if (metadataMap?.values?.isNotEmpty() == true) {
                binding.llComboTagline.setVisibility(View.VISIBLE)
                binding.tvComboTagline.text =
                    comboDefinition?.metadataMap?.pizzaRecTitle?.values?.get(0).toString()
                binding.tvShowHow.setVisibility(View.GONE)
            } else {
                binding.llComboTagline.setVisibility(View.GONE)
                binding.tvShowHow.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Slides the header down and, when that animation ends, attaches the banner animation and
     * allows discountObserver to animate from then on. Either order of events works: if the
     * discount arrived first, this callback shows the banner; if the discount arrives later,
     * discountObserver does.
     */
    private fun animateEdvDiscountDown() {
        binding.llComboHeader.setAnimation(
            AnimationUtils.loadAnimation(
                this,
                R.anim.translate_down,
            ),
        )
        binding.llComboHeader.getAnimation().setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                binding.llEdvDiscount.setAnimation(
                    AnimationUtils.loadAnimation(
                        this@NextGenDynamicComboBuilderActivity,
                        R.anim.translation_down_edv_discount,
                    ),
                )
                // Runs in the activity's lifecycle scope, so the work is dropped if the activity
                // is destroyed first.
                lifecycleScope.launch {
                    shouldAnimateEdvDiscount = true
                    if (edvDiscountVisible == true) {
                        ViewUtils.show(binding.llEdvDiscount)
                        binding.llEdvDiscount.startAnimation(binding.llEdvDiscount.animation)
                    }
                }
            }
        })
        // The animation is started in a post so it begins once the header has been laid out, not
        // during this call.
        binding.llComboHeader.post(
            Runnable {
                binding.llComboHeader.startAnimation(binding.llComboHeader.getAnimation())
            },
        )
    }

    /**
     * Rebuilds the header, prices, offer ribbon and bottom bar from comboDefinition and
     * moduleProps. It also computes isEdvCombo, which discountObserver and the adapter read. It is
     * called at setup and after every list rebuild, so each branch sets both the shown and the
     * hidden state.
     */
    private fun bindComboDetails() {
        binding.layoutAddCombo.tvAddCombo.text =
            getString(if (!isComboUpdate) R.string.add_combo else R.string.update_combo)
        binding.layoutAddCombo.ivArrow.visibility = if (!isComboUpdate) View.VISIBLE else View.GONE
        // True only when the first isEDVCombo value equals "YES" ignoring case: "yes" gives true,
        // "Y" or an empty list gives false.
        isEdvCombo =
            if (!comboDefinition?.metadataMap?.isEDVCombo?.values.isNullOrEmpty()) {
                comboDefinition?.metadataMap?.isEDVCombo?.values?.size!! > 0 &&
                    comboDefinition?.metadataMap?.isEDVCombo?.values?.get(0)?.equals("YES", true) == true
            } else {
                false
            }

        // First usable product image and first title image of the combo's media
        var productImageUrl: String? = null
        var titleImageUrl: String? = null
        // Every media entry is scanned, but the null checks keep the first match. EDV combos take
        // their title image from "edvTitleImage", and other combos from "comboTitleImage".
        comboDefinition?.mediaList?.let { mediaList ->
            for (media in mediaList) {
                if (productImageUrl == null && media != null &&
                    media.mediaUrls?.get("BuilderProductV1")?.hasValue() == true
                ) {
                    productImageUrl = Util.getImageUrl(media.mediaUrls?.get("BuilderProductV1"), this)
                }
                if (isEdvCombo) {
                    if (titleImageUrl == null && media?.mediaUrls?.get("edvTitleImage").hasValue()) {
                        titleImageUrl = Util.getImageUrl(media?.mediaUrls?.get("edvTitleImage"), this)
                    }
                } else if (titleImageUrl == null && media?.mediaUrls?.get("comboTitleImage").hasValue()) {
                    titleImageUrl = Util.getImageUrl(media?.mediaUrls?.get("comboTitleImage"), this)
                }
            }
        }
        UtilKt.loadImage(productImageUrl, binding.ivProductImage)
        // A title image replaces the text title and description. Without one, the display name is
        // shown with literal "\n" sequences turned into real line breaks.
        if (!titleImageUrl.isNullOrEmpty()) {
            Util.loadImageInto(titleImageUrl, binding.ivComboType)
            ViewUtils.show(binding.ivComboTypeOuter)
            ViewUtils.show(binding.ivComboType)
            ViewUtils.hide(binding.tvComboTitle)
            ViewUtils.hide(binding.tvComboDescription)
        } else {
            binding.tvComboTitle.text = comboDefinition?.displayName?.replace("\\n", "\n")
            ViewUtils.hide(binding.ivComboTypeOuter)
            ViewUtils.hide(binding.ivComboType)
            ViewUtils.show(binding.tvComboTitle)
            ViewUtils.show(binding.tvComboDescription)
            // EDV combos that have an edvPrice hide the description here, because the price line
            // below uses that description as its template.
            if (isEdvCombo &&
                !comboDefinition?.metadataMap?.edvPrice?.values.isNullOrEmpty() &&
                comboDefinition?.metadataMap?.edvPrice?.values?.size!! > 0
            ) {
                ViewUtils.hide(binding.tvComboDescription)
            } else {
                ViewUtils.show(binding.tvComboDescription)
                binding.tvComboDescription.text =
                    comboDefinition?.description?.replace("\\n", "\n")
            }
        }
        binding.tvTitle.text = comboDefinition?.displayName?.replace("\\n", "\n")

        // The two labels are checked separately, so a combo whose filter keys include both "veg"
        // and "non-veg" shows both.
        if (comboDefinition?.metadataMap?.filterKeys?.values?.any { it.equals("veg", true) } == true) {
            ViewUtils.show(binding.ivVegLabel)
        } else {
            ViewUtils.hide(binding.ivVegLabel)
        }
        if (comboDefinition?.metadataMap?.filterKeys?.values?.any { it.equals("non-veg", true) } == true) {
            ViewUtils.show(binding.ivNonVegLabel)
        } else {
            ViewUtils.hide(binding.ivNonVegLabel)
        }

        if (!comboDefinition?.metadataMap?.serves?.values.isNullOrEmpty() &&
            comboDefinition?.metadataMap?.serves?.values?.size!! > 0
        ) {
            ViewUtils.show(binding.tvServes)
            binding.tvServes.text = comboDefinition?.metadataMap?.serves?.values?.get(0)
        } else {
            ViewUtils.hide(binding.tvServes)
        }

        // An EDV combo with an edvPrice shows its description with "<price>" replaced by the
        // formatted first edvPrice value, or a "starting from" string when there is no
        // description; the struck-out original price is hidden. A non-EDV combo with a current
        // price shows current and regular price. Anything else hides the price block.
        if (isEdvCombo) {
            if (!comboDefinition?.metadataMap?.edvPrice?.values.isNullOrEmpty() &&
                comboDefinition?.metadataMap?.edvPrice?.values?.size!! > 0
            ) {
                val edvPrice =
                    resources.getString(
                        R.string.rupees_balance,
                        comboDefinition?.metadataMap?.edvPrice?.values?.get(0)?.formatPrice() ?: "",
                    )
                val priceText =
                    if (comboDefinition?.description.hasValue()) {
                        comboDefinition?.description?.replace("<price>", edvPrice)?.replace("\\n", "\n")
                    } else {
                        resources.getString(R.string.starting_from_rupee_each, edvPrice)
                    }
                binding.tvFinalPrice.text =
                    UtilKt.applyPriceSpans(binding.root.context, SpannableString(priceText), edvPrice, false, false)
                ViewUtils.show(binding.llPriceOuter)
                ViewUtils.show(binding.tvFinalPrice)
                ViewUtils.hide(binding.tvOriginalPrice)
            } else {
                ViewUtils.hide(binding.llPriceOuter)
                ViewUtils.hide(binding.tvFinalPrice)
                ViewUtils.hide(binding.tvOriginalPrice)
            }
        } else if (comboDefinition?.price?.currentPrice != null) {
            ViewUtils.show(binding.llPriceOuter)
            ViewUtils.show(binding.tvFinalPrice)
            ViewUtils.show(binding.tvOriginalPrice)
            binding.tvFinalPrice.text =
                getString(
                    R.string.rupees_balance,
                    comboDefinition?.price?.currentPrice?.formatNumber(),
                )
            binding.tvOriginalPrice.text =
                getString(
                    R.string.rupees_balance,
                    comboDefinition?.price?.regularPrice?.formatNumber(),
                )
        } else {
            ViewUtils.hide(binding.llPriceOuter)
            ViewUtils.hide(binding.tvFinalPrice)
            ViewUtils.hide(binding.tvOriginalPrice)
        }

        // The ribbon uses the type-specific text only when showFlatDiscount is explicitly false.
        // Null or true falls through to the default savings text. In every branch the ribbon shows
        // only when a discount value exists and ribbonIconBuilder is set. Module texts are
        // templates whose "<price>" is replaced, for example "20" becoming "20%" for a percentage
        // combo.
        if (moduleProps?.showFlatDiscount != null && moduleProps?.showFlatDiscount != true) {
            if (comboDefinition?.comboAmountType?.equals("PERCENTAGE_DISCOUNT", true) == true) {
                val percentDiscount = UtilKt.getComboPercentDiscount(comboDefinition, "%")
                if (percentDiscount != null && moduleProps?.ribbonIconBuilder.hasValue()) {
                    ViewUtils.show(binding.rlOfferTag)
                    val percentText = percentDiscount + "%"
                    val offerText =
                        if (moduleProps?.comboPercentageDiscountText.hasValue()) {
                            moduleProps?.comboPercentageDiscountText
                                ?.replace("<price>", percentText)
                                ?.replace("\\n", "\n")
                        } else {
                            resources.getString(R.string.upto_percentage_off, percentText)
                        }
                    binding.tvOfferText.text =
                        UtilKt.applyPriceSpans(binding.root.context, SpannableString(offerText), percentText, true, false)
                } else {
                    ViewUtils.hide(binding.rlOfferTag)
                }
            } else {
                val savings = UtilKt.getComboDiscountValue(comboDefinition)
                if (savings != null && moduleProps?.ribbonIconBuilder.hasValue()) {
                    ViewUtils.show(binding.rlOfferTag)
                    val savingsText = resources.getString(R.string.rupees_balance, savings)
                    val offerText =
                        if (moduleProps?.comboAbsoluteDiscountText.hasValue()) {
                            moduleProps?.comboAbsoluteDiscountText
                                ?.replace("<price>", savingsText)
                                ?.replace("\\n", "\n")
                        } else {
                            resources.getString(R.string.get_rupee_off, savingsText)
                        }
                    binding.tvOfferText.text =
                        UtilKt.applyPriceSpans(binding.root.context, SpannableString(offerText), savingsText, true, false)
                } else {
                    ViewUtils.hide(binding.rlOfferTag)
                }
            }
        } else {
            val savings = UtilKt.getComboDiscountValue(comboDefinition)
            if (savings != null && moduleProps?.ribbonIconBuilder.hasValue()) {
                ViewUtils.show(binding.rlOfferTag)
                val savingsText = resources.getString(R.string.rupees_balance, savings)
                val offerText =
                    if (moduleProps?.comboDefaultDiscountText.hasValue()) {
                        moduleProps?.comboDefaultDiscountText
                            ?.replace("<price>", savingsText)
                            ?.replace("\\n", "\n")
                    } else {
                        resources.getString(R.string.save_rupee, savingsText)
                    }
                // Only this default-text branch passes true as the last argument to
                // applyPriceSpans.
                binding.tvOfferText.text =
                    UtilKt.applyPriceSpans(binding.root.context, SpannableString(offerText), savingsText, true, true)
            } else {
                ViewUtils.hide(binding.rlOfferTag)
            }
        }

        // When groups is null the count argument is the string "1".
        binding.tvComboIncludes.text =
            getString(
                R.string.your_combo_include_items,
                comboDefinition?.groups?.size ?: "1",
            )

        // With no discount value, the savings line still shows, with "0".
        val comboSavings = UtilKt.getComboDiscountValue(comboDefinition)
        binding.tvComboOffer.text =
            if (comboSavings != null) {
                getString(
                    R.string.you_are_saving_with_combo,
                    comboSavings,
                )
            } else {
                getString(
                    R.string.you_are_saving_with_combo,
                    "0",
                )
            }
        binding.layoutAddCombo.tvPrice.text =
            getString(
                R.string.rupees_balance,
                comboDefinition?.price?.currentPrice?.formatNumber(),
            )
        binding.layoutAddCombo.tvRegularPrice.text =
            getString(
                R.string.rupees_balance,
                comboDefinition?.price?.regularPrice?.formatNumber(),
            )
        // The flag is OR-ed in so any existing paint flags are kept; repeated binds leave it set.
        binding.layoutAddCombo.tvRegularPrice.paintFlags =
            binding.layoutAddCombo.tvRegularPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Called from setupViews for updates and changes. It shows the banner only when a previous
     * discount emission marked it visible; null counts as hidden.
     */
    private fun updateEdvDiscountVisibility() {
        if (edvDiscountVisible == true) {
            ViewUtils.show(binding.llEdvDiscount)
        } else {
            ViewUtils.hide(binding.llEdvDiscount)
        }
    }

    /**
     * Mirrors the builder's current state into the ComboAnalytics object, which the add-combo
     * click handler reads. selectedProducts is cleared and then refilled, so it always matches
     * menuItems and never builds up across rebuilds.
     */
    private fun syncBuilderState() {
        ComboAnalytics.apply {
            setSelectedCombo(comboDefinition)
            this.productDefinitions = this@NextGenDynamicComboBuilderActivity.productDefinitions
            this.comboDescription = binding.tvOfferText.text.toString()
            setSelectedIndex(changeOptionIndexes)
            selectedProducts.apply {
                clear()
            }
            menuItems?.forEach { selectedProducts.add(it) }
            setSectionName(moduleProps?.title)
        }
    }

    /**
     * A new combo goes into the cart with the view model's current selection, and its section
     * title is stored under an identifier built from the sku and that selection. The title falls
     * back from the module title to sectionName to an empty string. In update mode, the old entry
     * is rebuilt from originalCombo and the catalogs, and it is passed along with the new combo
     * and selection.
     */
    private fun submitComboRequest() {
        if (isComboUpdate.not()) {
            viewModel.insertComboIntoCart(
                context = this,
                comboDefinition = comboDefinition,
                menuArray = viewModel.getSelectedItems(),
                screenName = "nextgen combo builder screen",
            )
            val itemKey = UtilKt.getSectionNameIdentifierDC(comboDefinition?.skuId, viewModel.getSelectedItems())
            UtilKt.saveItemSection(itemKey, "dynamic combos", moduleProps?.title ?: sectionName ?: "")
        } else {
            viewModel.updateExistingComboIntoCart(
                this,
                originalCombo,
                viewModel.buildComboMenuItems(
                    originalCombo,
                    productDefinitions,
                    addOnGroupDefinitions,
                    addOns,
                    attributes,
                ),
                comboDefinition,
                viewModel.getSelectedItems(),
                "nextgen combo builder screen",
            )
        }
    }

    /**
     * Returns RESULT_OK with the current combo's sku id as "comboId".
     */
    private fun finishAfterSavings() {
        val returnIntent = Intent()
        returnIntent.putExtra("comboId", comboDefinition?.skuId)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Each module color overrides its default only when present, and it must be a string that
     * Color.parseColor accepts, such as "#RRGGBB". The ribbon icon loads only when set, and keeps
     * whatever the layout has otherwise.
     */
    private fun applyModuleColors(moduleProps: ModuleProps?) {
        if (moduleProps?.ribbonIconBuilder.hasValue()) {
            UtilKt.loadImage(moduleProps?.ribbonIconBuilder, binding.ivOfferRibbon)
        }
        if (moduleProps?.ribbonTitle1Color.hasValue()) {
            binding.tvOfferText.setTextColor(Color.parseColor(moduleProps?.ribbonTitle1Color))
        } else {
            binding.tvOfferText.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
        if (moduleProps?.comboBuilderTitleColor.hasValue()) {
            binding.tvComboTitle.setTextColor(Color.parseColor(moduleProps?.comboBuilderTitleColor))
        } else {
            binding.tvComboTitle.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
        if (moduleProps?.comboBuilderDescriptionColor.hasValue()) {
            binding.tvComboDescription.setTextColor(Color.parseColor(moduleProps?.comboBuilderDescriptionColor))
        } else {
            binding.tvComboDescription.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
        if (moduleProps?.comboBuilderPriceColor.hasValue()) {
            binding.tvFinalPrice.setTextColor(Color.parseColor(moduleProps?.comboBuilderPriceColor))
            binding.tvOriginalPrice.setTextColor(Color.parseColor(moduleProps?.comboBuilderPriceColor))
        } else {
            // The defaults differ: the final price uses white_stroke_color, while the original
            // price uses plain white.
            binding.tvFinalPrice.setTextColor(ContextCompat.getColor(this, R.color.white_stroke_color))
            binding.tvOriginalPrice.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
        if (moduleProps?.comboBuilderServeTitleColor.hasValue()) {
            binding.tvServes.setTextColor(Color.parseColor(moduleProps?.comboBuilderServeTitleColor))
        } else {
            binding.tvServes.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        }
        if (moduleProps?.comboBuilderServeBgColor.hasValue()) {
            binding.tvServes.backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(moduleProps?.comboBuilderServeBgColor))
        } else {
            binding.tvServes.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.serves_bg_color))
        }
    }

    /**
     * Runs for every grouped-items emission. It stores the lists for analytics, attaches the
     * divider only once (checked through the decoration count), and installs a new adapter built
     * from the current offer text and EDV flag. It then syncs analytics, shows the intent's
     * out-of-stock sheet once, and reapplies the highlighted row.
     */
    private fun setupProductList(
        arrProductList: ArrayList<MenuItemModel>,
        arrGroupNameList: ArrayList<String>,
        arrChangeOptionList: ArrayList<Int>,
    ) {
        binding.rvCombo.setHasFixedSize(true)
        menuItems = arrProductList
        changeOptionIndexes = arrChangeOptionList
        if (binding.rvCombo.itemDecorationCount == 0) {
            val dividerDrawable =
                ContextCompat.getDrawable(this, R.drawable.combo_divider)
            binding.rvCombo.addItemDecoration(DividerDecoration(dividerDrawable))
        }
        binding.rvCombo.adapter =
            DynamicComboBuilderAdapter(
                this,
                binding.rvCombo,
                arrProductList,
                arrGroupNameList,
                arrChangeOptionList,
                isEdvCombo,
                binding.tvOfferText.text.toString(),
                comboDefinition,
                moduleProps?.title,
                clickListener = ::handleAction,
            )

        // A new vertical layout manager is set on every rebuild, next to the new adapter.
        binding.rvCombo.layoutManager = LinearLayoutManager(MyApplication.getInstance(), RecyclerView.VERTICAL, false)
        syncBuilderState()
        ComboAnalytics.trackDefaultCombo(comboDefinition, binding.tvOfferText.text.toString(), arrProductList, arrChangeOptionList)
        if (!outOfStockShown) {
            showOutOfStockFromIntent()
            outOfStockShown = true
        }
        scrollToHighlightedRow()
    }

    /**
     * The shimmer and the list take turns occupying the same area: one is hidden whenever the
     * other is shown.
     */
    private fun showShimmer() {
        ViewUtils.show(binding.shimmerLayout)
        binding.shimmerLayout.startShimmerAnimation()
        ViewUtils.hide(binding.rvCombo)
    }

    private fun hideShimmer() {
        binding.shimmerLayout.stopShimmerAnimation()
        ViewUtils.hide(binding.shimmerLayout)
        ViewUtils.show(binding.rvCombo)
    }

    /**
     * All observers are tied to this activity's lifecycle and are registered in setupViews before
     * the first loadCombo call.
     */
    private fun registerObservers() {
        viewModel.getLoaderLiveData().observe(
            this,
            loadingObserver,
        )
        viewModel.getErrorLiveData().observe(
            this,
            errorObserver,
        )
        viewModel.getGroupedItemsLiveData().observe(
            this,
            menuItemsObserver,
        )
        viewModel.getPriceLiveData().observe(
            this,
            discountObserver,
        )
        viewModel.getFilterStateLiveData().observe(
            this,
            comboAddedObserver,
        )
        viewModel.getComboDetailsLiveData().observe(
            this,
            comboDataObserver,
        )
        viewModel.getDetailsLoadingLiveData().observe(
            this,
            shimmerObserver,
        )
    }

    /**
     * The combo and module props come from the intent. The four catalogs come from the JSON arrays
     * that comboDataObserver saved during an earlier load. The mode flags default to false when
     * absent.
     */
    private fun readIntentExtras() {
        if (intent.hasExtra("EXTRA_COMBO_DEFINITION")) {
            comboDefinition =
                intent.getParcelableExtra<Parcelable>("EXTRA_COMBO_DEFINITION") as ComboDefinition
        }
        moduleProps = intent.getParcelableExtra<ModuleProps>("EXTRA_MODULE_PROPS")
        val editor = DominosPreferences.getInstance()
        editor.getString(
            "pref_dynamic_combo_add_on_group_definition",
            null,
        ).let {
            addOnGroupDefinitions =
                UtilKt.gson().fromJson(
                    it,
                    object : TypeToken<ArrayList<AddOnGroupDefinition?>?>() {}.type,
                )
        }
        editor.getString(
            "pref_dynamic_combo_add_on",
            null,
        ).let {
            addOns =
                UtilKt.gson()
                    .fromJson(it, object : TypeToken<ArrayList<Addon?>?>() {}.type)
        }
        editor.getString(
            "pref_dynamic_combo_attributes",
            null,
        ).let {
            attributes =
                UtilKt.gson().fromJson(
                    it,
                    object : TypeToken<ArrayList<Attribute?>?>() {}.type,
                )
        }
        editor.getString(
            "pref_dynamic_combo_product_definition",
            null,
        ).let {
            productDefinitions =
                UtilKt.gson().fromJson(
                    it,
                    object : TypeToken<ArrayList<ProductDefinition?>?>() {}.type,
                )
        }
        isComboUpdate = intent.getBooleanExtra("EXTRA_IS_COMBO_UPDATE", false)
        isComboChange = intent.getBooleanExtra("EXTRA_IS_COMBO_CHANGE", false)
        errorType = intent.getStringExtra("EXTRA_ERROR_TYPE")
        deepLinkSkuId = intent.getStringExtra("EXTRA_COMBO_DEEP_LINK_SKU_ID")
        sectionName = intent.getStringExtra("EXTRA_SECTION_NAME")
        // The snapshot is taken only after comboDefinition has been read from the intent, so it
        // reflects the combo as passed in.
        if (isComboUpdate) {
            // Deep copy of the combo as it was before editing
            val comboJson = Gson().toJson(comboDefinition, ComboDefinition::class.java)
            originalCombo = Gson().fromJson(comboJson, ComboDefinition::class.java)
        }
    }

    /**
     * Does nothing when no row is remembered. Any exception, such as a missing adapter, is logged
     * instead of thrown.
     */
    private fun scrollToHighlightedRow() {
        try {
            val position = highlightPosition ?: return
            getAdapterOrNull().setHighlightedPosition(position)
        } catch (e: Exception) {
            DominosLog.logError("DynamicComboBuilderActivity", e.message)
        }
    }

    /**
     * The cast throws when the list holds no DynamicComboBuilderAdapter; scrollToHighlightedRow
     * catches that.
     */
    private fun getAdapterOrNull(): DynamicComboBuilderAdapter =
        binding.rvCombo.adapter as DynamicComboBuilderAdapter

    /**
     * Registers clicks, observers and colors, and binds the header before loading, so isEdvCombo
     * is set before any discount emission. The load arguments are passed by position. In update or
     * change mode the tagline is hidden right away and the banner follows the last known discount
     * visibility.
     */
    private fun setupViews() {
        Util.setClickListeners(
            this,
            binding.ivBack,
            binding.llComboOffer,
            binding.layoutAddCombo.btnAddCombo,
            binding.btnNextTop,
            binding.ivCrossTop,
            binding.btnDoneBottom,
            binding.ivCrossBottom,
            binding.ivBack1,
        )
        registerObservers()
        applyModuleColors(moduleProps)
        bindComboDetails()
        viewModel.loadCombo(
            comboDefinition,
            productDefinitions,
            addOnGroupDefinitions,
            addOns,
            attributes,
            !isComboChange,
            isComboUpdate,
            deepLinkSkuId,
            false,
        )
        if (isComboUpdate || isComboChange) {
            handleHideComboTag(true)
            updateEdvDiscountVisibility()
        }
        try {
            // The toolbar appears only while scrolling down past 100 and is hidden whenever the
            // offset is 100 or less. For example, scrolling down to 150 shows it, moving back to
            // 120 keeps it, and reaching 80 hides it.
            binding.nestedScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                if (scrollY > oldScrollY) {
                    // DOWN SCROLL
                    if (scrollY >= 100) ViewUtils.show(binding.toolbar)
                }
                if (scrollY == 0 || scrollY <= 100) {
                    // TOP SCROLL
                    ViewUtils.hide(binding.toolbar)
                }
                v.measuredHeight
                v.getChildAt(0).measuredHeight
            })
        } catch (e: Exception) {
        }
    }

    /**
     * In update mode the activity closes right away with the comboId result. Otherwise a
     * confirmation dialog shows the savings, or null when there is no discount. Its callback posts
     * finishAfterSavings to the main looper 5 ms later instead of calling it directly.
     */
    private fun showComboAddedDialog() {
        if (isComboUpdate) {
            finishAfterSavings()
        } else {
            val savingsText = UtilKt.getComboDiscountValue(comboDefinition)?.let {
                getString(R.string.rupees_balance, it)
            }
            ComboAddedDialogFragment.newInstance({
                Handler(Looper.getMainLooper()).postDelayed({
                    finishAfterSavings()
                }, 5)
            }, savingsText).show(
                supportFragmentManager,
                "ComboSavingsBottomSheetFragment",
            )
        }
    }

    /**
     * Nothing is shown when the model is null. The sheet's actions are routed to handleAction like
     * the loader's.
     */
    private fun showOutOfStockSheet(
        outOfStockModel: ComboOutOfStockModel?,
        errorType: String?,
    ) {
        if (outOfStockModel != null) {
            val comboRepeatOutOfStockBottomSheetFragment =
                ComboRepeatOutOfStockBottomSheetFragment.newInstance(outOfStockModel, errorType)
            comboRepeatOutOfStockBottomSheetFragment.show(
                supportFragmentManager,
                "ComboRepeatOutOfStockBottomSheetFragment",
            )
            comboRepeatOutOfStockBottomSheetFragment.setClickListener(::handleAction)
        }
    }

    /**
     * Adding from the sheet goes through submitComboRequest, the same path as the add button,
     * using the current selection and mode.
     */
    private fun showSavingsSheet() {
        ComboSavingsBottomSheetFragment.newInstance(
            { submitComboRequest() },
            comboDefinition,
            viewModel.getSelectedItems(),
            isComboUpdate,
            moduleProps?.title,
        ).show(
            supportFragmentManager,
            "ComboSavingsBottomSheetFragment",
        )
    }

    /**
     * Reads the out-of-stock model from the activity's current intent and uses the error type
     * captured in readIntentExtras.
     */
    private fun showOutOfStockFromIntent() {
        showOutOfStockSheet(
            intent.getParcelableExtra("EXTRA_OUT_OF_STOCK_MODEL"),
            errorType,
        )
    }

    /**
     * Enter slides in from the right; the exit transition used by finish reverses it.
     */
    override fun overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
    }

    override fun overridePendingTransitionExit() {
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    companion object {
        /**
         * Writes every extra under the key readIntentExtras reads. The deep-link sku defaults to
         * "-1", and the out-of-stock model, error type and section name default to null.
         */
        fun buildIntent(
            activity: BaseActivity,
            comboDefinition: ComboDefinition?,
            moduleProps: ModuleProps?,
            comboOutOfStockModel: ComboOutOfStockModel? = null,
            isComboUpdate: Boolean? = false,
            isChangeComboItem: Boolean? = false,
            errorType: String? = null,
            comboDeepLinkSkuId: String? = "-1",
            sectionName: String? = null,
        ): Intent {
            return Intent(
                activity,
                NextGenDynamicComboBuilderActivity::class.java,
            ).also {
                it.putExtra("EXTRA_COMBO_DEFINITION", comboDefinition)
                // The cast selects the Parcelable overload of putExtra, which matches
                // getParcelableExtra on the reading side.
                it.putExtra("EXTRA_MODULE_PROPS", moduleProps as Parcelable?)
                it.putExtra("EXTRA_OUT_OF_STOCK_MODEL", comboOutOfStockModel)
                it.putExtra("EXTRA_IS_COMBO_UPDATE", isComboUpdate)
                it.putExtra("EXTRA_IS_COMBO_CHANGE", isChangeComboItem)
                it.putExtra("EXTRA_ERROR_TYPE", errorType)
                it.putExtra("EXTRA_COMBO_DEEP_LINK_SKU_ID", comboDeepLinkSkuId)
                it.putExtra("EXTRA_SECTION_NAME", sectionName)
            }
        }
    }
}
