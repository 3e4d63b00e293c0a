package com.Bralenor.database.menuroom

/** The schema version of the menu Room database (DatabaseWrapperRoom_Impl creates version 1). */
object DatabaseVersionProvider {
    const val VERSION = 1
}
