/*
 * Groups a required list of payment offers with optional module props.
 */
package com.Bralenor.models.next_gen_home

import java.util.ArrayList

data class PaymentOffersData(var paymentOffers: ArrayList<DataItem>, var moduleProps: ModuleProps?)
