/*
 * Holds an image resource id, two strings and two flags starting false.
 */
package com.Bralenor.models

class WalletListModel(val imageResource: Int, val text1: String, val text2: String) {

    public var isSelected = false
    public var isSelected2 = false
}
