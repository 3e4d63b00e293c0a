package com.Bralenor.viewModel;

public class SearchViewModel extends androidx.lifecycle.ViewModel {
}
