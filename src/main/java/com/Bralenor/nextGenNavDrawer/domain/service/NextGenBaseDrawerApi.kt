/*
 * Retrofit interface for the drawer's two GET requests. @GET carries no path, so each call's
 * target comes from the @Url argument and its headers from the @HeaderMap map.
 */
package com.Bralenor.nextGenNavDrawer.domain.service

import com.Bralenor.models.BaseLanguageFileModel
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavItems
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface NextGenBaseDrawerApi {

    @GET
    suspend fun fetchLeftNav(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): NextGenLeftNavItems

    @GET
    suspend fun getSelectedLanguageLiterals(
        @HeaderMap headers: Map<String, String>, @Url url: String
    ): BaseLanguageFileModel
}
