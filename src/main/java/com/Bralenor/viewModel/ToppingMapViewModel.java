/*
 * Performs the same topping map lookup as the selection view model: a menu repository made with
 * the application context returns the map, and isForceUpdate is passed on unchanged.
 */
package com.Bralenor.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.Bralenor.models.BaseToppingMapResponse;
import com.Bralenor.repository.MenuRepository;

public class ToppingMapViewModel extends AndroidViewModel{

    MenuRepository repository;


    public ToppingMapViewModel(Application application) {
        super(application);
        repository  = new MenuRepository(getApplication());
    }

    public LiveData<BaseToppingMapResponse> getToppingMap(boolean isForceUpdate){
        return repository.fetchToppings(isForceUpdate);
    }
}
