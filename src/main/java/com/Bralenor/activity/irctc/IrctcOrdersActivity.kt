/*
 * Declares IrctcOrdersActivity as an empty class with no members or supertype.
 */
package com.Bralenor.activity.irctc

class IrctcOrdersActivity
