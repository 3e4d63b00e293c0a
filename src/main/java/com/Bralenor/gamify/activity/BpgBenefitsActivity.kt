/*
 * Shows a page in a WebView, taking its URL from the "extra_data" intent extra after
 * Util.translateToLocalized, with JavaScript and an "Android" bridge enabled. onCreate shows a
 * loading dialog and hides the WebView. onResume runs setupWebView until a page has finished
 * loading, as tracked by isLoaded. onPageStarted dismisses the dialog and reveals the view. Links
 * to other hosts open in an external activity, and back steps through web history before closing
 * the screen.
 */
package com.Bralenor.gamify.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.databinding.GamifyWebviewLayoutBinding
import com.Bralenor.gamify.jsinterface.GamifyJSInterface
import com.Bralenor.utils.AppLogger
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class BpgBenefitsActivity : BaseActivity() {
    private lateinit var binding: GamifyWebviewLayoutBinding
    /**
     * Set true in onPageFinished and false in onReceivedError; while false, every onResume repeats
     * the whole setup and reloads the URL.
     */
    private var isLoaded = false
    private fun bindViews() {
        binding = GamifyWebviewLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Setting status, Navigation bar color and
     * Set Status bar icon visibility, whether it is visible/ invisible
     */
    private fun setStatusBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars =
            true
        window.navigationBarColor = ContextCompat.getColor(this, R.color.dom_black)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Clearing history, form data and cache, then using LOAD_NO_CACHE, makes each setup fetch
        // the page fresh; long clicks are consumed so no context menu appears.
        binding.webViewSpin.settings.javaScriptEnabled = true
        binding.webViewSpin.settings.domStorageEnabled = true
        binding.webViewSpin.setOnLongClickListener { true }
        binding.webViewSpin.isLongClickable = false
        binding.webViewSpin.isHapticFeedbackEnabled = false
        binding.webViewSpin.isVerticalScrollBarEnabled = false
        binding.webViewSpin.isHorizontalScrollBarEnabled = false
        binding.webViewSpin.overScrollMode = View.OVER_SCROLL_NEVER
        binding.webViewSpin.clearHistory()
        binding.webViewSpin.clearFormData()
        binding.webViewSpin.clearCache(true)
        // A failure to set the cache mode is only logged, and setup carries on.
        try {
            binding.webViewSpin.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } catch (ex: Exception) {
            AppLogger.logError(e = ex)
        }
        // Registered before loadUrl, so the page loaded next can reach the bridge under the name
        // "Android".
        binding.webViewSpin.addJavascriptInterface(
            GamifyJSInterface(
                this,
                supportFragmentManager, binding.webViewSpin
            ), "Android"
        )

        // A link to another host opens outside this screen, away from the "Android" bridge.
        val allowedHost = Util.translateToLocalized(this, intent.getStringExtra("extra_data"))?.let { Uri.parse(it).host }
        binding.webViewSpin.loadUrl(
            Util.translateToLocalized(
                this,
                intent.getStringExtra("extra_data")
            )
        )
        binding.webViewSpin.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                isLoaded = true
                super.onPageFinished(view, url)
            }

            // The first page start, not its finish, ends the loading dialog and makes the hidden
            // WebView visible.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                DialogUtil.dismissLoading()
                ViewUtils.showView(binding.webViewSpin)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Resetting the flag makes the next onResume rebuild and reload; this callback can
                // also fire for failed subresources of a page that otherwise loaded.
                isLoaded = false
                DialogUtil.dismissLoading()
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The base implementation cancels the load; the dialog only informs the user, and
                // isFinishing guards against showing it on a closing window.
                super.onReceivedSslError(view, handler, error)
                DialogUtil.dismissLoading()
                if (!isFinishing) {
                    AlertDialog.Builder(this@BpgBenefitsActivity)
                        .setTitle(resources.getString(R.string.ssl_header))
                        .setMessage(resources.getString(R.string.ssl_error))
                        .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> handler?.cancel() }
                        .create().show()
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val s = request?.url.toString()
                // Hosts are compared ignoring case, so a link differing only in letter case stays
                // here. When the extra is missing, allowedHost is null and every link that has a
                // host is sent outside; returning true keeps the WebView from loading it.
                if (!request?.url?.host.equals(allowedHost, ignoreCase = true)) {
                    try {
                        // With no app able to handle the URL the exception is logged, and the link
                        // is still not loaded here.
                        startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                    } catch (ex: Exception) {
                        AppLogger.logError(e = ex)
                    }
                    return true
                }
                view?.loadUrl(s)
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onBackPressed() {
        // Back goes to the previous web page while there is one, and only closes the activity when
        // the history is empty.
        if (binding.webViewSpin.canGoBack()) {
            binding.webViewSpin.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records this screen's name in shared application state before any view is built.
        MyApplication.getInstance().selectedOutletName = "GamifyScreen"
        bindViews()
        setStatusBar()
        DialogUtil.showLoading(this, false)
        // Stays invisible until onPageStarted shows it, so only the loading dialog is seen
        // meanwhile.
        ViewUtils.makeInvisible(binding.webViewSpin)
    }

    override fun onResume() {
        if (!isLoaded) {
            // Runs before super.onResume, and only while no page has finished loading.
            setupWebView()
        }
        super.onResume()
    }

    companion object {
        val TAG: String = BpgBenefitsActivity::class.java.simpleName
    }
}
