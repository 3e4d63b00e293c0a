/*
 * Shows a delivery-guarantee dialog that picks an icon and HTML title by the current store
 * distance, renders a breakdown HTML page in a WebView and reports an impression event.
 * onCreateView inflates the binding, wires the clicks and parses the JSON guarantee map from
 * moduleData; onViewCreated then looks up the entry whose key equals the store distance string and
 * loads sgBreakdownData's HTML. Close, Done and root taps, as well as back presses, go only to the
 * ActionListener passed to setListener, so nothing happens on them if it was never set.
 */
package com.Bralenor.activity.fragment.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import com.Bralenor.MyApplication
import com.Bralenor.activity.fragment.next_gen_home.NextGenHomeViewModel
import com.Bralenor.activity.fragment.next_gen_home.utils.HomePageAction
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NextgenDeliveryGuaranteeBottomsheetBinding
import com.Bralenor.models.next_gen_home.DeliveryGuaranteeData
import com.Bralenor.models.next_gen_home.ServiceGuaranteeDetailsData
import com.Bralenor.models.next_gen_home.TwentyMinDeliveryData
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.DominosPreferences
import com.Bralenor.utils.StringUtils
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.bumptech.glide.Glide
import com.bralenor.srilanka.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale

class DeliveryGuaranteeBottomSheetHome(
    private val moduleData: TwentyMinDeliveryData?,
    private val sgBreakdownData: ServiceGuaranteeDetailsData?
) : BaseDialogFragment(),
    View.OnClickListener {

    /**
     * Scoped to this fragment, so the analytics actions sent from trackEvent go to an instance
     * owned by this dialog, not the home screen's.
     */
    private val viewModel: NextGenHomeViewModel by viewModels()

    companion object {
        private val TAG: String = DeliveryGuaranteeBottomSheetHome::class.java.simpleName
        fun getTag() = TAG
    }

    interface ActionListener {
        fun onDoneClick()
        fun onCloseClick()
        fun onDismissClick()
    }

    lateinit var binding: NextgenDeliveryGuaranteeBottomsheetBinding
    private var actionListener: ActionListener? = null
    /**
     * Stays null when moduleData has no map or its JSON fails to parse, and then
     * bindDeliveryTimeInfo leaves the layout's default icon and title.
     */
    private var deliveryTimeMap: Map<String, DeliveryGuaranteeData>? = null

    /**
     * Builds the analytics category from the store distance: "30 mins" keeps "30 " and appends the
     * benefit text after one more space, while a value without "mins", such as "2 km", gets the
     * guarantee text appended; an empty distance yields "".
     */
    private fun getDeliveryTimeText(): String {
        val storeDistance = UtilKt.getStoreDistance()
        return if (StringUtils.isNotEmpty(storeDistance)) {
            if (storeDistance.contains("mins")) {
                "${storeDistance.substringBefore("mins")} ${
                    MyApplication.getInstance()
                        .getString(R.string.delivery_benefit_Dot_txt)
                }"
            } else {
                "$storeDistance ${
                    MyApplication.getInstance().getString(R.string.delivery_guarantee_Dot_txt)
                }"
            }
        } else {
            ""
        }
    }


    /**
     * Keys must match the store distance string exactly, so "30 mins" will not find an entry
     * stored under "30".
     */
    private fun bindDeliveryTimeInfo(deliveryTime: String) {
        if (deliveryTimeMap?.get(deliveryTime) != null) {
            val deliveryTimeData = deliveryTimeMap!![deliveryTime]
            // The placeholder stays visible while the remote icon loads and when titleLeftIcon is
            // null.
            Glide.with(this)
                .load(deliveryTimeData?.titleLeftIcon)
                .placeholder(R.drawable.ic_dominos_delivery_guarantee_bottomsheet)
                .into(binding.icDominosLogo)

            // The title is parsed as HTML, so markup in the map's title field is rendered as
            // styled text.
            binding.bottomSheetTitleDeliveryTime.text =
                deliveryTimeMap!![deliveryTime]?.title?.let { UtilKt.toSpannedHtml(it) }
        }
    }

    private fun setupClickListeners() {
        Util.setClickListeners(this, binding.ivToolbarClose, binding.doneBtn, binding.clRoot)
    }

    /**
     * Must run before onViewCreated reads deliveryTimeMap; any Gson error is only logged and the
     * map keeps its previous value.
     */
    private fun parseDeliveryTimeMap() {
        try {
            val dataResponse = moduleData?.moduleProps?.deliveryGuaranteeMap
            if (dataResponse != null && StringUtils.isNotEmpty(dataResponse)) {
                val mapResponse: Map<String, DeliveryGuaranteeData> = Gson().fromJson(
                    dataResponse,
                    object : TypeToken<Map<String, DeliveryGuaranteeData>>() {}.type
                )
                deliveryTimeMap = mapResponse
            }
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    override fun onBackPressed(isPhysical: Boolean) {
        actionListener?.onDismissClick()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadDeliveryDetailsHtml(deliveryDetailsHtmlContent: String?) {
        // JavaScript and DOM storage are enabled so that scripted breakdown HTML can run inside
        // the sheet.
        binding.deliveryDetailWv.settings.javaScriptEnabled = true
        binding.deliveryDetailWv.settings.domStorageEnabled = true

        // Disable text selection and long click
        binding.deliveryDetailWv.setOnLongClickListener { true }
        binding.deliveryDetailWv.isLongClickable = false
        binding.deliveryDetailWv.isHapticFeedbackEnabled = false

        // Hide scroll bars and the overscroll effect
        binding.deliveryDetailWv.isVerticalScrollBarEnabled = false
        binding.deliveryDetailWv.isHorizontalScrollBarEnabled = false
        binding.deliveryDetailWv.overScrollMode = View.OVER_SCROLL_NEVER

        binding.deliveryDetailWv.settings.loadsImagesAutomatically = true
        // Lets the page load http resources even though it is rendered with a null base URL.
        binding.deliveryDetailWv.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Clearing the cache and using LOAD_NO_CACHE makes each opening fetch the page's resources
        // again rather than reusing stored copies.
        binding.deliveryDetailWv.clearCache(true)
        try {
            binding.deliveryDetailWv.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
        // The !! assumes a non-null argument; onViewCreated calls this only after checking
        // sgDataInfo is not empty.
        binding.deliveryDetailWv.loadDataWithBaseURL(
            null,
            deliveryDetailsHtmlContent!!,
            "text/html",
            "UTF-8",
            null
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_toolbar_close -> {
                actionListener?.onCloseClick()
            }
            R.id.done_btn -> {
                actionListener?.onDoneClick()
            }
            // The root id is read from the binding at runtime, so it is matched here in a when
            // branch alongside the two resource ids.
            binding.clRoot.id -> {
                actionListener?.onDismissClick()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is created, for DialogStyle to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflating through a themed context gives the sheet's views NewMaterialAppTheme
        // regardless of the host activity's theme.
        binding = NextgenDeliveryGuaranteeBottomsheetBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(
                    activityInstance,
                    R.style.NewMaterialAppTheme
                )
            ), container, false
        )
        setupClickListeners()
        parseDeliveryTimeMap()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calling setCancelable(false) after this keeps the dialog from cancelling itself, so
        // outside taps and back presses are left to the listener callbacks.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(false)

        val storeDistance = UtilKt.getStoreDistance()
        if (StringUtils.isNotEmpty(storeDistance)) {
            bindDeliveryTimeInfo(storeDistance)
        }

        val sgDataInfo = sgBreakdownData?.sgDataInfo
        if (StringUtils.isNotEmpty(sgDataInfo)) {
            loadDeliveryDetailsHtml(sgDataInfo)
        }
        // The impression event has an empty sub-category and uses eventName nghDGImpression.
        trackEvent("", "Impression", "nghDGImpression")
    }

    /**
     * userAction is lowercased, and delTimeOverall keeps only the part of the stored estimate
     * before "mins"; any exception while building or sending the action is logged and swallowed.
     */
    fun trackEvent(
        subCategory: String,
        userAction: String = "Click",
        eventName: String
    ) {
        try {
            viewModel.handleAction(
                HomePageAction.DeliveryGuaranteeBottomSheetClicksEvent(
                    userAction = userAction.lowercase(Locale.ROOT),
                    widgetName = "delivery floater pop-up",
                    category = getDeliveryTimeText(),
                    subCategory = subCategory,
                    deliveryTime = sgBreakdownData?.analyticsMap?.deliveryTime
                        ?: "",
                    refundAmount = sgBreakdownData?.analyticsMap?.refundAmount
                        ?: "",
                    cookingTime = sgBreakdownData?.analyticsMap?.cookingTime
                        ?: "",
                    sgTime = DominosPreferences.getInstance()
                        .getString("pref_store_time_distance", ""),
                    delTimeOverall = DominosPreferences.getInstance()
                        .getString("pref_store_time_est_distance", "")
                        ?.substringBefore("mins"),
                    prevScreenName = MyApplication.getInstance().prevScreenName.lowercase(
                        Locale.ROOT
                    ),
                    eventName = eventName
                )
            )
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }
    }

    /**
     * Must be called before the dialog is shown, or the click and back callbacks go nowhere.
     */
    fun setListener(deliveryGuaranteeBottomSheetActionListener: ActionListener) {
        actionListener = deliveryGuaranteeBottomSheetActionListener
    }

}
