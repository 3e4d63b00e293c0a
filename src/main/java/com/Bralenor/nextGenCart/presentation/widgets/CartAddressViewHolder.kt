/*
 * Binds a CartAddressModule into the cart's address widget and turns taps on it into ModuleAction
 * events for the host. bind is the entry point. It shows only an empty placeholder until
 * isSgApiCallCompleted is set. After that it picks a branch from stored preferences (train
 * delivery, home delivery or a saved pick-up store) and calls show/bind helpers that toggle
 * visibility and rewrite ConstraintLayout constraints in place. Several helpers read the module
 * from the cartAddressModule field rather than a parameter, so bind assigns that field before
 * calling them. A main-thread Handler together with pendingShimmer and shimmerShown schedules a
 * delayed entrance animation, and a later bind can cancel or reschedule it.
 */
package com.Bralenor.nextGenCart.presentation.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.databinding.AddressWidgetBinding
import com.Bralenor.models.DeliveryType
import com.Bralenor.nextGenCart.data.models.cmsModels.CartAddressModule
import com.Bralenor.nextGenCart.domain.CartUtil
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAction
import com.Bralenor.nextGenCart.util.DateFormatter
import com.Bralenor.nextGenCart.util.DeliveryConditionType
import com.Bralenor.nextGenCart.util.applyBoldFont
import com.Bralenor.nextGenCart.util.applyMediumFont
import com.Bralenor.nextGenCart.util.bindSpecialOfferBottomSheet
import com.Bralenor.nextGenCart.util.loadImageWithFallback
import com.Bralenor.nextGenCart.util.playLottieAnimationThroughUrl
import com.Bralenor.nextGenCart.util.truncateWith
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.showView
import com.Bralenor.utils.extension.addAnimationEndListener
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.bralenor.srilanka.R

/**
 * Holds the generated binding for the row; moduleActionEventListener receives the ModuleAction
 * emitted by each click handler below.
 */
class CartAddressViewHolder(
    val binding: AddressWidgetBinding,
    private val moduleActionEventListener: (ModuleAction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set true by bindSavedAddress and false by the three add/select/locality prompt helpers.
     */
    private var addressSelected = false
    /**
     * True once the delayed entrance has been posted or run for the current message. bind clears
     * it when it cancels a pending task or when show45MinMessageView is off, which lets the next
     * bind schedule the entrance again.
     */
    private var shimmerShown = false
    /**
     * Kept so a later bind can cancel a running overlay sweep before starting another one or
     * playing the icon animation instead.
     */
    private var shimmerAnimator: ObjectAnimator? = null
    /**
     * Bound to the main looper so the delayed entrance task touches views on the UI thread.
     */
    private val shimmerHandler = Handler(Looper.getMainLooper())
    /**
     * The entrance task posted by bind and not yet run. The task clears it itself, and bind
     * removes it before posting again, so this holder queues at most one.
     */
    private var pendingShimmer: Runnable? = null
    /**
     * Last module passed to bind past its early return. bindAddressText, bindDeliveryEta,
     * bindBoltIcon, bindDefaultDelivery and onOrderClick read it from here, so it must be assigned
     * before they run.
     */
    private var cartAddressModule: CartAddressModule = CartAddressModule()

    /**
     * Listeners are set once per holder. Because the handlers read fields and view state at tap
     * time, they follow whichever module was bound last.
     */
    init {
        binding.ivPickupEditArrow.setOnClickListener { onTitleClick(it) }

        binding.tvLocation.setOnClickListener { onLocationClick(it) }

        binding.tvAddNewAddress.setOnClickListener { onSelectAddressClick(it) }

        binding.tvAddOrSelectAddress.setOnClickListener { onAddNewAddressClick(it) }

        binding.tvDeliveryKnowMore.setOnClickListener { onKnowMoreClick(it) }

        binding.clDeliveryIn.setOnClickListener { onOrderClick(it) }

        binding.clDeliveryTypeAndAddressText.setOnClickListener { onAddAddressClick(it) }

        binding.irctcReadMoreChevron.setOnClickListener { onChevronClick(it) }
    }

    /**
     * Returns false when there is no customerIrctcDetail, or when stationName, trainNo or
     * trainName is null, or when deliveryDate is 0. bind uses the result to choose between the
     * train layout and hiding the widget.
     */
    private fun isIrctcDetailsComplete(): Boolean {
        val irctc = MyApplication.getInstance().customerIrctcDetail ?: return false
        return irctc.stationName != null && irctc.trainNo != null && irctc.trainName != null && irctc.deliveryDate != 0L
    }

    /**
     * Shows the locality as a two-line title with no subtitle, the add-new-address container and
     * the divider, and hides the view-more arrow. bind uses it for a logged-in user at a new
     * location who has granted location permission.
     */
    private fun showLocalityAddress(cartAddressModule: CartAddressModule) {
        showView(binding.cvAddressWidget)
        showView(binding.clAddressWidget)
        hide(binding.ivSelectAddressViewMore)
        showView(binding.clContainerAddNewAddress)
        showView(binding.viewLine)
        bindAddressText(cartAddressModule.addAddressLocality ?: "", null, false, 2)
        addressSelected = false
    }

    /**
     * Same layout as the locality prompt but reveals the add-or-select group. bind picks it for a
     * manually chosen location whose addressCount is above zero.
     */
    private fun showAddOrSelectAddress(cartAddressModule: CartAddressModule) {
        showView(binding.cvAddressWidget)
        showView(binding.clAddressWidget)
        hide(binding.ivSelectAddressViewMore)
        showView(binding.groupContainerAddOrSelectAddress)
        showView(binding.viewLine)
        bindAddressText(cartAddressModule.addAddressLocality ?: "", null, false, 2)
        addressSelected = false
    }

    /**
     * bind uses this for a guest at a new location with permission, and for a manual location
     * whose addressCount is exactly zero.
     */
    private fun showAddNewAddress(cartAddressModule: CartAddressModule) {
        showView(binding.cvAddressWidget)
        showView(binding.clAddressWidget)
        hide(binding.ivSelectAddressViewMore)
        showView(binding.clContainerAddNewAddress)
        showView(binding.viewLine)
        bindAddressText(cartAddressModule.addAddressLocality ?: "", null, false, 2)
        addressSelected = false
    }

    /**
     * Shows the recipient name and details only when isOrderForSomeOneElse is set, using empty
     * text for null values; otherwise hides the container.
     */
    private fun bindOrderForSomeoneElse(cartAddressModule: CartAddressModule) {
        if (cartAddressModule.isOrderForSomeOneElse) {
            showView(binding.clContainerOrderForSomeoneElse)
            binding.tvOrderForSomeoneElseName.text = cartAddressModule.orderForSomeOneElseName ?: ""
            binding.tvOrderForSomeoneElseDetails.text = cartAddressModule.orderForSomeOneElseDetails ?: ""
        } else {
            hide(binding.clContainerOrderForSomeoneElse)
        }
    }

    /**
     * Title is the store name (empty if null) and the subtitle is the store address; the logo flag
     * is on and the title may use three lines.
     */
    private fun bindStoreAddress(cartAddressModule: CartAddressModule) {
        showView(binding.clAddressWidget)
        showView(binding.cvAddressWidget)
        bindAddressText(cartAddressModule.storeName ?: "", cartAddressModule.storeAddress, true, 3)
    }

    /**
     * Maps the stored order_type string with DeliveryType.valueOf, which throws
     * IllegalArgumentException for any string that is not a constant name.
     */
    private fun bindPickupType(cartAddressModule: CartAddressModule) {
        bindStoreAddress(cartAddressModule)
        val deliveryType = DeliveryType.valueOf(
            PrefUtil.getString(MyApplication.getInstance(), "order_type", "")
        )
        // DINEIN hides the pickup block and divider. CURBSIDE shows the curb address and vehicle
        // details unless hidePickUpOnCollectFromRestaurant is set. P only changes the label. Any
        // other type leaves the views as they were.
        when (deliveryType) {
            DeliveryType.DINEIN -> {
                binding.tvDeliveryIn.setText(R.string.dine_in_text)
                hide(binding.clContainerPickup)
                hide(binding.viewLine)
            }

            DeliveryType.CURBSIDE -> {
                if (cartAddressModule.hidePickUpOnCollectFromRestaurant) {
                    hide(binding.clContainerPickup)
                    hide(binding.viewLine)
                } else {
                    showView(binding.clContainerPickup)
                    showView(binding.viewLine)
                    binding.tvPickupTitle.text = cartAddressModule.pickUpStoreCurbAddress
                    binding.tvPickupDescription.text = cartAddressModule.pickUpStoreVehicleDetails
                }
                binding.tvDeliveryIn.setText(R.string.pickup_in)
            }

            DeliveryType.P -> {
                binding.tvDeliveryIn.setText(R.string.pickup_in)
                hide(binding.clContainerPickup)
                hide(binding.viewLine)
            }

            else -> { /* no-op */
            }
        }
    }

    /**
     * Shows a saved address and hides every prompt, the divider and the pickup block. A non-blank
     * tag under 30 characters gets two title lines; otherwise it gets three. For example, a
     * 12-character tag gives 2 and a 35-character tag gives 3.
     */
    private fun bindSavedAddress(cartAddressModule: CartAddressModule) {
        showView(binding.cvAddressWidget)
        showView(binding.clAddressWidget)
        showView(binding.ivSelectAddressViewMore)
        hide(binding.clContainerAddNewAddress)
        hide(binding.groupContainerAddOrSelectAddress)
        hide(binding.viewLine)
        hide(binding.clContainerPickup)
        if (cartAddressModule.addressTag.isNotBlankString() && cartAddressModule.addressTag!!.length < 30) {
            bindAddressText(
                cartAddressModule.addressTag ?: "",
                cartAddressModule.address,
                false,
                2
            )
        } else {
            bindAddressText(
                cartAddressModule.addressTag ?: "",
                cartAddressModule.address,
                false,
                3
            )
        }
        addressSelected = true
    }

    /**
     * Writes the title and subtitle and switches the surrounding layout between two styles, chosen
     * by showOldAddressView on the stored module. Every title is first cut with truncateWith(45).
     */
    private fun bindAddressText(
        addressTitle: String, addressSubtitle: String?, isLogoAdded: Boolean, maxLinesForTitle: Int
    ) {
        val truncatedTitle: String? = addressTitle.truncateWith(45)
        // Old style: the ETA box gets its own background, padding and a 16dp start margin, and the
        // subtitle sits on its own line. The delivery time is anchored to the parent start and the
        // bolt follows it. The early return keeps the new-style setup below from overriding this.
        if (cartAddressModule.showOldAddressView) {
            binding.tvCartAddress.maxLines = 2
            binding.clDeliveryIn.setBackgroundResource(R.drawable.cart_eta_bg)
            binding.clDeliveryIn.setPadding(
                12f.dpToPx(),
                8f.dpToPx(),
                8f.dpToPx(),
                8f.dpToPx()
            )
            // The cast relies on the parent supplying MarginLayoutParams. Reassigning layoutParams
            // makes the view apply the changed margin.
            binding.clDeliveryIn.layoutParams = (binding.clDeliveryIn.layoutParams as MarginLayoutParams).apply {
                marginStart = 16f.dpToPx()
            }
            binding.clAddressDetails.setPadding(0, 0, 0, 8f.dpToPx())
            hide(binding.midSeparator)
            hide(binding.ivSelectAddressViewMore)
            binding.tvCartAddress.text = CartUtil.buildAddressSpannable(
                binding.root.context, truncatedTitle ?: "", null, isLogoAdded,
                addressSubtitle.isNotBlankString()
            )
            showView(binding.tvAddressDetailsSubtitle)
            binding.tvAddressDetailsSubtitle.text = addressSubtitle
            // Constraints and margin are edited through two casts of the same params object, since
            // ConstraintLayout.LayoutParams extends MarginLayoutParams.
            binding.ivLightningBolt.layoutParams = (binding.ivLightningBolt.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = binding.tvDeliveryTime.id
                startToStart = ConstraintLayout.LayoutParams.UNSET
            }
            binding.ivLightningBolt.layoutParams = (binding.ivLightningBolt.layoutParams as MarginLayoutParams).apply {
                marginStart = 4f.dpToPx()
            }
            binding.tvDeliveryTime.layoutParams = (binding.tvDeliveryTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToEnd = ConstraintLayout.LayoutParams.UNSET
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
            binding.ivDeliveryInDetails.layoutParams = (binding.ivDeliveryInDetails.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                startToEnd = binding.ivLightningBolt.id
            }
            return
        }
        // New style: the ETA box loses its background, elevation and start margin, and the title
        // may use the caller's line count.
        binding.tvCartAddress.maxLines = maxLinesForTitle
        binding.clDeliveryIn.background = null
        binding.clDeliveryIn.setPadding(16f.dpToPx(), 0, 12f.dpToPx(), 0)
        binding.clDeliveryIn.elevation = 0f
        binding.clDeliveryIn.layoutParams = (binding.clDeliveryIn.layoutParams as MarginLayoutParams).apply {
            marginStart = 0
        }
        binding.clAddressDetails.setPadding(0, 0, 0, 4f.dpToPx())
        showView(binding.midSeparator)
        // The view-more arrow appears only when there is a subtitle and the isDeliverOnTrain
        // preference is off.
        if (addressSubtitle.isNotBlankString() && !DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
            showView(binding.ivSelectAddressViewMore)
        } else {
            hide(binding.ivSelectAddressViewMore)
        }
        // In the train case the title gets the station_dash prefix and the subtitle goes to its
        // own TextView. Otherwise the subtitle is folded into tvCartAddress by
        // buildAddressSpannable.
        if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
            binding.tvCartAddress.text = SpannableStringBuilder(
                binding.root.context.getString(R.string.station_dash)
            )
                .append(CartUtil.buildAddressSpannable(binding.root.context, truncatedTitle ?: "", null, isLogoAdded, true))
            binding.tvAddressDetailsSubtitle.text = addressSubtitle
        } else binding.tvCartAddress.text = CartUtil.buildAddressSpannable(
            binding.root.context, truncatedTitle ?: "", addressSubtitle, isLogoAdded
        )
        // Hidden for the folded case. The train branch at the end of this method shows it again
        // after the constraint changes, so the two steps must stay in this order.
        hide(binding.tvAddressDetailsSubtitle)
        // Reverses the old-style chain: the bolt sits at the parent start with a -2dp margin, the
        // time follows the bolt, and the details icon is centred vertically on the time.
        binding.ivLightningBolt.layoutParams = (binding.ivLightningBolt.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToEnd = ConstraintLayout.LayoutParams.UNSET
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.ivLightningBolt.layoutParams = (binding.ivLightningBolt.layoutParams as MarginLayoutParams).apply {
            marginStart = (-2f).dpToPx()
        }
        binding.tvDeliveryTime.layoutParams = (binding.tvDeliveryTime.layoutParams as ConstraintLayout.LayoutParams).apply {
            startToEnd = binding.ivLightningBolt.id
            startToStart = ConstraintLayout.LayoutParams.UNSET
        }
        binding.ivDeliveryInDetails.layoutParams = (binding.ivDeliveryInDetails.layoutParams as ConstraintLayout.LayoutParams).apply {
            topToTop = binding.tvDeliveryTime.id
            bottomToBottom = binding.tvDeliveryTime.id
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            startToEnd = binding.tvDeliveryTime.id
        }
        // Coach and berth text is written only when both are non-blank. If either is blank,
        // tvTrainBoggySeatNo keeps whatever text and visibility it already had.
        if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
            showView(binding.tvAddressDetailsSubtitle)
            showView(binding.cvIrctcTopWidget)
            val irctc = MyApplication.getInstance().customerIrctcDetail
            if (irctc.coach.isNotBlankString() && irctc.berth.isNotBlankString()) {
                binding.tvTrainBoggySeatNo.text = binding.root.context.getString(
                    R.string.for_recipient_details_values, irctc.coach, irctc.berth
                )
                showView(binding.tvTrainBoggySeatNo)
            }
        } else hide(binding.cvIrctcTopWidget)
    }

    /**
     * A non-empty advanceDateTime wins and is shown at 12dp with the bolt hidden. Otherwise
     * displayETA or orderFulfilmentTime is shown at 18dp, or the now string at 12dp when there is
     * no time. For example, advanceDateTime null, orderFulfilmentTime set and displayETA null
     * shows orderFulfilmentTime at 18dp. The bolt is refreshed only when isTsgVariant is true.
     */
    private fun bindDeliveryEta(isTsgVariant: Boolean) {
        if (cartAddressModule.advanceDateTime.isNullOrEmpty()) {
            if (cartAddressModule.orderFulfilmentTime != null) {
                hide(binding.viewLine)
                binding.tvDeliveryTime.text = cartAddressModule.displayETA ?: cartAddressModule.orderFulfilmentTime
                binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            } else {
                binding.tvDeliveryTime.setText(R.string.now)
                binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                hide(binding.viewLine)
            }
            if (isTsgVariant) bindBoltIcon()
        } else {
            binding.tvDeliveryTime.text = cartAddressModule.advanceDateTime
            binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            hide(binding.ivLightningBolt)
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. That is logged
     * and the current background is kept.
     */
    private fun setIrctcBannerBackground(bgColor: String) {
        try {
            val colorInt = Color.parseColor(bgColor)
            binding.cvIrctcTopWidget.setBackgroundColor(colorInt)
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    /**
     * As with the banner background, an unparsable colour is logged and the TextView keeps its
     * current colour.
     */
    private fun setTextColorSafely(textView: TextView, color: String) {
        try {
            textView.setTextColor(Color.parseColor(color))
        } catch (e: Exception) {
            AppLogger.logError(exception = e)
        }
    }

    /**
     * Loads newDeliveryGuaranteeIndicatorImage, falling back to the bundled bolt drawable, then
     * sets the icon's visibility from serviceGuaranteeEnable.
     */
    private fun bindBoltIcon() {
        binding.ivLightningBolt.loadImageWithFallback(
            cartAddressModule.moduleProps?.newDeliveryGuaranteeIndicatorImage,
            { binding.ivLightningBolt.setImageResource(R.drawable.sg_bolt_icon) })
        ViewUtils.setVisible(binding.ivLightningBolt, cartAddressModule.serviceGuaranteeEnable)
    }

    /**
     * Animates the view's layout height in pixels from from to to. Each frame writes the value
     * into layoutParams.height and requests layout. The set is started before it is returned.
     */
    private fun animateHeight(
        view: View,
        from: Int,
        to: Int,
        duration: Long,
        startDelay: Long,
        interpolator: Interpolator
    ): AnimatorSet {
        val animator = ValueAnimator.ofInt(from, to).setDuration(duration)
        animator.addUpdateListener { updateHeight(animator, view, it) }
        val animatorSet = AnimatorSet().apply {
            this.interpolator = interpolator
            play(animator)
            this.startDelay = startDelay
        }
        animatorSet.start()
        return animatorSet
    }

    /**
     * Reads the value from the animator captured in animateHeight; the animation argument is that
     * same animator.
     */
    private fun updateHeight(animator: ValueAnimator, view: View, animation: ValueAnimator) {
        val newHeight = animator.animatedValue as Int
        view.layoutParams.height = newHeight
        view.requestLayout()
    }

    /**
     * Slides the title, know-more block and message root upward into place with overshoot. It then
     * grows the section below the ETA: it first dips from 6dp to -3dp, then expands from -3dp to
     * the measured target height starting after 200ms.
     */
    private fun animateEntrance(showShimmerAnimation: Boolean) {
        createTranslationAnimator(
            binding.tvDeliveryTitle1, "translationY", 15f.dpToPx(),
            0f.dpToPx(), 500, 420, OvershootInterpolator()
        ).start()
        createTranslationAnimator(
            binding.clKnowMore, "translationY", 15f.dpToPx(),
            0f.dpToPx(), 500, 420, OvershootInterpolator()
        ).start()
        createTranslationAnimator(
            binding.sgMessageLayout.root, "translationY", 10f.dpToPx(),
            0f.dpToPx(), 200, 250, OvershootInterpolator()
        ).start()
        // An EXACTLY width and an AT_MOST 150dp height give the content's wanted height capped at
        // 150dp. For example, content needing 200dp yields 150dp.
        binding.clAddressSectionBelowETA.measure(
            MeasureSpec.makeMeasureSpec(binding.clAddressWidget.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(150f.dpToPx(), MeasureSpec.AT_MOST)
        )
        val targetHeight = binding.clAddressSectionBelowETA.measuredHeight
        // Remeasures without constraints once the target height has been read into targetHeight.
        binding.clAddressSectionBelowETA.measure(0, 0)
        animateHeight(
            binding.clAddressSectionBelowETA, 6f.dpToPx(), (-3f).dpToPx(), 500, 0,
            DecelerateInterpolator()
        )
        animateHeight(
            binding.clAddressSectionBelowETA, (-3f).dpToPx(), targetHeight, 500, 200,
            DecelerateInterpolator()
        )
        if (showShimmerAnimation) startShimmer()
    }

    /**
     * Puts the overlay in view and sweeps translationX from -20dp to the root width plus 70dp,
     * over 500ms after an 1100ms delay. When the sweep ends, the overlay is hidden and the icon
     * animation plays. The animator is stored so bind can cancel it.
     */
    private fun startShimmer() {
        binding.sgMessageLayout.alphaOverlay.x = binding.root.x - 120f.dpToPx()
        showView(binding.sgMessageLayout.alphaOverlay)
        shimmerAnimator = createTranslationAnimator(
            binding.sgMessageLayout.alphaOverlay, "translationX", (-20f).dpToPx(),
            binding.root.width + 70f.dpToPx(), 500, 1100, LinearInterpolator()
        ).apply {
            addAnimationEndListener {
                hide(binding.sgMessageLayout.alphaOverlay)
                binding.sgMessageLayout.messageIconAnimation.playAnimation()
            }
        }
        shimmerAnimator?.start()
    }

    /**
     * Builds an ObjectAnimator.ofFloat on the named property, converting the pixel ints to floats.
     * The caller starts it.
     */
    private fun createTranslationAnimator(
        view: View,
        property: String,
        from: Int,
        to: Int,
        duration: Long,
        startDelay: Long,
        interpolator: Interpolator
    ): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, property, from.toFloat(), to.toFloat()).apply {
            this.duration = duration
            this.interpolator = interpolator
            this.startDelay = startDelay
        }
    }

    /**
     * Shows the ETA, then picks one guarantee state. The full guarantee needs
     * serviceGuaranteeEnable true and a non-empty timeServiceGuaranteeType. Failing that,
     * isServiceGuaranteeFoundOnce gives the not-applicable message. Otherwise the title, know-more
     * block and divider are hidden.
     */
    private fun bindDeliveryGuaranteeSection(cartAddressModule: CartAddressModule) {
        bindDeliveryEta(true)
        if (cartAddressModule.serviceGuaranteeEnable == true && !cartAddressModule.timeServiceGuaranteeType.isNullOrEmpty() && cartAddressModule.timeServiceGuaranteeAmount.toString().isNotEmpty()) bindDeliveryGuarantee(
            cartAddressModule
        )
        else if (cartAddressModule.isServiceGuaranteeFoundOnce) bindGuaranteeMessage(cartAddressModule)
        else {
            hide(binding.tvDeliveryTitle1)
            hide(binding.clContainerDeliveryGuaranteeKnowMore)
            hide(binding.viewLine)
        }
    }

    /**
     * This and the click handlers below each forward one fixed ModuleAction; none uses its view
     * argument.
     */
    private fun onTitleClick(view: View) {
        moduleActionEventListener(ModuleAction.OpenLoyaltyPage)
    }

    private fun onLocationClick(view: View) {
        moduleActionEventListener(ModuleAction.OpenLoyaltyPage)
    }

    private fun onSelectAddressClick(view: View) {
        moduleActionEventListener(ModuleAction.RefreshCart)
    }

    private fun onAddNewAddressClick(view: View) {
        moduleActionEventListener(ModuleAction.NavigateBack)
    }

    private fun onKnowMoreClick(view: View) {
        moduleActionEventListener(ModuleAction.OpenOffers)
    }

    /**
     * Nothing is sent while the isDeliverOnTrain preference is on. When it is sent, the action
     * carries moduleProps, orderFulfilmentTime and properties from the last bound module.
     */
    private fun onOrderClick(view: View) {
        if (!DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
            moduleActionEventListener(
                ModuleAction.OnScheduleOrderCTAClickAction(
                    cartAddressModule.moduleProps,
                    cartAddressModule.orderFulfilmentTime,
                    cartAddressModule.properties
                )
            )
        }
    }

    /**
     * Decides from visibility at tap time: RefreshCart while the add-new-address container is
     * shown, NavigateBack otherwise.
     */
    private fun onAddAddressClick(view: View) {
        if (ViewUtils.isVisible(binding.clContainerAddNewAddress)) {
            moduleActionEventListener(ModuleAction.RefreshCart)
        } else {
            moduleActionEventListener(ModuleAction.NavigateBack)
        }
    }

    private fun onChevronClick(view: View) {
        moduleActionEventListener(ModuleAction.OpenCartPage)
    }

    /**
     * Run by the delayed task. Without a shimmer the icon animation plays at once; with a shimmer,
     * startShimmer's end listener plays it instead.
     */
    private fun runShimmerDelayed(cartAddressModule: CartAddressModule) {
        animateEntrance(cartAddressModule.showShimmerAnimationForSgMessage)
        if (!cartAddressModule.showShimmerAnimationForSgMessage) {
            binding.sgMessageLayout.messageIconAnimation.playAnimation()
        }
        shimmerShown = true
    }

    /**
     * Shows deliveryDate as an hh:mm a time, and shows the d MMM date only when formatting returns
     * non-empty text. Hides the section below the ETA, the bolt and the details icon, and uses
     * 12dp text throughout.
     */
    private fun bindIrctcDelivery() {
        val irctc = MyApplication.getInstance().customerIrctcDetail
        binding.tvDeliveryTime.text = DateFormatter.formatTimestampValue(irctc.deliveryDate, "hh:mm a")
        val dateStr = DateFormatter.formatTimestamp(irctc.deliveryDate, "d MMM")
        if (dateStr.isNotEmpty()) {
            binding.tvIrctcDeliveryDate.text = dateStr
            showView(binding.tvIrctcDeliveryDate)
            binding.tvIrctcDeliveryDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
        hide(binding.clAddressSectionBelowETA)
        hide(binding.ivLightningBolt)
        hide(binding.ivDeliveryInDetails)
        binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
    }

    /**
     * Pick-up path. The guarantee views and bolt are hidden first, then the ETA is chosen as in
     * bindDeliveryEta. bindBoltIcon runs for any non-advance time, so the bolt shows again when
     * serviceGuaranteeEnable is true.
     */
    private fun bindDefaultDelivery() {
        hide(binding.tvDeliveryTitle1)
        hide(binding.clContainerDeliveryGuaranteeKnowMore)
        hide(binding.ivLightningBolt)
        if (cartAddressModule.advanceDateTime.isNullOrEmpty()) {
            if (cartAddressModule.orderFulfilmentTime != null) {
                binding.tvDeliveryTime.text = cartAddressModule.displayETA ?: cartAddressModule.orderFulfilmentTime
                binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            } else {
                binding.tvDeliveryTime.setText(R.string.now)
                binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
            bindBoltIcon()
        } else {
            binding.tvDeliveryTime.text = cartAddressModule.advanceDateTime
            binding.tvDeliveryTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        }
    }

    /**
     * Grey not-applicable message. Events containing BULK_ORDER use the bulk-order text and others
     * use the default reason; both fill placeholders with
     * deliveryGuaranteeTimeEnabledOnceSavedTime. A missing moduleProps or text sets the title to
     * null, so it shows empty.
     */
    private fun bindGuaranteeMessage(cartAddressModule: CartAddressModule) {
        showView(binding.tvDeliveryTitle1)
        if (cartAddressModule.isOrderForSomeOneElse || !cartAddressModule.show45MinMessageView) {
            showView(binding.viewLine)
        }
        hide(binding.clContainerDeliveryGuaranteeKnowMore)
        if (cartAddressModule.timeServiceEvent?.contains("BULK_ORDER") == true) {
            binding.tvDeliveryTitle1.text = cartAddressModule.moduleProps?.deliveryGuaranteeNotApplicableForBulkOrderMessage?.let { message -> UtilKt.replacePlaceholders(message, cartAddressModule.deliveryGuaranteeTimeEnabledOnceSavedTime) }
        } else {
            binding.tvDeliveryTitle1.text = cartAddressModule.moduleProps?.deliveryGuaranteeNotApplicableDefaultReason?.let { message -> UtilKt.replacePlaceholders(message, cartAddressModule.deliveryGuaranteeTimeEnabledOnceSavedTime) }
        }
        binding.tvDeliveryTitle1.setTextColor(
            ContextCompat.getColor(
                binding.root.context, R.color.slate_gray
            )
        )
    }

    /**
     * The title is tsgLabel with orderFulfilmentTime put into its placeholders, rendered as HTML.
     * If either value is null, the title text becomes null and shows empty.
     */
    private fun bindDeliveryGuarantee(cartAddressModule: CartAddressModule) {
        showView(binding.tvDeliveryTitle1)
        showView(binding.clContainerDeliveryGuaranteeKnowMore)
        if (cartAddressModule.isOrderForSomeOneElse || !cartAddressModule.show45MinMessageView) {
            showView(binding.viewLine)
        }
        showView(binding.tvDeliveryKnowMore)
        binding.tvDeliveryKnowMore.isClickable = true
        binding.tvDeliveryTitle1.text =
            cartAddressModule.moduleProps?.tsgLabel?.let { label ->
                cartAddressModule.orderFulfilmentTime?.let { UtilKt.replacePlaceholders(label, it) }
            }
                ?.let { UtilKt.toSpannedHtml(it) }
    }

    /**
     * Banner and read-more texts come from moduleProps, with string resources as fallbacks.
     * Colours, images and background are applied only when provided, so otherwise the views keep
     * earlier values. Finishes by binding stationName as the title and the train number and name
     * as the subtitle.
     */
    private fun bindIrctcBanner(cartAddressModule: CartAddressModule) {
        showView(binding.clAddressWidget)
        showView(binding.cvAddressWidget)
        val irctc = MyApplication.getInstance().customerIrctcDetail
        val destination =
            binding.root.context.getString(R.string.train_destination, irctc.trainNo, irctc.trainName)
        val bannerText = cartAddressModule.moduleProps?.irctcBannerText
            ?: MyApplication.getInstance().getString(R.string.irctc_banner_text)
        binding.tvDeliveryNotificationText.text = bannerText
        val readMoreText = cartAddressModule.moduleProps?.irctcReadMoreText
            ?: MyApplication.getInstance().getString(R.string.read_more)
        binding.tvReadMore.text = readMoreText
        cartAddressModule.moduleProps?.irctcBannerTextColor?.takeIf { it.isNotBlankString() }
            ?.let { setTextColorSafely(binding.tvDeliveryNotificationText, it) }
        cartAddressModule.moduleProps?.irctcReadMoreTextColor?.takeIf { it.isNotBlankString() }
            ?.let { setTextColorSafely(binding.tvReadMore, it) }
        cartAddressModule.moduleProps?.irctcBannerImgUrl?.let {
            Util.loadImageWithCrossFadeOrPlaceholder(it, binding.ivTrainDeliveryIllustration)
        }
        cartAddressModule.moduleProps?.irctcChevronImgUrl?.let {
            Util.loadImageWithCrossFadeOrPlaceholder(it, binding.ivArrowDown)
        }
        cartAddressModule.moduleProps?.irctcBannerBgColor?.let { setIrctcBannerBackground(it) }
        bindAddressText(irctc.stationName, destination, false, 2)
    }

    fun bind(cartAddressModule: CartAddressModule) {
        // Until isSgApiCallCompleted is set, only the placeholder is shown, and the stored module
        // and other views are left unchanged.
        if (!cartAddressModule.isSgApiCallCompleted) {
            showView(binding.emptyView)
            return
        } else hide(binding.emptyView)

        // Resets the row to wrap content so its height follows the views shown below.
        val params = itemView.layoutParams
        params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        itemView.layoutParams = params

        this.cartAddressModule = cartAddressModule
        // Hides views that only some branches show, so a recycled holder does not carry them over
        // from another module.
        hide(binding.clContainerOrderForSomeoneElse)
        hide(binding.groupContainerAddOrSelectAddress)
        hide(binding.sgMessageLayout.root)
        binding.tvCartAddress.maxLines = 3
        // Starts the section below the ETA at 6dp, the same height animateEntrance begins from.
        binding.clAddressSectionBelowETA.layoutParams.height = 6f.dpToPx()
        // The train check sits inside the delivery branch, so train delivery is handled even when
        // pref_is_delivery is false.
        if (PrefUtil.getBoolean2(
                MyApplication.getInstance(), "pref_is_delivery", false
            ) || DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)
        ) {
            if (DominosPreferences.getInstance().getBoolean("isDeliverOnTrain", false)) {
                binding.tvDeliveryIn.setText(R.string.delivery_caps)
                if (isIrctcDetailsComplete()) {
                    bindIrctcDelivery()
                    bindIrctcBanner(cartAddressModule)
                } else hideAddressWidget()
            } else {
                // Checked in priority order. A new location without permission, or a manual
                // location with a null addressCount, matches none of the cases and leaves the
                // address views as they were.
                if (cartAddressModule.isSelectAddress) {
                    bindSavedAddress(cartAddressModule)
                    bindOrderForSomeoneElse(cartAddressModule)
                } else if (cartAddressModule.isNotExactLocation) {
                    hideAddressWidget()
                } else if (cartAddressModule.isAtNewLocation) {
                    if (!cartAddressModule.isUserLoggedIn && cartAddressModule.locationPermissionGranted) {
                        showAddNewAddress(cartAddressModule)
                    } else if (cartAddressModule.isUserLoggedIn && cartAddressModule.locationPermissionGranted) {
                        showLocalityAddress(cartAddressModule)
                    }
                } else if (cartAddressModule.isLocationManuallySelected && cartAddressModule.addressCount != null && cartAddressModule.addressCount!! > 0) {
                    showAddOrSelectAddress(cartAddressModule)
                } else if (cartAddressModule.isLocationManuallySelected && cartAddressModule.addressCount != null && cartAddressModule.addressCount == 0) {
                    showAddNewAddress(cartAddressModule)
                }
                bindDeliveryGuaranteeSection(cartAddressModule)
            }
        } else if (!StringUtils.isBlankString(
                PrefUtil.getString(
                    MyApplication.getInstance(), "pref_selected_pick_up_store_data", ""
                )
            )
        ) {
            // The pick-up path runs only when a pick-up store is saved. With neither delivery nor
            // a store, only the shared steps below run.
            bindDefaultDelivery()
            bindPickupType(cartAddressModule)
        }
        // A non-null properties.prefix overrides whatever label the branches set.
        cartAddressModule.properties?.prefix?.let { binding.tvDeliveryIn.text = it }
        if (cartAddressModule.advanceDateTime.isNullOrEmpty()) {
            applyBoldFont(binding.tvDeliveryTime)
        } else {
            applyMediumFont(binding.tvDeliveryTime)
        }
        // The divider is dropped when the message block will show and the someone-else block is
        // gone.
        if (cartAddressModule.show45MinMessageView && cartAddressModule.sgEventMessageProperties != null && binding.clContainerOrderForSomeoneElse.isGone) {
            hide(binding.viewLine)
        }
        if (cartAddressModule.show45MinMessageView) {
            cartAddressModule.sgEventMessageProperties?.run {
                bindSpecialOfferBottomSheet(
                    binding = binding.sgMessageLayout,
                    backgroundImageUrl = this.backgroundImageUrl,
                    gradientTopColor = this.gradientTopColor,
                    gradientBottomColor = this.gradientBottomColor,
                    sgMessageText = cartAddressModule.sgEventDisplayMessage,
                    backgroundLottieUrl = this.backgroundLottieUrl,
                    iconLottieUrl = this.iconLottieUrl,
                    strokeAsTopColor = this.strokeAsTopColor ?: false
                )
                // The tail offset follows displayETA length: over 7 characters gives 55, 4 to 7
                // gives 40, and anything else gives 30. For example, a 5-character ETA gives 40
                // and a null ETA gives 30.
                if ((cartAddressModule.displayETA?.length ?: 0) > 7) binding.sgMessageLayout.messageShapedView.setTailOffset(55f)
                else if ((cartAddressModule.displayETA?.length ?: 0) > 3) binding.sgMessageLayout.messageShapedView.setTailOffset(40f)
                else binding.sgMessageLayout.messageShapedView.setTailOffset(30f)
                showView(binding.sgMessageLayout.root)
                cartAddressModule.sgEventCode?.let { eventCode ->
                    if (eventCode.equals(DeliveryConditionType.LateNight)) {
                        binding.sgMessageLayout.messageIconAnimation.playAnimation()
                    }
                }
            }
        }
        // Cancels an entrance still pending from an earlier bind and clears shimmerShown, so it is
        // rescheduled below with this module.
        pendingShimmer?.let {
            shimmerHandler.removeCallbacks(it)
            shimmerShown = false
        }
        pendingShimmer = null
        // Posts the entrance 550ms later with this module captured in the task. shimmerShown is
        // set now, so binds after the task has run take the else branch.
        if (cartAddressModule.show45MinMessageView && !shimmerShown) {
            shimmerAnimator?.cancel()
            shimmerShown = true
            val task = Runnable {
                pendingShimmer = null
                runShimmerDelayed(cartAddressModule)
            }
            pendingShimmer = task
            shimmerHandler.postDelayed(task, 550)
        } else {
            // Once the message is off, clearing shimmerShown lets the entrance run again the next
            // time the message appears.
            if (!cartAddressModule.show45MinMessageView) {
                shimmerShown = false
            }
            // On an event change with the message already shown, either re-run the sweep or cancel
            // it and play the icon Lottie from its URL.
            if (cartAddressModule.show45MinMessageView && cartAddressModule.show45MinMessageIconAnimationOnEventChange) {
                if (cartAddressModule.showShimmerAnimationForSgMessage) {
                    startShimmer()
                } else {
                    shimmerAnimator?.cancel()
                    playLottieAnimationThroughUrl(
                        binding.sgMessageLayout.messageIconAnimation,
                        cartAddressModule.sgEventMessageProperties?.iconLottieUrl,
                        true
                    )
                }
            }
            // No entrance animation is scheduled on this path, so the section goes straight to
            // wrap content.
            binding.clAddressSectionBelowETA.layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            binding.clAddressSectionBelowETA.requestLayout()
        }
        // The message block sits flush against the address details, so the bottom padding is
        // removed while it is visible.
        if (binding.sgMessageLayout.root.isVisible) binding.clAddressDetails.setPadding(0, 0, 0, 0)
        else binding.clAddressDetails.setPadding(0, 0, 0, 4f.dpToPx())

        // Uses 12dp of bottom padding only when the message is the only visible block among the
        // someone-else, pickup, know-more and title views; otherwise uses 8dp.
        if (ViewUtils.isVisible(binding.sgMessageLayout.root) && !ViewUtils.isVisible(binding.clContainerOrderForSomeoneElse) && !ViewUtils.isVisible(binding.clContainerPickup) && !ViewUtils.isVisible(binding.clContainerDeliveryGuaranteeKnowMore) && !ViewUtils.isVisible(binding.tvDeliveryTitle1)) binding.clAddressWidget.setPadding(
            0, 0, 0, 12f.dpToPx()
        )
        else binding.clAddressWidget.setPadding(0, 0, 0, 8f.dpToPx())
    }

    /**
     * Hides both the card and its inner layout. bind uses this for incomplete train details and
     * for a location that is not exact.
     */
    private fun hideAddressWidget() {
        hide(binding.cvAddressWidget)
        hide(binding.clAddressWidget)
    }
}
