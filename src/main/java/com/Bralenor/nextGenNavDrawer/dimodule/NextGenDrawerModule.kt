/*
 * Supplies the drawer's dependencies by hand: provideService yields the API that provideRepo wraps
 * in NextGenBaseDrawerRepoImpl, so the service is obtained first, while provideLocalUseCase takes
 * no input. The repo and the use case are new on every call.
 */
package com.Bralenor.nextGenNavDrawer.dimodule

import com.Bralenor.nextGenNavDrawer.domain.repo.NextGenBaseDrawerRepo
import com.Bralenor.nextGenNavDrawer.domain.repo.NextGenBaseDrawerRepoImpl
import com.Bralenor.nextGenNavDrawer.domain.service.NextGenBaseDrawerApi
import com.Bralenor.nextGenNavDrawer.domain.usecase.NextGenBaseDrawerLocalUseCase
import com.Bralenor.rest.API

object NextGenDrawerModule {
    fun provideService(): NextGenBaseDrawerApi {
        return API.navDrawerService(false, false)
    }

    fun provideLocalUseCase() : NextGenBaseDrawerLocalUseCase{
        return NextGenBaseDrawerLocalUseCase()
    }

    fun provideRepo(api: NextGenBaseDrawerApi) : NextGenBaseDrawerRepo{
        return NextGenBaseDrawerRepoImpl(api)
    }
}
