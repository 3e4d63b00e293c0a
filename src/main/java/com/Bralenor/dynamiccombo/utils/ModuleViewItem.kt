/*
 * Wraps any module object with an integer view type, plus a private position and props.
 */
package com.Bralenor.dynamiccombo.utils

import com.Bralenor.models.next_gen_home.ModuleProps

class ModuleViewItem(
    var module: Any?,
    var viewType: Int,
    private var modulePos: Int?,
    private var moduleProps: ModuleProps?
)
