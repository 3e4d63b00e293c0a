package com.Bralenor.viewModel;

public class PaymentOptionsViewModel extends androidx.lifecycle.ViewModel {
}
