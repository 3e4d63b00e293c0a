package com.Bralenor.viewModel;

public class PaymentViewModel extends androidx.lifecycle.ViewModel {
}
