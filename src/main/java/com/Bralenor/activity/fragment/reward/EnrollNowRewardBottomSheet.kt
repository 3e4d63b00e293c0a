/*
 * Shows a bottom sheet that explains loyalty enrollment. onCreateView builds the views, then asks
 * two fragment-scoped view models for a banner widget, FAQs and terms. LiveData observers fill the
 * sheet as each result arrives. The points row compares the per-order points stored in Util with
 * the program config in the stored loyalty response. A show listener forces the sheet open at full
 * height, and analytics events fire on creation and on close.
 */
package com.Bralenor.activity.fragment.reward

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.Bralenor.Constants
import com.Bralenor.MyApplication
import com.Bralenor.adapters.profile.FaqAdapter2
import com.Bralenor.adapters.profile.StringListAdapter
import com.Bralenor.analytics.JFlEvents
import com.Bralenor.databinding.BottomSheetEnrollNowRewardBinding
import com.Bralenor.databinding.HowItWorksTermsBinding
import com.Bralenor.models.next_gen_home.BannerWidgetItem
import com.Bralenor.rest.ResourceStatus
import com.Bralenor.utils.AnalyticsTracker
import com.Bralenor.utils.PrefUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils
import com.Bralenor.viewModel.BannerWidgetViewModel
import com.Bralenor.viewModel.reward.EnrollNowRewardViewModel
import com.bralenor.srilanka.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dravato.androidnetworking.constants.ApiStatusCode

class EnrollNowRewardBottomSheet : BottomSheetDialogFragment() {
    private lateinit var viewBinding: BottomSheetEnrollNowRewardBinding
    private lateinit var includeBinding: HowItWorksTermsBinding

    /**
     * The dialog window uses this theme, while the layout itself is inflated under AppTheme in
     * onCreateView.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
    /**
     * viewModels() scopes both view models to this fragment, so each new sheet instance starts
     * with fresh ones.
     */
    private val enrollViewModel: EnrollNowRewardViewModel by viewModels()

    private lateinit var frequentAskedQuesAdapter: FaqAdapter2
    private lateinit var termsConditionAdapter: StringListAdapter

    companion object {
        fun newInstance(): EnrollNowRewardBottomSheet {
            return EnrollNowRewardBottomSheet()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate and ignores savedInstanceState, so the impression is logged again
        // whenever the fragment is recreated.
        AnalyticsTracker.trackEventWithCd3(context,
            "Know_More",
            "Popup", "KnowMore",
            "Impression",
            "Cart Screen",
            MyApplication.getInstance().selectedAddressId)
        JFlEvents.getInstance().generalEvents
            .type("Popup")
            .category("cheesy rewards")
            .action("KnowMore")
            .label("Impression")
            .screen("Cart Screen")
            .eventName("Know_More")
    }

    private val bannerViewModel: BannerWidgetViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Cloning the inflater with a ContextThemeWrapper over the activity makes the inflated
        // views resolve their attributes from AppTheme rather than from the bottom sheet theme.
        viewBinding = BottomSheetEnrollNowRewardBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AppTheme)), container, false)
        // This must be assigned before setClickListeners and the observers run, because they reach
        // the arrow and both recycler views through it.
        includeBinding = viewBinding.frequentQues
        setClickListeners()
        showContent()
        // Observers are registered before the FAQ, terms and widget requests are made.
        observeViewModel()

        loadFaqs()
        loadTerms()

        // The page key selects which banner widget is fetched; subscribeObservers binds only the
        // first item returned.
        bannerViewModel.getWidgetData("CheesyRewardEnrollPage")
        subscribeObservers()

        Util.setLoyaltyText(
            context,
            viewBinding.descHowItWorks,
            getString(R.string.earn_100_points_on_spend_of_350_or_more_pre_enroll)
        )

        // For example, oldPoint 0 hides the old-points view. oldPoint 50 with a config value of
        // 100 shows a struck-through "50 Points" and sets the total to "100 Points". Equal values
        // hide the old points but still set the total.
        val oldPoint = Util.getPointsPerOrder()
        val enrollResponse = Util.getLoyaltyResponse()
        if (oldPoint == 0) {
            viewBinding.oldPoints.visibility = View.GONE
        } else {
            val newPoints = enrollResponse.programConfig
            if (newPoints != null) {
                // pointsTvTotal is only written on this branch, where the stored points are
                // nonzero and programConfig is present.
                if (oldPoint == newPoints.earnPointsPerOrder) {
                    viewBinding.oldPoints.visibility = View.GONE
                } else {
                    viewBinding.oldPoints.visibility = View.VISIBLE
                    viewBinding.oldPoints.text = "$oldPoint Points"
                    // OR-ing the flag adds the strike-through and keeps any paint flags already
                    // set.
                    viewBinding.oldPoints.paintFlags =
                        viewBinding.oldPoints.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                viewBinding.pointsTvTotal.text =
                    "${enrollResponse.programConfig.earnPointsPerOrder} Points"
            } else {
                viewBinding.oldPoints.visibility = View.GONE
            }
        }


        // Open the sheet expanded once it is shown
        dialog!!.setOnShowListener { dialog: DialogInterface ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            // If the container with this id is not found, the sheet keeps its default state and
            // peek height.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(
                    bottomSheet
                )
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // The peek height is in pixels and only matters when the sheet is collapsed.
                behavior.peekHeight = 500
            }
        }

        return viewBinding.root
    }


    /**
     * Missing preferences fall back to an empty string, so the request is still made without a
     * token or mobile number.
     */
    private fun loadFaqs() {
        val map: MutableMap<String, String> = HashMap()
        map["authToken"] = PrefUtil.getString(context, "auth_token", "")
        map["api_key"] = Constants.API_VALUE
        map["mobile"] = PrefUtil.getString(context, "pref_user_mobile", "")
        enrollViewModel.loadFrequentlyAskedQuestions(map)
    }

    /**
     * This builds the same three parameters as loadFaqs and differs only in the view model call.
     */
    private fun loadTerms() {
        val map: MutableMap<String, String> = java.util.HashMap()
        map["authToken"] = PrefUtil.getString(context, "auth_token", "")
        map["mobile"] = PrefUtil.getString(context, "pref_user_mobile", "")
        map["api_key"] = Constants.API_VALUE
        enrollViewModel.loadTermsCondition(map)
    }

    private fun showContent() {
        // The static image is shown and the Lottie animation view is hidden.
        viewBinding.lottiePizzaHeartImg.visibility = View.VISIBLE
        viewBinding.lottiePizzaHeartAnimation.visibility = View.GONE
    }

    private fun setClickListeners() {


        // Both close events are logged before dismiss, so they are recorded while the fragment is
        // still attached.
        viewBinding.imgClose.setOnClickListener {
            AnalyticsTracker.trackEventWithCd3(context,
                "Know_more",
                "Popup", "CloseKnowMore",
                "CloseKnowMore",
                "Cart Screen",
                MyApplication.getInstance().selectedAddressId)
            JFlEvents.getInstance().generalEvents
                .type("Popup")
                .category("cheesy rewards")
                .action("CloseKnowMore")
                .label("CloseKnowMore")
                .screen("Cart Screen")
                .eventName("Know_more")
            dismiss()
        }

        includeBinding.arrowImage.setOnClickListener {
            // The list toggles between VISIBLE and GONE, with the arrow pointing down when the
            // list is collapsed. If the list is INVISIBLE, neither branch runs and a tap does
            // nothing.
            if (includeBinding.termsCondRecyclerView.visibility == View.VISIBLE) {
                includeBinding.termsCondRecyclerView.visibility = View.GONE
                includeBinding.arrowImage.setImageDrawable(resources.getDrawable(R.drawable.down_arrow))
            } else if (includeBinding.termsCondRecyclerView.visibility == View.GONE) {
                includeBinding.termsCondRecyclerView.visibility = View.VISIBLE
                includeBinding.arrowImage.setImageDrawable(resources.getDrawable(R.drawable.up_arrow))
            }
        }
    }


    /**
     * Each of the five fields is handled the same way: a non-empty value fills its view and a null
     * or empty one hides it. Nothing here makes a hidden view visible again.
     */
    private fun bindWidget(widgetInfo: BannerWidgetItem) {

        // Title
        val title = widgetInfo.title
        if (!title.isNullOrEmpty()) {
            // Loyalty placeholders are replaced before the text is parsed as HTML.
            val replaceText = UtilKt.replaceLoyaltyPlaceholders(title)
            viewBinding.cheesyRewardTitle.text = UtilKt.toSpannedHtml(replaceText)
        } else {
            ViewUtils.hide(viewBinding.cheesyRewardTitle)
        }

        // Subtitle
        val subTitle = widgetInfo.subTitle
        if (!subTitle.isNullOrEmpty()) {
            val replaceText = UtilKt.replaceLoyaltyPlaceholders(subTitle)
            viewBinding.cheesyRewardSubTitle.text = UtilKt.toSpannedHtml(replaceText)
        } else {
            ViewUtils.hide(viewBinding.cheesyRewardSubTitle)
        }

        // Icon
        val iconUrl = widgetInfo.iconUrl
        if (!iconUrl.isNullOrEmpty()) {
            Util.loadImageNoAnimate(iconUrl, viewBinding.ivCheesyCampaign)
        } else {
            ViewUtils.hide(viewBinding.ivCheesyCampaign)
        }

        // Image 1
        val image1Url = widgetInfo.image1Url
        if (!image1Url.isNullOrEmpty()) {
            Util.loadImageNoAnimate(image1Url, viewBinding.ivCheesyLogo)
        } else {
            ViewUtils.hide(viewBinding.ivCheesyLogo)
        }

        // Image 2
        val image2Url = widgetInfo.image2Url
        if (!image2Url.isNullOrEmpty()) {
            Util.loadImageNoAnimate(image2Url, viewBinding.ivCheesyBg)
        } else {
            ViewUtils.hide(viewBinding.ivCheesyBg)
        }
    }


    private fun subscribeObservers() {
        // A null response or an empty banner list hides the whole container. Otherwise it is shown
        // and only the first item is bound.
        bannerViewModel.widgetData.observe(this) {
            val widgetData = it?.bannerWidget
            if (!widgetData.isNullOrEmpty()) {
                ViewUtils.show(viewBinding.llContainer)
                val widget = widgetData[0]
                bindWidget(widget)
            }else{
                ViewUtils.hide(viewBinding.llContainer)
            }
        }
    }





    private fun observeViewModel() {
        // Every branch is empty, so apiStatus changes have no effect on the sheet.
        enrollViewModel.apiStatus.observe(this) {
            // No API status needs handling in this sheet
            when (it.code) {
                ApiStatusCode.INTERNET -> {

                }
                ApiStatusCode.LOADING -> {

                }
                else -> {

                }
            }
        }
        // The FAQ and terms observers are registered after the status observer, all with the
        // fragment as lifecycle owner.
        observeFaqs()
        observeTerms()
    }


    private fun observeFaqs() {
        enrollViewModel.freqAskedQuesLiveData.observe(this) { mainResponse ->
            when (mainResponse.status) {
                ResourceStatus.SUCCESS -> {


                    // Only the first entry is used; a null body or an empty list gives the
                    // adapter null.
                    val response = mainResponse.data?.data?.firstOrNull()

                    // Each success emission creates a new adapter and replaces the previous one on
                    // the list.
                    frequentAskedQuesAdapter = FaqAdapter2(response?.faq)
                    with(includeBinding.howItWorksRecyclerView) {
                        layoutManager = LinearLayoutManager(this@EnrollNowRewardBottomSheet.context)
                        // suppressLayout(false) allows layout passes. setHasFixedSize tells the
                        // RecyclerView that adapter changes won't resize it. Nested scrolling is
                        // disabled so the list doesn't run its own nested scroll.
                        suppressLayout(false)
                        setHasFixedSize(true)
                        isNestedScrollingEnabled = false
                        adapter = frequentAskedQuesAdapter
                    }
                }
                // A failure leaves whatever list was bound before, or none if nothing has loaded
                // yet.
                ResourceStatus.FAILURE -> {

                }
                ResourceStatus.NO_NETWORK -> Unit
            }
        }
    }

    private fun observeTerms() {
        enrollViewModel.termsConditionLiveData.observe(this) { mainResponse ->
            when (mainResponse.status) {
                ResourceStatus.SUCCESS -> {

                    // As with the FAQs, only the first entry's info list is shown, and an empty
                    // list gives the adapter null.
                    val response = mainResponse.data?.data?.firstOrNull()

                    // The terms list lives inside the collapsible section that the arrow toggles,
                    // so it fills in even while the section is hidden.
                    termsConditionAdapter = StringListAdapter(response?.info)
                    with(includeBinding.termsCondRecyclerView) {
                        layoutManager = LinearLayoutManager(this@EnrollNowRewardBottomSheet.context)
                        adapter = termsConditionAdapter
                        setHasFixedSize(true)
                        suppressLayout(false)
                        isNestedScrollingEnabled = false
                    }


                }
                ResourceStatus.FAILURE -> {

                }
                // As with the FAQs, a lost network leaves the current terms list unchanged.
                ResourceStatus.NO_NETWORK -> Unit
            }
        }
    }
}
