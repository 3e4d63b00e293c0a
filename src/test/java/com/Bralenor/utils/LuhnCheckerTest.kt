/*
 * A card number passes only if its digits and optional spaces pass the Luhn check; dashes and
 * too-short input fail.
 */
package com.Bralenor.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LuhnCheckerTest {

    @Test
    fun acceptsValidNumbersWithOrWithoutSpaces() {
        assertTrue(LuhnChecker.isLuhnValid("4111111111111111"))
        assertTrue(LuhnChecker.isLuhnValid("4111 1111 1111 1111"))
    }

    @Test
    fun rejectsWrongCheckDigitOtherCharactersAndTooShortInput() {
        assertFalse(LuhnChecker.isLuhnValid("4111111111111112"))
        assertFalse(LuhnChecker.isLuhnValid("4111-1111-1111-1111"))
        // "0" sums to 0, a multiple of ten, so it can only fail on its length.
        assertFalse(LuhnChecker.isLuhnValid("0"))
    }
}
