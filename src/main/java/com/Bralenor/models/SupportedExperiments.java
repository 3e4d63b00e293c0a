/*
 * Flat set of experiment settings, one String field per experiment. No field has an initializer,
 * so each stays null until assigned. Field names keep their mixed casing, such as Language,
 * Coupon_visible and DenyOptionType. Unlike most models beside it, this class does not implement
 * Serializable.
 */
package com.Bralenor.models;

public class SupportedExperiments {
    public String Language;

    public String ngh_home;
    public String ngh_flat_price_cohort;
    public String ng_post_order;
    public String ng_post_order_delay_tag;
    public String excl_cpn_ng_cart;
    public String hide_cod;

    public String Coupon_visible;

    public String dynamic_menu_sorting;

    public String reorder_category_cross_sell;
    public String ngh_tc_login;
    public String n_ooda;
    public String ngh_medium;
    public String ngh_ratings;
    public String ngh_ingredients;
    public String ngh_customisation_revamp;
    public String ngh_bpg;
    public String ngh_influencer;
    public String ngh_collections;
    public String ngh_dc;
    public String ngh_menu_sheet;
    public String vwo_next_gen_cart_variant;
    public String ngcart_h_vt_coup_rev;
    public String DenyOptionType;
    public String ngc_loyalty_nudge_at_checkout;
    public String ngc_crust_upgrade;
    public String vwo_cross_sell_hide_next_gen_cart;
    public String vwo_pixel_reduction_next_gen_cart;
    public String wether_event_exp;
    public String ab_expr_45min_cart;
    public String ab_expr_ngh_pm_core_upgrade_relaunch;
    public String ab_new_cashLoader;

    public String ab_expr_ngh_product_tags_revamp;
    public String ooda_case_exp;
    public String disable_otp_exp;

    public String drive_takeAway_cta_flip;
}
