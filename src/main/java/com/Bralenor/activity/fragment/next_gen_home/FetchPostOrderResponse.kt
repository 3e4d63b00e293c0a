/*
 * Builds the order-history URL from the post-order widget's apiUrl, or from ACTIVE_ORDERS_URL when
 * that is blank, appends it to BASE_URL and returns whatever
 * HomeNextGenRepository.fetchOrderHistory gives for it.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.Constants
import com.Bralenor.myorderhistory.data.MyOrderHistoryResponse
import com.Bralenor.repository.homenextgen.HomeNextGenRepository
import com.Bralenor.utils.extension.isNotBlankString

suspend fun fetchPostOrderResponse(viewModel: NextGenHomeViewModel): MyOrderHistoryResponse? {
    val endPoint = viewModel.postOrderWidgetData.apiUrl
    val baseUrl = Constants.BASE_URL +
            (if (isNotBlankString(endPoint)) endPoint else Constants.ACTIVE_ORDERS_URL)
    return HomeNextGenRepository.fetchOrderHistory(baseUrl)

}
