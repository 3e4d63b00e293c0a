/*
 * Shows payment options as a two-column grid inside a bottom sheet. onCreateView builds the grid
 * around the options list and then fills it from the first source it can use. That is, in order,
 * the options already held in WebViewLauncher.cachedPaymentOptions, a network fetch that answers
 * through onRecieve or onErrorRecive, or a stored response for the same URL parsed from JSON.
 * onRecieve replaces the list's contents and refreshes the grid.
 */
package com.Bralenor.activity.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Bralenor.adapters.CartItemCallbacks;
import com.Bralenor.cache.CacheReader;
import com.Bralenor.models.payment.PaymentOptions;
import com.Bralenor.models.payment.PaymentOptionsResponse;
import com.Bralenor.network.ResponseListener;
import com.Bralenor.network.WebViewLauncher;
import com.Bralenor.utils.Util;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * The one-click cart's "other payment" sheet: the payment modes of the options at the
 * "paymentUrl" argument, as on the payment screen. A tap hands the option to the host
 * (a CartItemCallbacks.PaymentOptionListener), which closes the sheet.
 */
public class PaymentOptionsFragment extends BottomSheetDialogFragment implements ResponseListener<PaymentOptionsResponse> {

    /**
     * The adapter is given this same list, so onRecieve changes the rows by editing it in place;
     * replacing the list object would leave the adapter on the old one.
     */
    private final ArrayList<PaymentOptions> options = new ArrayList<>();
    private CartItemCallbacks adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        // No hidden-for-wallet list is passed, so CartItemCallbacks never dims a tile here.
        adapter = new CartItemCallbacks(requireActivity(), options, null);
        list.setAdapter(adapter);

        // With no arguments the URL is null, and that null is still passed on to the fetch or the
        // cache lookup.
        String paymentUrl = getArguments() == null ? null : getArguments().getString("paymentUrl");
        // The options already loaded, else online, else the cached copy of the last answer.
        if (WebViewLauncher.cachedPaymentOptions != null) {
            onRecieve(WebViewLauncher.cachedPaymentOptions);
        } else if (Util.isNetworkAvailable(requireContext())) {
            WebViewLauncher.fetchPaymentOptions(requireContext(), paymentUrl, this, true);
        } else {
            String data = CacheReader.getCachedResponse(requireContext(), paymentUrl);
            // Offline with no stored copy, the grid stays empty and no error is shown.
            if (data != null) {
                onRecieve(Util.getGson().fromJson(data, PaymentOptionsResponse.class));
            }
        }
        return list;
    }

    @Override
    public void onRecieve(PaymentOptionsResponse response) {
        // adapter is null until onCreateView runs; a response or an options list without payments
        // leaves the current rows unchanged.
        if (response == null || response.payment == null || adapter == null) {
            return;
        }
        options.clear();
        options.addAll(response.payment);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorRecive(VolleyError error, String errorMessage, String header) {
        // An error that arrives after the activity has gone, or while it is finishing, is dropped
        // instead of opening a dialog on it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Util.showErrorDialog(getActivity(), errorMessage, header);
        }
    }
}
