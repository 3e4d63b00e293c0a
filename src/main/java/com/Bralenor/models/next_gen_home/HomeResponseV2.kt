/*
 * Holds the home response parsed by Gson using the SerializedName keys, adding meta and a
 * login-required flag to BaseResponseModel.
 */
package com.Bralenor.models.next_gen_home

import com.Bralenor.models.BaseResponseModel
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a missing key leaves null.
 */
data class HomeResponseV2(
    @SerializedName("meta"                  ) val meta                  : Meta?                = null,
    @SerializedName("isLoginRequired"       ) val isLoginRequired         : Boolean?               = null,
) : BaseResponseModel()
