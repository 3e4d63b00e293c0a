/*
 * Exposes wallet data from one repository created in the constructor: the V3 wallet data, the
 * plain balance model and passbook pages. Every method returns the repository's observable result
 * without keeping state.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.WalletDataModel;
import com.Bralenor.models.WalletDataModelV3;
import com.Bralenor.models.WalletPassbookModel;
import com.Bralenor.repository.MyWalletRepository;

public class MyWalletViewModel extends ViewModel {
    MyWalletRepository repository;
    public MyWalletViewModel() {
        repository = new MyWalletRepository();
    }
    public LiveData<WalletDataModelV3> fetchWalletData() {
        return repository.fetchWalletData();
    }
    public LiveData<WalletPassbookModel> fetchPassbook(String countryCode, int count) {
        return repository.fetchPassbook(countryCode, count);
    }

    /** The wallet balance shown on the wallet screen. */
    public LiveData<WalletDataModel> getWalletData() {
        return repository.fetchWalletBalance();
    }

    /** One page of the wallet ledger at url. */
    public LiveData<WalletPassbookModel> fetchLedger(String url, int page) {
        // Same repository call as fetchPassbook, with url in the country-code position and page as
        // the count.
        return repository.fetchPassbook(url, page);
    }
}
