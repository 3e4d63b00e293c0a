/*
 * Hosts a full-screen WebView game page whose address comes from the launching intent, and gives
 * that page a JavaScript bridge named "Android". onCreate inflates the layout, shows a loading
 * dialog and hides the WebView. onResume then configures and loads the page, again on each resume
 * until a load finishes. The WebViewClient swaps the dialog for the WebView once a page starts and
 * tracks success in isLoaded. It also hands main-frame navigation to other hosts to an outside
 * viewer, and back presses walk page history before a two-second double-press exit.
 */
package com.Bralenor.gamify.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.Bralenor.MyApplication
import com.Bralenor.activity.BaseActivity
import com.Bralenor.databinding.GamifyWebviewLayoutBinding
import com.Bralenor.gamify.jsinterface.GamifyJSInterface
import com.Bralenor.utils.DialogUtil
import com.Bralenor.utils.DominosLog
import com.Bralenor.utils.Util
import com.Bralenor.utils.ViewUtils
import com.bralenor.srilanka.R

class GamifyActivity : BaseActivity() {

    /**
     * Only onPageFinished sets this and onReceivedError clears it; while it is false, every
     * onResume reruns setupWebView, adding the bridge again and reloading the start page.
     */
    private var isLoaded = false

    private lateinit var binding: GamifyWebviewLayoutBinding

    /**
     * Stays true for two seconds after the first back press on the root page, so a second press
     * inside that window leaves the screen.
     */
    private var doubleBackToExitPressedOnce = false

    companion object {
        val TAG: String = GamifyActivity::class.java.simpleName
    }

    private fun bindViews() {
        binding = GamifyWebviewLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webViewSpin.settings.javaScriptEnabled = true
        binding.webViewSpin.settings.domStorageEnabled = true

        // Returning true consumes the long click, so no text selection or context menu opens over
        // the game.
        binding.webViewSpin.setOnLongClickListener { true }
        binding.webViewSpin.isLongClickable = false
        binding.webViewSpin.isHapticFeedbackEnabled = false

        binding.webViewSpin.isVerticalScrollBarEnabled = false
        binding.webViewSpin.isHorizontalScrollBarEnabled = false
        binding.webViewSpin.overScrollMode = View.OVER_SCROLL_NEVER

        try {
            binding.webViewSpin.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        } catch (e: Exception) {
            DominosLog.logError(TAG, e.message)
        }

        // Page scripts call the GamifyJSInterface methods through window.Android, and the bridge
        // holds this same WebView so its actions can work on it.
        binding.webViewSpin.addJavascriptInterface(
            GamifyJSInterface(this, supportFragmentManager, binding.webViewSpin),
            "Android"
        )

        val url = intent.getStringExtra("extra_data")
        val startUrl = Util.translateToLocalized(this, url)
        // A page on another host opens outside this screen, away from the "Android" bridge.
        val allowedHost = startUrl?.let { Uri.parse(it).host }
        binding.webViewSpin.loadUrl(startUrl)

        binding.webViewSpin.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                isLoaded = true
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The dialog closes and the WebView becomes visible as soon as loading begins, not
                // when it finishes.
                DialogUtil.dismissLoading()
                ViewUtils.showView(binding.webViewSpin)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // A failed load leaves the flag false so the next onResume retries the whole
                // setup, unless a later onPageFinished sets it again.
                isLoaded = false
                DialogUtil.dismissLoading()
                super.onReceivedError(view, request, error)
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
                DialogUtil.dismissLoading()

                // The alert is skipped while the activity is finishing, and its only button
                // cancels the handler, so nothing here proceeds past a certificate error.
                if (!isFinishing) {
                    AlertDialog.Builder(this@GamifyActivity)
                        .setTitle(resources.getString(R.string.ssl_header))
                        .setMessage(resources.getString(R.string.ssl_error))
                        .setNegativeButton(resources.getString(R.string.cancel)) { dialog, which -> handler?.cancel() }
                        .create().show()
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val requestUrl = request?.url ?: return false
                if (request.isForMainFrame && !requestUrl.host.equals(allowedHost, ignoreCase = true)) {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, requestUrl))
                    } catch (e: Exception) {
                        DominosLog.logError(TAG, e.message)
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun onBackPressed() {
        // Page history is used up first, so exiting needs a back press on the first page.
        if (binding.webViewSpin.canGoBack()) {
            binding.webViewSpin.goBack()
            return
        }else{

        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true

        Util.showToast(this, getString(R.string.back_to_exit), Toast.LENGTH_SHORT)

        //Reset the flag after two seconds so that a later back press asks again instead of exiting
        val looper = Looper.myLooper()
        Handler(looper!!).postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MyApplication.getInstance().selectedOutletName = "GamifyScreen"

        bindViews()

        DialogUtil.showLoading(this, false)

        // The WebView stays invisible behind the loading dialog until onPageStarted shows it.
        ViewUtils.makeInvisible(binding.webViewSpin)
    }

    override fun onResume() {
        // Setup runs here rather than in onCreate, so a screen whose load failed retries when the
        // user returns to it.
        if (!isLoaded) {
            setupWebView()
        }
        super.onResume()
    }
}
