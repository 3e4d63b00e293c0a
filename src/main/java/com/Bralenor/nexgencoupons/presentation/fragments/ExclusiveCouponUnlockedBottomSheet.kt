/*
 * Shows a just-unlocked exclusive coupon in a non-cancelable bottom sheet and reacts to outcomes
 * from an activity-scoped view model. newInstance packs the offer and context values into the
 * arguments bundle, and lazy properties read them back. onViewCreated binds the offer card,
 * subscribes to the view model's effects and then requests the coupon tag call. Each effect
 * branches on isFromHomeScreen: home-screen hosts get Listener callbacks, while other hosts get
 * T&C or error dialogs or have their activity finished. Every close path goes through closeSheet,
 * which tells the view model and the listener whether the coupon stayed tagged.
 */
package com.Bralenor.nexgencoupons.presentation.fragments

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.nextGenErrorDialog.NextGenErrorDialog
import com.Bralenor.databinding.ExclusiveUnlockedCouponBinding
import com.Bralenor.databinding.OfferDetailsBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.nexgencoupons.data.models.GenericCouponBar
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.data.models.TncParam
import com.Bralenor.nexgencoupons.presentation.activity.NextGenOffersActivity
import com.Bralenor.nexgencoupons.presentation.event.NextGenCouponsEventManager
import com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferAction
import com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferBottomSheetViewModel
import com.Bralenor.nexgencoupons.presentation.fragments.exclusiveOfferBottomSheet.ExclusiveOfferEffect
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getOfferLabel
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.setTextOrHide
import com.Bralenor.nextGenCart.data.models.cmsModels.ModuleProps
import com.Bralenor.nextGenCart.util.setTextColorAndLottieJson
import com.Bralenor.nextGenCart.util.toCouponExpiryValue
import com.Bralenor.nextGenCart.util.setGradientBackground
import com.Bralenor.nextGenCart.util.setPressableBackground
import com.Bralenor.nextGenCart.viewUtil.TimerViewUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.UtilKt.toSpannedHtml
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.ViewUtils.setVisibleOrGone
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ExclusiveCouponUnlockedBottomSheet: Hilt_ExclusiveCouponUnlockedBottomSheet() {

    /**
     * Set in onCreateView and used only after it, so the effect handlers and timer callback assume
     * the view exists.
     */
    private lateinit var binding: ExclusiveUnlockedCouponBinding
    /**
     * Holds the countdown started by updateCouponTimer so onDestroyView can cancel it before its
     * finish callback touches a destroyed view.
     */
    private var countDownTimer: CountDownTimer?= null
    private lateinit var viewModel: ExclusiveOfferBottomSheetViewModel
    /**
     * Stays null until setListener is called, so every home-screen callback is silently skipped
     * for a caller that never registers one.
     */
    private var listener: Listener? = null
    private var errorDialog: NextGenErrorDialog? = null

    /**
     * Each argument is read from the bundle once, on first access; a missing bundle gives null
     * rather than an exception.
     */
    private val cartCouponModuleProps by lazy {
        arguments?.getParcelable<ModuleProps>(ARG_CART_COUPON_MODULE_PROPS)
    }
    private val offerData by lazy { arguments?.getSerializable(ARG_OFFER_DATA) as NextGenOffersData? }
    private val baseCouponCode by lazy { arguments?.getString(ARG_BASE_COUPON_CODE) }
    private val manualCouponCodeError by lazy { arguments?.getString(ARG_MANUAL_COUPON_CODE_ERROR) }
    /**
     * Nullable because arguments may be absent, which is why the tracking code compares it with ==
     * true.
     */
    private val isAutomaticallyTriggered by lazy { arguments?.getBoolean(ARG_IS_AUTOMATICALLY_TRIGGERED) }
    private val cartValue by lazy { arguments?.getString(ARG_CART_VALUE) }
    /**
     * Falls back to false both when the key is missing and when there is no bundle, so every
     * branch can treat it as a plain Boolean.
     */
    private val isFromHomeScreen by lazy { arguments?.getBoolean(ARG_FROM_HOME_SCREEN, false) ?: false }

    companion object {

        private val ARG_CART_COUPON_MODULE_PROPS = "cart_coupon_module_props"
        private val ARG_OFFER_DATA = "offer_data"
        private val ARG_BASE_COUPON_CODE = "base_coupon_code"
        private val ARG_MANUAL_COUPON_CODE_ERROR = "manual_coupon_code_error"
        private val ARG_IS_AUTOMATICALLY_TRIGGERED = "is_automatically_triggered"
        private val ARG_CART_VALUE = "cart_value"
        private val ARG_FROM_HOME_SCREEN = "isFromHomeScreen"

        /**
         * Builds the sheet with every value in its arguments bundle, so the values can be read
         * back whenever the fragment is re-created.
         */
        fun newInstance(offer: NextGenOffersData, cartCouponModuleProps: ModuleProps?,
                    isFromHomeScreen: Boolean = false,baseCouponCode:String?=null,
                    manualCouponCodeError:String?=null,
                    isAutomaticallyTriggered:Boolean=false,
                    cartValue:String?=null
        ): ExclusiveCouponUnlockedBottomSheet {
            val exclusiveCouponUnlockedBottomSheet=ExclusiveCouponUnlockedBottomSheet()
            val bundle=Bundle()
            bundle.apply {
                putParcelable(ARG_CART_COUPON_MODULE_PROPS, cartCouponModuleProps)
                putString(ARG_BASE_COUPON_CODE,baseCouponCode)
                putString(ARG_MANUAL_COUPON_CODE_ERROR,manualCouponCodeError)
                putBoolean(ARG_IS_AUTOMATICALLY_TRIGGERED,isAutomaticallyTriggered)
                putString(ARG_CART_VALUE,cartValue)
                putSerializable(ARG_OFFER_DATA, offer)
                putBoolean(ARG_FROM_HOME_SCREEN, isFromHomeScreen)
            }
            exclusiveCouponUnlockedBottomSheet.arguments=bundle
            return exclusiveCouponUnlockedBottomSheet
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialogRounded8dp

    /**
     * Routes a cancel through closeSheet so the view model and listener hear about it just as they
     * do for the close button.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        closeSheet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExclusiveUnlockedCouponBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Cancelling here stops the timer's finish callback from calling dismiss or closeSheet after
     * the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet cannot be dismissed by back or outside taps, so it closes only through the
        // close button, the timer or the effect handlers.
        isCancelable=false
        // The view model is scoped to the activity, so this sheet shares its state, including
        // exclusiveTagged, with the activity and any other fragment that uses the same provider.
        viewModel =
            requireActivity().let {
                ViewModelProvider(
                    it
                ).get(ExclusiveOfferBottomSheetViewModel::class.java)
            }

        lifecycleScope.launch {
            // Effects are collected only while the sheet is at least STARTED, and collectLatest
            // drops an unfinished handler when a newer effect arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.eventFlow.collectLatest { event ->
                    when (event) {
                        is ExclusiveOfferEffect.ShowTAndCBottomSheet -> {
                            // Off the home screen the fetched terms are shown in a detail dialog;
                            // on the home screen the sheet closes and the host decides what to do.
                            if (isFromHomeScreen.not()) {
                                showTncDialog(event.tncParam)
                            } else {
                                dismiss()
                                listener?.onCloseRequested()
                            }
                        }

                        is ExclusiveOfferEffect.ShowFailureViewForExclusiveCouponsBottomSheet -> {
                            // Both dismiss and closeSheet run before the error UI, so the listener
                            // learns of the close before any home-screen onCouponExpired call.
                            dismiss()
                            closeSheet()
                            if (isFromHomeScreen.not()) {
                                // The elapsed time is the current time minus the effect's
                                // apiCallStartTime, for example 1500 ms when the call started 1.5
                                // s earlier; missing values are sent as "NA".
                                NextGenCouponsEventManager.getInstance().trackExclusiveCouponLayover(true,
                                    (System.currentTimeMillis()-event.apiCallStartTime).toString(),
                                    event.displayMessage,true,
                                    baseCouponCode ?: "NA",
                                    (offerData?.getOfferLabel() ?: "NA"),
                                    manualCouponCodeError ?: "NA")
                                handleGenericErrorEvent()
                            } else {
                                listener?.onCouponExpired()
                            }
                        }

                        is ExclusiveOfferEffect.ShowTAndCBottomSheetErrorState -> {
                            if (isFromHomeScreen.not()) {
                                showErrorDialog(event.errorResponseModel)
                            } else {
                                dismiss()
                                listener?.onCloseRequested()
                            }
                        }

                        is ExclusiveOfferEffect.Idle -> {
                            // Off the home screen this returns RESULT_OK to the caller with a
                            // "request_code" extra and finishes the hosting activity; home-screen
                            // hosts get onViewOtherOffers instead.
                            dismiss()
                            if (isFromHomeScreen.not()) {
                                val intent = Intent()
                                intent.putExtra("request_code", 13)
                                requireActivity().setResult(RESULT_OK, intent)
                                requireActivity().finish()
                                if (requireActivity() is BaseActivity) {
                                    (requireActivity() as BaseActivity).setExitAnimationEnter(R.anim.slide_from_left)
                                    (requireActivity() as BaseActivity).setExitAnimationEnter(R.anim.slide_to_right)
                                }
                            } else {
                                listener?.onViewOtherOffers()
                            }
                        }

                        is ExclusiveOfferEffect.Dismiss -> {
                            // This effect shows the shimmer placeholder and starts its animation,
                            // while ShowLoader below stops it and reveals the real coupon card.
                            with(binding.itemExclusiveCouponShimmer) {
                                ViewUtils.showView(root)
                                shimmerLayout.startShimmerAnimation()
                            }
                        }

                        is ExclusiveOfferEffect.ShowLoader -> {
                            binding.itemExclusiveCouponShimmer.shimmerLayout.stopShimmerAnimation()
                            ViewUtils.hide(binding.itemExclusiveCouponShimmer.root)
                            ViewUtils.showView(binding.itemExclusiveCoupon.root)
                            // Tracking runs only with offer data, which keeps the later non-null
                            // assertions on offerData from throwing.
                            if(offerData!=null){
                                // The unlock kind is chosen by isAutomaticallyTriggered, and the
                                // expiry value comes from the timer data measured against the
                                // current time.
                                NextGenCouponsEventManager.getInstance().trackExclusiveCouponUnlock("Post-Unlock of Exclusive Coupon",
                                    if(isAutomaticallyTriggered == true)
                                    "Automatically Unlocked Exclusive Coupon" else
                                    "Explicitly  Unlocked Exclusive Coupon",
                                    manualCouponCodeError, baseCouponCode,offerData?.getOfferLabel(),
                                    offerData!!.topRightCouponTimerData?.expireTime.toCouponExpiryValue(System.currentTimeMillis())
                                    ,null,true,offerData!!)
                            }
                            // Home-screen hosts get the offer after the coupon card is shown, so
                            // they can refresh their own copy.
                            if (isFromHomeScreen) {
                                listener?.onOfferRefreshed(offerData)
                            }
                        }
                    }
                }
            }
        }

        // Applies the module's timer colours and animation up front; updateCouponTimer applies
        // them again when the timer is actually shown.
        if (cartCouponModuleProps != null) {
            setTextColorAndLottieJson(binding.itemExclusiveCoupon.cartCarouselTimer, cartCouponModuleProps)
        }

        // A non-blank title from the module props is rendered as HTML; otherwise the packaged
        // header string is used.
        binding.tvMessageExclusiveCoupon.text = if (cartCouponModuleProps?.exclusiveCouponUnlockedTitle.isNotBlankString())
            toSpannedHtml(cartCouponModuleProps?.exclusiveCouponUnlockedTitle) else
            ContextCompat.getString(binding.root.context, R.string.exclusive_coupon_unlocked_header)

        binding.itemExclusiveCoupon.bottomBarLayout.root.setPressableBackground(
            fillColor = ContextCompat.getColor(requireContext(), R.color.dominos_blue),
            radius = requireContext().resources.getDimension(R.dimen.margin6)
        )

        // The blue dotted border is the default; showRejectedOffer later replaces it with a grey
        // one for rejected offers.
        binding.itemExclusiveCoupon.title.setBackgroundResource(R.drawable.cart_coupon_code_blue_dotted_bg)
        ViewUtils.showView(binding.itemExclusiveCoupon.bottomBarLayout.root)

        // Without offer data nothing is bound and no tag call is made, so the card stays as laid
        // out.
        offerData?.let { item ->
            bindOfferDetails(item)
            val campaignId=item.offerData.campaignId

            // Asks the view model to tag the exclusive coupon; its result comes back later through
            // eventFlow as one of the effects handled above.
            viewModel.onExclusiveOfferBottomSheetAction(
                ExclusiveOfferAction.CallExclusiveCouponTagApi(
                baseCouponCode,offerData?.getOfferLabel(),manualCouponCodeError,campaignId
            ))

            // The status check ignores case, so "rejected" and "REJECTED" both grey out the card,
            // but only outside the home screen.
            if(isFromHomeScreen.not() && item.offerData.status.equals("REJECTED",true)) showRejectedOffer(offer = item)
        }
        setClickListeners()
    }

    /**
     * Does nothing if the fragment is detached, and reuses the tag lookup so a second request
     * never stacks another detail dialog over an open one.
     */
    private fun showTncDialog(data: TncParam){
        try {
            if (!isAdded) return
            val fragment = requireActivity().supportFragmentManager
                .findFragmentByTag(NextGenOfferDetailDialogFragment.TAG)

            if (fragment == null) {
                // The inner fragment shadows the outer lookup result, and the callbacks below
                // close over this new instance.
                val fragment = NextGenOfferDetailDialogFragment.newInstance(
                    offerData = data.offerModel,
                    tncData = data.tncResponse.tnc,
                    true
                )
                fragment.show(
                    requireActivity().supportFragmentManager,
                    NextGenOfferDetailDialogFragment.TAG
                )

                // The callback is attached right after show; apply sends the same ApplyOffer
                // action as the card's own button, using this sheet's cartValue.
                fragment.setCallback(object : NextGenOfferDetailDialogFragment.NextGenTnCClickCallback {
                    override fun onApplyClicked() {
                        NextGenCouponsEventManager.getInstance().trackApplyClick("More Details Layover Card",
                            null,data.offerModel.moduleName,
                            null,null, data.offerModel.getOfferLabel())
                        viewModel.onExclusiveOfferBottomSheetAction(
                            ExclusiveOfferAction.ApplyOffer(
                                data.offerModel.offerData, data.offerModel,cartValue
                            )
                        )
                        fragment.safeDismiss()
                    }

                    override fun onCloseClicked() {
                        NextGenCouponsEventManager.getInstance().trackCouponDetails(
                            "Exclusive Coupon Layover","More Details Close",null,
                            null,"Exclusive Offers",offerData?.getOfferLabel(),offerData,
                            true,true)
                        fragment.safeDismiss()
                    }
                })
            }
        } catch (e: Exception) {
            // Any failure while opening the dialog is only logged, so the sheet stays open without
            // the terms.
            DominosLog.logError(NextGenOffersActivity.TAG, e.message)
        }
    }

    /**
     * The timer shows only inside the window from showTimerBefore up to, but not including,
     * endTime; with showTimerBefore 100 and endTime 200, timestamps 150 and 100 show it, while 99
     * and 200 hide it.
     */
    private fun updateCouponTimer(offer: NextGenOffersData) {
        if (offer.topRightCouponTimerData == null ||
            offer.offerData.timestamp < (offer.topRightCouponTimerData.expireTime.showTimerBefore) ||
            offer.offerData.timestamp >= (offer.topRightCouponTimerData.expireTime.endTime)) {
            ViewUtils.hide(binding.itemExclusiveCoupon.cartCarouselTimer.root)
        } else {
            ViewUtils.showView(binding.itemExclusiveCoupon.cartCarouselTimer.root)
            // Module-provided fill and stroke colours win, and the fixed hex values are used only
            // when the props or those fields are null.
            setGradientBackground(
                binding.itemExclusiveCoupon.cartCarouselTimer.root, null, null,
                defaultColor = cartCouponModuleProps?.couponTimerLayoutFillColor ?: "#E5EDFA",
                strokeWidthInDp = 1,
                strokeColor = cartCouponModuleProps?.couponTimerLayoutStrokeColor ?: "#B4D0F1",
                cornerRadii = 4
            )
            val prefix = cartCouponModuleProps?.couponTimerPrefixText ?: ContextCompat.getString(binding.root.context,R.string.coupon_expires_in)
            binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingBottomText.text=prefix

            // Counts down from the offer's timestamp to endTime into the day, hour, minute and
            // second views; the module's day limit is passed as an Int, or as null when it does
            // not parse.
            countDownTimer = TimerViewUtil.startCountdown(
                offer.offerData.timestamp,
                offer.topRightCouponTimerData.expireTime.endTime,
                binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingDayTime,
                binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingDayColon,
                binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingHourTime,
                binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingHourColon,
                binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingMinuteTime,
                binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingMinuteColon,
                binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingSecondTime,
                binding.itemExclusiveCoupon.cartCarouselTimer.tvExplodingSecText,
                requireContext(),
                cartCouponModuleProps?.daysLimitToStartShowingCouponTimer?.toIntOrNull()
            ) {
                // On expiry the animation stops and the sheet closes with isTimerExpired set, so
                // the listener is told the coupon is not tagged even if tagging had succeeded.
                binding.itemExclusiveCoupon.cartCarouselTimer.hourGlassLottie.cancelAnimation()
                dismiss()
                closeSheet(isTimerExpired = true)
            }

            cartCouponModuleProps?.let {
                setTextColorAndLottieJson(binding.itemExclusiveCoupon.cartCarouselTimer, it)
            }
        }
    }

    /**
     * Always sends the force-close action first; the listener's doRefresh is true only when the
     * timer has not expired and the view model reports the coupon as tagged, and CloseSheet is
     * sent only while it is untagged.
     */
    fun closeSheet(isTimerExpired: Boolean = false,isFromCrossTap:Boolean=false) {
        viewModel.onExclusiveOfferBottomSheetAction(ExclusiveOfferAction.ForceCloseExclusiveCouponUnlockedBottomSheet(offerData,baseCouponCode))
        val isCouponTagged = isTimerExpired.not() && viewModel.exclusiveTagged
        listener?.onSheetClosed(isCouponTagged,isFromCrossTap)
        if (viewModel.exclusiveTagged.not()){
            viewModel.onExclusiveOfferBottomSheetAction(ExclusiveOfferAction.CloseSheet)
        }
    }

    /**
     * Must be called by the host after creating the sheet; the listener is not saved in the
     * arguments, so a re-created sheet has none until it is set again.
     */
    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * Callbacks used only on the home-screen paths, except onSheetClosed, which closeSheet calls
     * for every host.
     */
    interface Listener {
        fun onCouponExpired()
        fun onViewOtherOffers()
        fun onCloseRequested()
        fun onOfferRefreshed(nextGenOffersData: NextGenOffersData?)
        fun onSheetClosed(
            doRefresh: Boolean,
            isFromCrossTap: Boolean
        )
    }

    /**
     * Hides the apply button, bottom area and bank discount line and turns the texts silver; the
     * dash and top layout are hidden only when all four saving messages are null or empty.
     */
    private fun showRejectedOffer(offer:NextGenOffersData) {
        // This local binding shadows the fragment's binding, which is why the border change at the
        // end goes through this.binding.
        val binding = binding.itemExclusiveCoupon
        ViewUtils.hide(binding.applyButton)
        ViewUtils.hide(binding.bottomLyt)
        ViewUtils.hide(binding.tvBankBinDisc)
        binding.updateMoreDetailsVisibility(offer)
        ViewUtils.setTextColorRes(binding.savingsTitle, R.color.silver)
        ViewUtils.setTextColorRes(binding.description, R.color.silver)
        ViewUtils.setTextColorRes(binding.title, R.color.silver)
        if (offer.offerData.htmlSavingMessage.isNullOrEmpty() &&
            offer.offerData.exactSavingMessage.isNullOrEmpty() &&
            offer.offerData.defaultHtmlMessage.isNullOrEmpty() &&
            offer.offerData.defaultSavingMessage.isNullOrEmpty()) {
            ViewUtils.hide(binding.dash)
            ViewUtils.hide(binding.topLayout)
        }
        //setting grey background and grey dash if offer is not applicable
        this.binding.itemExclusiveCoupon.title.setBackgroundResource(R.drawable.grey_dashed_bg_border)
    }

    /**
     * Order matters here: updateSavingsLineLimit reads the visibility of clMoreDetails, so it must
     * run after updateMoreDetailsVisibility.
     */
    private fun bindOfferDetails(offer: NextGenOffersData) {
        binding.itemExclusiveCoupon.apply {
            title.text = offer.offerData.couponCode
            description.text = offer.offerData.description ?: ""

            if (isFromHomeScreen.not()) {
                // Outside the home screen, "More details" is shown only when the first T&C link
                // has a non-blank href; a links list with only later valid entries still hides it.
                ViewUtils.setVisibleOrGone(
                    clMoreDetails,
                    offer.offerData.tnc?.links.orEmpty().isNotEmpty() &&
                            offer.offerData.tnc?.links?.getOrNull(0)?.href.isNotBlankString()
                )
            } else {
                ViewUtils.showView(clMoreDetails)
            }

            // The bottom area is shown for any bottom bar data, but only a GenericCouponBar gets
            // its text filled in, with its HTML reduced to plain text.
            if (offer.bottomBarData != null) {
                ViewUtils.showView(bottomLayout)
                if (offer.bottomBarData is GenericCouponBar) {
                    ViewUtils.showView(bottomBarLayout.clGenericBottomBar)
                    bottomBarLayout.tvGenericBottomText.setTextOrHide(toSpannedHtml((offer.bottomBarData as GenericCouponBar).bottomText).toString())
                }
            } else {
                ViewUtils.hide(bottomLayout)
            }

            updateCouponTimer(offer)
            bindSavingsMessage(offer)
            bindOfferIcon(offer)
            updateMoreDetailsVisibility(offer)
            updateSavingsLineLimit()
        }
    }

    /**
     * Repeats the visibility rule from bindOfferDetails so showRejectedOffer can apply it on its
     * own, and returns whatever the chosen visibility helper returns.
     */
    private fun OfferDetailsBinding.updateMoreDetailsVisibility(offer: NextGenOffersData): View {
        val visibility = if (isFromHomeScreen.not()) {
            clMoreDetails.setVisibleOrGone(
                offer.offerData.tnc?.links.orEmpty().isNotEmpty() &&
                        offer.offerData.tnc?.links?.getOrNull(0)?.href.isNotBlankString()
            )
        } else {
            ViewUtils.showView(clMoreDetails)
        }

        return visibility
    }

    /**
     * The savings text gets two lines when "More details" is gone and three otherwise, whether it
     * is visible or invisible.
     */
    private fun OfferDetailsBinding.updateSavingsLineLimit() {
       if (clMoreDetails.visibility== View.GONE) {
            savingsTitle.maxLines = 2
        } else {
            savingsTitle.maxLines = 3
        }
    }

    /**
     * Uses the first non-blank message in priority order: HTML saving, exact saving, default HTML,
     * then default; when none is set, both the savings line and its top layout are hidden.
     */
    private fun OfferDetailsBinding.bindSavingsMessage(offer: NextGenOffersData) {
        when {
            offer.offerData.htmlSavingMessage.isNotBlankString() -> {
                savingsTitle.text = toSpannedHtml(offer.offerData.htmlSavingMessage)
            }
            offer.offerData.exactSavingMessage.isNotBlankString() -> {
                savingsTitle.setTextOrHide(offer.offerData.exactSavingMessage)
            }
            offer.offerData.defaultHtmlMessage.isNotBlankString() -> {
                savingsTitle.text = toSpannedHtml(offer.offerData.defaultHtmlMessage)
            }
            offer.offerData.defaultSavingMessage.isNotBlankString() -> {
                savingsTitle.setTextOrHide(offer.offerData.defaultSavingMessage)
            }
            else -> {
                ViewUtils.hide(savingsTitle)
                ViewUtils.hide(topLayout)
            }
        }
    }

    /**
     * Uses the first icon's link when the icon list has any entries, with R.drawable.offer_default
     * passed as the fallback image.
     */
    private fun OfferDetailsBinding.bindOfferIcon(offer: NextGenOffersData) {
        ViewUtils.loadImageUrl(
            ivOfferIcon,
            if (offer.offerData.iconURL.isNullOrEmpty().not()) offer.offerData.iconURL[0].link else "",
            R.drawable.offer_default
        )
    }

    /**
     * The close button dismisses and then reports a cross tap; "More details" only requests the
     * terms, which arrive later as a ShowTAndCBottomSheet effect.
     */
    private fun setClickListeners() {
        binding.apply {
            ivClose.setOnClickListener {
                dismiss()
                closeSheet(isFromCrossTap = true)
            }

            itemExclusiveCoupon.clMoreDetails.setOnClickListener {
                offerData?.let { offer ->
                    viewModel.onExclusiveOfferBottomSheetAction(ExclusiveOfferAction.GetTermsAndConditionsForCoupon(offer))
                }
            }

            itemExclusiveCoupon.applyButton.setOnClickListener {
                offerData?.let { offer ->
                    viewModel.onExclusiveOfferBottomSheetAction(ExclusiveOfferAction.ApplyOffer(offer.offerData, offer,cartValue))
                }
            }
        }
    }

    /**
     * Shows the server error from the terms request with a "Dismiss" button and no callback.
     */
    private fun showErrorDialog(errorResponseModel: ErrorResponseModel?) {
        CouponUtils.showErrorDialog(requireActivity(),
            null, "Dismiss", null, errorResponseModel
        )
    }

    /**
     * The dialog is kept in errorDialog so both callbacks can close it, and the action button also
     * records a coupon-page event first.
     */
    private fun handleGenericErrorEvent() {
        errorDialog = CouponUtils.showErrorDialog(
            requireActivity(),
            requireActivity().getString(R.string.msg_exclusive_offer_something_went_wrong),
            requireActivity().getString(R.string.view_other_offers),
            requireActivity().getString(R.string.msg_check_exclusive_offer_in_sometime),
            callback =
            object : NextGenErrorDialog.NextGenErrorCallback {
                override fun onAction() {
                    NextGenCouponsEventManager.getInstance().trackGoToCouponPage()
                    errorDialog?.dismiss()
                }

                override fun onDismiss() {
                    errorDialog?.dismiss()
                }

            }
        )
    }
}
