package com.Bralenor.viewModel;

public class HomeViewModel extends androidx.lifecycle.ViewModel {
}
