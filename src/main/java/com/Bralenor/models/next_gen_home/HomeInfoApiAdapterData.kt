package com.Bralenor.models.next_gen_home

import com.Bralenor.models.MenuItemModel

/**
 * Holds the home modules and two price comparators for HomeViewModule entries.
 */
class HomeInfoApiAdapterData {

    /**
     * Starts as an empty list, never null.
     */
    var moduleItems: ArrayList<HomeViewModule> = ArrayList<HomeViewModule>()

    /**
     * Orders MenuItemModel modules by itemDefaultPrice, highest first: o2 is compared to o1, so a
     * 300 item sorts before a 150 item. Being inner, it needs a HomeInfoApiAdapterData instance.
     */
    inner class SortByHighToLowPrice : Comparator<HomeViewModule?> {

        override fun compare(o1: HomeViewModule?, o2: HomeViewModule?): Int {
            return if (o1?.module is MenuItemModel && o2?.module is MenuItemModel) {
                val productModuleData1 = o1.module as MenuItemModel
                val productModuleData2 = o2.module as MenuItemModel
                productModuleData2.itemDefaultPrice.compareTo(productModuleData1.itemDefaultPrice)
            } else
                (if (o1?.module is MenuItemModel) 1 else 0) - (if (o2?.module is MenuItemModel) 1 else 0)
        }
    }

    /**
     * Same as above but ascending, o1 against o2, so a 150 item sorts before a 300 item.
     */
    inner class SortByLowToHighPrice : Comparator<HomeViewModule?> {

        override fun compare(o1: HomeViewModule?, o2: HomeViewModule?): Int {
            return if (o1?.module is MenuItemModel && o2?.module is MenuItemModel) {
                val productModuleData1 = o1.module as MenuItemModel
                val productModuleData2 = o2.module as MenuItemModel
                productModuleData1.itemDefaultPrice.compareTo(productModuleData2.itemDefaultPrice)
            } else
                (if (o1?.module is MenuItemModel) 1 else 0) - (if (o2?.module is MenuItemModel) 1 else 0)
        }
    }


    /**
     * View type ids for home modules. Each value is distinct, but they are not listed in numeric
     * order, so check every one before adding another.
     */
    companion object {
        const val VIEW_TYPE_ORDER_TYPE = 102 // Order Type bar
        const val VIEW_TYPE_SEARCH = 104 // Search module
        const val VIEW_TYPE_CATEGORIES = 103 // Categories module
        const val VIEW_TYPE_ADDRESS_BAR = 101 // Address bar
        const val VIEW_TYPE_MODULE_BANNER = 108 // Banner module
        const val VIEW_TYPE_VERTICAL_PRODUCT = 105 // Vertical product module
        const val VIEW_TYPE_HORIZONTAL_PRODUCT = 110 // Horizontal product module
        const val VIEW_TYPE_MODULE_FILTER = 111 // Module filter
        const val VIEW_TYPE_LOGIN = 112 // Login Info
        const val VIEW_TYPE_CURRENT_LOCATION = 113 // Current location bar
        const val VIEW_TYPE_STORE_MESSAGE = 114 // store message
        const val VIEW_TYPE_CATEGORY_TITLE = 115 // category Name
        const val VIEW_TYPE_DOT_20_MIN = 131 // 20 mins


        const val VIEW_TYPE_DEAL_OFFER = 130 // Deal Offer
        const val VIEW_TYPE_HOME_BPG = 137 // BPG Module
        const val VIEW_TYPE_BPG_MENU_HEADER = 136 // BPG Menu Header

        //Offers and Payment Related Module
        const val VIEW_TYPE_OFFER_MILESTONE = 107 //offer milestone module
        const val VIEW_TYPE_CHEESY_REWARD_BANNER = 106 //Cheesy Reward Banner
        const val VIEW_TYPE_OFFER_PAYMENTS = 119 // offer payment module

        // Feedback and rating related Module
        const val VIEW_TYPE_FEEDBACK_CSAT = 122 //Feedback Module
        const val VIEW_TYPE_FEEDBACK_NPS = 123 //Feedback Module
        const val VIEW_TYPE_TOP_10_PRODUCT = 125 //Top 10 products

        const val VIEW_TYPE_LOYALTY_2X = 127 //Loyalty module (Earn 2X)

        const val VIEW_TYPE_MODULE_REORDER_ITEMWISE = 121 //Reorder itemwise product

        const val VIEW_TYPE_SG_ONE_CLICK = 129

        // Festive offer related module
        const val VIEW_TYPE_MODULE_FESTIVE_OFFERS = 128 //Festive Offers

        const val VIEW_TYPE_VALUE_COMBO_MENU = 133 //Value combo Menu
        const val VIEW_TYPE_COLLECTIONS = 134 //Collections Module
        const val VIEW_TYPE_DYNAMIC_COMBO = 132 //Dynamic Combo Offer
        const val VIEW_TYPE_NG_POST_ORDER = 135 //NG Post Order
        const val VIEW_TYPE_MODULE_TRACK_ORDER = 109 //Track Order Module
    }
}
