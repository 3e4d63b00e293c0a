/*
 * Lowercases a word with the root locale, then uppercases its first character: "hELLO" becomes
 * "Hello", and empty stays empty.
 */
package com.Bralenor.nextGenPostOrderTracking.util

import java.util.Locale

 internal object TitleCaseWord : (String) -> CharSequence {
    override fun invoke(word: String): CharSequence {
        var title = word.lowercase(Locale.ROOT)
        if (title.isNotEmpty()) {
            title = title[0].uppercaseChar() + title.substring(1)
        }
        return title
    }
}
