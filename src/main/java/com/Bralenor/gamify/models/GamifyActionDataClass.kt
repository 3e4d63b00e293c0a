/*
 * Wraps a nullable list of Link values in one data class instance.
 */
package com.Bralenor.gamify.models

import com.Bralenor.models.Link
import java.util.ArrayList

data class GamifyActionDataClass(val links: ArrayList<Link>?)
