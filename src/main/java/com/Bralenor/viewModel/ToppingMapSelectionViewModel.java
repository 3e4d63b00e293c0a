/*
 * Loads the topping map from a menu repository built with the application context and returns it
 * as observable data; isForceUpdate is passed to the repository unchanged.
 */
package com.Bralenor.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.Bralenor.models.BaseToppingMapResponse;
import com.Bralenor.repository.MenuRepository;

public class ToppingMapSelectionViewModel extends AndroidViewModel{

    MenuRepository repository;


    public ToppingMapSelectionViewModel(Application application) {
        super(application);
        repository  = new MenuRepository(getApplication());
    }

    public LiveData<BaseToppingMapResponse> getToppingMap(boolean isForceUpdate){
        return repository.fetchToppings(isForceUpdate);
    }
}
