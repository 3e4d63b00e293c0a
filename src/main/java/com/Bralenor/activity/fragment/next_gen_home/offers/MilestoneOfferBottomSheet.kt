/*
 * Shows one offer's details in a bottom sheet and lets the user apply or remove its coupon. The
 * offer is either a plain coupon with an HTML title and description, or a milestone coupon with up
 * to four tiers. create packs the offer and tracking context into fragment arguments, and
 * onCreateView reads them back. It then inflates the layout, binds views and click handlers,
 * attaches the terms observer and requests the terms. Whether this offer counts as applied comes
 * from the "pref_selected_deal_id" preference, which the apply and remove paths write along with
 * the app-wide offers slot. Listeners are told when the sheet closes and when a coupon is removed.
 */
package com.Bralenor.activity.fragment.next_gen_home.offers

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.TransparentBottomSheetOffer
import com.Bralenor.adapters.profile.StringListAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.MilestoneOfferBottomsheetBinding
import com.Bralenor.models.GenericOffersMoodel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.nextGenCart.util.setStrokedRoundedBackground
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.extension.getTranslated
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * Each instance is built through create, so that its state arrives in fragment arguments and is
 * restored in onCreateView rather than read from fields set before showing.
 */
class MilestoneOfferBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: MilestoneOfferBottomsheetBinding
    /**
     * Built only inside the terms observer, once a terms response arrives for a recognised dialog
     * source.
     */
    private lateinit var termsConditionAdapter: StringListAdapter
    /**
     * Deserialized from the "selected_payment_option" argument and left null when that argument is
     * absent.
     */
    private var offerData: OffersResponseData? = null
    /**
     * Holds one of "view", "Apply" or "AppliedCouponFlow" (or any other caller value). Code that
     * must not fail before the arguments are read checks isInitialized first.
     */
    private lateinit var dialogSource: String
    /**
     * Receives true when an offer ended up selected. Apply and the cart response always pass true,
     * while the close icon passes the current isOfferSelected.
     */
    private var sheetDismissedListener: ((Boolean) -> Unit)? = null
    private var bottomSheetLayoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * Starts from the offer's own isSelected flag, becomes true on apply and false on remove, and
     * is reported to the dismiss listener when the close icon is tapped.
     */
    private var isOfferSelected = false
    /**
     * Scoped to this fragment, so the terms and cart LiveData seen here belong to this sheet's own
     * view model instance.
     */
    private val viewModelDelegate: NextGenHomeViewModel by viewModels()
    private var bottomStrip: String = ""
    /**
     * Filled by computeRedeemedIndex with a tier index as text. When empty or containing "na", the
     * tracking methods leave the milestone stage unset.
     */
    private var milestoneStage: String = ""
    private var offerRemovedListener: OfferRemovedListener? = null
    /**
     * Derived from dialogSource in bindOfferDetails and used as the subcategory of click events.
     */
    private var offerSource: String = ""
    /**
     * The "-1" defaults hold only until onCreateView copies the caller's positions from the
     * arguments.
     */
    private var sectionPosition: String = "-1"
    private var posWithinSection: String = "-1"
    private var fromCategory: String = "na"
    private var currentScreen: String = "nextgen home screen"
    /**
     * When true, the close icon calls onConfirmed and the applied strip is restyled to show that
     * the coupon was not applied.
     */
    private var showErrorView: Boolean = false
    private var isFromOfferLanding: Boolean = false

    companion object {
        val TAG: String = MilestoneOfferBottomSheet::class.java.simpleName
    }

    /**
     * Integer arithmetic multiplies before dividing, so a 2000 px screen gives 2000 * 90 / 100 =
     * 1800 px.
     */
    private fun getPeekHeight(): Int {
        val screenHeight = getScreenHeight()
        return screenHeight * 90 / 100
    }

    /**
     * Returns a label describing the type of coupon being displayed.
     */
    private fun getCouponTypeLabel(offerData: OffersResponseData?): String {
        // The milestone list takes precedence over the template prefix. An unrecognised prefix is
        // passed through unchanged, and a null offer or prefix yields an empty string.
        return when {
            offerData?.milestonesCouponDTOList != null -> "milestone"
            offerData?.couponDetail?.templatePrefix == "percentDiscount" -> "percentage discount"
            offerData?.couponDetail?.templatePrefix == "fixDiscount" -> " flat discount"
            else -> offerData?.couponDetail?.templatePrefix ?: ""
        }
    }


    /**
     * Requires the fragment's context to be an Activity, otherwise the cast throws. Returns the
     * default display's height in pixels.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        requireContext().run {
            (this as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }
    }

    /**
     * The cart observer is registered before the request, so the delete response is seen by
     * observeCartStatus and drives the UI reset and dismissal.
     */
    private fun deletePromoCart() {
        observeCartStatus()
        val headerParams = HashMap<String, String>()
        headerParams["authToken"] = PrefUtil.getString(context, "auth_token", "")
        headerParams["mobile"] = PrefUtil.getString(context, "pref_user_mobile", "")
        headerParams["api_key"] = Constants.API_VALUE
        var apiUrl = Constants.REQUEST_DELETE_PROMO_CART
        // The endpoint template carries "xxx" for the cart id and "yyy" for the applied deal id.
        // Missing preferences substitute empty strings.
        apiUrl = apiUrl.replace("xxx", PrefUtil.getString(context, "pref_cart_id", ""))
        apiUrl = apiUrl.replace("yyy", PrefUtil.getString(context, "pref_selected_deal_id", ""))
        viewModelDelegate.deleteOfferAPI(headerParams, apiUrl)
    }

    /**
     * The result arrives through getTermsResponse, which observeTermsConditions must already be
     * observing.
     */
    private fun fetchCouponTnc() {
        val headerParams = HashMap<String, String>()
        headerParams["authToken"] = PrefUtil.getString(context, "auth_token", "")
        headerParams["mobile"] = PrefUtil.getString(context, "pref_user_mobile", "")
        headerParams["api_key"] = Constants.API_VALUE
        headerParams["channelId"] = Constants.API_VALUE
        headerParams["tenantKey"] = "TENANT_KEY_PLACEHOLDER"
        // Without tnc links, the coupon code is put into the check-coupon URL template. Otherwise
        // the first link's href is resolved to a full URL; a null result there throws because of
        // the non-null assertion.
        val url = if (offerData?.tnc?.links.isNullOrEmpty()) {
            val couponCode = offerData?.couponCode
            Constants.REQUEST_CHECK_COUPON_TNC_URL.replace("xxx", couponCode.orEmpty())
        } else {
            Util.getFullImageUrl(offerData?.tnc?.links?.get(0)?.href)!!
        }
        viewModelDelegate.termsConditionAPI(url, headerParams)
    }

    /**
     * Sets labels, sends the impression event, chooses which sections are shown and wires the
     * close, apply and remove handlers. It must run after binding has been inflated.
     */
    private fun bindOfferDetails() {
        binding.couponCodeTitle.text =
            String.format(
                getTranslated(resources.getString(R.string.txt_coupon_code)),
                ""
            )
        binding.offerDetails.text =
            getTranslated(getResources().getString(R.string.offer_details)) + ": "
        // Sent on every view creation, so recreating the view reports another impression.
        trackImpressionEvent(fromCategory, sectionPosition, posWithinSection)
        // Maps the caller's source onto the analytics subcategory, for example "Apply" becomes
        // "banner" and an unknown source becomes "na".
        offerSource = when (dialogSource) {
            "view" -> "view"
            "Apply" -> "banner"
            "AppliedCouponFlow" -> "bottom strip"
            else -> {
                "na"
            }
        }
        try {
            // Only milestone offers get a stage, so plain coupons keep the empty default and their
            // events carry no milestone stage.
            if (offerData?.milestonesCouponDTOList != null) {
                computeRedeemedIndex(offerData)
            }

            // The applied state is read from the green strip's visibility at tap time, so it
            // reflects any apply or remove done while the sheet was open.
            binding.closeIcon.setOnClickListener {
                val isPromoApplied = binding.greenAppliedCouponLayout.visibility == View.VISIBLE
                // In error-view mode, no crosstap event is sent and the removal listener is asked
                // to confirm instead. The dismiss listener and dismiss still run afterwards.
                if (showErrorView) {
                    offerRemovedListener?.onConfirmed()
                } else if (offerData?.milestonesCouponDTOList != null) trackClickEvent(
                    offerData?.title,
                    "crosstap",
                    milestoneStage,
                    isPromoApplied,
                    sectionPosition,
                    posWithinSection
                ) else
                    trackClickEvent(offerData?.title, "crosstap", "", isPromoApplied, sectionPosition, posWithinSection)
                sheetDismissedListener?.invoke(isOfferSelected)
                dismiss()
            }

            // setup and show element according to offer type
            //normal or milestone coupon
            val selectedCoupon = PrefUtil.getString(context, "pref_selected_deal_id", "")
            // With a coupon already applied, the apply section is hidden when the sheet was opened
            // from "Apply" or "AppliedCouponFlow". Each branch of the applied-state block further
            // down sets this visibility again.
            if (this::dialogSource.isInitialized && selectedCoupon.isNotEmpty()) {
                setCouponSectionVisible(dialogSource != "AppliedCouponFlow" && dialogSource != "Apply")
            } else {
                setCouponSectionVisible(true)
            }
            // Milestone offers show a fixed milestone heading and the tier row in place of the
            // HTML description.
            if (offerData?.milestonesCouponDTOList != null) {
                binding.milestoneLayout.visibility = View.VISIBLE
                binding.titleOfferBottomsheet.setText(resources.getString(R.string.milestone))
                binding.descriptionOfferBottomsheet.visibility = View.GONE
                setupMilestoneLayout(offerData!!.milestonesCouponDTOList)
            } else {
                binding.milestoneLayout.visibility = View.GONE
                binding.descriptionOfferBottomsheet.visibility = View.VISIBLE
                // API 24 and above use HtmlCompat with flag 0, and older versions use the
                // single-argument Html.fromHtml. A null title or description renders as empty
                // text.
                val descString: Spanned = if (Build.VERSION.SDK_INT > 23) {
                    HtmlCompat.fromHtml(offerData?.title ?: "", 0)
                } else {
                    Html.fromHtml(offerData?.title ?: "")
                }
                // descString holds the parsed title and titleString the parsed description,
                // despite their names.
                binding.titleOfferBottomsheet.text = descString;
                val titleString: Spanned = if (Build.VERSION.SDK_INT > 23) {
                    HtmlCompat.fromHtml(offerData?.description ?: "", 0)
                } else {
                    Html.fromHtml(offerData?.description ?: "")
                }
                binding.descriptionOfferBottomsheet.text = titleString
            }
            //not applied case
            if(selectedCoupon.isEmpty()){
                binding.notApploedCouponLayout.visibility = View.VISIBLE
                binding.couponCodeValue.text = offerData?.couponCode

                binding.greenAppliedCouponLayout.visibility = View.GONE
                setCouponSectionVisible(true)
            } else if(selectedCoupon == offerData?.couponCode){
                binding.greenAppliedCouponLayout.visibility = View.VISIBLE
                binding.couponAppliedGreenText.text = String.format(
                    getTranslated(getString(R.string.coupon_applied_text)),
                    offerData?.couponCode
                )

                binding.notApploedCouponLayout.visibility = View.GONE
                setCouponSectionVisible(false)
            } else {
                binding.notApploedCouponLayout.visibility = View.VISIBLE
                binding.couponCodeValue.text = offerData?.couponCode

                binding.greenAppliedCouponLayout.visibility = View.GONE
                setCouponSectionVisible(true)

                // When a different coupon is stored, the app-wide offer slot is cleared while the
                // stored deal id preference is left as it is.
                MyApplication.getInstance().offers = null
            }

            // The steps run in this order so that the nudge override is already on offerData when
            // the offer is serialized into preferences and the app-wide slot.
            binding.applyNow.setOnClickListener {
                val isPromoApplied = binding.greenAppliedCouponLayout.visibility == View.VISIBLE
                isOfferSelected = true
                // override with nudge message if applied offer same as auto apply offer
                val configResponse = Util.loadConfigResponse()
                val autoApplyCoupon = configResponse?.bogoDetails?.autoApplyOfferDetail
                // The nudge subtitle is copied only when the config's auto-apply coupon has one
                // and its code equals this offer's code.
                if (autoApplyCoupon?.nudgeSubTitleMessage != null && offerData?.couponCode == autoApplyCoupon?.couponCode) {
                    offerData?.nudgeSubTitleMessage = autoApplyCoupon?.nudgeSubTitleMessage
                }
                if (offerData?.milestonesCouponDTOList != null) {
                    // Plain coupons pass "na", which trackApplyEvent treats as no milestone stage.
                    trackApplyEvent(offerData?.title?.lowercase(Locale.ROOT), offerSource, milestoneStage, isPromoApplied, sectionPosition, posWithinSection)
                } else {
                    trackApplyEvent(offerData?.title?.lowercase(Locale.ROOT), offerSource, "na", isPromoApplied, sectionPosition, posWithinSection)
                }
                val fragmentManager = requireActivity().supportFragmentManager
                val bottomSheetFragment = TransparentBottomSheetOffer()
                val bundle = Bundle()
                // The bundle is attached before it is filled. That still works because the
                // fragment keeps the same Bundle object that receives the coupon and description.
                bottomSheetFragment.arguments = bundle
                bundle.putString("coupon", offerData?.couponCode)
                bundle.putString("coupondesc", offerData?.description)

                bottomSheetFragment.show(fragmentManager, "pizzaunlock")

                binding.notApploedCouponLayout.visibility = View.GONE
                binding.greenAppliedCouponLayout.visibility =
                    View.VISIBLE

                // These two preferences are what the next opening of this sheet reads to decide it
                // is in the applied state.
                PrefUtil.setString(
                    context,
                    "pref_selected_deal_id",
                    offerData?.couponCode
                )
                PrefUtil.setString(context, "pref_selected_offer", Util.createGson().toJson(offerData))

                binding.couponAppliedGreenText.text =
                    String.format(
                        getTranslated(getString(R.string.coupon_applied_text)),
                        offerData?.couponCode
                    )

                setCouponSectionVisible(false)
                MyApplication.getInstance().offers = offerData
                // Always reports true here, independent of the previous isOfferSelected value.
                sheetDismissedListener?.invoke(true)
                dismiss()
            }
            // The stored deal id is read for the listener before deletePromoCart starts. The cart
            // observer only clears it once the server reports success.
            binding.removeCouponGreenText.setOnClickListener {
                val isPromoApplied =
                    binding.greenAppliedCouponLayout.visibility == View.VISIBLE
                trackClickEvent(
                    offerData?.title,
                    "remove",
                    milestoneStage,
                    isPromoApplied,
                    sectionPosition,
                    posWithinSection
                )
                // The loading indicator is shown here but not dismissed anywhere in this class.
                DialogUtil.showLoading(context, false)
                offerRemovedListener?.onOfferRemoved(
                    PrefUtil.getString(
                        context,
                        "pref_selected_deal_id",
                        ""
                    )
                )
                deletePromoCart()
                viewModelDelegate.trackOfferCategoryClick(offerData)
                isOfferSelected = false // Set a flag indicating this is not pre-selected anymore
            }
        } catch (e: Exception) {

        }
        // Runs after the applied-state block, so in error-view mode the strip's text and red
        // stroked background replace the applied message whatever state was chosen above.
        if (showErrorView) {
            binding.greenAppliedCouponLayout.setStrokedRoundedBackground(
                ContextCompat.getColor(requireContext(), R.color.dominos_red)
            )
            binding.couponAppliedGreenText.text =
                String.format(
                    getTranslated(getString(R.string.coupon_code_not_applied)),
                    offerData?.couponCode
                )
        }
    }

    /**
     * Shows one column per tier for one to four tiers, with weightSum equal to the count so the
     * columns share the row evenly. Titles fill in list order, so with three tiers the columns get
     * the titles of items 0, 1 and 2. An empty list, or one with five or more tiers, leaves the
     * views as inflated.
     */
    private fun setupMilestoneLayout(milestonesCouponDTOList: ArrayList<GenericOffersMoodel.MileStoneCouponDetail>) {
        if (0 < milestonesCouponDTOList.size) {
            val count = milestonesCouponDTOList.size
            if (count == 1) {
                binding.milestoneLayout.weightSum = 1F
                binding.milestoneLayout.visibility = View.VISIBLE
                binding.milstoneFirstLayout.visibility = View.VISIBLE
                binding.milstoneSecondLayout.visibility = View.GONE
                binding.milstoneThirdLayout.visibility = View.GONE
                binding.milstoneForthLayout.visibility = View.GONE
                binding.milestoneFirstOrder.text =
                    requireContext().getString(R.string.lbl_milestone_1)
                binding.bracketSeparatorOne.visibility = View.GONE
                binding.bracketSeparatorTwo.visibility = View.GONE
                binding.bracketSeparatorThree.visibility = View.GONE
                binding.milestoneFirstPercentage.text = milestonesCouponDTOList[count - 1].title
            } else if (count == 2) {
                binding.milestoneLayout.weightSum = 2F
                binding.milestoneLayout.visibility = View.VISIBLE
                binding.milstoneFirstLayout.visibility = View.VISIBLE
                binding.milstoneSecondLayout.visibility = View.VISIBLE
                binding.milstoneThirdLayout.visibility = View.GONE
                binding.milstoneForthLayout.visibility = View.GONE
                binding.milestoneFirstOrder.text =
                    requireContext().getString(R.string.lbl_milestone_1)
                binding.milestoneSecondOrder.text =
                    requireContext().getString(R.string.lbl_milestone_2)
                // With two tiers, only the first bracket separator is shown.
                binding.bracketSeparatorOne.visibility = View.VISIBLE
                binding.bracketSeparatorTwo.visibility = View.GONE
                binding.bracketSeparatorThree.visibility = View.GONE
                binding.milestoneFirstPercentage.text = milestonesCouponDTOList[count - 2].title
                binding.milestoneSecondPercentage.text = milestonesCouponDTOList[count - 1].title
            } else if (count == 3) {
                binding.milestoneLayout.weightSum = 3F
                binding.milestoneLayout.visibility = View.VISIBLE
                binding.milstoneFirstLayout.visibility = View.VISIBLE
                binding.milstoneSecondLayout.visibility = View.VISIBLE
                binding.milstoneThirdLayout.visibility = View.VISIBLE
                binding.milstoneForthLayout.visibility = View.GONE
                // With three tiers, the first and third separators are shown and the second stays
                // hidden.
                binding.bracketSeparatorOne.visibility = View.VISIBLE
                binding.bracketSeparatorTwo.visibility = View.GONE
                binding.bracketSeparatorThree.visibility = View.VISIBLE
                binding.milestoneFirstOrder.text =
                    requireContext().getString(R.string.lbl_milestone_1)
                binding.milestoneSecondOrder.text =
                    requireContext().getString(R.string.lbl_milestone_2)
                binding.milestoneThirdOrder.text =
                    requireContext().getString(R.string.lbl_milestone_3)
                binding.milestoneFirstPercentage.text = milestonesCouponDTOList[count - 3].title
                binding.milestoneSecondPercentage.text = milestonesCouponDTOList[count - 2].title
                binding.milestoneThirdPercentage.text = milestonesCouponDTOList[count - 1].title
            } else if (count == 4) {
                binding.milestoneLayout.weightSum = 4F
                binding.milestoneLayout.visibility = View.VISIBLE
                binding.milstoneFirstLayout.visibility = View.VISIBLE
                binding.milstoneSecondLayout.visibility = View.VISIBLE
                binding.milstoneThirdLayout.visibility = View.VISIBLE
                binding.milstoneForthLayout.visibility = View.VISIBLE
                binding.bracketSeparatorOne.visibility = View.VISIBLE
                binding.bracketSeparatorTwo.visibility = View.VISIBLE
                binding.bracketSeparatorThree.visibility = View.VISIBLE
                binding.milestoneFirstOrder.text =
                    requireContext().getString(R.string.lbl_milestone_1)
                binding.milestoneSecondOrder.text =
                    requireContext().getString(R.string.lbl_milestone_2)
                binding.milestoneThirdOrder.text =
                    requireContext().getString(R.string.lbl_milestone_3)
                binding.milestoneForthOrder.text =
                    requireContext().getString(R.string.lbl_milestone_4)
                binding.milestoneFirstPercentage.text = milestonesCouponDTOList[count - 4].title
                binding.milestoneSecondPercentage.text = milestonesCouponDTOList[count - 3].title
                binding.milestoneThirdPercentage.text = milestonesCouponDTOList[count - 2].title
                binding.milestoneForthPercentage.text = milestonesCouponDTOList[count - 1].title
            }
        }
    }

    /**
     * Fills the shared general-events builder and sends it as a "Click". The subcategory comes
     * from the caller, and the banner name is expected already lowercased.
     */
    private fun trackApplyEvent(
        bannerName: String?,
        subcategory: String,
        milestoneStage: String,
        offerStage: Boolean,
        sectionPosition: String,
        posWithinSection: String) {
        run {
            val events = JFlEvents.getInstance().generalEvents
            events.setBehaviour("Click")
            events.setPageSection(if (isFromOfferLanding) "offer landing" else "offer section")
            events.setSectionPosition(sectionPosition)
            events.setPositionWithinSection(posWithinSection)
            events.setBannerName(bannerName)
            events.setCouponType(getCouponTypeLabel(offerData))
            events.setSubcategory(subcategory)
            events.setActionType("apply")
            // A blank stage or any stage containing "na" in any case is not set. Numeric stages
            // such as "2" always pass.
            if (milestoneStage.trim().length > 0 && !milestoneStage.contains("na", ignoreCase = true)) {
                events.setMilestoneStage(milestoneStage)
            }
            // Maps the applied flag to "applied" or "not applied".
            events.setOfferStage(if (offerStage) "applied" else "not applied")
            events.setScreenName(currentScreen)
            events.setAddressId(MyApplication.getInstance().selectedAddressId)
            events.sendEvent("Click")
        }
    }

    /**
     * Unlike trackApplyEvent, this lowercases the banner name itself and always takes the
     * subcategory from offerSource.
     */
    private fun trackClickEvent(
        bannerName: String?,
        actionType: String,
        milestoneStage: String, offerStage: Boolean,
        sectionPosition: String,
        posWithinSection: String) {
        run {
            val events = JFlEvents.getInstance().generalEvents
            events.setBehaviour("Click")
            events.setPageSection(if (isFromOfferLanding) "offer landing" else "offer section")
            events.setSectionPosition(sectionPosition)
            events.setPositionWithinSection(posWithinSection)
            events.setBannerName(bannerName?.lowercase(Locale.ROOT))
            events.setSubcategory(offerSource)
            events.setCouponType(getCouponTypeLabel(offerData))
            events.setActionType(actionType)
            if (milestoneStage.trim().length > 0 && !milestoneStage.contains("na", ignoreCase = true)) {
                events.setMilestoneStage(milestoneStage)
            }
            events.setOfferStage(if (offerStage) "applied" else "not applied")
            events.setScreenName(currentScreen)
            events.setAddressId(MyApplication.getInstance().selectedAddressId)
            events.sendEvent("Click")
        }
    }

    /**
     * The banner name reported here is the caller's category rather than the offer title. Each
     * setter returns the same builder, so the calls chain before sendEvent.
     */
    private fun trackImpressionEvent(fromCategory: String, sectionPosition: String, posWithinSection: String) {
        JFlEvents.getInstance().generalEvents.setBehaviour("Impression")
            .setPageSection(if (isFromOfferLanding) "offer landing" else "offer section")
            .setSectionPosition(sectionPosition)
            .setPositionWithinSection(posWithinSection)
            .setBannerName(fromCategory)
            .setCouponType(getCouponTypeLabel(offerData))
            .setScreenName(currentScreen)
            .setAddressId(MyApplication.getInstance().selectedAddressId)
            .sendEvent("Impression")
    }

    /**
     * GONE also removes the section's space from the layout, not just its content.
     */
    private fun setCouponSectionVisible(setVisible: Boolean) {
        binding.applyOfferBtnLayout.visibility = if (setVisible) View.VISIBLE else View.GONE
    }

    /**
     * Runs from the dialog's show listener, by which time onCreateView has inflated binding.
     * Returns early if the Material sheet container cannot be found.
     */
    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return
        bottomSheetLayoutParams = binding.applyOfferBtnLayout.layoutParams as ConstraintLayout.LayoutParams
        // Adjust the height and behavior of the bottom sheet
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        val layoutParams = bottomSheet.layoutParams

        // The sheet container is fixed at 90% of the screen height, for example 1800 px on a 2000
        // px screen.
        layoutParams.height = getPeekHeight()

        // The peek height is the sheet height divided by 1.3 and truncated, so 1800 px gives 1384
        // px.
        val maxHeight = (layoutParams.height / 1.3).toInt()

        // Apply the changes to the layout parameters
        bottomSheet.layoutParams = layoutParams

        // With collapsing allowed and hiding enabled, a drag down can stop at the peek height or
        // hide the sheet entirely.
        behavior.setSkipCollapsed(false)
        behavior.setPeekHeight(maxHeight)
        behavior.setHideable(true)
    }

    private fun setupObservers() {
        observeTermsConditions()
    }

    /**
     * Bound to the view lifecycle. The sheet dismisses after any response, whether or not removal
     * succeeded.
     */
    private fun observeCartStatus() {
        viewModelDelegate.getServerCartItem().observe(viewLifecycleOwner, Observer { response ->
            //success then do ui cleanup
            if (response != null && response.status.lowercase(Locale.ROOT) == "success") {
                binding.greenAppliedCouponLayout.visibility =
                    View.GONE
                binding.notApploedCouponLayout.visibility = View.VISIBLE
                setCouponSectionVisible(true)
                PrefUtil.setString(
                    context,
                    "pref_selected_deal_id",
                    ""
                )
                PrefUtil.remove2(context, "pref_selected_offer")
                MyApplication.getInstance().offers = null
            } else {
                // Any other response, or a null one, restores the applied state.
                binding.greenAppliedCouponLayout.visibility = View.VISIBLE
                binding.notApploedCouponLayout.visibility = View.GONE
                setCouponSectionVisible(false)
            }
            sheetDismissedListener?.let { it(true) }
            dismiss()
        })
    }

    /**
     * Observed with the fragment's own lifecycle rather than the view's. A response for any source
     * other than the three listed is ignored.
     */
    private fun observeTermsConditions() {
        viewModelDelegate.getTermsResponse()
            .observe(this, Observer { termsConditionResponse ->
                if (this::dialogSource.isInitialized) {
                    when (dialogSource) {
                        "Apply", "AppliedCouponFlow", "view" -> {
                            termsConditionAdapter = StringListAdapter(termsConditionResponse?.tnc)
                            binding.termsCondRecyclerView.layoutManager = LinearLayoutManager(context)
                            binding.termsCondRecyclerView.adapter = termsConditionAdapter
                            binding.termsCondRecyclerView.setHasFixedSize(true)
                        }
                    }
                }
            })
    }

    /**
     * Walks the tiers in order, counting redeemed ones. Each unredeemed tier sets the stage to the
     * number of redeemed tiers before it, so the last unredeemed tier wins. For redeemed flags
     * [true, false, true, false], the stage becomes "1" and then "2". If every tier is redeemed,
     * the stage keeps its previous value.
     */
    private fun computeRedeemedIndex(offersResponseData: OffersResponseData?) {
        var redeemedIndex = 0
        try {
            if (null != offersResponseData) {
                if (null != offersResponseData.milestonesCouponDTOList) {
                    for (mileStoneCouponDetail in offersResponseData.milestonesCouponDTOList) {
                        if (!mileStoneCouponDetail.redeemed) {
                            milestoneStage = redeemedIndex.toString() + ""
                        } else {
                            redeemedIndex = redeemedIndex + 1;
                        }
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError("", e.message)
        }
    }

    fun getSheetDismissedListener(): ((Boolean) -> Unit)? = sheetDismissedListener

    fun setSheetDismissedListener(sheetDismissedListener: (Boolean) -> Unit) {
        this.sheetDismissedListener = sheetDismissedListener
    }

    /**
     * The listener receives the deal id that was stored when remove was tapped, and onConfirmed
     * when the close icon is used in error-view mode.
     */
    fun setOfferRemovedListener(
        offerRemovedListener: OfferRemovedListener
    ) {
        this.offerRemovedListener = offerRemovedListener
    }

    /**
     * Called on an existing instance and returns a new one. The offer and all tracking values
     * travel in the arguments bundle, which the returned fragment reads in onCreateView.
     */
    fun create(
        mPaymentOptions: OffersResponseData?,
        source: String,
        bottomStrip: String,
        fromCategory: String,
        sectionPosition: String,
        posWithinSection: String,
        currentScreen: String,
        isFromNextGenCart: Boolean = false,
        showErrorView: Boolean = false,
        isFromOfferLanding: Boolean = false,
    ): MilestoneOfferBottomSheet {
        val fragment = MilestoneOfferBottomSheet()
        val args =
            Bundle()
        args.putSerializable("selected_payment_option", mPaymentOptions)
        args.putString("selected_coupon_source", source)
        args.putString("selected_bottom_strip", bottomStrip)
        args.putString("selected_section_position", sectionPosition)
        args.putString("selected_position_within_section", posWithinSection)
        args.putString("selected_from_category", fromCategory)
        args.putString("selected_current_screen", currentScreen)
        args.putBoolean("show_error_view", showErrorView)
        args.putBoolean("is_from_offer_landing", isFromOfferLanding)
        fragment.arguments = args
        // These two assignments change the instance create was called on, not the returned
        // fragment.
        dialogSource = source
        this.bottomStrip = bottomStrip
        return fragment
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Runs when the sheet is cancelled rather than closed by the icon, and logs a "default
     * dismiss" click with no milestone stage. It reads binding, so it assumes the view was
     * created.
     */
    override fun onCancel(dialog: DialogInterface) {
        val isPromoApplied = binding.greenAppliedCouponLayout.visibility == View.VISIBLE
        trackClickEvent(offerData?.title, "default dismiss", "", isPromoApplied, sectionPosition, posWithinSection)
        super.onCancel(dialog)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sizing waits for the show listener because the Material sheet container only exists
        // inside the shown dialog.
        dialog.setOnShowListener { setupBottomSheet(it as BottomSheetDialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        try {
            // The argument reads run in sequence inside one try. A missing string argument makes
            // its cast throw, which logs the error and leaves that field and every later one at
            // its default.
            offerData = arguments?.getSerializable("selected_payment_option") as OffersResponseData?
            dialogSource = arguments?.getString("selected_coupon_source") as String
            bottomStrip = arguments?.getString("selected_bottom_strip") as String
            sectionPosition = arguments?.getString("selected_section_position") as String
            posWithinSection = arguments?.getString("selected_position_within_section") as String
            fromCategory = arguments?.getString("selected_from_category") as String
            isOfferSelected = offerData?.isSelected ?: false
            currentScreen = arguments?.getString("selected_current_screen") as String
            showErrorView = arguments?.getBoolean("show_error_view") as Boolean
            isFromOfferLanding = arguments?.getBoolean("is_from_offer_landing") as Boolean
        }catch (ex: Exception) {
            DominosLog.logError("MilestoneOfferBottomSheet", ex.message)
        }

        // The inflater is re-themed with the app theme so the sheet's views are styled by it
        // rather than by the dialog theme.
        binding = MilestoneOfferBottomsheetBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activity,
                    R.style.AppTheme
                )
            )
            , container, false
        )
        bindOfferDetails()
        // The terms observer is attached before the request is made, so the response populates the
        // list.
        setupObservers()
        fetchCouponTnc()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the dialog window's navigation bar the white app colour while the sheet is shown.
        dialog?.window?.setNavigationBarColor(
            ContextCompat.getColor(requireContext(), R.color.dom_white)
        )
    }

    /**
     * Implemented by the host screen to react to the removal of the applied coupon and to
     * confirmations from error-view mode.
     */
    interface OfferRemovedListener {
        fun onOfferRemoved(itemName: String?)
        fun onConfirmed()
    }
}
