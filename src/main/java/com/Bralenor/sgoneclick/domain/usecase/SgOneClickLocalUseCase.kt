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
                resultCase = SgOneClickDialogFragment.ResultStatus.INITIATED.value,
                title = data.title,
                subTitle = data.subTitle,
                imageUrl = R.drawable.sg_case_i,
                positiveBtnName = "Great, Thanks!",
                permissionBodyLabel = null
            )
            "F" -> SgPostRequestUi(
                resultCase = SgOneClickDialogFragment.ResultStatus.FAILURE.value,
                title = data.title,
                subTitle = data.subTitle,
                imageUrl = R.drawable.sg_case_f,
                positiveBtnName = "Try Again",
                permissionBodyLabel = "I'll Do It Later"
            )
            "C" -> SgPostRequestUi(
                resultCase = SgOneClickDialogFragment.ResultStatus.SUCCESS.value,
                title = data.title,
                subTitle = data.subTitle,
                imageUrl = R.drawable.ic_blue_tick,
                positiveBtnName = "Start Ordering!",
                permissionBodyLabel = "Check Wallet Balance"
            )
            "R" -> SgPostRequestUi(
                resultCase = SgOneClickDialogFragment.ResultStatus.REJECTED.value,
                title = data.title,
                subTitle = data.subTitle,
                imageUrl = R.drawable.sg_case_r,
                positiveBtnName = "Okay",
                permissionBodyLabel = "Chat With Us"
            )
            else -> SgPostRequestUi(
                resultCase = SgOneClickDialogFragment.ResultStatus.OTHER.value,
                title = data.title,
                subTitle = data.subTitle,
                imageUrl = R.drawable.sg_case_f,
                positiveBtnName = "Try Again",
                permissionBodyLabel = "I'll Do It Later"
            )
        }
    }

    fun getNoInternetErrorUi(): SgPostRequestErrorUi {
        val title =
            MyApplication.getInstance().getString(R.string.no_internet_connection_sg)
        val subTitle =
            MyApplication.getInstance()
                .getString(R.string.please_check_your_internet_connection_and_retry)
        return SgPostRequestErrorUi(
            showPrimaryBtn = true,
            imageVector = R.drawable.ic_alert_icon,
            title = title,
            subTitle = subTitle,
            primaryBtnName = "Okay"
        )
    }

    fun getRefundFailureUi(amount: Float?): SgPostRequestUi {
        var returnMsg: String? = null
        amount?.let {
            returnMsg = MyApplication.getInstance().getString(
                R.string.you_may_try_again_and_claim_your_refund_worth,
                MyApplication.getInstance().getString(R.string.rupees),
                amount.toInt().toString()
            )
        }

        return SgPostRequestUi(
            resultCase = SgOneClickDialogFragment.ResultStatus.OTHER.value,
            title = MyApplication.getInstance()
                .getString(R.string.oops_we_re_unable_to_process_your_wallet_refund),
            subTitle = returnMsg,
            imageUrl = R.drawable.sg_case_f,
            positiveBtnName = "Try Again",
            permissionBodyLabel = "I'll Do It Later"
        )
    }


}
