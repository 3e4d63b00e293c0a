/*
 * Gson TypeToken that captures ArrayList<Experiments> for list deserialization.
 */
package com.Bralenor.utils

import com.Bralenor.models.next_gen_home.Experiments
import com.google.gson.reflect.TypeToken

class ExperimentsListTypeToken: TypeToken<ArrayList<Experiments>>()
