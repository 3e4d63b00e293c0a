package com.Bralenor.activity.fragment.next_gen_home

import com.Bralenor.models.bpg.BpgPageData
import com.Bralenor.repository.homenextgen.HomeNextGenRepository

/**
 * UseCase for the home BPG page data API
 */
class FetchBpgPageData(private val pageName: String,private val pageType:String) {

    /**
     * Each call fetches again; the page name and type are fixed at construction.
     */
    suspend operator fun invoke(): BpgPageData {
        return HomeNextGenRepository.getBpgMenuData(pageName, pageType)!!
    }
}
