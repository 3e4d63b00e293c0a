/*
 * Shows an offer popup as a bottom sheet, built from an offer model and module props that
 * newInstance passes through the fragment arguments. onViewCreated reads both arguments and forces
 * the sheet open. It then fills the banner, the countdown and the texts, wires the click handlers,
 * marks the popup as shown in preferences and reports an impression. Every user action sets
 * eventModel.subCategory and sends the same shared eventModel to the view model, so the fields
 * filled for the impression travel with each later event. The cross and CTA paths play a
 * shrink-and-slide animation, then dismiss the sheet and report through animationEndCallback
 * whether the CTA was tapped.
 */
package com.Bralenor.activity.fragment.next_gen_home.offers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.adapters.profile.StringListAdapter
import com.Bralenor.databinding.OfferLandingBinding
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.reward.TermsConditionResponse
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt.dpToPx
import com.Bralenor.utils.UtilKt.startCountDownTimer
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.moengage.core.internal.utils.showToast

class OfferLandingPageBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. setTermsConditions checks isInitialized because callers may reach
     * it before the view exists.
     */
    private lateinit var binding: OfferLandingBinding
    private val viewModel by viewModels<NextGenHomeViewModel>()
    /**
     * Called after the dismiss animation ends, with true when it started from the CTA and false
     * when it started from the cross icon.
     */
    private var animationEndCallback: ((Boolean) -> Unit)? = null
    /**
     * True means the terms list is hidden and the next tap on the details row will show it.
     */
    private var isDetailsExpanded: Boolean = true
    private var termsAdapter: StringListAdapter? = null
    /**
     * One instance is reused for every event. The fields set in trackImpression stay in place, and
     * each action only overwrites subCategory.
     */
    private var eventModel= OfferLandingEventModel()
    /**
     * Kept so that onDismiss can cancel it and its finish callback cannot call dismiss on an
     * already closed sheet.
     */
    private var countDownTimer: CountDownTimer? = null

    fun setOnAnimationEndCallback(onAnimationEndCallback: (Boolean) -> Unit) {
        this.animationEndCallback = onAnimationEndCallback
    }

    /**
     * Returns without dismissing if the sheet view cannot be found. endX is the parent's centre
     * minus half the sheet width. For example, a parent 1080 px wide and a sheet 1000 px wide give
     * startX 540 and endX 40. endY is half the parent height less 100 dp.
     */
    private fun animateDismiss(ctaClick:Boolean) {
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return

        val parentView = bottomSheet.parent as View
        val startX = parentView.width / 2
        val startY = parentView.height / 2

        val endX = startX - bottomSheet.width / 2
        val endY = startY - 100.dpToPx()

        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 500
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener { animation ->
                applyAnimationFrame(bottomSheet, endX, endY, animation)
            }

            addListener(object : AnimatorListenerAdapter() {
                // dismiss runs before the callback, so the callback sees a sheet that is already
                // being torn down.
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                    animationEndCallback?.invoke(ctaClick)
                }
            })

            start()
        }
    }

    private fun applyAnimationFrame(
        view: View,
        endX: Int,
        endY: Int,
        animation: ValueAnimator
    ) {
        // scale falls from 1 to 0, so progress rises from 0 to 1. With scale 0.25 and endX 40,
        // progress is 0.75 and translationX is 30.
        val scale = animation.animatedValue as Float
        val progress = 1f - scale

        view.scaleX = scale
        view.scaleY = scale
        view.translationX = endX * progress
        view.translationY = endY * progress
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }



    /**
     * The inflater is cloned with an AppTheme wrapper, so the layout resolves its attributes
     * against that theme rather than the dialog theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View = OfferLandingBinding.inflate(
        inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme)),
        container,
        false
    ).also { binding = it }.root

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        countDownTimer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.dom_white)

        // API 33 and later use the typed getters. Older versions fall back to the untyped getters
        // and cast, which yields null when the key is absent.
        val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(EXTRA_OFFER_LANDING_MODEL, OfferLandingModel::class.java)
        } else {
            arguments?.getSerializable(EXTRA_OFFER_LANDING_MODEL) as OfferLandingModel?
        }

        val moduleProps = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(EXTRA_MODULE_PROPS, ModuleProps::class.java)
        } else {
            arguments?.getParcelable<ModuleProps>(EXTRA_MODULE_PROPS)
        }

        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // A sheet that is not hideable cannot be dragged into the hidden state.
            behavior.isHideable = false
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // This listener runs once, because it removes itself first. It caps peekHeight at the
            // screen height and then re-expands the sheet. For example, content 2400 px tall on a
            // 2200 px screen gives a peekHeight of 2200.
            it.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val contentHeight = it.height
                    val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                    val peekHeight = if (contentHeight > screenHeight) screenHeight else contentHeight
                    behavior.peekHeight = peekHeight
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            })
        }




        val data = model?.data
        data?.let {
            // Show bannerUrl if available
            if (!data.metaData?.bannerURL.isNullOrEmpty() && data.metaData?.bannerURL?.get(0)?.link != null) {
                data.metaData?.bannerURL?.get(0)?.link?.let {
                    Util.loadImageWithCrossFadeOrPlaceholder(
                        data.metaData?.bannerURL?.get(0)?.link,
                        binding.offerIcon
                    )
                }
            } else {
                Util.loadImageWithCrossFadeOrPlaceholder(
                    moduleProps?.offerLandingImageUrl,
                    binding.offerIcon
                )
            }
            val expiryTimer = data.expiryTimer
            // The timer shows only when the model's timestamp, not the device clock, lies
            // inclusively between showTimerBefore and endTime. For example, with bounds 1000 and
            // 5000, a timestamp of 3000 shows it and 6000 hides it.
            if (expiryTimer != null) {
                val now: Long? = model?.timestamp
                if (now != null && now >= expiryTimer.showTimerBefore
                    && now <= expiryTimer.endTime
                ) {
                    binding.layoutTimer.showView()
                    countDownTimer = startCountDownTimer(now,
                        expiryTimer.endTime,
                        binding.offerCarouselTimer.tvDayTime,
                        binding.offerCarouselTimer.tvDayLabel,
                        binding.offerCarouselTimer.tvExplodingDayColon,
                        binding.offerCarouselTimer.tvHourTime,
                        binding.offerCarouselTimer.tvHourLabel,
                        binding.offerCarouselTimer.tvExplodingHourColon,
                        binding.offerCarouselTimer.tvMinuteTime,
                        binding.offerCarouselTimer.tvMinuteLabel,
                        binding.offerCarouselTimer.tvExplodingMinuteColon,
                        binding.offerCarouselTimer.tvSecondTime,
                        binding.offerCarouselTimer.tvSecondLabel,
                        requireContext()
                    ) {
                        // When the countdown finishes, the animation stops and the sheet closes
                        // without the animation or the callback.
                        binding.offerCarouselTimer.animationView.cancelAnimation()
                        dismiss()
                    }

                } else {
                    binding.layoutTimer.hide()
                }
            } else {
                binding.layoutTimer.hide()
            }
        }

        binding.run {


            couponNameText.text = model?.data?.couponCode
            titleText.text = moduleProps?.title
            subtitleText.text = moduleProps?.subTitle
            // The CTA label is replaced only when it is non-blank, so the layout's default text
            // otherwise stays.
            if (moduleProps?.ctaLabel.isNotBlankString()) {
                applyNow.text = moduleProps?.ctaLabel
            }
            moduleProps?.ctaTextColor?.let {
                if (it.isNotEmpty()) {
                    // Color.parseColor throws IllegalArgumentException for strings it cannot
                    // parse. The emptiness check only skips "".
                    applyNow.setTextColor(Color.parseColor(it))
                }
            }
            moduleProps?.ctaBackgroundColor?.let {
                if (it.isNotEmpty()) {
                    // Tints the existing background drawable rather than replacing it, so its
                    // shape is kept.
                    applyNow.background.setTint(Color.parseColor(it))
                }
            }


            showDetailsLayout.setOnClickListener {
                onDetailsToggleClick(bottomSheet, it)
            }

            crossIcon.setOnClickListener {
                onCrossClick(it)
            }

            applyNow.setOnClickListener {
               onCtaClick(it)
            }

            copyClipboardIcon.setOnClickListener {
               onCopyCodeClick(model,it)
            }
            // Every time the view is created, this records that the popup was shown and clears the
            // stored coupon code.
            val builder = DominosPreferences.getInstance()
            builder.putBoolean("pref_is_offer_landing_popup_shown", true)
            builder.putString("pref_offer_landing_popup_coupon_code", "")
        }

        // track impression
        trackImpression(model)
        // trackImpression must run first, because it fills eventModel. It also reads subtitleText,
        // so it has to follow the binding setup above.
        viewModel.showOfferLanding(eventModel)

        binding.offerIcon.setOnClickListener{
          onBannerClick(it)
        }
    }

    private fun onBannerClick(view: View) {
        eventModel.subCategory = "banner click"
        viewModel.openOfferLanding(eventModel)
    }

    /**
     * Fills the shared event fields once. offerValidTime is "no timer" when endTime is 0;
     * otherwise it is endTime minus the current time in milliseconds, so an end ten seconds away
     * gives "10000". With no expiryTimer, Kotlin's null toString gives "null".
     */
    private fun trackImpression(model: OfferLandingModel?) {
        eventModel.userAction = "Offer Impression"
        eventModel.sectionName = "offer landing"
        eventModel.category = binding.subtitleText.text.toString()
        eventModel.offerDetails = model?.data?.description
        eventModel.couponName = model?.data?.couponCode
        eventModel.offerStatus = "valid"
        eventModel.validStatus = "default"
        eventModel.offerValidTime = if (model?.data?.expiryTimer?.endTime==0L) "no timer" else (model?.data?.expiryTimer?.endTime?.minus(System.currentTimeMillis())).toString()
        eventModel.previousScreenName = MyApplication.getInstance().selectedAddressId

    }

    private fun onDetailsToggleClick(view: View?, it: View) {
        if (isDetailsExpanded) {
            // The label is read before it changes, so the event records the text the user actually
            // tapped.
            eventModel.subCategory = binding.showDetailsText.text.toString()
            viewModel.openOfferLanding(eventModel)
            isDetailsExpanded = false
            binding.dropDownIcon.setImageResource(R.drawable.ic_arrow_up_grey)
            binding.showDetailsText.text = resources.getString(R.string.show_less)
            binding.showDetailsText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.charcol_grey)
            )
            binding.dropDownIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.charcol_grey
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            binding.rvTermsCondition.showView()
        } else {
            eventModel.subCategory = binding.showDetailsText.text.toString()
            viewModel.openOfferLanding(eventModel)
            isDetailsExpanded = true
            binding.dropDownIcon.setImageResource(R.drawable.ic_arrow_down_grey)
            binding.showDetailsText.text = resources.getString(R.string.show_details)
            binding.showDetailsText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.show_details_gray
                )
            )
            binding.dropDownIcon.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.show_details_gray
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            binding.rvTermsCondition.hide()
        }
        // Request layout to adjust the size of the layout
        view?.requestLayout()
    }

    /**
     * Does nothing if called before onCreateView. Each call builds a new adapter from the tnc
     * list, which may be null.
     */
    fun setTermsConditions(termsAndConditionResponse: TermsConditionResponse?) {
        if (::binding.isInitialized) {
            termsAdapter = StringListAdapter(termsAndConditionResponse?.tnc)
            binding.rvTermsCondition.layoutManager = LinearLayoutManager(context)
            binding.rvTermsCondition.adapter = termsAdapter
            binding.rvTermsCondition.setHasFixedSize(true)
            binding.rvTermsCondition.suppressLayout(false)
            binding.rvTermsCondition.isNestedScrollingEnabled = false
        }
    }

    private fun onCrossClick(view: View) {
        eventModel.subCategory = "cross tap"
        viewModel.openOfferLanding(eventModel)
        animateDismiss(false)
    }

    private fun onCtaClick(view: View) {
        // The animation starts first, but the event is still sent before the sheet closes, since
        // the animation runs for 500 ms.
        animateDismiss(true)
        eventModel.subCategory = binding.applyNow.text.toString()
        viewModel.openOfferLanding(eventModel)

    }

    /**
     * The clip's label is the code_copied string and its text is the coupon code, or null when the
     * model has none.
     */
    private fun onCopyCodeClick(model: OfferLandingModel?, view: View) {
        val clipboard: ClipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            resources.getString(R.string.code_copied),
            model?.data?.couponCode
        )
        clipboard.setPrimaryClip(clip)
        showToast(
            requireContext(),
            resources.getString(R.string.code_copied)
        )
        eventModel.subCategory = resources.getString(R.string.coupon_copy)
        viewModel.openOfferLanding(eventModel)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }


    /**
     * The platform calls onCancel for back presses and outside taps, not for dismiss(), so the
     * cross, CTA and timer paths do not also log "default dismiss".
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog) // Call the default behavior
        eventModel.subCategory = "default dismiss"
        viewModel.openOfferLanding(eventModel)
    }

    companion object Factory {
        const val EXTRA_OFFER_LANDING_MODEL = "EXTRA_OFFER_LANDING_MODEL"
        const val EXTRA_MODULE_PROPS = "EXTRA_MODULE_PROPS"


        /**
         * The offer model is stored only when it is non-null, while moduleProps is always put,
         * even as null. onViewCreated treats both as optional.
         */
        fun newInstance(offerLandingModel: OfferLandingModel?, moduleProps: ModuleProps?): OfferLandingPageBottomSheet {
            var args = Bundle()
            offerLandingModel?.apply {
                args.putSerializable(EXTRA_OFFER_LANDING_MODEL,offerLandingModel)
            }

            args.putParcelable(EXTRA_MODULE_PROPS,moduleProps)
            return OfferLandingPageBottomSheet().apply { arguments = args }
        }
    }

}
