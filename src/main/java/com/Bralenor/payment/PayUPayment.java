/*
 * Starts a PayU checkout in three steps. It maps the app's payment id to a PayU mode, builds post
 * data from the given PaymentParams, and opens PaymentWebViewActivity with that config, asking for
 * a result on request code 117. A null activity returns at once. A nonzero post-data code or any
 * exception sends a failed payment event and shows an incorrect-card-details dialog.
 */
package com.Bralenor.payment;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.Bralenor.MyApplication;
import com.Bralenor.activity.BaseActivity;
import com.Bralenor.activity.payment.PaymentWebViewActivity;
import com.Bralenor.utils.DominosLog;
import com.Bralenor.utils.StringUtils;
import com.Bralenor.utils.Util;
import com.bralenor.srilanka.R;
import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.paymentparamhelper.PostData;
import com.payu.india.PostParams.PaymentPostParams;

public class PayUPayment {

	public static void startPayuPayment(AppCompatActivity activity, boolean isLive, PaymentParams mPaymentParams, String payment_request_url, String orderTransactionId, String paymentId) {
		if (activity == null) {
			return;
		}
		try {
			// Runs before the id mapping, so a null mPaymentParams throws here and jumps to the
			// catch with paymentId still raw.
			DominosLog.log("payu_error_pg_", mPaymentParams.getPg());
			// map the app's payment option id to PayU's payment mode
			if (!StringUtils.isEmpty(paymentId)) {
				// Known ids are translated, for example cc_dc becomes CC and upi_wallet becomes
				// upi. An unknown or empty id falls back to the pg value already set on the
				// params.
				if (paymentId.equals("cc_dc")) {
					paymentId = "CC";
				} else if (paymentId.equals("nb")) {
					paymentId = "NB";
				} else if (paymentId.equals("cash_card")) {
					paymentId = "cashcard";
				} else if (paymentId.equals("payu_money")) {
					paymentId = "PAYU_MONEY";
				} else if (paymentId.equals("upi_wallet")) {
					paymentId = "upi";
				} else if (paymentId.equals("emi")) {
					paymentId = "EMI";
				} else {
					paymentId = mPaymentParams.getPg();
				}
			} else {
				paymentId = mPaymentParams.getPg();
			}
			// getCode() of 0 is treated as success below; any other code goes to the failure
			// branch.
			PaymentPostParams mPayUChecksum = new PaymentPostParams(mPaymentParams, paymentId);
			PostData postData = mPayUChecksum.getPaymentPostParams();
			// fire the payu payment screen
			if (postData.getCode() == 0) {
				PayuConfig payuConfig = new PayuConfig();
				if (isLive) {
					payuConfig.setEnvironment(0);
				} else {
					payuConfig.setEnvironment(2);
				}
				payuConfig.setData(postData.getResult());
				// Stored on the shared application instance before launch, so this global value is
				// visible to any screen that reads it later.
				MyApplication.getInstance().paymentSourceScreen = "Cart Screen";
				Intent intent = new Intent(activity, PaymentWebViewActivity.class);
				intent.putExtra("payuConfig", payuConfig);
				intent.putExtra("payment_id", paymentId);
				intent.putExtra("is_from_payu", true);
				intent.putExtra("paymentCompleteUrl", payment_request_url);
				intent.putExtra("ordertransactionid", orderTransactionId);
				// The caller's onActivityResult must handle request code 117 to receive the
				// payment outcome.
				activity.startActivityForResult(intent, 117);
			} else {
				// paymentId is already the mapped PayU mode here, so the event reports, for
				// example, CC rather than cc_dc.
				BaseActivity.sendPaymentEvent(paymentId, false, "Cart Screen");
				Util.showMessageDialog(activity, activity.getString(R.string.text_card_details_incorrect), null);
			}
		} catch (Exception e) {
			// Depending on where the exception was thrown, paymentId may still be the raw app id
			// rather than the mapped mode.
			BaseActivity.sendPaymentEvent(paymentId, false, "Cart Screen");
			DominosLog.log("payu_error", e.toString());
			Util.showMessageDialog(activity, activity.getString(R.string.text_card_details_incorrect), null);
		}
	}

}
