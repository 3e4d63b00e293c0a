package com.Bralenor.utils

object LuhnChecker {

    private fun weightedDigit(index: Int, e: Int): Int {
        return reduceDigit(doubleEverySecond(index, e))
    }

    private fun doubleEverySecond(index: Int, e: Int): Int {
        // Indices count from the rightmost digit, so odd indices are every second digit from the
        // right, the ones Luhn doubles.
        return if (index % 2 == 1) e * 2 else e
    }

    private fun isCardFormat(input: String): Boolean {
        val normalized = input.filter { it.isDigit() }
        // Input with fewer than two digits is rejected.
        return if (normalized.length > 1) {
            // only digits and spaces are allowed
            var z = true
            for (i in input.indices) {
                val c = input[i]
                if (!c.isDigit() && c != ' ') {
                    z = false
                }
            }
            z
        } else false
    }

    /**
     * A doubled digit is at most 18, and subtracting 9 equals adding its two digits, e.g. 7 * 2 =
     * 14 gives 5.
     */
    private fun reduceDigit(i: Int): Int {
        return if (i > 9) {
            i - 9
        } else i
    }

    @JvmStatic
    fun isLuhnValid(s: String): Boolean {
        if (!isCardFormat(s)) return false
        //this will remove space or any character other then digit
        val digits = s.filter { it.isDigit() }.map { it.toString().toInt() }.reversed()
        //this will start checking from right of given string

        val checkSum = digits
            .mapIndexed { index, e ->
                weightedDigit(index, e)
            }
            .sum()

        return checkSum % 10 == 0                //if sum%10 = 0 then it will return true or vice versa
    }
}
