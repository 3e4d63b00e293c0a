/*
 * Runs one Amazon Pay step inside a Custom Tab and returns the outcome to the activity that
 * started it, as a RESULT_OK intent tagged with a request_code extra. onCreate loads
 * AmazonPayParams and NexGenPaymentParam from the launching intent into the view model, then uses
 * actionType to choose between linking (authorization) and charging. An authorization result is
 * passed to the view model's linkAmazon, and the LiveData it emits is observed here and ends the
 * activity. A charge result opens OrderConfirmationActivity, and an error reply from that screen
 * is passed back. Each exit first marks "amazon_flow" as the previous screen in
 * NexGenPaymentEventManager.
 */
package com.Bralenor.paymentnexgen.activity.amazon

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.databinding.NexgenAmazonBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.paymentnexgen.config.AmazonCodeProof
import com.Bralenor.paymentnexgen.config.AmazonConfig
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.AmazonPayParams
import com.Bralenor.paymentnexgen.viewmodel.NexGenAmazonPayViewModel
import com.Bralenor.utils.ViewUtils
import com.Bralenor.utils.extension.isNotBlankString
import com.amazon.apay.hardened.external.AmazonPayManager
import com.amazon.apay.hardened.external.model.APayAuthResponse
import com.amazon.apay.hardened.external.model.APayError
import com.amazon.apay.hardened.external.model.APayRequestContext

class NexGenAmazonPayAuthActivity : BaseActivity()
{

    /**
     * Holds the incoming params and makes the link call; viewModels() keeps the same instance
     * across configuration changes.
     */
    private val amazonViewModel : NexGenAmazonPayViewModel by viewModels()
    private lateinit var binding: NexgenAmazonBinding

    /**
     * Set only in doAmazonAuth. Its codeVerifier is sent in onActivityResult and must come from
     * the same key whose codeChallenge went into the authorization intent.
     */
    private lateinit var codeProofKey : AmazonCodeProof

    companion object{
        val TAG : String = NexGenAmazonPayAuthActivity::class.java.simpleName
        /**
         * onActivityResult branches on these two codes and ignores any other.
         */
        const val AMAZON_AUTH_CODE = 1
        const val AMAZON_CHARGE_CODE = 2

    }

    private fun bindViews(){
        binding = NexgenAmazonBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
    }

    /**
     * Creates a new proof key before building any intent. If that throws, the activity finishes
     * with the default error.
     */
    private fun doAmazonAuth() {
        try {
            codeProofKey = AmazonConfig.getAmazonAuthProofKey()
        }catch (ex:Exception){
            sendError()
            return
        }
        val tabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(Color.BLACK)
            .build()

        val requestContext: APayRequestContext =
            APayRequestContext.create(
                this@NexGenAmazonPayAuthActivity, "YOUR_AMAZON_MERCHANT_ID",
                tabsIntent
            )

        val authIntent: Intent = AmazonPayManager.getAuthorizationIntent(
            requestContext,
            codeProofKey.codeChallenge
        )
        startActivityForResult(
            authIntent,
            AMAZON_AUTH_CODE
        )
    }

    /**
     * Uses the redirect URL from the launching params. No proof key is created here, so
     * codeProofKey stays uninitialized on this path.
     */
    private fun doAmazonCharge(){
        val tabsIntent = CustomTabsIntent.Builder()
            .setToolbarColor(Color.BLACK)
            .build()

        val requestContext: APayRequestContext =
            APayRequestContext.create(
                this@NexGenAmazonPayAuthActivity, "YOUR_AMAZON_MERCHANT_ID",
                tabsIntent
            )

        val chargeIntent: Intent = AmazonPayManager.getChargeIntent(
            requestContext,
            amazonViewModel.mAmazonParam.amazonRedirect?.amazonPayUrl
        )
        startActivityForResult(
            chargeIntent,
            AMAZON_CHARGE_CODE
        )
    }

    /**
     * Both extras must be present. The casts are to non-null types, so a missing extra makes the
     * cast throw.
     */
    private fun getIntentData(){
        val intent = this.intent
        if(null != intent){
            amazonViewModel.mAmazonParam = intent.getSerializableExtra("amazon_params") as AmazonPayParams
            amazonViewModel.paymentParam = intent.getSerializableExtra("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    /**
     * Launches through resultLauncher, so the confirmation screen's reply comes back here and this
     * activity does not finish yet.
     */
    private fun navigateToOrderConfirmation(){
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("amazon_flow")
        val intent = Intent(this, OrderConfirmationActivity::class.java)
        intent.putExtra("is_unified", true)
        intent.putExtra("unified_poll_action", amazonViewModel.mAmazonParam.poll)
        intent.putExtra("ordertransactionid" , amazonViewModel.mAmazonParam.orderTransactionId)
        resultLauncher.launch(intent)
    }

    /**
     * A null argument falls back to a generic title and message. In both cases the view model's
     * order transaction id is attached.
     */
    private fun sendError(errorResponseModel: ErrorResponseModel? = null){
        val errorResponse = errorResponseModel ?: ErrorResponseModel(
            "Something went wrong",
            "Sorry! This is not the experience we want to give you. We are working hard to fix it. Please retry in a few moments."
        )
        errorResponse.orderTransactionId = amazonViewModel.getOrderTransactionId()
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("amazon_flow")
        val intent = Intent()
        // 18 is the request_code this activity sets on error results. The result code is still
        // RESULT_OK, so the caller must read this extra to tell outcomes apart.
        intent.putExtra("request_code", 18)
        intent.putExtra("errorMessageModel", errorResponse)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun showLoader(isVisible: Boolean){
        ViewUtils.instance.setVisibleOrGone(binding.progressLayout.root, isVisible)
    }

    private fun subscribeObservers(){
        // On a successful link, returns request_code 17 with both the emitted params and the
        // original payment param.
        amazonViewModel.onAmazonLinkSuccess.observe(this) {
            NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("amazon_flow")
            val intent = Intent()
            intent.putExtra("request_code", 17)
            intent.putExtra("amazon_params", it)
            intent.putExtra("nex_gen_payment_param_data", amazonViewModel.paymentParam)
            setResult(RESULT_OK, intent)
            finish()
        }
        // A null errorResponseModel here still produces the default message through sendError.
        amazonViewModel.onErrorAction.observe(this) {
            this.sendError(it.errorResponseModel)
        }
        amazonViewModel.loaderCall.observe(this){ showLoader(it) }
    }

    /**
     * Every cancel path comes through here and differs only in cancelSource, which is logged
     * before request_code 19 is returned.
     */
    private fun userCancel(cancelSource: String){
        NexGenPaymentEventManager.getInstance().sendOnClickEvent(cancelSource, null, null, "AMZPAY_WALLET", null, null, null, null, null, null, null, null, "amazon_flow", null, null)
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("amazon_flow")
        val intent = Intent()
        intent.putExtra("request_code", 19)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Both branches check for cancel first. Any exception inside, including one thrown while
     * parsing the response, ends in sendError.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            AMAZON_AUTH_CODE -> {
                try {
                    if (resultCode == RESULT_CANCELED) {
                        userCancel("AMAZON_RESULT_CANCELLED")
                    } else {
                        val amazonError: APayError? =
                            APayError.fromIntent(intent)
                        if ((null == amazonError)) {
                            val authResponse: APayAuthResponse =
                                APayAuthResponse.fromIntent(data)
                            val status = authResponse.status
                            when (status) {
                                // Starts linking and keeps the activity open until
                                // onAmazonLinkSuccess or onErrorAction emits.
                                APayAuthResponse.Status.GRANTED -> {
                                    val clientId = authResponse.clientId
                                    val authCode = authResponse.authCode
                                    val codeVerifier = codeProofKey.codeVerifier
                                    val redirectUri = authResponse.redirectUri
                                    amazonViewModel.linkAmazon(clientId, authCode, codeVerifier, redirectUri)
                                }
                                APayAuthResponse.Status.DENIED -> userCancel("AMAZON_CUSTOMER_DENIED")
                                else -> sendError()
                            }
                        } else {
                            // Only an error code equal to OPERATION_CANCELLED counts as a user
                            // cancel. Every other code becomes the generic error.
                            if (isNotBlankString(amazonError.code)
                                && amazonError.code == "OPERATION_CANCELLED"
                            ) {
                                userCancel("AMAZON_OPERATION_CANCELLED")
                            } else {
                                sendError()
                            }
                        }
                    }
                } catch (ex: Exception) {
                    sendError()
                }
            }
            // Here an OPERATION_CANCELLED error still leads to order confirmation, just like no
            // error. Only other error codes end in sendError.
            AMAZON_CHARGE_CODE -> {
                try {
                    if (resultCode == RESULT_CANCELED) {
                        userCancel("AMAZON_RESULT_CANCELLED")
                    } else {
                        val APayError =
                            APayError.fromIntent(intent)
                        if ((null == APayError)) {
                            navigateToOrderConfirmation()
                        } else {
                            if (isNotBlankString(APayError.code) && APayError.code == "OPERATION_CANCELLED") {
                                navigateToOrderConfirmation()
                            } else {
                                sendError()
                            }
                        }

                    }
                } catch (ex: Exception) {
                    sendError()
                }
            }
        }
    }

    /**
     * Declared as a field initializer, so registration happens before the activity starts, as the
     * AndroidX result API requires. Only a reply with request_code 22 is acted on. Any other
     * reply, or a result code other than RESULT_OK, leaves this activity open.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if ((result.resultCode == RESULT_OK)) {
            val data = result.data
            if((null != data) && (data.getIntExtra("request_code", -1) == 22)){
               // The error model may be null, in which case sendError uses its default message.
               sendError((data.getSerializableExtra("errorMessageModel") as ErrorResponseModel?))
            }
        }
    }

    /**
     * Returns the same request_code 19 as userCancel, but logs a close event instead of a click
     * event.
     */
    override fun onBackPressed() {
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent("amazon_flow", false, false, true,false,false,null, null)
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("amazon_flow")
        val intent = Intent()
        intent.putExtra("request_code", 19)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * bindViews must run before showLoader, because showLoader reads binding. Observers are
     * attached before the flow starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        BaseActivity.setOrientation(this)
        super.onCreate(savedInstanceState)
        bindViews()
        subscribeObservers()
        getIntentData()
        showLoader(true)
        // If actionType matches neither value, no flow starts and the loader stays visible until
        // the user presses back.
        if(amazonViewModel.mAmazonParam.actionType == "amazonLinkUser"){
            doAmazonAuth()
        }
        else if(amazonViewModel.mAmazonParam.actionType == "amazonRedirect"){
            doAmazonCharge()
        }
        NexGenPaymentEventManager.getInstance().screenViewEvent("amazon_flow")

    }
}
