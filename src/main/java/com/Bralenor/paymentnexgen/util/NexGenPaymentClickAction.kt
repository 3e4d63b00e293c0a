/*
 * Models each user action on the payment options as its own immutable-by-default data class, so a
 * single handler can receive one `NexGenPaymentClickAction` and branch on its concrete type. Most
 * variants carry the `PaymentProviderWidgetData` the action came from, the chosen
 * `PaymentProviderModel` and the item's `childPosition`. Variants tied to a bin offer carry
 * `BinOfferWidgetData` instead. Because the class is sealed, a `when` used as an expression over
 * it must cover every variant or add an `else`.
 */
package com.Bralenor.paymentnexgen.util

import com.Bralenor.models.payment_nex_gen.PaymentProviderModel
import com.Bralenor.paymentnexgen.data.BinOfferWidgetData
import com.Bralenor.paymentnexgen.data.PaymentProviderWidgetData

sealed class NexGenPaymentClickAction {

    data class ApplyPromoCodeClick(
        val promoCode: String,
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class EVoucherProviderClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    /**
     * Unlike its siblings, `childPosition` comes before `paymentProvider` here. A positional call
     * in the sibling order passes a `PaymentProviderModel` where an `Int` is expected, so it fails
     * to compile rather than mixing the values up.
     */
    data class WalletViewAllClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val childPosition: Int,
        val paymentProvider: PaymentProviderModel
    ) : NexGenPaymentClickAction()

    data class CashProviderClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class LinkAmazonProviderClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class LinkPaytmProviderClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class DeleteSavedCardClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class SavedCardClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class PaymentProviderClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    /**
     * `optionLabel` is a nullable `var` in the primary constructor, so it takes part in `equals`,
     * `hashCode` and `copy`. Changing it after the action is stored as a set element or map key
     * changes its hash.
     */
    data class AddCardClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        var optionLabel : String?,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    /**
     * Same fields as `AddCardClick`, but it takes `BinOfferWidgetData` in place of
     * `PaymentProviderWidgetData`. Handlers therefore cannot read provider widget data from it.
     */
    data class AddCardInCaseOffBinClick(
        val paymentBinWidgetData : BinOfferWidgetData,
        val paymentProvider: PaymentProviderModel,
        var optionLabel : String?,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class PlaceOrderClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class NetBankingClick(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    /**
     * Bin-offer counterpart of `SavedCardClick`, with the widget data typed as
     * `BinOfferWidgetData`.
     */
    data class BinSavedCardClick(
        val binWidgetData : BinOfferWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    /**
     * Carries no widget data of either kind, only the provider and the item position.
     */
    data class SavedCardCvvInput(
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    /**
     * Bin-offer counterpart of `PlaceOrderClick`, with the widget data typed as
     * `BinOfferWidgetData`.
     */
    data class BinCardPlaceOrderClick(
        val binWidgetData : BinOfferWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    data class PayByAnyUpiClickAction(
        val paymentProviderWidgetData: PaymentProviderWidgetData,
        val paymentProvider: PaymentProviderModel,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

    /**
     * Here `paymentProvider` is nullable, so handlers must cope with null. This variant also adds
     * `parentPosition` alongside `childPosition`, giving both list levels.
     */
    data class BinOfferPayUsingOtherPaymentMode(
        val paymentBinWidgetData : BinOfferWidgetData,
        val paymentProvider: PaymentProviderModel?,
        var optionLabel : String?,
        val parentPosition: Int,
        val childPosition: Int
    ) : NexGenPaymentClickAction()

}
