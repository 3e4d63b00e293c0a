/*
 * Turns poll results and local error cases into the UI models the dialog shows, pairing each case
 * with a ResultStatus value from SgOneClickDialogFragment, an icon and button labels. It makes no
 * network calls. Strings for the error cases come from app resources through
 * MyApplication.getInstance(), so the application instance must exist before those methods run.
 */
package com.Bralenor.sgoneclick.domain.usecase

import com.Bralenor.MyApplication
import com.Bralenor.sgoneclick.data.models.BaseSgPollResponse
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestErrorUi
import com.Bralenor.sgoneclick.data.models.SgUiDataModels.SgPostRequestUi
import com.Bralenor.sgoneclick.presentation.fragment.SgOneClickDialogFragment
import com.bralenor.srilanka.R

class SgOneClickLocalUseCase() {

    fun getSgStatusUi(data: BaseSgPollResponse): SgPostRequestUi {
        return when (data.state) {
            "I" -> SgPostRequestUi(
                type = SgOneClickDialogFragment.Companion.ResultStatus.INITIATED.value,
                title = data.title,
                subtitle = data.subTitle,
                iconUrl = R.drawable.sg_case_i,
                primaryCTA = "Great, Thanks!",
                secondaryCta = null
            )
            "F" -> SgPostRequestUi(
                type = SgOneClickDialogFragment.Companion.ResultStatus.FAILURE.value,
                title = data.title,
                subtitle = data.subTitle,
                iconUrl = R.drawable.sg_case_f,
                primaryCTA = "Try Again",
                secondaryCta = "I'll Do It Later"
            )
            "C" -> SgPostRequestUi(
                type = SgOneClickDialogFragment.Companion.ResultStatus.SUCCESS.value,
                title = data.title,
                subtitle = data.subTitle,
                iconUrl = R.drawable.ic_blue_tick,
                primaryCTA = "Start Ordering!",
                secondaryCta = "Check Wallet Balance"
            )
            "R" -> SgPostRequestUi(
                type = SgOneClickDialogFragment.Companion.ResultStatus.REJECTED.value,
                title = data.title,
                subtitle = data.subTitle,
                iconUrl = R.drawable.sg_case_r,
                primaryCTA = "Okay",
                secondaryCta = "Chat With Us"
            )
            else -> SgPostRequestUi(
                type = SgOneClickDialogFragment.Companion.ResultStatus.OTHER.value,
                title = data.title,
                subtitle = data.subTitle,
                iconUrl = R.drawable.sg_case_f,
                primaryCTA = "Try Again",
                secondaryCta = "I'll Do It Later"
            )
        }
    }

    /**
     * Builds the offline model with noNetwork set; the title and subtitle are localized strings,
     * while the button label is fixed text.
     */
    fun getNoInternetErrorUi(): SgPostRequestErrorUi {
        val title =
            MyApplication.getInstance().getString(R.string.no_internet_connection_sg)
        val subTitle =
            MyApplication.getInstance()
                .getString(R.string.please_check_your_internet_connection_and_retry)
        return SgPostRequestErrorUi(
            noNetwork = true,
            iconUrl = R.drawable.ic_alert_icon,
            title = title,
            subtitle = subTitle,
            buttonText = "Okay"
        )
    }

    /**
     * With no amount the subtitle stays null. Otherwise the subtitle is formatted from the rupees
     * string and the amount truncated toward zero by toInt, so 149.9 is shown as 149.
     */
    fun getRefundFailureUi(amount: Float?): SgPostRequestUi {
        var returnMsg: String? = null
        amount?.let {
            returnMsg = MyApplication.getInstance().getString(
                R.string.you_may_try_again_and_claim_your_refund_worth,
                MyApplication.getInstance().getString(R.string.rupees),
                amount.toInt().toString()
            )
        }

        // Uses OTHER with the failure icon and buttons, so the dialog treats it like an unknown
        // poll state.
        return SgPostRequestUi(
            type = SgOneClickDialogFragment.Companion.ResultStatus.OTHER.value,
            title = MyApplication.getInstance()
                .getString(R.string.oops_we_re_unable_to_process_your_wallet_refund),
            subtitle = returnMsg,
            iconUrl = R.drawable.sg_case_f,
            primaryCTA = "Try Again",
            secondaryCta = "I'll Do It Later"
        )
    }


}
