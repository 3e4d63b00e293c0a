/*
 * Defines the fixed set of variant names for each experiment as enums nested in XLabsState, and
 * each constant carries the exact string it stands for. Every enum overrides toString to return
 * that string, so printing or interpolating a constant gives its text, not its Kotlin name. Every
 * enum has NA mapped to "NA", and most have CONTROL mapped to "control". To turn a string back
 * into a constant, compare it against value, because valueOf matches constant names and
 * valueOf("control") would throw.
 */
package com.Bralenor.ab

/**
 * Has no members of its own and serves only as a namespace for the nested enums. They are reached
 * as XLabsState.HomeVariant and so on, without creating an instance.
 */
class XLabsState {

    /**
     * CONTROL and VARIANT_RECENTLY_ORDERED use lower-case text, so an exact match on value depends
     * on case: "Variant" matches no constant here.
     */
    enum class RecentlyOrderedVariant(var value: String) {
        NA("NA"),
        CONTROL("control"),
        VARIANT_RECENTLY_ORDERED("variant");

        override fun toString(): String {
            return value
        }
    }

    enum class AbTestVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        VARIANT_A("Variant-A"),
        VARIANT_B("Variant-B");

        override fun toString(): String {
            return value
        }
    }

    /**
     * Constant names and their texts differ in case: VARIANT_NEW_CANCEL_7.toString() gives
     * "Variant_NewCancel_7". NA is declared last, so its ordinal is 4 here but 0 or 1 in other
     * enums, and ordinals cannot be compared across these types.
     */
    enum class CancelVariant(var value: String) {
        CONTROL("control"),
        VARIANT_DEFAULT_CANCEL_5("Variant_DefaultCancel_5"),
        VARIANT_NEW_CANCEL_5("Variant_NewCancel_5"),
        VARIANT_NEW_CANCEL_7("Variant_NewCancel_7"),
        NA("NA");

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * Has two control-like constants, CONTROL ("control") and CONTROL_1 ("control_1"), which are
     * unequal both as constants and as strings.
     */
    enum class EtaVariant(var value: String) {
        VARIANT_ETA_1_NON_CONCILIATORY("Variant_ETA1_Noconciliatory"),
        VARIANT_ETA1_CONCILIATORY("Variant_ETA1_Conciliatory"),
        VARIANT_ETA2_CONCILIATORY("Variant_ETA2_Conciliatory"),
        CONTROL("control"),
        CONTROL_1("control_1"),
        NA("NA");

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * CTA_FLIP's text is the plain "variant", the same string used by FormattedAddressVariant,
     * HomeVariant and others. The raw string alone therefore does not show which enum it belongs
     * to.
     */
    enum class CtaFlipVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        CTA_FLIP("variant");

        override fun toString(): String {
            return this.value
        }
    }

    enum class ExclusiveCouponVariant(var value: String) {
        CONTROL("control"),
        VARIANT_EXCLUSIVE_COUPON("Variant_Exclusive_Coupon"),
        NA("NA");

        override fun toString(): String {
            return this.value
        }
    }


    enum class FormattedAddressVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        VARIANT_FORMATTED_ADDRESS("variant");

        override fun toString(): String {
            return this.value
        }
    }


    /**
     * NGH_OODA maps to the hyphenated, capitalised "Variant-1", while OodaVariant below uses
     * "variant_1". The two enums share no text for their first arm.
     */
    enum class NghOodaVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NGH_OODA("Variant-1");

        override fun toString(): String {
            return this.value
        }
    }

    enum class LoyaltyCheckoutVariant(var value: String) {
        VARIANT_LOYALTY_CHECKOUT("variant"),
        CONTROL("control"),
        NA("NA");

        override fun toString(): String {
            return this.value
        }
    }

    enum class MenuBottomSheetVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NGH_MENU_BOTTOM_SHEET("variant");

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * The test arm's text "nxg_trackorder" does not follow from its constant name, so code that
     * builds or parses it has to go through value.
     */
    enum class PostOrderTrackVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NG_POST_ORDER("nxg_trackorder");

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * The four test arms come from two choices, delay or no delay and with or without the
     * extreme-delay tag. For example, NG_POST_ORDER_NO_DELAY_WITH_EXTREME_DELAY_TAG gives
     * "no_delay_with_extreme_delay".
     */
    enum class PostOrderDelayVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NG_POST_ORDER_DELAY_WITH_EXTREME_DELAY_TAG("delay_with_extreme_delay"),
        NG_POST_ORDER_DELAY_WITHOUT_EXTREME_DELAY_TAG("delay_without_extreme_delay"),
        NG_POST_ORDER_NO_DELAY_WITH_EXTREME_DELAY_TAG("no_delay_with_extreme_delay"),
        NG_POST_ORDER_NO_DELAY_WITHOUT_EXTREME_DELAY_TAG("no_delay_without_extreme_delay");


        override fun toString(): String {
            return this.value
        }
    }

    enum class NghBpgVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NGH_BPG("Variant");

        override fun toString(): String {
            return this.value
        }
    }

    enum class CustomisationRevampVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NGH_CUSTOMISATION_REVAMP("variant");

        override fun toString(): String {
            return this.value
        }
    }

    enum class HomeVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NGH_HOME_VARIANT("variant");

        override fun toString(): String {
            return this.value
        }
    }

    enum class CustomisationRegularVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        ADD_OPEN_CUSTOMISATION_REGULAR("Add_opens_customisation_regular"),
        DEFAULT_REGULAR_ONLY("Default_regular_only");

        override fun toString(): String {
            return this.value
        }
    }

    enum class CollectionsVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NGH_COLLECTIONS_VARIANT("variant");

        override fun toString(): String {
            return this.value
        }
    }

    enum class DynamicComboVariant(var value: String) {
            CONTROL("control"),
            NA("NA"),
            NGH_DYNAMIC_COMBO("variant");

        override fun toString(): String {
            return this.value
        }
        }

    enum class InfluencerVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NGH_INFLUENCER("NGH_variation");

        override fun toString(): String {
            return this.value
        }
    }

    enum class IngredientsVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        NGH_INGREDIENTS_PILL("Variant_pill"),
        NGH_INGREDIENTS_TEXT("Variant_text");

        override fun toString(): String {
            return this.value
        }
    }

    enum class RatingsVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        VARIANTS_NGH_RATINGS("Variant");

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * Has no CONTROL constant, so NA is the only constant that is neither HIDE_COD nor
     * DISABLE_COD.
     */
    enum class CodVariant(var value: String) {
        HIDE_COD("hide_cod"),
        DISABLE_COD("disable_cod"),
        NA("NA");

        override fun toString(): String {
            return this.value
        }
    }

    enum class TestVariant(var value: String) {
        CONTROL("control"),
        TEST("test"),
        NA("NA");

        override fun toString(): String {
            return this.value
        }
    }

    enum class OodaVariant(var value: String) {
        CONTROL("control"),
        NA("NA"),
        OODA_VARIANT_1("variant_1"),
        OODA_VARIANT_2("variant_2");

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * Also has no CONTROL; apart from NA, its only constants are the two variant arms.
     */
    enum class OriginalAbstractVariant(var value: String) {
        NA("NA"),
        VARIANT_ORIGINAL("variant_original"),
        VARIANT_ABSTRACT("variant_abstract");

        override fun toString(): String {
            return this.value
        }
    }

    /**
     * Uses "control_2" and "control_1" in place of "control". CONTROL2 is declared before
     * CONTROL1, so it has the lower ordinal and comes first in entries.
     */
    enum class TakeawayVariant(var value: String) {
        CONTROL2("control_2"),
        CONTROL1("control_1"),
        NA("NA"),
        TAKEAWAY_FROM("takeaway_from"),
        TAKEAWAY_LOCATION("takeaway_location");

        override fun toString(): String {
            return this.value
        }
    }
}
