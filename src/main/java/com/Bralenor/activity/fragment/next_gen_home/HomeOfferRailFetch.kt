/*
 * Suspends on HomeNextGenRepository.getNextGenCoupons and returns its result with no added
 * handling.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.repository.homenextgen.HomeNextGenRepository

internal suspend fun HomeOfferRailFetch() = HomeNextGenRepository.getNextGenCoupons()
