/*
 * Gson TypeToken that captures ArrayList<RuleModel> for list deserialization.
 */
package com.Bralenor.utils

import com.Bralenor.models.RuleModel
import com.google.gson.reflect.TypeToken

class RuleListTypeToken: TypeToken<ArrayList<RuleModel>>()
