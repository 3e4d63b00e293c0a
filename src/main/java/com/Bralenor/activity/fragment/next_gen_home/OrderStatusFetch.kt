/*
 * Forwards the order id to HomeNextGenRepository.trackOrderStatus and returns its result
 * unchanged.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal suspend fun OrderStatusFetch(orderId: String) =
    HomeNextGenRepository.trackOrderStatus(orderId)
