/*
 * Binds one home-screen list row that shows a loyalty rewards banner in either a before-enrollment
 * or an after-enrollment layout. bind first picks a layout from the enroll response and the saved
 * eligible-program list, then fills the after-enrollment layout with either a free-item state or
 * points progress from wallet data, and last sets the earn-per-order text. handleEnrollResponse
 * writes the card code and enrollment flag to preferences, and bindLoyaltyState reads them in the
 * same bind, so that order matters. Each click sends an analytics event carrying the banner
 * position and the current points, then passes a HomePageAction to clickListener.
 */
package com.Bralenor.activity.fragment.next_gen_home.modules

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeAdapter
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.PotpBannerNextGenBinding
import com.Bralenor.models.WalletDataModelV3
import com.Bralenor.models.next_gen_home.CheesyRewardData
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.StringExtensions
import com.bralenor.srilanka.R
import java.util.Locale

/**
 * The holder registers itself as the click listener for six banner views, so onClick tells them
 * apart by view id.
 */
class PotpBannerViewHolder(
    private val clickListener: (HomePageAction) -> Unit,
    private val binding: PotpBannerNextGenBinding
) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Holds the 1-based position sent in analytics events; it is "-1" until bind runs.
     */
    private var bannerPosition: String = "-1"
    /**
     * Set only by showFreeItems and showPointsProgress and reported in click events; bind never
     * resets it, so a recycled holder keeps the last value until one of those runs.
     */
    private var currentPoints: Int = 0
    private var pointsAway: Int = 0

    /**
     * Raw adapter position from bind, before adjustForHiddenModules is applied.
     */
    private var position: Int = 0

    companion object {}

    // Register click listeners on the banner views
    init {
        binding.beforeEnrollment.enrollNowTv.setOnClickListener(this)
        binding.afterEnrollment.ivArrowToNavigate.setOnClickListener(this)
        binding.afterEnrollment.pizzaFreeSelectTv.setOnClickListener(this)
        binding.beforeEnrollment.cvBeforePotpOffer.setOnClickListener(this)
        binding.afterEnrollment.cvAfterPotpOffer.setOnClickListener(this)
        binding.afterEnrollment.placeOrderHyperlink.setOnClickListener(this)
    }

    // Show before or after enrollment view based on the enrollment status and loyalty card code
    private fun handleEnrollResponse(context: Context, potpEnrollResponse: PotpEnrollResponse?) {

        // The saved eligible-program list decides whether the response's card code gets a banner
        // at all; a null response, a null list or a code not in the list hides everything.
        val list = PrefUtil.getStringList(
            context,
            "pref_loyality_eligible_program",
            arrayListOf("PAYMENT", "POTP1", "POTP2")
        )
        if (potpEnrollResponse!=null && list!=null && list.contains(potpEnrollResponse.loyaltyCardCode)) {
            // OPTED_OUT shows the enroll banner, but the branches below still run; POTP1 and POTP2
            // then go through handleEnrollmentStatus, whose else branch shows the prompt, and
            // PAYMENT hides it.
            if (potpEnrollResponse.enrollmentStatus.equals("OPTED_OUT", ignoreCase = true)) {
                showEnrollBanner()
            }
            // POTP1 and POTP2 are handled the same way: the status sets the layout and impression,
            // and the card code is saved for bindLoyaltyState to check.
            if ("POTP1".equals(potpEnrollResponse.loyaltyCardCode, ignoreCase = true)) {
            handleEnrollmentStatus(context, potpEnrollResponse.enrollmentStatus)
            PrefUtil.setString(context, "pref_loyality_card_code", potpEnrollResponse.loyaltyCardCode)
        } else if ("POTP2".equals(potpEnrollResponse.loyaltyCardCode, ignoreCase = true)) {
            handleEnrollmentStatus(context, potpEnrollResponse.enrollmentStatus)
            PrefUtil.setString(context, "pref_loyality_card_code", potpEnrollResponse.loyaltyCardCode)
        } else if ("PAYMENT".equals(potpEnrollResponse.loyaltyCardCode, ignoreCase = true)) {
            // disable enrolledBanner and enrollBanner
            hideBanner()
        } else {
            // A code that is in the list but not one of the three named codes gets the enroll
            // banner, with no impression event and no preference writes.
            showEnrollBanner()
        } }
        else{
            hideBanner()
        }
    }

    // Show the view when free items are available for the user
    private fun showFreeItems(freeItems: Int, points: Int, context: Context) {
        // Switches the after-enrollment layout to the redeem state: the place-order link and
        // points text are hidden, and the select button and free-item count are shown.
        binding.afterEnrollment.placeOrderHyperlink.visibility = View.GONE
        currentPoints = points
        binding.afterEnrollment.pizzaFreeSelectTv.visibility = View.VISIBLE
        binding.afterEnrollment.tvTitle.text = String.format(context.getString(R.string.time_to_reeden))
        binding.afterEnrollment.imgReward.setImageResource(R.drawable.pizza_reward)
        binding.afterEnrollment.freeItemsCount.text = freeItems.toString()
        binding.afterEnrollment.freeItemsCount.visibility = View.VISIBLE
        binding.afterEnrollment.pointsText.visibility = View.GONE
        binding.afterEnrollment.redeemText
            .text = String.format(
            context.getString(R.string.redeem_free_pizza_text)
        )
        binding.afterEnrollment.redeemText.visibility = View.VISIBLE
    }

    // Show progress towards free items based on current points
    @SuppressLint("SetTextI18n")
    private fun showPointsProgress(context: Context, loyaltyProgramData: WalletDataModelV3.LoyaltyProgramEntity) {
        binding.afterEnrollment.pizzaFreeSelectTv.visibility = View.GONE
        binding.afterEnrollment.placeOrderHyperlink.visibility = View.VISIBLE
        binding.afterEnrollment.freeItemsCount.visibility = View.GONE
        binding.afterEnrollment.pointsText.visibility = View.VISIBLE
        // Program config comes from Util.getPotpEnrollResponse; any exception thrown in this
        // method is caught and logged by bindLoyaltyState.
        val response = Util.getPotpEnrollResponse()
        // For example, a balance of 40 and itemRedeemPoints of 100 give the points label followed
        // by "40/100 points".
        binding.afterEnrollment.redeemText.text = context.getString(R.string.points_without_astric) + " " +
        " ${loyaltyProgramData.balance.overall.points}/${response.programConfig.itemRedeemPoints} points ".trimIndent()
        // Stores the redeem threshold under "program_config_points" on every progress render.
        PrefUtil.setInt(context, "program_config_points", response.programConfig.itemRedeemPoints)
        currentPoints = loyaltyProgramData.balance.overall.points
        binding.afterEnrollment.redeemText.visibility = View.VISIBLE
        binding.afterEnrollment.pizzaFreeSelectTv.visibility = View.GONE

        // The slice image is chosen by integer division: 40 points at 10 points per slice loads
        // "pizza_slice_4". A per-slice value of zero throws ArithmeticException, which the caller
        // catches.
        val itemRedeemPoints: Int = Util.getPointsPerSlice()
        val resID = context.resources.getIdentifier(
            "pizza_slice_" + currentPoints / itemRedeemPoints, "drawable",
            context.packageName
        )
        // For example, 100 needed minus 40 held gives 60, which is formatted into the title.
        pointsAway = response.programConfig.itemRedeemPoints-loyaltyProgramData.balance.overall.points
        binding.afterEnrollment.imgReward.setImageResource(resID)
        binding.afterEnrollment.tvTitle.text = String.format(StringExtensions.getTranslated(context.getString(R.string.points_away_zero_point_text)) ,pointsAway)
        binding.afterEnrollment.pointsText.text = "${loyaltyProgramData.balance.overall.points }/${response.programConfig.itemRedeemPoints}"
    }

    // Hide both enrolled and enroll banners and the module header
    private fun hideBanner() {
        // Unlike showEnrollBanner, this also hides the module header, so nothing of the module
        // stays visible.
        binding.afterEnrollment.root.visibility = View.GONE
        binding.beforeEnrollment.root.visibility = View.GONE
        ViewUtils.hide(binding.moduleHeader.root)

    }

    // Show the enroll banner for new users
    private fun showEnrollBanner() {
        binding.afterEnrollment.root.visibility = View.GONE
        binding.beforeEnrollment.root.visibility = View.VISIBLE
    }

    // Track place order click analytics
    private fun trackPlaceOrderClick(points:String) {
        // All click events share category, label, screen name and position; this one reports
        // enrollment "yes" and the points held at click time.
        JFlEvents.getInstance().generalEvents
            .eventAction("Click")
            .eventCategory("cheesy banner")
            .position(bannerPosition)
            .eventLabel("cheesy rewards")
            .ctaText("place order to earn points")
            .screenName("nextgen home screen")
            .previousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .enrollmentStatus("yes")
            .points(points)
            .sendEvent("Click")
    }

    // Track enroll now click analytics
    private fun trackEnrollNowClick() {
        // The enroll call to action is only shown to users who are not enrolled, so status is "no"
        // and points are fixed at "0".
        JFlEvents.getInstance().generalEvents
            .eventAction("Click")
            .eventCategory("cheesy banner")
            .position(bannerPosition)
            .eventLabel("cheesy rewards")
            .ctaText("enroll now")
            .screenName("nextgen home screen")
            .previousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .enrollmentStatus("no")
            .points("0")
            .sendEvent("Click")

    }

    // Track select free pizza click analytics
    private fun trackSelectFreePizzaClick(points:String) {
        JFlEvents.getInstance().generalEvents
            .eventAction("Click")
            .eventCategory("cheesy banner")
            .position(bannerPosition)
            .eventLabel("cheesy rewards")
            .ctaText("select free pizza")
            .screenName("nextgen home screen")
            .previousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .enrollmentStatus("yes")
            .points(points)
            .sendEvent("Click")
    }
    /**
     * Carries no call-to-action text or points; it is sent from handleEnrollmentStatus, so each
     * bind of a POTP1 or POTP2 response sends one.
     */
    private fun trackImpression(enrollStatus: String){
        JFlEvents.getInstance().generalEvents
            .eventAction("Impression")
            .eventCategory("cheesy banner")
            .position(bannerPosition)
            .eventLabel("cheesy rewards")
            .screenName("nextgen home screen")
            .previousScreen(MyApplication.getInstance().previousScreenName.lowercase(Locale.ROOT))
            .enrollmentStatus(enrollStatus)
            .sendEvent("Impression")

    }

    /**
     * Only "ENROLLED" (any case) sets the enrollment flag to true. "ENABLED" and every other
     * status behave the same: prompt, impression "no", flag false. bindLoyaltyState later reads
     * this flag.
     */
    private fun handleEnrollmentStatus(context: Context, enrollmentStatus: String) {
        if ("ENROLLED".equals(enrollmentStatus, ignoreCase = true)) {
            PrefUtil.setBoolean(context, "pref_user_enrollment", true)
            showEnrolledBanner()
            trackImpression("yes")
        } else if ("ENABLED".equals(enrollmentStatus, ignoreCase = true)) {
            showEnrollPrompt()
            trackImpression("no")
            PrefUtil.setBoolean(context, "pref_user_enrollment", false)

        } else {
            showEnrollPrompt()
            trackImpression("no")
            PrefUtil.setBoolean(context, "pref_user_enrollment", false)
        }
    }

    /**
     * Has the same effect as showEnrollBanner.
     */
    private fun showEnrollPrompt() {
        binding.afterEnrollment.root.visibility = View.GONE
        binding.beforeEnrollment.root.visibility = View.VISIBLE
    }

    private fun showEnrolledBanner() {
        binding.beforeEnrollment.root.visibility = View.GONE
        binding.afterEnrollment.root.visibility = View.VISIBLE
    }

    /**
     * Fills the after-enrollment layout from wallet data, but only when the stored login and
     * enrollment flags are true and the saved card code is not "PAYMENT"; otherwise the layout is
     * left as handleEnrollResponse set it.
     */
    private fun bindLoyaltyState(context: Context, walletDataModelV3: WalletDataModelV3?) {
        if (!PrefUtil.getBoolean2(context, "is_login", false) ||
            !PrefUtil.getBoolean2(context, "pref_user_enrollment", false) ||
            "PAYMENT" == PrefUtil.getString2(context, "pref_loyality_card_code", "")
        ) {
            return
        }

        try {
            // A missing loyalty program, balance or overall balance returns silently without
            // changing any view.
            val loyaltyProgram = walletDataModelV3?.loyaltyProgram ?: return
            val balance = loyaltyProgram.balance ?: return
            if (balance.overall == null) return

            // A positive burnable free-item count selects the redeem state and also sets the
            // application's cart item count to that count. Zero or a negative count falls through
            // to points progress.
            if (balance.burnable.freeItems > 0 && PrefUtil.getBoolean2(context, "pref_user_enrollment", false)) {
                MyApplication.getInstance().setCartItemCount(walletDataModelV3.loyaltyProgram.balance.burnable.freeItems)
                showFreeItems(
                    walletDataModelV3.loyaltyProgram.balance.burnable.freeItems,
                    walletDataModelV3.loyaltyProgram.balance.overall.points,
                    context
                )
            } else {
                showPointsProgress(context, walletDataModelV3.loyaltyProgram)
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the views keep whatever partial state was applied
            // before the exception.
            DominosLog.logError("POTPBannerTypeVH", e.message)
        }
    }
    fun bind(cheesyRewardData: CheesyRewardData?, position: Int) {
        this.position = position
        // The position skips hidden modules and is made 1-based: an adjusted index of 2 becomes
        // "3". This cast throws if the holder is attached to another adapter type.
        this.bannerPosition = ((bindingAdapter as NextGenHomeAdapter)
            .adjustForHiddenModules(this.position) + 1).toString()

        // Without an enroll response, only the header is hidden, and both layouts keep the
        // visibility from any earlier bind.
        if (cheesyRewardData?.potpEnrollResponse != null) {
            UtilKt.applyModuleMargins(cheesyRewardData.moduleProps, binding.root)
            UtilKt.bindModuleHeader(
                cheesyRewardData.moduleProps, binding.moduleHeader, clickListener)
            handleEnrollResponse(
                itemView.context,
                cheesyRewardData.potpEnrollResponse
            )
        } else {
            ViewUtils.hide(binding.moduleHeader.root)

        }

        // The status check is an exact, case-sensitive match. It runs after handleEnrollResponse
        // so the preferences written there are already in place.
        if (cheesyRewardData?.walletDataModelV3?.wallet?.status == "Success") {
            bindLoyaltyState(itemView.context, cheesyRewardData.walletDataModelV3)
        }

        // Set on every bind; the safe calls mean a missing response passes null into the format
        // instead of throwing.
        val response = Util.getPotpEnrollResponse()
        binding.beforeEnrollment.pointsText.text = String.format(
            StringExtensions.getTranslated(itemView.context.getString(R.string.one_order_points)), response?.programConfig?.earnPointsPerOrder
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.enroll_now_tv, R.id.cv_before_potp_offer -> {
                trackEnrollNowClick()
            }
            R.id.place_order_hyperlink -> {
                trackPlaceOrderClick(currentPoints.toString())
            }
            R.id.iv_arrow_to_navigate -> {
                trackPlaceOrderClick(currentPoints.toString())
            }
            R.id.pizza_free_select_tv -> {
                trackSelectFreePizzaClick(currentPoints.toString())
            }
            R.id.cv_after_potp_offer -> {
                // The card covers both states, so the visibility of the select button decides
                // which event fits.
                if (binding.afterEnrollment.pizzaFreeSelectTv.isShown) {
                    trackSelectFreePizzaClick(currentPoints.toString())
                } else {
                    trackPlaceOrderClick(currentPoints.toString())
                }
            }
        }
        // Runs for every click, including ids not matched above, and forwards the view id together
        // with the free-item state.
        clickListener(
            HomePageAction.ActionCheesyReward(
                viewId = view?.id,
                isFreePizzaVisible = binding.afterEnrollment.pizzaFreeSelectTv.isShown
            )
        )
    }

}
