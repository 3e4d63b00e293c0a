/*
 * Declares the drawer's two suspending network reads, left-menu items and selected-language
 * literals, each taking headers and a URL and returning a Resource.
 */
package com.Bralenor.nextGenNavDrawer.domain.repo

import com.Bralenor.models.BaseLanguageFileModel
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavItems
import com.Bralenor.rest.Resource

interface NextGenBaseDrawerRepo {
    suspend fun fetchLeftNav(mRequestHeaders: Map<String, String>,url: String): Resource<NextGenLeftNavItems>
    suspend fun getSelectedLanguageLiterals(mRequestHeaders: Map<String, String>,url: String): Resource<BaseLanguageFileModel>
}
