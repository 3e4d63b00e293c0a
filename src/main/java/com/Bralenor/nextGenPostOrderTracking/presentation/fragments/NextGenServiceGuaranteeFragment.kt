/*
 * Shows a full-screen dialog that loads a localized web page named in its arguments. A shimmer
 * placeholder shows until loading starts, and a bottom button takes its label from the arguments.
 * onResume configures and loads the WebView whenever the last load did not finish cleanly, so
 * coming back to the dialog retries after an error. The WebViewClient callbacks set the pageLoaded
 * and pageFailed flags, while backPressedOnce drives a two-press exit. A link with action=tnc
 * opens a terms page in WebviewActivity and sends an analytics event built from the serialized
 * PostOrderInfoParams argument.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.activity.WebviewActivity
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.NextGenSGLandingPageBinding
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEvent
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventCategory
import com.Bralenor.nextGenPostOrderTracking.data.NGPostOrderEventNames
import com.Bralenor.nextGenPostOrderTracking.data.PostOrderInfoParams
import com.Bralenor.nextGenPostOrderTracking.events.NextGenOrderTrackingEventManager
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.UtilKt
import com.Bralenor.utils.ViewUtils.hide
import com.Bralenor.utils.ViewUtils.makeInvisible
import com.Bralenor.utils.ViewUtils.makeVisible
import com.bralenor.srilanka.R

class NextGenServiceGuaranteeFragment : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: NextGenSGLandingPageBinding
    /**
     * Becomes true only when onPageFinished closes a load that raised no error. While it is false,
     * onResume reloads the page.
     */
    private var pageLoaded = false
    /**
     * Cleared on each onPageStarted and set by both error callbacks, so a failed load keeps
     * pageLoaded false when onPageFinished follows.
     */
    private var pageFailed = false
    /**
     * The first back press with no WebView history sets this flag. A second press within 2000 ms
     * then dismisses the dialog.
     */
    private var backPressedOnce = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newInflater = inflater.cloneInContext(ContextThemeWrapper(activityInstance, R.style.NewMaterialAppTheme))
        binding =
            NextGenSGLandingPageBinding.inflate(newInflater, container, false)
        // The shimmer starts here, before onResume sets up the WebView. It stops at the first page
        // start or error.
        showShimmer()
        setClickListener()
        inIt()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleNew)
        dialog?.setCanceledOnTouchOutside(true)
        // Casts the host activity, so showing this dialog from any activity other than
        // NextGenOrderTrackingActivity throws a ClassCastException.
        setTransparentBars()
    }

    private fun inIt() {
        // Invisible rather than gone, so the WebView keeps its layout space until onPageStarted
        // shows it.
        binding.webView.makeInvisible()
        setButtonTitle()
    }

    private fun setTransparentBars() {
        val activity = activity as NextGenOrderTrackingActivity
        activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.transparent)
        activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.transparent)
    }

    private fun setButtonTitle() {
        binding.button.text = arguments?.getString("BTN_TITLE")
        binding.button.typeface = Typeface.DEFAULT_BOLD
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Keeps a reference to the fragment because `this` is rebound inside apply and inside the
        // anonymous client below.
        val context = this
        binding.webView.apply {
            with(this.settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            // Consumes long presses, so no selection or context menu appears.
            this.setOnLongClickListener {
                true
            }
            this.isLongClickable = false
            this.isHapticFeedbackEnabled = false
            this.isVerticalScrollBarEnabled = false
            this.isHorizontalScrollBarEnabled = false
            this.overScrollMode = View.OVER_SCROLL_NEVER

            try {
                // Turns off caching so each load fetches the page again. A failure here is only
                // logged.
                this.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            } catch (e: Exception) {
                DominosLog.logError("NextGenServiceGuaranteeFragment", e.message)
            }
            // A missing URL argument falls back to the default given here, and the value goes
            // through Util.translateToLocalized before loading.
            loadUrl(Util.translateToLocalized(MyApplication.getInstance(), arguments?.getString("URL", "")))
            this.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // onPageFinished also fires after an error, so pageLoaded becomes true only
                    // when this load recorded no failure.
                    pageLoaded = !pageFailed
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    // Clearing the failure at each start lets a retry count as a success.
                    pageFailed = false
                    hideShimmer()
                    // Unqualified, this call resolves to the WebView from the enclosing apply, not
                    // to the client.
                    makeVisible()
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    // Marks the load as failed, so the next onResume runs setupWebView again.
                    pageLoaded = false
                    pageFailed = true
                    hideShimmer()
                    super.onReceivedError(view, request, error)
                }


                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // WebViewClient's default handling cancels the load, and the flags then treat
                    // it like any other error.
                    super.onReceivedSslError(view, handler, error)
                    pageLoaded = false
                    pageFailed = true
                    hideShimmer()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // The tapped URL is loaded into this same WebView.
                    val url = request?.url.toString()
                    view?.loadUrl(url)
                    val action = request?.url?.getQueryParameter("action")
                    // Kotlin's equals on a nullable String is null-safe, so a link without an
                    // action parameter just compares as false.
                    if (action.equals("tnc")) {
                        val i = Intent(MyApplication.getInstance(), WebviewActivity::class.java)
                            .putExtra("extra_data", UtilKt.getTncLink())
                            .putExtra("extra_title", "Terms & Conditions")
                        context.activityInstance?.startActivity(i)
                        // The typed getSerializable overload exists from API 33. Older versions
                        // use the untyped call with a nullable cast.
                        val data = if (Build.VERSION.SDK_INT >= 33) {
                            arguments?.getSerializable("DATA", PostOrderInfoParams::class.java)
                        } else {
                            arguments?.getSerializable("DATA") as PostOrderInfoParams?
                        }
                        // Every order field comes from the DATA argument and is null when that
                        // argument is absent. previousScreenName is filled with selectedAddressId.
                        NextGenOrderTrackingEventManager.getInstance().sendPostOrderEvent(
                            NGPostOrderEvent(
                                eventName = NGPostOrderEventNames.SG_TNC_CLICK.eventName,
                                eventCategory = NGPostOrderEventCategory.SG_POLICY.eventCategory,
                                screenName = "nextgen order success screen",
                                previousScreenName = MyApplication.getInstance().selectedAddressId,
                                orderStatus = data?.orderStatus,
                                orderId = data?.orderId,
                                amount = data?.amount,
                                items = data?.items,
                                delayStatus = data?.delayStatus,
                                delayReason = data?.delayReason,
                                serviceGuaranteeMins = data?.serviceGuaranteeMins,
                                timeLoaderStatus = data?.timeLoaderStatus,
                                etaDeliveryTime = data?.etaDeliveryTime,
                                state = data?.state,
                                sgMetTag = data?.sgMetTag,
                                delaySlightDelay = data?.delaySlightDelay,
                                sGRefundAmount = data?.sGRefundAmount
                            )
                        )
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }
    }

    /**
     * let only orders the two steps: the animation starts first, then the container becomes
     * visible.
     */
    private fun showShimmer() = binding.shimmer.shimmerLayout.startShimmerAnimation().let { binding.shimmer.root.makeVisible() }

    private fun hideShimmer() = binding.shimmer.shimmerLayout.stopShimmerAnimation().let { binding.shimmer.root.hide() }

    private fun setClickListener() {
        Util.setClickListeners(this, binding.crossButton, binding.button)
    }

    override fun onBackPressed(isPhysical: Boolean) {
        // Back first walks the WebView history. The two-press exit applies only when no history is
        // left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            if (backPressedOnce) this.safeDismiss()
            else {
                backPressedOnce = true
                Util.showToast(MyApplication.getInstance(), getString(R.string.back_to_exit), 0)
                // myLooper()!! requires a thread with a looper. After 2000 ms the flag clears, so
                // a press after that only shows the toast again.
                Handler(Looper.myLooper()!!).postDelayed({ backPressedOnce = false }, 2000)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both the bottom button and the cross only dismiss the dialog. Nothing is reported.
            R.id.button, R.id.cross_btn -> this.safeDismiss()
            else -> {}
        }
    }
    override fun onResume() {
        // Each resume reconfigures and reloads the WebView until one load finishes without error.
        if(!pageLoaded)
            setupWebView()
        super.onResume()
    }

    companion object {
        private val TAG = NextGenServiceGuaranteeFragment::class.java.simpleName

        /**
         * PostOrderInfoParams goes into the Bundle as a Serializable, and shouldOverrideUrlLoading
         * reads it back under "DATA".
         */
        fun newInstance(btnTitle: String?, url: String?, data: PostOrderInfoParams?) = NextGenServiceGuaranteeFragment().apply {
            arguments = Bundle().apply {
                putString("BTN_TITLE", btnTitle)
                putString("URL", url)
                putSerializable("DATA", data)
            }
        }

        fun getLogTag(): String {
            return TAG
        }
    }
}
