/*
 * Declares a fixed set of plain constants with no data or behaviour. The names mix lowercase,
 * snake_case, camelCase and uppercase, and valueOf matches them case-sensitively, so string
 * lookups must use the exact spelling.
 */
package com.Bralenor.activity.fragment.next_gen_home.utils

enum class HomeDestination {
    home,
    menu,
    offers,
    edv,
    home_widget,
    nothing,
    call,
    deals,
    edvitems,
    user_profile,
    my_order,
    fav,
    share,
    rating,
    feedback,
    wallet,
    web_view,
    book_train_pizza,
    trackList,
    cart,
    video,
    easyreorder,
    MENU_LIST,
    PRODUCT_LIST,
    webview_order,
    customise,
    edvList,
    contact_us,
    addtocart,
    takeaway,
    dinein,
    languages,
    track_order,
    reward,
    pizza_pal,
    gamifyWebview,
    app_redirection,
    dynamicCombos,
    collections_list,
    bpgBenefits
}
