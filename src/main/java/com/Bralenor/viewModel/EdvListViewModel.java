/*
 * Offers two lookups from one repository created with the view model: the EDV list for a category
 * id and a store's mix-and-match menu. Each is returned as the repository's observable data,
 * unchanged.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.edv.BaseEdvListResponse;
import com.Bralenor.models.edv.EdvMixMatchList;
import com.Bralenor.repository.EdvRepository;

public class EdvListViewModel extends ViewModel {

    EdvRepository repository = new EdvRepository();

    public LiveData<BaseEdvListResponse> fetchEdvList(String edvCategoryId) {

        return repository.fetchEdvList(edvCategoryId);
    }

    /** The store's mix-and-match menu (regular, medium, large and EDV49 lists). */
    public LiveData<EdvMixMatchList> getMixMatchMenu(String storeId) {
        return repository.fetchEdvMixMatchMenu(storeId);
    }
}
