/*
 * Drives the loyalty rewards screen: a points progress counter, a free-item state, a card
 * summarising the latest history entry, a campaign banner, and expandable FAQ and terms lists.
 * onCreate inflates the layout and registers LiveData observers on three activity-scoped view
 * models. It then requests loyalty history (keyed by the stored loyalty card code) and banner
 * widget data, and each result is written straight into the views by its observer. The wallet
 * observer assigns loyaltyProgram and freeItems, which the points UI and the history card then
 * read. What the history card shows therefore depends on whether wallet data arrived before
 * history data.
 */
package com.Bralenor.activity.reward

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.fragment.reward.QuitProgramBottomSheet
import com.Bralenor.activity.fragment.reward.WelcomeRewardsBottomSheet
import com.Bralenor.activity.homenextgen.NextGenHomeActivity
import com.Bralenor.activity.homenextgen.menu.NextGenMenuActivity
import com.Bralenor.activity.profile.UserLedgerActivityForSriLanka
import com.Bralenor.adapters.profile.FaqAdapter2
import com.Bralenor.adapters.profile.StringListAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.customviews.AnimatedProgressDialog
import com.Bralenor.databinding.HowItWorksTermsBinding
import com.Bralenor.databinding.PotpPointsBinding
import com.Bralenor.models.WalletDataModelV3.LoyaltyProgramEntity
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.models.reward.HistoryResponse
import com.Bralenor.models.reward.PotpEnrollResponse
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.DateUtil
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.event.EventBuilder
import com.Bralenor.viewModel.BannerWidgetViewModel
import com.Bralenor.viewModel.MyWalletViewModel
import com.Bralenor.viewModel.reward.PizzaPalsPointsViewModel
import com.bralenor.srilanka.R
import com.dravato.androidnetworking.constants.ApiStatusCode
import com.moengage.core.analytics.MoEAnalyticsHelper

/**
 * Registers itself as the click listener for the views passed to Util.setClickListeners in
 * setupViews; onClick dispatches on view id.
 */
class PotpPointsActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: PotpPointsBinding
    private val pizzaPalsPointsViewModel: PizzaPalsPointsViewModel by viewModels()
    private val myWalletViewModel: MyWalletViewModel by viewModels()
    private val bannerWidgetViewModel: BannerWidgetViewModel by viewModels()
    /**
     * Created in setupViews before observeApiStatus runs, so it exists by the time the first
     * LOADING status arrives.
     */
    lateinit var progressDialog: AnimatedProgressDialog
    /**
     * Starts empty and is replaced by Util.getLoyaltyData() in setupViews; its
     * programConfig.itemRedeemPoints is the divisor for the points counter in updatePointsUi and
     * applyUnlockedState.
     */
    private var loyaltyResponse = PotpEnrollResponse()
    /**
     * Assigned only in the wallet observer; updatePointsUi, applyUnlockedState and
     * updatePizzaSlices read it, so they run only after that assignment.
     */
    lateinit var loyaltyProgram: LoyaltyProgramEntity
    /**
     * Stays 0 until wallet data reports at least one free item; observeHistory checks it to choose
     * the redeem-now message over transaction details.
     */
    private var freeItems: Int = 0

    /**
     * Binding of the included section holding the FAQ list, the terms list and the arrow that
     * toggles the terms.
     */
    private lateinit var includeUiBinding: HowItWorksTermsBinding
    private lateinit var frequentAskedQuesAdapter: FaqAdapter2
    private lateinit var termsConditionAdapter: StringListAdapter

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because every later step reads binding or includeUiBinding.
        bindViews()
        setupViews()
        showWelcomeSheetIfRequested()
        // The request is issued before subscribeObservers registers its observer; the observer
        // still gets the result, since LiveData hands its current value to a newly active
        // observer.
        bannerWidgetViewModel.getWidgetData("CheesyRewardLandingPage")
        subscribeObservers()
    }

    private fun bindViews() {
        binding = PotpPointsBinding.inflate(LayoutInflater.from(this))
        // Taken from the parent binding, so it is valid only after the inflate on the line above.
        includeUiBinding = binding.frequentQues
        setContentView(binding.root)

    }

    private fun setupViews() {
        changeHomeStatusBar()
        Util.setClickListeners(
            this,
            binding.quitProgramTv,
            binding.tvOrderEarnPoint,
            includeUiBinding.arrowImage,
            binding.tvRedeemUnlock,
            binding.historyCardViewBtn,
            binding.ivClose
        )

        // Built before observeApiStatus is called, because the LOADING branch calls show and hide
        // on it.
        progressDialog = AnimatedProgressDialog(this)

        // Registers the status, FAQ, terms and history observers before fetchLoyaltyCard starts
        // the history request.
        observeApiStatus()
        observeWalletData()
        initEmptySection()
        fetchLoyaltyCard()

        Util.setLoyaltyText(
            this,
            binding.message,
            getString(R.string.earn_100_points_on_spend_of_350_or_more)
        )

        // Replaces the empty initial value; later wallet callbacks read programConfig from this
        // object.
        loyaltyResponse = Util.getLoyaltyData()

        // ✅ Issuance message (optional)
        if (!loyaltyResponse.issuanceMsg.isNullOrEmpty()) {
            binding.pointsMsg.text = loyaltyResponse.issuanceMsg
        }

        // ✅ Earn strike-through logic
        val oldPoints = Util.getPointsPerOrder()
        val loyaltyResponse = Util.getLoyaltyData()
        if (oldPoints != 0) {
            loyaltyResponse.programConfig?.let {
                // When the stored per-order points equal the configured earnPointsPerOrder,
                // nothing changed and no struck-out figure is shown.
                if (oldPoints == it.earnPointsPerOrder) {
                    binding.oldPoints.visibility = View.GONE
                } else {
                    binding.oldPoints.visibility = View.VISIBLE
                    binding.oldPoints.text = "$oldPoints Points"
                    // OR-ing in STRIKE_THRU_TEXT_FLAG keeps any paint flags already set on the
                    // view.
                    binding.oldPoints.paintFlags = binding.oldPoints.paintFlags or
                            Paint.STRIKE_THRU_TEXT_FLAG
                }
                binding.pointsTvTotal.text =
                    "${loyaltyResponse.programConfig.earnPointsPerOrder} Points"
                // Integer ratio of new to old points per order, used to pick a drawable by name;
                // for example earnPointsPerOrder 200 and oldPoints 100 give 2, so the lookup is
                // how_it_work_2, while 150 and 100 give 1.
                val rewardPoint = loyaltyResponse.programConfig.earnPointsPerOrder / oldPoints
                val imageResource =
                    resources.getIdentifier("how_it_work_$rewardPoint", "drawable", packageName)
                binding.ivPointsImage.setImageResource(imageResource)
            } ?: run {
                binding.oldPoints.visibility = View.GONE
            }
        } else {
            binding.oldPoints.visibility = View.GONE
        }

        // ✅ Redeeming logic
        setRedeemTexts()

    }

    private fun observeFaqs() {
        pizzaPalsPointsViewModel.freqAskedLiveData.observe(this) {

            // Statuses other than SUCCESS leave the FAQ list untouched.
            if (it.status == ResourceStatus.SUCCESS) {
                // Only the first element of the response list supplies the FAQ entries.
                val faqs = it.data?.data?.get(0)?.faq
                frequentAskedQuesAdapter = FaqAdapter2(faqs)
                includeUiBinding.howItWorksRecyclerView.layoutManager =
                    LinearLayoutManager(this)
                includeUiBinding.howItWorksRecyclerView.setHasFixedSize(true)
                // Re-enables layout passes on the list so the new adapter can lay out its items.
                includeUiBinding.howItWorksRecyclerView.suppressLayout(false)
                // With nested scrolling off, the list scrolls together with its parent instead of
                // on its own.
                includeUiBinding.howItWorksRecyclerView.isNestedScrollingEnabled = false
                includeUiBinding.howItWorksRecyclerView.adapter = frequentAskedQuesAdapter
            }
        }
    }

    private fun observeTermsConditions() {
        pizzaPalsPointsViewModel.termsConditionLiveData.observe(this) {

            if (it.status == ResourceStatus.SUCCESS) {
                // As with the FAQs, only the first response element's info list is shown.
                val terms = it.data?.data?.get(0)?.info
                termsConditionAdapter = StringListAdapter(terms)

                includeUiBinding.termsCondRecyclerView.layoutManager =
                    LinearLayoutManager(this)
                includeUiBinding.termsCondRecyclerView.adapter = termsConditionAdapter
                includeUiBinding.termsCondRecyclerView.setHasFixedSize(true)
                includeUiBinding.termsCondRecyclerView.suppressLayout(false)
                includeUiBinding.termsCondRecyclerView.isNestedScrollingEnabled = false
            }
        }
    }

    private fun observeHistory() {
        // The latest history entry decides which one of several messages the history card shows;
        // FAILURE hides the card, and other statuses leave it as it is.
        pizzaPalsPointsViewModel.historyLiveData.observe(this) { resource ->
            when (resource.status) {

                ResourceStatus.FAILURE -> {
                    ViewUtils.hide(binding.historyCard)
                }

                ResourceStatus.SUCCESS -> {
                    val historyData = resource.data?.data
                    // An empty list hides the card, but a null list falls through to the else
                    // branch and shows it.
                    if (historyData != null && historyData.isEmpty()) {
                        ViewUtils.hide(binding.historyCard)
                    } else {
                        ViewUtils.showView(binding.historyCard)
                        // freeItems is set only by the wallet observer, so this branch applies
                        // only if wallet data with free items arrived before the history result.
                        if (freeItems > 0) {
                            ViewUtils.showView(binding.historyCard)
                            binding.historyCardTv.text= Html.fromHtml(getString(R.string.congrats_redeem_your_free_pizza_now))
                        } else {
                            val pizzaPointsObject =
                                resource.data?.data?.get(0)?.amountDebited
                            if (pizzaPointsObject != null && pizzaPointsObject > 0.0) {
                                ViewUtils.showView(binding.historyCard)
                                // An expired debit gets the keep-collecting message instead of a
                                // redemption date.
                                if (resource.data?.data?.get(0)?.expired == true) {
                                    binding.historyCardTv.text= Html.fromHtml(getString(R.string.order_now_keep_collecting_points_to_earn_pizzas))

                                } else {
                                    // transactionDate is multiplied by 1000 before being passed to
                                    // DateUtil.formatShortSlashDate.
                                    val date = DateUtil.formatShortSlashDate(
                                        resource.data?.data?.get(0)?.transactionDate!! * 1000
                                    )
                                    binding.historyCardTv.text = getString(R.string.you_redeam_your_free_reward_on) + " " + date
                                }
                            } else {
                                val cheesyPointsObject =
                                    resource.data?.data?.get(0)?.amountCredited
                                // Reached when the first entry has no positive debit; a positive
                                // credit produces the points-earned sentence.
                                if (cheesyPointsObject != null && cheesyPointsObject > 0.0) {
                                    ViewUtils.showView(binding.historyCard)
                                    val updatedPoints =
                                        countCreditedPoints(resource.data.data)
                                    val timeFirst = " Points"
                                    val orderedOn = " earned on "
                                    val timeSecond =
                                        DateUtil.formatShortSlashDate(
                                            resource.data.data[0].transactionDate * 1000
                                        )
                                    val timeThird = " were credited"
                                    val strinthree = "$updatedPoints$timeFirst"
                                    val strinfour = "$orderedOn$timeSecond$timeThird"
                                    // The text is built from two parts so the spans can cover only
                                    // the first; for example, with 80 points the bold black span
                                    // covers 0 to 9, which is "80 Points", and " earned on <date>
                                    // were credited" stays in the default style.
                                    val striTemp = SpannableString(strinthree + strinfour)
                                    val boldSpan =
                                        StyleSpan(Typeface.BOLD)
                                    striTemp.setSpan(
                                        boldSpan,
                                        0,
                                        strinthree.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    striTemp.setSpan(
                                        ForegroundColorSpan(Color.parseColor("#000000")),
                                        0,
                                        strinthree.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    binding.historyCardTv.text= striTemp


                                } else {
                                    // Fallback when the first entry has neither a positive debit
                                    // nor a positive credit.
                                    ViewUtils.showView(binding.historyCard)
                                    binding.historyCardTv.text= getString(R.string.congratualations_Redeam_your_free_pizza_after_24_hours_of_delivery)
                                }
                            }
                        }

                    }


                }

                else -> {}

            }
        }
    }


    private fun initEmptySection() {
    }

    private fun fetchLoyaltyCard() {
        // Uses the stored card code, or an empty string when none is saved; the result reaches
        // observeHistory.
        pizzaPalsPointsViewModel.fetchHistory(
            PrefUtil.getString(
                this, "pref_loyality_card_code", ""
            )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun observeWalletData() {
        // The observer can fire more than once, and each call rewrites the points UI from the
        // latest wallet data.
        myWalletViewModel.fetchWalletData().observe(this) { walletDataModel ->


            if (walletDataModel == null || walletDataModel.loyaltyProgram == null) return@observe

            loyaltyProgram = walletDataModel.loyaltyProgram

            val freeItemCount = walletDataModel.loyaltyProgram.balance.burnable.freeItems
            // One or more free items switches the screen to the unlocked state and the redeem-now
            // text; otherwise the locked progress view is shown.
            if (freeItemCount > 0) {
                // Assigned only when positive, so a later wallet update with zero items does not
                // reset the count.
                freeItems = freeItemCount
                binding.historyCardTv.text= Html.fromHtml(getString(R.string.congrats_redeem_your_free_pizza_now))
                applyUnlockedState(walletDataModel.loyaltyProgram)
            } else {
                updatePointsUi()
            }


        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePointsUi() {



        // Progress toward the next item is the remainder after whole redemptions; for example,
        // 1250 points with itemRedeemPoints 500 give 250, shown as "250/500".
        val points = loyaltyProgram.balance.overall.points
        val redeemPoint =
            points % loyaltyResponse.programConfig.itemRedeemPoints

        val pointText = redeemPoint.toString() + "/" + loyaltyResponse.programConfig.itemRedeemPoints
        binding.tvActualPoints.text = "$pointText"
        // Locked state: the item count is hidden and set to 0, the label is greyed, the redeem
        // button is hidden, and the order button gets the red filled style.
        ViewUtils.hide(binding.pizzaCount)
        binding.tvPizzaCount.text = "0"
        binding.tvPizzaCount.setTextColor(ContextCompat.getColor(this, R.color.slate_gray))
        binding.tvFreePizzaLavel.setTextColor(ContextCompat.getColor(this, R.color.slate_gray))
        ViewUtils.hide(binding.tvRedeemUnlock)
        binding.tvOrderEarnPoint.background = ContextCompat.getDrawable(
            MyApplication.getInstance(),
            R.drawable.red_rounded_fill_background
        )
        binding.tvOrderEarnPoint.setTextColor(resources.getColor(R.color.white_solid))

        // The remainder, not the overall balance, picks the slice image.
        updatePizzaSlices(redeemPoint)

    }

    private fun applyUnlockedState(loyaltyProgram: LoyaltyProgramEntity) {
        // Mirrors updatePointsUi in reverse: dark text, visible count and redeem button, hidden
        // lock overlay, and a bordered order button.
        binding.tvPizzaCount.setTextColor(ContextCompat.getColor(this, R.color.dom_black))
        binding.tvFreePizzaLavel.setTextColor(ContextCompat.getColor(this, R.color.dom_black))
        ViewUtils.showView(binding.pizzaCount)
        ViewUtils.showView(binding.tvRedeemUnlock)
        ViewUtils.hide(binding.rlRedeemLock)
        binding.tvOrderEarnPoint.background = ContextCompat.getDrawable(
            MyApplication.getInstance(),
            R.drawable.black_shape_border_for_potp
        )
        binding.tvOrderEarnPoint.setTextColor(resources.getColor(R.color.dom_black))
        // Prefixing an empty string turns the integer count into text for the view.
        binding.pizzaCount.text =
            "" + loyaltyProgram.balance.burnable.freeItems

        binding.tvPizzaCount.text =
            "" + loyaltyProgram.balance.burnable.freeItems
        val points = loyaltyProgram.balance.overall.points
        // Same remainder calculation as updatePointsUi, so the counter shows progress toward the
        // next free item, not the total balance.
        val redeemPoint = points % loyaltyResponse.programConfig.itemRedeemPoints

        val pointText =
            redeemPoint.toString() + "/" + loyaltyResponse.programConfig.itemRedeemPoints
        binding.tvActualPoints.text = "$pointText"

        updatePizzaSlices(redeemPoint)
    }

    private fun observeApiStatus() {
        pizzaPalsPointsViewModel.apiStatus.observe(this) { status ->
            when (status.code) {
                ApiStatusCode.INTERNET -> {
                    // The snackbar appears only when the INTERNET status reports false.
                    if (!status.status) DialogUtil.showSnackbar(
                        resources.getString(R.string.no_internet),
                        this
                    )
                }

                ApiStatusCode.LOADING -> {
                    // One status code drives both states: true shows the progress dialog and false
                    // hides it.
                    if (status.status) progressDialog.show() else progressDialog.hide()
                }

                else -> {}
            }
        }

        // These three observers are registered here, so they all exist before fetchLoyaltyCard
        // requests history.
        observeFaqs()
        observeTermsConditions()
        observeHistory()
    }


    /**
     * Sets fixed redeem copy and a default slice image; called at the end of setupViews.
     */
    private fun setRedeemTexts() {
        binding.tvFreePizzaMessage.text = getString(R.string.redeem_points_for_a_free_regular_pizza)
        binding.tvFreePizza.text = getString(R.string.text_points_free_pizza)
        binding.ivPointsImage.setImageResource(R.drawable.pizza_slice_1)
    }

    @SuppressLint("DiscouragedApi")
    private fun updatePizzaSlices(points: Int) {
        if (loyaltyProgram != null && loyaltyProgram.balance != null && loyaltyProgram.balance.overall != null) {

            // overallPoints is read but not used when choosing the image.
            val overallPoints = loyaltyProgram.balance.overall.points
            val potpPointData = Util.getPointsPerOrder()
            // Chooses a slice drawable by how many orders' worth of points the remainder holds;
            // for example, remainder 250 with 100 points per order gives 2, so pizza_slice_2. A
            // remainder of 0, or a stored per-order value of 0, shows base_pizza_sl.
            if (points > 0 && potpPointData != 0) {
                val pizzaImage = resources.getIdentifier(
                    "pizza_slice_${(points / potpPointData)}", "drawable", packageName
                )
                binding.ivCheesyLogo1
                    .setImageResource(pizzaImage)
            } else {
                binding.ivCheesyLogo1
                    .setImageResource(R.drawable.base_pizza_sl)
            }
        }
    }

    private fun subscribeObservers() {
        // A null widget or an empty banner list hides the whole banner container.
        bannerWidgetViewModel.widgetData.observe(
            this
        ) { widget ->

            val bannerData = widget?.bannerWidget

            if (bannerData.isNullOrEmpty()) {
                ViewUtils.hide(binding.llContainer)
            } else {
                ViewUtils.showView(binding.llContainer)
                // Only the first banner item is bound; any further items are ignored.
                bindCheesyWidget(bannerData[0])
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun countCreditedPoints(pointsDataList: ArrayList<HistoryResponse.Data>?): Int {
        var updatedPoints = 0.0
        if (pointsDataList != null) {
            var orderId: CharSequence = ""
            for (pointsData in pointsDataList) {
                // The reference id is taken from the first entry whose id is non-empty, and it is
                // not changed after that.
                if (orderId.isEmpty()) orderId = pointsData.orderDetails.orderId
                if (orderId == pointsData.orderDetails.orderId) {
                    updatedPoints = updatedPoints + pointsData.amountCredited
                }
            }
        }
        // The double sum is truncated, so 80.9 becomes 80.
        return updatedPoints.toInt()
    }

    /**
     * Each banner field is bound independently: a null or empty value hides its view, otherwise
     * the view gets the content.
     */
    private fun bindCheesyWidget(widgetInfo: BannerWidgetItem) {

        if (widgetInfo.title.isNullOrEmpty()) {

            ViewUtils.hide(binding.cheesyRewardTitle)
        } else {
            // Loyalty placeholders are replaced before the text is rendered as HTML, so the
            // substituted values can also carry markup.
            binding.cheesyRewardTitle.text =
                UtilKt.toSpannedHtml(
                    UtilKt.replaceLoyaltyPlaceholders(
                        widgetInfo.title!!
                    )
                )
        }
        if (widgetInfo.subTitle.isNullOrEmpty()) {
            ViewUtils.hide(binding.cheesyRewardSubTitle)
        } else {
            binding.cheesyRewardSubTitle.text =
                UtilKt.toSpannedHtml(
                    UtilKt.replaceLoyaltyPlaceholders(
                        widgetInfo.subTitle!!
                    )
                )
        }

        if (widgetInfo.iconUrl.isNullOrEmpty()) {
            ViewUtils.hide(binding.ivCheesyCampaign)
        } else {
            // Images load through Util.loadImageNoAnimate directly from the banner's URLs.
            Util.loadImageNoAnimate(
                widgetInfo.iconUrl,
                binding.ivCheesyCampaign
            )
        }

        if (widgetInfo.image1Url.isNullOrEmpty()) {
            ViewUtils.hide(binding.ivCheesyLogo)
        } else {
            Util.loadImageNoAnimate(
                widgetInfo.image1Url,
                binding.ivCheesyLogo
            )
        }
        if (widgetInfo.image2Url.isNullOrEmpty()) {
            ViewUtils.hide(binding.ivCheesyBg)
        } else {
            Util.loadImageNoAnimate(
                widgetInfo.image2Url,
                binding.ivCheesyBg
            )
        }
    }

    private fun showWelcomeSheetIfRequested() {
        // The welcome bottom sheet opens only when the launching intent carries click_reward set
        // to true; getBoolean returns false when the key is absent.
        if(intent.extras!=null){
            if(intent.extras!!.getBoolean("click_reward")){
                val slideUp=
                    WelcomeRewardsBottomSheet.newInstance()
                slideUp.show(supportFragmentManager, "nkn")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Routing through onBackPressed also updates selectedAddressId before the screen closes.
        if (itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // selectedAddressId is passed as the last argument to every trackEventWithCd3 call in
        // onClick, and these lifecycle hooks set it to the screen name.
        MyApplication.getInstance().selectedAddressId = "Rewards Screen"
        super.onStop()
    }

    override fun onDestroy() {
        MyApplication.getInstance().selectedAddressId = "Rewards Screen"
        super.onDestroy()
    }

    override fun onBackPressed() {
        MyApplication.getInstance().selectedAddressId = "Rewards Screen"
        super.onBackPressed()
    }

    override fun onResume() {
        // The screen-view event is sent on every resume, including returns from screens opened by
        // onClick.
        sendScreenViewEvent("Rewards Screen")
        super.onResume()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            // Toggles the terms list and swaps the arrow icon; a list in the INVISIBLE state
            // matches neither branch and is left alone.
            R.id.arrow_image ->
                if(includeUiBinding.termsCondRecyclerView.visibility==View.VISIBLE){
                    ViewUtils.hide(includeUiBinding.termsCondRecyclerView)
                    includeUiBinding.arrowImage.setImageDrawable(resources.getDrawable(R.drawable.down_arrow))
                } else if(includeUiBinding.termsCondRecyclerView.visibility==View.GONE){
                    ViewUtils.showView(includeUiBinding.termsCondRecyclerView)
                    includeUiBinding.arrowImage.setImageDrawable(resources.getDrawable(R.drawable.up_arrow))
                }

            R.id.history_card_view_btn -> {
                // Logs the history click to both analytics channels before opening the ledger
                // screen.
                AnalyticsTracker.trackEventWithCd3(
                    this@PotpPointsActivity,
                    "ViewHistory",
                    "Rewards Screen",
                    "ClickHistory",
                    "History points",
                    "Rewards Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents().setCategory("Rewards Screen").setAction("ClickHistory").setLabel("History points")
                    .setScreenName("Rewards Screen").sendEvent("ViewHistory")
                val historyIntent = Intent(
                    this@PotpPointsActivity,
                    UserLedgerActivityForSriLanka::class.java
                )
                // The flag tells the ledger screen it was opened from this rewards screen.
                historyIntent.putExtra("from_cheesy_reward", true)
                startActivity(historyIntent)
            }

            R.id.iv_close -> onBackPressed()
            // Any exception from the analytics calls or from showing the quit sheet is caught and
            // logged, so the click does not crash the screen.
            R.id.quit_program_tv -> try {
                AnalyticsTracker.trackEventWithCd3(
                    this@PotpPointsActivity,
                    "QuitProgram",
                    "Rewards Screen",
                    "ClickQuit",
                    "Quit Program",
                    "Rewards Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents().setCategory("Rewards Screen").setAction("ClickQuit").setLabel("Quit Program")
                    .setScreenName("Rewards Screen").sendEvent("QuitProgram")
                QuitProgramBottomSheet.create().show(supportFragmentManager, "nkn")
            } catch (ex: Exception) {
                DominosLog.logError("PotpPointsActivity", ex.message)
            }

            R.id.tv_order_earn_point -> {
                try {
                    // The enrollment-screen event records the stored card code and the saved
                    // opt-in flag, defaulting to false.
                    EventBuilder.createNamed("Order Now to earn Click").withStoreDetails()
                        .withObjectAttribute(
                            "Loyalty Program Eligible", PrefUtil.getString(
                                this, "pref_loyality_card_code", ""
                            )
                        ).withObjectAttribute(
                            "Loyalty Opt-in",
                            (PrefUtil.getBoolean2(
                                this,
                                "pref_user_enrollment",
                                false
                            ))
                        ).withScreenName("ENROLLMENT SCREEN").build()

                    // This inner block catches Throwable, so a failure setting the user attributes
                    // is logged and the outer block still finishes normally.
                    try{
                        MoEAnalyticsHelper.setUserAttribute(this, "Loyalty Program Eligible", PrefUtil.getString(
                            this, "pref_loyality_card_code", ""
                        ))
                        // Opt-in is sent as true here, whatever the saved preference holds.
                        MoEAnalyticsHelper.setUserAttribute(this, "Loyalty Opt-in", true)
                    }catch (ex: Throwable){
                        DominosLog.logError("PotpPointsActivity", ex.message)
                    }
                } catch (ex: Exception) {
                    DominosLog.logError("PotpPointsActivity", ex.message)
                }
                // These two analytics calls sit outside both try blocks and run even if the event
                // builder failed.
                AnalyticsTracker.trackEventWithCd3(
                    this@PotpPointsActivity,
                    "EarnPoints",
                    "Rewards Screen",
                    "ClickEarn",
                    "EarnPoints",
                    "Rewards Screen",
                    MyApplication.getInstance().selectedAddressId
                )
                JFlEvents.getInstance().getGeneralEvents().setCategory("Rewards Screen").setAction("ClickEarn").setLabel("EarnPoints")
                    .setScreenName("Rewards Screen").sendEvent("EarnPoints")
                // Control-group users go straight to the menu, and this screen finishes. Everyone
                // else gets the home screen with NAV_TO_MENU set, and this screen stays in the
                // back stack.
                if (UtilKt.isControlGroup()) {
                    val menuIntent = Intent(this@PotpPointsActivity, NextGenMenuActivity::class.java)
                    startActivity(menuIntent)
                    finish()
                } else {

                    val intent= NextGenHomeActivity.createIntent(this@PotpPointsActivity)
                    intent.putExtra("NAV_TO_MENU",true)
                    startActivity(intent)


                }



            }

            R.id.tv_redeem_unlock -> {
                // Only this tracker call is guarded by the initialized check and a positive
                // free-item count; the events below are always sent.
                if (::loyaltyProgram.isInitialized) {
                    if (loyaltyProgram.balance.burnable.freeItems > 0) {
                        AnalyticsTracker.trackEventWithCd3(
                            this@PotpPointsActivity,
                            "RedeemPoints",
                            "Rewards Screen",
                            "ClickRedeem",
                            "RedeemPoints",
                            "Rewards Screen",
                            MyApplication.getInstance().selectedAddressId
                        )
                    }
                }
                JFlEvents.getInstance().getGeneralEvents().setCategory("Rewards Screen").setAction("ClickRedeem").setLabel("RedeemPoints")
                    .setScreenName("Rewards Screen").sendEvent("RedeemPoints")
                EventBuilder.createNamed("POTP Loyalty Redeem clicked").withStoreDetails()
                    .withObjectAttribute("POTP Redeem clicked", true)
                    .withScreenName("ENROLLMENT SCREEN").build()
                // FreePizzaActivity receives the current burnable free-item count as the
                // free_items extra.
                val loyaltyCover = Intent(this@PotpPointsActivity, FreePizzaActivity::class.java)
                loyaltyCover.putExtra("free_items", loyaltyProgram.balance.burnable.freeItems)
                startActivity(loyaltyCover)
            }
        }
    }
}
