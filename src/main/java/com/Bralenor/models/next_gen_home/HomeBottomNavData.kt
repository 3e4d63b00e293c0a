package com.Bralenor.models.next_gen_home

import com.Bralenor.customviews.bottom_nav.BottomNavItem

/**
 * This class represents the data for the home bottom navigation.
 *
 * @property bottomNavData An array of BottomNavItem objects that represent the bottom navigation items.
 * @property moduleProps The module properties for the bottom navigation.
 */
data class HomeBottomNavData(
    var bottomNavData: ArrayList<BottomNavItem>?,
    var moduleProps: ModuleProps? = null
)
