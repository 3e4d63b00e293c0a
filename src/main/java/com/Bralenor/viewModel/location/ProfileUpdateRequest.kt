/*
 * Posts the given JSON body through MyProfileRepository.hitLogoutApi and returns the repository's
 * BaseResponseModel.
 */
package com.Bralenor.viewModel.location

import com.Bralenor.models.BaseResponseModel
import com.Bralenor.repository.MyProfileRepository
import com.google.gson.JsonObject

suspend fun FindStoreMapViewModel.profileUpdateRequest(jsonObject: JsonObject): BaseResponseModel {
    return  MyProfileRepository.hitLogoutApi(jsonObject)
}
