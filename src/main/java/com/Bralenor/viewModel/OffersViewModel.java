/*
 * Serves offer, coupon and terms data to the UI by passing each call to one OffersRepository and
 * returning its LiveData.
 */
package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.BaseOffersModel;
import com.Bralenor.models.BaseResponseModel;
import com.Bralenor.models.PaymentEdvOfferModel;
import com.Bralenor.repository.OffersRepository;

public class OffersViewModel extends ViewModel {
    OffersRepository offersRepository = new OffersRepository();

    /**
     * The coupon code is not checked here, so null or blank reaches the repository as is.
     */
    public LiveData<BaseOffersModel> loadOffers(String couponCode) {
        return offersRepository.getCartOffers(couponCode);
    }

    public LiveData<BaseOffersModel> loadDefaultOffers() {
        return offersRepository.getStoreOffers();
    }

    /**
     * Calls a different repository method from loadDefaultOffers, so the two can return different
     * offer sets.
     */
    public LiveData<BaseOffersModel> loadBannerOffers() {
        return offersRepository.getStoreOffersByPost();
    }
    /**
     * Uses the same repository call as loadTermsAndConditions; the two differ only in the link the
     * caller passes.
     */
    public LiveData<BaseResponseModel> applyOffer(String link) {
        return offersRepository.getResponseFromUrl(link);
    }
    public LiveData<PaymentEdvOfferModel> loadPaymentEdvOffer() {
        return offersRepository.getPaymentEdvOffer();
    }

    /** The terms and conditions behind href. */
    public LiveData<BaseResponseModel> loadTermsAndConditions(String href) {
        return offersRepository.getResponseFromUrl(href);
    }
}
