/*
 * Shows a bottom sheet with the details of one payment offer. newInstance packs the offer into
 * arguments, and onCreateView reads them back before it inflates the view, binds it, starts
 * observing the terms and requests them through the view model. The offer counts as applied when
 * the payment option stored in preferences has this offer's paymentId; that flag picks which
 * layout is shown and is sent as the offer stage in analytics. Apply stores the offer as the
 * selected payment option and opens a TransparentPaymentOfferBottomSheet, while remove deletes the
 * stored option. When the dialog is shown it is expanded to 90% of the screen height.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.TransparentPaymentOfferBottomSheet
import com.Bralenor.adapters.profile.StringListAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.PaymentOfferBottomsheetBinding
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.next_gen_home.DataItem
import com.Bralenor.models.payment.PaymentOptions
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.getTranslated
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.HashMap
import java.util.Locale

class PaymentOfferBottomSheet : BottomSheetDialogFragment() {
  private lateinit var binding: PaymentOfferBottomsheetBinding
  private lateinit var termsConditionAdapter: StringListAdapter
  /**
   * Set through setSheetDismissedListener. The close, apply and remove handlers call it right
   * after dismiss(), but onCancel does not.
   */
  private var sheetDismissedListener: (() -> Unit)? = null
  private var bottomSheetLayoutParams: ConstraintLayout.LayoutParams? = null
  /**
   * Set from the arguments in onCreateView. It stays unset if an earlier argument cast throws,
   * which is why bindViews checks isInitialized before reading it.
   */
  private lateinit var dialogSource: String

  // region *************************************Bundle Argument Variables **********************
  private var title: String? = null
  private var description: String? = null
  private var couponCode: String? = null
  private var paymentMode: String? = null
  private var paymentModeName: String? = null
  private var logo: String? = null
  private var offerId: String? = null
  private var paymentId: String? = null
  private var fromCategory: String = ""
  /**
   * These "-1" defaults reach analytics whenever reading the arguments fails before these fields
   * are set.
   */
  private var sectionPosition = "-1"
  private var posWithinSection = "-1"
  // endregion

  // region ************************************* ViewModel  *****************************
  private val viewModel: NextGenHomeViewModel by viewModels()
  // endregion

  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }

  private fun bindViews() {
    // This label stays only if the try block below throws before the offer title replaces it.
    binding.titleText.text = getTranslated(resources.getString(R.string.offer_details)).plus(": ")
    sendImpressionEvent(fromCategory, sectionPosition, posWithinSection)

    // Any exception here is swallowed, so the listeners after the failing step are never attached.
    try {
      val selectedPaymentMode = Util.createGson().fromJson(
        DominosPreferences.getInstance().getString(
          "pref_selected_payment_option", ""
        ), PaymentOptions::class.java
      )
      // region *************************** Visibility of layouts  ***********************
      val isOfferStatus =
        selectedPaymentMode != null && selectedPaymentMode.paymentId == paymentId
      ViewUtils.setVisibleOrGone(binding.applyOfferButtonLayout, !isOfferStatus)
      ViewUtils.setVisibleOrGone(binding.paymentModeLayout, isOfferStatus)
      binding.closeIcon.setOnClickListener { onMoreDetailsClick(isOfferStatus, it) }
      // Sheets opened from the "AppliedCouponFlow" source hide the apply button whatever the
      // applied state.
      if (this::dialogSource.isInitialized && dialogSource == "AppliedCouponFlow") {
        binding.applyNow.visibility = View.GONE
      } else {
        binding.applyNow.visibility = View.VISIBLE
      }
      // endregion

      // region *************************** IMAGE   ***********************
      val requestOptions = RequestOptions()
      // The same placeholder is used while loading and when the load fails.
      requestOptions.placeholder(R.drawable.place_holder)
      requestOptions.error(R.drawable.place_holder)
      // The logo is loaded only while the fragment has a context.
      context?.also {
        Glide.with(it).setDefaultRequestOptions(requestOptions)
          .load(Util.resolveCdnUrl(logo, context))
          .into(binding.brandIcon)
      }
      // endregion

      // region *************************** Payment mode name and description  ***********************
      val paymentName =
        PrefUtil.getString(context, "pref_selected_paymentoffer_code", "")
      binding.descriptionText.text = description
      binding.titleText.text = title
      paymentName!!.length
      // endregion

      // region *************************** Apply offer click listener ***********************
      binding.applyNow.setOnClickListener { onApplyClick(isOfferStatus, it) }
      // endregion

      // region *************************** Remove offer click listener ***********************
      binding.unselectPaymentModeText.setOnClickListener { onRemoveClick(isOfferStatus, it) }
      // endregion

    } catch (e: Exception) {
    }
  }

  /**
   * The close icon reports a "crosstap" click, then dismisses and notifies the listener.
   */
  private fun onMoreDetailsClick(isOfferStatus: Boolean, it: View?) {
    sendClickEvent(
      title?.lowercase(Locale.getDefault()),
      "crosstap"
      , "more details", isOfferStatus, sectionPosition,
      posWithinSection
    )
    dismiss()
    sheetDismissedListener?.invoke()
  }

  // region ********************************* Apply Click Listener  **************************
  private fun onApplyClick(isOfferStatus: Boolean, it: View?) {
    // The steps run in a fixed order: analytics, open the follow-up sheet, store the code and the
    // option, dismiss, notify, then the view model. requireActivity throws if the fragment is
    // already detached.
    sendClickEvent(
      title?.lowercase(),
      "select", "more details", isOfferStatus,
      sectionPosition,
      posWithinSection
    )
    // The follow-up sheet goes on the activity's fragment manager, so dismissing this sheet does
    // not remove it.
    val fragmentManager = requireActivity().supportFragmentManager
    val dialog = TransparentPaymentOfferBottomSheet()
    val bundle = Bundle()
    // The bundle is attached before it is filled; this works because the dialog holds the same
    // Bundle object.
    dialog.arguments = bundle
    bundle.putString("coupon", couponCode)
    bundle.putString("coupondesc", description)
    // The key "paymentModeName" carries the paymentMode value, not paymentModeName.
    bundle.putString("paymentModeName", paymentMode)
    bundle.putString("logo", logo)
    dialog.show(fragmentManager, "pizzaunlock")
    PrefUtil.setString(
      context,
      "pref_selected_paymentoffer_code",
      paymentMode
    )
    // Wraps the offer so that savePaymentOption can store it; after this, a later sheet for the
    // same paymentId opens in the applied state.
    val offersResponseData = OffersResponseData()
    offersResponseData.paymentLabel = description
    offersResponseData.paymentId = paymentId
    offersResponseData.paymentMode = paymentMode
    offersResponseData.paymentIcon = logo
    savePaymentOption(offersResponseData, paymentModeName)
    dismiss()
    sheetDismissedListener?.invoke()
    // viewModel comes from viewModels(), so it is scoped to this fragment and is called here after
    // dismiss().
    viewModel.showPaymentOffer(title, description, offerId)
  }

  // region ********************************* Remove Click Listener  **************************
  private fun onRemoveClick(isOfferStatus: Boolean, it: View?) {
    sendClickEvent(
      title?.lowercase(),
      "remove"
      , "more details", isOfferStatus, sectionPosition,
      posWithinSection
    )
    DominosPreferences.getInstance().remove("pref_selected_payment_option")
    dismiss()
    sheetDismissedListener?.invoke()
  }
  // endregion

  // region ********************************* On Dialog Show  **************************
  private fun onDialogShow(di: DialogInterface) {
    // Runs from the show listener set in onCreateDialog; BottomSheetDialogFragment creates a
    // BottomSheetDialog, so the cast holds.
    configureBottomSheet(di as BottomSheetDialog)
  }

  /**
   * Fires every time bindViews runs, which is once per view creation.
   */
  private fun sendImpressionEvent(fromCategory: String, sectionPosition: String, posWithinSection: String) {
    JFlEvents.getInstance().generalEvents
      .setEventCategory("Impression").setEventAction("payment offer")
      .setSectionPosition(sectionPosition).setPositionWithinSection(posWithinSection).setEventLabel(fromCategory)
      .setScreenName("nextgen home screen").setAddressId(MyApplication.getInstance().selectedAddressId)
      .fireEventByName("Impression")
  }

  /**
   * offerStage is sent as "applied" or "not applied". bannerName is lowercased here even though
   * callers already lowercase it.
   */
  private fun sendClickEvent(
    bannerName: String?,
    actionType: String,
    subCategory: String,
    offerStage: Boolean,
    sectionPosition: String,
    posWithinSection: String
  ) {
    JFlEvents.getInstance().generalEvents
      .setEventCategory("Click").setEventAction("payment offer")
      .setSectionPosition(sectionPosition).setPositionWithinSection(posWithinSection)
      .setEventLabel(bannerName?.lowercase())
      .setSubCategory(subCategory).setBannerType("payment offer")
      .setOfferStage(if (offerStage) "applied" else "not applied")
      .setActionType(actionType)
      .setScreenName("nextgen home screen")
      .setAddressId(MyApplication.getInstance().selectedAddressId)
      .fireEventByName("Click")
  }

  /**
   * A back press or an outside tap lands here. The applied state is read again from preferences
   * and logged as "default dismiss", and sheetDismissedListener is not called.
   */
  override fun onCancel(dialog: DialogInterface) {
    val selectedPaymentMode = Util.createGson().fromJson(
      DominosPreferences.getInstance().getString(
        "pref_selected_payment_option", ""
      ), PaymentOptions::class.java
    )
    val isOfferStatus =
      selectedPaymentMode != null && selectedPaymentMode.paymentId == paymentId
    sendClickEvent(
      title?.lowercase(), "default dismiss"
      , "more details", isOfferStatus, sectionPosition,
      posWithinSection
    )
    super.onCancel(dialog)
  }

  // endregion

  // region ********************************* Bottom sheet config  **************************
  private fun configureBottomSheet(d: BottomSheetDialog) {
    // Does nothing if the dialog has no design_bottom_sheet container.
    val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
    bottomSheetLayoutParams = binding.applyOfferButtonLayout.layoutParams as ConstraintLayout.LayoutParams
    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
    val params = bottomSheet.layoutParams
    // For a 2000 px screen, bottomSheetHeight gives 1800 and the peek height is (1800 /
    // 1.3).toInt() = 1384.
    params.height = bottomSheetHeight
    val ratio = (params.height / 1.3).toInt()
    // The params are assigned back so that the new height takes effect.
    bottomSheet.layoutParams = params
    BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false)
    BottomSheetBehavior.from(bottomSheet).setPeekHeight(ratio)
    BottomSheetBehavior.from(bottomSheet).setHideable(true)
  }


  // region ************************* Observers *********************************
  private fun setupObservers() {
    observeTermsConditions()
  }
  // endregion

  private fun observeTermsConditions() {
    // The fragment itself is the lifecycle owner, and every emission builds a new adapter from the
    // response's tnc list, which may be null.
    viewModel.getTermsResponse().observe(this) {
        termsConditionAdapter = StringListAdapter(it?.tnc)
        binding.termsRecyclerView.apply {
          layoutManager = LinearLayoutManager(this@PaymentOfferBottomSheet.context)
          adapter = termsConditionAdapter
          setHasFixedSize(true)
          suppressLayout(false)
          isNestedScrollingEnabled = false
        }
    }
  }

  /**
   * Integer math truncates: a 2340 px screen gives 2340 * 90 / 100 = 2106.
   */
  private val bottomSheetHeight: Int
    private get() {
      val windowHeight = screenHeight
      return windowHeight * 90 / 100
    }

  private val screenHeight: Int
    private get() {
      val displayMetrics = DisplayMetrics()
      (requireContext() as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
      return displayMetrics.heightPixels
    }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    // Sizing waits for the show listener so that the sheet container already exists when
    // configureBottomSheet looks it up.
    dialog.setOnShowListener { di -> onDialogShow(di) }
    return dialog
  }

  /**
   * the variables passed using newInstance method are binded with views here only.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    try {
      val bundle = arguments
      // Fields are read in order. The non-null casts below throw when an argument is missing, and
      // the catch then leaves every later field at its default.
      title = bundle?.getSerializable("payment_offer_title") as String?
      description = bundle?.getSerializable("payment_offer_desc") as String?
      couponCode = bundle?.getSerializable("couponcode") as String?
      paymentMode = bundle?.getSerializable("paymentMode") as String?
      paymentModeName = bundle?.getString("paymentModeName")
      logo = bundle?.getSerializable("logo") as String?
      offerId = bundle?.getSerializable("offerId") as String?
      paymentId = bundle?.getString("paymentId") as String?
      fromCategory = bundle?.getString("selected_from_category") as String
      sectionPosition = bundle?.getString("selected_section_position") as String
      posWithinSection = bundle?.getString("selected_position_within_section") as String
      dialogSource = bundle?.getString("selected_coupon_source") as String
    } catch (e: Exception) {
      DominosLog.logError(
        "PaymentOfferBottomSheet",
        e.message
      )
    }
    // The layout is inflated with AppTheme applied over the activity context.
    val contextThemeWrapper: Context = ContextThemeWrapper(activity, R.style.AppTheme)
    val localInflater = inflater.cloneInContext(contextThemeWrapper)
    binding = PaymentOfferBottomsheetBinding.inflate(localInflater, container, false)
    bindViews()
    // Observers are registered before the request so that its response fills the terms list.
    setupObservers()
    fetchTermsConditions()
    return binding.root
  }

  private fun fetchTermsConditions() {
    var url = Constants.REQUEST_PAYMENT_TERMS_CONDITION
    // The template's "xxx" becomes offerId and "yyy" becomes the stored language id; a null
    // offerId is inserted as the text "null".
    url = url.replace("xxx", offerId.toString())
    // API Calling
    val headers: MutableMap<String, String> = HashMap()
    headers["authToken"] = PrefUtil.getString(context, "auth_token", "")
    headers["mobile"] =
      PrefUtil.getString(context, "pref_user_mobile", "")
    headers["api_key"] = Constants.API_VALUE
    val languageCode: String = PrefUtil.getString(context, "pref_selected_lang_id", "")
    url = url.replace("yyy", languageCode)
    viewModel.termsConditionPaymentOfferAPI(url,headers)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Without a dialog window the navigation bar colour is left unchanged.
    val window = dialog?.window ?: return
    window.setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.dom_white))
  }

  /**
   * This is an instance method. dialogSource is set on the receiver, not on the returned fragment,
   * which gets its source only through the "selected_coupon_source" argument.
   */
  fun newInstance(
    paymentOfferData: DataItem?, source: String, fromCategory: String,
    sectionPosition: String, posWithinSection: String,
  ): PaymentOfferBottomSheet {
    val args = Bundle()
    args.putSerializable("payment_offer_title", paymentOfferData?.title)
    args.putSerializable("payment_offer_desc", paymentOfferData?.sub_title)
    args.putSerializable("couponcode", paymentOfferData?.coupon_code)
    args.putString("paymentMode", paymentOfferData?.paymentMode)
    args.putSerializable("paymentModeName", paymentOfferData?.paymentModeName)
    args.putSerializable("logo", paymentOfferData?.logo)
    args.putSerializable("offerId", paymentOfferData?.id)
    args.putString("paymentId", paymentOfferData?.paymentId)
    args.putString("selected_from_category", fromCategory)
    args.putString("selected_section_position", sectionPosition)
    args.putString("selected_position_within_section", posWithinSection)
    args.putString("selected_coupon_source", source)
    val fragment = PaymentOfferBottomSheet()
    fragment.arguments = args
    this.dialogSource = source
    return fragment
  }

  fun savePaymentOption(data: OffersResponseData, paymentModeName: String?) {
    val paymentOptions = PaymentOptions()
    // The label falls back to the payment mode when no name is given. The JSON is stored under the
    // key that bindViews and onCancel read.
    paymentOptions.label = paymentModeName ?: data.paymentMode
    paymentOptions.paymentId = data.paymentId
    paymentOptions.paymentMode = data.paymentMode
    paymentOptions.img_url = data.paymentIcon
    DominosPreferences.getInstance().putString(
      "pref_selected_payment_option",
      Util.createGson().toJson(paymentOptions)
    )
  }

  companion object {
  }

  fun setSheetDismissedListener(sheetDismissedListener: () -> Unit) {
    // A new listener replaces any earlier one rather than being added to it.
    this.sheetDismissedListener = sheetDismissedListener
  }
}
