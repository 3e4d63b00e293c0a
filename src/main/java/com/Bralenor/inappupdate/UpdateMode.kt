/*
 * Lists the two update modes; InAppUpdateManager starts in FLEXIBLE.
 */
package com.Bralenor.inappupdate

enum class UpdateMode {
    FLEXIBLE, IMMEDIATE
}
