/*
 * An empty view model; all behaviour comes from NetworkingBaseViewModel.
 */
package com.Bralenor.viewModel.homenextgen

import com.Bralenor.viewModel.base.NetworkingBaseViewModel

class HomeNextGenViewModel : NetworkingBaseViewModel(){

}
