/*
 * Gives screens the list of languages and the language file for a country code from one repository
 * made in the constructor. Both calls return the repository's observable data, and is_update is
 * passed through unchanged.
 */
package com.Bralenor.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.Bralenor.models.BaseLanguageFileModel;
import com.Bralenor.models.BaseLanguageModel;
import com.Bralenor.repository.LanguageRepository;

public class LanguageViewModel extends AndroidViewModel {

    private LanguageRepository repository;

    public LanguageViewModel(Application application) {
        super(application);
        repository = new LanguageRepository();
    }

    public LiveData<BaseLanguageModel> getLanguages() {
        return repository.fetchLanguages();
    }

    public LiveData<BaseLanguageFileModel> getLanguageFile(String countryCode,boolean is_update) {
       return repository.fetchLanguageFile(countryCode,is_update);
    }

}
