/*
 * Shows a bottom sheet offering to swap a pizza just added to the cart for a target pizza, shown
 * only when the target costs more, and with a coupon discount in some vwoState variants.
 * newInstance packs the inputs into arguments. onViewCreated reads them back and hands them to
 * populateUpgradeView, which fills the views, stores price and coupon strings in fields, starts a
 * subtitle rotation timer and wires both buttons. Accepting swaps the cart item through
 * onUpgradeClicked. Every dismissal goes through onDismiss, which stops the timer, reports a
 * result unless an upgrade was confirmed, and fires the click analytics event that reads those
 * stored fields.
 */
package com.Bralenor.activity.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.Bralenor.MyApplication
import com.Bralenor.ab.VwoImplementation
import com.Bralenor.ab.VwoState
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.database.CartORM
import com.Bralenor.database.CustomizedMenuItemORM
import com.Bralenor.databinding.PizzaUpgradeBottomSheetBinding
import com.Bralenor.models.MenuItemModel
import com.Bralenor.models.PizzaGroup
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.next_gen_home.PMCoreUpgradeEventsAddToCart
import com.Bralenor.models.next_gen_home.PMCoreUpgradeTargetPizzaDetails
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.UtilKt.dpToPx
import com.Bralenor.utils.UtilKt.formatPrice
import com.Bralenor.utils.UtilKt.getPriceSaving
import com.Bralenor.utils.UtilKt.toSpannedHtml
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class PMUpgradeBottomSheetFragment : BottomSheetDialogFragment() {

  /**
   * Receives the source and target items after the cart swap in onUpgradeClicked; it is null
   * unless setOnUpgradeClickListener was called.
   */
  private var upgradeClickListener: ((source: MenuItemModel, target: MenuItemModel) -> Unit)? = null
  /**
   * Gets (index, crustId, sizeId) exactly once per sheet: from onUpgradeClicked with the target's
   * selected crust and size, or from onDismiss with the details' own values when no upgrade
   * happened.
   */
  private var dismissResultListener: ((Triple<Int, String?, String?>) -> Unit)? = null
  private var onDismissCallback: (() -> Unit)? = null
  private var addToCartListener: ((HomePageAction) -> Unit)? = null
  /**
   * Set before dismiss() in onUpgradeClicked so onDismiss skips its second dismissResultListener
   * call.
   */
  private var upgradeConfirmed = false

  private var sourceItem: MenuItemModel? = null
  private var targetItem: MenuItemModel? = null

  private var pizzaUpgradeDetails: PMCoreUpgradeTargetPizzaDetails? = null

  /**
   * Inflated lazily on first use and kept for the fragment's life, so onCreateView, the companion
   * helpers and the title task all share one view tree.
   */
  private val binding by lazy {
    PizzaUpgradeBottomSheetBinding.inflate(
      layoutInflater
    )
  }

  /**
   * Read once at construction; populateUpgradeView compares it with the two discount variants to
   * choose between coupon pricing and plain pricing.
   */
  private val vwoState = VwoImplementation.getInstance().pmCoreUpgradeVariant

  /**
   * Written on the main thread by advanceTitle and observed in populateUpgradeView, which copies
   * each value into the subtitle view.
   */
  private val titleLiveData = MutableLiveData<String>()

  /**
   * Shared by scheduling and both cancel sites; once cancelled in onDismiss or onDestroy it cannot
   * schedule again.
   */
  private val titleTimer = Timer()

  /**
   * Runs on the Timer's background thread, so it only posts advanceTitle to the main looper, where
   * LiveData.value and the transition may touch views.
   */
  private inner class TitleRotationTask(
    private var index: Ref.IntRef,
    private val items: List<String>,
    private val fragment: PMUpgradeBottomSheetFragment
  ) : TimerTask() {
    override fun run() {
      Handler(Looper.getMainLooper()).post { advanceTitle(index, items, fragment) }
    }
  }


  companion object {

    fun newInstance(
      pizzaUpgradeDetails: PMCoreUpgradeTargetPizzaDetails, menuItemModelSource: MenuItemModel,
      pizzaGroup: PizzaGroup?,
      positionSectionWithPosition: String
    ): PMUpgradeBottomSheetFragment {
      val fragment = PMUpgradeBottomSheetFragment()
      val args = Bundle().apply {
        putParcelable("pizzaGroupData", pizzaGroup)
        putSerializable("menuItemSource", menuItemModelSource)
        putSerializable("pizzaUpgradeDetails", pizzaUpgradeDetails)
        putSerializable("positionWithinSection", positionSectionWithPosition)
      }
      fragment.arguments = args
      return fragment
    }

    /**
     * Shows the item at the current index and then wraps the index. With three subtitles the
     * indices go 0, 1, 2, 0, and so on, one step every two seconds. The size check guards an empty
     * list, which would otherwise make the modulo divide by zero.
     */
    private fun advanceTitle(
      index: Ref.IntRef,
      list: List<String>,
      fragment: PMUpgradeBottomSheetFragment
    ) {
      if (index.element < list.size) {
        // Animates the layout change caused by the new subtitle text.
        TransitionManager.beginDelayedTransition(
          fragment.binding.animationLayout,
          AutoTransition()
        )
        fragment.titleLiveData.value = list[index.element++]
        index.element = index.element % list.size
      }
    }

    /**
     * Swaps the cart line: it removes the source item, adds one unit of the target, and saves the
     * target as a customized item. It then notifies both listeners, shows a toast, dismisses the
     * sheet and sends the add-to-cart action. The flag and reason are set first so onDismiss and
     * trackUpgradeClick see an upgrade.
     */
    private fun onUpgradeClicked(
      fragment: PMUpgradeBottomSheetFragment,
      sourceMenu: MenuItemModel,
      target: MenuItemModel,
      details: PMCoreUpgradeTargetPizzaDetails?,
      view: View
    ) {
      fragment.upgradeConfirmed = true
      fragment.dismissReason = "upgrade"
      // The source is removed by its id and by the same key scheme, with an empty suffix, that is
      // used to add the target below.
      CartORM.removeItem(
        fragment.context as Activity,
        sourceMenu.id,
        Util.createGson().toJson(sourceMenu),
        sourceMenu.id,
        Util.buildItemKey(sourceMenu,""),
      )
      CartORM.addItem(
        fragment.context,
        null,
        Util.createGson().toJson(target),
        target.id,
        Util.buildItemKey(target,""),
        "1",
        "",
        "",
        target.qtyModifiable,
        false
      )

      CustomizedMenuItemORM.saveCustomized(fragment.context, target)
      fragment.upgradeClickListener?.invoke(sourceMenu, target)
      fragment.dismissResultListener?.invoke(
        Triple(
          details?.index ?: -1,
          target.selectedCrustId,
          target.selectedSizeId
        )
      )
      // Uses requireContext before dismiss(), while the fragment is still attached.
      Util.showToast(
        fragment.requireContext(),
        "Awesome choice! ${target.name} has been added to cart",
        Toast.LENGTH_LONG,
      )
      fragment.dismiss()
      // Runs after dismiss() and relies on targetItem and the price fields that
      // populateUpgradeView stored earlier.
      fragment.dispatchAddToCartAction()
    }

    /**
     * Records "crosstap" so the Click event sent from onDismiss reports the close icon as the
     * reason.
     */
    private fun onCloseClicked(fragment: PMUpgradeBottomSheetFragment, view: View?) {
      fragment.dismissReason = "crosstap"
      fragment.dismiss()
    }

    /**
     * Called from the dialog's show listener; it forces the sheet fully open instead of the
     * behavior's default peek height.
     */
    private fun onDialogShown(fragment: PMUpgradeBottomSheetFragment, di: DialogInterface?) {
      fragment.expandBottomSheet(di as BottomSheetDialog)
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Applies the bottom sheet theme before the dialog is created in onCreateDialog.
    setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
  }

  /**
   * Prefixes the product name with a veg or non-veg icon. Product type 1 is always non-veg.
   * Otherwise, two topping lists that are both present and empty mean veg, and any other case
   * follows isNonVegToppingAdded.
   */
  private fun updateVegIndicator(menuItem: MenuItemModel) {
    val isVeg = if (menuItem.productType == 1) {
      false
    } else {
      val added = menuItem.addToppings
      val replaced = menuItem.replaceToppings
      if (added != null && added.isEmpty() && replaced != null && replaced.isEmpty()) true else !menuItem.isNonVegToppingAdded
    }

    val drawableRes = if (isVeg) {
      R.drawable.ic_veg
    } else {
      R.drawable.ic_non_veg
    }
    val drawable = ContextCompat.getDrawable(requireContext(), drawableRes)
    drawable?.setBounds(
      0,
      0,
      drawable.intrinsicWidth,
      drawable.intrinsicHeight
    )

    // The three leading spaces leave room for the icon: the ImageSpan covers only the first
    // character, and the other two act as a gap before the name.
    val string = "   " + menuItem.name.getTranslated()
    val spanString = SpannableString(string)

    val imageSpan = ImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE)
    spanString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    binding.productName.text = spanString
  }

  /**
   * Entry point for all content. It dismisses at once if an item or the context is missing, or if
   * the computed upgrade price is not positive. Every field that the analytics and add-to-cart
   * code read later is set here.
   */
  @SuppressLint("SetTextI18n")
  private fun populateUpgradeView(
    sourceMenuItem: MenuItemModel?,
    targetMenuItem: MenuItemModel?,
    pizzaGroup: PizzaGroup,
    pizzaUpgradeDetails: PMCoreUpgradeTargetPizzaDetails?
  ) {
    if (sourceMenuItem == null || targetMenuItem == null || context == null) {
      dismiss()
      return
    }
    adjustImageHeight()
    this.pizzaUpgradeDetails = pizzaUpgradeDetails
    sourceItem = sourceMenuItem
    targetItem = targetMenuItem
    Util.loadImageNoAnimate(pizzaGroup.icon, binding.rightIcon)
    // Prefers the image with media size "HomeProductV1" and falls back to the item's main image
    // when none has a path.
    val data =
      targetMenuItem.images?.firstOrNull { it.mediaSize == "HomeProductV1" }
    if (data?.mediaPath != null) {
      Util.loadImage2(
        Util.resolveCdnUrl(
          data.mediaPath,
          MyApplication.getInstance()
        ), binding.productImage
      )
    } else {
      Util.loadImage2(
        Util.resolveCdnUrl(
          targetMenuItem.image,
          MyApplication.getInstance()
        ), binding.productImage
      )
    }

    binding.productUpgradeText.text = toSpannedHtml(pizzaGroup.title)
    val span = SpannableStringBuilder()
    span.append("${sourceMenuItem.name} ")
    // The bold span covers only the name, not the trailing space appended with it; the grey span
    // then starts right after that space.
    span.setSpan(
      StyleSpan(Typeface.BOLD),
      0,
      sourceMenuItem.name.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val start = span.length
    span.append(getString(R.string.added_to_cart))
    val end = span.length
    span.setSpan(
      ForegroundColorSpan(resources.getColor(R.color.slate_gray)),
      start,
      end,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    binding.pizzaNameSource.text = span

    binding.tvProductSize.text =
      targetMenuItem.getSelectedSizeName(targetMenuItem.selectedSizeId)
        .getTranslated() + "  |  " + targetMenuItem.getSelectedCrutName(
        targetMenuItem.selectedCrustId
      )
        .getTranslated()
    // The size and crust line is built first but hidden when either selection id is missing.
    if (targetMenuItem.selectedSizeId.isNullOrEmpty() || targetMenuItem.selectedCrustId.isNullOrEmpty()) {
      ViewUtils.hide(binding.tvProductSize)
    }

    binding.productDescription.text = targetMenuItem.description
    updateVegIndicator(targetItem!!)

    val sourcePrice = sourceMenuItem.getTotalPrice(sourceMenuItem)
    val targetPrice = targetMenuItem.getTotalPrice(targetMenuItem)
    sourceName = sourceMenuItem.name
    targetName = targetMenuItem.name

    // The base upgrade cost. For example, a source total of 400 and a target total of 600 give
    // 200.
    val priceDiff = targetPrice.toDouble() - sourcePrice.toDouble()
    if (vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V1
      || vwoState == VwoState.PmCoreUpgradeVariant.NGH_UPGRADE_WITH_DISCOUNT_V2
    ) {
      pizzaGroup.couponType?.let { type ->
        if (type.equals("percentage", true)) {
          // With priceDiff 200 and couponValue "10", discount is 200 × 10 × 0.01 = 20 and
          // finalPrice is 180; a missing couponValue gives no discount.
          val discount = priceDiff * (pizzaGroup.couponValue?.toDouble() ?: 0.0) * 0.01
          val finalPrice = priceDiff - discount

          // A discount that absorbs the whole difference leaves nothing to upsell, so the sheet
          // closes without tracking.
          if (finalPrice <= 0) {
            dismiss()
            return
          }

          val currency = requireContext().getString(R.string.rs_symbol_prefix)
          binding.price.text = "+ ${String.format(currency, formatPrice(finalPrice))}"

          binding.tvOriginalPrice.text = String.format(currency, formatPrice(priceDiff))
          binding.tvSavePrice.text = "Save ${String.format(currency, formatPrice(discount))}"

          this.sourcePrice = sourcePrice
          this.targetPrice = targetPrice
          this.priceDifference = formatPrice(finalPrice).toString()
          saveAmount = formatPrice(discount).toString()
        } else if (type.equals("fixed", true)) {
          // With priceDiff 200 and a fixed couponValue "50", the shown price is 150 and savings
          // are 50; a couponValue of 200 or more dismisses the sheet.
          if (priceDiff - (pizzaGroup.couponValue?.toDouble() ?: 0.0) <= 0) {
            dismiss()
            return
          }
          val currency = requireContext().getString(R.string.rs_symbol_prefix)
          binding.price.text =
            "+ ${String.format(currency, formatPrice(priceDiff - (pizzaGroup.couponValue?.toDouble() ?: 0.0)))}"
          binding.tvOriginalPrice.text = String.format(currency, formatPrice(priceDiff))
          binding.tvSavePrice.text =
            "Save ${String.format(currency, formatPrice(pizzaGroup.couponValue?.toDouble() ?: 0.0))}"
          // Like the percentage branch, this stores a bare number, which the tracking code parses.
          saveAmount = formatPrice(pizzaGroup.couponValue?.toDouble() ?: 0.0)
          this.sourcePrice = sourcePrice
          this.targetPrice = targetPrice
          priceDifference =
            formatPrice(priceDiff - (pizzaGroup.couponValue?.toDouble() ?: 0.0)).toString()
        }
        // Coupon fields are stored for every coupon type, but only the two branches above set the
        // prices and savings.
        this.couponCode = pizzaGroup.couponCode ?: ""
        this.couponTitle = pizzaGroup.couponTitle ?: ""
        this.couponDescription = pizzaGroup.couponDescription ?: ""
        this.couponType = type
        this.couponValue = pizzaGroup.couponValue ?: "0"
      }
      // Strikes through the pre-discount difference, which is shown next to the discounted price.
      binding.tvOriginalPrice.apply {
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      }
      ViewUtils.showView(binding.tvOriginalPrice)
      ViewUtils.showView(binding.frameStrike)
      ViewUtils.showView(binding.tvSavePrice)
      // Stores the coupon code as the selected deal id whenever a discount variant is active.
      PrefUtil.setString(
        context,
        "pref_selected_deal_id",
        pizzaGroup.couponCode
      )
    } else {
      // Without a discount variant, coupon fields keep their defaults, and the savings view and
      // strike views are hidden.
      if (priceDiff <= 0) {
        dismiss()
        return
      }
      binding.price.text =
        "+ ${String.format(requireContext().getString(R.string.rs_symbol_prefix), formatPrice(priceDiff))}"
      this.sourcePrice = sourcePrice
      this.targetPrice = targetPrice
      priceDifference = formatPrice(priceDiff).toString()
      ViewUtils.hide(binding.tvOriginalPrice)
      ViewUtils.hide(binding.frameStrike)
      ViewUtils.hide(binding.tvSavePrice)
    }

    // Fired only after the price fields are set, so the impression reports the values shown.
    trackUpgradeImpression()

    // Subtitles come from a comma-separated string. A blank string still gives a one-element list,
    // so rotation starts and keeps showing that one entry.
    val subtitleList = pizzaGroup.subTitle?.split(",")
    var index = Ref.IntRef()
    if (!subtitleList.isNullOrEmpty()) {
      titleTimer.scheduleAtFixedRate(TitleRotationTask(index, subtitleList, this), 0, 2000L)
    }

    // Bound to the fragment's lifecycle, so updates stop once it is destroyed. A value posted
    // before this line is still delivered when the observer attaches.
    titleLiveData.observe(this@PMUpgradeBottomSheetFragment) {
      binding.subtitle.text = toSpannedHtml(it)

    }

    // Gson returns null for the empty default string, so without stored props the let block is
    // skipped and the layout's CTA styling stays.
    val moduleProps = Gson().fromJson(
      DominosPreferences.getInstance().getString(
        "pref_pm_core_upgrade_props", ""
      ), ModuleProps::class.java
    )

    moduleProps?.let { props ->
      if (props.upgradeCtaBackgroundColor.isNotBlankString()) {
        binding.upgradeButton.background.setTint(Color.parseColor(props.upgradeCtaBackgroundColor))
      }
      binding.upgradeText.text = props.upgradeCta

      if (props.upgradeCtaTextColor.isNotBlankString()) {
        binding.upgradeText.setTextColor(Color.parseColor(props.upgradeCtaTextColor))
      }

      if (props.subtitleBackgroundColor.isNotBlankString()) {
        binding.textLayout.background.setTint(
          Color.parseColor(props.subtitleBackgroundColor)
        )
      }

    }

    // Both listeners get the fragment passed in explicitly because the handlers live in the
    // companion object.
    binding.crossIcon.setOnClickListener { view -> onCloseClicked(this, view) }

    binding.upgradeButton.setOnClickListener { view ->
      onUpgradeClicked(
        this,
        sourceMenuItem,
        targetMenuItem,
        pizzaUpgradeDetails,
        view
      )
    }
  }

  /**
   * Reported by trackUpgradeClick. It stays "default dismiss" unless the close icon or the upgrade
   * button changed it first.
   */
  private var dismissReason = "default dismiss"

  private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
    // Stops quietly if the dialog has no standard bottom sheet container.
    val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
      ?: return
    val behavior = BottomSheetBehavior.from(bottomSheet)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // The show listener is set here because the sheet view is only laid out once the dialog is
    // shown.
    dialog.setOnShowListener { di -> onDialogShown(this, di) }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = binding.root

  override fun onDestroy() {
    // Also cancelled here for the case where the fragment is destroyed without onDismiss running.
    titleTimer.cancel()
    super.onDestroy()
  }

  /**
   * Order matters: the dismiss callback runs first, the timer stops before any more posts, the
   * fallback result is sent only when no upgrade was confirmed, and the Click event is fired on
   * every dismissal, whatever the reason.
   */
  override fun onDismiss(dialog: DialogInterface) {
    onDismissCallback?.invoke()
    titleTimer.cancel()
    if (!upgradeConfirmed) {
      dismissResultListener?.invoke(
        Triple(
          pizzaUpgradeDetails?.index ?: -1,
          pizzaUpgradeDetails?.crustId,
          pizzaUpgradeDetails?.sizeId
        )
      )
    }
    trackUpgradeClick()
    super.onDismiss(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The typed getParcelable and getSerializable overloads exist from API 33; older releases use
    // the untyped calls.
    val pizzaGroup: PizzaGroup? =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        arguments?.getParcelable(
          "pizzaGroupData",
          PizzaGroup::class.java,
        )
      else
        arguments?.getParcelable(
          "pizzaGroupData",
        )

    val menuItem: MenuItemModel? =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        arguments?.getSerializable(
          "menuItemSource",
          MenuItemModel::class.java,
        )
      else
        arguments?.getSerializable(
          "menuItemSource",
        ) as MenuItemModel

    // Parsed with toInt later in dispatchAddToCartAction, so the default "-1" keeps that call
    // numeric.
    positionWithinSection =
      arguments?.getString("positionWithinSection") ?: "-1"

    val pizzaUpgradeDetails: PMCoreUpgradeTargetPizzaDetails? =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        arguments?.getSerializable(
          "pizzaUpgradeDetails",
          PMCoreUpgradeTargetPizzaDetails::class.java,
        )
      else
        arguments?.getSerializable(
          "pizzaUpgradeDetails",
        ) as PMCoreUpgradeTargetPizzaDetails

    // Without a pizza group nothing is filled in, and the sheet keeps the layout's default
    // content.
    pizzaGroup?.let { pizzaGroupNonNull ->
      populateUpgradeView(
        sourceMenuItem = menuItem,
        targetMenuItem = pizzaUpgradeDetails?.targetMenuItem,
        pizzaGroup = pizzaGroupNonNull,
        pizzaUpgradeDetails
      )
    }
  }

  /**
   * Builds the strike-price triple (original price, current total, saving text) only when
   * getPriceSaving reports a saving, and passes null otherwise. It then sends the target to the
   * add-to-cart listener along with the upgrade event data.
   */
  private fun dispatchAddToCartAction() {
    val disableReturn: Triple<String, String, String>? =
      getPriceSaving(targetItem).takeIf { it.first == true }?.let {
        return@let Triple(
          targetItem?.originalPrice.orEmpty(),
          targetItem?.getTotalPrice(targetItem).toString(),
          it.second
        )
      }

    addToCartListener?.invoke(
      HomePageAction.ActionProductCartEvent(
        targetItem!!,
        targetItem?.moduleProps?.title ?: targetItem?.categoryName,
        "add+",
        "",
        positionWithinSection.toInt(),
        true,
        tripleStrikeEvents = disableReturn,
        pmCoreUpgradeAddToCartEvents = createAddToCartEvents(),
      ),
    )
  }

  /**
   * Kept as a numeric string so the tracking methods can parse it; it stays "0" when no discount
   * branch runs.
   */
  private var saveAmount: String = "0"

  /**
   * Converts the stored strings to whole numbers by truncation: a priceDifference of "180.50"
   * becomes 180.
   */
  private fun createAddToCartEvents(): PMCoreUpgradeEventsAddToCart {
    return PMCoreUpgradeEventsAddToCart(
      couponTitle = couponTitle,
      couponValue = couponValue.toDouble().toInt(),
      couponCode = couponCode,
      couponDescription = couponDescription,
      couponType = couponType,
      basePizzaName = sourceName,
      finalPizzaName = targetName,
      originalPrice = sourcePrice.toDouble().toInt(),
      finalPrice = targetPrice.toDouble().toInt(),
      upgradePrice = priceDifference.toDouble().toInt(),
      savings = saveAmount.toDouble().toInt()
    )
  }

  private fun trackUpgradeImpression() {

    // Any exception, including a failed number parse from the price strings, is logged instead of
    // reaching the UI.
    try {

      JFlEvents.getInstance().getGeneralEvents()
        .setEventAction("upgradeImpression")
        .setProductName(targetItem?.name?.lowercase(Locale.ROOT))
        .setSourcePrice(sourcePrice.toDouble().toInt())
        .setTargetPrice(targetPrice.toDouble().toInt())
        .setUpgradePrice(priceDifference.toDouble().toInt())
        .setSavingPrice(saveAmount.toDouble().toInt())
        .setSourceProduct(sourceName.lowercase(Locale.ROOT))
        .setOfferName(couponTitle)
        .setCouponCode(couponCode)
        .setCouponDescription(couponDescription)
        .setCouponType(couponType)
        .setCouponValue(couponValue.toDouble().toInt())
        .setTargetProduct(targetName.lowercase(Locale.ROOT))
        .setWidgetType("upgrade pizza")
        .setPosition(positionWithinSection)
        .setCardName("${sourceItem?.categoryName} card")
        .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(
          Locale.ROOT
        ))
        .setScreenName("nextgen home screen")
        .fireEventByName("upgradeImpression")


    } catch (e: Exception) {
      DominosLog.log(NextGenHomeViewModel.TAG, e.message)
    }

  }

  private var positionWithinSection = "-1"
  private var couponCode = "-1"
  private var couponTitle = "-1"
  private var couponDescription = "-1"
  private var couponType = "-1"
  private var couponValue = "0"
  private var sourcePrice = "0"
  private var targetPrice = "0"
  private var priceDifference = "0"
  private var sourceName = ""
  private var targetName = ""

  private fun trackUpgradeClick() {
    try {
      // The trending label is built only for bestsellers, from the formatted string resource and
      // the category name.
      val trendingItem = if (targetItem?.isBestSeller == true) {
        String.format(
          MyApplication.getInstance().applicationContext
            .getString(R.string.lbl_trending_item),
          targetItem?.categoryName
        )

      } else "na"

      // A previous order outranks bestseller status when choosing the product tag.
      val previouslyOrdered = if (targetItem?.isPreviousOrder == true) {
        "previously ordered"
      } else if (targetItem?.isBestSeller == true) {
        "bestseller"
      } else "na"

      JFlEvents.getInstance().getGeneralEvents()
        .setEventAction("Click Upgrade")
        .setProductName(targetItem?.name?.lowercase(Locale.ROOT))
        .setActionType("upgrade")
        .setSourcePrice(sourcePrice.toDouble().toInt())
        .setTargetPrice(targetPrice.toDouble().toInt())
        .setUpgradePrice(priceDifference.toDouble().toInt())
        .setSavingPrice(saveAmount.toDouble().toInt())
        .setWidgetType("upgrade pizza")
        .setPosition(positionWithinSection)
        .setSourceProduct(sourceName.lowercase(Locale.ROOT))
        .setTargetProduct(targetName.lowercase(Locale.ROOT))
        .setOfferName(couponTitle)
        .setCouponCode(couponCode)
        .setCouponDescription(couponDescription)
        .setCouponType(couponType)
        .setCouponValue(couponValue.toDouble().toInt())
        .setProductQuantity(MyApplication.getInstance().productQuantities?.get(targetItem?.id)?.toString() ?: "0")
        .setTrendingLabel(trendingItem.lowercase(Locale.ROOT))
        .setProductTag(previouslyOrdered)
        .setScreenName("nextgen menu screen")
        .setCustomizable(if (targetItem?.isCustomizable == true) "Yes" else "No")
        .setDismissReason(dismissReason)
        .setCardName("${sourceItem?.categoryName} card")
        .setPreviousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
        .fireEventByName("Click")


    } catch (e: Exception) {
      DominosLog.log(NextGenHomeViewModel.TAG, e.message)
    }

  }


  fun setOnUpgradeClickListener(onUpgradeClickListener: (source: MenuItemModel, target: MenuItemModel) -> Unit) {
    this.upgradeClickListener = onUpgradeClickListener
  }

  fun setOnDismissResultListener(onDismissListener: (Triple<Int, String?, String?>) -> Unit) {
    this.dismissResultListener = onDismissListener
  }

  /**
   * Makes the image as wide as the screen minus 32 dp of margin, with the height at about 0.707 of
   * that width. For example, a width of 1000 px gives a height of 707 px.
   */
  private fun adjustImageHeight() {
    val margin = dpToPx(32)
    val screenWidth = resources.displayMetrics.widthPixels - margin
    binding.productImage.layoutParams.apply {
      width = screenWidth
      height = (screenWidth * 0.7073170731707317).toInt()
    }
  }

  fun setAddToCartListener(addToCarListener: (HomePageAction) -> Unit) {
    this.addToCartListener = addToCarListener
  }

  fun setOnDismissCallback(onDismiss: () -> Unit) {
    this.onDismissCallback = onDismiss
  }

}
