/*
 * Groups optional page data, module props and an alias; hideView defaults to false.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.bpg.BpgPageData

data class BpgData(
    var pageData: BpgPageData? = null,
    var moduleProps: ModuleProps? = null,
    var alias: String? = null,
    var hideView: Boolean = false
)
