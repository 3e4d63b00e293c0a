/*
 * Destinations for navigation actions. Names mix cases and styles, so valueOf must match exactly;
 * for example "menu" and "MENU_LIST" are different constants. Reordering the constants changes
 * their ordinal values.
 */
package com.Bralenor.models;

public enum LeftNavEnum {
    chatBot, home, call, menu, deals, edv, edvitems, user_profile, my_order,
    fav, share, rating, feedback, wallet, user_ledger,
    web_view, book_train_pizza, trackList, cart, video,
    home_widget, easyreorder, MENU_LIST, PRODUCT_LIST, offers, customise, edvList, contact_us,
    addtocart, takeaway, dinein, languages, track_order, webview_order, order, tracking, reward, pizza_pal, search,
    gamifyWebview,
    menuAndFinish, In_House_Feedback,
    nextGenCustomization,
    app_redirection,
    ng_post_order,
    dynamicCombos,
    collections_list,
    bpgBenefits,
    ad_view,
    web_external,
    login
}
