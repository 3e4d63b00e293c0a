/*
 * Runs one PayHere payment. It reads PayHere and payment parameters from the launching intent,
 * builds a preapproval request for CARD or a standard request for OTHERS, and opens the PayHere
 * SDK screen under request code 1101. onActivityResult sorts the SDK reply into three outcomes: a
 * successful payment goes on to the order-confirmation poll screen, a cancel returns request_code
 * 27, and anything else returns request_code 26 with an error model. Every exit sets RESULT_OK, so
 * the caller tells outcomes apart only by request_code.
 */
package com.Bralenor.paymentnexgen.activity.payhere

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import com.Bralenor.activity.BaseActivity
import com.Bralenor.activity.payment.OrderConfirmationActivity
import com.Bralenor.databinding.PayHereLayoutBinding
import com.Bralenor.models.ErrorResponseModel
import com.Bralenor.models.payment.UnifiedInitiateModel
import com.Bralenor.paymentnexgen.data.NexGenPaymentParam
import com.Bralenor.paymentnexgen.event.NexGenPaymentEventManager
import com.Bralenor.paymentnexgen.paymentmanager.PayHereParams
import com.Bralenor.paymentnexgen.util.NexGenPaymentUtil
import com.Bralenor.paymentnexgen.viewmodel.NexGenPaytmViewModel
import com.Bralenor.utils.DominosLog
import java.io.Serializable
import lk.payhere.androidsdk.PHConfigs
import lk.payhere.androidsdk.PHMainActivity
import lk.payhere.androidsdk.PHResponse
import lk.payhere.androidsdk.model.Address
import lk.payhere.androidsdk.model.InitBaseRequest
import lk.payhere.androidsdk.model.InitPreapprovalRequest
import lk.payhere.androidsdk.model.InitRequest
import lk.payhere.androidsdk.model.Item

class NexGenPayHerePaymentActivity : BaseActivity() {

    private lateinit var binding: PayHereLayoutBinding
    lateinit var mPayHereParam: PayHereParams;
    lateinit var paymentParam: NexGenPaymentParam;
    /**
     * Registered as a field initializer, so it is in place before the activity starts, as the
     * Activity Result API requires. Of the poll screen's results, only request_code 22 with
     * RESULT_OK is acted on; any other result leaves this screen open.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
            val data: Intent = result.data!!
            // A missing extra gives -1, which never matches 22.
            val requestCode = data.getIntExtra("request_code", -1)
            // the poll screen reported an error
            if (requestCode == 22) {
                // Passes on the poll screen's own error model, which may be null; sendError then
                // uses the default PayHere error model.
                sendError(data.getSerializableExtra("errorMessageModel") as ErrorResponseModel?)
            }
        }
    }

    companion object{
        val TAG: String = NexGenPayHerePaymentActivity::class.java.simpleName
    }

    private fun bindViews() {
        binding = PayHereLayoutBinding.inflate(LayoutInflater.from(this))
        setContentView(binding?.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is set before super.onCreate runs.
        setOrientation(this)
        super.onCreate(savedInstanceState)
        bindViews()
        // Must run before initSDK, which reads both lateinit fields. A missing extra makes the
        // non-null cast throw here.
        getIntentData()
        initSDK()
    }

    private fun getIntentData() {
        val intent = intent
        if (intent != null) {
            mPayHereParam = intent.getSerializableExtra("payhere_params") as PayHereParams
            paymentParam = intent.getSerializableExtra("nex_gen_payment_param_data") as NexGenPaymentParam
        }
    }

    private fun initSDK() {
        // Both matches ignore case, so "card" also takes this branch. For any other paymentId
        // neither branch runs and no SDK screen is opened.
        if (mPayHereParam.paymentId.equals("CARD",true)) {
            openPreApprovalRequestPayHereSdk()
        }else if (mPayHereParam.paymentId.equals("OTHERS",true)) {
            openOthersOptionPayHereSdk()
        }
    }

    private fun openOthersOptionPayHereSdk() {
        try {
            val req: InitBaseRequest = InitRequest()
            req.setMerchantId(mPayHereParam?.pgSDKHashContent?.merchant_id)
            req.setCurrency(mPayHereParam?.pgSDKHashContent?.currency)
            // A null pgSDKHashContent throws here. The catch at the end turns any exception from
            // this builder into sendError.
            req.setAmount(mPayHereParam.pgSDKHashContent!!.amount.toDouble())
            req.setOrderId(mPayHereParam?.pgSDKHashContent?.order_id)
            req.setCustom1(mPayHereParam?.pgSDKHashContent?.custom_1)
            req.getCustomer().getAddress().setAddress(mPayHereParam?.pgSDKHashContent?.address)
            req.getCustomer().getAddress().setCity(mPayHereParam?.pgSDKHashContent?.city)
            req.getCustomer().getAddress().setCountry(mPayHereParam?.pgSDKHashContent?.country)
            req.setItemsDescription(mPayHereParam?.pgSDKHashContent?.items)
            req.getCustomer().setFirstName(mPayHereParam?.pgSDKHashContent?.first_name)
            req.getCustomer().setLastName(mPayHereParam?.pgSDKHashContent?.last_name)
            req.getCustomer().setEmail(mPayHereParam?.pgSDKHashContent?.email)
            req.getCustomer().setPhone(mPayHereParam?.pgSDKHashContent?.phone)
            req.setNotifyUrl(mPayHereParam?.pgSDKHashContent?.notify_url)
            req.getCustomer().getDeliveryAddress()
                .setAddress(mPayHereParam?.pgSDKHashContent?.address)
            req.getCustomer().getDeliveryAddress()
                .setCity(mPayHereParam?.pgSDKHashContent?.city)
            req.getCustomer().getDeliveryAddress()
                .setCountry(mPayHereParam?.pgSDKHashContent?.country)
            // Adds a single item with quantity 1 priced at the full amount, so the item total
            // equals the order amount. For example, an amount of 1500 gives one item of 1 ×
            // 1500.0.
            req.getItems().add(
                Item(
                    null,
                    mPayHereParam?.pgSDKHashContent?.items,
                    1,
                    mPayHereParam?.pgSDKHashContent!!.amount.toDouble()
                )
            )
            val intent = Intent(this, PHMainActivity::class.java)
            intent.putExtra("INTENT_EXTRA_DATA", req)
            // The base URL is set only on this path. The preapproval path does not set it.
            PHConfigs.setBaseUrl("https://www.payhere.lk/pay/")
            // The SDK reply comes back through onActivityResult under this same code.
            startActivityForResult(intent, 1101)
        } catch (ex: Exception) {
            sendError()
            // Runs even after sendError, because finish() does not stop the current method.
            DominosLog.logError(NexGenPaytmViewModel.TAG, ex.message)
        }
    }

    private fun openPreApprovalRequestPayHereSdk() {
        try {
            val req: InitBaseRequest = InitPreapprovalRequest()
            req.setAmount(mPayHereParam.pgSDKHashContent!!.amount.toDouble())
            req.setCurrency(mPayHereParam?.pgSDKHashContent?.currency)
            req.setCustom1(mPayHereParam?.pgSDKHashContent?.custom_1)
            req.setCustom2(mPayHereParam?.pgSDKHashContent?.custom_2)
            req.setNotifyUrl(mPayHereParam?.pgSDKHashContent?.notify_url)
            val customer = req.getCustomer()
            // The delivery address is a new Address object. The customer's own address, set below,
            // is filled in place on the object the customer already holds.
            val address = Address()
            address.setAddress(mPayHereParam?.pgSDKHashContent?.address)
            address.setCity(mPayHereParam?.pgSDKHashContent?.city)
            address.setCountry(mPayHereParam?.pgSDKHashContent?.country)
            customer.setDeliveryAddress(address)
            customer.setEmail(mPayHereParam?.pgSDKHashContent?.email)
            customer.setFirstName(mPayHereParam?.pgSDKHashContent?.first_name)
            // The last name is always a single space and is not taken from the parameters.
            customer.setLastName(" ")
            customer.setPhone(mPayHereParam?.pgSDKHashContent?.phone)
            customer.getAddress().setAddress(mPayHereParam?.pgSDKHashContent?.address)
            customer.getAddress().setCity(mPayHereParam?.pgSDKHashContent?.city);
            customer.getAddress().setCountry(mPayHereParam?.pgSDKHashContent?.country);
            req.setCustomer(customer)
            // Replaces the item list with one item of quantity 1 at the full amount, the same
            // shape as on the OTHERS path.
            req.setItems(listOf(Item(null, mPayHereParam?.pgSDKHashContent?.items, 1, mPayHereParam?.pgSDKHashContent!!.amount.toDouble())))
            req.setInternal(false)
            req.setHoldOnCardEnabled(false)
            req.setItemsDescription(mPayHereParam?.pgSDKHashContent?.items)
            req.setMerchantId(mPayHereParam?.pgSDKHashContent?.merchant_id)
            req.setOrderId(mPayHereParam?.pgSDKHashContent?.order_id)
            val intent = Intent(this, PHMainActivity::class.java)
            intent.putExtra("INTENT_EXTRA_DATA", req)
            startActivityForResult(intent, 1101)

        } catch (ex: Exception) {
            sendError()
            DominosLog.logError(NexGenPaytmViewModel.TAG, ex.message)
        }
    }

    private fun openUnifiedPollFlow(
        mOrderTransactionId: String?,
        poll: UnifiedInitiateModel.Action
    ) {
        // Opens the poll screen, which confirms the order through the unified poll action and the
        // order transaction id.
        val intent = Intent(this, OrderConfirmationActivity::class.java)
        intent.putExtra("is_unified", true)
        // The cast picks the Serializable overload of putExtra. It throws if the Action instance
        // is not Serializable.
        intent.putExtra("unified_poll_action", poll as Serializable)
        intent.putExtra("ordertransactionid", mOrderTransactionId)
        // Launched through resultLauncher, so the reply goes to the lambda above and not to
        // onActivityResult. This screen stays open underneath while the poll runs.
        resultLauncher.launch(intent)
    }

    private fun sendError(errorResponseModel: ErrorResponseModel? = null) {
        // Falls back to the default PayHere error model when no model is given.
        val data: ErrorResponseModel = errorResponseModel ?:
                NexGenPaymentUtil.getSLPayhereErrorModel()

        val intent = Intent()
        // error result for the calling screen
        intent.putExtra("request_code", 26)
        intent.putExtra("errorMessageModel", data)
        // RESULT_OK is set even for errors. The caller reads request_code to learn the outcome.
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun userCancel() {
        val intent = Intent()
        // user cancelled the payment
        intent.putExtra(
            "request_code",
            27
        )
        // This returns the same request_code 27 as the back-press path.
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Only results for request 1101 that carry INTENT_EXTRA_RESULT are read; any other 1101 result
     * ends the screen through sendError, and other request codes are ignored. Exceptions from the poll
     * hand-off below are caught here too.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try{
            if (requestCode == 1101 && data != null && data.hasExtra("INTENT_EXTRA_RESULT")) {
                val res = data.getSerializableExtra("INTENT_EXTRA_RESULT") as PHResponse<*>?
                when (resultCode) {
                    RESULT_OK -> {
                        if (res != null) {
                            if(res.isSuccess()){
                                // A null poll or orderTransactionId fails the non-null assertion,
                                // and the catch below turns that into sendError.
                                openUnifiedPollFlow(mPayHereParam!!.orderTransactionId, mPayHereParam?.poll!!)
                            }else{
                                sendError()
                            }
                        } else {
                            sendError()
                        }
                    }
                    RESULT_CANCELED -> {
                        if (res != null) {
                            // A cancel is reported as a cancel only when the SDK sent a response
                            // object. A cancel without one is treated as an error.
                            userCancel()
                        } else {
                            sendError()
                        }
                    }
                }
            }else if (requestCode == 1101) {
                // A 1101 result with no data or without INTENT_EXTRA_RESULT ends the screen as an
                // error.
                sendError()
            }
        }
        catch (ex: java.lang.Exception){
            // This covers failures from the cast and from the poll hand-off.
            sendError()
        }
    }

    override fun onBackPressed() {
        // Records a close event for "payhere_flow" and stores it as the previous screen. It then
        // returns request_code 27, the same code a user cancel in the SDK produces.
        // super.onBackPressed is never called, so finish() is the only way this screen closes
        // here.
        NexGenPaymentEventManager.getInstance().genericCloseClickEvent("payhere_flow",false,false,true,false,false,null,null)
        NexGenPaymentEventManager.getInstance().setPreviousScreenInstance("payhere_flow")
        val intent = Intent()
        intent.putExtra(
            "request_code",
            27
        )
        setResult(RESULT_OK, intent)
        finish()
    }
}
