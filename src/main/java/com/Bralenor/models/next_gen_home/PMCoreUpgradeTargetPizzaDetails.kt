/*
 * Serializable upgrade target that by default is hidden, with no menu item, crust or size, and
 * index -1.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.MenuItemModel

import java.io.Serializable

class PMCoreUpgradeTargetPizzaDetails(var show: Boolean = false, var targetMenuItem: MenuItemModel? = null,
                                      var crustId: String? = null, var sizeId: String? = null, var index: Int = -1) : Serializable
