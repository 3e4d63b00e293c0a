/*
 * Pairs a mutable list of OffersResponseData with optional ModuleProps; both properties are
 * reassignable.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.OffersResponseData

data class MilestoneOffersData(var milestoneOffers : ArrayList<OffersResponseData>,var moduleProps: ModuleProps?)
