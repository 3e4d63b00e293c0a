/*
 * Holds a loading flag, set to false at construction, that subclasses and their screens share to
 * track request progress.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseAPIViewModel extends ViewModel {
    public MutableLiveData<Boolean> loadingState=new MutableLiveData<>();

    public BaseAPIViewModel() {
        loadingState.setValue( false);
    }
}
