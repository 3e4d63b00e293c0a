/*
 * Wrapper class whose only member is the nested three-value Program enum.
 */
package com.Bralenor.enums

class LoyaltyProgramType {
    enum class Program {
        POTP1, POTP2, PAYMENT
    }
}
