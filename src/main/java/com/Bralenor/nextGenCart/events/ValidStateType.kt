/*
 * Validity states that validStateName turns into "valid", "invalid" or null.
 */
package com.Bralenor.nextGenCart.events

sealed class ValidStateType{

    object ValidState:ValidStateType()

    object InvalidState:ValidStateType()

    object NullValidState:ValidStateType()
}
