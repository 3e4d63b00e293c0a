/*
 * Shows a bottom sheet that picks one offer banner for a cart total, styles itself from that
 * banner's props and routes the user when the CTA is tapped. Callers create it through
 * newInstance, which packs the total and the offer data into the arguments bundle. onCreateView
 * copies them into fields, and onViewCreated resolves bannerItem, sizes both images from the
 * screen width, paints the gradient, styles the CTA, close icon and separators, then starts two
 * independent Glide loads behind shimmers. bannerItem is shared state: onClick parses its CTA
 * again to choose where to navigate. Each styling and loading step catches and logs its own
 * exceptions, so a bad value leaves earlier settings in place instead of crashing the sheet.
 */
package com.Bralenor.activity.fragment

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.Bralenor.databinding.SpecialOfferBottomSheetBinding
import com.Bralenor.models.LeftNavEnum
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.next_gen_home.Cta
import com.Bralenor.models.next_gen_home.DealOfferData
import com.Bralenor.utils.DominosLog
import com.Bralenor.models.Link
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * NextGenSpecialOfferBottomSheet
 * ------------------------------
 * Bottom sheet showing a special offer banner picked for the user's cart total.
 *
 * This sheet:
 * - Displays an upper and a lower image.
 * - Shows a CTA button whose label falls back to a default text.
 * - Applies a diagonal gradient background using props from the banner.
 */
class NextGenSpecialOfferBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateView, so it must not be read before the view is inflated.
     */
    lateinit var binding: SpecialOfferBottomSheetBinding

    // Input arguments
    private var cartTotal: Float? = null
    /**
     * Starts as an all-null instance and is filled field by field from the arguments; it stays
     * all-null when no arguments were set.
     */
    private var dealOfferData: DealOfferData = DealOfferData(null, null, null)
    private var bannerItem: BannerWidgetItem? = null

    /**
     * Gives the sheet its rounded-corner dialog style.
     */
    override fun getTheme() = R.style.CustomBottomSheetDialogRounded24dp

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Hydrate arguments from the creation bundle
        arguments?.let {
            // Bundle.getFloat returns 0f when the key is absent, so cartTotal is non-null whenever
            // arguments exist.
            cartTotal = it.getFloat(KEY_CART_TOTAL)
            val offerData: DealOfferData? = it.getParcelable(KEY_DEAL_OFFER_DATA)
            // Copies each field from the parcelled object rather than replacing the instance; a
            // missing parcel leaves all three fields null.
            dealOfferData.apiUrl = offerData?.apiUrl
            dealOfferData.dealOfferDataList = offerData?.dealOfferDataList
            dealOfferData.moduleProps = offerData?.moduleProps
        }

        // Inflated after the arguments are read; every later method reaches views through this
        // binding.
        binding = SpecialOfferBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners go on before styling, so both buttons react even if a later styling step
        // throws and is logged.
        bindClickListeners()

        // Resolve appropriate banner for the provided cart total
        bannerItem = UtilKt.findCartTotalBanner(cartTotal ?: 0f, dealOfferData)
        // Dismisses when no banner matches the total, or when neither image URL is set.
        if (bannerItem == null || (bannerItem?.image1Url.isNullOrEmpty() && bannerItem?.image2Url.isNullOrEmpty()))
            dismiss()

        val upperImageView: ImageView = binding.ivUpperImage
        // With no props, the upper image falls back to a 2.40 ratio and the lower one to 2.00.
        upperImageView.applyAspectRatio(bannerItem?.props?.aspectRatioImg1 ?: "2.40")

        val lowerImageView: ImageView = binding.ivLowerImage
        lowerImageView.applyAspectRatio(bannerItem?.props?.aspectRatioImg2 ?: "2.00")

        // White is the fallback for both ends, which gives a plain white sheet when the props are
        // missing.
        applyGradientBackground(
            bannerItem?.props?.gradientStartColor ?: "#ffffff",
            bannerItem?.props?.gradientEndColor ?: "#ffffff"
        )

        // Passes the banner, which may be null; applyBannerStyles then uses its own defaults for
        // the label and every color.
        applyBannerStyles(bannerItem)
        val imageUrl1 = bannerItem?.image1Url ?: ""
        val imageUrl2 = bannerItem?.image2Url ?: ""
        loadImages(imageUrl1, upperImageView, imageUrl2, lowerImageView)
    }

    /**
     * Binds click listeners for CTA and close actions.
     */
    private fun bindClickListeners() {
        binding.btnAction.setOnClickListener(this)
        binding.ivCrossTap.setOnClickListener(this)
    }

    /**
     * Applies a diagonal gradient (bottom-left to top-right) as sheet background,
     * rounding the top corners with the margin24 dimension.
     */
    private fun applyGradientBackground(startColorHex: String, endColorHex: String) {
        // Color.parseColor throws on a malformed hex string; the catch keeps the layout's existing
        // background.
        try {
            val startGradientColor: Int = Color.parseColor(startColorHex)
            val endGradientColor: Int = Color.parseColor(endColorHex)
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.BL_TR,
                intArrayOf(startGradientColor, endGradientColor)
            )

            // Apply corner radii consistent with sheet design.
            val radius: Float = resources.getDimension(R.dimen.margin24)
            // GradientDrawable takes eight values, an x and y radius per corner in the order
            // top-left, top-right, bottom-right, bottom-left, so only the top edge is rounded.
            gradient.cornerRadii = floatArrayOf(
                radius, radius, // top-left
                radius, radius, // top-right
                0f, 0f,         // bottom-right
                0f, 0f          // bottom-left
            )

            // Set on the root view, so the gradient fills the whole sheet behind the images and
            // the button.
            binding.root.background = gradient
        } catch (e: Exception) {
            DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e.message)
        }
    }

    /**
     * Applies CTA text, text/button colors and separator line tints based on props.
     * Falls back to the default CTA label and default colors when props are missing.
     */
    private fun applyBannerStyles(bottomSheetData: BannerWidgetItem?) {
        val defaultCtaLabel: String =
            resources.getString(R.string.text_continue_to_add_items)

        // props.cta holds a JSON string; malformed JSON throws, is logged and yields null, so the
        // default label is used.
        val cta: Cta? = try {
            UtilKt.getGson().fromJson(bottomSheetData?.props?.cta, Cta::class.java)
        } catch (e: Exception) {
            DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e.message)
            null
        }

        // Prefer CTA label, else default.
        binding.btnAction.text = cta?.label ?: defaultCtaLabel

        // All colors share one try block, so a bad value stops the remaining steps while the
        // colors set before it stay applied.
        try {
            // CTA text color
            val ctaTextColorHex: String = bottomSheetData?.props?.ctaTextColor ?: "#ffffff"
            binding.btnAction.setTextColor(Color.parseColor(ctaTextColorHex))

            // CTA background tint
            val ctaBgColorHex = bottomSheetData?.props?.ctaBgColor ?: "#E31837"
            // Tints the button's existing background drawable instead of replacing it, so its
            // shape from the layout is kept.
            val ctaBackground = binding.btnAction.background
            ctaBackground.setTint(Color.parseColor(ctaBgColorHex))

            // Close icon color
            val popupCrossColorHex = bottomSheetData?.props?.popupCrossColor ?: "#F1F1F1"
            val crossColorInt: Int = Color.parseColor(popupCrossColorHex)
            val closeDrawable: Drawable = binding.ivCrossTap.drawable
            // SRC_IN recolors the icon's opaque pixels and keeps its transparency; the drawable is
            // set back on the view afterwards.
            closeDrawable.setColorFilter(crossColorInt, PorterDuff.Mode.SRC_IN)
            binding.ivCrossTap.setImageDrawable(closeDrawable)

            // Separator colors
            val separatorHex = bottomSheetData?.props?.separatorColor ?: "#11ffffff"
            // Both separators get the same color; "#11ffffff" is in the eight-digit form, whose
            // first two digits are alpha.
            binding.viewSeparator1.setBackgroundColor(Color.parseColor(separatorHex))
            binding.viewSeparator2.setBackgroundColor(Color.parseColor(separatorHex))
        } catch (e: Exception) {
            DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e.message)
        }
    }

    /**
     * Sets the ImageView's height from the screen width and a numeric aspect ratio (e.g. "2.00", "2.40").
     * Non-numeric values are ignored.
     */
    private fun ImageView.applyAspectRatio(aspectRatio: String) {
        // A ratio that is not numeric returns early and leaves the layout height unchanged.
        val ratio = aspectRatio.toFloatOrNull() ?: return
        val screenWidthPx = this@NextGenSpecialOfferBottomSheet.resources.displayMetrics.widthPixels
        // Height is screen width divided by the ratio; for example 1080 px at "2.40" gives 450 px,
        // and at "2.00" gives 540 px.
        layoutParams = layoutParams.apply { height = (screenWidthPx / ratio).toInt() }
    }

    /**
     * Loads both upper and lower images with graceful fallbacks:
     * - If a Glide request fails, the corresponding image and its separator are hidden.
     * - Shimmer effects are stopped and hidden on completion/failure.
     */
    private fun loadImages(
        upperUrl: String,
        upperView: ImageView,
        lowerUrl: String,
        lowerView: ImageView
    ) {
        // Both shimmers start before either request, and each listener stops only its own shimmer.
        startShimmers()

        try {
            // Upper and lower images load in separate try blocks, so an error building one request
            // does not stop the other.
            Glide.with(upperView.context)
                .load(upperUrl)
                .placeholder(R.color.transparent)
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.shimmerUpper.stopShimmerAnimation()
                        ViewUtils.hide(binding.shimmerUpper)
                        // Returning false lets Glide go on to set the loaded drawable on the
                        // target view.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e?.message)
                        binding.shimmerUpper.stopShimmerAnimation()
                        ViewUtils.hide(binding.shimmerUpper)
                        // A failed image is hidden together with its separator, so no empty gap or
                        // stray line is left behind.
                        ViewUtils.hide(binding.ivUpperImage)
                        ViewUtils.hide(binding.viewSeparator1)
                        return false
                    }
                })
                .into(upperView)
        } catch (e: Exception) {
            DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e.message)
        }

        // Mirrors the upper request, with the lower shimmer, image view and viewSeparator2.
        try {
            Glide.with(lowerView.context)
                .load(lowerUrl)
                .placeholder(R.color.transparent)
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.shimmerLower.stopShimmerAnimation()
                        ViewUtils.hide(binding.shimmerLower)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e?.message)
                        binding.shimmerLower.stopShimmerAnimation()
                        ViewUtils.hide(binding.shimmerLower)
                        ViewUtils.hide(binding.ivLowerImage)
                        ViewUtils.hide(binding.viewSeparator2)
                        return false
                    }
                })
                .into(lowerView)
        } catch (e: Exception) {
            DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e.message)
        }
    }

    /** Kicks off shimmer placeholders for both images. */
    private fun startShimmers() {
        binding.shimmerUpper.startShimmerAnimation()
        binding.shimmerLower.startShimmerAnimation()
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against the two views given this listener.
        when (v) {
            binding.btnAction -> {
                // The sheet is dismissed first, and navigation then uses the host activity.
                dismiss()
                // The CTA is parsed again from bannerItem here rather than kept from
                // applyBannerStyles.
                val cta: Cta? = try {
                    UtilKt.getGson().fromJson(bannerItem?.props?.cta, Cta::class.java)
                } catch (e: Exception) {
                    DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e.message)
                    null
                }

                // Takes the first link item's action, then the banner's own action, then "menu";
                // for example, a CTA with an empty linkItems list and a banner action of "home"
                // gives "home".
                val action = cta?.linkItems?.getOrNull(0)?.action ?: bannerItem?.action ?: MENU
                navigateToAction(activity, action)
            }

            binding.ivCrossTap -> dismiss()
        }
    }

    /**
     * Navigates to the requested action unless the current activity already shows it.
     */
    private fun navigateToAction(mActivity: FragmentActivity?, action: String) {
        try {
            when (action) {
                LeftNavEnum.menu.toString() -> {
                    // Skips navigation when the host activity's simple class name already matches
                    // the target screen.
                    if (mActivity?.javaClass?.simpleName != "NextGenMenuActivity") {
                        // The cast to AppCompatActivity throws if the host is a different type;
                        // the catch logs it and nothing opens.
                        Util.openDeeplink(arrayListOf(Link().apply { this.action = action }), activity as AppCompatActivity, "")
                    }
                }
                LeftNavEnum.home.toString() -> {
                    if (mActivity?.javaClass?.simpleName != "NextGenHomeActivity") {
                        Util.openDeeplink(arrayListOf(Link().apply { this.action = action }), activity as AppCompatActivity, "")
                    }
                }
            }
        } catch (e: Exception) {
            DominosLog.logError(NEXTGEN_SPECIAL_OFFER, e.message)
        }
    }

    companion object {
        /**
         * Also used as the tag for every error logged by this sheet.
         */
        private const val NEXTGEN_SPECIAL_OFFER = "NextGenSpecialOfferBottomSheet"
        private const val MENU = "menu"

        private const val KEY_CART_TOTAL = "key_cart_total"
        private const val KEY_DEAL_OFFER_DATA = "key_deal_offer_data"

        /**
         * Cart total and offer data go into the arguments bundle, which onCreateView reads back;
         * dealOfferData must be Parcelable.
         */
        fun newInstance(cartTotal: Float, dealOfferData: DealOfferData): NextGenSpecialOfferBottomSheet {
            return NextGenSpecialOfferBottomSheet().apply {
                arguments = Bundle().apply {
                    putFloat(KEY_CART_TOTAL, cartTotal)
                    putParcelable(KEY_DEAL_OFFER_DATA, dealOfferData)
                }
            }
        }
    }
}
