package com.Bralenor.viewModel;

public class CardViewModel extends androidx.lifecycle.ViewModel {
}
