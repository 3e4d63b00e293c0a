/*
 * Loads the home screen widgets for a store id through a repository created with the view model,
 * returning its observable result unchanged.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.BaseWidgetResponse;
import com.Bralenor.repository.HomeRepository;

public class HomeWidgetViewModel extends ViewModel {

    HomeRepository repository = new HomeRepository();

    public LiveData<BaseWidgetResponse> fetchWidget(String storeId){

        return repository.fetchHomeWidgets(storeId);
    }
}
