package com.Bralenor.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.Bralenor.models.BaseMenuModel;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The search screen searches the store's menu, loaded like the menu screen does.
 */
public class SearchViewModel extends ViewModel {

    public LiveData<BaseMenuModel> getMenu(Map<String, String> headers, JsonObject body, String url, boolean fromCache) {
        return MenuViewModel.loadMenu(headers, url, fromCache);
    }
}
