/*
 * Bundles a bin offer widget's alias, title, payment parameters, optional saved cards and parent
 * position.
 */
package com.Bralenor.paymentnexgen.data

import com.Bralenor.models.payment.Cards
import java.util.ArrayList

data class BinOfferWidgetData(var alias : String,
                              var title: String,
                              val paymentParam : NexGenPaymentParam,
                              val savedCards: ArrayList<Cards>?, var parentPosition: Int)
