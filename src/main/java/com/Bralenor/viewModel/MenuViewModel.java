package com.Bralenor.viewModel;

public class MenuViewModel extends androidx.lifecycle.ViewModel {
}
