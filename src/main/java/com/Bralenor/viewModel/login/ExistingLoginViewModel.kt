/*
 * Declares a view model that adds no members to NetworkingBaseViewModel.
 */
package com.Bralenor.viewModel.login

import com.Bralenor.viewModel.base.NetworkingBaseViewModel

class ExistingLoginViewModel : NetworkingBaseViewModel() {
}
