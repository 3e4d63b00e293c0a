package com.Bralenor.viewModel;

public class CartViewModel extends androidx.lifecycle.ViewModel {
}
