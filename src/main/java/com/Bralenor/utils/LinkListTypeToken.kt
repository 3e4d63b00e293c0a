/*
 * Gson TypeToken that captures ArrayList<Link> for list deserialization.
 */
package com.Bralenor.utils

import com.Bralenor.models.Link
import com.google.gson.reflect.TypeToken

class LinkListTypeToken:TypeToken<ArrayList<Link>>()
