/*
 * Shows a web page, passed as a URL argument, full screen inside a dialog fragment, with a header
 * showing the host and a padlock for https. The WebView is set up and loaded in onResume until a
 * page finishes loading. The client then fades the page in and hides the progress bar on finish,
 * and shows a cancel dialog on SSL errors. Links without "http" are handed to other apps through
 * an ACTION_VIEW intent. Back presses first walk the WebView history, then need a second press
 * within two seconds to dismiss.
 */
package com.Bralenor.nextGenPostOrderTracking.presentation.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.Bralenor.MyApplication
import com.Bralenor.base.BaseDialogFragment
import com.Bralenor.databinding.FullScreenWebViewBinding
import com.Bralenor.nextGenPostOrderTracking.presentation.activity.NextGenOrderTrackingActivity
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.AppLogger
import com.bralenor.srilanka.R

/**
 * Must be shown from NextGenOrderTrackingActivity, since onCreate casts the host activity to that
 * type.
 */
class FullScreenWebView : BaseDialogFragment(), View.OnClickListener {

    /**
     * Set true on page finish and false on a load error. While it is false, every onResume sets up
     * and reloads the WebView again.
     */
    private var pageLoaded = false
    /**
     * True for two seconds after the first back press with no history. A second press in that time
     * dismisses the dialog.
     */
    private var exitPending = false
    private lateinit var binding: FullScreenWebViewBinding

    companion object {
        private val CLASS_NAME: String = FullScreenWebView::class.java.simpleName
        fun getTag() = CLASS_NAME
        /**
         * The URL is stored under the "URL" key, which both setupHeader and setupWebView read
         * back.
         */
        fun newInstance(url: String): FullScreenWebView {
            val fragment = FullScreenWebView()
            val bundle = Bundle()
            bundle.putString("URL", url)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Starts the WebView fully transparent but laid out, so the fade-in in onPageFinished has
     * something to animate.
     */
    private fun setupHeader() {
        binding.webView.alpha = 0f
        binding.webView.visibility = View.VISIBLE
        getHiddenProgressView()
        binding.Title.text = getString(R.string.app_name)
        ViewUtils.setBoldStyle(binding.Title)
        val url = arguments?.getString("URL", "") ?: ""
        val host = try { Uri.parse(url).host?.removePrefix("www.") ?: url } catch (_: Exception) { url }
        binding.urlHostText.text = host
        // Only the "https" scheme shows the padlock. "http", an empty URL or a parse failure hide
        // it.
        val isSecure = try { Uri.parse(url).scheme == "https" } catch (_: Exception) { false }
        ViewUtils.setVisibleOrGone(binding.padlockIcon, isSecure)
    }

    private fun resetExitPending() {
        exitPending = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with NewMaterialAppTheme, whatever theme the container has.
        val themeInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                activityInstance, R.style.NewMaterialAppTheme
            )
        )
        binding = FullScreenWebViewBinding.inflate(themeInflater, container, false)
        dialog?.setCanceledOnTouchOutside(true)
        getHiddenProgressView()
        setClickListener()
        setupHeader()
        return binding.root
    }

    /**
     * The cast throws if the host activity is a different class.
     */
    private fun setTransparentBars() {
        (activity as NextGenOrderTrackingActivity).let { activity ->
            activity.window.statusBarColor = ContextCompat.getColor(activity, R.color.transparent)
            activity.window.navigationBarColor = ContextCompat.getColor(activity, R.color.transparent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so it takes effect.
        setStyle(STYLE_NORMAL, R.style.DialogStyleNew)
        setTransparentBars()
    }

    /**
     * The setup runs before super.onResume. A page that failed with onReceivedError is loaded
     * again on the next resume.
     */
    override fun onResume() {
        // Set up the WebView again until a page has finished loading
        if (!pageLoaded) {
            setupWebView()
        }
        super.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.let { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            // Consuming long clicks stops the WebView's text-selection and context menus.
            webView.setOnLongClickListener { true }
            webView.isLongClickable = false
            webView.isHapticFeedbackEnabled = false
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            webView.overScrollMode = View.OVER_SCROLL_NEVER
            // Errors from setting the cache mode are logged and setup continues.
            try {
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            } catch (e: Exception) {
                AppLogger.logError(null, null, e)
            }
            val activity = MyApplication.getInstance()

            // Load the URL retrieved from the arguments bundle
            webView.loadUrl(Util.translateToLocalized(activity, arguments?.getString("URL", "")))

            // Handle page loads, SSL errors and non-http links
            webView.webViewClient = object : WebViewClient() {
                private fun cancelSsl(handler: SslErrorHandler, di: DialogInterface, i: Int) {
                    handler.cancel()
                }

                // Marks the page loaded so later resumes do not reload it. It then passes the
                // progress bar to getVisibleProgressView and fades the page in over 300 ms.
                override fun onPageFinished(view: WebView?, url: String?) {
                    pageLoaded = true
                    getVisibleProgressView()
                    binding.webView.animate().alpha(1f).setDuration(300)
                        .setInterpolator(DecelerateInterpolator()).start()
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceError
                ) {
                    // Leaving pageLoaded false makes the next onResume rebuild and reload the
                    // page.
                    pageLoaded = false
                    getVisibleProgressView()
                    super.onReceivedError(view, request, error)
                }

                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(
                    view: WebView, handler: SslErrorHandler,
                    error: SslError
                ) {
                    // Only a Cancel button is offered, and it cancels the SSL handler. The dialog
                    // is built from the WebView's context.
                    super.onReceivedSslError(view, handler, error)
                    getVisibleProgressView()

                    val builder: AlertDialog.Builder = AlertDialog.Builder(view.context)
                    builder.setTitle(webView.resources.getString(R.string.ssl_header))
                    builder.setMessage(webView.resources.getString(R.string.ssl_error))
                    builder.setNegativeButton(webView.resources.getString(R.string.cancel)) { di, i ->
                        cancelSsl(
                            handler, di, i
                        )
                    }
                    builder.create().show()
                }

                // For example, "tel:123" contains no "http", so it is sent to another app and true
                // is returned. An https link is loaded into this same WebView and false is
                // returned.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    try {
                        val webLink = request?.url.toString()
                        if (!webLink.contains("http") && !webLink.contains("https")) {
                            val view: View? = view
                            val context = view?.context
                            // The intent is only started while this fragment is still added and
                            // not detached. Failures, such as no app handling the scheme, are
                            // logged. The link is still treated as handled.
                            if (context != null && isAdded && !isDetached) {
                                try {
                                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webLink)))
                                } catch (e: Exception) {
                                    AppLogger.logError(null, null, e)
                                }
                            }
                            return true
                        } else {
                            view?.loadUrl(webLink)
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(null, null, e)
                    }
                    return false
                }
            }
        }

    }

    private fun setClickListener() {
        Util.setClickListeners(
            this, binding.backButton

        )
    }

    /**
     * Passes the progress bar to ViewUtils.showView. It is called while the header and content are
     * being set up.
     */
    private fun getHiddenProgressView(): View {
        return ViewUtils.showView(binding.progressBar)
    }


    /**
     * Passes the progress bar to ViewUtils.hide. It is called when loading ends, through finish,
     * error or SSL error.
     */
    private fun getVisibleProgressView(): View {
        return ViewUtils.hide(binding.progressBar)
    }

    /**
     * With no history, the first press sets exitPending and shows the back_to_exit toast. A second
     * press within 2000 ms dismisses the dialog. After that time the flag is cleared and the cycle
     * starts over.
     */
    override fun onBackPressed(isPhysical: Boolean) {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else if (exitPending) {
            // Second back press — close the WebView
            safeDismiss()
        } else {
            exitPending = true
            Util.showToast(MyApplication.getInstance(), getString(R.string.back_to_exit), 0)
            // Uses the current thread's looper, so this must run on a thread that has one, such as
            // the main thread.
            Handler(Looper.myLooper()!!).postDelayed({ resetExitPending() }, 2000L)
        }
    }

    /**
     * Only a view whose id is back_btn dismisses the dialog. Other clicks are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> {
                safeDismiss()
            }
        }
    }

}
