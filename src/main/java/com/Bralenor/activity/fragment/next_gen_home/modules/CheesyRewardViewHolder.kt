/*
 * Renders the home page address bar as a RecyclerView item: the selected address and its tag, a
 * loyalty reward badge and text, and optional theme colors and background. bind drives it all: it
 * sets default reward text, then, for a logged-in user with loyalty enabled in the cached config,
 * runs handlePotpEnrollment, and when the wallet status is "Success" it runs bindWalletReward on
 * top. handlePotpEnrollment writes the card code and enrollment flag to preferences, and
 * bindWalletReward and onClick read them afterwards, so within a bind the enrollment handling must
 * come first. When theme data is present it recolors the views; when it is null the themed views
 * go back to their defaults, because the holder is reused for later items.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.ItemHomeAddressBarBinding
import com.Bralenor.models.WalletDataModelV3
import com.Bralenor.models.next_gen_home.CheesyRewardData
import com.Bralenor.models.next_gen_home.ModuleProps
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.TypefaceStyleSpan
import com.Bralenor.utils.extension.getTranslated
import com.Bralenor.utils.extension.isNotBlankString
import com.bralenor.srilanka.R

/**
 * Acts as its own click listener for the seven views registered in init. onClick logs analytics
 * only for the two reward ids, and forwards every click to clickListener.
 */
class CheesyRewardViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: ItemHomeAddressBarBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Last overall loyalty point count shown, written by showFreePizzaReward and
     * showLoyaltyProgress and read by onClick to choose which analytics event to send. It starts
     * at 0 and is not cleared between binds, so it keeps the value from the last reward render.
     */
    private var points = 0

    /**
     * The companion value is shared by all instances and read at bind time. It serves both as the
     * top padding of clInternal and as part of the theme image height.
     */
    companion object {
        // Extra top padding applied to the address bar when a theme is set
        var topOffset: Int = 0

    }

    /**
     * With no backgroundImageV2, the image view is hidden and cleared, and the gradient colors are
     * tried on addressBarLayout instead. Otherwise the layout background is removed so only the
     * image shows, and the image is stretched to fill the padded bar.
     */
    private fun bindBackgroundImage(
        themeData: ModuleProps?,
        imageView: ImageView
    ) {
        if (themeData?.backgroundImageV2.isNullOrEmpty()) {
            binding.ivAppTheme.visibility = View.GONE
            binding.ivAppTheme.setImageDrawable(null)
            applyGradientBackground(themeData, binding.addressBarLayout)
        } else {
            binding.addressBarLayout.background = null
            binding.ivAppTheme.visibility = View.VISIBLE
            val layoutParams = binding.ivAppTheme.layoutParams
            // The height is written into the existing params object. Example: topOffset 24 px with
            // dpToPx(68) giving 136 px at density 2 makes the image 160 px tall.
            layoutParams.height =topOffset +UtilKt.dpToPx(68)
            UtilKt.loadWhiteBoxImage(
                themeData?.backgroundImageV2,
                imageView
            )
            imageView.scaleType = ImageView.ScaleType.FIT_XY

        }
    }

    /**
     * Each listener is registered once per holder, not per bind, so rebinding never stacks
     * listeners.
     */
    init {
        binding.markerHolderIcon.setOnClickListener(this)
        binding.addressTypeIcon.setOnClickListener(this)
        binding.addressTypeText.setOnClickListener(this)
        binding.addressText.setOnClickListener(this)
        binding.profileIcon.setOnClickListener(this)
        binding.pizzaIconFrame.setOnClickListener(this)
        binding.cheesyRewardText.setOnClickListener(this)
    }

    /**
     * Reads the eligible card codes from preferences, defaulting to PAYMENT, POTP1 and POTP2. If
     * the response is null or its code is not in the list, the reward views are hidden. Otherwise
     * an OPTED_OUT status shows the prompt first, and the code then picks the handling: POTP1 and
     * POTP2 follow the same path, PAYMENT has its own, and any other listed code hides the views.
     */
    private fun handlePotpEnrollment(
        context: Context,
        potpEnrollResponse: PotpEnrollResponse?
    ) {
        val localLoyaltyCardCode = PrefUtil.getStringList(
            context,
            "pref_loyality_eligible_program",
            arrayListOf("PAYMENT", "POTP1", "POTP2")
        )
        // Comparing the contains result with true makes a null stored list fall through to hiding
        // the views.
        if (potpEnrollResponse != null && localLoyaltyCardCode?.contains(potpEnrollResponse.loyaltyCardCode) == true) {
            if (potpEnrollResponse.enrollmentStatus.equals(
                    "OPTED_OUT",
                    ignoreCase = true
                )
            ) {
                // For POTP codes, an opted-out status also reaches handlePotpEnrollmentStatus,
                // which shows the same prompt again and writes the flag as false.
                showEnrollmentPrompt(context)
            }
            if ("POTP1".equals(potpEnrollResponse.loyaltyCardCode, ignoreCase = true)) {
                handlePotpEnrollmentStatus(context, potpEnrollResponse.enrollmentStatus)
                // The stored card code is read later in the same bind by bindWalletReward, and
                // later still by onClick, to tell PAYMENT users apart from point-based ones.
                PrefUtil.setString(
                    context,
                    "pref_loyality_card_code",
                    potpEnrollResponse.loyaltyCardCode
                )
            } else if ("POTP2".equals(potpEnrollResponse.loyaltyCardCode, ignoreCase = true)) {
                handlePotpEnrollmentStatus(context, potpEnrollResponse.enrollmentStatus)
                PrefUtil.setString(
                    context,
                    "pref_loyality_card_code",
                    potpEnrollResponse.loyaltyCardCode
                )
            } else if ("PAYMENT".equals(potpEnrollResponse.loyaltyCardCode, ignoreCase = true)) {
                // Unlike the POTP branches, the code is stored before the status is handled.
                // handlePaymentEnrollment does not itself read the code.
                PrefUtil.setString(
                    context,
                    "pref_loyality_card_code",
                    potpEnrollResponse.loyaltyCardCode
                )
                handlePaymentEnrollment(context, potpEnrollResponse.enrollmentStatus)
            } else {
                hideRewardViews()
            }
        } else {
            hideRewardViews()
        }
    }

    /**
     * Sets the redeem text and the pizza image, and shows the count badge. It also records points
     * for onClick. The badge ends up showing freeItems as a plain number, for example 2 becomes
     * "2".
     */
    private fun showFreePizzaReward(context: Context, freeItems: Int, points: Int) {
        setRewardText(context, context.getString(R.string.reedem_only_text).getTranslated())
        binding.cheesyRewardLottie.setImageResource(R.drawable.pizza_reward)
        binding.pizzaCount.visibility = View.VISIBLE
        this.points = points
        val stringText =
            freeItems.toString()
        val fontBold =
            Typeface.createFromAsset(
                context.assets,
                context.resources.getString(R.string.font_roboto_bold)
            )
        val fontRegular =
            Typeface.createFromAsset(
                context.assets,
                context.resources.getString(R.string.font_roboto_regular)
            )
        val ssBuilder = SpannableStringBuilder(stringText)
        if (stringText.contains("/")) {
            ssBuilder.setSpan(
                TypefaceStyleSpan("", fontBold),
                0,
                stringText.indexOf("/") + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            ssBuilder.setSpan(
                TypefaceStyleSpan("", fontRegular), stringText.indexOf("/") + 2,
                stringText.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } else {
            ssBuilder.setSpan(
                TypefaceStyleSpan("", fontBold),
                0,
                stringText.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.pizzaCount.text = ssBuilder
        binding.pizzaCount.visibility = View.VISIBLE
        binding.pizzaCount.text = freeItems.toString()
    }

    /**
     * Shows progress toward a free item as "points/threshold", with the part up to and including
     * the slash in bold and the rest in regular. Example: 300 points and itemRedeemPoints 600 give
     * "300/600", with "300/" bold and "600" regular. The !! reads throw if the balance is missing,
     * and a zero earnPointsPerOrder makes the division throw; bindWalletReward catches and logs
     * both.
     */
    private fun showLoyaltyProgress(
        context: Context,
        loyaltyProgramData: WalletDataModelV3.LoyaltyProgramEntity
    ) {
        binding.pizzaCount.visibility = View.GONE
        // The threshold in the text comes from this global loyalty response, while the slice image
        // divisor comes from the entity's own programConfig.
        val loyaltyResponse = Util.getLoyaltyResponse()
        setRewardText(context, context.getString(R.string.reedem_and_reward).getTranslated())
        val stringText = (
            " "+loyaltyProgramData.balance!!.overall!!.points
                .toString() + "/" + loyaltyResponse.programConfig.itemRedeemPoints
                .toString()+" "
        ).trimIndent()
        // Saves the threshold under "program_config_points" so other code can read it.
        PrefUtil.setInt(
            context, "program_config_points",
            loyaltyResponse.programConfig.itemRedeemPoints
        )
        points = loyaltyProgramData.balance!!.overall!!.points
        // Slice image is picked by the number of orders placed so far
        val resourceName =
            "loyalty_slices_" + loyaltyProgramData.balance!!.overall!!.points / loyaltyProgramData.programConfig!!.earnPointsPerOrder
        val resId =
            context.resources!!.getIdentifier(
                resourceName,
                "drawable",
                context.packageName
            )
        binding.cheesyRewardLottie.setImageResource(resId)
        binding.cheesyRewardText.visibility = View.VISIBLE
        binding.cheesyRewardLottie.visibility = View.VISIBLE
        val fontBold =
            Typeface.createFromAsset(
                context.assets,
                context.resources.getString(R.string.font_roboto_bold)
            )
        val fontRegular =
            Typeface.createFromAsset(
                context.assets,
                context.resources.getString(R.string.font_roboto_regular)
            )
        // Trimming drops the padding spaces, so the span indices below count from the first digit.
        val str = stringText.trim()
        val ssBuilder = SpannableStringBuilder(str)
        if (str.contains("/")) {
            ssBuilder.setSpan(
                TypefaceStyleSpan("", fontBold),
                0,
                str.indexOf("/") + 1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            ssBuilder.setSpan(
                TypefaceStyleSpan("", fontRegular),
                str.indexOf("/") + 1, str.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } else {
            ssBuilder.setSpan(
                TypefaceStyleSpan("", fontBold),
                0,
                str.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.cheesyRewardText.text = ssBuilder
        // Progress text uses the 12 size, while setRewardText uses 10, so this call overrides the
        // size that setRewardText set earlier.
        binding.cheesyRewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.textSize12))
    }

    /**
     * Leaves the pizzaCount badge as it is; only the image, the text and their container are
     * hidden.
     */
    private fun hideRewardViews() {
        binding.cheesyRewardLottie.visibility = View.GONE
        binding.cheesyRewardText.visibility = View.GONE
        binding.rewardLayout.visibility = View.GONE
    }

    /**
     * The four analytics builders share event type, section "topbar", position "1", widget name
     * and screen name. They differ only in the CTA text, the enrollment flag and the points sent.
     */
    private fun trackPlaceOrderClick(points: String) {
        JFlEvents.getInstance().generalEvents
            .setEventType("Click")
            .setSection("topbar")
            .setPosition("1")
            .setWidgetName("cheesy rewards")
            .setCtaText("place order to earn points")
            .setScreenName("nextgen home screen")
            .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
            .setEnrollmentStatus("yes")
            .setPoints(points)
            .sendEvent("Click")
    }

    /**
     * Not-enrolled users have no points, so this always sends "0" with enrollment "no".
     */
    private fun trackEnrollNowClick() {
        JFlEvents.getInstance().generalEvents
            .setEventType("Click")
            .setSection("topbar")
            .setPosition("1")
            .setWidgetName("cheesy rewards")
            .setCtaText("enroll now")
            .setScreenName("nextgen home screen")
            .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
            .setEnrollmentStatus("no")
            .setPoints("0")
            .sendEvent("Click")
    }

    private fun trackSelectFreePizzaClick(points: String) {
        JFlEvents.getInstance().generalEvents
            .setEventType("Click")
            .setSection("topbar")
            .setPosition("1")
            .setWidgetName("cheesy rewards")
            .setCtaText("select free pizza")
            .setScreenName("nextgen home screen")
            .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
            .setEnrollmentStatus("yes")
            .setPoints(points)
            .sendEvent("Click")
    }

    /**
     * Impression events carry no CTA text or points, only the enrollment flag passed in.
     */
    private fun trackEnrollImpression(enrollStatus: String) {
        JFlEvents.getInstance().generalEvents
            .setEventType("Impression")
            .setSection("topbar")
            .setPosition("1")
            .setWidgetName("cheesy rewards")
            .setScreenName("nextgen home screen")
            .setSelectedAddressId(MyApplication.getInstance().selectedAddressId)
            .setEnrollmentStatus(enrollStatus)
            .sendEvent("Impression")
    }

    private fun noop() {}

    /**
     * Shown to enrolled PAYMENT users. This is the only method here that makes pizzaIconFrame
     * visible.
     */
    private fun showPizzaPalsReward(context: Context) {
        setRewardText(
            context,
            context.resources.getString(R.string.text_pizza_pal).getTranslated()
        )
        binding.cheesyRewardLottie.visibility = View.VISIBLE
        binding.cheesyRewardLottie
            .setImageResource(R.drawable.ic_pizza_pals_new)
        binding.cheesyRewardText.visibility = View.VISIBLE
        binding.pizzaIconFrame.visibility = View.VISIBLE
        binding.rewardLayout.visibility = View.VISIBLE
    }

    /**
     * ENROLLED saves the flag as true, logs a "yes" impression and shows the pizza pals reward.
     * ENABLED saves the flag as false and logs "no". Any other status only logs "no" and leaves
     * the stored flag unchanged, so an earlier true value survives. Neither non-enrolled branch
     * changes views, so whatever earlier steps of the bind displayed stays visible.
     */
    private fun handlePaymentEnrollment(
        context: Context,
        enrollmentStatus: String
    ) {
        if ("ENROLLED".equals(enrollmentStatus, ignoreCase = true)) {
            PrefUtil.setBoolean(context, "pref_user_enrollment", true)
            trackEnrollImpression("yes")
            showPizzaPalsReward(context)
        } else if ("ENABLED".equals(enrollmentStatus, ignoreCase = true)) {
            noop()
            trackEnrollImpression("no")
            PrefUtil.setBoolean(context, "pref_user_enrollment", false)
        } else {
            noop()
            trackEnrollImpression("no")
        }
    }

    /**
     * Bolds the whole string at text size 10. If the font fails to load, the error is logged and
     * finally still sets the unstyled text and size, so the text is always updated. An empty
     * string gives a zero-length span.
     */
    private fun setRewardText(context: Context, strCheesyReward: String) {
        val ssBuilder = SpannableStringBuilder(strCheesyReward)
        try {
            val fontBold =
                Typeface.createFromAsset(
                    context.assets,
                    context.resources.getString(R.string.font_roboto_bold)
                )
            ssBuilder.setSpan(
                TypefaceStyleSpan("", fontBold),
                0,
                strCheesyReward.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        } catch (e: Exception) {
            DominosLog.logError("AddressBarVH", e.message)
        } finally {
            binding.cheesyRewardText.text = ssBuilder
            binding.cheesyRewardText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.textSize10)
            )
        }
    }

    /**
     * Unlike the payment path, every status writes the flag: ENROLLED shows the reward views and
     * saves true, and any other status shows the enrollment prompt and saves false.
     */
    private fun handlePotpEnrollmentStatus(
        context: Context,
        enrollmentStatus: String
    ) {
        if ("ENROLLED".equals(enrollmentStatus, ignoreCase = true)) {
            PrefUtil.setBoolean(context, "pref_user_enrollment", true)
            showEnrolledViews()
        } else if ("ENABLED".equals(enrollmentStatus, ignoreCase = true)) {
            showEnrollmentPrompt(context)
            PrefUtil.setBoolean(context, "pref_user_enrollment", false)
        } else {
            showEnrollmentPrompt(context)
            PrefUtil.setBoolean(context, "pref_user_enrollment", false)
        }
    }

    /**
     * Shows the reward views with a fixed slices image. The text stays whatever was set before,
     * normally bind's default.
     */
    private fun showEnrollmentPrompt(context: Context) {
        binding.cheesyRewardLottie.visibility = View.VISIBLE
        binding.rewardLayout.visibility = View.VISIBLE
        binding.cheesyRewardText.visibility = View.VISIBLE
        binding.cheesyRewardLottie.setImageResource(R.drawable.loyalty_slices_4)
    }

    private fun showEnrolledViews() {
        binding.cheesyRewardText.visibility = View.VISIBLE
        binding.cheesyRewardLottie.visibility = View.VISIBLE
        binding.rewardLayout.visibility = View.VISIBLE
    }

    /**
     * All three colors are required; if any is null or empty, the background is removed rather
     * than drawn with partial colors.
     */
    private fun applyGradientBackground(
        moduleProps: ModuleProps?,
        view: View?
    ) {
        if (moduleProps?.bgGradientColor1.isNullOrEmpty() ||
            moduleProps?.bgGradientColor2.isNullOrEmpty() ||
            moduleProps?.bgGradientColor3.isNullOrEmpty()
        ) {
            view?.background = null
        } else {
            // Middle color gets a 0x66 alpha prefix
            val gradientColor2 =
                moduleProps?.bgGradientColor2?.replace("#", "#66")
            val gradient =
                GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(
                        Color.parseColor(moduleProps?.bgGradientColor1),
                        Color.parseColor(gradientColor2),
                        Color.parseColor(moduleProps?.bgGradientColor3)
                    )
                )
            gradient.shape = GradientDrawable.RECTANGLE
            gradient.cornerRadius = 0f;
            view?.background = gradient
        }
    }

    /**
     * Acts only when the user is logged in and the enrollment flag is true; that flag was just
     * written by handlePotpEnrollment in the same bind. PAYMENT users see their wallet balance,
     * while others see free items or loyalty progress.
     */
    private fun bindWalletReward(context: Context, walletDataModelV3: WalletDataModelV3?) {


        if (PrefUtil.getBoolean2(context, "is_login", false) &&
            PrefUtil.getBoolean2(context, "pref_user_enrollment", false)
        ) {
            if ("PAYMENT" == PrefUtil.getString2(
                    context,
                    "pref_loyality_card_code",
                    ""
                )
            ) {
                // wallet is non-null here because bind only calls this method after reading
                // wallet.status, but a null totalBalance would throw outside any try. A balance of
                // zero or less falls back to the pizza pals text.
                if (walletDataModelV3?.wallet?.totalBalance!! > 0) {
                    // toInt drops any fraction, for example 125.7 becomes "125". The first line of
                    // the translated template, including its newline, is bolded and the rest is
                    // set regular.
                    val stringText = String.format(context.getString(R.string.points_next_line).getTranslated(),
                        walletDataModelV3!!.wallet!!.totalBalance.toInt().toString())
                    val fontBold = Typeface.createFromAsset(context.assets, context.resources.getString(R.string.font_roboto_bold))
                    val fontRegular = Typeface.createFromAsset(context.assets, context.resources.getString(R.string.font_roboto_regular))
                    val ssBuilder = SpannableStringBuilder(stringText)
                    if (stringText.contains("\n")) {
                        ssBuilder.setSpan(TypefaceStyleSpan("", fontBold), 0, stringText.indexOf("\n")+1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        ssBuilder.setSpan(TypefaceStyleSpan("", fontRegular), stringText.indexOf("\n")+1, stringText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    } else {
                        ssBuilder.setSpan(TypefaceStyleSpan("", fontBold), 0, stringText.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    }

                    binding.cheesyRewardText.setText(ssBuilder)
                    binding.cheesyRewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.resources.getDimension(R.dimen.textSize12))
                } else
                    setRewardText(
                        context,
                        context.resources.getString(R.string.text_pizza_pal).getTranslated()
                    )
            } else {
                // Exceptions from the loyalty data, such as those thrown in showLoyaltyProgress,
                // are logged and leave the views as the earlier steps set them.
                try {
                    if (walletDataModelV3?.loyaltyProgram != null && walletDataModelV3.loyaltyProgram!!.balance != null && walletDataModelV3.loyaltyProgram!!.balance!!.overall != null) {
                        if (walletDataModelV3.loyaltyProgram!!.balance!!.burnable.freeItems > 0 &&
                            PrefUtil.getBoolean2(context, "pref_user_enrollment", false)
                        ) {
                            // Free items also update the app-wide cart item count, a side effect
                            // outside this view.
                            MyApplication.getInstance()
                                .setCartItemCount(walletDataModelV3.loyaltyProgram!!.balance!!.burnable.freeItems)
                            val data = walletDataModelV3.loyaltyProgram!!.balance
                            showFreePizzaReward(
                                context,
                                data!!.burnable.freeItems, data.overall.points
                            )
                        } else
                            showLoyaltyProgress(
                                context,
                                walletDataModelV3.loyaltyProgram!!
                            )
                    }
                } catch (e: Exception) {
                    DominosLog.logError("AddressBarVH", e.message)
                }
            }
        }
    }

    /**
     * Order matters here: the default text comes first, so each reuse of the holder starts from
     * known text; enrollment handling writes the preferences; then the wallet render overwrites
     * the text when it applies.
     */
    fun bind( cheesyRewardData: CheesyRewardData,themeData: ModuleProps?) {
        val context = itemView.context
        setRewardText(context,itemView.context.resources.getString(R.string.reedem_and_reward).getTranslated())
        if (DominosPreferences.getInstance().getBoolean("is_login", false)) {
            if (Util.getCachedConfigResponse(MyApplication.getInstance()).isLoyaltyEnable) {
                handlePotpEnrollment(itemView.context, cheesyRewardData.potpEnrollResponse )
                // The wallet status check is exact and case-sensitive, so any other status skips
                // the wallet render and keeps the enrollment views.
                if ("Success" == cheesyRewardData.walletDataModelV3?.wallet?.status) {
                    bindWalletReward(itemView.context, cheesyRewardData.walletDataModelV3)
                }
            } else {
                hideRewardViews()
            }
        } else {
            hideRewardViews()
        }

        // The tag falls back to the customer address name, and that defaults to "Home".
        var customerAddressTag = DominosPreferences.getInstance().getString("pref_nex_gen_address_tag","")

        if (customerAddressTag.isNullOrEmpty()){
            customerAddressTag = DominosPreferences.getInstance().getString("customer_address_name", "Home")
        }

        // The formatted user address is used only for logged-in delivery users. After that the
        // display address and then the plain "address" preference are tried in turn, and an empty
        // result shows an empty address line.
        var updatedCustomerAddressName =
            if (DominosPreferences.getInstance().getBoolean("is_login", false)
                && PrefUtil.getBoolean2(MyApplication.getInstance(), "pref_is_delivery", false)) {
                DominosPreferences.getInstance().getString("pref_formatted_user_address", "")
            } else {
                ""
            }
        if (updatedCustomerAddressName.isNullOrEmpty()){
            updatedCustomerAddressName = DominosPreferences.getInstance().getString("pref_nex_gen_display_address","")
        }
        if (updatedCustomerAddressName.isNullOrEmpty()){
            updatedCustomerAddressName = DominosPreferences.getInstance().getString("address", "")
        }
        binding.addressTypeText.text = customerAddressTag
        binding.addressText.text = updatedCustomerAddressName
        themeData?.let {
            // Padding is applied only while the top padding is zero. The null-theme branch resets
            // it to zero, so the next themed bind applies the current topOffset again.
            if (binding.clInternal.paddingTop == 0) {
                binding.clInternal.setPadding(
                    0,
                    topOffset,
                    0,
                    0
                )
            }
            bindBackgroundImage(themeData, binding.ivAppTheme)

            // A themed color tints the current drawable. Without one, a fresh resource drawable
            // replaces it, which also drops any earlier filter.
            if (themeData.tintColorForDropDown.isNotBlankString()) {
                val color = Color.parseColor(themeData.tintColorForDropDown)
                val drawable = binding.addressTypeIcon.drawable
                drawable.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
                binding.addressTypeIcon.setImageDrawable(drawable)
            } else {
                binding.addressTypeIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        MyApplication.getInstance().applicationContext,
                        R.drawable.ic_red_drop_down
                    )
                )
            }

            if (themeData.titleColor1.isNotBlankString()) {
                val color = Color.parseColor(themeData.titleColor1)
                binding.addressTypeText.setTextColor(color)
            } else {
                binding.addressTypeText.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.red_color_dark
                    )
                )
            }
            if (themeData.titleColor2.isNotBlankString()) {
                val color = Color.parseColor(themeData.titleColor2)
                binding.addressText.setTextColor(color)
            } else {
                binding.addressText.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.charcol_black
                    )
                )
            }

            if (themeData.tintColorForLocationIcon.isNotBlankString()) {
                val color = Color.parseColor(themeData.tintColorForLocationIcon)
                // The marker is tinted through its background, and clearing the tint list returns
                // it to its own colors.
                binding.markerHolderIcon.background.setTint(color)
            } else {
                binding.markerHolderIcon.background.setTintList(null)
            }

            if (themeData.tintColorForProfileIcon.isNotBlankString()) {
                val color = Color.parseColor(themeData.tintColorForProfileIcon)
                val drawable = binding.profileIcon.drawable
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding.profileIcon.setImageDrawable(drawable)
            } else {
                binding.profileIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        MyApplication.getInstance().applicationContext,
                        R.drawable.ic_user_profile
                    )
                )
            }
            if (themeData.cheesyRewardsTextColor.isNotBlankString()) {
                val color = Color.parseColor(themeData.cheesyRewardsTextColor)
                binding.cheesyRewardText.setTextColor(color)
            } else {
                binding.cheesyRewardText.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.slate_gray
                    )
                )
            }

            // The border color tints the reward container's background, and no color clears the
            // tint.
            if (themeData.borderColor.isNotBlankString()) {
                val color = Color.parseColor(themeData.borderColor)
                binding.rewardLayout.background.setTint(color)
            } else {
                binding.rewardLayout.background.setTintList(null)
            }

            if (themeData.cheesyRewardsNotificationTextColor.isNotBlankString()) {
                val color = Color.parseColor(themeData.cheesyRewardsNotificationTextColor)
                binding.pizzaCount.setTextColor(color)
            } else {
                binding.pizzaCount.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.colorWhite
                    )
                )
            }

            // A themed color filters the existing badge background, while no color replaces it
            // with the default green circle.
            if (themeData.cheesyRewardsNotificationBgColor.isNotBlankString()) {
                val color = Color.parseColor(themeData.cheesyRewardsNotificationBgColor)
                binding.pizzaCount.background.setColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                binding.pizzaCount.background =
                    AppCompatResources.getDrawable(
                        MyApplication.getInstance().applicationContext,
                        R.drawable.circle_green_background_small
                    )
            }
        }
            ?: also {
                // This branch runs only when themeData is null, because the let block ends in an
                // if/else whose value is Unit, which is never null. It resets each view that the
                // themed branch changes.
                binding.addressTypeText.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.red_color_dark
                    )
                )
                binding.addressText.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.charcol_black
                    )
                )
                binding.cheesyRewardText.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.slate_gray
                    )
                )
                binding.pizzaCount.setTextColor(
                    ContextCompat.getColor(
                        MyApplication.getInstance().applicationContext,
                        R.color.colorWhite
                    )
                )
                binding.markerHolderIcon.background.setTintList(null)
                binding.rewardLayout.background.setTintList(null)
                binding.pizzaCount.background =
                    AppCompatResources.getDrawable(
                        MyApplication.getInstance().applicationContext,
                        R.drawable.circle_green_background_small
                    )
                binding.addressTypeIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        MyApplication.getInstance().applicationContext,
                        R.drawable.ic_red_drop_down
                    )
                )
                binding.profileIcon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        MyApplication.getInstance().applicationContext,
                        R.drawable.ic_user_profile
                    )
                )

                // Resetting to zero lets the zero-padding check in the themed branch apply
                // topOffset on the next themed bind.
                binding.clInternal.setPadding(0, 0, 0, 0);
                binding.ivAppTheme.setImageDrawable(null)
                binding.ivAppTheme.visibility = View.GONE
                binding.addressBarLayout.background = null
            }
    }

    /**
     * For the two reward ids, the event depends on the stored preferences. A non-enrolled user
     * logs "enroll now". An enrolled user whose card code is not PAYMENT logs "select free pizza"
     * when points exceed 600 and "place order" otherwise; for example 650 picks the first and 600
     * the second. Enrolled PAYMENT users log nothing. Every click is then forwarded with the view
     * id, which is null when v is null.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.frame_pizza_icon || v?.id == R.id.cheesyrewardtext_tv) {
            if (PrefUtil.getBoolean2(itemView.context, "pref_user_enrollment", false)) {
                if (PrefUtil.getString2(
                        itemView.context,
                        "pref_loyality_card_code",
                        ""
                    ) != "PAYMENT"
                ) {
                    if (points > 600)
                        trackSelectFreePizzaClick(
                            points.toString()
                        )
                    else
                        trackPlaceOrderClick(
                            points.toString()
                        )
                }
            } else {
                trackEnrollNowClick()
            }
        }
        clickListener(HomePageAction.ActionLocationBar(v?.id))
    }

}
