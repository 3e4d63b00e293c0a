/*
 * Gson type token that captures a nullable ArrayList of nullable BottomNavItem.
 */
package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.customviews.bottom_nav.BottomNavItem
import com.google.gson.reflect.TypeToken

class BottomNavItemListTypeToken: TypeToken<ArrayList<BottomNavItem?>?>(){}
