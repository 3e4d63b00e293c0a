/*
 * Groups the A/B experiment variant enums and a small upsell data holder. Most enums carry a
 * string value that toString returns, so printing or concatenating a constant yields that value
 * rather than the constant name. DenyOptionsVariant, Flow and VwoVariant have no value, so they
 * print their names. Each enum includes an NA constant.
 */
package com.Bralenor.ab

class VwoState {



    /**
     * The value strings use underscores, so CONTROL_1 prints as Control_1. Because value is a var,
     * assigning to it changes what toString returns for that constant everywhere.
     */
    enum class CrossSellHideNgCartVariant(var value:String) {
        VARIANT_NO_CROSS_SELL("No_Cross_Sell"),
        CONTROL("Control"),
        CONTROL_1("Control_1"),
        NA("NA");
        override fun toString(): String {
            return value
        }
    }

    /**
     * NA is declared first here, so NA.ordinal is 0, while in CrossSellHideNgCartVariant NA is
     * last with ordinal 3.
     */
    enum class CouponCarouselParam(var value:String) {
        NA("NA"),
        CONTROL("Control"),
        CONTROL_1("Control_1"),
        VARIANT_BEST_OFFER("Variant_NGC_Best_Offer");

        override fun toString(): String {
            return value
        }
    }

    /**
     * These values use hyphens, as in "Control-1", while CrossSellHideNgCartVariant uses "Control_1".
     * Compare against the exact value.
     */
    enum class MenuCategoriesSortingVariant (var value:String){
        NA("NA"),
        CONTROL("Control"),
        CONTROL_1("Control-1"),
        VARIANT_MENU_SORTING1("Variation-1"),
        VARIANT_MENU_SORTING2("Variation-2"),
        VARIANT_MENU_SORTING3("Variation-3"),
        VARIANT_MENU_SORTING4("Variation-4"),
        VARIANT_MENU_SORTING5("Variation-5"),
        VARIANT_MENU_SORTING6("Variation-6"),
        VARIANT_MENU_SORTING7("Variation-7"),
        VARIANT_MENU_SORTING8("Variation-8");
        override fun toString(): String {
            return value
        }
    }

    /**
     * This enum has no value field, so toString gives the constant name, such as TYPE_LOCATION.
     */
    enum class DenyOptionsVariant {
        NA,
        CONTROL,
        TYPE_LOCATION
    }

    /**
     * Follows the same underscore pattern as CrossSellHideNgCartVariant, and its variant prints as
     * Variant_Exclusive_Coupon.
     */
    enum class ExclusiveCouponVariant (var value:String){
        VARIANT_EXCLUSIVE_COUPON("Variant_Exclusive_Coupon"),
        CONTROL("Control"),
        CONTROL_1("Control_1"),
        NA("NA");
        override fun toString(): String {
            return value
        }
    }

    /**
     * Has only three states, and the variant value is camel case with no separators.
     */
    enum class Edv49Variant(var value:String) {
        NA("NA"),
        CONTROL("Control"),
        EXISTING_CORE_PLUS_SEPARATE_49_EDV("ExistingCorePlusSeparate49EDV");

        override fun toString(): String {
            return value
        }
    }

    /**
     * The location-flow experiment: which home and location screens a chosen location leads to.
     * No name is given anywhere for its VWO variations, so they are the constant names.
     */
    enum class Flow {
        NA, CONTROL, NEW_LOCATION_FLOW, NEW_LOCATION_FLOW_NEW_ON_BOARDING, NEW_HOME_NEW_LOCATION_FLOW
    }

    /**
     * NA is last, as in CrossSellHideNgCartVariant, and the values use underscores.
     */
    enum class PixelReductionVariant(var value: String) {
        VARIANT_NO_PIXEL_REDUCTION("Variant_No_Pixel_Reduction"),
        CONTROL("Control"),
        CONTROL_1("Control_1"),
        NA("NA");

        override fun toString(): String {
            return value
        }
    }

    /**
     * Uses two hyphenated control groups, and VARIANT_TAG prints as the plain string Variant.
     */
    enum class ProductTagsVariant(var value:String) {
        NA("NA"),
        CONTROL_1("Control-1"),
        CONTROL_2("Control-2"),
        VARIANT_TAG("Variant");
        override fun toString(): String {
            return value
        }
    }

    /**
     * The constant names CONTROL1 and CONTROL2 have no underscore, yet their values are the
     * hyphenated Control-1 and Control-2.
     */
    enum class PmCoreUpgradeVariant(var value:String) {
        NA("NA"),
        CONTROL1("Control-1"),
        CONTROL2("Control-2"),
        NGH_UPGRADE_WITH_DISCOUNT_V1("Upgrade_1_with_discount"),
        NGH_UPGRADE_WITHOUT_DISCOUNT_V1("Upgrade_1_without_discount"),
        NGH_UPGRADE_WITH_DISCOUNT_V2("Upgrade_2_with_discount"),
        NGH_UPGRADE_WITHOUT_DISCOUNT_V2("Upgrade_2_without_discount");
        override fun toString(): String {
            return value
        }
    }

    /**
     * Has twelve control groups and six variants plus NA, each printing its hyphenated form; for
     * example, CONTROL_10 prints as Control-10.
     */
    enum class OtpResendOnBackVariant(var value:String) {
        NA("NA"),
        CONTROL_1("Control-1"),
        CONTROL_2("Control-2"),
        CONTROL_3("Control-3"),
        CONTROL_4("Control-4"),
        CONTROL_5("Control-5"),
        CONTROL_6("Control-6"),
        CONTROL_7("Control-7"),
        CONTROL_8("Control-8"),
        CONTROL_9("Control-9"),
        CONTROL_10("Control-10"),
        CONTROL_11("Control-11"),
        CONTROL_12("Control-12"),
        VARIANT_1("Variant-1"),
        VARIANT_2("Variant-2"),
        VARIANT_3("Variant-3"),
        VARIANT_4("Variant-4"),
        VARIANT_5("Variant-5"),
        VARIANT_6("Variant-6");

        override fun toString(): String {
            return value
        }
    }

    /**
     * Like DenyOptionsVariant, it prints constant names, and SHOW_DEFAULT_LANGUAGE_POP_UP is its
     * only value besides NA and CONTROL.
     */
    enum class VwoVariant {
        NA,
        CONTROL,
        SHOW_DEFAULT_LANGUAGE_POP_UP
    }


    /**
     * Holds the upsell header, product code and image URL, all defaulting to empty strings, plus
     * isEC defaulting to false. All fields are vars, so an instance can be filled in after
     * construction.
     */
    data class UpsellData(
        var header: String="",
        var productCode: String="",
        var productImageUrl: String = "",
        var isEC: Boolean = false
    )
}
