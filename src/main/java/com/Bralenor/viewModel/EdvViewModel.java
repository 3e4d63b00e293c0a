/*
 * Fetches the EDV category list through its own repository instance and returns the repository's
 * observable result as is.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.edv.BaseEdvCategoryResponse;
import com.Bralenor.repository.EdvRepository;

public class EdvViewModel extends ViewModel {

    EdvRepository repository = new EdvRepository();

    public LiveData<BaseEdvCategoryResponse> fetchEdvCategories() {
        return repository.fetchEdvCategories();
    }

}
