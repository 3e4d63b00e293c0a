package com.Bralenor.nextGenCart

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.x
import com.Bralenor.models.DeliveryType
import com.Bralenor.models.MyAddress
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.nextGenCart.data.models.cmsModels.CartPromoBannerModule
import com.Bralenor.nextGenCart.data.models.cmsModels.Module
import com.Bralenor.nextGenCart.presentation.CartActionEvent
import com.Bralenor.nextGenCart.presentation.NextGenCartViewModel
import com.Bralenor.nextGenCart.presentation.StickyAddressState
import com.Bralenor.nextGenCart.presentation.adapter.ModuleAdapter
import com.Bralenor.nextGenCart.util.SavingsSectionType
import com.Bralenor.nextGenCart.util.applyCardStyle
import com.Bralenor.nextGenCart.util.applyShimmerTint
import com.Bralenor.nextGenCart.util.loadImageWithFallback
import com.Bralenor.nextGenCart.util.loadLottieOrFallback
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.Bralenor.utils.extensionFunctions.dpToPx
import com.airbnb.lottie.p
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NextGenCartActivity : Hilt_NextGenCartActivity(), View.OnClickListener, Animator.AnimatorListener {
    private var bannerFlag: Boolean = false
    private var hasPendingUpdate: Boolean = false

    @Inject
    lateinit var viewModel: NextGenCartViewModel

    private var cartAdapter: ModuleAdapter? = null
    private var selectedAddress: MyAddress? = null
    private var modules: ArrayList<Module> = ArrayList()
    private val stickyAddressState = x<StickyAddressState>()

    companion object

    private fun loadLottieAnimation(url: String) {
        if (StringUtils.isBlank(url)) {
            return
        }
        try {
            val task = p.A(this, url)
            task.d { composition ->
                if (composition != null) {
                    ViewUtils.showView(getBinding().bottomLayout.savingsSection.savingLottieAnimation)
                    getBinding().bottomLayout.savingsSection.savingLottieAnimation.setComposition(composition)
                    getBinding().bottomLayout.savingsSection.savingLottieAnimation.v()
                    getCartViewModel().E3()
                }
            }
            // A failure is only logged, and the animation view keeps its previous visibility.
            task.c { result ->
                DominosLog.logInfo("lotti_anim", "addFailureListener, ${result.message}")
            }
        } catch (e: Exception) {
            // Exceptions during setup are logged and not rethrown.
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.message)
        }
    }

    // Tints the shimmer placeholders shown while the cart is loading.
    private fun applyShimmerColors() {
        val shimmerColor = resources.getColor(R.color.shimmer_color_cart)
        getBinding().shimmerLayout.shimmerTimeSelection.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerAddressName.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerAddress.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerItemName1.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerItemSubtitle.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerPrice1.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerItemName2.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerItemSubtitle2.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerPrice2.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerItemName3.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerItemSubtitle3.applyShimmerTint(shimmerColor)
        getBinding().shimmerLayout.shimmerPrice3.applyShimmerTint(shimmerColor)
        // -1 is the colour int 0xFFFFFFFF, opaque white. These two widgets use it instead of
        // shimmer_color_cart.
        getBinding().shimmerLayout.shimmerAddressWidget.applyShimmerTint(-1)
        getBinding().shimmerLayout.shimmerCartWidget.applyShimmerTint(-1)
        getBinding().shimmerLayout.shimmerSection1.applyShimmerTint(shimmerColor)
        getBinding().bottomLayout.bottomBarShimmer.viewAmount.applyShimmerTint(shimmerColor)
        getBinding().bottomLayout.bottomBarShimmer.viewAmountSubtitle.applyShimmerTint(shimmerColor)
        getBinding().bottomLayout.bottomBarShimmer.viewSubmit.applyShimmerTint(shimmerColor)
    }

    private fun updateStickyIcon(orderType: String) {
        getBinding().cartAddressState.apply {
            // The time and "delivery to" labels are hidden for every order type, not just the
            // listed ones.
            ViewUtils.showView(ivStickyIcon)
            ViewUtils.hide(tvDeliveryTime)
            ViewUtils.hide(tvDeliveryTo)
            // valueOf throws IllegalArgumentException for a name that is not a DeliveryType
            // constant. Types not listed keep the icon visible with its previous image.
            when (DeliveryType.valueOf(orderType)) {
                DeliveryType.DINEIN -> {
                    ivStickyIcon.setImageResource(R.drawable.ic_next_gen_cart_dominos_icon)
                }

                DeliveryType.CURBSIDE -> {
                    ivStickyIcon.setImageResource(R.drawable.ic_next_gen_cart_dominos_icon)
                }

                DeliveryType.P -> {
                    ivStickyIcon.setImageResource(R.drawable.ic_next_gen_cart_dominos_icon)
                }

                else -> {}
            }
        }
    }

    private fun updatePromoBanner() {
        try {
            // Only the first CartPromoBannerModule in modules is used. Any later ones are ignored.
            val moduleList = modules.filterIsInstance<CartPromoBannerModule>()
            val promoModule = moduleList.firstOrNull()

            if (promoModule != null) {
                if (promoModule.showBanner) {
                    val currentText = getBinding().stickyTop.promoBanner.bannerText.text
                    // The icons and background are set only while the banner text is still empty,
                    // so later refreshes change only the title and the nav icon.
                    if (currentText.isNullOrEmpty()) {
                        Util.loadImageNoAnimate(promoModule.iconUrl, getBinding().stickyTop.promoBanner.bannerIcon)
                        Util.loadImageNoAnimate(promoModule.navCTAIcon, getBinding().stickyTop.promoBanner.ivNav)
                        getBinding().stickyTop.promoBanner.root.background = promoModule.stickyWidgetBackground
                    }
                    getBinding().stickyTop.promoBanner.bannerText.text = UtilKt.toSpannedHtml(promoModule.title)
                    ViewUtils.setVisibleOrGone(getBinding().stickyTop.promoBanner.ivNav, promoModule.navAction.isNotBlankString())
                }
                val banner = getBinding().stickyTop.promoBanner.root
                // The banner shows only when it is both enabled and sticky. When showBanner is
                // false, the old text stays but the banner is hidden.
                ViewUtils.setVisibleOrGone(banner, promoModule.showBanner && promoModule.isSticky)

            } else {
                val banner = getBinding().stickyTop.promoBanner.root
                ViewUtils.hide(banner)
            }
        } catch (e: Exception) {
            // Any failure here is logged and leaves the banner as it was.
            DominosLog.logError("NEXT_GEN_CART_ACTIVITY", e.localizedMessage)
        }
    }

    private fun handleCouponAction(action: String, eventLabel: String) {
        // The banner click event is sent for every action, before routing.
        getCartViewModel().t2(CartActionEvent.SendPromoBannerClickEvent(eventLabel))
        // This matches any action that is a substring of "deals", ignoring case, so "deal" and
        // "DEALS" both open offers. All other actions go to CouponUtils.
        when {
            "deals".contains(action, ignoreCase = true) -> {
                getCartViewModel().t2(CartActionEvent.SendCartToCouponEvent(eventLabel))
                openNextGenOffers()
            }

            else -> CouponUtils.launchCouponAction(this, action)
        }
    }

    /**
     * Sets up the savings strip UI and shows it if the cart response has a savings strip message.
     *
     * - If a savings strip title is given, it is shown (or hidden in the pixel reduction variant)
     *   and the savings text alignment is adjusted accordingly; otherwise the strip root is hidden.
     * - Styles the savings bar with [backGroundColor] in the pixel reduction variant, or with default values.
     * - Loads and plays a Lottie animation if [animationUrl] is given.
     *
     * @param cartResponse The cart response containing savings messages.
     * @param backGroundColor Optional background color from CMS, used in the pixel reduction variant.
     * @param savingsIconUrl URL of the offer icon to display.
     */
    private fun updateSavingsStrip(
        cartResponse: CartItemsResponse?,
        animationUrl: String?,
        savingsIconUrl: String?,
        backGroundColor: String?,
        savingStripIconLottieUrl: String?,
        isPixelReductionVariant: Boolean,
        savingStripTitle: String?
    ) {
        val cartMessagesMap = cartResponse?.cartMessagesMap
        // The strip needs a SavingsStrip entry in the messages map. A null response, an empty map
        // or a missing key hides savingLayout, and nothing else is touched.
        if (cartMessagesMap.isNullOrEmpty() || cartMessagesMap[SavingsSectionType.SavingsStrip.value] == null) {
            ViewUtils.hide(getBinding().bottomLayout.savingsSection.savingLayout)
            return
        }

        if (isPixelReductionVariant && !savingStripTitle.isNullOrEmpty()) {
            ViewUtils.hide(getBinding().bottomLayout.savingsSection.woohoo)
            // The anchor is picked by null only. An empty Lottie URL still anchors youSaved to
            // lottieBottomStripIcon.
            val anchorId = getBinding().bottomLayout.savingsSection.let { binding ->
                if (savingStripIconLottieUrl != null) {
                    binding.lottieBottomStripIcon.id
                } else {
                    binding.ivOffer.id
                }
            }

            (getBinding().bottomLayout.savingsSection.youSaved.layoutParams as
                    ConstraintLayout.LayoutParams).apply {
                // The layout params are changed in place and keep what earlier calls set, so each
                // branch clears the constraints the other branch sets. Here youSaved sits beside
                // the chosen icon and is centred vertically in the parent, instead of sitting
                // under the woohoo title.
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = anchorId
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = dpToPx(8f)
            }.also { params ->
                getBinding().bottomLayout.savingsSection.youSaved.layoutParams = params
            }
            ViewUtils.hide(getBinding().bottomLayout.savingsSection.viewSeparator)
        } else if (!isPixelReductionVariant && !savingStripTitle.isNullOrEmpty()) {
            getBinding().bottomLayout.savingsSection.woohoo.text = savingStripTitle
            ViewUtils.showView(getBinding().bottomLayout.savingsSection.woohoo)
            (getBinding().bottomLayout.savingsSection.youSaved.layoutParams as
                    ConstraintLayout.LayoutParams).apply {
                // youSaved is stacked under the title and aligned to its start. Its bottom
                // constraint is cleared so it is not pulled down to the parent's bottom.
                topToBottom = getBinding().bottomLayout.savingsSection.woohoo.id
                startToStart = getBinding().bottomLayout.savingsSection.woohoo.id
                bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                setMargins(dpToPx(0f), dpToPx(1f), dpToPx(16f), 0)
            }.also { p ->
                getBinding().bottomLayout.savingsSection.youSaved.layoutParams = p
            }
            ViewUtils.showView(getBinding().bottomLayout.savingsSection.viewSeparator)
        } else {
            // With no title, the section root is hidden, but the icon, style and text steps below
            // still run.
            ViewUtils.hide(getBinding().bottomLayout.savingsSection.root)
        }
        /**
         * LOTTIE ICONS HAS HIGHEST PRIORITY IF PIXEL REDUCTION VARIANT IS ON.
         *
         * This block handles displaying savings strip icons with priority handling:
         * 1. If Lottie animation URL is provided and pixel reduction variant is active:
         *    - Shows Lottie icon, clears the regular offer icon and loads it only if the Lottie fails
         * 2. If only regular icon URL is provided:
         *    - Shows regular offer icon
         * 3. If neither icon URL is provided:
         *    - Hides both icons
         */
        if (savingStripIconLottieUrl != null && isPixelReductionVariant) {
            // ivOffer stays visible but is cleared. It gets the static icon only if the Lottie
            // fails, and is hidden if that image fails too.
            getBinding().bottomLayout.savingsSection.ivOffer.visibility = View.VISIBLE
            ViewUtils.showView(getBinding().bottomLayout.savingsSection.lottieBottomStripIcon)
            getBinding().bottomLayout.savingsSection.ivOffer.setImageDrawable(null)
            getBinding().bottomLayout.savingsSection.lottieBottomStripIcon.loadLottieOrFallback(
                animationUrl = savingStripIconLottieUrl,
                onFailure = {
                    getBinding().bottomLayout.savingsSection.ivOffer.loadImageWithFallback(
                        iconUrl = savingsIconUrl,
                        onFailure = {
                            ViewUtils.hide(getBinding().bottomLayout.savingsSection.ivOffer)
                        }
                    )
                }
            )
        } else if (savingsIconUrl != null) {
            // This is also reached when a Lottie URL is given outside the pixel reduction variant.
            // The Lottie icon is then ignored in favour of the static icon.
            ViewUtils.hide(getBinding().bottomLayout.savingsSection.lottieBottomStripIcon)
            ViewUtils.showView(getBinding().bottomLayout.savingsSection.ivOffer)
            getBinding().bottomLayout.savingsSection.ivOffer.loadImageWithFallback(
                iconUrl = savingsIconUrl,
                onFailure = {
                    ViewUtils.hide(getBinding().bottomLayout.savingsSection.ivOffer)
                }
            )
        } else {
            ViewUtils.hide(getBinding().bottomLayout.savingsSection.lottieBottomStripIcon)
            ViewUtils.hide(getBinding().bottomLayout.savingsSection.ivOffer)
        }
        // Only the pixel reduction variant uses the CMS colour, for both fill and stroke, with
        // "#E8F7EB" as the default. Otherwise the card is styled with defaults and "#FFFFFF".
        if (isPixelReductionVariant) {
            getBinding().bottomLayout.savingsSection.root.applyCardStyle(
                backgroundColor = backGroundColor,
                strokeColor = backGroundColor,
                strokeWidth = 8,
                defaultBg = "#E8F7EB"
            )
        } else {
            getBinding().bottomLayout.savingsSection.root.applyCardStyle(
                backgroundColor = null,
                strokeColor = null,
                strokeWidth = 8,
                defaultBg = "#FFFFFF"
            )
        }

        ViewUtils.showView(getBinding().bottomLayout.savingsSection.savingLayout)
        // The message is rendered as HTML. A null displayMessage leaves the text null.
        getBinding().bottomLayout.savingsSection.youSaved.text =
            cartMessagesMap[SavingsSectionType.SavingsStrip.value]?.displayMessage?.let { UtilKt.toSpannedHtml(it) }
        // This animation is separate from the strip icon. A null URL skips it, and
        // loadLottieAnimation also returns on a blank one.
        if (animationUrl != null) {
            loadLottieAnimation(animationUrl)
        }
    }
}
