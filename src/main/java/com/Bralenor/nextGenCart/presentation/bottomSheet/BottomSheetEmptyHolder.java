/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.Bralenor.nextGenCart.presentation.bottomSheet;

public final class BottomSheetEmptyHolder {

}
