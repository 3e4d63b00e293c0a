/*
 * Module state holder; moduleProps and comboHomeItem have no defaults, so every construction must
 * supply them, though null is allowed.
 */
package com.Bralenor.models.next_gen_home

import java.util.ArrayList

data class DynamicComboProductsData(
    var dataHandler: String? = null,
    var alias: String? = null,
    var apiUrl: String? = null,
    var moduleProps: ModuleProps?,
    var comboHomeItem: ArrayList<Any>?,
    var hideView: Boolean = false
)
