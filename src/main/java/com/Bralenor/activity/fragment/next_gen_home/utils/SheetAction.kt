/*
 * Four stateless sheet actions; because the class is sealed, a when over them can be exhaustive.
 */
package com.Bralenor.activity.fragment.next_gen_home.utils

sealed class SheetAction {
    object OpenSheet : SheetAction()
    object CloseSheet : SheetAction()
    object ShowError : SheetAction()
    object RetrySheet : SheetAction()
}
