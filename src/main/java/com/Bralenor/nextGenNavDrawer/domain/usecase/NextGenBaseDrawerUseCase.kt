/*
 * Passes both drawer requests straight through to the injected repository without adding logic, so
 * callers receive the repository's Resource results, with its header handling and network
 * wrapping, unchanged.
 */
package com.Bralenor.nextGenNavDrawer.domain.usecase

import com.Bralenor.models.BaseLanguageFileModel
import com.Bralenor.nextGenNavDrawer.data.NextGenLeftNavItems
import com.Bralenor.nextGenNavDrawer.domain.repo.NextGenBaseDrawerRepo
import com.Bralenor.rest.Resource

class NextGenBaseDrawerUseCase(private val repo: NextGenBaseDrawerRepo) {
    suspend fun fetchLeftNav(mRequestHeaders: Map<String, String>,url: String): Resource<NextGenLeftNavItems> {
        return repo.fetchLeftNav(mRequestHeaders,url)
    }

    suspend fun getSelectedLanguageLiterals(mRequestHeaders: Map<String, String>,url: String): Resource<BaseLanguageFileModel> {
        return repo.getSelectedLanguageLiterals(mRequestHeaders,url)
    }
}
