package com.Bralenor.viewModel;

public class PaytmViewModel extends androidx.lifecycle.ViewModel {
}
