/*
 * Builds the coupons screen from the view model. onCreate reads the launching intent into the view
 * model's coupon params, wires the module adapter and the manual-code field, and attaches every
 * observer before it asks for the offers. A store-level switch chooses, in both fetchOffers and
 * applyCoupon, between the cart-based calls and the plain offer calls. The view model pushes
 * lists, loaders, toasts, terms and errors through LiveData and events through couponsFlow. Click
 * actions reaching manageClick become view-model calls, coupon applies or saved scroll positions,
 * and a coupon put on the cart ends the screen with RESULT_OK.
 */
package com.Bralenor.nexgencoupons.presentation.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.databinding.NextGenOffersBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.OffersResponseData
import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.nexgencoupons.data.models.CrossSellParams
import com.Bralenor.nexgencoupons.data.models.ExplodingCouponBar
import com.Bralenor.nexgencoupons.data.models.NextGenOfferModuleData
import com.Bralenor.nexgencoupons.data.models.NextGenOffersData
import com.Bralenor.nexgencoupons.data.models.TncParam
import com.Bralenor.nexgencoupons.presentation.adapters.NextGenOffersModulesAdapter
import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockedBottomSheet
import com.Bralenor.nexgencoupons.presentation.fragments.ExclusiveCouponUnlockingBottomSheet
import com.Bralenor.nexgencoupons.presentation.fragments.NextGenOfferDetailDialogFragment
import com.Bralenor.nexgencoupons.presentation.util.CouponUtils
import com.Bralenor.nexgencoupons.presentation.util.NextGenCouponsClickAction
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.getDisplayPrice
import com.Bralenor.nexgencoupons.presentation.util.NextGenOffersViewExtensions.toggleShimmerList
import com.Bralenor.nexgencoupons.presentation.viewmodel.NextGenCouponViewModel
import com.Bralenor.nextGenCart.data.models.cartItemsResponse.CartItemsResponse
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The offers and coupons screen: lists the offer modules, applies a typed or chosen coupon, shows an
 * offer's details and terms, and the exclusive-coupon unlock sheets. Opened from the cart (with the
 * cart response, for a result), from deep links and from the payment error dialog.
 */
@AndroidEntryPoint
class NextGenOffersActivity : Hilt_NextGenOffersActivity() {

    /**
     * TAG is public for callers outside the class; SCREEN_NAME is the value resetScreenTag writes.
     */
    companion object {
        val TAG: String = NextGenOffersActivity::class.java.simpleName
        private const val SCREEN_NAME = "Next Gen Offers Screen"
    }

    /**
     * Filled by Hilt by the time super.onCreate returns, so it is usable from there on.
     */
    @Inject
    lateinit var offersModulesAdapter: NextGenOffersModulesAdapter

    private lateinit var binding: NextGenOffersBinding

    /**
     * Resolved lazily on first access, which in onCreate is readIntent.
     */
    private val couponsViewModel: NextGenCouponViewModel by ViewModelLazy(
        NextGenCouponViewModel::class,
        ViewModelStoreGetter(this),
        ViewModelProviderFactoryGetter(this),
        ViewModelCreationExtrasGetter(null, this)
    )

    /**
     * The adapter is handed this very list, so updates clear and refill it in place; assigning a
     * new list would leave the adapter drawing the old one.
     */
    private val offerModules = ArrayList<NextGenOfferModuleData>()
    /**
     * Shared with the adapter: PositionForOpenedCrossSell writes its positions and scrollToOffer
     * reads them.
     */
    private val crossSellParams = CrossSellParams()

    /**
     * Returns the same instance the activity uses, so callers share its state.
     */
    fun getActivityCouponsViewModel(): NextGenCouponViewModel = couponsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NextGenOffersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // readIntent must run first, because setUpViews passes isFromCart and crossSellParams to
        // the adapter; observers are attached before fetchOffers starts a request.
        readIntent(intent)
        setUpViews()
        observeViewModel()
        fetchOffers()
    }

    private fun readIntent(intent: Intent) {
        val params = couponsViewModel.nextGenCouponsParams
        // A missing is_from_cart extra means false, and the next-gen flag always mirrors it.
        params.isFromCart = intent.getBooleanExtra("is_from_cart", false)
        params.isFromNextGenCart = params.isFromCart
        params.source = intent.getStringExtra("ngc_source")
        (intent.getSerializableExtra("next_gen_cart_response") as? CartItemsResponse)?.let {
            // Extras that are missing or of another type are skipped by the safe cast, leaving the
            // view model's earlier value.
            params.nextGenCartResponse = it
        }
        (intent.getSerializableExtra("PAYMENT_PROVIDER") as? PaymentProviderModel)?.let {
            couponsViewModel.paymentProviderModel = it
        }
        // crossSellParams keeps a reference to the same params object, so later changes to it are
        // seen through both.
        crossSellParams.nextGenCouponsParams = params
    }

    private fun setUpViews() {
        binding.toolbarTitle.text = getString(R.string.text_offers)
        binding.backIv.setOnClickListener { finishScreen() }
        binding.rvOffers.layoutManager = LinearLayoutManager(this)
        offersModulesAdapter.configure(
            this,
            binding.rvOffers,
            couponsViewModel.nextGenCouponsParams.isFromCart,
            offerModules,
            crossSellParams,
            couponsViewModel.moduleProps,
            ClickActionListener(this)
        )
        binding.rvOffers.adapter = offersModulesAdapter
        binding.ivEtCross.setOnClickListener {
            binding.etCouponCode.text?.clear()
            ViewUtils.hide(binding.tvEtError)
        }
        binding.etApply.setOnClickListener {
            // The code is trimmed first, so a field of only spaces counts as empty: it shows the
            // invalid-code error and sends no request.
            val couponCode = binding.etCouponCode.text?.toString()?.trim().orEmpty()
            if (couponCode.isEmpty()) {
                binding.tvEtError.text = getString(R.string.invalid_coupon_code_please_try_again)
                ViewUtils.showView(binding.tvEtError)
            } else {
                ViewUtils.hide(binding.tvEtError)
                applyCoupon(couponCode)
            }
        }
    }

    private fun observeViewModel() {
        couponsViewModel.offersLiveData.observe(this) { modules ->
            offerModules.clear()
            // A null list leaves the screen empty after the clear.
            modules?.let { offerModules.addAll(it) }
            offersModulesAdapter.notifyDataSetChanged()
        }
        couponsViewModel.shimmerLiveData.observe(this) { show ->
            binding.placeholderLayoutCoupons.toggleShimmerList(show == true)
            ViewUtils.setVisibleOrGone(binding.placeholderLayoutCoupons.root, show == true)
        }
        couponsViewModel.loaderCall.observe(this) { show ->
            ViewUtils.setVisibleOrGone(binding.ngcProgressLayout.root, show == true)
        }
        couponsViewModel.toastLiveData.observe(this) { message ->
            if (!message.isNullOrBlank()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        // showOfferDetails resets this LiveData to null, which this observer skips, so an observer
        // attached after recreation does not receive the old terms and reopen the dialog.
        couponsViewModel.tncLiveData.observe(this) { tncParam -> tncParam?.let { showOfferDetails(it) } }
        // Cart and general errors use the finish listener; only network errors pass isNoNetwork
        // true and the exit listener.
        couponsViewModel.cartErrorLiveData.observe(this) { error -> showError(error, false) }
        couponsViewModel.errorLiveData.observe(this) { error -> showError(error, false) }
        couponsViewModel.networkErrorLiveData.observe(this) { error -> showError(error, true) }
        // A coupon went on the cart: the cart (or whoever opened this screen) refreshes.
        couponsViewModel.paymentOptionsLiveData.observe(this) { onCouponApplied() }
        // lifecycleScope cancels this collection only when the activity is destroyed, so events
        // are still collected while it is stopped.
        lifecycleScope.launch {
            couponsViewModel.couponsFlow.collect { stateEventCollector(it) }
        }
    }

    private fun fetchOffers() {
        // The same store switch decides applyCoupon, so while it holds, offers and coupon
        // validation both go through the cart-based calls or both through the plain ones.
        if (UtilKt.isNxgEnabledForStore()) couponsViewModel.getAllOffersFromNextGenCart()
        else couponsViewModel.getAllNextGenOffers()
    }

    private fun applyCoupon(couponCode: String) {
        if (UtilKt.isNxgEnabledForStore()) couponsViewModel.validateManualCouponCodeForNextGenCart(couponCode)
        else couponsViewModel.validateManualCouponCode(couponCode)
    }

    private fun onCouponApplied() {
        // The result is set before finishing so the opener receives it with the closing activity.
        setResult(Activity.RESULT_OK, Intent().putExtra("request_code", 13))
        finishScreen()
    }

    private fun finishScreen() {
        // finish only schedules the close, so the tag reset after it still runs.
        finish()
        resetScreenTag()
    }

    private fun showError(error: ErrorResponseModel?, isNoNetwork: Boolean) {
        // isNoNetwork picks both the dialog variant and the callback passed to it.
        CouponUtils.showErrorDialog(
            this,
            error = error,
            callback = if (isNoNetwork) ErrorDialogExitListener(this) else ErrorDialogFinishListener(this),
            isNoNetwork = isNoNetwork
        )
    }

    fun manageClick(action: NextGenCouponsClickAction) {
        // ViewMoreDetailsClick sends the offer to applyNextGenOffers, while ApplyOfferClick goes
        // through openOfferDetails and applies its promo code; actions without a branch are
        // ignored.
        when (action) {
            is NextGenCouponsClickAction.SendCouponImpressionEvent -> clickEventTracker(action)
            is NextGenCouponsClickAction.ViewMoreDetailsClick -> couponsViewModel.applyNextGenOffers(action.offerData)
            is NextGenCouponsClickAction.ApplyOfferClick -> openOfferDetails(action.offerData.offerData)
            is NextGenCouponsClickAction.CallOffersApi -> fetchOffers()
            is NextGenCouponsClickAction.BannerClick ->
                action.actionMode?.let { Util.openDeeplink(arrayListOf(it), this, "") }
            is NextGenCouponsClickAction.StopLoaderOnCouponUnavailableFromResponse ->
                couponsViewModel.loaderCall.postValue(false)
            is NextGenCouponsClickAction.PositionForOpenedCrossSell -> {
                // Saved for scrollToOffer; the loader reset then runs in the lifecycle scope, so
                // it is dropped if the activity is destroyed first.
                crossSellParams.offerPositionWithinCategory = action.offerPositionWithinCategory
                crossSellParams.categoryPosition = action.categoryPosition
                crossSellParams.rvOffersWithinCategory = action.rvOffersWithinCategory
                crossSellParams.crossSellHeight = action.crossSellHeight
                lifecycleScope.launch { delayedLoaderReset() }
            }
            else -> {}
        }
    }

    /** Brings the offer whose cross-sell was opened last into view. */
    fun scrollToOffer() {
        // Each scroll is guarded on its own: a negative position skips that scroll, and a null
        // inner list skips the inner one.
        if (crossSellParams.categoryPosition >= 0) {
            binding.rvOffers.smoothScrollToPosition(crossSellParams.categoryPosition)
        }
        if (crossSellParams.offerPositionWithinCategory >= 0) {
            crossSellParams.rvOffersWithinCategory?.smoothScrollToPosition(crossSellParams.offerPositionWithinCategory)
        }
    }

    /** The screen tag read as the previous screen by the next one. */
    fun resetScreenTag() {
        // Called from finishScreen and onBackPressed, so leaving by the back icon or by system
        // back both write the tag.
        MyApplication.getInstance().selectedAddressId = SCREEN_NAME
    }

    /** Applies the chosen offer's coupon. */
    fun openOfferDetails(offerData: OffersResponseData) {
        // An offer without a promo code is ignored; with one, the code follows the same store
        // switch as a typed code but skips the empty-code check.
        offerData.promoCode?.let { applyCoupon(it) }
    }

    private fun showOfferDetails(tncParam: TncParam) {
        // Missing terms are passed to the dialog as an empty list.
        val fragment = NextGenOfferDetailDialogFragment.newInstance(
            tncParam.offerModel,
            tncParam.tncResponse.tnc ?: arrayListOf(),
            couponsViewModel.nextGenCouponsParams.isFromCart
        )
        fragment.setCallback(MoreDetailsLayoverListener(tncParam, this, fragment))
        fragment.show(supportFragmentManager, NextGenOfferDetailDialogFragment.TAG)
        couponsViewModel.tncLiveData.value = null
    }

    fun displayUnlockingSheetFor(
        offerResponseData: OffersResponseData,
        bottomBarData: Any?,
        explodingCouponBar: ExplodingCouponBar?,
        timeStampCurrent: Long?,
        manualCouponCode: String,
        errorText: String?
    ) {
        // errorText goes to the sheet as given, but to the callback as an empty string when null.
        val sheet = ExclusiveCouponUnlockingBottomSheet.newInstance(
            manualCouponCode, couponsViewModel.moduleProps, errorText
        )
        sheet.setListener(
            ExclusiveUnlockCallback(
                offerResponseData,
                errorText.orEmpty(),
                manualCouponCode,
                this,
                bottomBarData,
                explodingCouponBar,
                timeStampCurrent
            )
        )
        sheet.show(supportFragmentManager, ExclusiveCouponUnlockingBottomSheet.TAG)
    }

    fun displayUnlockedSheetFor(
        offerResponseData: OffersResponseData,
        bottomBarData: Any?,
        explodingCouponBar: ExplodingCouponBar?,
        manualCouponCode: String?,
        timeStampCurrent: Long?,
        errorText: String,
        isAutomaticallyTriggered: Boolean
    ) {
        // Wraps the offer as an Exclusive Offers module entry with no option name before handing
        // it to the unlocked sheet.
        val offer = NextGenOffersData(
            offerData = offerResponseData,
            bottomBarData = bottomBarData,
            topRightCouponTimerData = explodingCouponBar,
            moduleName = "Exclusive Offers",
            optionName = null
        )
        // cartValue is the display price worked out from the coupon params and the payment
        // provider read in readIntent, if one was passed.
        val sheet = ExclusiveCouponUnlockedBottomSheet.newInstance(
            offer,
            couponsViewModel.moduleProps,
            baseCouponCode = manualCouponCode,
            manualCouponCodeError = errorText,
            isAutomaticallyTriggered = isAutomaticallyTriggered,
            cartValue = couponsViewModel.nextGenCouponsParams.getDisplayPrice(couponsViewModel.paymentProviderModel)
        )
        exclusiveSheetShower(sheet, this)
    }

    override fun onBackPressed() {
        // super handles the back navigation first; the tag is written afterwards, as in
        // finishScreen.
        super.onBackPressed()
        resetScreenTag()
    }
}
