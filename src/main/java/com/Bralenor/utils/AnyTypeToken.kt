/*
 * Subclass of Gson's TypeToken that captures the type Any? for deserialization.
 */
package com.Bralenor.utils

import com.google.gson.reflect.TypeToken

class AnyTypeToken: TypeToken<Any? >()
