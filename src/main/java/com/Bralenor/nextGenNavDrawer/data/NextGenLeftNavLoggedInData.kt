/*
 * Holds a user's number and name, whose default is a greeting.
 */
package com.Bralenor.nextGenNavDrawer.data

data class NextGenLeftNavLoggedInData(
    val userName : String = "Welcome",
    val userNumber : String
)
